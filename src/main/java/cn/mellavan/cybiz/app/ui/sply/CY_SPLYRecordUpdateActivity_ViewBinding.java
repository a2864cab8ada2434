/*
 * Wires the widgets of CY_SPLYRecordUpdateActivity's layout into that activity's fields and clears
 * them again, following ButterKnife's Unbinder contract. The constructor resolves each id within
 * source, verifies the found view against the requested class and stores it on the target.
 * unbind() nulls each of the same fields and forgets the target. Construction must follow
 * inflation of the full layout, and unbind() may run only once afterwards.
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
 * Generic over subclasses of CY_SPLYRecordUpdateActivity, so a derived activity can share this
 * binder. Its fields are written directly, which rules out private fields.
 */
public class CY_SPLYRecordUpdateActivity_ViewBinding<T extends CY_SPLYRecordUpdateActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind(). The null check in unbind() depends on this.
   */
  protected T target;

  /**
   * Every lookup here is required. ButterKnife throws IllegalStateException, naming the quoted
   * field, if source lacks the id or the view is not assignable to the requested class.
   */
  @UiThread
  public CY_SPLYRecordUpdateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field label is used only in that exception text. Update it alongside any field
    // rename so failures stay traceable.
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // titlebar and foodImgIconSearch resolve through the com.gallerix.y_15_self_check R class. The
    // layout must therefore include views with that module's ids.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.foodImgIconSearch = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.food_img_icon_search, "field 'foodImgIconSearch'", ImageView.class);
    target.zjSpmcTv = Utils.findRequiredViewAsType(source, R.id.zj_spmc_tv, "field 'zjSpmcTv'", TextView.class);
    // foodScEdt1, foodScEdtCc, foodScEdtLyr and foodScEdtXhr are requested as EditText. Each of
    // these ids must hold an EditText or a subclass of it.
    target.foodScEdt1 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_1, "field 'foodScEdt1'", EditText.class);
    target.zjCcTv = Utils.findRequiredViewAsType(source, R.id.zj_cc_tv, "field 'zjCcTv'", TextView.class);
    target.foodScEdtCc = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_cc, "field 'foodScEdtCc'", EditText.class);
    target.tvLyTime = Utils.findRequiredViewAsType(source, R.id.tv_ly_time, "field 'tvLyTime'", TextView.class);
    target.appCommonImgQr = Utils.findRequiredViewAsType(source, R.id.app_common_img_qr, "field 'appCommonImgQr'", ImageView.class);
    target.zjLyrTv = Utils.findRequiredViewAsType(source, R.id.zj_lyr_tv, "field 'zjLyrTv'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.foodScEdtLyr = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_lyr, "field 'foodScEdtLyr'", EditText.class);
    target.tvXhTime = Utils.findRequiredViewAsType(source, R.id.tv_xh_time, "field 'tvXhTime'", TextView.class);
    target.zjXhrTv = Utils.findRequiredViewAsType(source, R.id.zj_xhr_tv, "field 'zjXhrTv'", TextView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    target.foodScEdtXhr = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_xhr, "field 'foodScEdtXhr'", EditText.class);
    target.zjCzTv = Utils.findRequiredViewAsType(source, R.id.zj_cz_tv, "field 'zjCzTv'", TextView.class);
    target.imgRight3 = Utils.findRequiredViewAsType(source, R.id.img_right3, "field 'imgRight3'", ImageView.class);
    // foodScEdtCz is requested only as TextView, so a TextView or any subclass such as EditText
    // satisfies the check.
    target.foodScEdtCz = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_cz, "field 'foodScEdtCz'", TextView.class);
    target.zjScbgTv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_tv, "field 'zjScbgTv'", TextView.class);
    target.zjScbgRv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_rv, "field 'zjScbgRv'", RecyclerView.class);
    target.zjScbgShowTv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_show_tv, "field 'zjScbgShowTv'", TextView.class);
    // Both action controls bound here are MaterialRippleLayout containers, not the inner views.
    // Both ids must exist even if one control is hidden, since neither lookup is optional.
    target.foodScBtnAdd = Utils.findRequiredViewAsType(source, R.id.food_sc_btn_add, "field 'foodScBtnAdd'", MaterialRippleLayout.class);
    target.foodScBtnPrint = Utils.findRequiredViewAsType(source, R.id.food_sc_btn_print, "field 'foodScBtnPrint'", MaterialRippleLayout.class);
    target.appCommonList = Utils.findRequiredViewAsType(source, R.id.app_common_list, "field 'appCommonList'", RecyclerView.class);
    // The refresh frame and ProgressWheel must match their declared classes at these ids, or
    // construction stops at that line.
    target.appCommonRefresh = Utils.findRequiredViewAsType(source, R.id.app_common_refresh, "field 'appCommonRefresh'", PtrClassicFrameLayout.class);
    target.commonFailureTvInfo = Utils.findRequiredViewAsType(source, R.id.common_failure_tv_info, "field 'commonFailureTvInfo'", TextView.class);
    target.commonLayoutFailure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'commonLayoutFailure'", FrameLayout.class);
    target.ccwbCommonPullHeadGifPic = Utils.findRequiredViewAsType(source, R.id.ccwb_common_pull_head_gif_pic, "field 'ccwbCommonPullHeadGifPic'", ProgressWheel.class);
    target.commonTvInfo = Utils.findRequiredViewAsType(source, R.id.common_tv_info, "field 'commonTvInfo'", TextView.class);
    target.foodScSpRecordImgClose = Utils.findRequiredViewAsType(source, R.id.food_sc_sp_record_img_close, "field 'foodScSpRecordImgClose'", ImageView.class);
    target.foodScSpRecordLayoutList = Utils.findRequiredViewAsType(source, R.id.food_sc_sp_record_layout_list, "field 'foodScSpRecordLayoutList'", FrameLayout.class);
    // The two date-chooser rows are bound last. A failure on any earlier line leaves them
    // unassigned while the earlier fields stay set, because nothing is rolled back.
    target.llDateChose1 = Utils.findRequiredViewAsType(source, R.id.ll_date_chose1, "field 'llDateChose1'", LinearLayout.class);
    target.llDateChose2 = Utils.findRequiredViewAsType(source, R.id.ll_date_chose2, "field 'llDateChose2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the last step clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields releases the views for collection while the activity may still exist.
    // Later reads of these fields return null.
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
    target.zjLyrTv = null;
    target.imgRight = null;
    target.foodScEdtLyr = null;
    target.tvXhTime = null;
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
    target.foodScBtnPrint = null;
    target.appCommonList = null;
    target.appCommonRefresh = null;
    target.commonFailureTvInfo = null;
    target.commonLayoutFailure = null;
    target.ccwbCommonPullHeadGifPic = null;
    target.commonTvInfo = null;
    target.foodScSpRecordImgClose = null;
    target.foodScSpRecordLayoutList = null;
    target.llDateChose1 = null;
    target.llDateChose2 = null;

    // Done after the fields are cleared, so only a subsequent unbind() trips the guard.
    this.target = null;
  }
}
