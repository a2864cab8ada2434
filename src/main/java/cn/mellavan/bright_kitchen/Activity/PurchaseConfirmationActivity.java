/*
 * Shows a paged list of purchase confirmation records by POSTing a JSON filter (the bill number
 * typed in the search box plus the "isconfirm" intent extra) to a server endpoint. A refresh can
 * come from pull-down, the Enter key, the search icon, onResume or a QR broadcast, and runs
 * setOnRefresh → handlerRefresh → updateListData, which resets to page 1 and rebuilds the adapter.
 * Scrolling to the bottom runs onLoadMore → handlerLoadMore → addListData, which requests the next
 * page and appends its rows into purchaseConfirmationBean before notifying the adapter. These
 * paths share the page counter, the isLoadMore guard and purchaseConfirmationBean. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy fills the search box with a
 * scanned result and reloads.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.PurchaseConfirmationBean;
import cn.mellavan.bright_kitchen.bean.SalesAddBean;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.PurchaseConfirmationAdapter;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Response;

/**
 * List screen whose views are injected by ButterKnife in onCreate, so none of the bound fields may
 * be used before that call.
 */
public class PurchaseConfirmationActivity extends AppCompatActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.ed_query)
    EditText edQuery;
    /**
     * This id and the one for foodImgIconSearch are resolved from the R class of another module,
     * not from this app's R.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    @BindView(R.id.app_common_list)
    RecyclerView appCommonList;
    @BindView(R.id.app_common_refresh)
    PtrClassicFrameLayout appCommonRefresh;
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    private PurchaseConfirmationAdapter adapter;
    private PurchaseConfirmationBean purchaseConfirmationBean;

    /**
     * One-based page number sent as "&page=". A refresh resets it to 1, and a load-more increments
     * it before the request. A load-more decrements it again when the request fails or returns no
     * rows, so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Read from the intent in initView and sent in every request body; empty or null selects the
     * "quick purchase confirmation" title, any other value the "already confirmed" query title.
     */
    private String isconfirm = "";

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only on key-down, so one Enter press refreshes once instead of twice (down
            // and up).
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(PurchaseConfirmationActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //关闭输入法后刷新列表
                setOnRefresh();
            }
            // Returning false lets the EditText still run its own handling of the key.
            return false;
        }
    };

    /**
     * 上拉加载更多
     */
    private boolean isLoadMore = false;
    /**
     * Load-more fires when scrolling comes to rest (state 0, idle), the last completely visible
     * position is the last item and the latest scroll moved down. For example, with 20 items a
     * stop showing position 19 fully after a downward fling triggers it. isLoadMore stays true
     * until addListData's callback clears it, so one load runs at a time.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == 0) {//当屏幕停止滚动时
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();//获取manager中最后一项索引
                int totalItemCount = manager.getItemCount();//获取当前适配器中item的数量

                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    if (!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        /**
         * 判断是否滑动到最低
         */
        boolean isSlidingToLast = false;

        // Records the direction of the latest scroll step; a positive dy means content moved
        // toward the end, which onScrollStateChanged requires before loading more.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dy<0 为上滑 dy>0 为下滑
            if (dy > 0) {
                isSlidingToLast = true;//下滑
            } else {
                isSlidingToLast = false;//上滑
            }
        }
    };

    /**
     * 下拉刷新 PtrClassicFrameLayout
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Allows the pull-down refresh only when the list content is already scrolled to its
            // top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };

    /**
     * Views are bound before initView because it configures them; codeIF then registers the scan
     * receiver. The first data load is not started here but by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_confirmation);
        ButterKnife.bind(this);
        initView();
        codeIF();
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();
        // A missing extra gives null, which StringUtils.isEmpty treats the same as an empty string
        // here.
        isconfirm = getIntent().getStringExtra("isconfirm");
        if (StringUtils.isEmpty(isconfirm)) {//快速进货确认
            ccwbCommonTitleBarTvTitle.setText("快速进货确认");
        } else {//查询快速进货确认
            ccwbCommonTitleBarTvTitle.setText("已快速进货确认查询");
        }
        ivCode.setVisibility(View.GONE);
        edQuery.setHint("请输入账单号");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appCommonList.setLayoutManager(linearLayoutManager);

        // Configures the pull-to-refresh container: ptrHandler decides when a pull may start and
        // starts the reload, and the header stays visible until refreshComplete is called.
        appCommonRefresh.setEnabledNextPtrAtOnce(true);
        appCommonRefresh.setLastUpdateTimeRelateObject(this);
        appCommonRefresh.setPtrHandler(ptrHandler);//执行ptrHandler的回调方法
        appCommonRefresh.setKeepHeaderWhenRefresh(true);//刷新时保持头部
        edQuery.setOnKeyListener(searchKeyListener);    //查询关键字

        // This listener is the only trigger for loading further pages.
        appCommonList.addOnScrollListener(onScrollListener);
        //返回
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //查询图标
        if (null != foodImgIconSearch) {
            foodImgIconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRefresh();
                }
            });
        }

    }

    /**
     * Runs on first start and on every return to the screen, so the list is always reloaded from
     * page 1 when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setOnRefresh();
    }

    /**
     * 绑定适配器，和、无数据提示
     */
    private void bindView() {
        // A new adapter is built on each successful refresh over the response's row list, which
        // addListData later appends to. Missing data or zero rows shows the failure layout
        // instead.
        if (purchaseConfirmationBean != null && purchaseConfirmationBean.getData() != null && purchaseConfirmationBean.getData().getRows() != null) {
            if (purchaseConfirmationBean.getData().getRows().size() > 0) {
                adapter = new PurchaseConfirmationAdapter(this, purchaseConfirmationBean.getData().getRows());
                appCommonList.setAdapter(adapter);
                commonLayoutFailure.setVisibility(View.GONE);
            } else {
                commonLayoutFailure.setVisibility(View.VISIBLE);
            }
        } else {
            commonLayoutFailure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1.上拉加载更多数据
     */
    public void onLoadMore() {
        // Delays 100 ms, then sends message 1 so the load runs through handlerLoadMore. That
        // handler is created with the activity and so uses the main thread's looper.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100); //100毫秒后发送消息
    }

    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
            }
        }
    };

    //刷新
    public void setOnRefresh() {
        // Same delayed-message pattern as onLoadMore; each call queues its own request, so several
        // triggers within 100 ms each cause a reload.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);//100毫秒后发送消息
    }

    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateListData();
                    break;
            }
        }
    };


    private void updateListData() {
        // Refresh always starts from the first page; the query string carries the stored userkey,
        // the page and a fixed page size of 20.
        page = 1;
        String userkey = SystemUtils.getSharedPreferences(this, "userkey");
        String url = SystemConfig.URL.PURCHASE_CONFIRMATION + "&userkey=" + userkey + "&page=" + page + "&rows=20";
        // The logged URL leaves out the userkey that the real request carries.
        LogUtil.e("url", SystemConfig.URL.PURCHASE_CONFIRMATION + "&page=" + page + "&rows=20");
        SalesAddBean salesAddBean = new SalesAddBean();
        salesAddBean.setBillno(edQuery.getText().toString());
        salesAddBean.setIsconfirm(isconfirm);
        String json = new Gson().toJson(salesAddBean);
        OKHttp3Task.postLongJson(url, json, new OKHttp3Task.OnUploadListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String responseResult = response.body().string();
                    LogUtil.e("responseResult", "responseResult:" + responseResult);
                    //解析json
                    purchaseConfirmationBean = new Gson().fromJson(responseResult, PurchaseConfirmationBean.class);
                    // The "usertimeout" error message sends the user to the password login screen
                    // and then calls CustomApplication.manager.exit(); the list is not bound in
                    // that case.
                    if (Objects.equals(purchaseConfirmationBean.getErrMessage(), "usertimeout")) {
                        Intent it = new Intent(PurchaseConfirmationActivity.this, CY_PwdLoginActivity.class);
                        PurchaseConfirmationActivity.this.startActivity(it);
                        Toast.makeText(PurchaseConfirmationActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        //绑定适配器显示列表
                        PurchaseConfirmationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindView();
                                appCommonRefresh.refreshComplete();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(PurchaseConfirmationActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }

            }

            @Override
            public void onFail(Exception e) {
                // Skipped when the activity is already finishing; otherwise it shows the failure
                // layout.
                if (!PurchaseConfirmationActivity.this.isFinishing()) {
                    ToastUtil.show(PurchaseConfirmationActivity.this, "暂无数据，请稍候再试");
                    commonLayoutFailure.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void addListData() {
        // Incremented before the URL is built, so the first load-more after a refresh asks for
        // page 2.
        page++;
        String userkey = SystemUtils.getSharedPreferences(this, "userkey");
        //获取网络网络数据
        String url = SystemConfig.URL.PURCHASE_CONFIRMATION + "&userkey=" + userkey + "&page=" + page + "&rows=20";
        SalesAddBean salesAddBean = new SalesAddBean();
        salesAddBean.setBillno(edQuery.getText().toString());
        salesAddBean.setIsconfirm(isconfirm);
        String json = new Gson().toJson(salesAddBean);
        OKHttp3Task.postLongJson(url, json, new OKHttp3Task.OnUploadListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String responseResult = response.body().string();
                    LogUtil.e("responseResult", "responseResult:" + responseResult);
                    //解析json数据
                    final PurchaseConfirmationBean entity = new Gson().fromJson(responseResult, PurchaseConfirmationBean.class);
                    //绑定适配器显示列表
                    PurchaseConfirmationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The new rows are appended only when the terminal-exists flag is set;
                            // when it is not, only the "no more data" toast is shown.
                            if (entity.isTerminalExistFlag()) {
                                // An empty page rolls page back. For example, if page 3 comes back
                                // empty, page returns to 2 and the next load-more asks for 3
                                // again.
                                if (entity.getData().getRows() != null && entity.getData().getRows().size() > 0) {
                                    for (int i = 0; i < entity.getData().getRows().size(); i++) {
                                        purchaseConfirmationBean.getData().getRows().add(entity.getData().getRows().get(i));
                                    }
                                } else {
                                    Toast.makeText(PurchaseConfirmationActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                                    page--;
                                }
                            } else {
                                Toast.makeText(PurchaseConfirmationActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (IOException e) {

                    e.printStackTrace();
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(PurchaseConfirmationActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                // Runs after both the parse path and the IOException path. It is posted after the
                // append runnable, so the notify sees the appended rows, and it clears isLoadMore
                // to allow the next load.
                PurchaseConfirmationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        isLoadMore = false;
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                // On a failed request the page counter and the load guard are both restored, so
                // the same page can be retried.
                page--;
                LogUtil.e("HTTPERROR", e.getMessage());
                Toast.makeText(PurchaseConfirmationActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; catching it still lets
        // super.onDestroy run.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 注册广播
     * 1.IF接收器
     */
    private CodeReceiver codeReceiver;

    /**
     * Listens for the "cn.mellavan.scbiz.qrcode" action for as long as the activity lives, from
     * onCreate until onDestroy.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    /**
     * 根据cn.mellavan.scbiz.qrcode>收到广播
     * 2.广播接收器
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Copies the "result" extra into the search box and reloads at once through
            // updateListData, without the 100 ms handler delay, so the scanned bill number becomes
            // the filter.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                edQuery.setText(code);
                updateListData();
            }
        }
    }

}
