/*
 * Connects OnlineExerciseActivity's title bar, text views and view pager to its layout. It also
 * sends clicks on the left title-bar area to the target's onClick through a debouncing listener.
 * The clicked view is kept in a field so that unbind can remove the listener after it clears the
 * target's fields. unbind must be called only once, because a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class OnlineExerciseActivity_ViewBinding<T extends OnlineExerciseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View ccwbCommonTitleBarLayoutLeftView;

  @UiThread
  public OnlineExerciseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up the view first and casts it separately, so the same untyped view can also receive
    // the listener below.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    ccwbCommonTitleBarLayoutLeftView = view;
    // The click is forwarded to target.onClick through Butter Knife's debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.onlineExerciseTv = Utils.findRequiredViewAsType(source, R.id.online_exercise_tv, "field 'onlineExerciseTv'", TextView.class);
    target.online_exercise_tv_type = Utils.findRequiredViewAsType(source, R.id.online_exercise_tv_type, "field 'online_exercise_tv_type'", TextView.class);
    target.onlineExerciseVp = Utils.findRequiredViewAsType(source, R.id.online_exercise_vp, "field 'onlineExerciseVp'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.onlineExerciseTv = null;
    target.online_exercise_tv_type = null;
    target.onlineExerciseVp = null;

    // Removes the listener before the reference is dropped, so the view no longer calls back into
    // the activity.
    ccwbCommonTitleBarLayoutLeftView.setOnClickListener(null);
    ccwbCommonTitleBarLayoutLeftView = null;

    this.target = null;
  }
}
