/*
 * Connects the views of a registration screen layout to fields of a RegistNewActivity and sends
 * clicks on eleven of those views to the activity's single onClick method. The constructor finds
 * each view by resource id under the given root and casts it to the field's declared type. Each
 * clickable view also gets a DebouncingOnClickListener, and that view is kept in a private field
 * here. unbind later uses those private fields to detach the listeners. unbind clears every target
 * field set by the constructor, removes all eleven listeners and finally drops the target, so a
 * second call throws IllegalStateException.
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
 * Bounding T by RegistNewActivity lets the same binding serve subclasses, as long as they keep the
 * bound fields and the onClick method reachable from this package.
 */
public class RegistNewActivity_ViewBinding<T extends RegistNewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and the null check in unbind
   * relies on that.
   */
  protected T target;

  /**
   * The private View fields hold only the views that received click listeners, so unbind can
   * detach each listener without depending on the target's own fields.
   */
  private View tvBtnLocationView;

  private View llLayoutXkzView;

  private View llLayoutJyzzView;

  private View tvRegistShoptypeView;

  private View tvRegistDimensionsView;

  private View tvRegistTypesView;

  private View filterFloatingLayoutView;

  private View sureTvView;

  private View orgTvView;

  /**
   * licence_iv and business_iv have no field on the target, so licenceIvView and businessIvView
   * are the only references this class keeps to those two views.
   */
  private View licenceIvView;

  private View businessIvView;

  /**
   * Must run on the UI thread, after the layout containing every listed id has been inflated under
   * source. A missing id, or a view of the wrong type, makes the lookup fail, and the quoted
   * description string names the field or method in the error.
   */
  @UiThread
  public RegistNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click-bound view, so a single lookup feeds both the typed field and the
    // listener setup.
    View view;
    // findRequiredViewAsType looks up and casts in one call; the quoted string only appears in the
    // failure message.
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // The titlebar id is taken from the com.gallerix.y_15_self_check R class, not the
    // cn.mellavan.scbiz.app.ui R class used for the other ids, so the inflated layout must contain
    // a view with that id.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.edRegistEntname = Utils.findRequiredViewAsType(source, R.id.ed_regist_entname, "field 'edRegistEntname'", EditText.class);
    target.edRegistRegcode = Utils.findRequiredViewAsType(source, R.id.ed_regist_regcode, "field 'edRegistRegcode'", EditText.class);
    target.edRegistLxr = Utils.findRequiredViewAsType(source, R.id.ed_regist_lxr, "field 'edRegistLxr'", EditText.class);
    target.edRegistLocation = Utils.findRequiredViewAsType(source, R.id.ed_regist_location, "field 'edRegistLocation'", TextView.class);
    // Clickable views are found as a plain View first, then cast, so the uncast reference can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_location, "field 'tvBtnLocation' and method 'onClick'");
    target.tvBtnLocation = Utils.castView(view, R.id.tv_btn_location, "field 'tvBtnLocation'", TextView.class);
    tvBtnLocationView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable step has
    // run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same target.onClick with the clicked view, so the
        // activity must tell the sources apart, for example by view id.
        target.onClick(p0);
      }
    });
    target.imgXkz = Utils.findRequiredViewAsType(source, R.id.img_xkz, "field 'imgXkz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_xkz, "field 'llLayoutXkz' and method 'onClick'");
    target.llLayoutXkz = Utils.castView(view, R.id.ll_layout_xkz, "field 'llLayoutXkz'", LinearLayout.class);
    llLayoutXkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgJyzz = Utils.findRequiredViewAsType(source, R.id.img_jyzz, "field 'imgJyzz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_jyzz, "field 'llLayoutJyzz' and method 'onClick'");
    target.llLayoutJyzz = Utils.castView(view, R.id.ll_layout_jyzz, "field 'llLayoutJyzz'", LinearLayout.class);
    llLayoutJyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_shoptype, "field 'tvRegistShoptype' and method 'onClick'");
    target.tvRegistShoptype = Utils.castView(view, R.id.tv_regist_shoptype, "field 'tvRegistShoptype'", TextView.class);
    tvRegistShoptypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_dimensions, "field 'tvRegistDimensions' and method 'onClick'");
    target.tvRegistDimensions = Utils.castView(view, R.id.tv_regist_dimensions, "field 'tvRegistDimensions'", TextView.class);
    tvRegistDimensionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_types, "field 'tvRegistTypes' and method 'onClick'");
    target.tvRegistTypes = Utils.castView(view, R.id.tv_regist_types, "field 'tvRegistTypes'", TextView.class);
    tvRegistTypesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edRegistaddr = Utils.findRequiredViewAsType(source, R.id.ed_regist_addr, "field 'edRegistaddr'", EditText.class);
    target.regist_ll1 = Utils.findRequiredViewAsType(source, R.id.regist_ll1, "field 'regist_ll1'", LinearLayout.class);
    target.regist_ll2 = Utils.findRequiredViewAsType(source, R.id.regist_ll2, "field 'regist_ll2'", LinearLayout.class);
    target.regist_ll3 = Utils.findRequiredViewAsType(source, R.id.regist_ll3, "field 'regist_ll3'", LinearLayout.class);
    // The cast type, EditText, decides what the layout must provide here, whatever the field name
    // suggests.
    target.tv_regist_licno_tv = Utils.findRequiredViewAsType(source, R.id.tv_regist_licno_tv, "field 'tv_regist_licno_tv'", EditText.class);
    target.tv_regist_phone_tv = Utils.findRequiredViewAsType(source, R.id.tv_regist_phone_tv, "field 'tv_regist_phone_tv'", EditText.class);
    target.ed_regist_pass = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass, "field 'ed_regist_pass'", EditText.class);
    target.licenceTv = Utils.findRequiredViewAsType(source, R.id.licence_tv, "field 'licenceTv'", TextView.class);
    target.businessTv = Utils.findRequiredViewAsType(source, R.id.business_tv, "field 'businessTv'", TextView.class);
    // A click on the floating filter layout itself also reaches onClick, so taps on its background
    // are delivered alongside those on sureTv and orgTv inside it.
    view = Utils.findRequiredView(source, R.id.filter_floating_layout, "field 'filterFloatingLayout' and method 'onClick'");
    target.filterFloatingLayout = Utils.castView(view, R.id.filter_floating_layout, "field 'filterFloatingLayout'", RelativeLayout.class);
    filterFloatingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaFilterLayout = Utils.findRequiredViewAsType(source, R.id.area_filter_layout, "field 'areaFilterLayout'", LinearLayout.class);
    target.filterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filterTabLayout'", TabLayout.class);
    target.areaFilterResult = Utils.findRequiredViewAsType(source, R.id.area_filter_result, "field 'areaFilterResult'", LinearLayout.class);
    target.areaFilterList = Utils.findRequiredViewAsType(source, R.id.area_filter_list, "field 'areaFilterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_tv, "field 'orgTv' and method 'onClick'");
    target.orgTv = Utils.castView(view, R.id.org_tv, "field 'orgTv'", TextView.class);
    orgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip_xkz = Utils.findRequiredViewAsType(source, R.id.tip_xkz, "field 'tip_xkz'", TextView.class);
    target.tip_yyzz = Utils.findRequiredViewAsType(source, R.id.tip_yyzz, "field 'tip_yyzz'", TextView.class);
    // The description mentions only the method, because this view is bound for its click and never
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.licence_iv, "method 'onClick'");
    licenceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_iv, "method 'onClick'");
    businessIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the view fields below would already be null, and the
    // setOnClickListener calls would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer references its views, so any later use of
    // these fields by the activity hits null.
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
    target.tip_xkz = null;
    target.tip_yyzz = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep it
    // reachable until its listener is cleared; the field is nulled right after so this binding
    // drops the view too.
    tvBtnLocationView.setOnClickListener(null);
    tvBtnLocationView = null;
    llLayoutXkzView.setOnClickListener(null);
    llLayoutXkzView = null;
    llLayoutJyzzView.setOnClickListener(null);
    llLayoutJyzzView = null;
    tvRegistShoptypeView.setOnClickListener(null);
    tvRegistShoptypeView = null;
    tvRegistDimensionsView.setOnClickListener(null);
    tvRegistDimensionsView = null;
    tvRegistTypesView.setOnClickListener(null);
    tvRegistTypesView = null;
    filterFloatingLayoutView.setOnClickListener(null);
    filterFloatingLayoutView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    orgTvView.setOnClickListener(null);
    orgTvView = null;
    licenceIvView.setOnClickListener(null);
    licenceIvView = null;
    businessIvView.setOnClickListener(null);
    businessIvView = null;

    // Cleared last, so a failure part-way through the steps above leaves target set and unbind can
    // be retried. Once it is cleared, the check at the top rejects further calls.
    this.target = null;
  }
}
