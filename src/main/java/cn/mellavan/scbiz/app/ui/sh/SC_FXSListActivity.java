/*
 * Configures CY_RecordListActivity for distributor filings: title, the CY_GetReDisinft endpoint,
 * an entname search key with its hint, parsing into rows, an SC_FXSListAdapter and an add intent
 * for SC_FXSRecordActivity. Its rows use SC_GHSListEntity, the same type as the supplier list, so
 * both replies are read with one row shape.
 */
package cn.mellavan.scbiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_GHSListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_FXSListAdapter;

/***
 * 分销商备案 of the production enterprise: its distributors, searched by name. "添加" opens SC_FXSRecordActivity; a row opens the filing for editing, a long press deletes it.
 */
public class SC_FXSListActivity extends CY_RecordListActivity<SC_GHSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "分销商备案";
    }

    @Override
    protected String getListUrl() {
        // Uses a CY_ endpoint rather than an SC_ one; its reply must carry the listObject array
        // that readRows reads.
        return SystemConfig.URL.CY_GetReDisinft;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入分销商名称";
    }

    @Override
    protected List<SC_GHSListEntity.ListObjectBean> readRows(String json) {
        // Reads the reply with the supplier entity class, so the distributor reply must match its
        // fields for rows to fill.
        return JSONHelper.getObject(json, SC_GHSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_GHSListEntity.ListObjectBean> list) {
        return new SC_FXSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        // No extras are added, unlike the product and raw-material lists, which pass isAdd.
        return new Intent(this, SC_FXSRecordActivity.class);
    }
}
