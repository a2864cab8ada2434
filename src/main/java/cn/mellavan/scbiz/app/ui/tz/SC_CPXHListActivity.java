/*
 * Configures CY_RecordListActivity for sales bills: SC_CPXH_LIST, an entname search key, rows from
 * the rows array of SC_CPXHListEntity and an anonymous SC_TextRowAdapter that also makes each row
 * open SC_CPXHRecordActivity. Both the add intent and the row click lead to that activity, and
 * isAdd decides whether it shows an entry form or a saved bill. The row click passes id, entname
 * and regdate, so the bill page can show the buyer and date before its own detail request returns.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_CPXHListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_TextRowAdapter;

/***
 * 产品销货台账: the enterprise's sales bills (buyer, bill number, date, kinds of goods, total), searched by buyer.
 * "添加" opens a new bill (SC_CPXHRecordActivity); a row opens the bill with its lines.
 */
public class SC_CPXHListActivity extends CY_RecordListActivity<SC_CPXHListEntity.RowsBean> {

    @Override
    protected String getListTitle() {
        return "产品销货台账";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_CPXH_LIST;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入购货单位名称";
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, SC_CPXHRecordActivity.class).putExtra("isAdd", true);
    }

    @Override
    protected List<SC_CPXHListEntity.RowsBean> readRows(String json) {
        // Unlike the filing lists, this reply keeps its rows under rows rather than listObject.
        return JSONHelper.getObject(json, SC_CPXHListEntity.class).getRows();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_CPXHListEntity.RowsBean> list) {
        return new SC_TextRowAdapter<SC_CPXHListEntity.RowsBean>(list) {
            @Override
            protected String[] texts(SC_CPXHListEntity.RowsBean item) {
                // Five texts: buyer, state, bill number, kinds and total together, date. Only an
                // isvalid of "1" shows 有效; any other value, null included, shows 作废. For example,
                // accountnum 3 and totalprice 45.5 give "品种数：3 | 金额：45.5".
                return new String[]{item.getEntname(), "1".equals(item.getIsvalid()) ? "有效" : "作废", "单号：" + item.getBillno(), "品种数：" + item.getAccountnum() + " | 金额：" + item.getTotalprice(), item.getRegdate()};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Final copy for the listener, fixed to the row bound at this moment.
                final SC_CPXHListEntity.RowsBean item = mList.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // entname and regdate travel with the id because the bill page takes the
                        // buyer and date from these extras; its detail request supplies only the
                        // bill number and lines.
                        startActivity(new Intent(SC_CPXHListActivity.this, SC_CPXHRecordActivity.class)
                                .putExtra("isAdd", false).putExtra("id", item.getId()).putExtra("entname", item.getEntname())
                                .putExtra("regdate", item.getRegdate()));
                    }
                });
            }
        };
    }
}
