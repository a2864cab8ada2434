/*
 * Binds a registration screen's views into a RegistCodeActivity and sends clicks on tv_get_code to
 * its onClick, undoing both in unbind. Only that view gets a listener, so it is the only view this
 * binding keeps a reference to; every other view is just looked up and cast into a target field.
 * unbind may run once, and a second call throws because target is already null.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * The type parameter lets a subclass of RegistCodeActivity reuse this binding with target typed as
 * that subclass.
 */
public class RegistCodeActivity_ViewBinding<T extends RegistCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from tv_get_code.
   */
  private View view2131624960;

  /**
   * Runs on the main thread; a missing id or wrong widget type throws IllegalStateException naming
   * the quoted field, and fields assigned before it stay set.
   */
  @UiThread
  public RegistCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This id is resolved through a different package's R class than the other ids here.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_regist_phone, "field 'edPhone'", EditText.class);
    target.edVerification = Utils.findRequiredViewAsType(source, R.id.ed_regist_verification, "field 'edVerification'", EditText.class);
    target.registBtnNext = Utils.findRequiredViewAsType(source, R.id.regist_btn_next, "field 'registBtnNext'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131624960 = view;
    // Debounced so a fast double tap reaches onClick once; the listener captures target, which is
    // why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edRegistXkz = Utils.findRequiredViewAsType(source, R.id.ed_regist_xkz, "field 'edRegistXkz'", EditText.class);
    target.edRegistPass = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass, "field 'edRegistPass'", EditText.class);
    target.businessLicenseTv = Utils.findRequiredViewAsType(source, R.id.business_license_tv, "field 'businessLicenseTv'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logo'", ImageView.class);
    target.edRegistFr = Utils.findRequiredViewAsType(source, R.id.ed_regist_fr, "field 'edRegistFr'", EditText.class);
    // The only CheckBox bound here, and this binding attaches no listener to it.
    target.passEyeBox = Utils.findRequiredViewAsType(source, R.id.pass_eye_box, "field 'passEyeBox'", CheckBox.class);
    target.layout_fr = Utils.findRequiredViewAsType(source, R.id.layout_fr, "field 'layout_fr'", LinearLayout.class);
    // Looked up as a plain View with no cast, so any widget type under this id satisfies it.
    target.line_fr = Utils.findRequiredView(source, R.id.line_fr, "field 'line_fr'");
  }

  /**
   * A subclass overriding this must call it; the null check below makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.edPhone = null;
    target.edVerification = null;
    target.registBtnNext = null;
    target.tvGetCode = null;
    target.edRegistXkz = null;
    target.edRegistPass = null;
    target.businessLicenseTv = null;
    target.logo = null;
    target.edRegistFr = null;
    target.passEyeBox = null;
    target.layout_fr = null;
    target.line_fr = null;

    // Detaching the listener drops the view's path back to the captured target before the stored
    // view itself is released.
    view2131624960.setOnClickListener(null);
    view2131624960 = null;

    this.target = null;
  }
}
