/*
 * Wires CommitmentActivity's view fields and click handling to an inflated view tree, and later
 * undoes that wiring. The constructor looks up each required id under source, casts the view to
 * the field's declared type and stores it on target. Three of those views also get a listener that
 * forwards to target.onClick(View): the right title-bar image, the commitment image and the post
 * text. Those three views are kept in private fields so unbind can remove their listeners. unbind
 * may run only once after construction; it nulls every bound field, detaches the listeners and
 * clears target.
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

public class CommitmentActivity_ViewBinding<T extends CommitmentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; commitmentImgView and
   * commitmentPostTvView play the same role.
   */
  private View foodCommonTitleBarRightImageView;

  private View commitmentImgView;

  private View commitmentPostTvView;

  @UiThread
  public CommitmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    // findRequiredView fails when the id is absent, so the layout must contain every id bound
    // here; the description string names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage' and method 'onClick'");
    target.foodCommonTitleBarRightImage = Utils.castView(view, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    foodCommonTitleBarRightImageView = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, then
    // passes the view on. All three listeners call the same target.onClick, which has to tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // The titlebar id comes from the com.gallerix.y_15_self_check R class, not the app's own R, and
    // the inflated layout must contain it.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.commitmentTv = Utils.findRequiredViewAsType(source, R.id.commitment_tv, "field 'commitmentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitment_img, "field 'commitmentImg' and method 'onClick'");
    target.commitmentImg = Utils.castView(view, R.id.commitment_img, "field 'commitmentImg'", ImageView.class);
    commitmentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound for its click only and target has no field for it, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.commitment_post_tv, "method 'onClick'");
    commitmentPostTvView = view;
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
    // A second unbind fails here instead of running the clearing below against released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.commitmentTv = null;
    target.commitmentImg = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured as a
    // final parameter.
    foodCommonTitleBarRightImageView.setOnClickListener(null);
    foodCommonTitleBarRightImageView = null;
    commitmentImgView.setOnClickListener(null);
    commitmentImgView = null;
    commitmentPostTvView.setOnClickListener(null);
    commitmentPostTvView = null;

    this.target = null;
  }
}
