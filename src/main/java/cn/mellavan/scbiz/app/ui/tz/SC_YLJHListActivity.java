package cn.mellavan.scbiz.app.ui.tz;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_YLJHListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_YLJHListAdapter;

/***
 * 原料进货台账: the raw materials the enterprise bought, searched by barcode. "添加" opens a new entry (type "2", as
 * the rows send); a row opens the entry for editing, a long press deletes it.
 */
public class SC_YLJHListActivity extends CY_RecordListActivity<SC_YLJHListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "原料进货台账";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_YLJH_LIST;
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
    protected Intent getAddIntent() {
        return new Intent(this, SC_YLJHRecordUpdateActivity.class).putExtra("isAdd", true).putExtra("type", "2");
    }

    @Override
    protected List<SC_YLJHListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, SC_YLJHListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_YLJHListEntity.ListObjectBean> list) {
        return new SC_YLJHListAdapter(this, this, list);
    }
}
