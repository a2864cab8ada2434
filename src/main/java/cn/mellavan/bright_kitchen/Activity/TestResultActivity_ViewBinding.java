/*
 * Binds the views of a test-result screen into the fields of a TestResultActivity and later
 * releases them. The constructor looks up each required view under the source view by resource id,
 * casts it to the field's type and stores it on the target. It also puts a debounced click
 * listener on the title bar's left layout that forwards to target.onClick. unbind reverses all of
 * this: it nulls the same fields, detaches that listener and drops the target, so it can run only
 * once per construction.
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

public class TestResultActivity_ViewBinding<T extends TestResultActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131756216;

  @UiThread
  public TestResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout or the view is not a TextView.
    target.firmNameTv = Utils.findRequiredViewAsType(source, R.id.firm_name_tv, "field 'firmNameTv'", TextView.class);
    target.testNameTv = Utils.findRequiredViewAsType(source, R.id.test_name_tv, "field 'testNameTv'", TextView.class);
    target.testResultTv = Utils.findRequiredViewAsType(source, R.id.test_result_tv, "field 'testResultTv'", TextView.class);
    target.testScoreTv = Utils.findRequiredViewAsType(source, R.id.test_score_tv, "field 'testScoreTv'", TextView.class);
    target.allTopicTv = Utils.findRequiredViewAsType(source, R.id.all_topic_tv, "field 'allTopicTv'", TextView.class);
    target.yesTopicTv = Utils.findRequiredViewAsType(source, R.id.yes_topic_tv, "field 'yesTopicTv'", TextView.class);
    target.accuracyTv = Utils.findRequiredViewAsType(source, R.id.accuracy_tv, "field 'accuracyTv'", TextView.class);
    target.singleChoiceTv = Utils.findRequiredViewAsType(source, R.id.single_choice_tv, "field 'singleChoiceTv'", TextView.class);
    target.singleTopicTv = Utils.findRequiredViewAsType(source, R.id.single_topic_tv, "field 'singleTopicTv'", TextView.class);
    target.multipleChoiceTv = Utils.findRequiredViewAsType(source, R.id.multiple_choice_tv, "field 'multipleChoiceTv'", TextView.class);
    target.singleChoiceRv = Utils.findRequiredViewAsType(source, R.id.single_choice_rv, "field 'singleChoiceRv'", RecyclerView.class);
    target.singleTopicRv = Utils.findRequiredViewAsType(source, R.id.single_topic_rv, "field 'singleTopicRv'", RecyclerView.class);
    target.multipleChoiceRv = Utils.findRequiredViewAsType(source, R.id.multiple_choice_rv, "field 'multipleChoiceRv'", RecyclerView.class);
    // Fetched as a plain View first because the same view serves both as a field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // The debouncing listener drops a click that arrives before an earlier one has finished being
    // handled, so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target activity's own onClick, so how the click is handled lives in the
        // activity.
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firmNameTv = null;
    target.testNameTv = null;
    target.testResultTv = null;
    target.testScoreTv = null;
    target.allTopicTv = null;
    target.yesTopicTv = null;
    target.accuracyTv = null;
    target.singleChoiceTv = null;
    target.singleTopicTv = null;
    target.multipleChoiceTv = null;
    target.singleChoiceRv = null;
    target.singleTopicRv = null;
    target.multipleChoiceRv = null;
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;

    // Cleared last, after every field is nulled, so that the check above only fails once cleanup
    // has finished.
    this.target = null;
  }
}
