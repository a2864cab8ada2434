/*
 * Fills SxRegisterActivity's nine annotated view fields from source and clears them again on
 * unbind. No listeners are set here, since the activity attaches its own in onCreate. The binder
 * therefore keeps no views of its own, and unbind only nulls the fields and target.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class SxRegisterActivity_ViewBinding<T extends SxRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Throws IllegalStateException naming the field if source lacks a view with the id or holds one
   * of another class, so binding fails before any field is read.
   */
  @UiThread
  public SxRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.ed_register_account, "field 'account'", EditText.class);
    target.psd = Utils.findRequiredViewAsType(source, R.id.ed_register_psd, "field 'psd'", EditText.class);
    target.repsd = Utils.findRequiredViewAsType(source, R.id.ed_register_repsd, "field 'repsd'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.ed_register_name, "field 'name'", EditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.ed_register_area, "field 'area'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.regist_btn_next, "field 'register'", MaterialRippleLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter_floating_layout, "field 'filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind always hits this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvTitle = null;
    target.account = null;
    target.psd = null;
    target.repsd = null;
    target.phone = null;
    target.name = null;
    target.area = null;
    target.register = null;
    target.filter = null;

    this.target = null;
  }
}
