/*
 * Shows a paged list of staff records fetched from the server, with a name search,
 * pull-to-refresh, load-more on scrolling to the bottom, and an Add button that opens the record
 * edit screen. A refresh goes setOnRefresh, then handlerRefresh, then updateListData, which posts
 * page 1 and hands the parsed entity to bindView, which builds a new adapter. Load-more goes
 * through the scroll listener, onLoadMore, handlerLoadMore and addListData, which appends the next
 * page to the list held by SCSListEntity and notifies the current adapter. SCSListEntity, adapter,
 * page and isLoadMore are shared by both paths, so load-more relies on an earlier successful
 * refresh having set the entity and adapter. A broadcast receiver registered in onCreate and
 * removed in onDestroy fills the search box from a scan result and reloads.
 */
package cn.mellavan.cybiz.app.ui.cyry;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_CYRYListAdapter;
import cn.mellavan.scbiz.app.ui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 从业人员管理
 */
@SuppressLint("NonConstantResourceId")
public class CY_CYRYListActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.common_title_bar_layout_right)
    private LinearLayout common_title_bar_layout_right;
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;
    @ViewInject(R.id.ed_query)
    private EditText ed_query;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;

    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;

    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;

    /**
     * This view and the two after it are bound with ids from another module's R class, and the
     * scan icon is hidden in initView.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;

    /**
     * Guarded by a null check in initView, because injection leaves the field null when this
     * layout has no view with that id.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    private EditText food_sc_jh_edt_code;
    @ViewInject(R.id.food_common_title_bar_right_tv)
    private TextView food_common_title_bar_right_tv;
    /***
     * 数据实体
     */
    private CY_CYRYListEntity SCSListEntity;

    /**
     * Replaced on each refresh that returns a non-empty list; load-more only calls
     * notifyDataSetChanged on it, so it stays null until such a refresh has happened.
     */
    private CY_CYRYListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_scs_layout);
        // initView must run before codeIF, because the receiver writes into ed_query, which is
        // null until injection.
        initView();
        codeIF();
    }

    /***
     * 初始化控件信息
     */
    private void initView() {
        // Fills every @ViewInject field, so this must come before any use of those views below.
        x.view().inject(this);
        // The stored enttypes value defaults to "3" when unset; only "3" together with
        // SystemConfig.EVN other than 6 gives the health certificate title, and any other pair
        // gives the staff management title.
        if (SharedPrefrenceUtils.getString(getApplicationContext(), "enttypes", "3")
                .equals("3")
                && SystemConfig.EVN != 6) {
            ccwb_common_title_bar_tv_title.setText("健康证管理");
        } else {
            ccwb_common_title_bar_tv_title.setText("从业人员管理");
        }
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("添加");
        ed_query.setHint("请输入姓名");
        iv_code.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        // The refresh header keeps its last-update time per activity, stays visible while a
        // request runs, and is closed by refreshComplete in updateListData's onFinished.
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        ed_query.setOnKeyListener(searchKeyListener);
        iv_code.setOnClickListener(showQRClickListener);
        app_common_list.addOnScrollListener(onScrollListener);
        // Opens the edit screen with no extras; when the user comes back, onResume reloads page 1,
        // so a newly added record shows up.
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CY_CYRYListActivity.this, CY_CYRYRecordUpdateActivity.class);
                startActivity(intent);
            }
        });
        if (food_img_icon_search != null) {
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnRefresh();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume means the list is fetched on first start and again after each
        // return from another screen.
        setOnRefresh();

    }

    /***
     * 数据绑定
     */
    private void bindView() {
        // A null entity, a null list or an empty list all show the failure layout, and in those
        // cases the adapter already attached is left in place.
        if ((SCSListEntity != null) && (SCSListEntity.getSize() != null)) {
            if (SCSListEntity.getSize().size() > 0) {
                adapter = new CY_CYRYListAdapter(this, this, SCSListEntity.getSize(), "");
                app_common_list.setAdapter(adapter);
                common_layout_failure.setVisibility(View.GONE);
            } else {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
        } else {
            common_layout_failure.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 扫码按钮点击事件
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Only a granted CAMERA permission opens the capture screen; a denial does nothing.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // 权限已被授予
                    Intent intent = new Intent(CY_CYRYListActivity.this,
                            CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }
    };

    /***
     * 回车搜索监听事件
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the key-down half of Enter starts a search, so one press sends one refresh, not
            // two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(CY_CYRYListActivity.this.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }
            // Returning false leaves every key event, Enter included, to be handled by the
            // EditText as usual.
            return false;
        }
    };

    /*****
     * 判断用户是否上滑动到底部
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        //用来标记是否正在向最后一个滑动

        boolean isSlidingToLast = false;

        // Load-more fires when scrolling stops with the last item fully visible and the latest
        // scroll moving down; with 10 rows, index 9 visible and dy > 0 last, it calls onLoadMore
        // once, and isLoadMore blocks repeats until addListData's callback clears it.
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
                    if (!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        // isSlidingToLast keeps only the direction of the most recent onScrolled call, which
        // onScrollStateChanged reads when scrolling stops.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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
    /****
     * 下拉刷新监听事件
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                         View content, View header) {
            // The default check lets a pull start only when the list is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                    content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout view) {
            setOnRefresh();
        }
    };
    /*****
     * 错误页面点击事件
     */
    private View.OnClickListener failureClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };
    /*****
     * 页码
     */
    private int page = 1;
    /*****
     * 刷新界面
     */
    private Handler handlerRefresh = new Handler() {
        // The Handler is created with the activity on the main thread, so updateListData and its
        // view changes run on the UI thread; messages other than what == 1 are ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    updateListData();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /*****
     * 设置刷新
     */
    public void setOnRefresh() {
        // The request starts 100 ms later through the handler, so calls from onResume, the search
        // box and pull-to-refresh all go the same way; each call queues its own reload.
        handlerRefresh.postDelayed(new Runnable() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /*****
     * 加载更多
     */
    private Handler handlerLoadMore = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /***
     * 上拉加载
     */
    public void onLoadMore() {
        // Same 100 ms delayed path as setOnRefresh, but sent to handlerLoadMore, which runs
        // addListData.
        handlerLoadMore.postDelayed(new Runnable() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    /**
     * 是否正在加载更多
     */
    private boolean isLoadMore = false;

    /***
     * 数据更新
     */
    private void updateListData() {
        // A refresh always starts again from the first page, so a later load-more asks for page 2.
        page = 1;
        String url;
        // Here enttypes is read without a default, and "3" picks CY_CYRY; any other stored value
        // picks GET_EMPLOYEE_LIST.
        if (SystemUtils.getSharedPreferences(CY_CYRYListActivity.this, "enttypes").equals("3")) {
            url = SystemConfig.URL.CY_CYRY;
        } else {
            url = SystemConfig.URL.GET_EMPLOYEE_LIST;
        }
        RequestParams params = new RequestParams(url);
        // Pages hold 10 rows; addListData sends the same rows, userid, userkey and name fields, so
        // the pages it appends line up with this first one.
        params.addBodyParameter("rows",
                "10");
        params.addBodyParameter("page",
                page + "");
        params.addBodyParameter("userid",
                SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // An empty search box sends an empty name, and the server then decides what the unfiltered
        // list contains.
        params.addBodyParameter("name", ed_query.getText().toString());
        LogUtil.e("param", params.getUri());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                try {
                    SCSListEntity = JSONHelper.getObject(result, CY_CYRYListEntity.class);
                    // With assertions off, the Java default, a null parse result makes
                    // getErrMessage throw, which the catch below turns into the no-data toast and
                    // failure layout.
                    assert SCSListEntity != null;
                    // A "usertimeout" error message opens the password login screen and then calls
                    // CustomApplication.manager.exit(), so this list is not bound.
                    if ("usertimeout".equals(SCSListEntity.getErrMessage())) {
                        Intent intent = new Intent(CY_CYRYListActivity.this, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(CY_CYRYListActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        bindView();
                    }
                } catch (Exception e) {
                    // Any exception from parsing or binding leaves the previous list on screen and
                    // shows the failure layout over it.
                    e.printStackTrace();
                    Toast.makeText(CY_CYRYListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT)
                            .show();
                    common_layout_failure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CY_CYRYListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT)
                        .show();
                ex.printStackTrace();
                // A network or server error shows the failure layout without changing
                // SCSListEntity or page.
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the pull-to-refresh header is
                // always closed.
                app_common_refresh.refreshComplete();
            }
        });

    }

    /***
     * 数据添加
     */
    private void addListData() {
        // The page counter moves before the request is sent and is moved back on a failed request,
        // a parse exception or an empty page, so the next attempt asks for the same page again.
        // Example: a refresh leaves page at 1, load-more asks for 2, an error returns it to 1, and
        // the retry asks for 2 again.
        page++;
        String url;
        if (SystemUtils.getSharedPreferences(CY_CYRYListActivity.this, "enttypes").equals("3")) {
            url = SystemConfig.URL.CY_CYRY;
        } else {
            url = SystemConfig.URL.GET_EMPLOYEE_LIST;
        }
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows",
                "10");
        params.addBodyParameter("page",
                page + "");
        params.addBodyParameter("userid",
                SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("name", ed_query.getText().toString());
        LogUtil.e("params", params.getUri());
        // CacheCallback is used so onCache can refuse cached data; this listener's onFinished does
        // nothing, because load-more has no refresh header to close.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Parsing happens outside the try block, so only the null and size checks below
                // are covered by its catch.
                CY_CYRYListEntity postGetRoleSubid = JSONHelper
                        .getObject(json, CY_CYRYListEntity.class);

                try {
                    // A null page or a null list throws inside the try, which takes the same path
                    // as an empty page: the toast and page--.
                    assert postGetRoleSubid != null;
                    if (postGetRoleSubid.getSize().size() > 0) {

                        for (int i = 0; i < (postGetRoleSubid.getSize()
                                .size()); i++) {
                            // New rows are added to the list inside SCSListEntity, and
                            // notifyDataSetChanged below then redraws the adapter built from that
                            // entity in bindView.
                            SCSListEntity.getSize().add(
                                    postGetRoleSubid.getSize().get(i));
                        }
                    } else {

                        Toast.makeText(CY_CYRYListActivity.this,
                                "没有更多数据了....", Toast.LENGTH_SHORT)
                                .show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(CY_CYRYListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT)
                            .show();
                    page--;
                }
                // isLoadMore is cleared only after the rows are appended, so the scroll listener
                // cannot start another load-more while this one is still running.
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Moving page back here lets the next scroll to the bottom ask for the same page
                // again.
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(CY_CYRYListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT)
                        .show();
                isLoadMore = false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Both branches return false, so the cached result is never used and the network
            // result is what reaches onSuccess.
            @Override
            public boolean onCache(String result) {
                // 不论有无网络都不使用缓存，继续请求网络
                if (SystemUtils.checkNet(CY_CYRYListActivity.this,
                        CY_CYRYListActivity.this)) {
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so the exception is
        // caught and super.onDestroy still runs.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * Created and registered in codeIF during onCreate, and removed in onDestroy.
     */
    private CodeReceiver codeReceiver;

    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is delivered; the receiver checks it again before reading the "result"
        // extra.
        intentFilter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, intentFilter);
    }

    /**
     * Receives on the main thread, the default for a receiver registered with a Context, so it can
     * update views directly.
     */
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                ed_query.setText(code);
                // Unlike setOnRefresh, this calls updateListData at once, without the 100 ms
                // handler delay, and searches by the scanned text now in the search box.
                updateListData();
            }
        }
    }

}
