/*
 * Supplies the simple record list with the food-additive service CY_TJJ_LIST and the mdsename
 * search field; no intent hooks are overridden here.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/***
 * 添加剂使用: the enterprise's food-additive use records, searched by additive name.
 */
public class CY_TJJListActivity extends CY_SimpleRecordListActivity {

    @Override
    protected String getListTitle() {
        return "添加剂使用";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_TJJ_LIST";
    }

    @Override
    protected String getQueryName() {
        return "mdsename";
    }

    @Override
    protected String getQueryHint() {
        return "请输入添加剂名称";
    }

    @Override
    protected String[] getRowFields() {
        return new String[]{"mdsename", "usequan", "usedate"};
    }

    @Override
    protected String[] getRowLabels() {
        // Paired by index with getRowFields: mdsename gets the additive label, usequan the amount
        // label, and usedate none.
        return new String[]{"添加剂：", "用量：", ""};
    }
}
