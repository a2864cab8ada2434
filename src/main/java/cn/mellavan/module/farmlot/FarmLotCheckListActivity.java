/*
 * Shows a paged list of records fetched from SystemConfig.URL.CY_GetReManuftinfo in a
 * RecyclerView, with pull-to-refresh, paging on scroll to the bottom, a query box, and a QR-code
 * broadcast that fills the query. Resume, pull, the search icon and the Enter key all call
 * setOnRefresh, which after 100 ms sends message 1 to handlerRefresh. That handler's
 * updateListData resets page to 1, posts the query and rebuilds the adapter through bindView.
 * Scrolling down to the last fully visible item sets isLoadMore and reaches addListData through
 * handlerLoadMore; addListData appends the next page to the list from the last first-page load and
 * then clears isLoadMore. The receiver registered in onCreate is unregistered in onDestroy.
 */
package cn.mellavan.module.farmlot;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.common.entity.CY_SCSListEntity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_SCSRecordActivity;
import cn.mellavan.scbiz.app.ui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
*       检测项目列表
*/
@SuppressLint("NonConstantResourceId")
public class FarmLotCheckListActivity extends CustomActivity {
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;                                 //添加记录按钮
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;                   //标题
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;                               //列表
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;                   //下拉刷新控件
    @ViewInject(R.id.ed_query)
    private EditText ed_query;                                          //查询编辑框
    /**
     * Unlike most fields here, the id comes from com.gallerix.y_15_self_check.R rather than this
     * module's R class.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;                                          //二维码图片
    /**
     * Shown when a load fails, returns no list or returns an empty list; bindView hides it once
     * rows arrive.
     */
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    @ViewInject(R.id.food_common_title_bar_right_tv)
    private TextView food_common_title_bar_right_tv;                    // 右侧添加
    @ViewInject(R.id.common_title_bar_layout_right)
    private LinearLayout common_title_bar_layout_right;                 //菜单名称
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;                             //搜索按钮
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    private EditText food_sc_jh_edt_code;                               //搜索框
    /**
     * Rebuilt by bindView on every successful first-page load; addListData only calls
     * notifyDataSetChanged on it.
     */
    private FarmLotSellerListAdapter adapter;                           //列表适配器
    /**
     * Holds the last first-page response: updateListData overwrites it, and addListData appends
     * later pages to its list.
     */
    private CY_SCSListEntity SCSListEntity;                             //列表实体
    private CodeReceiver codeReceiver;                                  //二维码
    /**
     * The page number sent with each request, at 10 rows a page. It is 1 after a refresh and goes
     * up by one with each load-more. Example: after a refresh and two successful load-mores it is
     * 3; if the next request returns no rows it goes to 4 and back to 3.
     */
    private int page = 1;                                               // 页面
    /**
     * 添加/查询
     */
    PopupWindow popupWindow;
    /**
     * 绑定视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_scs_layout);
        // initView must come after setContentView, since injection looks up the views in the
        // layout set here.
        initView();
        // Registers the QR receiver after the views are injected, because its onReceive writes
        // into ed_query.
        codeIF();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("检测项目列表");
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("添加");
        ed_query.setHint("请输入企业名称");
        // The query box is hidden, but its text is still sent as regno in every request, and the
        // QR broadcast fills it.
        ed_query.setVisibility(View.GONE);
        food_sc_jh_edt_code.setVisibility(View.GONE);
        app_common_img_qr.setVisibility(View.GONE);

        //获取实例
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局方式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //给这个recyler设置布局方式
        app_common_list.setLayoutManager(linearLayoutManager);
        // 下拉刷新
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        // ptrHandler allows a pull only when the list is at its top, and a pull starts a page-1
        // reload.
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        ed_query.setOnKeyListener(searchKeyListener);
        iv_code.setOnClickListener(showQRClickListener);
        // This listener is what starts load-more, so paging depends on the user dragging down to
        // the bottom.
        app_common_list.addOnScrollListener(onScrollListener);
        // Opens the record screen; onResume reloads page 1 on return, so the list is fetched again
        // afterwards.
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FarmLotCheckListActivity.this, CY_SCSRecordActivity.class);
                startActivity(intent);
            }
        });
        // Guarded because injection leaves the field null when the id is not found in this layout.
        if (food_img_icon_search != null) {
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searches with whatever is in ed_query, through the same delayed refresh path
                    // as a pull.
                    setOnRefresh();
                }
            });
        }
        createPopupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, including the first start after
        // onCreate.
        setOnRefresh();
    }

    /**
     * 添加、查询
     */
    private void createPopupView() {

        View view = getLayoutInflater().inflate(R.layout.food_common_popup, null);
        TextView food_common_popup_tv_title_1 = view.findViewById(R.id.food_common_popup_tv_title_1);
        TextView view1 = view.findViewById(R.id.food_common_popup_tv_title_2);
        //1、需要一个根View
        popupWindow = new PopupWindow(view, org.xutils.common.util.DensityUtil.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT, false);

        //2、为了让popupWindow能获取焦点，必须要设置一个背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //3、点击popupWindow外部popupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.setFocusable(true);
        // Only the first popup item gets a handler, which opens the same record screen as the
        // toolbar button.
        food_common_popup_tv_title_1.setOnClickListener(addClickListener);
    }

