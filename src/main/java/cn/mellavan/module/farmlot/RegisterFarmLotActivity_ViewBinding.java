/*
 * Connects the farm lot registration screen's views to fields of the activity and routes clicks on
 * five views to its onClick. The constructor looks up each view by id under source, checks its
 * type, and stores it in the matching target field. Clickable views are also kept in the view
 * fields of this class so unbind can detach their listeners. Construct once after the layout
 * exists and call unbind once; a second unbind throws.
 */
package cn.mellavan.module.farmlot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class RegisterFarmLotActivity_ViewBinding<T extends RegisterFarmLotActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the licence image view so unbind can remove its click listener; each of the following
   * view fields does the same for one clickable view.
   */
  private View view2131755972;

  private View view2131755657;

  private View view2131755662;

  private View view2131755977;

  private View view2131755729;

  @UiThread
  public RegisterFarmLotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error reported when the id is missing or the
    // view has a different type.
    target.mCcwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'mCcwbCommonTitleBarTvTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.registerNestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.label_tv3 = Utils.findRequiredViewAsType(source, R.id.label_tv3, "field 'label_tv3'", TextView.class);
    target.label_tv5 = Utils.findRequiredViewAsType(source, R.id.label_tv5, "field 'label_tv5'", TextView.class);
    target.farm_have_license_radio_group = Utils.findRequiredViewAsType(source, R.id.farm_have_license_radio_group, "field 'farm_have_license_radio_group'", RadioGroup.class);
    target.farm_have_license_radio = Utils.findRequiredViewAsType(source, R.id.farm_have_license_radio, "field 'farm_have_license_radio'", RadioButton.class);
    target.farm_no_license_radio = Utils.findRequiredViewAsType(source, R.id.farm_no_license_radio, "field 'farm_no_license_radio'", RadioButton.class);
    target.spinner_license_type = Utils.findRequiredViewAsType(source, R.id.spinner_license_type, "field 'spinner_license_type'", Spinner.class);
    // The view is fetched untyped first because it is needed both as a typed field and as the host
    // of a click listener.
    view = Utils.findRequiredView(source, R.id.iv_farm_lot_licence, "field 'iv_farm_lot_licence' and method 'onClick'");
    target.iv_farm_lot_licence = Utils.castView(view, R.id.iv_farm_lot_licence, "field 'iv_farm_lot_licence'", ImageView.class);
    view2131755972 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view forwards to this same onClick, so the activity must tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    target.et_license_num = Utils.findRequiredViewAsType(source, R.id.et_license_num, "field 'et_license_num'", EditText.class);
    target.et_enterprise_name = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'et_enterprise_name'", EditText.class);
    target.et_farm_lot_name = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_name, "field 'et_farm_lot_name'", EditText.class);
    target.et_farm_lot_opener = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_opener, "field 'et_farm_lot_opener'", EditText.class);
    target.et_farm_lot_opener_phone = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_opener_phone, "field 'et_farm_lot_opener_phone'", EditText.class);
    target.et_farm_lot_fzr_name = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_fzr_name, "field 'et_farm_lot_fzr_name'", EditText.class);
    target.et_farm_lot_fzr_phone = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_fzr_phone, "field 'et_farm_lot_fzr_phone'", EditText.class);
    target.et_farm_lot_address = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_address, "field 'et_farm_lot_address'", EditText.class);
    target.et_farm_lot_address_detail = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_address_detail, "field 'et_farm_lot_address_detail'", EditText.class);
    target.tv_farm_lot_open_time = Utils.findRequiredViewAsType(source, R.id.tv_farm_lot_open_time, "field 'tv_farm_lot_open_time'", TextView.class);
    target.et_farm_lot_long_term_num = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_long_term_num, "field 'et_farm_lot_long_term_num'", EditText.class);
    target.et_farm_lot_seasonal_num = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_seasonal_num, "field 'et_farm_lot_seasonal_num'", EditText.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    target.et_register_password2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'et_register_password2'", EditText.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    // Despite its field name, the view with id tv_location must be an ImageView in the layout, or
    // the cast check fails.
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", ImageView.class);
    view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.spinner_register_status = Utils.findRequiredViewAsType(source, R.id.spinner_register_status, "field 'spinner_register_status'", Spinner.class);
    target.spinner_operation_status = Utils.findRequiredViewAsType(source, R.id.spinner_operation_status, "field 'spinner_operation_status'", Spinner.class);
    target.spinner_farm_lot_type = Utils.findRequiredViewAsType(source, R.id.spinner_farm_lot_type, "field 'spinner_farm_lot_type'", Spinner.class);
    target.et_farm_lot_sales_other = Utils.findRequiredViewAsType(source, R.id.et_farm_lot_sales_other, "field 'et_farm_lot_sales_other'", EditText.class);
    // The view with id farm_lot_sales_type_checkbox is bound as a RecyclerView field, not as a
    // checkbox.
    target.recyclerViewSalesType = Utils.findRequiredViewAsType(source, R.id.farm_lot_sales_type_checkbox, "field 'recyclerViewSalesType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_regulator, "field 'tvRegulator' and method 'onClick'");
    target.tvRegulator = Utils.castView(view, R.id.tv_regulator, "field 'tvRegulator'", TextView.class);
    view2131755662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_address, "field 'tvOperationAddress' and method 'onClick'");
    target.tvOperationAddress = Utils.castView(view, R.id.tv_operation_address, "field 'tvOperationAddress'", TextView.class);
    view2131755977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no field on the activity; only its click is wired, and it is kept solely so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_register_gs, "method 'onClick'");
    view2131755729 = view;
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
    // Fails fast on a second call, when the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from keeping references to its views after unbinding.
    target.mCcwbCommonTitleBarTvTitle = null;
    target.nestedScrollView = null;
    target.label_tv3 = null;
    target.label_tv5 = null;
    target.farm_have_license_radio_group = null;
    target.farm_have_license_radio = null;
    target.farm_no_license_radio = null;
    target.spinner_license_type = null;
    target.iv_farm_lot_licence = null;
    target.et_license_num = null;
    target.et_enterprise_name = null;
    target.et_farm_lot_name = null;
    target.et_farm_lot_opener = null;
    target.et_farm_lot_opener_phone = null;
    target.et_farm_lot_fzr_name = null;
    target.et_farm_lot_fzr_phone = null;
    target.et_farm_lot_address = null;
    target.et_farm_lot_address_detail = null;
    target.tv_farm_lot_open_time = null;
    target.et_farm_lot_long_term_num = null;
    target.et_farm_lot_seasonal_num = null;
    target.et_register_phone = null;
    target.et_register_password = null;
    target.et_register_password2 = null;
    target.tvLongitude = null;
    target.tvLocation = null;
    target.tvLatitude = null;
    target.spinner_register_status = null;
    target.spinner_operation_status = null;
    target.spinner_farm_lot_type = null;
    target.et_farm_lot_sales_other = null;
    target.recyclerViewSalesType = null;
    target.tvRegulator = null;
    target.tvOperationAddress = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // target.
    view2131755972.setOnClickListener(null);
    view2131755972 = null;
    view2131755657.setOnClickListener(null);
    view2131755657 = null;
    view2131755662.setOnClickListener(null);
    view2131755662 = null;
    view2131755977.setOnClickListener(null);
    view2131755977 = null;
    view2131755729.setOnClickListener(null);
    view2131755729 = null;

    // Cleared last, so the null check above catches any later unbind call.
    this.target = null;
  }
}
