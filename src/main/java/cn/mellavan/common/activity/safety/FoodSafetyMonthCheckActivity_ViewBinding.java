/*
 * Connects a FoodSafetyMonthCheckActivity to its layout views and undoes that connection later.
 * The constructor looks up each annotated view in the source view, casts it, stores it into the
 * matching activity field, and routes clicks on the title bar's left area to the activity's
 * onClick. unbind clears every one of those fields and the click listener, and it may be called
 * only once per binding.
 */
package cn.mellavan.common.activity.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class FoodSafetyMonthCheckActivity_ViewBinding<T extends FoodSafetyMonthCheckActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View titleBarLeftView;

  @UiThread
  public FoodSafetyMonthCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type, and the
    // quoted text names the field in that error.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.tvChecker = Utils.findRequiredViewAsType(source, R.id.food_safety_check_checker, "field 'tvChecker'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.food_safety_check_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.food_safety_check_address, "field 'tvAddress'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.food_safety_check_type_rb, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.item_food_safety_rb1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.item_food_safety_rb2, "field 'radioButton2'", RadioButton.class);
    target.tvFzr = Utils.findRequiredViewAsType(source, R.id.food_safety_check_fzr, "field 'tvFzr'", EditText.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.food_safety_check_join, "field 'tvJoin'", EditText.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.food_safety_check_record, "field 'tvRecord'", EditText.class);
    target.tvMonthLast = Utils.findRequiredViewAsType(source, R.id.food_safety_check_month_last, "field 'tvMonthLast'", EditText.class);
    target.tvMonthThis = Utils.findRequiredViewAsType(source, R.id.food_safety_check_month_this, "field 'tvMonthThis'", EditText.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.food_safety_check_month_other, "field 'tvOther'", EditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.food_safety_check_time_layout, "field 'timeLayout'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'tvSubmit'", TextView.class);
    // The click target is not stored in any activity field, only in titleBarLeftView.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "method 'onClick'");
    titleBarLeftView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so onBackPressed is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvTitle = null;
    target.tvChecker = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.tvFzr = null;
    target.tvJoin = null;
    target.tvRecord = null;
    target.tvMonthLast = null;
    target.tvMonthThis = null;
    target.tvOther = null;
    target.timeLayout = null;
    target.tvSubmit = null;

    // The listener is detached so the title-bar view no longer refers back to the activity through
    // this binding.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;

    this.target = null;
  }
}
