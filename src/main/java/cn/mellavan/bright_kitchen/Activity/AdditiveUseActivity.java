/*
 * Shows a paged, pull-to-refresh list of additive-use records, fetched by POST and filtered by the
 * text in the search box, and opens a detail screen to add or view a record. Refreshes from
 * resume, pull, the Enter key or the search icon go through setOnRefresh, which queues a delayed
 * message so that updateListData reloads page 1 and rebuilds the adapter. A downward scroll that
 * stops on the last fully visible item goes through onLoadMore to addListData, which appends the
 * next page to the list held in additiveUseBean. The click handlers and the delete callback index
 * that same list by position. A registered broadcast receiver copies a result extra into the
 * search box and reloads.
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

import cn.mellavan.bright_kitchen.bean.AdditiveUseBean;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.AdditiveUseAdapter;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdditiveUseActivity extends AppCompatActivity implements AdditiveUseAdapter.AdditiveUseClickListener {
    @BindView(R.id.app_common_list)
    RecyclerView appCommonList;
    @BindView(R.id.app_common_refresh)
    PtrClassicFrameLayout appCommonRefresh;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.ed_query)
    EditText edQuery;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    /**
     * This id and iv_code come from another module's R class. initView still null-checks
     * foodImgIconSearch before attaching its listener.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView ivCode;
    /**
     * Replaced by a new adapter on every page-1 reload. Load-more pages only ask it to redraw.
     */
    private AdditiveUseAdapter adapter;
    /**
     * Holds the latest page-1 response. Load-more appends into its list, so a page-1 load must
     * have succeeded before addListData runs.
     */
    private AdditiveUseBean additiveUseBean;
    private CodeReceiver codeReceiver;
    /**
     * Last page number requested. updateListData resets it to 1 and addListData moves it up or
     * back.
     */
    private int page = 1;
    /**
     * 搜索事件监听
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // A key press delivers both a down and an up event, so checking ACTION_DOWN runs the
            // search only once per press.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }
            // Returning false lets the EditText handle the key as well.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additive_use);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind because it uses the bound fields.
        initView();
        // The receiver registered here is unregistered in onDestroy, so the two calls pair with
        // the activity's lifetime.
        codeIF();
    }

    private void initView() {
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();
        ccwbCommonTitleBarTvTitle.setText("添加剂使用记录");
        toolbarRightBtn.setVisibility(View.VISIBLE);
        toolbarRightBtn.setText("添加");
        ivCode.setVisibility(View.GONE);
        edQuery.setHint("请输入添加剂名称");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdditiveUseActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appCommonList.setLayoutManager(linearLayoutManager);
        appCommonRefresh.setEnabledNextPtrAtOnce(true);
        appCommonRefresh.setLastUpdateTimeRelateObject(this);
        //刷新监听
        appCommonRefresh.setPtrHandler(ptrHandler);
        appCommonRefresh.setKeepHeaderWhenRefresh(true);
        edQuery.setOnKeyListener(searchKeyListener);
        appCommonList.addOnScrollListener(onScrollListener);
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdditiveUseActivity.this.finish();
            }
        });
        toolbarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdditiveUseActivity.this, AdditiveUseDetailsActivity.class);
                startActivity(intent);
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
        // Reloading on every resume brings back page 1 with the current search text, so changes
        // made in AdditiveUseDetailsActivity appear when the user returns.
        setOnRefresh();
    }

    /**
     * Ensures one scroll to the bottom starts only one load-more. addListData clears it in both
     * onSuccess and onError.
     */
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Records the direction of the latest scroll step, so load-more fires only when the last
        // movement was downward.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部并且是向下滚动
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

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                //大于0表示正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0表示停止或向上滚动
                isSlidingToLast = false;
            }
        }
    };
    /**
     * 下拉刷新
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        /**
         * 检查content是否可以下拉
         */
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // The default check allows a pull only when the content is already scrolled to its
            // top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        /**
         * 刷新数据
         */
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };
    /**
     * 下拉刷新handler处理
     */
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
    /**
     * 加载更多handler处理
     */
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

    /**
     * The list is shown only when the response has a non-empty list. A null response, a null list
     * or an empty list shows the failure layout instead. A new adapter replaces the old one on
     * every successful reload.
     */
    private void bindView() {
        if (additiveUseBean != null && additiveUseBean.getListObject() != null) {
            if (additiveUseBean.getListObject().size() > 0) {
                adapter = new AdditiveUseAdapter(AdditiveUseActivity.this, additiveUseBean.getListObject());
                appCommonList.setAdapter(adapter);
                adapter.setAdditiveUseClickListener(this);
                commonLayoutFailure.setVisibility(View.GONE);
            } else {
                commonLayoutFailure.setVisibility(View.VISIBLE);
            }
        } else {
            commonLayoutFailure.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadMore() {
        // The runnable sends message 1 back to the same handler after 100 ms, so addListData runs
        // from handleMessage on the handler's thread.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    public void setOnRefresh() {
        // Works the same way as onLoadMore, with handlerRefresh calling updateListData. Repeated
        // calls within the delay each queue their own reload.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    private void updateListData() {
        // A reload always restarts at page 1, so later load-more requests continue from page 2.
        page = 1;
        String url = SystemConfig.URL.ADDITIVE_USE;
        RequestParams params = new RequestParams(url);
        // userkey comes from shared preferences. mdsename carries the search text, which is empty
        // when the box is empty. rows fixes the page size at 20.
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("mdsename", edQuery.getText().toString());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("rows", 20 + "");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    additiveUseBean = JSONHelper.getObject(result, AdditiveUseBean.class);
                    // An error message of usertimeout opens the login screen and calls
                    // CustomApplication.manager.exit. Any other response is shown through
                    // bindView.
                    if ("usertimeout".equals(additiveUseBean.getErrMessage())) {
                        //请重新登陆
                        Intent intent = new Intent(AdditiveUseActivity.this, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(AdditiveUseActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        bindView();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged and leaves the views as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AdditiveUseActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // On a request failure the failure layout is shown over whatever list is present.
                commonLayoutFailure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs on success and failure alike, so the pull-to-refresh header
                // always closes.
                appCommonRefresh.refreshComplete();
            }
        });
    }

    private void addListData() {
        // Raised before sending. An empty page, the exception path and onError step it back, so
        // the same page is asked for again next time.
        page++;
        String url = SystemConfig.URL.ADDITIVE_USE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("mdsename", edQuery.getText().toString());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("rows", 20 + "");
        LogUtil.e("url", url);
        // onCache returns false, so a cached body is not accepted and the network request still
        // goes ahead.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AdditiveUseBean entity = JSONHelper.getObject(result, AdditiveUseBean.class);
                try {
                    // Example: if page 2 returns 20 rows, they are appended one by one after the
                    // first 20, giving positions 0 to 39. An empty page shows the toast and moves
                    // page back to 1.
                    if (entity.getListObject().size() > 0) {
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            additiveUseBean.getListObject().add(entity.getListObject().get(i));
                        }


                    } else {
                        Toast.makeText(AdditiveUseActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }


                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(AdditiveUseActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                // The adapter from bindView redraws after rows are appended. Clearing isLoadMore
                // afterwards lets the next scroll to the bottom load again.
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(AdditiveUseActivity.this, AdditiveUseActivity.this)) {

                }
                return false;
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(AdditiveUseActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                // Clearing the flag here too means a failed request does not block later scroll
                // loading.
                isLoadMore = false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void AdditiveUseClick(int position) {
        Intent intent = new Intent(this, AdditiveUseDetailsActivity.class);
        // position indexes the list in additiveUseBean. The record id goes in as a string extra,
        // while the add button starts the same activity without it.
        intent.putExtra("id", additiveUseBean.getListObject().get(position).getId() + "");
        startActivity(intent);
    }

    @Override
    public void AdditiveUseLonglClick(int position) {
        DeleteDataTools deleteDataTools = new DeleteDataTools(this);
        // DeleteDataTools receives the record id, the delete URL and the position. Its callback
        // gets a position back, which is removed from the list before the adapter redraws.
        deleteDataTools.doDelete(additiveUseBean.getListObject().get(position).getId() + "", SystemConfig.URL.ADDITIVE_USE_DELETE, position, new RecyclerItemDelImp() {
            @Override
            public void RecyclerItemOnDel(int delPostion) {
                additiveUseBean.getListObject().remove(delPostion);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapping the call in try means that if unregistering throws, the exception is only
            // printed and super.onDestroy still runs.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach CodeReceiver.
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                // The result extra becomes the search text, and updateListData runs at once
                // without the 100 ms handler delay that setOnRefresh uses.
                String code = intent.getStringExtra("result");
                edQuery.setText(code);
                updateListData();
            }
        }
    }

}
