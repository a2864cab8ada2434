/*
 * Wires the views of FoodSafetyWeekCheckActivity by id into its fields and hooks the title bar's
 * left button to the activity's onClick. The constructor resolves each view from the given source
 * view and fails with the quoted field name if an id is missing or has the wrong type. unbind
 * reverses all of this and can be called only once.
 */
package cn.mellavan.common.activity.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class FoodSafetyWeekCheckActivity_ViewBinding<T extends FoodSafetyWeekCheckActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View leftLayoutView;

  @UiThread
  public FoodSafetyWeekCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.tvChecker = Utils.findRequiredViewAsType(source, R.id.food_safety_check_checker, "field 'tvChecker'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.food_safety_check_time, "field 'tvTime'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.food_safety_check_time_layout, "field 'timeLayout'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'tvSubmit'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.food_safety_check_week_total, "field 'tvTotal'", EditText.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.food_safety_check_week_question, "field 'tvQuestion'", EditText.class);
    target.tvMeasures = Utils.findRequiredViewAsType(source, R.id.food_safety_check_week_measures, "field 'tvMeasures'", EditText.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.food_safety_check_week_other, "field 'tvOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "method 'onClick'");
    leftLayoutView = view;
    // The debouncing listener ignores rapid repeated taps before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvTitle = null;
    target.tvChecker = null;
    target.tvTime = null;
    target.timeLayout = null;
    target.tvSubmit = null;
    target.tvTotal = null;
    target.tvQuestion = null;
    target.tvMeasures = null;
    target.tvOther = null;

    // Clearing the listener drops the view's reference to the anonymous listener that holds
    // target.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;

    this.target = null;
  }
}
