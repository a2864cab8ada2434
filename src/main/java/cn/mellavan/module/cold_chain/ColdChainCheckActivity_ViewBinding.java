/*
 * Binds a ColdChainCheckActivity instance to its inflated layout. The constructor looks up each
 * required view under the given source, casts it and stores it in the activity's fields. It also
 * wires both buttons and the back control to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the activity's view fields and detaching the
 * listeners. It must run once, after the constructor, and a second call throws.
 */
package cn.mellavan.module.cold_chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class ColdChainCheckActivity_ViewBinding<T extends ColdChainCheckActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View button1View;

  private View button2View;

  /**
   * The back control has no field on the activity, so this is the only reference to it.
   */
  private View includeBackView;

  @UiThread
  public ColdChainCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for the three views that need a click listener as well as, for the
    // buttons, a field cast.
    View view;
    // Each required lookup throws with the quoted description if the id is absent from the layout
    // or the view has another type, so layout ids and activity fields must stay in step.
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.coldchainCheckerTv = Utils.findRequiredViewAsType(source, R.id.coldchain_checker_tv, "field 'coldchainCheckerTv'", TextView.class);
    target.coldchainOrgcodeTv = Utils.findRequiredViewAsType(source, R.id.coldchain_orgcode_tv, "field 'coldchainOrgcodeTv'", TextView.class);
    target.coldchainCheckdateTv = Utils.findRequiredViewAsType(source, R.id.coldchain_checkdate_tv, "field 'coldchainCheckdateTv'", TextView.class);
    target.coldchainCheckResultSpinner = Utils.findRequiredViewAsType(source, R.id.coldchain_check_result_spinner, "field 'coldchainCheckResultSpinner'", Spinner.class);
    target.coldchainChecktipEt = Utils.findRequiredViewAsType(source, R.id.coldchain_checktip_et, "field 'coldchainChecktipEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button1_btn, "field 'button1Btn' and method 'onViewClicked'");
    target.button1Btn = Utils.castView(view, R.id.button1_btn, "field 'button1Btn'", Button.class);
    button1View = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap runs onViewClicked once. All three controls share one handler, which must
    // tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2_btn, "field 'button2Btn' and method 'onViewClicked'");
    target.button2Btn = Utils.castView(view, R.id.button2_btn, "field 'button2Btn'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
    target.unlockPersonTv = Utils.findRequiredViewAsType(source, R.id.unlock_person_tv, "field 'unlockPersonTv'", TextView.class);
    target.unlockOrgTv = Utils.findRequiredViewAsType(source, R.id.unlock_org_tv, "field 'unlockOrgTv'", TextView.class);
    target.unlockDateTv = Utils.findRequiredViewAsType(source, R.id.unlock_date_tv, "field 'unlockDateTv'", TextView.class);
    target.unlockReasonEt = Utils.findRequiredViewAsType(source, R.id.unlock_reason_et, "field 'unlockReasonEt'", EditText.class);
    target.unlockImageview = Utils.findRequiredViewAsType(source, R.id.unlock_imageview, "field 'unlockImageview'", ImageView.class);
    target.unlockLayout = Utils.findRequiredViewAsType(source, R.id.unlock_layout, "field 'unlockLayout'", LinearLayout.class);
    // Back is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.include_back, "method 'onViewClicked'");
    includeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.includeTitle = null;
    target.coldchainCheckerTv = null;
    target.coldchainOrgcodeTv = null;
    target.coldchainCheckdateTv = null;
    target.coldchainCheckResultSpinner = null;
    target.coldchainChecktipEt = null;
    target.button1Btn = null;
    target.button2Btn = null;
    target.checkLayout = null;
    target.unlockPersonTv = null;
    target.unlockOrgTv = null;
    target.unlockDateTv = null;
    target.unlockReasonEt = null;
    target.unlockImageview = null;
    target.unlockLayout = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    includeBackView.setOnClickListener(null);
    includeBackView = null;

    // Cleared last, so any later call fails the check above.
    this.target = null;
  }
}
