/*
 * Configures the typed record list for supplier filings. It sets the address constant
 * SystemConfig.URL.CY_GetReSupplier and the entname search field. Replies become CY_GHSListEntity
 * rows, and createAdapter gives those rows to CY_GHSListAdapter, so readRows and createAdapter
 * must use the same ListObjectBean type.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_GHSListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_GHSListAdapter;

/***
 * 供货商备案: the registered enterprises of this kind, searched by name. "添加" opens CY_GHSRecordActivity; a row opens
 * the record for viewing and editing, a long press deletes it.
 */
public class CY_GHSListActivity extends CY_RecordListActivity<CY_GHSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "供货商备案";
    }

    @Override
    protected String getListUrl() {
        // A prepared constant from SystemConfig.URL, not a service name appended to SERVER.
        return SystemConfig.URL.CY_GetReSupplier;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入供货商名称";
    }

    @Override
    protected List<CY_GHSListEntity.ListObjectBean> readRows(String json) {
        // The rows are the listObject array of the reply parsed as CY_GHSListEntity.
        return JSONHelper.getObject(json, CY_GHSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_GHSListEntity.ListObjectBean> list) {
        // The activity is passed as both leading arguments, with the rows from readRows.
        return new CY_GHSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, CY_GHSRecordActivity.class);
    }
}
