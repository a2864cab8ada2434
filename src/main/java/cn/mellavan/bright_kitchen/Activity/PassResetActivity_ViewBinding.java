/*
 * Wires PassResetActivity's @BindView fields to their views and clears them again.
 * ButterKnife.bind(this) in PassResetActivity builds this class with the activity as both target
 * and source. The constructor looks up each view by id, checks its type and stores it in the
 * matching package-private field. unbind() later sets every one of those fields to null and drops
 * the target.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class PassResetActivity_ViewBinding<T extends PassResetActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which then uses null as the marker that bindings
   * are already cleared.
   */
  protected T target;

  @UiThread
  public PassResetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // its view has another type, and the quoted field name goes into that message. A layout change
    // that drops or retypes one of these views therefore fails here, inside ButterKnife.bind.
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This one id comes from the R class of the com.gallerix.y_15_self_check package, matching the
    // annotation on PassResetActivity.titlebar.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.passwordNewpasswordTv = Utils.findRequiredViewAsType(source, R.id.password_newpassword_tv, "field 'passwordNewpasswordTv'", EditText.class);
    target.passEyeBox = Utils.findRequiredViewAsType(source, R.id.pass_eye_box, "field 'passEyeBox'", CheckBox.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", MaterialRippleLayout.class);
    target.pwdAgainEt = Utils.findRequiredViewAsType(source, R.id.password_again_tv, "field 'pwdAgainEt'", EditText.class);
    target.pwdAgainEyeCb = Utils.findRequiredViewAsType(source, R.id.pdw_again_eye_box, "field 'pwdAgainEyeCb'", CheckBox.class);
    target.pwd_tip = Utils.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwd_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.passwordNewpasswordTv = null;
    target.passEyeBox = null;
    target.btnRegist = null;
    target.pwdAgainEt = null;
    target.pwdAgainEyeCb = null;
    target.pwd_tip = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
