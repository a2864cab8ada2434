/*
 * Looks up the views of an ActionTestActivity layout by id, checks each one's class, and stores it
 * in the activity's matching field. It also wires two of those views to the activity's onClick
 * through debouncing listeners. The constructor does all the binding at once on the UI thread.
 * unbind reverses it by nulling each field, detaching both click listeners and dropping the
 * target, so a second unbind call throws. The two listener views are kept in their own fields
 * because unbind still needs them after the activity's fields are cleared.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.common.util.MyViewPager;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class ActionTestActivity_ViewBinding<T extends ActionTestActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  private View viewLeft;

  private View viewSubmit;

  @UiThread
  public ActionTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    // Kept so that unbind can remove the listener after the activity's own field has been set to
    // null.
    viewLeft = view;
    // The debouncing listener drops rapid repeat taps, so one gesture reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.testTypeTv = Utils.findRequiredViewAsType(source, R.id.test_type_tv, "field 'testTypeTv'", TextView.class);
    target.testTimeTv = Utils.findRequiredViewAsType(source, R.id.test_time_tv, "field 'testTimeTv'", TextView.class);
    target.examHistoryVp = Utils.findRequiredViewAsType(source, R.id.exam_history_vp, "field 'examHistoryVp'", MyViewPager.class);
    target.submitTest = Utils.findRequiredViewAsType(source, R.id.submit_test, "field 'submitTest'", MaterialRippleLayout.class);
    target.selfImgSurfaceLayout = Utils.findRequiredViewAsType(source, R.id.self_img_surface_layout, "field 'selfImgSurfaceLayout'", RelativeLayout.class);
    target.selfImgSurface = Utils.findRequiredViewAsType(source, R.id.self_img_surface, "field 'selfImgSurface'", SurfaceView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.img_p2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.img_p3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.img_p4, "field 'imageView4'", ImageView.class);
    target.ll_line3 = Utils.findRequiredViewAsType(source, R.id.ll_line3, "field 'll_line3'", LinearLayout.class);
    // submit_tv gets a click handler but no activity field, so viewSubmit is the only reference to
    // this view.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
    viewSubmit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.testTypeTv = null;
    target.testTimeTv = null;
    target.examHistoryVp = null;
    target.submitTest = null;
    target.selfImgSurfaceLayout = null;
    target.selfImgSurface = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.ll_line3 = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
