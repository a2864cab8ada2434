package cn.mellavan.cybiz.app.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.common.util.TimeTools;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

/***
 * Record list for the menus whose screens have no entity of their own: each row shows a title, a
 * summary and a date field of the records in "listObject"; a list may open a screen for a tapped row.
 */
public abstract class CY_SimpleRecordListActivity extends CY_RecordListActivity<JSONObject> {

    /** Fields shown as the row's title, summary and date, with their labels. */
    protected abstract String[] getRowFields();

    protected abstract String[] getRowLabels();

    /** Screen a tapped row opens; null leaves the rows untappable. */
    protected Intent getRowIntent(JSONObject row) {
        return null;
    }

    @Override
    protected List<JSONObject> readRows(String json) {
        List<JSONObject> rows = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).optJSONArray("listObject");
            for (int i = 0; array != null && i < array.length(); i++) {
                rows.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<JSONObject> list) {
        final String[] fields = getRowFields();
        final String[] labels = getRowLabels();
        return new CommonAdapter<JSONObject>(this, R.layout.food_lt_scs_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, JSONObject row, int position) {
                holder.setText(R.id.food_sc_scs_list_tv_title, labels[0] + row.optString(fields[0]));
                holder.setText(R.id.food_sc_scs_list_tv_summary, labels[1] + row.optString(fields[1]));
                holder.setText(R.id.food_sc_scs_list_tv_time, labels[2] + TimeTools.cutTime(row.optString(fields[2])));
                holder.setVisible(R.id.food_sc_scs_list_tv_iscomplete, false);
                holder.setVisible(R.id.food_sc_scs_list_tv_id, false); // the row's fourth line, unused here
                final Intent open = getRowIntent(row);
                if (open != null) {
                    holder.setOnClickListener(R.id.food_sc_scs_list_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(open);
                        }
                    });
                }
            }
        };
    }
}
