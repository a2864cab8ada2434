/*
 * Configures the simple record list for raw-material filings: the service CY_SPYL_LIST, the search
 * field mdsename, and for each row the name, brand and registration date.
 */
package cn.mellavan.cybiz.app.ui.yl;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/***
 * 原料备案: the enterprise's registered raw materials, searched by name.
 */
public class CY_SPYLListActivity extends CY_SimpleRecordListActivity {

    @Override
    protected String getListTitle() {
        return "原料备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_SPYL_LIST";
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
    protected String[] getRowFields() {
        return new String[]{"mdsename", "brand", "regdate"};
    }

    @Override
    protected String[] getRowLabels() {
        // Index-matched to getRowFields; regdate takes the empty label.
        return new String[]{"原料：", "品牌：", ""};
    }
}
