/*
 * Shows one inbound order read-only. initView sets the title from the extra and hides the check
 * button. It then copies the bean extra's vehicle, driver, owner, goods and supplier values into
 * the form and disables every input. Nothing is sent back from this screen. Without a bean, the
 * method stops after hiding the button, leaving an empty form whose inputs stay enabled.
 */
package cn.mellavan.module.warehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.common.entity.ReportingEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Inbound order of the supervised warehouse (入库单), read-only. Extras: title, type (2, 6 or 7) and
 * bean, the ReportingEntity.Reporting of the row whose fields fill the form.
 */
public class SC_ImportRecordActivity extends BaseActivity {

    /**
     * All views are ButterKnife bindings by id. The EditTexts are disabled once filled, and the
     * TextViews only display.
     */
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.food_inflow_record_bb_code)
    TextView food_inflow_record_bb_code;
    @BindView(R.id.food_inflow_record_car_number)
    TextView food_inflow_record_car_number;
    @BindView(R.id.food_inflow_record_car_type)
    EditText food_inflow_record_car_type;
    @BindView(R.id.food_inflow_record_car_weight)
    EditText food_inflow_record_car_weight;
    @BindView(R.id.food_inflow_record_car_total)
    EditText food_inflow_record_car_total;
    @BindView(R.id.food_inflow_record_car_count)
    EditText food_inflow_record_car_count;
    @BindView(R.id.food_inflow_record_cyqy_driver)
    EditText food_inflow_record_cyqy_driver;
    @BindView(R.id.food_inflow_record_cyqy_driver_phone)
    EditText food_inflow_record_cyqy_driver_phone;
    @BindView(R.id.food_inflow_record_cyqy_driver_id)
    EditText food_inflow_record_cyqy_driver_id;
    @BindView(R.id.food_inflow_record_owner)
    EditText food_inflow_record_owner;
    @BindView(R.id.food_inflow_record_owner_phone)
    EditText food_inflow_record_owner_phone;
    @BindView(R.id.food_inflow_record_owner_id)
    EditText food_inflow_record_owner_id;
    @BindView(R.id.food_inflow_record_code)
    TextView food_inflow_record_code;
    @BindView(R.id.tv_btn_check)
    TextView tv_btn_check;
    @BindView(R.id.food_inflow_record_name)
    TextView food_inflow_record_name;
    @BindView(R.id.food_inflow_record_weight)
    EditText food_inflow_record_weight;
    @BindView(R.id.food_inflow_record_gui)
    EditText food_inflow_record_gui;
    @BindView(R.id.food_inflow_record_bz)
    EditText food_inflow_record_bz;
    @BindView(R.id.food_inflow_record_number)
    EditText food_inflow_record_number;
    @BindView(R.id.food_inflow_record_real_number)
    EditText food_inflow_record_real_number;
    @BindView(R.id.food_inflow_record_reamrk_from)
    EditText food_inflow_record_reamrk_from;
    @BindView(R.id.food_inflow_record_company_from)
    EditText food_inflow_record_company_from;
    @BindView(R.id.food_inflow_record_company_addr)
    EditText food_inflow_record_company_addr;
    @BindView(R.id.food_inflow_record_shr)
    EditText food_inflow_record_shr;
    @BindView(R.id.food_inflow_record_ghs_name)
    TextView food_inflow_record_ghs_name;
    @BindView(R.id.food_inflow_record_fhr)
    TextView food_inflow_record_fhr;
    @BindView(R.id.food_inflow_record_zl)
    TextView food_inflow_record_zl;

    @Override
    public int getLayout() {
        return R.layout.food_sc_warehouse_import_record;
    }

    @Override
    public void initView() {
        ccwb_common_title_bar_tv_title.setText(getIntent().getStringExtra("title"));
        // The order is only shown: there is nothing to check or submit here.
        tv_btn_check.setVisibility(View.GONE);
        ReportingEntity.Reporting bean = (ReportingEntity.Reporting) getIntent().getSerializableExtra("bean");
        // With no bean, nothing below runs, including the loop that disables the inputs.
        if (bean == null) {
            return;
        }
        food_inflow_record_bb_code.setText(bean.getAdvanceno());
        food_inflow_record_car_number.setText(bean.getVehiclenumbers());
        food_inflow_record_car_type.setText(bean.getCartype());
        // grossweight fills both the vehicle-weight input here and the goods-weight input further
        // down.
        food_inflow_record_car_weight.setText(bean.getGrossweight());
        food_inflow_record_car_total.setText(bean.getCartotal());
        food_inflow_record_car_count.setText(bean.getCarcount());
        food_inflow_record_cyqy_driver.setText(bean.getDrivername());
        food_inflow_record_cyqy_driver_phone.setText(bean.getContactnumber());
        food_inflow_record_cyqy_driver_id.setText(bean.getDriverid());
        food_inflow_record_owner.setText(bean.getOwner());
        food_inflow_record_owner_phone.setText(bean.getOwnerphone());
        food_inflow_record_owner_id.setText(bean.getOwnerid());
        // The barcode and name are TextViews, so they are shown without being part of the disable
        // list.
        food_inflow_record_code.setText(bean.getBarcode());
        food_inflow_record_name.setText(bean.getMdsename());
        food_inflow_record_weight.setText(bean.getGrossweight());
        food_inflow_record_gui.setText(bean.getTypespf());
        // remarks fills both food_inflow_record_bz and food_inflow_record_reamrk_from.
        food_inflow_record_bz.setText(bean.getRemarks());
        food_inflow_record_number.setText(bean.getNumber());
        food_inflow_record_real_number.setText(bean.getRealnumber());
        food_inflow_record_reamrk_from.setText(bean.getRemarks());
        // proenter fills both the source-company input and the ghs_name text; the fhr text next to
        // it shows proenterid.
        food_inflow_record_company_from.setText(bean.getProenter());
        food_inflow_record_company_addr.setText(bean.getCompanyaddr());
        // The shr input shows the order number.
        food_inflow_record_shr.setText(bean.getOrderno());
        food_inflow_record_ghs_name.setText(bean.getProenter());
        food_inflow_record_fhr.setText(bean.getProenterid());
        food_inflow_record_zl.setText(bean.getBatchno());
        // Lists all 19 EditTexts of the form, so after this loop none of them accepts input. The
        // TextViews need no disabling.
        View[] fields = {food_inflow_record_car_type, food_inflow_record_car_weight, food_inflow_record_car_total,
                food_inflow_record_car_count, food_inflow_record_cyqy_driver, food_inflow_record_cyqy_driver_phone,
                food_inflow_record_cyqy_driver_id, food_inflow_record_owner, food_inflow_record_owner_phone,
                food_inflow_record_owner_id, food_inflow_record_weight, food_inflow_record_gui, food_inflow_record_bz,
                food_inflow_record_number, food_inflow_record_real_number, food_inflow_record_reamrk_from,
                food_inflow_record_company_from, food_inflow_record_company_addr, food_inflow_record_shr};
        for (View field : fields) {
            field.setEnabled(false);
        }
    }
}
