/*
 * Lists raw-material usage entries. It feeds the shared record list a title, the SC_YLSY_LIST
 * address, a barcode search field with its hint, a parser and an adapter, and addParams narrows
 * every request to accounttype 2.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.support.v7.widget.RecyclerView;

import org.xutils.http.RequestParams;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_YLSYListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_YLSYListAdapter;

/***
 * 原料使用台账: the raw materials the enterprise used (SC_YLSY_LIST, accounttype 2), searched by
 * barcode. A row opens the entry; a long press voids it (SC_YLSY_Cancel).
 */
public class SC_YLSYListActivity extends CY_RecordListActivity<SC_YLSYListEntity.RowsBean> {

    @Override
    protected String getListTitle() {
        return "原料使用台账";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_YLSY_LIST;
    }

    @Override
    protected String getQueryName() {
        return "barcode";
    }

    @Override
    protected String getQueryHint() {
        return "请输入原料条码";
    }

    @Override
    protected void addParams(RequestParams params) {
        // SC_YLSYRecordActivity sends the same accounttype "2", so the list and the detail screen
        // query the same kind of ledger.
        params.addBodyParameter("accounttype", "2");
    }

    @Override
    protected List<SC_YLSYListEntity.RowsBean> readRows(String json) {
        // Reads the rows field, whereas the purchase ledger reads listObject.
        return JSONHelper.getObject(json, SC_YLSYListEntity.class).getRows();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_YLSYListEntity.RowsBean> list) {
        return new SC_YLSYListAdapter(this, this, list);
    }
}
