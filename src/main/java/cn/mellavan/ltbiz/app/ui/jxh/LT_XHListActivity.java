package cn.mellavan.ltbiz.app.ui.jxh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import cn.mellavan.ningxia.activity.ScanBuyListActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 销货管理: the sales bills, as ScanBuyListActivity lists them (date range, bill number, 添加 opens the sale
 * form of the variant). A bill voided by a long press (the adapter broadcasts cn.mellavan.scbiz.update.num)
 * reloads the list, so its row shows 已作废.
 */
public class LT_XHListActivity extends ScanBuyListActivity {

    private final BroadcastReceiver voided = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setOnRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("销货管理");
        registerReceiver(voided, new IntentFilter("cn.mellavan.scbiz.update.num"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(voided);
        super.onDestroy();
    }
}
