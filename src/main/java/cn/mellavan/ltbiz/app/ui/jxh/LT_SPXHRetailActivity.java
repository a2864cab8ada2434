package cn.mellavan.ltbiz.app.ui.jxh;

/**
 * 零售销货 (EVN 6): the sale form of LT_SPXHActivity, recorded as a retail sale.
 */
public class LT_SPXHRetailActivity extends LT_SPXHActivity {

    @Override
    protected String getFormTitle() {
        return "零售销货";
    }

    @Override
    protected String getSaleType() {
        return "2";
    }
}
