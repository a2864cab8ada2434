/*
 * Binds a SensormonitorActivity's view fields to views found by id in a source view, and routes
 * clicks on four of them to the activity's onClick. The constructor looks up and casts each view
 * and attaches a debounced click listener, keeping each clicked view in a private field. unbind
 * later uses those fields to detach the listeners and clears every bound field on the activity.
 * unbind may run only once per binding, because it nulls target and a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class SensormonitorActivity_ViewBinding<T extends SensormonitorActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; it is set in the constructor and nulled by unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that got click listeners, kept so unbind can remove those same listeners; each is null
   * after unbind.
   */
  private View view2131756048;

  private View view2131756216;

  private View view2131756218;

  private View view2131756045;

  @UiThread
  public SensormonitorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id, so a
    // missing view shows up here rather than as a null field later.
    target.llViewDefault = Utils.findRequiredViewAsType(source, R.id.ll_view_default, "field 'llViewDefault'", LinearLayout.class);
    // A view that is both a field and a click source is looked up once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.mCcwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCcwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'mCcwbCommonTitleBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'mToolbarRightBtn' and method 'onClick'");
    target.mToolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'mToolbarRightBtn'", TextView.class);
    view2131756218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sensormonitorRv = Utils.findRequiredViewAsType(source, R.id.sensormonitor_rv, "field 'sensormonitorRv'", RecyclerView.class);
    target.sensorsAmountTv = Utils.findRequiredViewAsType(source, R.id.sensors_amount_tv, "field 'sensorsAmountTv'", TextView.class);
    target.abnormalAmountTv = Utils.findRequiredViewAsType(source, R.id.abnormal_amount_tv, "field 'abnormalAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.abnormal_number_tv, "field 'abnormalNumberTv' and method 'onClick'");
    target.abnormalNumberTv = Utils.castView(view, R.id.abnormal_number_tv, "field 'abnormalNumberTv'", TextView.class);
    view2131756048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only forwards clicks; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.to_history, "method 'onClick'");
    view2131756045 = view;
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
    // A second call ends here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llViewDefault = null;
    target.mCcwbCommonTitleBarLayoutLeft = null;
    target.mCcwbCommonTitleBarTvTitle = null;
    target.mToolbarRightBtn = null;
    target.sensormonitorRv = null;
    target.sensorsAmountTv = null;
    target.abnormalAmountTv = null;
    target.abnormalNumberTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture target.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131756218.setOnClickListener(null);
    view2131756218 = null;
    view2131756048.setOnClickListener(null);
    view2131756048 = null;
    view2131756045.setOnClickListener(null);
    view2131756045 = null;

    this.target = null;
  }
}
