/*
 * Binds the views of NX_FXSRecordActivity's layout to that activity's fields through Butter Knife
 * and sends clicks on the toolbar's right button to its onViewClicked method. The constructor
 * looks up each id under the given source view and must run before the fields are used. unbind
 * undoes this once: it nulls every field it set and detaches the one listener it added.
 */
package cn.mellavan.ningxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class NX_FXSRecordActivity_ViewBinding<T extends NX_FXSRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can still reach the button to detach its listener after the matching target
   * field has been nulled.
   */
  private View toolbarRightBtnView;

  @UiThread
  public NX_FXSRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped and
    // cast separately. A missing id throws, and the message includes this description.
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn' and method 'onViewClicked'");
    target.toolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    toolbarRightBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the next frame, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foodScScsRecordEdt1 = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_edt_1, "field 'foodScScsRecordEdt1'", EditText.class);
    target.foodScScsRecordEdt2 = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_edt_2, "field 'foodScScsRecordEdt2'", EditText.class);
    target.foodScScsRecordEdt3 = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_edt_3, "field 'foodScScsRecordEdt3'", EditText.class);
    target.foodScScsRecordEdt4 = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_edt_4, "field 'foodScScsRecordEdt4'", EditText.class);
    target.foodScScsRecordEdt5 = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_edt_5, "field 'foodScScsRecordEdt5'", EditText.class);
    target.foodScScsRecordEdt6 = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_edt_6, "field 'foodScScsRecordEdt6'", EditText.class);
    target.foodScScsRecordBtnAdd = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_btn_add, "field 'foodScScsRecordBtnAdd'", MaterialRippleLayout.class);
    target.tv_btn_get_code = Utils.findRequiredViewAsType(source, R.id.tv_btn_get_code, "field 'tv_btn_get_code'", TextView.class);
    target.tv_btn_code_ocr = Utils.findRequiredViewAsType(source, R.id.tv_btn_code_ocr, "field 'tv_btn_code_ocr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodScScsRecordEdt1 = null;
    target.foodScScsRecordEdt2 = null;
    target.foodScScsRecordEdt3 = null;
    target.foodScScsRecordEdt4 = null;
    target.foodScScsRecordEdt5 = null;
    target.foodScScsRecordEdt6 = null;
    target.foodScScsRecordBtnAdd = null;
    target.tv_btn_get_code = null;
    target.tv_btn_code_ocr = null;

    // The anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the view.
    toolbarRightBtnView.setOnClickListener(null);
    toolbarRightBtnView = null;

    this.target = null;
  }
}
