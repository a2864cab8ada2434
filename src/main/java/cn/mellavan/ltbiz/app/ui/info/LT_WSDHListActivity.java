package cn.mellavan.ltbiz.app.ui.info;

import cn.mellavan.cybiz.app.ui.jhgl.CY_WSDHListActivity;

/***
 * 网上订货 of the circulation home: the same list of the enterprise's online orders as CY_WSDHListActivity.
 */
public class LT_WSDHListActivity extends CY_WSDHListActivity {
}
