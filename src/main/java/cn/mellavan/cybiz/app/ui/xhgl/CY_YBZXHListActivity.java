/*
 * Lists sales bills from CY_YBZXH_LIST, searched by billno, with each reply's size array parsed
 * into SizeBean rows. createAdapter fills the shared list-item layout for each row. It also
 * attaches a click listener that picks the detail screen by SystemConfig.EVN when tapped and
 * passes the bill number as "id".
 */
package cn.mellavan.cybiz.app.ui.xhgl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_YBZXHDetailEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

/***
 * 销货管理: the enterprise's sales bills, searched by bill number. A row opens the bill with its QR
 * code and barcode: CY_YBZXHDetailNewActivity under EVN 6 and 8 (the menus that start this list
 * directly), CY_YBZXHDetailActivity otherwise.
 */
public class CY_YBZXHListActivity extends CY_RecordListActivity<CY_YBZXHDetailEntity.SizeBean> {

    @Override
    protected String getListTitle() {
        return "销货管理";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_YBZXH_LIST";
    }

    @Override
    protected String getQueryName() {
        return "billno";
    }

    @Override
    protected String getQueryHint() {
        return "请输入单号";
    }

    @Override
    protected List<CY_YBZXHDetailEntity.SizeBean> readRows(String json) {
        // The bill rows sit in the reply's size list, not in a listObject list as in the filing
        // lists.
        return JSONHelper.getObject(json, CY_YBZXHDetailEntity.class).getSize();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_YBZXHDetailEntity.SizeBean> list) {
        // Reuses food_lt_scs_list_item; its title, summary, id and time views receive the bill
        // number, buyer, goods and date.
        return new CommonAdapter<CY_YBZXHDetailEntity.SizeBean>(this, R.layout.food_lt_scs_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, final CY_YBZXHDetailEntity.SizeBean bean, int position) {
                holder.setText(R.id.food_sc_scs_list_tv_title, "单号：" + bean.getBillno());
                holder.setText(R.id.food_sc_scs_list_tv_summary, "采购方：" + bean.getSupplyenter());
                holder.setText(R.id.food_sc_scs_list_tv_id, "商品：" + bean.getMdsename());
                // The registration date goes through TimeTools.cutTime before display.
                holder.setText(R.id.food_sc_scs_list_tv_time, TimeTools.cutTime(bean.getRegdate()));
                // The completion marker of the shared layout is hidden on every bill row.
                holder.setVisible(R.id.food_sc_scs_list_tv_iscomplete, false);
                // The listener covers the whole row layout and captures this row's bean, so each
                // tap opens its own bill.
                holder.setOnClickListener(R.id.food_sc_scs_list_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // EVN is read at tap time: EVN 6 or 8 opens CY_YBZXHDetailNewActivity,
                        // while EVN 0, for example, opens CY_YBZXHDetailActivity.
                        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                            intent = new Intent(CY_YBZXHListActivity.this, CY_YBZXHDetailNewActivity.class);
                            // Both detail screens receive the bill number under "id", not a record
                            // id.
                            intent.putExtra("id", bean.getBillno());
                            // The new detail screen gets the enterprise address and phone from the
                            // row instead of an id key.
                            intent.putExtra("entaddr", bean.getEntaddr());
                            intent.putExtra("entphone", bean.getEntphone());
                        } else {
                            intent = new Intent(CY_YBZXHListActivity.this, CY_YBZXHDetailActivity.class);
                            intent.putExtra("id", bean.getBillno());
                            // The other detail screen gets the row's idSecKey under "idKey"
                            // alongside the bill number.
                            intent.putExtra("idKey", bean.getIdSecKey());
                        }
                        startActivity(intent);
                    }
                });
            }
        };
    }
}
