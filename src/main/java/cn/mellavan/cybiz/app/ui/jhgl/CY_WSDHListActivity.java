/*
 * Supplies only fixed values to CY_SimpleRecordListActivity's overrides: the CY_WSDH_LIST action,
 * the "mdsename" search key and hint, and which fields each row shows with which label.
 */
package cn.mellavan.cybiz.app.ui.jhgl;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/***
 * 网上订货: the enterprise's online orders, searched by goods name.
 */
public class CY_WSDHListActivity extends CY_SimpleRecordListActivity {

    @Override
    protected String getListTitle() {
        return "网上订货";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_WSDH_LIST";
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
        // Same length and order as getRowLabels: "mdsename" lines up with "商品：", "quan" with
        // "数量：", and "regdate" with an empty label.
        return new String[]{"mdsename", "quan", "regdate"};
    }

    @Override
    protected String[] getRowLabels() {
        return new String[]{"商品：", "数量：", ""};
    }
}
