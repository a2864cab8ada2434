/*
 * Binds CY_PwdLoginActivity's views. The constructor looks up each required view by id in source,
 * casts it and stores it in a field of the target. It also routes the image-code view's clicks
 * through a debouncing listener to target.onViewClicked. unbind reverses this by clearing the
 * fields and that listener, and it works only once.
 */
package cn.mellavan.cybiz.app.ui.activity;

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

public class CY_PwdLoginActivity_ViewBinding<T extends CY_PwdLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131757090;

  @UiThread
  public CY_PwdLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWelcomeToLogin = Utils.findRequiredViewAsType(source, R.id.welcome_to_login, "field 'mWelcomeToLogin'", TextView.class);
    target.foodScLoginEdtIv = Utils.findRequiredViewAsType(source, R.id.food_sc_login_edt_iv, "field 'foodScLoginEdtIv'", EditText.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.food_login_image_code, "field 'foodLoginImageCode' and method 'onViewClicked'");
    target.foodLoginImageCode = Utils.castView(view, R.id.food_login_image_code, "field 'foodLoginImageCode'", ImageView.class);
    view2131757090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.login_logo_iv = Utils.findRequiredViewAsType(source, R.id.login_logo_iv, "field 'login_logo_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWelcomeToLogin = null;
    target.foodScLoginEdtIv = null;
    target.imgCheck = null;
    target.foodLoginImageCode = null;
    target.login_logo_iv = null;

    view2131757090.setOnClickListener(null);
    view2131757090 = null;

    this.target = null;
  }
}
