/*
 * Binds the views of the phone-entry screen into a VideoAddPhoneActivity and releases them. The
 * constructor resolves each required view by id under the source view, casts it to the field's
 * type and assigns it. It also attaches a debounced click listener to the title bar's left layout
 * that calls target.onClick. unbind nulls the same fields, detaches that listener and clears the
 * target, so a second unbind throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class VideoAddPhoneActivity_ViewBinding<T extends VideoAddPhoneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the clicked view so unbind can detach its listener.
   */
  private View view2131756216;

  @UiThread
  public VideoAddPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a View first because it is both stored in a field and used as a click source.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // The debounce means a rapid double tap on the back area calls onClick, and so finish, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.videoAddPhoneEdt1 = Utils.findRequiredViewAsType(source, R.id.video_add_phone_edt1, "field 'videoAddPhoneEdt1'", EditText.class);
    target.videoAddPhoneEdt2 = Utils.findRequiredViewAsType(source, R.id.video_add_phone_edt2, "field 'videoAddPhoneEdt2'", EditText.class);
    target.videoAddPhoneEdt3 = Utils.findRequiredViewAsType(source, R.id.video_add_phone_edt3, "field 'videoAddPhoneEdt3'", EditText.class);
    target.videoAddPhoneEdt4 = Utils.findRequiredViewAsType(source, R.id.video_add_phone_edt4, "field 'videoAddPhoneEdt4'", EditText.class);
    target.videoAddPhoneBtnSettings = Utils.findRequiredViewAsType(source, R.id.video_add_phone_btn_settings, "field 'videoAddPhoneBtnSettings'", MaterialRippleLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.videoAddPhoneEdt1 = null;
    target.videoAddPhoneEdt2 = null;
    target.videoAddPhoneEdt3 = null;
    target.videoAddPhoneEdt4 = null;
    target.videoAddPhoneBtnSettings = null;

    // Detaching prevents the listener's captured target from outliving the binding.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;

    this.target = null;
  }
}
