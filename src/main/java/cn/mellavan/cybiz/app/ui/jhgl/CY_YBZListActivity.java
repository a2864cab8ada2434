/*
 * Lists one category's purchase records. The caller's intent supplies the screen title and the
 * accounttype, and accounttype goes both into each list request and into each CY_YBZListAdapter
 * built for the rows.
 */
package cn.mellavan.cybiz.app.ui.jhgl;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.xutils.http.RequestParams;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_YBZListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_YBZListAdapter;

/***
 * 进货台账: the purchase records of one category (accounttype 1 prepackaged, 2 bulk, 3 food-related,
 * 4 additives, 5 agricultural), searched by goods name. A row opens CY_YBZRecordUpdateActivity.
 */
public class CY_YBZListActivity extends CY_RecordListActivity<CY_YBZListEntity.ListObjectBean> {

    private String title;
    private String accounttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set if the superclass's
        // setup asks for the title or builds a request.
        title = getIntent().getStringExtra("title");
        accounttype = getIntent().getStringExtra("accounttype");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getListTitle() {
        return title;
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_SPYLJH_LIST";
    }

    @Override
    protected String getQueryName() {
        return "mdsename";
    }

    @Override
    protected String getQueryHint() {
        return "请输入商品名称";
    }

    @Override
    protected void addParams(RequestParams params) {
        // Narrows the shared CY_SPYLJH_LIST action to one category. CY_JHTZListActivity uses the
        // same action without this parameter and so gets every category.
        params.addBodyParameter("accounttype", accounttype);
    }

    @Override
    protected List<CY_YBZListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, CY_YBZListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_YBZListEntity.ListObjectBean> list) {
        return new CY_YBZListAdapter(this, this, list, accounttype);
    }
}
