/*
 * Connects LT_ColdchainInflowRecordActivity to its layout. The constructor finds each view by id
 * under a root view, stores most of them in the activity's fields, and sends clicks on twelve of
 * those views to the activity's single onClick(View). unbind() undoes this once, clearing every
 * field the constructor set and detaching every listener; a second call throws. The clickable
 * views are also held in private fields here so their listeners can be removed, and that includes
 * the scan view, which has no field on the activity.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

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

import com.balysv.materialripple.MaterialRippleLayout;

public class LT_ColdchainInflowRecordActivity_ViewBinding<T extends LT_ColdchainInflowRecordActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and the end of unbind nulls it, which makes
   * a repeated unbind throw.
   */
  protected T target;

  /**
   * This field and the eleven below hold each view given a click listener, so unbind can detach
   * it; every one must be non-null when unbind runs.
   */
  private View foodInflowRecordCodeView;

  private View tvBtnCheckView;

  private View foodInflowRecordBzzlView;

  private View foodInflowRecordLylkView;

  private View foodInflowRecordLrlkView;

  private View foodInflowRecordLrrqView;

  private View foodInflowRecordProvinceView;

  private View foodInflowRecordLrlxView;

  private View foodInflowRecordDateView;

  private View foodInflowRecordPortView;

  private View tvBtnCheckJyzmView;

  /**
   * The scan view is bound only for its click, so this field is the sole reference unbind has to
   * it.
   */
  private View foodInflowRecordDhScanView;

  /**
   * Must run on the main thread, with source being a root that holds every id below. Each lookup
   * is required, so a missing id or wrong widget class throws IllegalStateException with the
   * quoted description. Fields bound before the failing lookup remain set on the activity, and the
   * later ones are left unset.
   */
  @UiThread
  public LT_ColdchainInflowRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // food_inflow_record_code is cast to EditText yet also gets a click listener, so taps on it
    // reach onClick. The same pattern is used for bzzl and lylk further down.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_code, "field 'food_inflow_record_code' and method 'onClick'");
    target.food_inflow_record_code = Utils.castView(view, R.id.food_inflow_record_code, "field 'food_inflow_record_code'", EditText.class);
    foodInflowRecordCodeView = view;
    // All listeners forward to the same onClick, which has to branch on p0's id. The debouncing
    // base class ignores a click that comes before the main thread re-enables clicks after the
    // last one, and that gate is shared across listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one only fill an activity field and attach no listener, so unbind
    // just nulls them.
    target.food_inflow_record_code_img = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_code_img, "field 'food_inflow_record_code_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_check, "field 'tv_btn_check' and method 'onClick'");
    target.tv_btn_check = Utils.castView(view, R.id.tv_btn_check, "field 'tv_btn_check'", TextView.class);
    tvBtnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_name, "field 'food_inflow_record_name'", TextView.class);
    target.food_inflow_record_dh = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_dh, "field 'food_inflow_record_dh'", EditText.class);
    target.food_inflow_record_shr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_shr, "field 'food_inflow_record_shr'", EditText.class);
    target.food_inflow_record_fhr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_fhr, "field 'food_inflow_record_fhr'", EditText.class);
    target.food_inflow_record_ycg = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ycg, "field 'food_inflow_record_ycg'", TextView.class);
    target.food_inflow_record_zl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_zl, "field 'food_inflow_record_zl'", EditText.class);
    target.food_inflow_record_pc = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_pc, "field 'food_inflow_record_pc'", EditText.class);
    target.food_inflow_record_lrzl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_lrzl, "field 'food_inflow_record_lrzl'", EditText.class);
    target.food_inflow_record_lrqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_lrqy, "field 'food_inflow_record_lrqy'", EditText.class);
    target.food_inflow_record_lyqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_lyqy, "field 'food_inflow_record_lyqy'", TextView.class);
    target.food_inflow_record_lyqy_img = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_lyqy_img, "field 'food_inflow_record_lyqy_img'", ImageView.class);
    target.food_inflow_record_lrlkqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_lrlkqy, "field 'food_inflow_record_lrlkqy'", EditText.class);
    target.food_inflow_record_lylkqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_lylkqy, "field 'food_inflow_record_lylkqy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.food_inflow_record_bzzl, "field 'food_inflow_record_bzzl' and method 'onClick'");
    // The cast to EditText means that a layout placing any other widget class under this id throws
    // here.
    target.food_inflow_record_bzzl = Utils.castView(view, R.id.food_inflow_record_bzzl, "field 'food_inflow_record_bzzl'", EditText.class);
    foodInflowRecordBzzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_lylk, "field 'food_inflow_record_lylk' and method 'onClick'");
    target.food_inflow_record_lylk = Utils.castView(view, R.id.food_inflow_record_lylk, "field 'food_inflow_record_lylk'", EditText.class);
    foodInflowRecordLylkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_lrlk, "field 'food_inflow_record_lrlk' and method 'onClick'");
    // Unlike food_inflow_record_lylk just above, this view is cast to TextView, so the layout must
    // provide a TextView or one of its subclasses for this id.
    target.food_inflow_record_lrlk = Utils.castView(view, R.id.food_inflow_record_lrlk, "field 'food_inflow_record_lrlk'", TextView.class);
    foodInflowRecordLrlkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_lrrq, "field 'food_inflow_record_lrrq' and method 'onClick'");
    target.food_inflow_record_lrrq = Utils.castView(view, R.id.food_inflow_record_lrrq, "field 'food_inflow_record_lrrq'", TextView.class);
    foodInflowRecordLrrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_province, "field 'food_inflow_record_province' and method 'onClick'");
    target.food_inflow_record_province = Utils.castView(view, R.id.food_inflow_record_province, "field 'food_inflow_record_province'", TextView.class);
    foodInflowRecordProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_lrlx, "field 'food_inflow_record_lrlx' and method 'onClick'");
    target.food_inflow_record_lrlx = Utils.castView(view, R.id.food_inflow_record_lrlx, "field 'food_inflow_record_lrlx'", TextView.class);
    foodInflowRecordLrlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_date, "field 'food_inflow_record_date' and method 'onClick'");
    target.food_inflow_record_date = Utils.castView(view, R.id.food_inflow_record_date, "field 'food_inflow_record_date'", TextView.class);
    foodInflowRecordDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_port, "field 'food_inflow_record_port' and method 'onClick'");
    target.food_inflow_record_port = Utils.castView(view, R.id.food_inflow_record_port, "field 'food_inflow_record_port'", TextView.class);
    foodInflowRecordPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_province_tv = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_province_tv, "field 'food_inflow_record_province_tv'", TextView.class);
    // The shared title-bar id is looked up under this screen's root, so the layout has to include
    // that title bar.
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.food_inflow_record_jzx = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_jzx, "field 'food_inflow_record_jzx'", TextView.class);
    // The commit view is bound as a MaterialRippleLayout, and this class attaches no listener to
    // it.
    target.food_inflow_record_commit = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_commit, "field 'food_inflow_record_commit'", MaterialRippleLayout.class);
    // Bound both as a field and as a click target, just like tv_btn_check near the top.
    view = Utils.findRequiredView(source, R.id.tv_btn_check_jyzm, "field 'tv_btn_check_jyzm' and method 'onClick'");
    target.tv_btn_check_jyzm = Utils.castView(view, R.id.tv_btn_check_jyzm, "field 'tv_btn_check_jyzm'", TextView.class);
    tvBtnCheckJyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These type labels and layouts are bound for the activity's use only; unbind nulls them like
    // the other plain fields.
    target.food_sc_shangp_record_tv_type = Utils.findRequiredViewAsType(source, R.id.food_sc_shangp_record_tv_type, "field 'food_sc_shangp_record_tv_type'", TextView.class);
    target.food_sc_shangp_record_tv_type_2 = Utils.findRequiredViewAsType(source, R.id.food_sc_shangp_record_tv_type_2, "field 'food_sc_shangp_record_tv_type_2'", TextView.class);
    target.food_sc_shangp_record_layout = Utils.findRequiredViewAsType(source, R.id.food_sc_shangp_record_layout, "field 'food_sc_shangp_record_layout'", LinearLayout.class);
    target.lt_sp_shangplx_layout_2 = Utils.findRequiredViewAsType(source, R.id.lt_sp_shangplx_layout_2, "field 'lt_sp_shangplx_layout_2'", LinearLayout.class);
    // Only a listener is bound for this id, so the quoted text names just the method.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_dh_scan, "method 'onClick'");
    foodInflowRecordDhScanView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list clears exactly the fields the constructor set. A field added to the constructor
    // needs a matching line here, or the activity keeps that view after unbind.
    target.food_inflow_record_code = null;
    target.food_inflow_record_code_img = null;
    target.tv_btn_check = null;
    target.food_inflow_record_name = null;
    target.food_inflow_record_dh = null;
    target.food_inflow_record_shr = null;
    target.food_inflow_record_fhr = null;
    target.food_inflow_record_ycg = null;
    target.food_inflow_record_zl = null;
    target.food_inflow_record_pc = null;
    target.food_inflow_record_lrzl = null;
    target.food_inflow_record_lrqy = null;
    target.food_inflow_record_lyqy = null;
    target.food_inflow_record_lyqy_img = null;
    target.food_inflow_record_lrlkqy = null;
    target.food_inflow_record_lylkqy = null;
    target.food_inflow_record_bzzl = null;
    target.food_inflow_record_lylk = null;
    target.food_inflow_record_lrlk = null;
    target.food_inflow_record_lrrq = null;
    target.food_inflow_record_province = null;
    target.food_inflow_record_lrlx = null;
    target.food_inflow_record_date = null;
    target.food_inflow_record_port = null;
    target.food_inflow_record_province_tv = null;
    target.ccwb_common_title_bar_tv_title = null;
    target.food_inflow_record_jzx = null;
    target.food_inflow_record_commit = null;
    target.tv_btn_check_jyzm = null;
    target.food_sc_shangp_record_tv_type = null;
    target.food_sc_shangp_record_tv_type_2 = null;
    target.food_sc_shangp_record_layout = null;
    target.lt_sp_shangplx_layout_2 = null;

    // Each listener is removed before its field is nulled. Removing it drops the anonymous
    // listener and, with it, the reference it captured to the activity.
    foodInflowRecordCodeView.setOnClickListener(null);
    foodInflowRecordCodeView = null;
    tvBtnCheckView.setOnClickListener(null);
    tvBtnCheckView = null;
    foodInflowRecordBzzlView.setOnClickListener(null);
    foodInflowRecordBzzlView = null;
    foodInflowRecordLylkView.setOnClickListener(null);
    foodInflowRecordLylkView = null;
    foodInflowRecordLrlkView.setOnClickListener(null);
    foodInflowRecordLrlkView = null;
    foodInflowRecordLrrqView.setOnClickListener(null);
    foodInflowRecordLrrqView = null;
    foodInflowRecordProvinceView.setOnClickListener(null);
    foodInflowRecordProvinceView = null;
    foodInflowRecordLrlxView.setOnClickListener(null);
    foodInflowRecordLrlxView = null;
    foodInflowRecordDateView.setOnClickListener(null);
    foodInflowRecordDateView = null;
    foodInflowRecordPortView.setOnClickListener(null);
    foodInflowRecordPortView = null;
    tvBtnCheckJyzmView.setOnClickListener(null);
    tvBtnCheckJyzmView = null;
    foodInflowRecordDhScanView.setOnClickListener(null);
    foodInflowRecordDhScanView = null;

    // Cleared last, so that the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
