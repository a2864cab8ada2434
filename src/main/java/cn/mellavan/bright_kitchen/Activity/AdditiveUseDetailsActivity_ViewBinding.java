/*
 * Connects AdditiveUseDetailsActivity to its layout. The constructor finds each view by id under
 * source and casts it into the matching activity field. For the four views whose description names
 * method 'onClick', it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * Those four views are kept in fields so that unbind can remove their listeners. unbind clears
 * every field it set and the target, and a second call throws.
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

public class AdditiveUseDetailsActivity_ViewBinding<T extends AdditiveUseDetailsActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;
  
  /**
   * Clickable views held only so that unbind can remove their listeners.
   */
  private View view2131756216;
  
  private View view2131755307;
  
  private View view2131755319;
  
  private View view2131755324;
  
  @UiThread
  public AdditiveUseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;
    
    View view;
    // The description string names the field and method and appears in the error raised when the
    // view cannot be found or cast.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    this.view2131756216 = view;
    // Forwards the clicked view to target.onClick, whose switch on the view id picks the action;
    // the debouncing base class suppresses a second click that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // Views without click handling are looked up and cast in one call and are not kept here.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.additiveuseIv1 = Utils.findRequiredViewAsType(source, R.id.additiveuse_iv1, "field 'additiveuseIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.additiveuse_tv1, "field 'additiveuseTv1' and method 'onClick'");
    target.additiveuseTv1 = Utils.castView(view, R.id.additiveuse_tv1, "field 'additiveuseTv1'", TextView.class);
    this.view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.additiveuseEdt1 = Utils.findRequiredViewAsType(source, R.id.additiveuse_edt1, "field 'additiveuseEdt1'", EditText.class);
    target.additiveuseEdt2 = Utils.findRequiredViewAsType(source, R.id.additiveuse_edt2, "field 'additiveuseEdt2'", EditText.class);
    target.additiveuseTv2 = Utils.findRequiredViewAsType(source, R.id.additiveuse_tv2, "field 'additiveuseTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.additiveuse_iv3, "field 'additiveuseIv3' and method 'onClick'");
    target.additiveuseIv3 = Utils.castView(view, R.id.additiveuse_iv3, "field 'additiveuseIv3'", ImageView.class);
    this.view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.additiveuseTv3 = Utils.findRequiredViewAsType(source, R.id.additiveuse_tv3, "field 'additiveuseTv3'", TextView.class);
    target.additiveuseEdt3 = Utils.findRequiredViewAsType(source, R.id.additiveuse_edt3, "field 'additiveuseEdt3'", EditText.class);
    target.additiveuseEdt4 = Utils.findRequiredViewAsType(source, R.id.additiveuse_edt4, "field 'additiveuseEdt4'", EditText.class);
    target.additiveuseEdt5 = Utils.findRequiredViewAsType(source, R.id.additiveuse_edt5, "field 'additiveuseEdt5'", EditText.class);
    target.additiveuseEdt6 = Utils.findRequiredViewAsType(source, R.id.additiveuse_edt6, "field 'additiveuseEdt6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.additiveuse_submit, "field 'additiveuseSubmit' and method 'onClick'");
    target.additiveuseSubmit = Utils.castView(view, R.id.additiveuse_submit, "field 'additiveuseSubmit'", TextView.class);
    this.view2131755324 = view;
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
    // Nulling the fields means the activity no longer holds the views once the binding is
    // released.
    if (target != null) {
      target.ccwbCommonTitleBarLayoutLeft = null;
      target.ccwbCommonTitleBarTvTitle = null;
      target.additiveuseIv1 = null;
      target.additiveuseTv1 = null;
      target.additiveuseEdt1 = null;
      target.additiveuseEdt2 = null;
      target.additiveuseTv2 = null;
      target.additiveuseIv3 = null;
      target.additiveuseTv3 = null;
      target.additiveuseEdt3 = null;
      target.additiveuseEdt4 = null;
      target.additiveuseEdt5 = null;
      target.additiveuseEdt6 = null;
      target.additiveuseSubmit = null;
      // Listeners are removed before the view references are dropped, so the views can no longer
      // call back into the target.
      this.view2131756216.setOnClickListener(null);
      this.view2131756216 = null;
      this.view2131755307.setOnClickListener(null);
      this.view2131755307 = null;
      this.view2131755319.setOnClickListener(null);
      this.view2131755319 = null;
      this.view2131755324.setOnClickListener(null);
      this.view2131755324 = null;
      // Clearing target marks the binding as released, so a later unbind reaches the throw below.
      this.target = null;
      return;
    } 
    // Reached only when unbind runs again after target was already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
