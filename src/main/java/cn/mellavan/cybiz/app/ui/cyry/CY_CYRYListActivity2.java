package cn.mellavan.cybiz.app.ui.cyry;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_CYRYListAdapter2;

/***
 * 食品安全证: every employee with the food-safety study done (last study, total time, share of the
 * required time) and the certificate or the test. The list answer carries the required study time in
 * seconds in "data".
 */
public class CY_CYRYListActivity2 extends CY_RecordListActivity<CY_CYRYListEntity.SizeBean> {

    /** Required study seconds; the adapter reads it when rows are bound. */
    private int requiredTime;

    @Override
    protected String getListTitle() {
        return "食品安全证";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_CYRY_STUDY_LIST";
    }

    @Override
    protected String getQueryHint() {
        return "请输入姓名";
    }

    @Override
    protected List<CY_CYRYListEntity.SizeBean> readRows(String json) {
        CY_CYRYListEntity entity = JSONHelper.getObject(json, CY_CYRYListEntity.class);
        try {
            requiredTime = Integer.parseInt(entity.getData());
        } catch (NumberFormatException e) {
            requiredTime = 0;
        }
        mAdapter = new CY_CYRYListAdapter2(this, mList, requiredTime);
        app_common_list.setAdapter(mAdapter);
        return entity.getSize();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_CYRYListEntity.SizeBean> list) {
        return new CY_CYRYListAdapter2(this, list, requiredTime);
    }
}
