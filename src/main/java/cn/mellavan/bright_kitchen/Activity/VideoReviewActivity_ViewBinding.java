/*
 * Connects VideoReviewActivity's fields to views found in a source view and makes four of them
 * forward clicks to its onClick. The constructor looks up each required view by id, casts it into
 * the target's field and, for the clickable ones, keeps the view and sets a debouncing listener.
 * unbind undoes this: it nulls the target's fields, removes the listeners and forgets the target,
 * so a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/** Binds VideoReviewActivity's views and routes their clicks through a debouncing listener. */
public class VideoReviewActivity_ViewBinding<T extends VideoReviewActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the target's fields are
   * nulled.
   */
  private View view2131760000;
  private View view2131760001;
  private View view2131760002;
  private View view2131760003;

  @UiThread
  public VideoReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    // The description names the field and method, and findRequiredView uses it in the error it
    // raises when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn' and method 'onClick'");
    target.toolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    view2131760003 = view;
    // The debouncing listener lets taps in quick succession reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoReview_select_1, "field 'foodScGhsSelect1' and method 'onClick'");
    target.foodScGhsSelect1 = Utils.castView(view, R.id.videoReview_select_1, "field 'foodScGhsSelect1'", TextView.class);
    view2131760000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoReview_select_2, "field 'foodScGhsSelect2' and method 'onClick'");
    target.foodScGhsSelect2 = Utils.castView(view, R.id.videoReview_select_2, "field 'foodScGhsSelect2'", TextView.class);
    view2131760001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131760002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodScGhsSelect1 = null;
    target.foodScGhsSelect2 = null;
    target.ccwbCommonTitleBarLayoutLeft = null;

    // Clearing the listeners drops the references to the target held by the anonymous listeners.
    view2131760000.setOnClickListener(null);
    view2131760000 = null;
    view2131760001.setOnClickListener(null);
    view2131760001 = null;
    view2131760002.setOnClickListener(null);
    view2131760002 = null;
    view2131760003.setOnClickListener(null);
    view2131760003 = null;

    this.target = null;
  }
}
