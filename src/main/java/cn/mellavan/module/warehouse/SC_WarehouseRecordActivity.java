/*
 * Handles one supervised-warehouse report in a mode chosen by the type extra. For "0", initView
 * fills the reporter block from shared preferences and registers foodReceiver, so a food picked in
 * SC_ChooseFoodListActivity fills the barcode and name. In that mode, clicks search certificate
 * numbers and pick dates, and the commit button runs addData. For any other type, showReport
 * copies the bean into the form and locks it. The commit button then stays only for type "4" with
 * bean status "0", where it runs audit. addData, audit and searchOrders post through xUtils and
 * share Callback, which turns network errors and exceptions in answer handling into toasts.
 */
package cn.mellavan.module.warehouse;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import butterknife.BindView;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.ningxia.bean.JYNumberBean;
import cn.mellavan.scbiz.app.common.entity.ReportingEntity;
import cn.mellavan.scbiz.app.common.entity.SC_FoodListEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Supervised-warehouse report (报备单). Extras: title, type and, except when adding, bean (the
 * ReportingEntity.Reporting of the row). Type "0" is a new report: the food is picked (tv_btn_check opens
 * SC_ChooseFoodListActivity, whose choice comes back as a broadcast), the form is filled and "提交"
 * posts it to WAREHOUSE_REPORTING_ADD_UPDATE (the record as JSON in dataJson). Type "4" (报备审核)
 * shows a pending report with "审核通过" (WAREHOUSE_REPORTING_AUDIT, flag 1); any other type only shows it.
 */
