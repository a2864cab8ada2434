/*
 * Shows a paged list of food-sample records from a server, with a name search, pull-to-refresh,
 * paging when scrolled to the bottom, and a broadcast that fills the search box from a scan
 * result. Every reload goes through setOnRefresh, which posts a delayed message whose handler runs
 * updateListData; that resets page to 1 and rebuilds the adapter through bindView. Paging goes
 * through onLoadMore and addListData, which appends rows to the list in listEntity and notifies
 * the existing adapter, so a refresh must have succeeded first. The isLoadMore flag is set by the
 * scroll listener and cleared by both outcomes of addListData, so a second page request cannot
 * start while one is pending. The receiver registered in onCreate is unregistered in onDestroy.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.widget.custom.progress.ProgressWheel;
import cn.mellavan.cybiz.app.common.entity.CY_SPLYListEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_CyFoodSamplesListAdapter;
import cn.mellavan.cybiz.app.ui.sply.CY_SPLYRecordActivity;
import cn.mellavan.scbiz.app.ui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
* title: CyFoodSamplesActivity
* description: 食品留样列表
*/
public class CyFoodSamplesActivity extends CustomActivity {


    /**
     * The annotated view fields below are filled by the binding class from these layout ids, and
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.app_common_list)
    RecyclerView appCommonList;
    @BindView(R.id.app_common_refresh)
    PtrClassicFrameLayout appCommonRefresh;
    @BindView(R.id.common_failure_tv_info)
    TextView commonFailureTvInfo;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    @BindView(R.id.ccwb_common_pull_head_gif_pic)
    ProgressWheel ccwbCommonPullHeadGifPic;
    @BindView(R.id.common_tv_info)
    TextView commonTvInfo;
    @BindView(R.id.ed_query)
    EditText edQuery;
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.sp_companytype)
    Spinner spCompanytype;
    @BindView(R.id.ll_spinner)
    LinearLayout llSpinner;
    @BindView(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    EditText foodScJhEdtCode;
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    @BindView(R.id.app_common_img_qr)
    ImageView appCommonImgQr;


    /**
     * This is the 1-based page sent with each request. updateListData resets it to 1. addListData
     * advances it before posting and steps it back when the request fails or brings no rows.
     * Example: with pages 1 and 2 loaded, a scroll asks for page 3, and an empty reply returns
     * page to 2, so the next swipe asks for 3 again.
     */
    private int page = 1;
    /**
     * bindView creates a new adapter on every successful refresh. addListData only appends to
     * listEntity.listObject and then notifies this adapter.
     */
    private CY_CyFoodSamplesListAdapter adapter;
    /**
     * Holds the last parsed first page. Load more appends its rows into listObject, so it must be
     * set by a successful refresh before a page arrives.
     */
    private CY_SPLYListEntity listEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because bind looks up every annotated id in it
        // and throws on any id that is missing.
        setContentView(R.layout.food_cy_scs_layout);
        ButterKnife.bind(this);
        initView();
        // Registers the scan-result receiver for the activity's whole life, and onDestroy undoes
        // it.
        codeIF();
    }

    private void initView() {
        // Runs xUtils view injection on this activity in addition to the ButterKnife binding
        // above.
        x.view().inject(this);
        ccwbCommonTitleBarTvTitle.setText("食品留样");
        toolbarRightBtn.setVisibility(View.VISIBLE);
        toolbarRightBtn.setText("添加");
        edQuery.setHint("请输入食品名称");
        ivCode.setVisibility(View.GONE);

        // This runs after ButterKnife.bind, so it replaces the binding's listener on this button,
        // and a tap opens the record screen.
        toolbarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CyFoodSamplesActivity.this,CY_SPLYRecordActivity.class));
            }
        });
        //创建RecyclerView的LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appCommonList.setLayoutManager(linearLayoutManager);

        // Lets the next pull start as soon as the current refresh ends, and stores the last-update
        // time label per this activity.
        appCommonRefresh.setEnabledNextPtrAtOnce(true);//更新时间
        appCommonRefresh.setLastUpdateTimeRelateObject(this);
        appCommonRefresh.setPtrHandler(ptrHandler);
        // Keeps the header visible while the list reloads, until refreshComplete is called in
        // updateListData.
        appCommonRefresh.setKeepHeaderWhenRefresh(true);
        // Only the down event of Enter matches the key check, so one press schedules the
        // refresh once.
        edQuery.setOnKeyListener(searchKeyListener);
        ivCode.setOnClickListener(showQRClickListener);
        //绑定滑动监听器
        appCommonList.addOnScrollListener(onScrollListener);

        if (foodImgIconSearch != null) {
            // Tapping the search icon reloads from page 1 with whatever text is in the query box.
            foodImgIconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { setOnRefresh();
                }
            });
        }
    }
    /**
     * Opens the camera scanner only once the base class reports the camera permission as granted;
     * a denial only shows a toast.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                public void onGranted() {
                    Intent intent = new Intent(CyFoodSamplesActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(CyFoodSamplesActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }

            });
        }
    };
    /**
     * Enter hides the soft keyboard and reloads with the typed name. Returning false leaves the
     * key event to the EditText as well.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(CyFoodSamplesActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), /*关闭软键盘*/InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }
            return false;
        }
    };

    /**
     * Shared by the scroll listener and addListData. It is true from the moment a page load is
     * scheduled until its response or error is handled.
     */
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Holds the direction of the latest scroll step, so an idle list at the bottom after an
        // upward scroll does not trigger paging.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    // Example: with 10 rows, the last fully visible index is 9, which equals 10 -
                    // 1 after a downward swipe, so page 2 is requested. Further idle events at the
                    // bottom are skipped while the flag is still set.
                    if (!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A dy of zero or less clears the direction flag, so only the last step before the
            // list stops counts.
            super.onScrolled(recyclerView, dx, dy);
            //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
            if (dy > 0) {
                //大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0 表示停止或向上滚动
                isSlidingToLast = false;
            }
        }
    };

    /**
     * A pull is allowed only when the list can be pulled down, as the library's default check
     * decides, and every accepted pull reloads from page 1.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also makes the first load happen here, since onCreate does not
        // request data, and it picks up records after returning from the record screen.
        setOnRefresh();
    }

    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commonLayoutFailure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };

    /**
     * Shows the failure layout when nothing was parsed or the list is empty. Otherwise it builds a
     * fresh adapter over the parsed rows and hides the failure layout, so a refresh replaces the
     * whole list rather than merging into it.
     */
    private void bindView() {
        //判空
        if (listEntity == null || listEntity.listObject == null || !(listEntity.listObject.size() > 0)) {
            commonLayoutFailure.setVisibility(View.VISIBLE);
            return;
        }
        //初始化适配器
        if (listEntity.listObject.size() > 0) {
            adapter = new CY_CyFoodSamplesListAdapter(this, this, listEntity.listObject,"");
            appCommonList.setAdapter(adapter);
        }
        commonLayoutFailure.setVisibility(View.GONE);
    }

    public void setOnRefresh() {
        // Loads are scheduled rather than run directly. After 100 ms a message with what = 1
        // reaches handlerRefresh on the main thread, which calls updateListData. Each call within
        // that window schedules its own request.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /**
     * This handler is created with the activity on the main thread, so updateListData and its view
     * changes run there.
     */
    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateListData();
                    break;
                default:
                    break;
            }
        }
    };


    public void onLoadMore() {
        // Uses the same delayed hand-off as setOnRefresh, routed through handlerLoadMore to
        // addListData.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts page 1 with 10 rows, the stored user key and the search text as mdsename. A reply
     * whose errMessage is usertimeout opens the password login screen and exits through the
     * application manager instead of showing rows.
     */
    private void updateListData() {
        page = 1;
        String url = SystemConfig.URL.CY_SPLY_LIST;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("mdsename",edQuery.getText().toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CyFoodSamplesActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                commonLayoutFailure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success or error, so the pull header stops in both
                // cases.
                appCommonRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // If parsing throws, or returns null so that reading errMessage throws, the
                    // catch shows the failure layout.
                    listEntity = JSONHelper.getObject(result, CY_SPLYListEntity.class);
                    if (!"usertimeout".equals(listEntity.errMessage)) {
                        bindView();
                    } else {
                        Intent intent = new Intent(CyFoodSamplesActivity.this, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(CyFoodSamplesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CyFoodSamplesActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    commonLayoutFailure.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Advances page first, then posts the same query as updateListData. It relies on a prior
     * refresh having set listEntity and adapter, because both are used on success.
     */
    private void addListData() {
        page++;
        String url = SystemConfig.URL.CY_SPLY_LIST;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("mdsename",edQuery.getText().toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(CyFoodSamplesActivity.this, CyFoodSamplesActivity.this)) {

                }
                // Returning false tells xUtils not to use the cached response as the result, so
                // only the network reply reaches onSuccess.
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the advance so that the next swipe retries the same page, and clears the
                // guard.
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(CyFoodSamplesActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }

            @Override
            public void onSuccess(String result) {
                // A null entity or listObject throws inside the try below and is handled like an
                // empty page.
                CY_SPLYListEntity entity = JSONHelper.getObject(result, CY_SPLYListEntity.class);
                try {
                    if (entity.listObject.size() > 0) {
                        for (int i = 0; i < entity.listObject.size(); i++) {
                            listEntity.listObject.add(entity.listObject.get(i));
                        }
                    } else {
                        Toast.makeText(CyFoodSamplesActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(CyFoodSamplesActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                // Notifying after every reply, even an empty one, is harmless. Clearing isLoadMore
                // then lets the next swipe to the bottom ask again.
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }
        });

    }
    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered. The exception is only
            // printed, so super.onDestroy still runs.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }
    private CodeReceiver codeReceiver;

    /**
     * 注册接收扫码结果的广播接收者
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter inf = new IntentFilter();
        // Listens for the QR-code broadcast action, both while this screen is on top and while it
        // is behind another.
        inf.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, inf);
    }

    /**
     * 重写广播接收者
     */
    private class CodeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, android.content.Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Puts the scanned text into the search box and reloads at once, without the 100 ms
            // delay used by setOnRefresh.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                edQuery.setText(code);
                updateListData();
            }
        }
    }
    /**
     * Only the back layout reaches a case here. The right button id is listed, but its clicks go
     * to the listener set in initView.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.toolbar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                this.finish();
                break;
        }
    }
}
