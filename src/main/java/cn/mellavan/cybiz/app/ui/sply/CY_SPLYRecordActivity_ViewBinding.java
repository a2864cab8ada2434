/*
 * Binds the views of CY_SPLYRecordActivity's inflated layout to that activity's fields, then
 * releases them, following ButterKnife's Unbinder contract. The constructor finds each id inside
 * the given source view, checks the view against the field's declared widget class and assigns it
 * directly on the target. unbind() sets every one of those fields back to null and then drops the
 * target. The two calls must come in that order and once each: construct after the layout is in
 * place, and unbind when the views are discarded, because a second unbind fails.
 */
package cn.mellavan.cybiz.app.ui.sply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.common.widget.custom.progress.ProgressWheel;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets a subclass of CY_SPLYRecordActivity reuse this binding. The activity's
 * fields are assigned directly from this class, so they cannot be private.
 */
public class CY_SPLYRecordActivity_ViewBinding<T extends CY_SPLYRecordActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). unbind() treats null here as proof
   * that it has already run.
   */
  protected T target;

  /**
   * Must run with source already holding the activity's whole layout, because every lookup is
   * required. ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the quoted
   * field, when the id is absent or the view is of an incompatible class.
   */
  @UiThread
  public CY_SPLYRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted "field '...'" string appears only in that exception message. Keep it in step with
    // the field name when renaming, or the error will point at the wrong field.
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // These two ids come from the com.gallerix.y_15_self_check R class, not the app's own R. The
    // inflated layout must contain them under that module's ids.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.foodImgIconSearch = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.food_img_icon_search, "field 'foodImgIconSearch'", ImageView.class);
    target.zjSpmcTv = Utils.findRequiredViewAsType(source, R.id.zj_spmc_tv, "field 'zjSpmcTv'", TextView.class);
    // Entry boxes such as foodScEdt1, foodScEdtCc and foodScEdtLyr are cast to EditText. A plain
    // TextView at these ids fails the type check.
    target.foodScEdt1 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_1, "field 'foodScEdt1'", EditText.class);
    target.zjCcTv = Utils.findRequiredViewAsType(source, R.id.zj_cc_tv, "field 'zjCcTv'", TextView.class);
    target.foodScEdtCc = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_cc, "field 'foodScEdtCc'", EditText.class);
    target.tvLyTime = Utils.findRequiredViewAsType(source, R.id.tv_ly_time, "field 'tvLyTime'", TextView.class);
    target.appCommonImgQr = Utils.findRequiredViewAsType(source, R.id.app_common_img_qr, "field 'appCommonImgQr'", ImageView.class);
    target.llDateChose1 = Utils.findRequiredViewAsType(source, R.id.ll_date_chose1, "field 'llDateChose1'", LinearLayout.class);
    target.zjLyrTv = Utils.findRequiredViewAsType(source, R.id.zj_lyr_tv, "field 'zjLyrTv'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.foodScEdtLyr = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_lyr, "field 'foodScEdtLyr'", EditText.class);
    target.tvXhTime = Utils.findRequiredViewAsType(source, R.id.tv_xh_time, "field 'tvXhTime'", TextView.class);
    target.llDateChose2 = Utils.findRequiredViewAsType(source, R.id.ll_date_chose2, "field 'llDateChose2'", LinearLayout.class);
    target.zjXhrTv = Utils.findRequiredViewAsType(source, R.id.zj_xhr_tv, "field 'zjXhrTv'", TextView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    // foodScEdtXhr and foodScEdtCz are requested only as TextView. Any TextView subclass at these
    // ids passes, EditText included.
    target.foodScEdtXhr = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_xhr, "field 'foodScEdtXhr'", TextView.class);
    target.zjCzTv = Utils.findRequiredViewAsType(source, R.id.zj_cz_tv, "field 'zjCzTv'", TextView.class);
    target.imgRight3 = Utils.findRequiredViewAsType(source, R.id.img_right3, "field 'imgRight3'", ImageView.class);
    target.foodScEdtCz = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_cz, "field 'foodScEdtCz'", TextView.class);
    target.zjScbgTv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_tv, "field 'zjScbgTv'", TextView.class);
    target.zjScbgRv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_rv, "field 'zjScbgRv'", RecyclerView.class);
    target.zjScbgShowTv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_show_tv, "field 'zjScbgShowTv'", TextView.class);
    // The field receives the MaterialRippleLayout container found at this id. The check accepts
    // that class or a subclass, not a child view inside it.
    target.foodScBtnAdd = Utils.findRequiredViewAsType(source, R.id.food_sc_btn_add, "field 'foodScBtnAdd'", MaterialRippleLayout.class);
    target.appCommonList = Utils.findRequiredViewAsType(source, R.id.app_common_list, "field 'appCommonList'", RecyclerView.class);
    // The pull-to-refresh frame and the ProgressWheel must also be these exact classes or their
    // subclasses in the layout, or construction stops here.
    target.appCommonRefresh = Utils.findRequiredViewAsType(source, R.id.app_common_refresh, "field 'appCommonRefresh'", PtrClassicFrameLayout.class);
    target.commonFailureTvInfo = Utils.findRequiredViewAsType(source, R.id.common_failure_tv_info, "field 'commonFailureTvInfo'", TextView.class);
    target.commonLayoutFailure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'commonLayoutFailure'", FrameLayout.class);
    target.ccwbCommonPullHeadGifPic = Utils.findRequiredViewAsType(source, R.id.ccwb_common_pull_head_gif_pic, "field 'ccwbCommonPullHeadGifPic'", ProgressWheel.class);
    target.commonTvInfo = Utils.findRequiredViewAsType(source, R.id.common_tv_info, "field 'commonTvInfo'", TextView.class);
    target.foodScSpRecordImgClose = Utils.findRequiredViewAsType(source, R.id.food_sc_sp_record_img_close, "field 'foodScSpRecordImgClose'", ImageView.class);
    target.foodScSpRecordLayoutList = Utils.findRequiredViewAsType(source, R.id.food_sc_sp_record_layout_list, "field 'foodScSpRecordLayoutList'", FrameLayout.class);
    // Nothing is rolled back on failure. If any lookup above throws, the fields assigned before it
    // stay set and this.target is already stored.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is nulled at the end, a repeated call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing each field lets the view hierarchy be collected while the activity object lives on.
    // Code that reads these fields after unbind() gets null.
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.foodImgIconSearch = null;
    target.zjSpmcTv = null;
    target.foodScEdt1 = null;
    target.zjCcTv = null;
    target.foodScEdtCc = null;
    target.tvLyTime = null;
    target.appCommonImgQr = null;
    target.llDateChose1 = null;
    target.zjLyrTv = null;
    target.imgRight = null;
    target.foodScEdtLyr = null;
    target.tvXhTime = null;
    target.llDateChose2 = null;
    target.zjXhrTv = null;
    target.imgRight2 = null;
    target.foodScEdtXhr = null;
    target.zjCzTv = null;
    target.imgRight3 = null;
    target.foodScEdtCz = null;
    target.zjScbgTv = null;
    target.zjScbgRv = null;
    target.zjScbgShowTv = null;
    target.foodScBtnAdd = null;
    target.appCommonList = null;
    target.appCommonRefresh = null;
    target.commonFailureTvInfo = null;
    target.commonLayoutFailure = null;
    target.ccwbCommonPullHeadGifPic = null;
    target.commonTvInfo = null;
    target.foodScSpRecordImgClose = null;
    target.foodScSpRecordLayoutList = null;
    target.tvAdd = null;

    // Cleared last, so the guard above only fires on a later call.
    this.target = null;
  }
}
