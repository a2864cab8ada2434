/*
 * Shows one sales bill from four string extras, id, billpwd, username and userphone, each after
 * its label. Nothing is fetched; a missing extra comes back null, and string concatenation prints
 * it as "null".
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.os.Bundle;
import android.widget.TextView;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One sales bill of the scan-purchase list: its number ("id"), pick-up password ("billpwd") and buyer
 * ("username", "userphone").
 */
public class LT_SPXHDetailActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_spxh_detail);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("账单详情");
        ((TextView) findViewById(R.id.lt_spxh_detail_billno)).setText("账单号：" + getIntent().getStringExtra("id"));
        ((TextView) findViewById(R.id.lt_spxh_detail_billpwd)).setText("账单密码：" + getIntent().getStringExtra("billpwd"));
        ((TextView) findViewById(R.id.lt_spxh_detail_username)).setText("购买人：" + getIntent().getStringExtra("username"));
        ((TextView) findViewById(R.id.lt_spxh_detail_userphone)).setText("联系电话：" + getIntent().getStringExtra("userphone"));
    }
}
