/*
 * Binds the registration screen's views into the fields of a RegistActivity and routes clicks on
 * eleven views to its single onClick method, then undoes both in unbind. The constructor looks up
 * every view from the given root, casts each to its declared widget type, and keeps a private
 * reference to each clickable view so that its listener can be removed later. Every click reaches
 * target.onClick with the clicked view, so that method must tell its sources apart by the view it
 * receives. unbind may run once per binding: it nulls the target's view fields, detaches the
 * listeners and drops the target, and a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * The type parameter lets a subclass of RegistActivity reuse this binding while target stays typed
 * as that subclass.
 */
public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds one clickable view found in the constructor; they exist so
   * that unbind can reach every view whose listener it must detach.
   */
  private View view2131624146;

  private View view2131624237;

  private View view2131624240;

  private View view2131624234;

  private View view2131624243;

  private View view2131624235;

  private View view2131624247;

  private View view2131624252;

  private View view2131624253;

  /**
   * This field and the next hold the two views bound only for clicks, with no matching field on
   * the target, so they are the only references unbind has to those views.
   */
  private View view2131624230;

  private View view2131624231;

  /**
   * Must run on the main thread, with source as a root that contains every id below. Each lookup
   * is required, so the first missing id or wrong widget type throws IllegalStateException naming
   * the quoted field, and fields assigned before it stay set.
   */
  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view: the view is found untyped, cast into its
    // target field, remembered in a view field, then given a listener.
    View view;
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This id alone is resolved through a different package's R class than every other id in this
    // binding.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.edRegistEntname = Utils.findRequiredViewAsType(source, R.id.ed_regist_entname, "field 'edRegistEntname'", EditText.class);
    target.edRegistRegcode = Utils.findRequiredViewAsType(source, R.id.ed_regist_regcode, "field 'edRegistRegcode'", EditText.class);
    target.edRegistLxr = Utils.findRequiredViewAsType(source, R.id.ed_regist_lxr, "field 'edRegistLxr'", EditText.class);
    // Bound as a TextView rather than an EditText, so the layout only needs a TextView under this
    // id.
    target.edRegistLocation = Utils.findRequiredViewAsType(source, R.id.ed_regist_location, "field 'edRegistLocation'", TextView.class);
    // The description names both the field and onClick, so an error for a missing view points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_btn_location, "field 'tvBtnLocation' and method 'onClick'");
    target.tvBtnLocation = Utils.castView(view, R.id.tv_btn_location, "field 'tvBtnLocation'", TextView.class);
    view2131624146 = view;
    // The debounced listener drops a further click until the shared debouncer re-enables itself on
    // the next main-thread pass, so a fast double tap reaches onClick once; the anonymous class
    // captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgXkz = Utils.findRequiredViewAsType(source, R.id.img_xkz, "field 'imgXkz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_xkz, "field 'llLayoutXkz' and method 'onClick'");
    target.llLayoutXkz = Utils.castView(view, R.id.ll_layout_xkz, "field 'llLayoutXkz'", LinearLayout.class);
    view2131624237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgJyzz = Utils.findRequiredViewAsType(source, R.id.img_jyzz, "field 'imgJyzz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_jyzz, "field 'llLayoutJyzz' and method 'onClick'");
    target.llLayoutJyzz = Utils.castView(view, R.id.ll_layout_jyzz, "field 'llLayoutJyzz'", LinearLayout.class);
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a MaterialRippleLayout and given no listener by this binding.
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_shoptype, "field 'tvRegistShoptype' and method 'onClick'");
    target.tvRegistShoptype = Utils.castView(view, R.id.tv_regist_shoptype, "field 'tvRegistShoptype'", TextView.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_dimensions, "field 'tvRegistDimensions' and method 'onClick'");
    target.tvRegistDimensions = Utils.castView(view, R.id.tv_regist_dimensions, "field 'tvRegistDimensions'", TextView.class);
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_types, "field 'tvRegistTypes' and method 'onClick'");
    target.tvRegistTypes = Utils.castView(view, R.id.tv_regist_types, "field 'tvRegistTypes'", TextView.class);
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields resume here: these views are looked up and cast but take no listener.
    target.edRegistaddr = Utils.findRequiredViewAsType(source, R.id.ed_regist_addr, "field 'edRegistaddr'", EditText.class);
    target.regist_ll1 = Utils.findRequiredViewAsType(source, R.id.regist_ll1, "field 'regist_ll1'", LinearLayout.class);
    target.regist_ll2 = Utils.findRequiredViewAsType(source, R.id.regist_ll2, "field 'regist_ll2'", LinearLayout.class);
    target.regist_ll3 = Utils.findRequiredViewAsType(source, R.id.regist_ll3, "field 'regist_ll3'", LinearLayout.class);
    // Both are cast to EditText even though their names end in tv, so the layout must use EditText
    // for these ids.
    target.tv_regist_licno_tv = Utils.findRequiredViewAsType(source, R.id.tv_regist_licno_tv, "field 'tv_regist_licno_tv'", EditText.class);
    target.tv_regist_phone_tv = Utils.findRequiredViewAsType(source, R.id.tv_regist_phone_tv, "field 'tv_regist_phone_tv'", EditText.class);
    target.ed_regist_pass = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass, "field 'ed_regist_pass'", EditText.class);
    target.licenceTv = Utils.findRequiredViewAsType(source, R.id.licence_tv, "field 'licenceTv'", TextView.class);
    target.businessTv = Utils.findRequiredViewAsType(source, R.id.business_tv, "field 'businessTv'", TextView.class);
    // The floating filter layout is clickable as a whole, so a tap anywhere on it reaches onClick
    // with this view.
    view = Utils.findRequiredView(source, R.id.filter_floating_layout, "field 'filterFloatingLayout' and method 'onClick'");
    target.filterFloatingLayout = Utils.castView(view, R.id.filter_floating_layout, "field 'filterFloatingLayout'", RelativeLayout.class);
    view2131624247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaFilterLayout = Utils.findRequiredViewAsType(source, R.id.area_filter_layout, "field 'areaFilterLayout'", LinearLayout.class);
    // TabLayout and RecyclerView come from the support libraries, so the layout must use those
    // same classes for the cast to succeed.
    target.filterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filterTabLayout'", TabLayout.class);
    target.areaFilterResult = Utils.findRequiredViewAsType(source, R.id.area_filter_result, "field 'areaFilterResult'", LinearLayout.class);
    target.areaFilterList = Utils.findRequiredViewAsType(source, R.id.area_filter_list, "field 'areaFilterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131624252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_tv, "field 'orgTv' and method 'onClick'");
    target.orgTv = Utils.castView(view, R.id.org_tv, "field 'orgTv'", TextView.class);
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click: no target field receives licence_iv, so the view field stored here
    // is the sole handle unbind has to detach its listener.
    view = Utils.findRequiredView(source, R.id.licence_iv, "method 'onClick'");
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as above for business_iv, the last of the eleven click sources.
    view = Utils.findRequiredView(source, R.id.business_iv, "method 'onClick'");
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides this must call it, as CallSuper requires; it must run at most once
   * per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the activity drop its view references; any later access to a bound field
    // sees null.
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.edRegistEntname = null;
    target.edRegistRegcode = null;
    target.edRegistLxr = null;
    target.edRegistLocation = null;
    target.tvBtnLocation = null;
    target.imgXkz = null;
    target.llLayoutXkz = null;
    target.imgJyzz = null;
    target.llLayoutJyzz = null;
    target.btnRegist = null;
    target.tvRegistShoptype = null;
    target.tvRegistDimensions = null;
    target.tvRegistTypes = null;
    target.edRegistaddr = null;
    target.regist_ll1 = null;
    target.regist_ll2 = null;
    target.regist_ll3 = null;
    target.tv_regist_licno_tv = null;
    target.tv_regist_phone_tv = null;
    target.ed_regist_pass = null;
    target.licenceTv = null;
    target.businessTv = null;
    target.filterFloatingLayout = null;
    target.areaFilterLayout = null;
    target.filterTabLayout = null;
    target.areaFilterResult = null;
    target.areaFilterList = null;
    target.sureTv = null;
    target.orgTv = null;

    // Removing each listener breaks the path from the view back to target through the captured
    // reference, and nulling the stored view then releases this binding's own hold on it.
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;
    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;

    // Cleared last, so only a completed unbind makes a later call throw.
    this.target = null;
  }
}
