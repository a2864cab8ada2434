/*
 * Connects ExamCompanyInfoActivity's annotated fields and click handler to the views under a given
 * root view, and undoes that on unbind. The constructor looks up each TextView by id and casts it,
 * then attaches debounced listeners to the title bar's left layout and the start button, both
 * routing to the activity's single onClick, which tells them apart by view id. The two clickable
 * views are kept in fields so unbind can remove their listeners.
 */
package cn.mellavan.module.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class ExamCompanyInfoActivity_ViewBinding<T extends ExamCompanyInfoActivity> implements Unbinder {
  protected T target;

  private View ccwbLayoutLeftView;

  private View actionTestView;

  @UiThread
  public ExamCompanyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.testTitleTv = Utils.findRequiredViewAsType(source, R.id.test_title_tv, "field 'testTitleTv'", TextView.class);
    target.testTypeTv = Utils.findRequiredViewAsType(source, R.id.test_type_tv, "field 'testTypeTv'", TextView.class);
    target.testEnterpriseTv = Utils.findRequiredViewAsType(source, R.id.test_enterprise_tv, "field 'testEnterpriseTv'", TextView.class);
    target.testPeopleTv = Utils.findRequiredViewAsType(source, R.id.test_people_tv, "field 'testPeopleTv'", TextView.class);
    target.test_orgcode_tv = Utils.findRequiredViewAsType(source, R.id.test_orgcode_tv, "field 'test_orgcode_tv'", TextView.class);
    target.testZhiFaTv1 = Utils.findRequiredViewAsType(source, R.id.test_zf_tv1, "field 'testZhiFaTv1'", TextView.class);
    target.testZhiFaTv2 = Utils.findRequiredViewAsType(source, R.id.test_zf_tv2, "field 'testZhiFaTv2'", TextView.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "method 'onClick'");
    ccwbLayoutLeftView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_test, "method 'onClick'");
    actionTestView = view;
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
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testTitleTv = null;
    target.testTypeTv = null;
    target.testEnterpriseTv = null;
    target.testPeopleTv = null;
    target.test_orgcode_tv = null;
    target.testZhiFaTv1 = null;
    target.testZhiFaTv2 = null;
    target.ccwbCommonTitleBarTvTitle = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    ccwbLayoutLeftView.setOnClickListener(null);
    ccwbLayoutLeftView = null;
    actionTestView.setOnClickListener(null);
    actionTestView = null;

    this.target = null;
  }
}
