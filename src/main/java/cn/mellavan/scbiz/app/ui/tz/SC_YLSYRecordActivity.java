/*
 * Shows one raw-material usage entry without editing. onCreate sets the layout, injects the
 * annotated views and wires the back button. It then posts the stored user id and key, accounttype
 * 2 and the entry id to SC_YLSY_LIST. The callback fills the six text views from the first row, or
 * shows a toast when there are no rows or the request fails.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SC_YLSYListEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One entry of the raw-material usage ledger (extra id; isAdd false), read from SC_YLSY_LIST by its id
 * and shown read-only: material, company, barcode, date used, quantity and whether it is still valid.
 */
public class SC_YLSYRecordActivity extends CustomActivity {

    /**
     * Filled by x.view().inject, which can only find these views after setContentView has set the
     * layout.
     */
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_ylsy_record_name)
    private TextView food_sc_ylsy_record_name;
    @ViewInject(R.id.food_sc_ylsy_record_company)
    private TextView food_sc_ylsy_record_company;
    @ViewInject(R.id.food_sc_ylsy_record_barcode)
    private TextView food_sc_ylsy_record_barcode;
    @ViewInject(R.id.food_sc_ylsy_record_date)
    private TextView food_sc_ylsy_record_date;
    @ViewInject(R.id.food_sc_ylsy_record_quan)
    private TextView food_sc_ylsy_record_quan;
    @ViewInject(R.id.food_sc_ylsy_record_valid)
    private TextView food_sc_ylsy_record_valid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_ylsy_record);
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("原料使用详情");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RequestParams params = new RequestParams(SystemConfig.URL.SC_YLSY_LIST);
        // The credentials are read from shared preferences each time the screen opens; the id
        // extra is passed as it came in.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("accounttype", "2");
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                SC_YLSYListEntity entity = JSONHelper.getObject(result, SC_YLSYListEntity.class);
                // A null entity, null rows and an empty list are all handled alike: a toast, and
                // the form is left untouched.
                if (entity == null || entity.getRows() == null || entity.getRows().isEmpty()) {
                    Toast.makeText(SC_YLSYRecordActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first row is shown, even if the server returns more.
                SC_YLSYListEntity.RowsBean row = entity.getRows().get(0);
                food_sc_ylsy_record_name.setText(row.getMdsename());
                food_sc_ylsy_record_company.setText(row.getEntername());
                food_sc_ylsy_record_barcode.setText(row.getBarcode());
                food_sc_ylsy_record_date.setText(StringUtils.cutTime(row.getCreatetime()));
                food_sc_ylsy_record_quan.setText(row.getQuan());
                // Only the exact string "1" reads as valid; "0", null or any other value shows as
                // voided.
                food_sc_ylsy_record_valid.setText("1".equals(row.getIsvalid()) ? "有效" : "作废");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every failure gets the same toast and leaves the fields empty.
                Toast.makeText(SC_YLSYRecordActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            // Cancellation and completion need no handling here.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
