/*
 * Connects CyFoodSamplesActivity's annotated fields to views found by id in a source view. Clicks
 * on the back layout and the right title button are sent to onViewClicked through ButterKnife's
 * debouncing listener. The constructor does every lookup at once and throws if an id is missing or
 * the view has the wrong type. unbind reverses this by nulling each field, removing both click
 * listeners and dropping the target, after which a second unbind throws.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.common.widget.custom.progress.ProgressWheel;
import cn.mellavan.scbiz.app.ui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T is bounded by the activity type, so the same binding accepts any subclass of it.
 */
public class CyFoodSamplesActivity_ViewBinding<T extends CyFoodSamplesActivity> implements Unbinder {
  /**
   * The target is held until unbind, and its null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the back layout's listener after the target's field has been
   * nulled.
   */
  private View ccwbTitleBarLeftView;

  private View toolbarRightBtnView;

  /**
   * Must run on the UI thread, because it reads and changes views.
   */
  @UiThread
  public CyFoodSamplesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string appears only in the exception when the id is missing. The view is
    // required because both a field and a click method depend on it.
    View view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onViewClicked'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    ccwbTitleBarLeftView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    // The same local view variable is reused for the second clickable view before its listener is
    // stored.
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn' and method 'onViewClicked'");
    target.toolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    toolbarRightBtnView = view;
    // The activity's initView replaces this listener, because ButterKnife.bind runs before it in
    // onCreate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // Some ids come from a second R class, but they must still exist in the inflated layout, or
    // the lookup throws.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.appCommonList = Utils.findRequiredViewAsType(source, R.id.app_common_list, "field 'appCommonList'", RecyclerView.class);
    target.appCommonRefresh = Utils.findRequiredViewAsType(source, R.id.app_common_refresh, "field 'appCommonRefresh'", PtrClassicFrameLayout.class);
    target.commonFailureTvInfo = Utils.findRequiredViewAsType(source, R.id.common_failure_tv_info, "field 'commonFailureTvInfo'", TextView.class);
    target.commonLayoutFailure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'commonLayoutFailure'", FrameLayout.class);
    target.ccwbCommonPullHeadGifPic = Utils.findRequiredViewAsType(source, R.id.ccwb_common_pull_head_gif_pic, "field 'ccwbCommonPullHeadGifPic'", ProgressWheel.class);
    target.commonTvInfo = Utils.findRequiredViewAsType(source, R.id.common_tv_info, "field 'commonTvInfo'", TextView.class);
    target.edQuery = Utils.findRequiredViewAsType(source, R.id.ed_query, "field 'edQuery'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.spCompanytype = Utils.findRequiredViewAsType(source, R.id.sp_companytype, "field 'spCompanytype'", Spinner.class);
    target.llSpinner = Utils.findRequiredViewAsType(source, R.id.ll_spinner, "field 'llSpinner'", LinearLayout.class);
    target.foodScJhEdtCode = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code, "field 'foodScJhEdtCode'", EditText.class);
    target.foodImgIconSearch = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.food_img_icon_search, "field 'foodImgIconSearch'", ImageView.class);
    target.appCommonImgQr = Utils.findRequiredViewAsType(source, R.id.app_common_img_qr, "field 'appCommonImgQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.appCommonList = null;
    target.appCommonRefresh = null;
    target.commonFailureTvInfo = null;
    target.commonLayoutFailure = null;
    target.ccwbCommonPullHeadGifPic = null;
    target.commonTvInfo = null;
    target.edQuery = null;
    target.ivCode = null;
    target.spCompanytype = null;
    target.llSpinner = null;
    target.foodScJhEdtCode = null;
    target.foodImgIconSearch = null;
    target.appCommonImgQr = null;

    // The click listeners capture the target, so removing them lets the activity be released
    // together with its views.
    ccwbTitleBarLeftView.setOnClickListener(null);
    ccwbTitleBarLeftView = null;
    toolbarRightBtnView.setOnClickListener(null);
    toolbarRightBtnView = null;

    // Clearing the target last is what makes the state check above fail on any later call.
    this.target = null;
  }
}
