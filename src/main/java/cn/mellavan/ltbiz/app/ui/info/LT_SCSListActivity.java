package cn.mellavan.ltbiz.app.ui.info;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SCSListAdapter;

import org.xutils.http.RequestParams;

/***
 * 生产商备案 (首站企业备案 under EVN 3/4/5): the producers registered by the enterprise, searched by name or
 * registration number. "添加" opens LT_SCSRecordActivity; a row opens the record for editing, a long press deletes
 * it. Started with "frominflow" = true it is a picker: a row returns its name with result code 101.
 */
public class LT_SCSListActivity extends CY_RecordListActivity<LT_SCSListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) ? "首站企业备案" : "生产商备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.GetCeEnterinfo;
    }

    @Override
    protected String getQueryName() {
        return "entname";
    }

    @Override
    protected String getQueryHint() {
        return "请输入企业名称/注册号";
    }

    @Override
    protected void addParams(RequestParams params) {
        // As JL_RecordListActivity: the box text is also sent as regno, encoded for EVN 0, 2 and 22.
        String regno = ed_query.getText().toString();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            regno = Encoder.encode(SystemConfig.String_key, regno);
        }
        params.addBodyParameter("regno", regno);
    }

    @Override
    protected List<LT_SCSListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, LT_SCSListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<LT_SCSListEntity.ListObjectBean> list) {
        LT_SCSListAdapter adapter = new LT_SCSListAdapter(this, this, list);
        adapter.setFrom(getIntent().getBooleanExtra("frominflow", false));
        return adapter;
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, LT_SCSRecordActivity.class);
    }
}
