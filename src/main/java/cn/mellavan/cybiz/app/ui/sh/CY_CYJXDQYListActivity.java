/*
 * Configures the typed record list for disinfection-enterprise filings. It sets the address
 * constant SystemConfig.URL.CY_GetReDisinft and the entname search field. readRows parses the
 * reply into ListObjectBean rows, and createAdapter receives those rows for CY_CYJXDQYListAdapter,
 * so both must agree on the bean type.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_CYJXDQYListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_CYJXDQYListAdapter;

/***
 * 餐用消毒备案: the registered enterprises of this kind, searched by name. "添加" opens CY_CYJXDQYRecordActivity; a row opens
 * the record for viewing and editing, a long press deletes it.
 */
public class CY_CYJXDQYListActivity extends CY_RecordListActivity<CY_CYJXDQYListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "餐用消毒备案";
    }

    @Override
    protected String getListUrl() {
        // The address is a prepared constant, not SERVER plus a service name as in the
        // waste-filing list.
        return SystemConfig.URL.CY_GetReDisinft;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入消毒企业名称";
    }

    @Override
    protected List<CY_CYJXDQYListEntity.ListObjectBean> readRows(String json) {
        // The rows are the listObject array of the reply parsed as CY_CYJXDQYListEntity.
        return JSONHelper.getObject(json, CY_CYJXDQYListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_CYJXDQYListEntity.ListObjectBean> list) {
        // The activity is passed as both leading arguments, along with the rows that readRows
        // produced.
        return new CY_CYJXDQYListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, CY_CYJXDQYRecordActivity.class);
    }
}
