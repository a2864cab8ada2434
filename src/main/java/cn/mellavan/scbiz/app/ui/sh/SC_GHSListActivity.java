/*
 * Configures CY_RecordListActivity for supplier filings: title, the CY_GetReSupplier endpoint, an
 * entname search key with its hint, parsing into SC_GHSListEntity rows, an SC_GHSListAdapter and
 * an add intent for SC_GHSRecordActivity. The distributor list reads its reply with the same
 * entity class.
 */
package cn.mellavan.scbiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_GHSListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_GHSListAdapter;

/***
 * 供货商备案 of the production enterprise: its suppliers, searched by name. "添加" opens SC_GHSRecordActivity; a row opens the filing for editing, a long press deletes it.
 */
public class SC_GHSListActivity extends CY_RecordListActivity<SC_GHSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "供货商备案";
    }

    @Override
    protected String getListUrl() {
        // Uses a CY_ endpoint rather than an SC_ one; its reply must carry the listObject array
        // that readRows reads.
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
    protected List<SC_GHSListEntity.ListObjectBean> readRows(String json) {
        // Takes the listObject array of the parsed reply as the rows handed to createAdapter.
        return JSONHelper.getObject(json, SC_GHSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_GHSListEntity.ListObjectBean> list) {
        return new SC_GHSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        // No extras are added, unlike the product and raw-material lists, which pass isAdd.
        return new Intent(this, SC_GHSRecordActivity.class);
    }
}
