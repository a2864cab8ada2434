/*
 * Plugs stock-control hooks into CY_RecordListActivity: a fixed title, the GetPurchase endpoint,
 * barcode as the query field, rows parsed into LT_SPKCEntity and shown by LT_SPKCListAdapter. Like
 * the product list, it overrides no getAddIntent.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPKCEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SPKCListAdapter;

/***
 * 库存管理: the stock left of each purchase (the purchase rows of GetPurchase, each with its kcNum), searched by
 * barcode.
 */
public class LT_StockControActivity extends CY_RecordListActivity<LT_SPKCEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "库存管理";
    }

    @Override
    protected String getListUrl() {
        // The stock view reads the purchase endpoint GetPurchase; there is no separate stock URL
        // here.
        return SystemConfig.URL.GetPurchase;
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
    protected List<LT_SPKCEntity.ListObjectBean> readRows(String json) {
        // LT_SPKCEntity's rows are the type the base class hands to createAdapter.
        return JSONHelper.getObject(json, LT_SPKCEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<LT_SPKCEntity.ListObjectBean> list) {
        // LT_SPKCListAdapter receives this activity twice, as the other list adapters here do.
        return new LT_SPKCListAdapter(this, this, list);
    }
}
