/*
 * Connects Commitment2Activity's annotated fields to views in the given layout and routes four
 * click sources to its onClick. The constructor looks up each view, assigns it to the target field
 * and keeps a reference to each clickable view in a private field. unbind later clears the
 * target's fields and detaches those listeners, and it can run only once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Holds the target until unbind sets it to null, which also marks the bindings as cleared.
 */
public class Commitment2Activity_ViewBinding<T extends Commitment2Activity> implements Unbinder {
  protected T target;

  /**
   * The four view fields exist only so unbind can remove the click listeners it attached.
   */
  private View view2131755420;

  private View view2131755419;

  private View view2131755422;

  private View view2131756221;

  @UiThread
  public Commitment2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    // Found untyped first, because the same view serves as both a typed field and a click source.
    view = Utils.findRequiredView(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage' and method 'onClick'");
    target.foodCommonTitleBarRightImage = Utils.castView(view, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    view2131756221 = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // double tap cannot, for example, open the handwriting screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commitment_img, "field 'commitmentImg' and method 'onClick'");
    target.commitmentImg = Utils.castView(view, R.id.commitment_img, "field 'commitmentImg'", ImageView.class);
    view2131755419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitment_img2, "field 'commitmentImg2' and method 'onClick'");
    target.commitmentImg2 = Utils.castView(view, R.id.commitment_img2, "field 'commitmentImg2'", ImageView.class);
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The post text has a click listener but no field in the activity, so it is never cast.
    view = Utils.findRequiredView(source, R.id.commitment_post_tv, "method 'onClick'");
    view2131755420 = view;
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
    // A second call to unbind fails here rather than touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.commitmentImg = null;
    target.commitmentImg2 = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the target.
    view2131756221.setOnClickListener(null);
    view2131756221 = null;
    view2131755419.setOnClickListener(null);
    view2131755419 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;

    this.target = null;
  }
}
