/*
 * Configures CY_RecordListActivity for producer filings: title, the CY_GetReManuftinfo endpoint,
 * an entname search key with its hint, parsing into SC_SCSListEntity rows, an SC_SCSListAdapter
 * and an add intent for SC_SCSRecordActivity. The product filing form fetches the same endpoint
 * and entity to fill its producer picker.
 */
package cn.mellavan.scbiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_SCSListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_SCSListAdapter;

/***
 * 生产商备案 of the production enterprise: its producers, searched by name. "添加" opens SC_SCSRecordActivity; a row opens the filing for editing, a long press deletes it.
 */
public class SC_SCSListActivity extends CY_RecordListActivity<SC_SCSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "生产商备案";
    }

    @Override
    protected String getListUrl() {
        // The product form's producer picker posts to this same endpoint, so a change here does
        // not reach that picker.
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
    protected List<SC_SCSListEntity.ListObjectBean> readRows(String json) {
        // Takes the listObject array of the parsed reply as the rows handed to createAdapter.
        return JSONHelper.getObject(json, SC_SCSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_SCSListEntity.ListObjectBean> list) {
        return new SC_SCSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        // No extras are added, unlike the product and raw-material lists, which pass isAdd.
        return new Intent(this, SC_SCSRecordActivity.class);
    }
}
