package cn.mellavan.module.farmlot;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_SCSListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_SCSRecordActivity;

/***
 * 入场销售者 of the farm market: the sellers filed by the market (CY_GetReManuftinfo), searched by name.
 * "添加" files a new one (CY_SCSRecordActivity); a row opens it, a long press deletes it.
 */
public class FarmLotSellerListActivity extends CY_RecordListActivity<CY_SCSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "入场销售者";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.CY_GetReManuftinfo;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入销售者名称";
    }

    @Override
    protected List<CY_SCSListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, CY_SCSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_SCSListEntity.ListObjectBean> list) {
        return new FarmLotSellerListAdapter(this, this, list);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, CY_SCSRecordActivity.class);
    }
}
