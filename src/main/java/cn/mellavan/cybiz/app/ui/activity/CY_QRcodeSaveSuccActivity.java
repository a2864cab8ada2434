/*
 * Shows the layout food_cy_qrcode_save_activity_layout, binds its title bar text view and sets a
 * fixed title.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.scbiz.app.ui.R;

public class CY_QRcodeSaveSuccActivity extends CustomActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView titleBarTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_qrcode_save_activity_layout);
        // Binding must follow setContentView and come before initView, which writes to titleBarTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBarTv.setText("一店一码");
    }
}
