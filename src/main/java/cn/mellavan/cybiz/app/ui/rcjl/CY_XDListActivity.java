package cn.mellavan.cybiz.app.ui.rcjl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.xutils.http.RequestParams;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_XDListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_XDListAdapter;

/***
 * 消毒记录: disinfection records of one check type (1 tableware, 2 places of the epidemic menu).
 * "添加" opens CY_XDRecordActivity with the same check type; a row opens CY_XDRecordUpdateActivity.
 */
public class CY_XDListActivity extends CY_RecordListActivity<CY_XDListEntity.ListObjectBean> {

    private int checktype;
    private String sterilizeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        checktype = getIntent().getIntExtra("checktype", -1);
        sterilizeType = getIntent().getStringExtra("sterilizeType");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getListTitle() {
        return checktype == 2 ? "场所消毒" : "消毒记录";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_XD_LIST";
    }

    @Override
    protected String getQueryName() {
        return "disitem";
    }

    @Override
    protected String getQueryHint() {
        return checktype == 2 ? "请输入消毒场所" : "请输入消毒物品";
    }

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("checktype", checktype + "");
    }

    @Override
    protected List<CY_XDListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, CY_XDListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_XDListEntity.ListObjectBean> list) {
        // The adapter needs the mode; the callers that pass none open the tableware list (places
        // for check type 2).
        return new CY_XDListAdapter(this, this, list, "", checktype,
                sterilizeType == null ? (checktype == 2 ? "2" : "1") : sterilizeType);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, CY_XDRecordActivity.class).putExtra("checktype", checktype);
    }
}
