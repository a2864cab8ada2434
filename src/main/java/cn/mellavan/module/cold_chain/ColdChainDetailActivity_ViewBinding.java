/*
 * Fills the activity's view fields from its inflated layout and sends taps on four views (the
 * three "more" links and the submit button) to the activity's single onViewClicked method. The
 * constructor looks up each id in source, checks its type and stores it on the target, and it also
 * keeps the four clickable views in this object's own fields. unbind then clears every target
 * field, detaches the four listeners and drops the target, and may run only once per binding.
 */
package cn.mellavan.module.cold_chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.scbiz.app.ui.R;

/**
 * T lets the same fields and onViewClicked be reached on any subclass of the activity.
 */
public class ColdChainDetailActivity_ViewBinding<T extends ColdChainDetailActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind uses it as its "already cleared" flag.
   */
  protected T target;

  /**
   * Holds the enter_info_more view so unbind can take its listener off; the three view fields
   * below do the same for food_info_more, purchase_info_more and submit_btn.
   */
  private View view2131755376;

  private View view2131755386;

  private View view2131755392;

  private View view2131755412;

  @UiThread
  public ColdChainDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.include_back, "field 'includeBack'", LinearLayout.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.pinch = Utils.findRequiredViewAsType(source, R.id.pinch, "field 'pinch'", PinchImageView.class);
    // Looked up untyped first because the same view is needed both as the typed field and as the
    // listener owner; the description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.enter_info_more, "field 'enterInfoMore' and method 'onViewClicked'");
    target.enterInfoMore = Utils.castView(view, R.id.enter_info_more, "field 'enterInfoMore'", TextView.class);
    view2131755376 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier one is still
    // pending on the main thread, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the tapped view, so the handler can tell
        // them apart only by that view, such as by its id.
        target.onViewClicked(p0);
      }
    });
    target.coldchainName = Utils.findRequiredViewAsType(source, R.id.coldchain_name, "field 'coldchainName'", TextView.class);
    target.coldchainTxm = Utils.findRequiredViewAsType(source, R.id.coldchain_txm, "field 'coldchainTxm'", TextView.class);
    target.coldchainJinhuoDate = Utils.findRequiredViewAsType(source, R.id.coldchain_jinhuo_date, "field 'coldchainJinhuoDate'", TextView.class);
    target.coldchainJinhuoNums = Utils.findRequiredViewAsType(source, R.id.coldchain_jinhuo_nums, "field 'coldchainJinhuoNums'", TextView.class);
    target.coldchainProductDate = Utils.findRequiredViewAsType(source, R.id.coldchain_product_date, "field 'coldchainProductDate'", TextView.class);
    target.coldchainBaozhiqi = Utils.findRequiredViewAsType(source, R.id.coldchain_baozhiqi, "field 'coldchainBaozhiqi'", TextView.class);
    target.coldchainGuige = Utils.findRequiredViewAsType(source, R.id.coldchain_guige, "field 'coldchainGuige'", TextView.class);
    target.coldchainUnit = Utils.findRequiredViewAsType(source, R.id.coldchain_unit, "field 'coldchainUnit'", TextView.class);
    target.enterInfoLayout = Utils.findRequiredViewAsType(source, R.id.enter_info_layout, "field 'enterInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.food_info_more, "field 'foodInfoMore' and method 'onViewClicked'");
    target.foodInfoMore = Utils.castView(view, R.id.food_info_more, "field 'foodInfoMore'", TextView.class);
    view2131755386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierName'", TextView.class);
    target.supplierRegno = Utils.findRequiredViewAsType(source, R.id.supplier_regno, "field 'supplierRegno'", TextView.class);
    target.supplierCharger = Utils.findRequiredViewAsType(source, R.id.supplier_charger, "field 'supplierCharger'", TextView.class);
    target.supplierPhone = Utils.findRequiredViewAsType(source, R.id.supplier_phone, "field 'supplierPhone'", TextView.class);
    target.foodInfoLayout = Utils.findRequiredViewAsType(source, R.id.food_info_layout, "field 'foodInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.purchase_info_more, "field 'purchaseInfoMore' and method 'onViewClicked'");
    target.purchaseInfoMore = Utils.castView(view, R.id.purchase_info_more, "field 'purchaseInfoMore'", TextView.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.purchaserName = Utils.findRequiredViewAsType(source, R.id.purchaser_name, "field 'purchaserName'", TextView.class);
    target.purchaseRegno = Utils.findRequiredViewAsType(source, R.id.purchase_regno, "field 'purchaseRegno'", TextView.class);
    target.purchaserCharger = Utils.findRequiredViewAsType(source, R.id.purchaser_charger, "field 'purchaserCharger'", TextView.class);
    target.purchaserPhone = Utils.findRequiredViewAsType(source, R.id.purchaser_phone, "field 'purchaserPhone'", TextView.class);
    target.purchaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.purchase_info_layout, "field 'purchaseInfoLayout'", LinearLayout.class);
    // The four photo views are bound by type only; none of them gets a listener here.
    target.photo1 = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'photo1'", PhotoView.class);
    target.photo2 = Utils.findRequiredViewAsType(source, R.id.photo2, "field 'photo2'", PhotoView.class);
    target.photo3 = Utils.findRequiredViewAsType(source, R.id.photo3, "field 'photo3'", PhotoView.class);
    target.photo4 = Utils.findRequiredViewAsType(source, R.id.photo4, "field 'photo4'", PhotoView.class);
    // submit_btn is the fourth and last view wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", LinearLayout.class);
    target.lockOrgTv = Utils.findRequiredViewAsType(source, R.id.lock_org_tv, "field 'lockOrgTv'", TextView.class);
    target.lockPersonTv = Utils.findRequiredViewAsType(source, R.id.lock_person_tv, "field 'lockPersonTv'", TextView.class);
    target.lockDateTv = Utils.findRequiredViewAsType(source, R.id.lock_date_tv, "field 'lockDateTv'", TextView.class);
    target.lockReasonTv = Utils.findRequiredViewAsType(source, R.id.lock_reason_tv, "field 'lockReasonTv'", TextView.class);
    target.lockLayout = Utils.findRequiredViewAsType(source, R.id.lock_layout, "field 'lockLayout'", LinearLayout.class);
    target.unlockPersonTv = Utils.findRequiredViewAsType(source, R.id.unlock_person_tv, "field 'unlockPersonTv'", TextView.class);
    target.unlockOrgTv = Utils.findRequiredViewAsType(source, R.id.unlock_org_tv, "field 'unlockOrgTv'", TextView.class);
    target.unlockDateTv = Utils.findRequiredViewAsType(source, R.id.unlock_date_tv, "field 'unlockDateTv'", TextView.class);
    target.unlockReasonTv = Utils.findRequiredViewAsType(source, R.id.unlock_reason_tv, "field 'unlockReasonTv'", TextView.class);
    target.unlockPictureIv = Utils.findRequiredViewAsType(source, R.id.unlock_picture_iv, "field 'unlockPictureIv'", ImageView.class);
    target.unlockLayout = Utils.findRequiredViewAsType(source, R.id.unlock_layout, "field 'unlockLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below act on one value.
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field stops the activity from referencing its views after unbind; any read of
    // these fields afterwards gives null.
    target.includeBack = null;
    target.includeTitle = null;
    target.pinch = null;
    target.enterInfoMore = null;
    target.coldchainName = null;
    target.coldchainTxm = null;
    target.coldchainJinhuoDate = null;
    target.coldchainJinhuoNums = null;
    target.coldchainProductDate = null;
    target.coldchainBaozhiqi = null;
    target.coldchainGuige = null;
    target.coldchainUnit = null;
    target.enterInfoLayout = null;
    target.foodInfoMore = null;
    target.supplierName = null;
    target.supplierRegno = null;
    target.supplierCharger = null;
    target.supplierPhone = null;
    target.foodInfoLayout = null;
    target.purchaseInfoMore = null;
    target.purchaserName = null;
    target.purchaseRegno = null;
    target.purchaserCharger = null;
    target.purchaserPhone = null;
    target.purchaseInfoLayout = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo4 = null;
    target.submitBtn = null;
    target.submitLayout = null;
    target.lockOrgTv = null;
    target.lockPersonTv = null;
    target.lockDateTv = null;
    target.lockReasonTv = null;
    target.lockLayout = null;
    target.unlockPersonTv = null;
    target.unlockOrgTv = null;
    target.unlockDateTv = null;
    target.unlockReasonTv = null;
    target.unlockPictureIv = null;
    target.unlockLayout = null;

    // The listeners capture target, so leaving them on the views would keep the activity reachable
    // from its view tree; each listener is removed and the view reference dropped.
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
    view2131755386.setOnClickListener(null);
    view2131755386 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;

    // Cleared last so the check at the top of unbind catches any later call.
    this.target = null;
  }
}
