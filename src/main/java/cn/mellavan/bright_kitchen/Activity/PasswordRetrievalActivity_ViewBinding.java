/*
 * Binds PasswordRetrievalActivity's widgets by looking each id up in the source view and storing
 * it in the activity's fields, and attaches debounced click listeners to the get-code and
 * get-code-count views. The constructor does all lookups at once, so a layout missing any of these
 * ids fails at bind time, not later. unbind() reverses the work: it nulls every field and detaches
 * both listeners, and it can run only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class PasswordRetrievalActivity_ViewBinding<T extends PasswordRetrievalActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null is how a second unbind() call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the activity's own field holds
   * the same view as a TextView.
   */
  private View tvGetCodeView;

  private View tvGetCodeCountView;

  @UiThread
  public PasswordRetrievalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This id comes from the com.gallerix.y_15_self_check R class, not the app's own R.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.passwordRetrievalRegnoTv = Utils.findRequiredViewAsType(source, R.id.password_retrieval_regno_tv, "field 'passwordRetrievalRegnoTv'", EditText.class);
    target.passwordRetrievalVerifyTv = Utils.findRequiredViewAsType(source, R.id.password_retrieval_verify_tv, "field 'passwordRetrievalVerifyTv'", EditText.class);
    target.passwordRetrievalPhoneTv = Utils.findRequiredViewAsType(source, R.id.password_retrieval_phone_tv, "field 'passwordRetrievalPhoneTv'", EditText.class);
    // This view is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode', method 'onClick', and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click calls the activity's no-argument onClick() first and then onClick(View) with
        // the clicked view, so both methods must exist on the activity.
        target.onClick();
        target.onClick(p0);
      }
    });
    // Bound as a field only; no listener is attached to it here.
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", MaterialRippleLayout.class);
    // Same pattern as tv_get_code, but this view's clicks reach only onClick(View).
    view = Utils.findRequiredView(source, R.id.tv_get_code_count, "field 'tvGetCodeCount' and method 'onClick'");
    target.tvGetCodeCount = Utils.castView(view, R.id.tv_get_code_count, "field 'tvGetCodeCount'", TextView.class);
    tvGetCodeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwd_tip = Utils.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwd_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.passwordRetrievalRegnoTv = null;
    target.passwordRetrievalVerifyTv = null;
    target.passwordRetrievalPhoneTv = null;
    target.tvGetCode = null;
    target.btnRegist = null;
    target.tvGetCodeCount = null;
    target.pwd_tip = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity after unbinding.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvGetCodeCountView.setOnClickListener(null);
    tvGetCodeCountView = null;

    this.target = null;
  }
}
