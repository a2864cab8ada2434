package cn.mellavan.cybiz.app.ui.jhgl;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_YBZListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_YBZListAdapter;

/***
 * 进货台账 (EVN 6 and 8): the purchase records of every category in one list, searched by goods name.
 * A row opens CY_YBZRecordUpdateActivity with the row's own category.
 */
public class CY_JHTZListActivity extends CY_RecordListActivity<CY_YBZListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "进货台账";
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
    protected List<CY_YBZListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, CY_YBZListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_YBZListEntity.ListObjectBean> list) {
        return new CY_YBZListAdapter(this, this, list, "");
    }
}
