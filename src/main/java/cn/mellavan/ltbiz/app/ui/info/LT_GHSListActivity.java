/*
 * Supplies the supplier list's hooks to CY_RecordListActivity: the title, the endpoint
 * GetCeSupplier, the entname query, row parsing and the adapter. Unlike the distributor list, only
 * the title depends on EVN; the add screen is always LT_GHSRecordActivity.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_GHSListAdapter;

/***
 * 供货商备案 (供货渠道备案 under EVN 3/4/5): the enterprise's suppliers, searched by name. "添加" opens
 * LT_GHSRecordActivity; a row opens the record for editing, a long press deletes it.
 */
public class LT_GHSListActivity extends CY_RecordListActivity<LT_SCSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        // This is the same EVN 3/4/5 test as the distributor list, written inline. Any other EVN
        // value gives the default title.
        return (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) ? "供货渠道备案" : "供货商备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.GetCeSupplier;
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
    protected List<LT_SCSListEntity.ListObjectBean> readRows(String json) {
        // Suppliers share LT_SCSListEntity and its ListObjectBean row type with producers and
        // distributors. Only the endpoint and adapter differ.
        return JSONHelper.getObject(json, LT_SCSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<LT_SCSListEntity.ListObjectBean> list) {
        return new LT_GHSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        // The intent carries no extras, so the record screen opens in its default state.
        return new Intent(this, LT_GHSRecordActivity.class);
    }
}
