/*
 * Configures the typed record list for producer filings. It sets the address constant
 * SystemConfig.URL.CY_GetReManuftinfo and the entname search field. Replies become
 * CY_SCSListEntity rows, and createAdapter passes those rows to CY_SCSListAdapter, so readRows and
 * createAdapter share the ListObjectBean type.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_SCSListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_SCSListAdapter;

/***
 * 生产商备案: the registered enterprises of this kind, searched by name. "添加" opens CY_SCSRecordActivity; a row opens
 * the record for viewing and editing, a long press deletes it.
 */
public class CY_SCSListActivity extends CY_RecordListActivity<CY_SCSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "生产商备案";
    }

    @Override
    protected String getListUrl() {
        // A prepared constant from SystemConfig.URL, not a service name appended to SERVER.
        return SystemConfig.URL.CY_GetReManuftinfo;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入生产商名称";
    }

    @Override
    protected List<CY_SCSListEntity.ListObjectBean> readRows(String json) {
        // The rows are the listObject array of the reply parsed as CY_SCSListEntity.
        return JSONHelper.getObject(json, CY_SCSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_SCSListEntity.ListObjectBean> list) {
        // The activity is passed as both leading arguments, with the rows from readRows.
        return new CY_SCSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, CY_SCSRecordActivity.class);
    }
}
