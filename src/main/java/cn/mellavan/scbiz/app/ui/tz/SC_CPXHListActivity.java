package cn.mellavan.scbiz.app.ui.tz;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_CPXHListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_TextRowAdapter;

/***
 * 产品销货台账: the enterprise's sales bills (buyer, bill number, date, kinds of goods, total), searched by buyer. View-only.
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
    protected List<SC_CPXHListEntity.RowsBean> readRows(String json) {
        return JSONHelper.getObject(json, SC_CPXHListEntity.class).getRows();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_CPXHListEntity.RowsBean> list) {
        return new SC_TextRowAdapter<SC_CPXHListEntity.RowsBean>(list) {
            @Override
            protected String[] texts(SC_CPXHListEntity.RowsBean item) {
                return new String[]{item.getEntname(), "1".equals(item.getIsvalid()) ? "有效" : "作废", "单号：" + item.getBillno(), "品种数：" + item.getAccountnum() + " | 金额：" + item.getTotalprice(), item.getRegdate()};
            }
        };
    }
}
