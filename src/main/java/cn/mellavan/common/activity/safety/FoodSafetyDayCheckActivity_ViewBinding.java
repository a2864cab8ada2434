/*
 * Fills the view fields of a FoodSafetyDayCheckActivity with ButterKnife's Utils lookups and
 * routes taps on the title bar's left control to the activity's onClick(). The constructor must
 * run before the activity reads any bound field. unbind() nulls those fields and detaches the
 * listener, and works once per binding: a second call finds target null and throws.
 */
package cn.mellavan.common.activity.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class FoodSafetyDayCheckActivity_ViewBinding<T extends FoodSafetyDayCheckActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the same view it was set on.
   */
  private View view2131756216;

  @UiThread
  public FoodSafetyDayCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another type, and
    // the quoted description names the field in that error.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.tvChecker = Utils.findRequiredViewAsType(source, R.id.food_safety_check_checker, "field 'tvChecker'", EditText.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.food_safety_check_space, "field 'tvSpace'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.food_safety_check_time, "field 'tvTime'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.food_safety_check_time_layout, "field 'timeLayout'", LinearLayout.class);
    // This id is taken from com.gallerix.y_15_self_check.R, not from the
    // cn.mellavan.scbiz.app.ui.R used by the other lookups.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'tvSubmit'", TextView.class);
    target.etCheckTotal = Utils.findRequiredViewAsType(source, R.id.food_safety_check_total, "field 'etCheckTotal'", EditText.class);
    target.etCheckQuestion = Utils.findRequiredViewAsType(source, R.id.food_safety_check_question, "field 'etCheckQuestion'", EditText.class);
    target.etCheckMeasures = Utils.findRequiredViewAsType(source, R.id.food_safety_check_measures, "field 'etCheckMeasures'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "method 'onClick'");
    view2131756216 = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, so a rapid double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's onClick() takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise touch fields of an activity that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvTitle = null;
    target.tvChecker = null;
    target.tvSpace = null;
    target.tvTime = null;
    target.timeLayout = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.etCheckTotal = null;
    target.etCheckQuestion = null;
    target.etCheckMeasures = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;

    this.target = null;
  }
}
