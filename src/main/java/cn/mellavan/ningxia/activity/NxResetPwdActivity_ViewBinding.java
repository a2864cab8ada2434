/*
 * Binds the reset-password screen's title and four text inputs into NxResetPwdActivity and sends
 * clicks on button_submit to its onClick, which checks and submits the form. The constructor fails
 * at once if any id is missing or has the wrong type. unbind may be called only once; it clears
 * the fields and the single listener.
 */
package cn.mellavan.ningxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class NxResetPwdActivity_ViewBinding<T extends NxResetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The submit button has no field on the activity, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View buttonSubmitView;

  @UiThread
  public NxResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.ed_regist_lxr = Utils.findRequiredViewAsType(source, R.id.ed_regist_lxr, "field 'ed_regist_lxr'", EditText.class);
    target.edRegistOld = Utils.findRequiredViewAsType(source, R.id.ed_old_pass, "field 'edRegistOld'", EditText.class);
    target.edRegistPass = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass, "field 'edRegistPass'", EditText.class);
    target.edRegistPassAgain = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass_again, "field 'edRegistPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClick'");
    buttonSubmitView = view;
    // Debouncing drops a click that arrives before the previous one is released on the next frame,
    // which cuts down on duplicate reset requests from a quick double tap.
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

    target.ccwbCommonTitleBarTvTitle = null;
    target.ed_regist_lxr = null;
    target.edRegistOld = null;
    target.edRegistPass = null;
    target.edRegistPassAgain = null;

    // The listener captures target, so it is removed here to stop the view from keeping the
    // activity reachable.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;

    this.target = null;
  }
}
