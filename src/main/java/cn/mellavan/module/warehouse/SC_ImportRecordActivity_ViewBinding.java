/*
 * Connects the views of an import-record layout to fields of SC_ImportRecordActivity, and later
 * releases them. The constructor looks up 28 views by resource id under the given root. It casts
 * each one to TextView or EditText and stores it in the matching target field. unbind sets every
 * one of those fields back to null and then drops the target. The constructor must run before the
 * activity reads these fields, and unbind may run only once for each binding.
 */
package cn.mellavan.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Generic over T so that a subclass of the activity can be bound by the same code. The bound on T
 * lets the constructor assign the activity's view fields directly, so those fields must not be
 * private.
 */
public class SC_ImportRecordActivity_ViewBinding<T extends SC_ImportRecordActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Call this on the UI thread after the layout has been inflated under source. A missing id, or a
   * widget of the wrong class, throws an exception whose message includes the quoted field
   * description, so the failing entry can be found.
   */
  @UiThread
  public SC_ImportRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required, so a null is never stored. Code that reads these fields after
    // construction does not need to check them for null.
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.food_inflow_record_bb_code = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_bb_code, "field 'food_inflow_record_bb_code'", TextView.class);
    target.food_inflow_record_car_number = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_car_number, "field 'food_inflow_record_car_number'", TextView.class);
    // The class passed here must match the widget in the layout. If a layout element changes
    // between EditText and TextView, this argument and the activity field must change together, or
    // binding fails at runtime.
    target.food_inflow_record_car_type = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_car_type, "field 'food_inflow_record_car_type'", EditText.class);
    target.food_inflow_record_car_weight = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_car_weight, "field 'food_inflow_record_car_weight'", EditText.class);
    target.food_inflow_record_car_total = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_car_total, "field 'food_inflow_record_car_total'", EditText.class);
    target.food_inflow_record_car_count = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_car_count, "field 'food_inflow_record_car_count'", EditText.class);
    target.food_inflow_record_cyqy_driver = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver, "field 'food_inflow_record_cyqy_driver'", EditText.class);
    target.food_inflow_record_cyqy_driver_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver_phone, "field 'food_inflow_record_cyqy_driver_phone'", EditText.class);
    target.food_inflow_record_cyqy_driver_id = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver_id, "field 'food_inflow_record_cyqy_driver_id'", EditText.class);
    target.food_inflow_record_owner = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_owner, "field 'food_inflow_record_owner'", EditText.class);
    target.food_inflow_record_owner_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_owner_phone, "field 'food_inflow_record_owner_phone'", EditText.class);
    target.food_inflow_record_owner_id = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_owner_id, "field 'food_inflow_record_owner_id'", EditText.class);
    target.food_inflow_record_code = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_code, "field 'food_inflow_record_code'", TextView.class);
    // This view is only stored. This binding attaches no click listener to it, unlike the same id
    // in the warehouse record binding.
    target.tv_btn_check = Utils.findRequiredViewAsType(source, R.id.tv_btn_check, "field 'tv_btn_check'", TextView.class);
    target.food_inflow_record_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_name, "field 'food_inflow_record_name'", TextView.class);
    target.food_inflow_record_weight = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_weight, "field 'food_inflow_record_weight'", EditText.class);
    target.food_inflow_record_gui = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_gui, "field 'food_inflow_record_gui'", EditText.class);
    target.food_inflow_record_bz = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_bz, "field 'food_inflow_record_bz'", EditText.class);
    target.food_inflow_record_number = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_number, "field 'food_inflow_record_number'", EditText.class);
    target.food_inflow_record_real_number = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_real_number, "field 'food_inflow_record_real_number'", EditText.class);
    target.food_inflow_record_reamrk_from = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_reamrk_from, "field 'food_inflow_record_reamrk_from'", EditText.class);
    target.food_inflow_record_company_from = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_company_from, "field 'food_inflow_record_company_from'", EditText.class);
    target.food_inflow_record_company_addr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_company_addr, "field 'food_inflow_record_company_addr'", EditText.class);
    target.food_inflow_record_shr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_shr, "field 'food_inflow_record_shr'", EditText.class);
    target.food_inflow_record_ghs_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ghs_name, "field 'food_inflow_record_ghs_name'", TextView.class);
    target.food_inflow_record_fhr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_fhr, "field 'food_inflow_record_fhr'", TextView.class);
    target.food_inflow_record_zl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_zl, "field 'food_inflow_record_zl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the null check. A second call then throws instead
    // of writing nulls into a binding that has already been cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the view hierarchy be garbage-collected even if the activity object
    // lives on. Any of these fields read after unbind is null.
    target.ccwb_common_title_bar_tv_title = null;
    target.food_inflow_record_bb_code = null;
    target.food_inflow_record_car_number = null;
    target.food_inflow_record_car_type = null;
    target.food_inflow_record_car_weight = null;
    target.food_inflow_record_car_total = null;
    target.food_inflow_record_car_count = null;
    target.food_inflow_record_cyqy_driver = null;
    target.food_inflow_record_cyqy_driver_phone = null;
    target.food_inflow_record_cyqy_driver_id = null;
    target.food_inflow_record_owner = null;
    target.food_inflow_record_owner_phone = null;
    target.food_inflow_record_owner_id = null;
    target.food_inflow_record_code = null;
    target.tv_btn_check = null;
    target.food_inflow_record_name = null;
    target.food_inflow_record_weight = null;
    target.food_inflow_record_gui = null;
    target.food_inflow_record_bz = null;
    target.food_inflow_record_number = null;
    target.food_inflow_record_real_number = null;
    target.food_inflow_record_reamrk_from = null;
    target.food_inflow_record_company_from = null;
    target.food_inflow_record_company_addr = null;
    target.food_inflow_record_shr = null;
    target.food_inflow_record_ghs_name = null;
    target.food_inflow_record_fhr = null;
    target.food_inflow_record_zl = null;

    // Dropping the target releases this binding's hold on the activity. It also makes the check
    // above reject any repeated call.
    this.target = null;
  }
}
