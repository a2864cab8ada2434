/*
 * Wires CommitmentHandWriteActivity's view fields and click handling to an inflated view tree, and
 * undoes that wiring on unbind. The constructor resolves each required id under source into the
 * activity's fields, casting each view to the declared type, including the HandWriteView drawing
 * surface. Four views get listeners that forward to target.onClick(View), which switches on the
 * view id: the left title-bar layout, the clear and post buttons, and the preview view. These are
 * the four ids in the activity's @OnClick list. The listened views are held in private fields so
 * unbind can detach them, and unbind may run only once.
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

import cn.mellavan.bright_kitchen.widget.HandWriteView;
import cn.mellavan.scbiz.app.ui.R;

public class CommitmentHandWriteActivity_ViewBinding<T extends CommitmentHandWriteActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  private View ccwbCommonTitleBarLayoutLeftView;

  private View handWriteClearView;

  private View handWritePostView;

  private View handWritePreviewView;

  @UiThread
  public CommitmentHandWriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The left title-bar layout is both a field and a click target; in the activity its click
    // finishes the screen.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    ccwbCommonTitleBarLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // The titlebar id comes from the com.gallerix.y_15_self_check R class.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.handwriteImg = Utils.findRequiredViewAsType(source, R.id.handwrite_img, "field 'handwriteImg'", ImageView.class);
    // Cast to HandWriteView, so the layout element under this id must be that class or the cast
    // step fails.
    target.handwriteWrite = Utils.findRequiredViewAsType(source, R.id.handwrite_write, "field 'handwriteWrite'", HandWriteView.class);
    view = Utils.findRequiredView(source, R.id.hand_write_clear, "field 'handWriteClear' and method 'onClick'");
    target.handWriteClear = Utils.castView(view, R.id.hand_write_clear, "field 'handWriteClear'", TextView.class);
    handWriteClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_write_post, "field 'handWritePost' and method 'onClick'");
    target.handWritePost = Utils.castView(view, R.id.hand_write_post, "field 'handWritePost'", TextView.class);
    handWritePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound for the preview id, since the activity declares no field for it, so
    // unbind resets just its listener.
    view = Utils.findRequiredView(source, R.id.hand_write_preview, "method 'onClick'");
    handWritePreviewView = view;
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
    // Throws on a second call, so the clearing below never runs against released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.handwriteImg = null;
    target.handwriteWrite = null;
    target.handWriteClear = null;
    target.handWritePost = null;

    // Detaching the listeners releases the anonymous classes' captured reference to target, and
    // the view fields are then dropped as well.
    ccwbCommonTitleBarLayoutLeftView.setOnClickListener(null);
    ccwbCommonTitleBarLayoutLeftView = null;
    handWriteClearView.setOnClickListener(null);
    handWriteClearView = null;
    handWritePostView.setOnClickListener(null);
    handWritePostView = null;
    handWritePreviewView.setOnClickListener(null);
    handWritePreviewView = null;

    this.target = null;
  }
}
