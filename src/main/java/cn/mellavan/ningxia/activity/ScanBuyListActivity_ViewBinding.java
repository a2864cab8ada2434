/*
 * Fills ScanBuyListActivity's two @BindView fields from the root view when ButterKnife.bind runs,
 * and sets them back to null on unbind.
 */
package cn.mellavan.ningxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class ScanBuyListActivity_ViewBinding<T extends ScanBuyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanBuyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view has another type.
    target.mCommonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'mCommonTitleBarLayoutRight'", LinearLayout.class);
    target.toolbar_right_btn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbar_right_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonTitleBarLayoutRight = null;
    target.toolbar_right_btn = null;
    this.target = null;
  }
}
