package cn.mellavan.ningxia.activity;

import android.os.Bundle;

import cn.mellavan.ltbiz.app.ui.jxh.LT_SPXHActivity;
import cn.mellavan.ningxia.bean.ConsumerBean;

/**
 * 扫码购买 (EVN 3/4/5): the sale form of LT_SPXHActivity recorded as a scan purchase; opened from the home after
 * a consumer's code was scanned ("bean", "from" = "home"), it starts with the consumer's name and phone.
 */
public class NX_SPXHActivity extends LT_SPXHActivity {

    @Override
    protected String getFormTitle() {
        return "扫码购买";
    }

    @Override
    protected String getSaleType() {
        return "3";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsumerBean.ListObject bean = (ConsumerBean.ListObject) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            edName.setText(bean.getName());
            edPhone.setText(bean.getPhone());
        }
    }
}
