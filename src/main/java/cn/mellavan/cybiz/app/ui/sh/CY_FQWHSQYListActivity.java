/*
 * Configures the typed record list for waste-recycling enterprise filings. It sets the service
 * CY_GetReReclaim and the entname search field. Replies are parsed into CY_FQWHSQYListEntity rows,
 * which createAdapter hands to CY_FQWHSQYListAdapter, so readRows and createAdapter share the
 * ListObjectBean type.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_FQWHSQYListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_FQWHSQYListAdapter;

/***
 * 废弃物备案: the registered enterprises of this kind, searched by name. "添加" opens CY_FQWHSQYRecordActivity; a row opens
 * the record for viewing and editing, a long press deletes it.
 */
public class CY_FQWHSQYListActivity extends CY_RecordListActivity<CY_FQWHSQYListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "废弃物备案";
    }

    @Override
    protected String getListUrl() {
        // Built from SERVER plus the service name, unlike the disinfection, supplier and producer
        // filing lists, which use SystemConfig.URL constants.
        return SystemConfig.SERVER + "CY_GetReReclaim";
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入回收企业名称";
    }

    @Override
    protected List<CY_FQWHSQYListEntity.ListObjectBean> readRows(String json) {
        // The rows are the listObject array of the reply parsed as CY_FQWHSQYListEntity.
        return JSONHelper.getObject(json, CY_FQWHSQYListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_FQWHSQYListEntity.ListObjectBean> list) {
        // The activity is passed as both leading arguments, together with the parsed rows.
        return new CY_FQWHSQYListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, CY_FQWHSQYRecordActivity.class);
    }
}
