/*
 * Shows a searchable, paged list of cold-chain trace records fetched by barcode. Views are
 * injected by xUtils in initView. A reload runs from onResume, pull-to-refresh, the Enter key, the
 * search icon, the keyboard search action or a scan broadcast. Reloads and load-more requests are
 * each posted with a 100 ms delay to a main-thread Handler, which calls updateListData or
 * addListData; these POST the query and either replace the list or append to it. The page counter,
 * the isLoadMore flag and SCSListEntity are shared by both request paths, and a reload resets page
 * to 1.
 */
package cn.mellavan.module.cold_chain;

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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.common.entity.SC_YLSYListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.adapter.SC_YLSYListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ColdChainActivity extends CustomActivity {


    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.ed_query)
    private EditText ed_query;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    /**
     * These three fields take their ids from the com.gallerix.y_15_self_check R class rather than
     * from the app's own R.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    private EditText food_sc_jh_edt_code;

    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;
    /**
     * Holds the last parsed first page, and load-more appends its rows into this object's row
     * list. If it is still null when load-more returns, the append throws inside the try and the
     * page is rolled back.
     */
    private SC_YLSYListEntity SCSListEntity;

    private SC_YLSYListAdapter adapter ;
    /**
     * 1-based page number sent with each request; reloads reset it to 1 and load-more moves it
     * forward by one.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_chain);
        ButterKnife.bind(this);
        initView();
        codeIF();
    }
    private void initView(){
        // xUtils fills every @ViewInject field here, so this call must come before any of those
        // fields is touched; the title and listeners below depend on it.
        x.view().inject(ColdChainActivity.this);
        ccwb_common_title_bar_tv_title.setText("冷链食品追溯");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        app_common_refresh.setEnabledNextPtrAtOnce(true);//允许下拉隐藏完整后 继续滑动List
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        // The header stays visible while a refresh runs, until onFinished in updateListData calls
        // refreshComplete.
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        //设置提示语
        food_sc_jh_edt_code.setHint("请输入或扫描溯源码");
        // Enter in either search field triggers a reload, but the barcode sent with the request is
        // always read from ed_query.
        food_sc_jh_edt_code.setOnKeyListener(searchKeyListener);
        ed_query.setHint("请输入或扫描溯源码");
        ed_query. setOnKeyListener(searchKeyListener);
        //事件
        iv_code.setVisibility(View.VISIBLE);
        iv_code.setOnClickListener(showQRClickListener);
        app_common_list.addOnScrollListener(onScrollListener);
        // Guarded with a null check, so a layout without this view simply skips the search-icon
        // click.
        if(food_img_icon_search!=null)
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setOnRefresh();
                }
            });
        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action reloads at once, bypassing the 100 ms delay;
                // returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    updateListData();
                }
                return false;
            }
        });

    }
    /**
     * 扫码摄像头监听
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The scanner screen opens only after the CAMERA permission is granted through
            // checkpressmision; a denial shows a long toast instead.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(ColdChainActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(ColdChainActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };
    /**
     * 搜索键盘监听
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of Enter reaches this branch, so one press schedules one
            // reload.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }
            // Returning false lets the key event continue to the EditText as well.
            return false;
        }
    };
    @Override
    protected void onResume() {
        super.onResume();

        // Every onResume, including the first one after onCreate, schedules a reload of page 1.
        setOnRefresh();
    }
    private void bindView(){
        // A null entity leaves the current list and the failure view untouched. An empty row list
        // shows the failure view but keeps the old adapter. A non-empty one gets a new adapter and
        // hides the failure view.
        if (SCSListEntity != null) {
            if (SCSListEntity.getRows().size() > 0 ) {
                adapter = new SC_YLSYListAdapter(this, this, SCSListEntity.getRows());
                app_common_list.setAdapter(adapter);
                common_layout_failure.setVisibility(View.GONE);
            } else {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
        }
    }
    /*----------------------------------TODO  | 列表刷新，加载更多 -----------------------------*/

    public void setOnRefresh() {
        // The Runnable runs after 100 ms and only sends message 1 to handlerRefresh, whose
        // handleMessage calls updateListData; several calls within the delay each trigger their
        // own request.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {

                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }


        }, 100);

    }
    public void onLoadMore() {
        // Same delayed path as setOnRefresh, but routed through handlerLoadMore to addListData.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);

    }

    /**
     * 加载列表数据
     */
    private void updateListData() {

        // A reload always starts again at page 1, so the next load-more asks for page 2.
        page = 1;
        final String url = SystemConfig.URL.SC_YLSY_LIST;
        RequestParams params = new RequestParams(url);
        // Ten rows per page. The barcode typed into ed_query filters the list, and userid and
        // userkey come from shared preferences.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("accounttype", "2");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));

        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("barcode", ed_query.getText().toString());
        LogUtil.e("url", url);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                // The parsed entity replaces the previous one entirely, so rows appended by
                // load-more are dropped on reload.
                SCSListEntity = JSONHelper.getObject(result, SC_YLSYListEntity.class);
                bindView();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ColdChainActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();

                ex.printStackTrace();
                // A failed reload shows the failure view but keeps whatever list was bound before.
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, ending the pull-to-refresh animation in
                // each case.
                app_common_refresh.refreshComplete();
            }
        });
    }
    /**
     * Fetches the next page with the same parameters as updateListData and appends its rows to
     * SCSListEntity.
     */
    private void addListData() {
        // page is advanced before the request and rolled back on error, on a failed parse or on
        // an empty page.
        // Example: after a reload page is 1, so load-more asks for page 2 and drops back to 1 if
        // that fails.
        page += 1;
        final String url = SystemConfig.URL.SC_YLSY_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("accounttype", "2");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));

        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("barcode", ed_query.getText().toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(ColdChainActivity.this, ColdChainActivity.this)) {
                }
                // Returning false means the cached text is not taken as the result, so the network
                // request still runs and onSuccess gets the fresh response.
                return false;
            }
            @Override
            public void onSuccess(String result) {

                SC_YLSYListEntity entity = JSONHelper.getObject(result, SC_YLSYListEntity.class);

                try {
                    // An empty page shows a no-more-data toast and rolls page back, so the next
                    // load-more asks for the same page number again.
                    if (entity.getRows().size() > 0) {
                        for (int i = 0; i < entity.getRows().size(); i++) {
                            SCSListEntity.getRows().add(entity.getRows().get(i));
                        }
                    } else {
                        Toast.makeText(ColdChainActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(ColdChainActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                // isLoadMore is cleared on success and on error, which reopens the scroll trigger
                // for the next time the list reaches the bottom.
                adapter.notifyDataSetChanged();
                isLoadMore=false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(ColdChainActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore=false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 上拉加载更多
     */
    private boolean isLoadMore=false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {


        // Records whether the last onScrolled had a positive dy, so only a downward scroll that
        // ends at the bottom loads more.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部，并且是向下滚动：
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    if (!isLoadMore) {
                        isLoadMore= true;
                        onLoadMore();
                    }


                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (dy > 0)
            {
                //大于0表示，正在向下滚动：
                isSlidingToLast = true;
            } else
            {
                //小于等于0表示停止或向上滚动：
                isSlidingToLast = false;
            }

        }
    };
    /**
     * 下拉刷新
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                         View header) {
            // A pull-down starts only when the list is already at its top, as decided by the
            // library's default check.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                    header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {

            // The refresh goes through the same delayed path as other reloads, and the header is
            // released in onFinished of updateListData.
            setOnRefresh();

        }
    };

    /**
     * 失败界面
     */
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();

        }
    };

    /**
     * Both handlers are built with the default constructor while the activity is constructed, so
     * their messages run on the main thread and can update views.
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

    /*----------------------------------TODO  | 监听广播的使用 -----------------------------*/
    private CodeReceiver codeReceiver;

    @Override
    public void onDestroy() {
        try {
            // Unregisters the receiver registered in codeIF; an exception here is printed, not
            // rethrown, so super.onDestroy still runs.
            unregisterReceiver(codeReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    private void codeIF(){
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        // Registered from onCreate, so broadcasts with this action are accepted until onDestroy.
        registerReceiver(codeReceiver, filter);
    }
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {

                // The text in the result extra replaces the query and reloads at once, without the
                // 100 ms delay.
                String code = intent.getStringExtra("result");
                ed_query.setText(code);
                updateListData();
            }

        }

    }
}
