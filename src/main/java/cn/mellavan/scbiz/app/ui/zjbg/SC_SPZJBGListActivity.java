package cn.mellavan.scbiz.app.ui.zjbg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_ZJBGListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_ZJBGListAdapter;

/***
 * 合格证明: the certificates of conformity and test reports of the enterprise's products (accounttype 1), searched by
 * barcode. "添加" opens a new certificate; a row opens the certificate for editing, a long press deletes it.
 */
public class SC_SPZJBGListActivity extends CY_RecordListActivity<SC_ZJBGListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "合格证明";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_ZJBG_LIST;
    }

    @Override
    protected String getQueryName() {
        return "barcode";
    }

    @Override
    protected String getQueryHint() {
        return "请输入产品条码";
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, SC_SPZJBGRecordUpdateActivity.class).putExtra("isAdd", true).putExtra("accounttype", "1");
    }

    @Override
    protected List<SC_ZJBGListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, SC_ZJBGListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_ZJBGListEntity.ListObjectBean> list) {
        return new SC_ZJBGListAdapter(this, this, list, "1");
    }
}
