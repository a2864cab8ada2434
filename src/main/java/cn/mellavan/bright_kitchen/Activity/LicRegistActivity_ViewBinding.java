/*
 * Connects the inflated license-registration layout to the view fields of a LicRegistActivity and
 * sends clicks on six of those views to the activity's one onClick method. The constructor looks
 * up every id in source; ButterKnife's required lookups throw if an id is missing or its view has
 * a different class. The six clickable views are also kept in private fields so that unbind can
 * remove their listeners. unbind then clears every field on both sides, and a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * T is bounded by LicRegistActivity, so the binder can assign the activity's view fields directly
 * and call its onClick without casts.
 */
public class LicRegistActivity_ViewBinding<T extends LicRegistActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * Only views that get a click listener are kept here, so unbind can detach each listener; views
   * that are only bound need no such reference.
   */
  private View tvRegistTypeView;

  private View tvBtnLocationView;

  private View llLayoutXkzView;

  private View btnRegistView;

  private View tvRegistShoptypeView;

  private View tvRegistDimensionsView;

  /**
   * Must run on the UI thread, and source must be a root whose subtree holds every id below; a
   * missing id throws part-way and leaves the target partly filled.
   */
  @UiThread
  public LicRegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    // This id comes from com.gallerix.y_15_self_check.R, not the app's R, so the inflated layout
    // must contain that package's id.
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // The titlebar id is also taken from com.gallerix.y_15_self_check.R.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.edRegistPass = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass, "field 'edRegistPass'", EditText.class);
    target.edRegistEntname = Utils.findRequiredViewAsType(source, R.id.ed_regist_entname, "field 'edRegistEntname'", EditText.class);
    // Reused for each clickable view: it is found once as a plain View to attach the listener and
    // then cast for the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_regist_type, "field 'tvRegistType' and method 'onClick'");
    target.tvRegistType = Utils.castView(view, R.id.tv_regist_type, "field 'tvRegistType'", TextView.class);
    tvRegistTypeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. All six views call the same onClick, so that method must tell them apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edRegistRegcode = Utils.findRequiredViewAsType(source, R.id.ed_regist_regcode, "field 'edRegistRegcode'", EditText.class);
    target.edRegistLxr = Utils.findRequiredViewAsType(source, R.id.ed_regist_lxr, "field 'edRegistLxr'", EditText.class);
    target.edRegistLocation = Utils.findRequiredViewAsType(source, R.id.ed_regist_location, "field 'edRegistLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_location, "field 'tvBtnLocation' and method 'onClick'");
    target.tvBtnLocation = Utils.castView(view, R.id.tv_btn_location, "field 'tvBtnLocation'", TextView.class);
    tvBtnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    // The registration control is bound as a MaterialRippleLayout, so the element with this id
    // must be that class or castView throws.
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", MaterialRippleLayout.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Despite the tv prefix these two fields are EditTexts, and the layout must declare them that
    // way.
    target.tvRegistLicnoTv = Utils.findRequiredViewAsType(source, R.id.tv_regist_licno_tv, "field 'tvRegistLicnoTv'", EditText.class);
    target.tvRegistPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_regist_phone_tv, "field 'tvRegistPhoneTv'", EditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail loudly rather than clear fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields means it no longer holds the views after unbinding.
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.edRegistPass = null;
    target.edRegistEntname = null;
    target.tvRegistType = null;
    target.edRegistRegcode = null;
    target.edRegistLxr = null;
    target.edRegistLocation = null;
    target.tvBtnLocation = null;
    target.imgXkz = null;
    target.llLayoutXkz = null;
    target.btnRegist = null;
    target.tvRegistLicnoTv = null;
    target.tvRegistPhoneTv = null;
    target.tvRegistShoptype = null;
    target.tvRegistDimensions = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity.
    tvRegistTypeView.setOnClickListener(null);
    tvRegistTypeView = null;
    tvBtnLocationView.setOnClickListener(null);
    tvBtnLocationView = null;
    llLayoutXkzView.setOnClickListener(null);
    llLayoutXkzView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tvRegistShoptypeView.setOnClickListener(null);
    tvRegistShoptypeView = null;
    tvRegistDimensionsView.setOnClickListener(null);
    tvRegistDimensionsView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
