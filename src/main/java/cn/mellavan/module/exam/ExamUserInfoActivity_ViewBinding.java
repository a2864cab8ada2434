/*
 * Attaches the activity's annotated views and click handler to a given root view. Each required
 * view is found by id, cast and assigned to the target's field. Four views get a debouncing click
 * listener that forwards to target.onClick. Those four views are kept so that unbind can detach
 * their listeners, clear the target's fields and refuse a second call.
 */
package cn.mellavan.module.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class ExamUserInfoActivity_ViewBinding<T extends ExamUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131755587;

  private View view2131755578;

  private View view2131756216;

  private View view2131755561;

  @UiThread
  public ExamUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.testNumTv = Utils.findRequiredViewAsType(source, R.id.test_num_tv, "field 'testNumTv'", TextView.class);
    target.testNameTv = Utils.findRequiredViewAsType(source, R.id.test_name_tv, "field 'testNameTv'", TextView.class);
    target.testPhoneTv = Utils.findRequiredViewAsType(source, R.id.test_phone_tv, "field 'testPhoneTv'", TextView.class);
    target.testTypeTv = Utils.findRequiredViewAsType(source, R.id.test_type_tv, "field 'testTypeTv'", TextView.class);
    // test_face is both a bound field and a click source, so it is looked up once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.test_face, "field 'faceImg' and method 'onClick'");
    target.faceImg = Utils.castView(view, R.id.test_face, "field 'faceImg'", ImageView.class);
    view2131755587 = view;
    // The debouncing listener turns rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.spinnerUsetType = Utils.findRequiredViewAsType(source, R.id.spinner_uset_type, "field 'spinnerUsetType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_check, "method 'onClick'");
    view2131755578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "method 'onClick'");
    view2131756216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_test, "method 'onClick'");
    view2131755561 = view;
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
    // The target is nulled at the end of this method, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testNumTv = null;
    target.testNameTv = null;
    target.testPhoneTv = null;
    target.testTypeTv = null;
    target.faceImg = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.spinnerUsetType = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    view2131755587.setOnClickListener(null);
    view2131755587 = null;
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131755561.setOnClickListener(null);
    view2131755561 = null;

    this.target = null;
  }
}
