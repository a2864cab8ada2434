/*
 * Shows a paged list of receiving bills fetched by HTTP POST, lets the user filter it by a bill
 * number that is typed or scanned, and confirms a bill's receipt. onCreate injects the views and
 * builds the dialog, adapter, scan receiver and listeners, and onResume then calls onRefresh.
 * onRefresh resets page to 1 and calls updateListData(true), while scrolling to the end increments
 * page and calls updateListData(false). Both paths read the shared fields page, mBillno and
 * mLists, and they either replace or extend the rows the adapter shows. Search, scan and a
 * successful confirm all reach onRefresh, so each one restarts the list from its first page.
 */
package cn.mellavan.cybiz.app.ui.qrsh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.receiving.CY_BillListResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 *
 收货列表
 */
@SuppressLint("NonConstantResourceId")
public class ReceivingListsActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set to this in onCreate before any request runs, and used for shared-preference reads,
     * toasts and intents.
     */
    private Context mContext;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.common_title_bar_layout_right)
    private LinearLayout commonTitleBarLayoutRight;
    @ViewInject(R.id.food_common_title_bar_right_tv)
    private TextView foodCommonTitleBarRightTv;
    @ViewInject(R.id.food_common_title_bar_right_image)
    private ImageView foodCommonTitleBarRightImage;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView appCommonImgQr;
    @ViewInject(R.id.activity_receiving_lists)
    private LinearLayout activityReceivingLists;
    /**
     * These ids come from another module's R class but are resolved the same way, from the layout
     * set in onCreate.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    private EditText foodScJhEdtCode;

    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView foodImgIconSearch;
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewInject(R.id.ed_query)
    private EditText ed_query;

    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;

    /**
     * Created once in initView and bound to mLists, so every later change to the rows goes through
     * this adapter.
     */
    private CommonAdapter<CY_BillListResult.ListObjectBean> mAdapter;
    /**
     * 1-based page number sent as the "page" parameter with rows fixed at 10. onRefresh sets it to
     * 1 and each load-more adds 1 before its request, so after two load-more scrolls the request
     * sends page 3.
     */
    private int page = 1;
    /**
     * Sent as the "billno" filter. It is empty until a search or scan sets it, and it is kept
     * across refreshes, including the one in onResume.
     */
    private String mBillno = "";
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CY_BillListResult.ListObjectBean> mLists = new ArrayList<>();
    private CodeReceiver codeReceiver;
    /**
     * Modal spinner shown only while a confirm request is in flight.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, because inject looks up the annotated ids in
        // this view tree.
        setContentView(R.layout.activity_receiving_lists);
        x.view().inject(this);
        mContext = this;
        // Runs after injection because it writes to the title view and the search box.
        initTitleBar();
        setProgressDialog();
        initView();
        // Registers the scan receiver for this activity's lifetime; onDestroy undoes it.
        codeIF();
        ed_query.setOnKeyListener(searchKeyListener);
        iv_code.setOnClickListener(showQRClickListener);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // At the end of the list, the next page number is requested in append mode, not replace
        // mode.
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateListData(false);
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                // The reload tap does not increment page, so it requests the same page number that
                // failed.
                updateListData(false);
            }
        });
    }

    /**
     * The dialog cannot be dismissed with Back. It stays up until the confirm request's onFinished
     * cancels it.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes to the front, including the first start and returns
        // from the detail, scan or login screens. Each of these reloads from page 1 with the
        // current mBillno.
        initData();
    }

    private void initData() {
        onRefresh();
    }

    /**
     * Posts one page request. When pullToRefresh is true, the response replaces mLists and the
     * swipe spinner is shown. When false, the response is appended and the footer is marked
     * complete before the request is sent. User id and key come from shared preferences on every
     * call.
     */
    private void updateListData(boolean pullToRefresh) {
        String url = SystemConfig.URL.CY_BILLNO_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("billno", mBillno);

        // Only a refresh drives the swipe spinner. A load-more relies on the list footer instead.
        if (pullToRefresh) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                // Both refresh and load-more failures end up here, so an error turns off further
                // loading in either mode until the next refresh.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                onLoadMoreError();
            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the swipe spinner is always
                // reset. An error or an empty load-more page turns further loading off until
                // onRefresh or a page of rows turns it back on.
                if (pullToRefresh) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                if (!StringTool.isEmpty(result)) {
                    try {
                        CY_BillListResult mResult = JsonUtils.deserialize(result, CY_BillListResult.class);
                        // The timeout message is checked before the terminal flag or the rows, so
                        // an expired session goes to the password login whatever else the response
                        // holds.
                        if ("usertimeout".equals(mResult.getErrMessage())) {
                            Intent intent = new Intent(ReceivingListsActivity.this, CY_PwdLoginActivity.class);
                            ReceivingListsActivity.this.startActivity(intent);
                            Toast.makeText(ReceivingListsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                        } else {
                            // When the terminal flag is false, the default view replaces the list,
                            // but the rows in mLists are kept.
                            if (mResult.isTerminalExistFlag()) {
                                if (mResult == null || ListUtils.isEmpty(mResult.getListObject())) {
                                    // An empty result on a refresh clears the list and shows the
                                    // default view. An empty result on a load-more leaves the rows
                                    // already shown as they are and ends load-more.
                                    if (pullToRefresh) {
                                        mLists.clear();
                                        mAdapter.notifyDataSetChanged();
                                        onLoadError();
                                    } else {
                                        onLoadMoreEnd();
                                    }
                                    return;
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                llViewDefault.setVisibility(View.GONE);
                                // On refresh, the old rows are cleared before the new page is
                                // added; on load-more they are kept. For example, 10 rows shown
                                // plus a 10-row load-more page gives 20 rows.
                                if (pullToRefresh) {
                                    mLists.clear();
                                }
                                mLists.addAll(mResult.getListObject());
                                mAdapter.notifyDataSetChanged();
                                // A page of rows, also one reloaded by a tap after an error, lets
                                // the next scroll load the following page.
                                mRecyclerView.setCanloadMore(true);
                            } else {
                                onLoadError();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView() {
        // The null guard makes a second call reuse the existing adapter and layout manager instead
        // of rebinding the RecyclerView.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<CY_BillListResult.ListObjectBean>(mContext, R.layout.item_recordlist, mLists) {
                @Override
                protected void convert(ViewHolder holder, final CY_BillListResult.ListObjectBean bean, int position) {
                    holder.setText(R.id.item_recordlist_qymc_tv, "账单号:" + bean.getBillno());
                    holder.setText(R.id.item_recordlist_zch_tv, bean.getSupplyenter() + "");
                    holder.setText(R.id.item_recordlist_fzr_tv, bean.getEntname() + "");
                    holder.setText(R.id.item_recordlist_dz_tv, bean.getRegdate() + "");
                    holder.setVisible(R.id.item_recordlist_fzr_layout, true);
                    ImageView iv_fzr = holder.getView(R.id.item_recordlist_fzr_iv);
                    iv_fzr.setImageDrawable(getResources().getDrawable(R.drawable.icon_supply));
                    ImageView iv_zrh = holder.getView(R.id.item_recordlist_zch_iv);
                    iv_zrh.setImageDrawable(getResources().getDrawable(R.drawable.icon_sale));
                    holder.setOnClickListener(R.id.item_recordlist_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bill number travels to the detail screen under the "billno"
                            // extra.
                            Intent intent = new Intent(mContext, ReceivingDetailActivity.class);
                            intent.putExtra("billno", bean.getBillno());
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirms with the row's own user id, not the id stored in shared
                            // preferences.
                            confirmReceiving(bean.getBillno(), bean.getUserid());
                        }
                    });
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Posts a confirm for one bill with the row's user id and the stored user key, and shows the
     * modal dialog until onFinished. The server's message is toasted whatever the terminal flag
     * says.
     */
    private void confirmReceiving(String billno, String userId) {
        String url = SystemConfig.URL.CY_BILLNO_CONFIRM;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", String.valueOf(userId));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("billno", billno);
        progressDialog.show();
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                if (!StringTool.isEmpty(result)) {
                    try {
                        CY_BillListResult billResult = JsonUtils.deserialize(result, CY_BillListResult.class);
                        if (billResult.isTerminalExistFlag()) {
                            // A confirmed bill triggers a reload from page 1, so the list reflects
                            // the server's new state.
                            onRefresh();
                        }
                        Toast.makeText(getApplicationContext(), billResult.getErrMessage(), Toast.LENGTH_LONG).show();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_receiving));
        ed_query.setHint("请输入账单号");
    }


    /**
     * Acts only on the Enter key's ACTION_DOWN, so one press refreshes once rather than also on
     * key-up.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() != KeyEvent.ACTION_DOWN) break;
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the search so the refreshed list is not
                    // covered.
                    imm.hideSoftInputFromWindow(ReceivingListsActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The search box text becomes the filter that every following refresh and
                    // load-more sends.
                    mBillno = ed_query.getText().toString();
                    onRefresh();
                    break;
                default:
                    break;
            }
            // Returning false leaves the key event to the EditText's own handling.
            return false;

        }
    };

    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called when a load-more request starts, not when it finishes.
     */
    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        // Loading more stays off until onRefresh or a page of rows turns it back on.
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Hides the list and shows the default message in its place. A successful page with rows
     * switches the two views back.
     */
    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    @Override
    public void onRefresh() {
        page = 1;
        updateListData(true);
        // Loading more is turned back on here and by a page of rows, because onLoadMoreEnd and
        // onLoadMoreError both turn it off.
        mRecyclerView.setCanloadMore(true);
    }

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Asks for the camera permission through the base activity's checkpressmision. The
            // scan screen opens only when onGranted is called; otherwise a toast asks the user to
            // enable it.
            checkpressmision(new String[]{(Manifest.permission.CAMERA)}, new PermissionListener() {
                public void onGranted() {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivity(intent);
                }

                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };


    /***
     * 扫描的广播接收器
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Only the action registered in codeIF is handled; anything else is only logged.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                // Text containing "billno=" is cut down with getPingString to the bill number. Any
                // other text is taken as scanned.
                if (code.indexOf("billno=") != -1) {
                    String billNo = StringTool.getPingString(code, "billno=", 1);
                    ed_query.setText(StringTool.getPingString(billNo, "&", 0));
                } else {
                    ed_query.setText(code);
                }
                // The query uses what the search box shows, as pressing Enter does.
                mBillno = ed_query.getText().toString();
                onRefresh();

            }
        }
    }

    /**
     * The scan receiver is registered in onCreate and unregistered in onDestroy, so it receives
     * results while this activity exists.
     */
    private void codeIF() {
        // Listens for the single action checked in CodeReceiver.onReceive.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        unregisterReceiver(codeReceiver);
        super.onDestroy();
    }


}