    /**
     * 加载到视图
     */
    private void bindView() {
        // A null entity or null list only shows the failure layout. The adapter is rebuilt
        // whenever a list exists; an empty list also shows the failure layout.
        if (null != SCSListEntity && null != SCSListEntity.getListObject()) {
            adapter = new FarmLotSellerListAdapter(this, this, SCSListEntity.getListObject());
            app_common_list.setAdapter(adapter);
            // The adapter is set before this check, so an empty result still replaces rows from an
            // older load.
            if (SCSListEntity.getListObject().size() > 0) {
                common_layout_failure.setVisibility(View.GONE);
            } else {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
        } else {
            common_layout_failure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FarmLotCheckListActivity.this, CY_SCSRecordActivity.class);
            startActivity(intent);
            // Dismissed after startActivity so the popup is not left open when the user returns.
            popupWindow.dismiss();
        }
    };

    /**
     * 二维码界面跳转
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkCamera();
        }
    };

    /**
     * 软键盘
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter hides the keyboard and reloads page 1 using the
            // current query text.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                //关键点1：使用InputMethodManager
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //关键点2：界面上键入回车要做的事（这里是查询）
                setOnRefresh();
            }
            // Returning false does not consume the key, so the EditText still gets its normal
            // handling of Enter.
            return false;
        }
    };


    private boolean isLoadMore = false;                     //加载更多
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Set from the latest onScrolled dy, so only a downward drag that ends at the bottom
        // counts.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的itemposition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                // Example: with 10 items the last index is 9, so paging starts once item 9 is
                // fully visible after a downward drag.
                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    // isLoadMore stays true until addListData's onSuccess or onError clears it, so
                    // repeated idle events at the bottom start only one request.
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
                //大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0 表示停止或向上滚动
                isSlidingToLast = false;
            }
        }
    };

    /**
     * 下拉刷新
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // PtrDefaultHandler allows the pull only when the content can no longer scroll up,
            // that is when it is at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The header stays visible until onFinished in updateListData calls refreshComplete.
            setOnRefresh();
        }
    };

    /**
     * 失败重新加载
     */
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };


    /**
     * Created with no Looper argument on the thread that builds the activity, so updateListData
     * starts on the main thread.
     */
    private Handler handlerRefresh = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateListData();
                    break;
            }
        }
    };

    /**
     * 设置刷新
     */
    public void setOnRefresh() {
        // Waits 100 ms and then sends message 1; each call schedules its own message, so two quick
        // calls start two requests.
        handlerRefresh.postDelayed(new Runnable() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /**
     * 加载更多
     */
    private Handler handlerLoadMore = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
            }
        }
    };

    /**
     * 设置加载更多
     */
    public void onLoadMore() {
        // Same delayed hand-off as setOnRefresh, but the message goes to handlerLoadMore and ends
        // in addListData.
        handlerLoadMore.postDelayed(new Runnable() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    /**
     * 更新信息
     */
    private void updateListData() {
        // Every refresh starts again from the first page, whatever load-more had reached.
        this.page = 1;
        String url = SystemConfig.URL.CY_GetReManuftinfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", this.page + "");
        // The stored userid and userkey go with each request; a usertimeout reply is handled in
        // onSuccess.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(FarmLotCheckListActivity.this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(FarmLotCheckListActivity.this, "userkey"));
        String regno = ed_query.getText().toString();
        // When SystemConfig.EVN is 0, 2 or 22, the query is passed through Encoder.encode with
        // SystemConfig.String_key; otherwise it is sent as typed.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            regno = Encoder.encode(SystemConfig.String_key, regno);

        }
        params.addBodyParameter("regno", regno);
        LogUtil.e("param", url);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String json) {
                LogUtil.e("json", json);
                try {
                    // If parsing throws or gives null, the call to getErrMessage fails inside this
                    // try and the catch shows the failure layout.
                    FarmLotCheckListActivity.this.SCSListEntity = JSONHelper.getObject(json, CY_SCSListEntity.class);
                    // A usertimeout error opens the password login screen and exits through
                    // CustomApplication.manager instead of binding data.
                    if ("usertimeout".equals(FarmLotCheckListActivity.this.SCSListEntity.getErrMessage())) {
                        Intent intent = new Intent(FarmLotCheckListActivity.this, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(FarmLotCheckListActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        bindView();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    common_layout_failure.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure leaves the rows from the previous load in place and only shows
                // the toast and the failure layout.
                Toast.makeText(FarmLotCheckListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the pull-to-refresh header is always
                // released.
                FarmLotCheckListActivity.this.app_common_refresh.refreshComplete();
            }
        });

    }

    /**
     * 加载更多
     */
    private void addListData() {

        // The page number is advanced before the request. It is rolled back on a network error, an
        // exception or an empty page, so the next scroll asks for the same page again.
        this.page++;

        String url = SystemConfig.URL.CY_GetReManuftinfo;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", this.page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        String regno = ed_query.getText().toString();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            regno = Encoder.encode(SystemConfig.String_key, regno);

        }
        params.addBodyParameter("regno", regno);
        LogUtil.e("params", url);

        x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String json) {
                if (SystemUtils.checkNet(FarmLotCheckListActivity.this, FarmLotCheckListActivity.this)) {

                }

                return false;
            }

            @Override
            public void onSuccess(final String json) {
                CY_SCSListEntity scsListEntity = JSONHelper.getObject(json, CY_SCSListEntity.class);
                try {
                    // Each row of the new page is appended to the list from the first load.
                    // Example: 10 loaded rows plus a 4-row page give 14, which
                    // notifyDataSetChanged then draws.
                    if (scsListEntity.getListObject().size() > 0) {
                        for (int i = 0; i < scsListEntity.getListObject().size(); i++) {
                            FarmLotCheckListActivity.this.SCSListEntity.getListObject().add(scsListEntity.getListObject().get(i));
                        }
                    } else {
                        Toast.makeText(FarmLotCheckListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show(); //没有更多数据提示
                        FarmLotCheckListActivity.this.page--;
                    }

                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(FarmLotCheckListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show(); //没有更多数据提示
                    FarmLotCheckListActivity.this.page--;
                }
                // Runs after every outcome of onSuccess, then clears isLoadMore so the next scroll
                // to the bottom can page again.
                adapter.notifyDataSetChanged();
                isLoadMore = false;

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                FarmLotCheckListActivity.this.page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(FarmLotCheckListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        //退出时注销广播；
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; the catch keeps that from skipping super.onDestroy.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * 绑定
     */
    private void codeIF() {
        // The receiver listens only for the cn.mellavan.scbiz.qrcode action and lives as long as
        // this activity.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    /**
     * 广播
     */
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                // The scanned text replaces the query, and page 1 is fetched at once, without the
                // 100 ms delay of setOnRefresh.
                String code = intent.getStringExtra("result");
                FarmLotCheckListActivity.this.ed_query.setText(code);
                updateListData();
            }
        }
    }
}
