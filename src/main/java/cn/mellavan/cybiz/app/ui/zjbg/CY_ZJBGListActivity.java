/*
 * Configures the simple record list for inspection reports from CY_ZJBG_LIST, searched on
 * mdsename; each row shows the goods name, report number and check date.
 */
package cn.mellavan.cybiz.app.ui.zjbg;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/***
 * 合格证明: the quality-inspection reports of the enterprise's goods, searched by goods name.
 */
public class CY_ZJBGListActivity extends CY_SimpleRecordListActivity {

    @Override
    protected String getListTitle() {
        return "合格证明";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_ZJBG_LIST";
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
    protected String[] getRowFields() {
        return new String[]{"mdsename", "reportno", "checkdate"};
    }

    @Override
    protected String[] getRowLabels() {
        // Index-matched to getRowFields: mdsename, then reportno, then checkdate with no label.
        return new String[]{"商品：", "报告编号：", ""};
    }
}
