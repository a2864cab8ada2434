/*
 * Shows the chosen purchase record from the intent extras and takes a sale quantity, buyer and
 * date. It posts them with the record's fields to SALES_ADD through xUtils. submit checks the
 * input in order and stops at the first failure with a toast. The screen closes only when the
 * server flags success; otherwise it stays open with the server's message.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Sells (or returns) part of the goods of one purchase record. The purchase screens pass the
 * record's id, goods name, barcode, purchased quantity, lot number, supplier (entname or
 * supplyenter), regno and, from catering, refundregno; the sale goes to SALES_ADD and then shows in
 * the returned-goods list (SALES_LIST).
 */
public class SalesAddActivity extends CustomActivity {
    /** The sale of goods out of a purchase record (server base + name, as every URL). */
    private static final String SALES_ADD = SystemConfig.SERVER + "SALES_ADD";

    private EditText quanEdt;
    private EditText buyerEdt;
    private TextView dateTv;
    /**
     * The purchased quantity from the quan extra, kept as text; submit uses it as the upper bound
     * for a sale.
     */
    private String stock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_add);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText(R.string.sales_title);
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // entname is preferred; when it is missing or empty the supplyenter extra is shown
        // instead.
        String supplier = getIntent().getStringExtra("entname");
        if (TextUtils.isEmpty(supplier)) {
            supplier = getIntent().getStringExtra("supplyenter");
        }
        stock = getIntent().getStringExtra("quan");
        ((TextView) findViewById(R.id.sales_add_name)).setText("商品名称：" + getIntent().getStringExtra("mdsename"));
        ((TextView) findViewById(R.id.sales_add_code)).setText("条形码：" + getIntent().getStringExtra("barcode"));
        ((TextView) findViewById(R.id.sales_add_supplier)).setText("供货商：" + supplier);
        ((TextView) findViewById(R.id.sales_add_stock)).setText("进货数量：" + stock);
        quanEdt = (EditText) findViewById(R.id.sales_add_quan);
        buyerEdt = (EditText) findViewById(R.id.sales_add_buyer);
        dateTv = (TextView) findViewById(R.id.sales_add_date);
        // Defaults to today as yyyy-MM-dd; the picker writes into this view, and its text goes out
        // as salesdate.
        dateTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showDatePicerDialog(SalesAddActivity.this, dateTv);
            }
        });
        findViewById(R.id.sales_add_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String quan = quanEdt.getText().toString().trim();
        if (TextUtils.isEmpty(quan)) {
            Toast.makeText(this, "请输入销售数量", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The quantity must be above 0 and, when stock is known, not above it. With stock 10,
            // both 12 and 0 are refused with the same toast; with stock empty only the lower bound
            // applies. Text that does not parse, in quan or stock, lands in the catch below.
            if (Double.parseDouble(quan) <= 0 || (!TextUtils.isEmpty(stock) && Double.parseDouble(quan) > Double.parseDouble(stock))) {
                Toast.makeText(this, "销售数量不能大于进货数量", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The buyer must not be blank after trimming.
        if (TextUtils.isEmpty(buyerEdt.getText().toString().trim())) {
            Toast.makeText(this, "请输入购货单位", Toast.LENGTH_SHORT).show();
            return;
        }
        // The record's fields are read from the intent again here, so they go out as the screen
        // received them.
        RequestParams params = new RequestParams(SALES_ADD);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("purchaseid", getIntent().getStringExtra("id"));
        params.addBodyParameter("mdsename", getIntent().getStringExtra("mdsename"));
        params.addBodyParameter("barcode", getIntent().getStringExtra("barcode"));
        params.addBodyParameter("lotnumber", getIntent().getStringExtra("lotnumber"));
        params.addBodyParameter("regno", getIntent().getStringExtra("regno"));
        params.addBodyParameter("refundregno", getIntent().getStringExtra("refundregno"));
        params.addBodyParameter("quan", quan);
        params.addBodyParameter("buyer", buyerEdt.getText().toString().trim());
        // Sent as displayed, in whatever form the date picker wrote.
        params.addBodyParameter("salesdate", dateTv.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // A reply that does not parse is ignored without a message.
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                if (entity == null) {
                    return;
                }
                Toast.makeText(SalesAddActivity.this, entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                // Only a flagged success closes the screen; otherwise the user can correct the
                // input and submit again.
                if (entity.isTerminalExistFlag()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request error gives the same network toast and leaves the input in place.
                Toast.makeText(SalesAddActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            // Cancellation and completion need no handling here.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
