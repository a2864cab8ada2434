/*
 * Wires the views of the Sensormonitor_historyActivity layout into the activity's fields. Clicks
 * on the back area, the three filter buttons and the month row all go to the activity's single
 * onClick method. The constructor looks up each view in source, checks its type and stores it on
 * target. Each view that gets a listener is also kept in a private field so unbind can detach it
 * later. unbind may run only once; afterwards the activity's view fields and this binder's
 * references are all null.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.github.mikephil.charting.charts.LineChart;

public class Sensormonitor_historyActivity_ViewBinding<T extends Sensormonitor_historyActivity> implements Unbinder {
  /**
   * Activity whose fields this binder fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * other private View fields.
   */
  private View view2131756216;

  private View view2131756057;

  private View view2131756058;

  private View view2131756059;

  private View view2131756053;

  /**
   * Must run on the UI thread. target is final because every anonymous listener below captures it.
   * findRequiredView throws IllegalStateException, naming the field and method, when source has no
   * view with the id, and castView throws when the view is of another class, so a layout lacking
   * any of these views fails here rather than later.
   */
  @UiThread
  public Sensormonitor_historyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click is
    // re-enabled on the next frame, and all such listeners share that gate, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.abnormal_btn, "field 'abnormalBtn' and method 'onClick'");
    target.abnormalBtn = Utils.castView(view, R.id.abnormal_btn, "field 'abnormalBtn'", TextView.class);
    view2131756057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_btn, "field 'normalBtn' and method 'onClick'");
    target.normalBtn = Utils.castView(view, R.id.normal_btn, "field 'normalBtn'", TextView.class);
    view2131756058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'allBtn' and method 'onClick'");
    target.allBtn = Utils.castView(view, R.id.all_btn, "field 'allBtn'", TextView.class);
    view2131756059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only looked up and stored; no listener is set, so they have no private
    // field.
    target.historyAddrTv = Utils.findRequiredViewAsType(source, R.id.history_addr_tv, "field 'historyAddrTv'", TextView.class);
    target.historyStatisticsTv = Utils.findRequiredViewAsType(source, R.id.history_statistics_tv, "field 'historyStatisticsTv'", TextView.class);
    target.prescribedLimit = Utils.findRequiredViewAsType(source, R.id.prescribed_limit, "field 'prescribedLimit'", TextView.class);
    target.abnormalNumber = Utils.findRequiredViewAsType(source, R.id.abnormal_number, "field 'abnormalNumber'", TextView.class);
    target.sensorLinechart = Utils.findRequiredViewAsType(source, R.id.sensor_linechart, "field 'sensorLinechart'", LineChart.class);
    target.humitureTv = Utils.findRequiredViewAsType(source, R.id.humiture_tv, "field 'humitureTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.limitUnit = Utils.findRequiredViewAsType(source, R.id.limit_unit, "field 'limitUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month_unormal_time, "field 'monthUnormalTime' and method 'onClick'");
    target.monthUnormalTime = Utils.castView(view, R.id.month_unormal_time, "field 'monthUnormalTime'", RelativeLayout.class);
    view2131756053 = view;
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
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.abnormalBtn = null;
    target.normalBtn = null;
    target.allBtn = null;
    target.historyAddrTv = null;
    target.historyStatisticsTv = null;
    target.prescribedLimit = null;
    target.abnormalNumber = null;
    target.sensorLinechart = null;
    target.humitureTv = null;
    target.recyclerView = null;
    target.limitUnit = null;
    target.monthUnormalTime = null;

    // Removing each listener drops an anonymous object that holds target, so these views no longer
    // keep the activity reachable.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131756057.setOnClickListener(null);
    view2131756057 = null;
    view2131756058.setOnClickListener(null);
    view2131756058 = null;
    view2131756059.setOnClickListener(null);
    view2131756059 = null;
    view2131756053.setOnClickListener(null);
    view2131756053 = null;

    // Cleared last so the guard above can detect a repeated unbind.
    this.target = null;
  }
}
