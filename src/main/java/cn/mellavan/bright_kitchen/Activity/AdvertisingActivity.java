package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Advertisement upload (广告上传), named by a catering-home menu case that no tile reaches. The app
 * names no call for it, so the screen shows its title only.
 */
public class AdvertisingActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_ticket);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("广告上传");
        findViewById(R.id.electronic_ticket_empty_tv).setVisibility(View.GONE);
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
