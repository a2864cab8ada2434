/*
 * Connects the views of VideoSettingsActivity to its fields and its onClick method, and undoes
 * that on unbind. The constructor looks up each required view by id and casts it to the field's
 * type. For the title-bar back area, the add-number view and the submit button, it also installs a
 * debouncing listener that forwards to target.onClick. unbind nulls those fields, detaches the
 * three listeners and drops the target, so it can succeed only once after construction.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class VideoSettingsActivity_ViewBinding<T extends VideoSettingsActivity> implements Unbinder {
  protected T target;

  private View titleBarLeftView;
  private View videoListIvView;
  private View settingsBtnView;

  @UiThread
  public VideoSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that error.
    View titleBarLayoutLeft = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(titleBarLayoutLeft, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    // Kept so unbind can detach the listener even after the target's field has been set to null.
    titleBarLeftView = titleBarLayoutLeft;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    titleBarLayoutLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.videosettingsSpinner = Utils.findRequiredViewAsType(source, R.id.videosettings_spinner, "field 'videosettingsSpinner'", Spinner.class);
    target.videoListTv = Utils.findRequiredViewAsType(source, R.id.video_list_tv, "field 'videoListTv'", TextView.class);

    View videoListIv = Utils.findRequiredView(source, R.id.video_list_iv, "field 'videoListIv' and method 'onClick'");
    target.videoListIv = Utils.castView(videoListIv, R.id.video_list_iv, "field 'videoListIv'", TextView.class);
    videoListIvView = videoListIv;
    videoListIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoListRv = Utils.findRequiredViewAsType(source, R.id.video_list_rv, "field 'videoListRv'", RecyclerView.class);
    target.commonLayoutFailure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'commonLayoutFailure'", FrameLayout.class);

    // The submit button has no field in the activity, so only its view is kept, for unbind.
    View main = Utils.findRequiredView(source, R.id.videoprocessing_btn_settings, "method 'onClick'");
    settingsBtnView = main;
    main.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.videosettingsSpinner = null;
    target.videoListTv = null;
    target.videoListIv = null;
    target.videoListRv = null;
    target.commonLayoutFailure = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to target.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;

    videoListIvView.setOnClickListener(null);
    videoListIvView = null;

    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;

    this.target = null;
  }
}
