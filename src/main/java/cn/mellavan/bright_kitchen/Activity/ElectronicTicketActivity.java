package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Electronic penalty tickets (电子罚单), started from the catering home. The app names no call that
 * lists tickets, so the screen shows its title and that there is nothing to show.
 */
public class ElectronicTicketActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_ticket);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("电子罚单");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
