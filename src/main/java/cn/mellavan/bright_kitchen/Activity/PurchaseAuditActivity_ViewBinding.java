/*
 * Binds PurchaseAuditActivity's title bar, eight detail text views and record list into its
 * fields, and routes clicks from the back layout and the two audit buttons to its onClick(View).
 * The two buttons are looked up only to attach listeners and have no field on the activity.
 * unbind() nulls every field and detaches all three listeners, and it can run only once because it
 * clears target.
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

public class PurchaseAuditActivity_ViewBinding<T extends PurchaseAuditActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the two below hold the three click sources so unbind() can remove their
   * listeners.
   */
  private View ccwbCommonTitleBarLayoutLeftView;

  private View purchaseAuditBtn1View;

  private View purchaseAuditBtn2View;

  @UiThread
  public PurchaseAuditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click source, so it is found once as a View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    ccwbCommonTitleBarLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.purchaseAuditTv1 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv1, "field 'purchaseAuditTv1'", TextView.class);
    target.purchaseAuditTv2 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv2, "field 'purchaseAuditTv2'", TextView.class);
    target.purchaseAuditTv3 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv3, "field 'purchaseAuditTv3'", TextView.class);
    target.purchaseAuditTv4 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv4, "field 'purchaseAuditTv4'", TextView.class);
    target.purchaseAuditTv5 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv5, "field 'purchaseAuditTv5'", TextView.class);
    target.purchaseAuditTv6 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv6, "field 'purchaseAuditTv6'", TextView.class);
    target.purchaseAuditTv7 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv7, "field 'purchaseAuditTv7'", TextView.class);
    target.purchaseAuditTv8 = Utils.findRequiredViewAsType(source, R.id.purchase_audit_tv8, "field 'purchaseAuditTv8'", TextView.class);
    target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", RecyclerView.class);
    // The description names only a method, because this button is bound for its click and has no
    // field.
    view = Utils.findRequiredView(source, R.id.purchase_audit_btn1, "method 'onClick'");
    purchaseAuditBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick(View), which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_audit_btn2, "method 'onClick'");
    purchaseAuditBtn2View = view;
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
    // A local copy of target, checked once, so a second unbind() call throws instead of clearing
    // twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.purchaseAuditTv1 = null;
    target.purchaseAuditTv2 = null;
    target.purchaseAuditTv3 = null;
    target.purchaseAuditTv4 = null;
    target.purchaseAuditTv5 = null;
    target.purchaseAuditTv6 = null;
    target.purchaseAuditTv7 = null;
    target.purchaseAuditTv8 = null;
    target.record_list = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    ccwbCommonTitleBarLayoutLeftView.setOnClickListener(null);
    ccwbCommonTitleBarLayoutLeftView = null;
    purchaseAuditBtn1View.setOnClickListener(null);
    purchaseAuditBtn1View = null;
    purchaseAuditBtn2View.setOnClickListener(null);
    purchaseAuditBtn2View = null;

    this.target = null;
  }
}
