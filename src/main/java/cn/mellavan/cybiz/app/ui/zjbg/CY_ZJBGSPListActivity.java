package cn.mellavan.cybiz.app.ui.zjbg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

/***
 * Goods with a quality-inspection report, searched by barcode (extra "code" fills the search box).
 * Tapping one hands it back to the screen that opened the list through the broadcast
 * "cn.mellavan.scbiz.common", whose "result" array holds id, name, production date, origin,
 * barcode, unit and brand at positions 0 to 6, and closes the list. A goods row without a production
 * date (its batch is no date) first asks the user for it in a date dialog.
 */
public class CY_ZJBGSPListActivity extends CY_SimpleRecordListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("code");
        ed_query.setText(code == null ? "" : code);
    }

    @Override
    protected String getListTitle() {
        return "商品检测报告";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_ZJBG_LIST";
    }

    @Override
    protected String getQueryName() {
        return "barcode";
    }

    @Override
    protected String getQueryHint() {
        return "请输入商品条码";
    }

    @Override
    protected String[] getRowFields() {
        return new String[]{"mdsename", "barcode", "checkdate"};
    }

    @Override
    protected String[] getRowLabels() {
        return new String[]{"商品：", "条码：", ""};
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<JSONObject> list) {
        return new CommonAdapter<JSONObject>(this, R.layout.food_lt_scs_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, final JSONObject row, int position) {
                holder.setText(R.id.food_sc_scs_list_tv_title, "商品：" + row.optString("mdsename"));
                holder.setText(R.id.food_sc_scs_list_tv_summary, "条码：" + row.optString("barcode"));
                holder.setText(R.id.food_sc_scs_list_tv_time, TimeTools.cutTime(row.optString("checkdate")));
                holder.setVisible(R.id.food_sc_scs_list_tv_iscomplete, false);
                holder.setOnClickListener(R.id.food_sc_scs_list_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!row.optString("proddate").isEmpty()) {
                            pick(row, row.optString("proddate"));
                            return;
                        }
                        // a batch that is no date gives no production date: the user picks it (the calendar dialog shows no title)
                        Toast.makeText(CY_ZJBGSPListActivity.this, "该批次无生产日期，请选择生产日期", Toast.LENGTH_SHORT).show();
                        UIHelper.showDatePicerDialog(CY_ZJBGSPListActivity.this, Calendar.getInstance(), new UIHelper.OnDatePicked() {
                            @Override
                            public void onDatePicked(String date) {
                                pick(row, date);
                            }
                        });
                    }
                });
            }
        };
    }

    private void pick(JSONObject row, String proddate) {
        Intent intent = new Intent();
        intent.setAction("cn.mellavan.scbiz.common");
        intent.setPackage(getPackageName());
        intent.putExtra("result", new String[]{row.optString("id"), row.optString("mdsename"),
                proddate, row.optString("proadd"), row.optString("barcode"),
                row.optString("unit"), row.optString("brand")});
        sendBroadcast(intent);
        finish();
    }
}
