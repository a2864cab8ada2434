package cn.mellavan.module.farmlot;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.ui.adapter.SC_TextRowAdapter;

/***
 * 安全管理员 of the farm market: the market's food-safety staff (GET_EMPLOYEE_LIST), searched by name.
 * Rows show name, sex, ID number, health-certificate result and issue date.
 */
public class FarmLotFoodManagerListActivity extends CY_RecordListActivity<CY_CYRYListEntity.SizeBean> {

    @Override
    protected String getListTitle() {
        return "安全管理员";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.GET_EMPLOYEE_LIST;
    }

    @Override
    protected String getQueryHint() {
        return "请输入姓名";
    }

    @Override
    protected List<CY_CYRYListEntity.SizeBean> readRows(String json) {
        return JSONHelper.getObject(json, CY_CYRYListEntity.class).getSize();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_CYRYListEntity.SizeBean> list) {
        return new SC_TextRowAdapter<CY_CYRYListEntity.SizeBean>(list) {
            @Override
            protected String[] texts(CY_CYRYListEntity.SizeBean item) {
                String name = item.getName();
                String idcard = item.getIdcard();
                // Under these EVN values name and ID number arrive encoded, as in the staff list (CY_CYRYListAdapter2).
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    name = Encoder.decode(SystemConfig.String_key, name);
                    idcard = Encoder.decode(SystemConfig.String_key, idcard);
                }
                // The health result shows as the staff screens show it: "1" 合格, another value 不合格, none "--".
                String result = item.getPhyiresult() == null || item.getPhyiresult().isEmpty() ? "--"
                        : "1".equals(item.getPhyiresult()) ? "合格" : "不合格";
                return new String[]{name, result, "性别：" + item.getSex(),
                        "身份证号：" + idcard, item.getSendlicdate()};
            }
        };
    }
}
