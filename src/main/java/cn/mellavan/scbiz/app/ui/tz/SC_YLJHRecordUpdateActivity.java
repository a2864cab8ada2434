/*
 * Supplies the raw-material purchase form to SC_RecordFormActivity: the layout, title, save
 * button, list and save addresses, and three arrays that line up by index. For example, the fifth
 * view id, the fifth parameter name "quan" and the fifth required message all belong to the
 * quantity. readRecord returns a stored entry's values in that same order, check adds a
 * positive-quantity rule, and addParams forwards the type extra.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.scbiz.app.common.entity.SC_YLJHListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.SC_RecordFormActivity;

/**
 * One entry of the raw-material purchase ledger (原料进货台账): name, supplier, barcode, purchase date (today for a
 * new entry; a tap picks another) and quantity. Extras: isAdd, type ("2", sent along), and id when editing (read
 * from SC_YLJH_LIST by its id). 保存 sends SC_YLJH_SAVE.
 */
public class SC_YLJHRecordUpdateActivity extends SC_RecordFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView regdate = (TextView) findViewById(R.id.food_sc_yljh_record_regdate);
        // A null id means a new entry, which gets today's date as year-month-day with zero-padded
        // month and day; an edited entry keeps the date its record supplies.
        if (id == null) {
            regdate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        regdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given the date view itself as its target.
                UIHelper.showDatePicerDialog(SC_YLJHRecordUpdateActivity.this, regdate);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.food_sc_yljh_record;
    }

    @Override
    protected String getFormTitle(boolean isAdd) {
        return isAdd ? "添加原料进货" : "修改原料进货";
    }

    @Override
    protected int[] getFields() {
        return new int[]{R.id.food_sc_yljh_record_name, R.id.food_sc_yljh_record_supplyenter, R.id.food_sc_yljh_record_barcode,
                R.id.food_sc_yljh_record_regdate, R.id.food_sc_yljh_record_quan};
    }

    @Override
    protected String[] getNames() {
        return new String[]{"mdsename", "supplyenter", "barcode", "regdate", "quan"};
    }

    @Override
    protected String[] getRequired() {
        // Lines up with getNames by index: only the barcode slot is null, so the barcode is the
        // one field of the five with no prompt.
        return new String[]{"请输入原料名称", "请输入供货商名称", null, "请选择进货日期", "请输入进货数量"};
    }

    @Override
    protected boolean check() {
        // Accepts any number above zero. "12.5" passes, while "0", "-3" and "NaN" fail the
        // comparison, and text such as "abc" throws a NumberFormatException that is swallowed
        // here. Every failing case reaches the same toast and returns false.
        try {
            if (Double.parseDouble(text(R.id.food_sc_yljh_record_quan)) > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            // said below
        }
        Toast.makeText(this, "请输入正确的进货数量", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected void addParams(RequestParams params) {
        // The type extra is sent only when present; the list screen starts new entries with "2".
        if (getIntent().getStringExtra("type") != null) {
            params.addBodyParameter("type", getIntent().getStringExtra("type"));
        }
    }

    @Override
    protected int getSaveButton() {
        return R.id.food_sc_yljh_record_save;
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_YLJH_LIST;
    }

    @Override
    protected String getSaveUrl() {
        return SystemConfig.URL.SC_YLJH_SAVE;
    }

    @Override
    protected String[] readRecord(String json) {
        SC_YLJHListEntity entity = JSONHelper.getObject(json, SC_YLJHListEntity.class);
        // A null entity, a null list and an empty list all give null. Otherwise only the first row
        // is used, and its five values follow the getNames order.
        if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
            return null;
        }
        SC_YLJHListEntity.ListObjectBean bean = entity.getListObject().get(0);
        return new String[]{bean.getMdsename(), bean.getSupplyenter(), bean.getBarcode(), bean.getRegdate(), bean.getQuan()};
    }
}