public class SC_WarehouseRecordActivity extends BaseActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.food_inflow_record_jy_name)
    TextView food_inflow_record_jy_name;
    @BindView(R.id.food_inflow_record_fzr)
    TextView food_inflow_record_fzr;
    @BindView(R.id.food_inflow_record_address)
    TextView food_inflow_record_address;
    @BindView(R.id.food_inflow_record_phone)
    TextView food_inflow_record_phone;
    @BindView(R.id.food_info_img)
    ImageView food_info_img;
    @BindView(R.id.food_inflow_record_code)
    TextView food_inflow_record_code;
    @BindView(R.id.tv_btn_check)
    TextView tv_btn_check;
    @BindView(R.id.food_inflow_record_name)
    TextView food_inflow_record_name;
    @BindView(R.id.food_inflow_record_gui)
    EditText food_inflow_record_gui;
    @BindView(R.id.food_inflow_record_unit)
    TextView food_inflow_record_unit;
    @BindView(R.id.food_inflow_record_number)
    EditText food_inflow_record_number;
    @BindView(R.id.food_inflow_record_area)
    EditText food_inflow_record_area;
    @BindView(R.id.food_inflow_record_jyjy_code)
    TextView food_inflow_record_jyjy_code;
    @BindView(R.id.food_inflow_record_shr)
    EditText food_inflow_record_shr;
    @BindView(R.id.food_inflow_record_fhr)
    TextView food_inflow_record_fhr;
    @BindView(R.id.food_inflow_record_zl)
    TextView food_inflow_record_zl;
    @BindView(R.id.food_inflow_record_bzzl)
    TextView food_inflow_record_bzzl;
    @BindView(R.id.food_inflow_record_jzx)
    EditText food_inflow_record_jzx;
    @BindView(R.id.food_inflow_record_cyqy)
    EditText food_inflow_record_cyqy;
    @BindView(R.id.food_inflow_record_cyqy_phone)
    EditText food_inflow_record_cyqy_phone;
    @BindView(R.id.food_inflow_record_cyqy_car)
    EditText food_inflow_record_cyqy_car;
    @BindView(R.id.food_inflow_record_cyqy_start)
    TextView food_inflow_record_cyqy_start;
    @BindView(R.id.food_inflow_record_cyqy_arrive)
    TextView food_inflow_record_cyqy_arrive;
    @BindView(R.id.food_inflow_record_cyqy_driver)
    EditText food_inflow_record_cyqy_driver;
    @BindView(R.id.food_inflow_record_cyqy_driver_phone)
    EditText food_inflow_record_cyqy_driver_phone;
    @BindView(R.id.food_inflow_record_ckmc)
    EditText food_inflow_record_ckmc;
    @BindView(R.id.food_inflow_record_ccmj)
    EditText food_inflow_record_ccmj;
    @BindView(R.id.food_inflow_record_ccmj_sy)
    EditText food_inflow_record_ccmj_sy;
    // The binding wires only the clicks of the four certificate dates; their fields are injected.
    @ViewInject(R.id.food_lt_edt_xdjl_hg)
    private TextView food_lt_edt_xdjl_hg;
    @ViewInject(R.id.food_lt_edt_xdjl_hg_2)
    private TextView food_lt_edt_xdjl_hg_2;
    @ViewInject(R.id.food_lt_edt_xdjl_hg_3)
    private TextView food_lt_edt_xdjl_hg_3;
    @ViewInject(R.id.food_lt_edt_xdjl_hg_4)
    private TextView food_lt_edt_xdjl_hg_4;

    /**
     * The commit row and its label. The label text and the row's visibility both depend on type
     * and on the bean's status.
     */
    @ViewInject(R.id.food_inflow_record_commit)
    private MaterialRippleLayout food_inflow_record_commit;
    @ViewInject(R.id.food_inflow_record_commit_tv)
    private TextView food_inflow_record_commit_tv;

    /**
     * Decides the mode everywhere: initView, onClick, onDestroy and the commit listener all
     * compare it with "0".
     */
    private String type;
    /**
     * Null when adding. For any other type, showReport and the status test dereference it, so the
     * bean extra must be present.
     */
    private ReportingEntity.Reporting bean;
    /** The date field the open date picker writes into. */
    private TextView dateTarget;
    /**
     * One picker serves all six date fields. dateTarget, set by pickDate, tells it which field
     * receives the confirmed date.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    public int getLayout() {
        return R.layout.food_sc_warehouse_record;
    }

    @Override
    public void initView() {
        // This must run before anything touches the @ViewInject fields, which includes the commit
        // listener below and showReport.
        x.view().inject(this);
        type = getIntent().getStringExtra("type");
        bean = (ReportingEntity.Reporting) getIntent().getSerializableExtra("bean");
        ccwb_common_title_bar_tv_title.setText(getIntent().getStringExtra("title"));
        // The reporter block starts with the logged-in user's stored name, real name, address and
        // phone. When not adding, showReport overwrites it with the bean's values.
        food_inflow_record_jy_name.setText(SystemUtils.getSharedPreferences(this, "username"));
        food_inflow_record_fzr.setText(SystemUtils.getSharedPreferences(this, "userrealname"));
        food_inflow_record_address.setText(SystemUtils.getSharedPreferences(this, "entaddr"));
        food_inflow_record_phone.setText(SystemUtils.getSharedPreferences(this, "phone"));
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.date(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.neutralActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards a confirm when no field has been chosen yet. The chosen date is written
                // as yyyy-MM-dd.
                if (dateTarget != null) {
                    dateTarget.setText(datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd")));
                }
                datePickerDialog.dismiss();
            }
        });
        food_inflow_record_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read at click time. Outside "0" the row is visible only in audit mode,
                // so the else branch always sends an audit.
                if ("0".equals(type)) {
                    addData();
                } else {
                    audit();
                }
            }
        });
        if ("0".equals(type)) {
            food_inflow_record_commit_tv.setText("提交");
            // The action string must equal the one SC_ChooseFoodListActivity broadcasts. onDestroy
            // unregisters under the same type test.
            registerReceiver(foodReceiver, new IntentFilter("cn.mellavan.scbiz.common.sc"));
        } else {
            showReport();
            tv_btn_check.setVisibility(View.GONE);
            // The button stays only when the type is "4" and the status is exactly "0". For
            // example, type "4" with status "1" hides the commit row entirely.
            if ("4".equals(type) && "0".equals(bean.getStatus())) {
                food_inflow_record_commit_tv.setText("审核通过");
            } else {
                food_inflow_record_commit.setVisibility(View.GONE);
            }
        }
    }

    /** The food chosen in SC_ChooseFoodListActivity. */
    private final BroadcastReceiver foodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the Serializable "databean" extra; a broadcast without it leaves the form
            // unchanged.
            SC_FoodListEntity.ListObjectBean food = (SC_FoodListEntity.ListObjectBean) intent.getSerializableExtra("databean");
            if (food != null) {
                food_inflow_record_code.setText(food.getBarcode());
                food_inflow_record_name.setText(food.getMdsename());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters exactly when initView registered. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if ("0".equals(type)) {
            unregisterReceiver(foodReceiver);
        }
        super.onDestroy();
    }

    /** Fills the form from the row's report; an existing report is not edited here. */
    private void showReport() {
        // Replaces the logged-in user's reporter block with the report's enterprise name, owner,
        // address and owner phone.
        food_inflow_record_jy_name.setText(bean.getEntname());
        food_inflow_record_fzr.setText(bean.getOwner());
        food_inflow_record_address.setText(bean.getCompanyaddr());
        food_inflow_record_phone.setText(bean.getOwnerphone());
        food_inflow_record_code.setText(bean.getBarcode());
        food_inflow_record_name.setText(bean.getMdsename());
        food_inflow_record_gui.setText(bean.getTypespf());
        food_inflow_record_number.setText(bean.getNumber());
        food_inflow_record_area.setText(bean.getSpace());
        food_inflow_record_jyjy_code.setText(bean.getHsno());
        food_inflow_record_shr.setText(bean.getEntryno());
        food_inflow_record_fhr.setText(bean.getPortentry());
        food_inflow_record_zl.setText(bean.getBatchno());
        food_inflow_record_bzzl.setText(bean.getCountryoforigin());
        food_inflow_record_jzx.setText(bean.getContainerno());
        food_inflow_record_cyqy.setText(bean.getCarriercompany());
        food_inflow_record_cyqy_phone.setText(bean.getCarrcomphone());
        food_inflow_record_cyqy_car.setText(bean.getVehiclenumbers());
        food_inflow_record_cyqy_start.setText(bean.getDeliverytime());
        food_inflow_record_cyqy_arrive.setText(bean.getReachtime());
        food_inflow_record_cyqy_driver.setText(bean.getDrivername());
        food_inflow_record_cyqy_driver_phone.setText(bean.getContactnumber());
        food_inflow_record_ckmc.setText(bean.getWarehouseid());
        food_inflow_record_ccmj.setText(bean.getStoragespace());
        food_inflow_record_ccmj_sy.setText(bean.getSurplusspace());
        // The four certificate dates are TextViews filled here. They still receive clicks, but
        // pickDate ignores them when the form is not editable.
        food_lt_edt_xdjl_hg.setText(bean.getDisinfectexpiry());
        food_lt_edt_xdjl_hg_2.setText(bean.getEntrydate());
        food_lt_edt_xdjl_hg_3.setText(bean.getBusexpiry());
        food_lt_edt_xdjl_hg_4.setText(bean.getHsbgdate());
        // Disables 16 inputs. The barcode, name, certificate number, start and arrival times and
        // the four dates are left out. Those are acted on only through onClick, which does nothing
        // for them outside type "0".
        View[] fields = {food_inflow_record_gui, food_inflow_record_number, food_inflow_record_area, food_inflow_record_shr,
                food_inflow_record_fhr, food_inflow_record_zl, food_inflow_record_bzzl,
                food_inflow_record_jzx, food_inflow_record_cyqy, food_inflow_record_cyqy_phone, food_inflow_record_cyqy_car,
                food_inflow_record_cyqy_driver, food_inflow_record_cyqy_driver_phone, food_inflow_record_ckmc,
                food_inflow_record_ccmj, food_inflow_record_ccmj_sy};
        for (View field : fields) {
            field.setEnabled(false);
        }
    }

    public void onClick(View view) {
        // Only a new report (type "0") reacts to clicks. For other types every case reaches break
        // without effect.
        boolean editable = "0".equals(type);
        switch (view.getId()) {
            case R.id.tv_btn_check:
                if (editable) {
                    startActivity(new Intent(this, SC_ChooseFoodListActivity.class));
                }
                break;
            // The certificate-number field opens a search by barcode, not a date picker.
            case R.id.food_inflow_record_jyjy_code:
                if (editable) {
                    searchOrders();
                }
                break;
            case R.id.food_inflow_record_cyqy_start:
            case R.id.food_inflow_record_cyqy_start_img:
                pickDate(editable, food_inflow_record_cyqy_start);
                break;
            case R.id.food_inflow_record_cyqy_arrive:
            case R.id.food_inflow_record_cyqy_arrive_img:
                pickDate(editable, food_inflow_record_cyqy_arrive);
                break;
            case R.id.food_lt_edt_xdjl_hg:
            case R.id.food_lt_edt_xdjl_hg_img:
                pickDate(editable, food_lt_edt_xdjl_hg);
                break;
            case R.id.food_lt_edt_xdjl_hg_2:
            case R.id.food_lt_edt_xdjl_hg_2_img:
                pickDate(editable, food_lt_edt_xdjl_hg_2);
                break;
            case R.id.food_lt_edt_xdjl_hg_3:
            case R.id.food_lt_edt_xdjl_hg_3_img:
                pickDate(editable, food_lt_edt_xdjl_hg_3);
                break;
            case R.id.food_lt_edt_xdjl_hg_4:
            case R.id.food_lt_edt_xdjl_hg_4_img:
                pickDate(editable, food_lt_edt_xdjl_hg_4);
                break;
        }
    }

    /**
     * Records which field the shared picker should fill, then shows the picker. Nothing happens
     * when the form is not editable.
     */
    private void pickDate(boolean editable, TextView target) {
        if (editable) {
            dateTarget = target;
            datePickerDialog.show();
        }
    }

    /** The inspection-certificate numbers reported for the typed barcode, offered in a list. */
    private void searchOrders() {
        // The search needs a barcode, typed or picked. An empty one stops here with a toast and
        // sends no request.
        if (food_inflow_record_code.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品条码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_SEARCH);
        // The stored userkey goes both as the Authorization header and as a body parameter, as in
        // addData and audit.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("barcode", food_inflow_record_code.getText().toString());
        x.http().post(params, new Callback("未查询到报关单号信息！") {
            @Override
            void onAnswer(String json) {
                final JYNumberBean numbers = JSONHelper.getObject(json, JYNumberBean.class);
                // A null parse, a false success flag and an empty data list all end in the same
                // toast as the Callback failure text.
                if (numbers == null || !numbers.isSuccess() || numbers.getData() == null || numbers.getData().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "未查询到报关单号信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds one dialog item per returned entry, in the answer's order. For example,
                // three entries give three order numbers, and choosing which = 1 takes the second
                // order and the second entry's cold-store id.
                final String[] orders = new String[numbers.getData().size()];
                for (int i = 0; i < orders.length; i++) {
                    orders[i] = numbers.getData().get(i).getOrderno();
                }
                new AlertDialog.Builder(mContext).setItems(orders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        food_inflow_record_jyjy_code.setText(orders[which]);
                        // Picking also fills the warehouse-name input with the cold-store id of
                        // the same entry.
                        food_inflow_record_ckmc.setText(numbers.getData().get(which).getColdstoreid());
                    }
                }).show();
            }
        });
    }

    private void addData() {
        // Required fields are checked in this order: barcode, name, quantity, carrier. The first
        // empty one shows its toast and stops, so each tap shows at most one message.
        if (food_inflow_record_code.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品条码", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_name.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_number.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品数量", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入承运企业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every form field is copied as text whether filled or not; an untouched input is sent as
        // an empty string.
        ReportingEntity.Reporting reporting = new ReportingEntity.Reporting();
        reporting.setBarcode(food_inflow_record_code.getText().toString());
        reporting.setMdsename(food_inflow_record_name.getText().toString());
        reporting.setTypespf(food_inflow_record_gui.getText().toString());
        reporting.setNumber(food_inflow_record_number.getText().toString());
        reporting.setSpace(food_inflow_record_area.getText().toString());
        reporting.setHsno(food_inflow_record_jyjy_code.getText().toString());
        reporting.setEntryno(food_inflow_record_shr.getText().toString());
        reporting.setPortentry(food_inflow_record_fhr.getText().toString());
        reporting.setBatchno(food_inflow_record_zl.getText().toString());
        reporting.setCountryoforigin(food_inflow_record_bzzl.getText().toString());
        reporting.setContainerno(food_inflow_record_jzx.getText().toString());
        reporting.setWarehouseid(food_inflow_record_ckmc.getText().toString());
        reporting.setStoragespace(food_inflow_record_ccmj.getText().toString());
        reporting.setSurplusspace(food_inflow_record_ccmj_sy.getText().toString());
        reporting.setCarriercompany(food_inflow_record_cyqy.getText().toString());
        reporting.setCarrcomphone(food_inflow_record_cyqy_phone.getText().toString());
        reporting.setVehiclenumbers(food_inflow_record_cyqy_car.getText().toString());
        reporting.setDeliverytime(food_inflow_record_cyqy_start.getText().toString());
        reporting.setReachtime(food_inflow_record_cyqy_arrive.getText().toString());
        reporting.setDrivername(food_inflow_record_cyqy_driver.getText().toString());
        reporting.setContactnumber(food_inflow_record_cyqy_driver_phone.getText().toString());
        reporting.setDisinfectexpiry(food_lt_edt_xdjl_hg.getText().toString());
        reporting.setEntrydate(food_lt_edt_xdjl_hg_2.getText().toString());
        reporting.setBusexpiry(food_lt_edt_xdjl_hg_3.getText().toString());
        reporting.setHsbgdate(food_lt_edt_xdjl_hg_4.getText().toString());
        // The stored userid goes both into the record and as a separate userid parameter.
        String userid = SystemUtils.getSharedPreferences(this, "userid");
        reporting.setUserid(userid);
        RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_ADD_UPDATE);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userid", userid);
        // The whole record travels as one JSON string under dataJson, as JsonUtils serializes it.
        params.addBodyParameter("dataJson", JsonUtils.serialize(reporting));
        x.http().post(params, new Callback("报备单申请失败！") {
            @Override
            void onAnswer(String json) {
                BaseEntity answer = JSONHelper.getObject(json, BaseEntity.class);
                // Success is read from terminalExistFlag. A null parse or a false flag shows the
                // failure toast and keeps the form open for another try.
                if (answer != null && answer.isTerminalExistFlag()) {
                    Toast.makeText(mContext, "报备单申请成功!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(mContext, "报备单申请失败！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the bean's id with flag "1". Only the visible commit row in type "4" with status "0"
     * reaches this.
     */
    private void audit() {
        RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_AUDIT);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("id", bean.getId());
        params.addParameter("flag", "1");
        x.http().post(params, new Callback("审核失败") {
            @Override
            void onAnswer(String json) {
                BaseEntity answer = JSONHelper.getObject(json, BaseEntity.class);
                // Same success test as addData: only a parsed answer with terminalExistFlag true
                // closes the screen.
                if (answer != null && answer.isTerminalExistFlag()) {
                    Toast.makeText(mContext, "审核成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(mContext, "审核失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Answer handling shared by the three calls: a network error or unreadable answer toasts failure. */
    private abstract class Callback implements CommonCallback<String> {
        /**
         * The toast text shown when onAnswer throws, supplied by each call.
         */
        private final String failure;

        Callback(String failure) {
            this.failure = failure;
        }

        /**
         * Each call's own answer handling; onSuccess catches anything it throws.
         */
        abstract void onAnswer(String json);

        @Override
        public void onSuccess(String json) {
            LogUtil.e("json", json);
            try {
                // Exceptions from parsing or UI work in onAnswer are logged and turned into the
                // failure toast, so they do not leave the callback.
                onAnswer(json);
            } catch (Exception e) {
                LogUtil.e("error", e.toString());
                Toast.makeText(mContext, failure, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any transport failure shows the same generic message, whichever of the three calls
            // failed.
            Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }

        /**
         * Cancellation and completion need no work, since no progress indicator is shown while a
         * call runs.
         */
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
