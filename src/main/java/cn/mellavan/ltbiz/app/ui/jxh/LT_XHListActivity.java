package cn.mellavan.ltbiz.app.ui.jxh;

import android.os.Bundle;
import android.widget.TextView;

import cn.mellavan.ningxia.activity.ScanBuyListActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 销货管理: the sales bills, as ScanBuyListActivity lists them (date range, bill number, 添加 opens the sale
 * form of the variant).
 */
public class LT_XHListActivity extends ScanBuyListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("销货管理");
    }
}
