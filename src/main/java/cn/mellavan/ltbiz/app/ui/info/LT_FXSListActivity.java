/*
 * Fills in the hooks of CY_RecordListActivity for distributors: the title, the list endpoint
 * GetCeDisinft, the query field, row parsing, the adapter and the intent for adding. The title and
 * the add screen both hinge on isNingxia(). That method reads SystemConfig.EVN on every call, so
 * both follow whatever environment is configured when the hook runs.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_FXSListAdapter;
import cn.mellavan.ningxia.activity.NX_FXSRecordActivity;

/***
 * 分销商备案 (销售渠道备案 under EVN 3/4/5): the enterprise's distributors, searched by name. "添加" opens
 * LT_FXSRecordActivity, or NX_FXSRecordActivity under EVN 3/4/5; a row opens the record for editing, a long
 * press deletes it.
 */
public class LT_FXSListActivity extends CY_RecordListActivity<LT_SCSListEntity.ListObjectBean> {

    /**
     * True only for EVN 3, 4 or 5. Any other value, for example 0, takes the default branch in
     * getListTitle and getAddIntent.
     */
    private static boolean isNingxia() {
        return SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5;
    }

    @Override
    protected String getListTitle() {
        return isNingxia() ? "销售渠道备案" : "分销商备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.GetCeDisinft;
    }

    @Override
    protected String getQueryName() {
        // entname is the parameter the search text goes under, which matches the name hint below.
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入分销商名称";
    }

    @Override
    protected List<LT_SCSListEntity.ListObjectBean> readRows(String json) {
        // Distributor rows parse into LT_SCSListEntity, the same entity the supplier and producer
        // lists use.
        return JSONHelper.getObject(json, LT_SCSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<LT_SCSListEntity.ListObjectBean> list) {
        return new LT_FXSListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        if (isNingxia()) {
            // Only the NX screen gets isAdd = true. LT_FXSRecordActivity below is opened with no
            // extras at all.
            return new Intent(this, NX_FXSRecordActivity.class).putExtra("isAdd", true);
        }
        return new Intent(this, LT_FXSRecordActivity.class);
    }
}
