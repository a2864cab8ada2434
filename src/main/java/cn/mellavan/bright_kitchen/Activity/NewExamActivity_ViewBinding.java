/*
 * Binds NewExamActivity's views and click handlers. The constructor finds each required view by
 * id, casts it into the target's fields, and routes three clickable views to onViewClicked through
 * debouncing listeners. It keeps those three views so their listeners can be removed later. unbind
 * clears every field and listener and may run only once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class NewExamActivity_ViewBinding<T extends NewExamActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View view2131756216;

  private View view2131755571;

  private View view2131755856;

  @UiThread
  public NewExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // given in the description string.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onViewClicked'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // posted, which helps stop repeated submits or double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.newExamTitleEt = Utils.findRequiredViewAsType(source, R.id.new_exam_title_et, "field 'newExamTitleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exam_person_list_tv, "field 'examPersonListTv' and method 'onViewClicked'");
    target.examPersonListTv = Utils.castView(view, R.id.exam_person_list_tv, "field 'examPersonListTv'", TextView.class);
    view2131755571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examPeopleRv = Utils.findRequiredViewAsType(source, R.id.exam_people_rv, "field 'examPeopleRv'", RecyclerView.class);
    target.commonFailureTvInfo = Utils.findRequiredViewAsType(source, R.id.common_failure_tv_info, "field 'commonFailureTvInfo'", TextView.class);
    target.commonLayoutFailure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'commonLayoutFailure'", FrameLayout.class);
    // The submit button has no field in the target; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.new_exam_submit, "method 'onViewClicked'");
    view2131755856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.newExamTitleEt = null;
    target.examPersonListTv = null;
    target.examPeopleRv = null;
    target.commonFailureTvInfo = null;
    target.commonLayoutFailure = null;

    // Removes the listeners so the views stop referencing the activity after unbinding.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131755571.setOnClickListener(null);
    view2131755571 = null;
    view2131755856.setOnClickListener(null);
    view2131755856 = null;

    this.target = null;
  }
}
