/*
 * Wires a PreviewImageActivity to its layout in ButterKnife style. The constructor looks up the
 * image view and three buttons in source and writes them into the target's fields. It routes
 * clicks on all three buttons to the single target.onclick(View), which tells them apart by the
 * view passed. unbind() reverses this: it nulls the target's fields, detaches the listeners and
 * drops the target, so a second call throws.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.scbiz.app.ui.R;

public class PreviewImageActivity_ViewBinding<T extends PreviewImageActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here only so unbind() can remove their listeners.
   */
  private View viewRotate;

  private View viewCancel;

  private View viewSubmit;

  @UiThread
  public PreviewImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // PinchImageView; the string names the field in that error.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_preview_iv, "field 'imageIv'", PinchImageView.class);
    view = Utils.findRequiredView(source, R.id.rotate_btn, "field 'rotateBtn' and method 'onclick'");
    target.rotateBtn = Utils.castView(view, R.id.rotate_btn, "field 'rotateBtn'", Button.class);
    viewRotate = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so one burst of taps reaches
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onclick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIv = null;
    target.rotateBtn = null;
    target.cancelBtn = null;
    target.submitBtn = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    viewRotate.setOnClickListener(null);
    viewRotate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
