/*
 * Configures CY_RecordListActivity for raw-material filings: the SC_SPYL_LIST endpoint, an
 * mdsename search key, rows parsed as SC_SPYLEntity and drawn by SC_SPYLListAdapter. The add
 * intent opens SC_SPYLRecordUpdateActivity with isAdd true; that form reads the same endpoint and
 * entity to load one record when editing.
 */
package cn.mellavan.scbiz.app.ui.sp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_SPYLEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_SPYLListAdapter;

/***
 * 原料备案: the enterprise's raw-material filings, searched by name. "添加" opens a new filing; a row opens the filing
 * for editing, a long press deletes it.
 */
public class SC_SPYLListActivity extends CY_RecordListActivity<SC_SPYLEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "原料备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_SPYL_LIST;
    }

    @Override
    protected String getQueryName() {
        return "mdsename";
    }

    @Override
    protected String getQueryHint() {
        return "请输入原料名称";
    }

    @Override
    protected Intent getAddIntent() {
        // isAdd true is what sets the form's add title; the form's edit case also needs an id
        // extra.
        return new Intent(this, SC_SPYLRecordUpdateActivity.class).putExtra("isAdd", true);
    }

    @Override
    protected List<SC_SPYLEntity.ListObjectBean> readRows(String json) {
        // Product filings are read with the same entity class, so both lists share one row shape.
        return JSONHelper.getObject(json, SC_SPYLEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_SPYLEntity.ListObjectBean> list) {
        return new SC_SPYLListAdapter(this, this, list);
    }
}
