/*
 * Connects CompanySelfImgActivity to its inflated layout. The constructor looks up each view by
 * id, casts it and assigns it to the activity's field. It attaches debouncing click listeners that
 * forward to the activity's onClick, keeping those views so unbind can detach the listeners and
 * clear every field. Unbind may run only once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Bound to one target activity from construction until unbind, which clears the reference.
 */
public class CompanySelfImgActivity_ViewBinding<T extends CompanySelfImgActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps a clicked view so unbind can remove its listener; they are
   * named after that view's id value and hold the shot button, the submit button, the background
   * preview and the rotate button.
   */
  private View view2131755434;

  private View view2131755438;

  private View view2131755436;

  private View view2131755437;

  /**
   * Runs on the UI thread. Every lookup is required, so a missing id or a view of another type
   * fails here rather than later in the activity.
   */
  @UiThread
  public CompanySelfImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This id comes from the com.gallerix.y_15_self_check R class, so the layout must contain a
    // view under that value.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.companySelfImgSurface = Utils.findRequiredViewAsType(source, R.id.company_self_img_surface, "field 'companySelfImgSurface'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.company_self_img_face_shot_tv, "field 'companySelfImgFaceShotTv' and method 'onClick'");
    target.companySelfImgFaceShotTv = Utils.castView(view, R.id.company_self_img_face_shot_tv, "field 'companySelfImgFaceShotTv'", TextView.class);
    view2131755434 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // captures or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_self_img_btn, "field 'companySelfImgBtn' and method 'onClick'");
    target.companySelfImgBtn = Utils.castView(view, R.id.company_self_img_btn, "field 'companySelfImgBtn'", TextView.class);
    view2131755438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companySelfImgPreviewImg = Utils.findRequiredViewAsType(source, R.id.company_self_img_preview_img, "field 'companySelfImgPreviewImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.company_background_img_preview_img, "field 'companyBackgroundImgPreviewImg' and method 'onClick'");
    target.companyBackgroundImgPreviewImg = Utils.castView(view, R.id.company_background_img_preview_img, "field 'companyBackgroundImgPreviewImg'", ImageView.class);
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rotate view is bound only for its click, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.company_background_img_face_rotate_tv, "method 'onClick'");
    view2131755437 = view;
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
    // A second unbind throws instead of silently passing, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.companySelfImgSurface = null;
    target.companySelfImgFaceShotTv = null;
    target.companySelfImgBtn = null;
    target.companySelfImgPreviewImg = null;
    target.companyBackgroundImgPreviewImg = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbinding.
    view2131755434.setOnClickListener(null);
    view2131755434 = null;
    view2131755438.setOnClickListener(null);
    view2131755438 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
    view2131755437.setOnClickListener(null);
    view2131755437 = null;

    this.target = null;
  }
}
