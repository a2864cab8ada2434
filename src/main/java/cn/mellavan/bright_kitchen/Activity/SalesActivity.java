/*
 * Shows a paged, searchable list loaded from SystemConfig.URL.SALES_LIST and posted with the saved
 * userkey, the search text, a page number and 20 rows. A first-page fetch starts from onResume,
 * pull-to-refresh, the Enter key or the search icon through setOnRefresh, and from a QR broadcast
 * directly. All of these end in updateListData, which builds a new adapter. Scrolling to the
 * bottom goes through onLoadMore to addListData, which appends the next page to the same list. The
 * fields page, refreshCount, isLoadMore and salesBean are shared between the two paths.
 * refreshCount lets a load-more response that started before a newer refresh be dropped.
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

import cn.mellavan.bright_kitchen.bean.SalesBean;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.SalesAdapter;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SalesActivity extends AppCompatActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.ed_query)
    EditText edQuery;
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
    /**
     * Created anew in bindView on each non-empty first page. addListData calls
     * notifyDataSetChanged on it after appending.
     */
    private SalesAdapter salesAdapter;
    /**
     * Parsed result of the latest first-page fetch. Its list is the one the adapter shows, and
     * load-more appends to it.
     */
    private SalesBean salesBean;
    /**
     * One-based page number sent as "page". updateListData resets it to 1, addListData raises it
     * before sending, and it is lowered again when a load fails or comes back empty.
     */
    private int page = 1;
    /**
     * Generation counter bumped by each first-page fetch. addListData captures it so that stale
     * responses can be recognised.
     */
    private int refreshCount = 0;
    /**
     * Acts only on Enter key-down: it hides the soft keyboard and schedules a refresh. It returns
     * false, so the EditText still handles the key.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                ((InputMethodManager) SalesActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(SalesActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }
            return false;
        }
    };
    /**
     * Set when a load-more is scheduled and cleared when its response arrives, by success, error
     * or stale drop. It keeps a second load from starting while one is pending.
     */
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // 用来标记是否正在向最后一个滑动
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当滑动停止时, 且最后一个完全可见的Item是整个adapter中的最后一个item则进行加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // 如果状态停止滑动, 并且为最后一条且是滑动才去请求服务器获取新数据
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    LogUtil.e("加载更多", "加载更多");
                    if (!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                // 大于0表示正在向最后一个滑动
                isSlidingToLast = true;
            } else {
                // 小于等于0表示停止或向第一个item滑动
                isSlidingToLast = false;
            }
        }
    };
    /**
     * Lets a pull start only when the content can be pulled down, which means the list is at its
     * top. A pull then schedules a refresh, and the header stays until refreshComplete in
     * updateListData's onFinished.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };
    /**
     * Created without a Looper, so it uses the thread that builds the activity, the main thread.
     * Message 0x01 runs updateListData, and any other value is ignored.
     */
    private Handler handlerRefresh = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    updateListData();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Same as handlerRefresh, but message 0x01 runs addListData.
     */
    private Handler handlerLoadMore = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    addListData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        // Binding must come before initView, which reads these fields.
        ButterKnife.bind(this);
        initView();
        codeIF();
    }

    private void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText("退货列表");
        ivCode.setVisibility(View.GONE);
        edQuery.setHint("请输入食品名称");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appCommonList.setLayoutManager(linearLayoutManager);
        // appRefresh
        appCommonRefresh.setEnabledNextPtrAtOnce(true);
        appCommonRefresh.setLastUpdateTimeRelateObject(this);
        appCommonRefresh.setPtrHandler(ptrHandler);
        // Keeps the refresh header visible while loading, until refreshComplete hides it.
        appCommonRefresh.setKeepHeaderWhenRefresh(true);
        edQuery.setOnKeyListener(searchKeyListener);
        appCommonList.addOnScrollListener(onScrollListener);
        // 点击返回按钮
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (foodImgIconSearch != null) {
            foodImgIconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRefresh();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onCreate, so the
        // first load of the list comes from here.
        setOnRefresh();
    }

    /**
     * Shows the failure layout when the bean, its list or the list's contents are missing.
     * Otherwise it sets a new adapter over the bean's own list, so later appends to that list show
     * up in place.
     */
    private void bindView() {
        if (salesBean == null || salesBean.getListObject() == null) {
            commonLayoutFailure.setVisibility(View.VISIBLE);
        } else {
            if (salesBean.getListObject().size() > 0) {
                salesAdapter = new SalesAdapter(this, salesBean.getListObject());
                appCommonList.setAdapter(salesAdapter);
                commonLayoutFailure.setVisibility(View.GONE);
            } else {
                commonLayoutFailure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Waits 100 ms and then sends message 0x01 to handlerLoadMore, so addListData runs on the main
     * thread.
     */
    public void onLoadMore() {
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0x01;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    /**
     * Same 100 ms delay through handlerRefresh. Each call schedules its own fetch, and calls that
     * come close together are not merged.
     */
    public void setOnRefresh() {
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0x01;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    private void updateListData() {
        // Resetting page and bumping refreshCount makes any pending load-more response stale, so
        // it is discarded instead of appended.
        page = 1;
        refreshCount++;
        String url = SystemConfig.URL.SALES_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(SalesActivity.this,
                "userkey"));
        params.addBodyParameter("mdsename", edQuery.getText().toString());
        params.addBodyParameter("page", page + ""); // 页数
        params.addBodyParameter("rows", "20"); // 行数
        LogUtil.e("url", url);
        // onFinished runs after success or error and ends the pull-to-refresh animation.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SalesActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                commonLayoutFailure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                appCommonRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    salesBean = JSONHelper.getObject(result, SalesBean.class);
                    // Any exception from parsing or from this check goes to the catch below, which
                    // clears the list and shows the failure layout.
                    if ("usertimeout".equals(salesBean.getErrMessage())) {
                        Intent intent = new Intent(SalesActivity.this,
                                CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(SalesActivity.this, "登录失效，请重新登录",
                                Toast.LENGTH_SHORT).show();
                        // The login screen is started before exit() is called.
                        CustomApplication.manager.exit();
                    } else {
                        bindView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    salesBean = null;
                    // Removes the old rows so the screen does not keep showing a previous result
                    // under the failure layout.
                    appCommonList.setAdapter(null);
                    bindView();
                }
            }
        });
    }

    private void addListData() {
        page++;
        // Example: a load-more starts with refreshCount 3, and a pull-to-refresh raises it to 4.
        // When page 2 arrives, 3 != 4, so the response is dropped without touching page, which the
        // refresh already reset to 1.
        final int loadRefreshCount = refreshCount;
        String url = SystemConfig.URL.SALES_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(SalesActivity.this,
                "userkey"));
        params.addBodyParameter("mdsename", edQuery.getText().toString());
        params.addBodyParameter("page", page + ""); // 页数
        params.addBodyParameter("rows", "20"); // 行数
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(SalesActivity.this, SalesActivity.this)) {
                }
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loadRefreshCount != refreshCount) {
                    isLoadMore = false;
                    return;
                }
                // Steps back so the next bottom scroll asks for the same page again. Example: page
                // 2 fails, page returns to 1, and the next load-more requests 2 again.
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(SalesActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (loadRefreshCount != refreshCount) {
                    isLoadMore = false;
                    return;
                }
                SalesBean entity;
                entity = JSONHelper.getObject(result, SalesBean.class);
                try {
                    // Rows are appended to salesBean's list, the one handed to the adapter in
                    // bindView, and are then shown by notifyDataSetChanged below. An empty page
                    // steps page back.
                    if (entity.getListObject().size() > 0) {
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            salesBean.getListObject().add(entity.getListObject().get(i));
                        }
                    } else {
                        Toast.makeText(SalesActivity.this, "没有更多数据了....", Toast
                                .LENGTH_SHORT).show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(SalesActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                // Reached after a real append, an empty page, or a parse error. In each case
                // isLoadMore is then cleared so the next bottom scroll can load.
                salesAdapter.notifyDataSetChanged();
                isLoadMore = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is caught and logged so super.onDestroy still runs.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Registers the receiver in onCreate, and onDestroy unregisters it, so QR results arrive for
     * the activity's whole life, including while it is in the background.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    private CodeReceiver codeReceiver;

    /**
     * Puts the "result" extra into the search box and fetches the first page at once, without
     * setOnRefresh's 100 ms delay. It runs on the main thread because it was registered without a
     * Handler.
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                edQuery.setText(code);
                updateListData();
            }
        }
    }
}
