/*
 * Shows one purchase bill for audit: onCreate binds views, sets up the toolbar and list and reads
 * "billno" from the launching intent, then requests the bill details. A successful reply carries
 * the details as a nested JSON string, which is parsed into purchaseAuditesBean, copied into eight
 * text views and listed in the RecyclerView. The two buttons either ask the server to check the
 * bill or post the loaded bill and its lines back as JSON, and the back layout closes the screen.
 * The submit path reads purchaseAuditesBean, so it sends a bill only after the details request has
 * filled that field.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.bright_kitchen.bean.PurchaseAuditBean;
import cn.mellavan.bright_kitchen.bean.PurchaseAuditesBean;
import cn.mellavan.bright_kitchen.bean.PurchaseSubmitBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

public class PurchaseAuditActivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.record_list)
    RecyclerView record_list;
    @BindView(R.id.purchase_audit_tv1)
    TextView purchaseAuditTv1;
    @BindView(R.id.purchase_audit_tv2)
    TextView purchaseAuditTv2;
    @BindView(R.id.purchase_audit_tv3)
    TextView purchaseAuditTv3;
    @BindView(R.id.purchase_audit_tv4)
    TextView purchaseAuditTv4;
    @BindView(R.id.purchase_audit_tv5)
    TextView purchaseAuditTv5;
    @BindView(R.id.purchase_audit_tv6)
    TextView purchaseAuditTv6;
    @BindView(R.id.purchase_audit_tv7)
    TextView purchaseAuditTv7;
    @BindView(R.id.purchase_audit_tv8)
    TextView purchaseAuditTv8;

    /**
     * Null until the details request succeeds with non-null data; assignment(), the list adapter
     * and initOkHttp_submit() all read it.
     */
    private PurchaseAuditesBean purchaseAuditesBean;
    /**
     * Taken from the intent extra "billno"; stays null if the caller sent none, and is then passed
     * as-is in the request parameters.
     */
    private String billno;

    private BaseCommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_audit);
        // Must run before initToolBar(), which writes to bound views.
        ButterKnife.bind(this);
        initToolBar();
        // Runs after initToolBar() because that method sets billno, which this request sends.
        initOkHttp();
    }

    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText("快速进货确认审核");
        billno = getIntent().getStringExtra("billno");
        // The list gets vertical dividers and a linear layout here, before any adapter exists; the
        // adapter is set only after the details arrive.
        record_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        record_list.setLayoutManager(new LinearLayoutManager(this));
        record_list.setNestedScrollingEnabled(false);
    }


    private void initOkHttp() {
        // Opens the loading dialog; both the success and fail callbacks close it with
        // hideDialog().
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("billno", billno);
        LogUtil.e("url", SystemConfig.URL.PURCHASE_DETAILS);
        LogUtil.e("param", "billno=" + billno);
        // The main looper is handed to the task, and these callbacks update views and show toasts
        // directly, without runOnUiThread.
        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.PURCHASE_DETAILS, new IBeanCallBack<PurchaseAuditBean>() {
                    @Override
                    public void success(String json, PurchaseAuditBean bean) {
                        LoadingUtils.hideDialog();
                        Log.d("json", json);
                        // Two cases give the same no-data toast: a false terminalExistFlag, or a
                        // true flag with null data.
                        if (bean.isTerminalExistFlag()) {
                            String data = bean.getData();
                            if (data != null) {
                                // The data field is itself a JSON string, so it is parsed in a
                                // second step into the detail bean.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                purchaseAuditesBean = gson.fromJson(data, PurchaseAuditesBean.class);
                                // Fills the header text views before the list is built; a bill
                                // missing from the reply stops here before the adapter code runs.
                                assignment();

                                // An adapter is set only for a non-empty accounts list, so an
                                // empty or null list leaves the RecyclerView without an adapter.
                                if (purchaseAuditesBean.getAccounts() != null && purchaseAuditesBean.getAccounts().size() > 0) {
                                    adapter = new BaseCommonAdapter(purchaseAuditesBean.getAccounts(), R.layout.item_jh_records) {
                                        @Override
                                        public void setViews(MyViewHolder holder, int position) {
                                            // Each row reads its item from the field by position;
                                            // it is final so the row's click listener can capture
                                            // that exact item.
                                            final PurchaseAuditesBean.AccountsBean bean = purchaseAuditesBean.getAccounts().get(position);
                                            // Each row shows name, barcode, spec and quantity,
                                            // each after a fixed label.
                                            holder.setText(R.id.record_item_name, "商品名称：" + bean.getMdsename());
                                            holder.setText(R.id.record_item_code, "条形码：" + bean.getBarcode());
                                            holder.setText(R.id.record_item_gg, "规格：" + bean.getTypespf());
                                            holder.setText(R.id.record_item_count, "数量：" + bean.getQuan());

                                            holder.setItemClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(PurchaseAuditActivity.this, JHRecordDetailsActivity.class);
                                                    // putExtra only compiles with this argument if
                                                    // AccountsBean is Serializable or Parcelable, so the
                                                    // detail screen gets its own copy of the row.
                                                    intent.putExtra("bean", bean);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    };
                                    record_list.setAdapter(adapter);
                                }


                            } else {
                                Toast.makeText(PurchaseAuditActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PurchaseAuditActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void fail(String json) {
                        // A failed request only closes the dialog; no message is shown.
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * Copies header fields of the parsed bill into the eight text views; it assumes
     * purchaseAuditesBean and its bill are set.
     */
    private void assignment() {
        // Keeps the first ten characters, so a value like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd;
        // a string shorter than ten characters throws StringIndexOutOfBoundsException.
        purchaseAuditTv1.setText(purchaseAuditesBean.getBill().getCreatetime().substring(0, 10));
        purchaseAuditTv2.setText(purchaseAuditesBean.getBill().getBillno());
        purchaseAuditTv3.setText(purchaseAuditesBean.getBill().getSupplyregno());
        purchaseAuditTv4.setText(purchaseAuditesBean.getBill().getSupplyenter());
        purchaseAuditTv5.setText(purchaseAuditesBean.getBill().getEntname());
        // Concatenating with "" turns the value into text, so setText gets a CharSequence and not,
        // for an int value, the overload that takes a resource id.
        purchaseAuditTv6.setText("" + purchaseAuditesBean.getBill().getAccountnum());
        purchaseAuditTv7.setText("" + purchaseAuditesBean.getBill().getTotalprice());
        purchaseAuditTv8.setText(purchaseAuditesBean.getBill().getRegdate().substring(0, 10));
    }


    /**
     * Sends the same userkey and billno pair as the details request, and reports only whether the
     * server found the bill, as one of two toasts.
     */
    private void initOkHttp_detection() {
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("billno", billno);
        LogUtil.e("params", SystemConfig.URL.PURCHASE_BILL_DETECTION + "?billno=" + billno);
        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.PURCHASE_BILL_DETECTION, new IBeanCallBack<BaseEntity>() {
                    @Override
                    public void success(String json, BaseEntity bean) {
                        LoadingUtils.hideDialog();
                        if (bean.isTerminalExistFlag()) {
                            Toast.makeText(PurchaseAuditActivity.this, "账单正常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PurchaseAuditActivity.this, "账单查询不到", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(String json) {
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * Builds the submit body from the loaded details: two separate MeBillData objects with the
     * same billno and id go in as meBill and ceBill, and the account lines go in as list.
     */
    private void initOkHttp_submit() {
        PurchaseSubmitBean purchaseSubmitBean = new PurchaseSubmitBean();

        // If details were not loaded, the list is empty or the bill is missing, the bean is sent
        // without these fields set.
        if (purchaseAuditesBean != null && purchaseAuditesBean.getAccounts() != null && purchaseAuditesBean.getAccounts().size() > 0 && purchaseAuditesBean.getBill() != null) {
            PurchaseSubmitBean.MeBillData meBillData = new PurchaseSubmitBean.MeBillData();
            meBillData.setBillno(purchaseAuditesBean.getBill().getBillno());
            meBillData.setId(purchaseAuditesBean.getBill().getId());

            PurchaseSubmitBean.MeBillData ceBillData = new PurchaseSubmitBean.MeBillData();
            ceBillData.setBillno(purchaseAuditesBean.getBill().getBillno());
            ceBillData.setId(purchaseAuditesBean.getBill().getId());

            purchaseSubmitBean.setMeBill(meBillData);
            purchaseSubmitBean.setCeBill(ceBillData);
            purchaseSubmitBean.setList(purchaseAuditesBean.getAccounts());
        }

        // Default Gson leaves out null fields, so the unset parts of an empty submit bean do not
        // appear in the JSON.
        String json = new Gson().toJson(purchaseSubmitBean);

        // The userkey goes in the URL query while the bill data goes in the JSON body.
        String url = SystemConfig.URL.PURCHASE_HANDLING_METHOD + "userkey=" + SystemUtils.getSharedPreferences(this, "userkey");


        LogUtil.e("params", SystemConfig.URL.PURCHASE_HANDLING_METHOD + "?" + json);


        // This callback is not tied to the main looper, so any UI work in onSuccess is posted with
        // runOnUiThread.
        OKHttp3Task.postLongJson(url, json, new OKHttp3Task.OnUploadListener() {

            @Override
            public void onSuccess(Response response) {
                try {
                    // The body is read here, off the UI thread; if reading fails, the IOException
                    // is only printed and the user sees nothing.
                    String responseResult = response.body().string();
                    LogUtil.e("responseResult", "responseResult:" + responseResult);

                    final BaseEntity baseEntity = new Gson().fromJson(responseResult, BaseEntity.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // Both branches show the server's errMessage; only a true
                            // terminalExistFlag closes the screen.
                            if (baseEntity.isTerminalExistFlag()) {
                                finish();
                                Toast.makeText(PurchaseAuditActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PurchaseAuditActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Exception e) {
                // A failed post shows a fixed failure toast and leaves the screen open.
                Toast.makeText(PurchaseAuditActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * One handler serves the back layout and both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.purchase_audit_btn1, R.id.purchase_audit_btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.purchase_audit_btn1:
                initOkHttp_detection();
                break;
            case R.id.purchase_audit_btn2:
                initOkHttp_submit();
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }
}
