/*
 * Shows a paged list of scan-to-buy records, fetched by POST from the server and filtered by a
 * start date, an end date and a query text. onCreate binds views, wires the listeners and
 * registers a receiver for scanned codes, and onResume loads page 1. The search button, the search
 * icon, the Enter key and pull-to-refresh go through setOnRefresh, handlerRefresh and
 * updateListData. Reaching the bottom while scrolling down goes through onLoadMore,
 * handlerLoadMore and addListData. Both paths share page, xhEntity and isLoadMore: load-more
 * appends to xhEntity's list and needs the adapter that a full reload built.
 */
package cn.mellavan.ningxia.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.common.entity.LT_XHEntity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_SPXHActivity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_SPXHRetailActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.DateUtil;
import com.rey.material.app.DatePickerDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Resource ids in a library module are not constants, and showDateClickListener uses them as
 * switch labels, so lint would flag that switch without this annotation.
 */
@SuppressLint("NonConstantResourceId")
public class ScanBuyListActivity extends CustomActivity {
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;

    //时间选择
    @ViewInject(R.id.food_sc_jh_tv_start_time)
    private TextView food_sc_jh_tv_start_time;
    @ViewInject(R.id.food_sc_jh_tv_end_time)
    private TextView food_sc_jh_tv_end_time;
    /**
     * One picker serves both hidden date TextViews, and choseTag decides which of them receives
     * the picked date.
     */
    private DatePickerDialog datePickerDialog;

    @ViewInject(R.id.ed_query)
    private EditText ed_query;
    /**
     * Filled by ButterKnife.bind in onCreate, through ScanBuyListActivity_ViewBinding, before
     * initView uses it.
     */
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout mCommonTitleBarLayoutRight;
    /**
     * bindView creates a new adapter on every non-empty full reload. addListData calls
     * notifyDataSetChanged on it, so load-more needs an earlier reload that returned rows.
     */
    private LT_SPXHListAdapter2 spkcListAdapter;//适配器
    private LT_XHEntity xhEntity;//消耗返回信息
    /**
     * Both requests rewrite start_time and end_time from the selfCheck TextViews, and an empty
     * value leaves its parameter out.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * 0 sends the picked date to the start TextView and 1 to the end TextView.
     */
    private int choseTag = 0;
    /**
     * Page numbers start at 1. A full reload resets this to 1. Load-more raises it before its
     * request and lowers it again on error, on an unparsable reply or on an empty page, so a retry
     * asks for the same page.
     */
    private int page = 1;

    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;
    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;

    @ViewInject(com.gallerix.y_15_self_check.R.id.self_cy_search)
    private FrameLayout selfDateSearch;

    @ViewInject(R.id.self_check_start_time)
    private TextView selfCheckStartTime;
    @ViewInject(R.id.self_check_start_time_img)
    private ImageView selfCheckStartTimeImg;
    @ViewInject(R.id.self_check_end_time)
    private TextView selfCheckEndTime;
    @ViewInject(R.id.self_check_end_time_img)
    private ImageView selfCheckEndTimeImg;
    @ViewInject(R.id.self_check_search)
    private Button btnSelfCheckSearch;

    /**
     * Registered in onCreate through codeIF and unregistered in onDestroy.
     */
    private CodeReceiver codeReceiver;
    /**
     * Built once in initView and shown only when SystemConfig.EVN is 6.
     */
    private AlertDialog.Builder spUnitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_jh_layout);
        // Must run before initView, which sets a listener on toolbar_right_btn.
        ButterKnife.bind(this);
        initView();
        codeIF();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to the foreground, for example from
        // CaptureActivity or from the screens opened by the title bar button. Each run reloads
        // page 1 with the current filters.
        updateListData();
    }

    private void initView() {
        //view注册
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("扫码购买列表");
        selfDateSearch.setVisibility(View.VISIBLE);
        ((View) food_sc_jh_tv_start_time.getParent()).setVisibility(View.GONE);  // the list reads only the dates above 搜索
        //list方向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        //刷新
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        // A pull on the list ends in ptrHandler.onRefreshBegin, and updateListData's onFinished
        // calls refreshComplete to close the header.
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);

        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        //日期范围
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        //默认当前日期
        datePickerDialog.date(calendar.getTimeInMillis());
        //右边按钮
        datePickerDialog.neutralAction("确定");
        //左边按钮
        datePickerDialog.negativeAction("取消");
        //日期取消事件
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        //日期选择事件
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        //设置开始日期
        food_sc_jh_tv_start_time.setOnClickListener(showDateClickListener);
        food_sc_jh_tv_end_time.setOnClickListener(showDateClickListener);
        ed_query.setOnKeyListener(searchKeyListener);
        ed_query.setHint(R.string.foot_sc_search_info);
        iv_code.setOnClickListener(showQRClickListener);
        //页面滑动加载事件
        app_common_list.addOnScrollListener(onScrollListener);
        //批发、零售选择框
        showChooseDialog();

        //设置零售和批发
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EVN 3, 4 or 5 opens NX_SPXHActivity, EVN 6 shows the wholesale/retail choice,
                // and any other value opens LT_SPXHActivity.
                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                    Intent intent = new Intent(ScanBuyListActivity.this, NX_SPXHActivity.class);
                    startActivity(intent);
                } else if (SystemConfig.EVN == 6) {
                    spUnitDialog.show();
                } else {
                    Intent intent = new Intent(ScanBuyListActivity.this, LT_SPXHActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The listener is attached only when the view was found.
        if (food_img_icon_search != null) {
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRefresh();
                }
            });
        }

        //日期选择
        selfCheckStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start text and its icon open the same picker for selfCheckStartTime, and
                // both requests read the date back from that TextView's text.
                DateUtil.showDatePicerDialog2(ScanBuyListActivity.this, selfCheckStartTime);
            }
        });

        selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDatePicerDialog2(ScanBuyListActivity.this, selfCheckStartTime);
            }
        });

        selfCheckEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end text and its icon both target selfCheckEndTime, in the same way as the
                // start pair.
                DateUtil.showDatePicerDialog2(ScanBuyListActivity.this, selfCheckEndTime);
            }
        });

        selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDatePicerDialog2(ScanBuyListActivity.this, selfCheckEndTime);
            }
        });

        btnSelfCheckSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
               setOnRefresh();
            }
        });
    }

    /**
     * Passes xhEntity's list to a new adapter, so rows that addListData appends later show up
     * after notifyDataSetChanged. A null entity or an empty list shows the failure layout and
     * leaves the previous adapter in place.
     */
    private void bindView() {
        if (xhEntity != null) {
            if (xhEntity.getListObject().size() > 0) {
                spkcListAdapter = new LT_SPXHListAdapter2(this, this, xhEntity.getListObject());
                app_common_list.setAdapter(spkcListAdapter);
                common_layout_failure.setVisibility(View.GONE);
            } else {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
        } else {
            common_layout_failure.setVisibility(View.VISIBLE);
        }
        // The toast shows after every reply that reaches this method, including an empty one.
        Toast.makeText(this, "查询成功", Toast.LENGTH_SHORT).show();
    }

    //下拉刷新/////////////////////////////////////
    public void setOnRefresh() {
        // Waits 100 ms, then sends what = 1 to handlerRefresh, which calls updateListData on the
        // main thread.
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
        // Same pattern as setOnRefresh, but it reaches addListData through handlerLoadMore.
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
     * Always asks for page 1 with 10 rows and the userid and userkey stored in shared preferences.
     * Example: an empty start text and a filled end text send etime but no stime. On success
     * xhEntity is replaced as a whole.
     */
    private void updateListData() {
        page = 1;
        String url = SystemConfig.URL.GetSaleActScanBuy;
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        //加入正常参数部分
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        if (selfCheckStartTime.getText().toString().length() != 0) {
            start_time = selfCheckStartTime.getText().toString();
        } else {
            start_time = "";
        }
        if (selfCheckEndTime.getText().toString().length() != 0) {
            end_time = selfCheckEndTime.getText().toString();
        } else {
            end_time = "";
        }
        if (start_time.length() != 0){
            params.addBodyParameter("stime", start_time);
        }
        if (end_time.length() != 0){
            params.addBodyParameter("etime", end_time);
        }
        if (ed_query.getText().toString().length() != 0) {
            // Numeric and non-numeric text are both sent unchanged as billno.
            if (StringTool.isNum(ed_query.getText().toString())) {
                params.addBodyParameter("billno", ed_query.getText().toString());
            } else {
                params.addBodyParameter("billno", ed_query.getText().toString());
            }
        }
        LogUtil.e("param", url);
        // xUtils delivers these callbacks on the UI thread, so they can touch views directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // bindView handles a null result, so an unparsable reply ends on the failure
                // layout.
                xhEntity = JSONHelper.getObject(result, LT_XHEntity.class);
                bindView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ScanBuyListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // The failure layout covers the list, but the old adapter and its rows are kept.
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after error, so the refresh header closes even when a
                // button started the reload.
                app_common_refresh.refreshComplete();
            }
        });

    }

    /**
     * Raises page first, so the request asks for the next page. With page = 1 after a full load,
     * this sends page 2. The query text is sent here as "billno".
     */
    private void addListData() {
        page++;
        String url = SystemConfig.URL.GetSaleActScanBuy;
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        //加入正常参数部分
        params.addBodyParameter("rows", "10");
        // The filters below are built the same way as in updateListData, so the next page matches
        // the list on screen.
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        if (selfCheckStartTime.getText().toString().length() != 0) {
            start_time = selfCheckStartTime.getText().toString();
        } else {
            start_time = "";
        }
        if (selfCheckEndTime.getText().toString().length() != 0) {
            end_time = selfCheckEndTime.getText().toString();
        } else {
            end_time = "";
        }
        if (start_time.length() != 0){
            params.addBodyParameter("stime", start_time);
        }
        if (end_time.length() != 0){
            params.addBodyParameter("etime", end_time);
        }
        if (ed_query.getText().toString().length() != 0) {
            if (StringTool.isNum(ed_query.getText().toString())) {
                params.addBodyParameter("billno", ed_query.getText().toString());
            } else {
                params.addBodyParameter("billno", ed_query.getText().toString());
            }
        }
        LogUtil.e("params", url);
        // Returning false from onCache tells xUtils not to accept the cached reply, so the rows
        // come through onSuccess.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(ScanBuyListActivity.this, ScanBuyListActivity.this)) {
                }
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LT_XHEntity entity = JSONHelper.getObject(result, LT_XHEntity.class);
                // A null entity, a null list or a missing xhEntity throws inside this block. The
                // catch treats that like an empty page.
                try {
                    if (entity.getListObject().size() > 0) {
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            // Appends to xhEntity's list, which bindView handed to the adapter.
                            // With 10 rows on screen and 10 more arriving, the list grows to 20
                            // without a new adapter.
                            xhEntity.getListObject().add(entity.getListObject().get(i));
                        }
                    } else {
                        Toast.makeText(ScanBuyListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }

                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(ScanBuyListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                spkcListAdapter.notifyDataSetChanged();
                // Clearing the flag lets the scroll listener start the next load-more.
                isLoadMore = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(ScanBuyListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                // Cleared here as well, so a failed page can be asked for again by the next scroll
                // to the bottom.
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

    //搜索事件////////////////////////////////////
    //回车键搜索
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down event is handled, so one press of Enter starts one reload.
            // Returning false lets the EditText still handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ScanBuyListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }

            return false;
        }
    };

    //页面加载事件/////////////////////////////////
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Remembers the direction of the latest onScrolled call, so reaching the bottom only loads
        // more after a downward movement.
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
                    if (isLoadMore == false) {
                        isLoadMore = true;
                        onLoadMore();
                    }

                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dx>0则表示右滑，dx<0表示左滑，dy>0则表示上滑,dy<0表示下滑
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }

        }
    };

    //刷新事件
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull is allowed only while the list is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The scanner opens only after the camera is granted. Its result comes back as the
            // "cn.mellavan.scbiz.qrcode" broadcast, not through onActivityResult.
            checkpressmision(new String[]{"android.permission.CAMERA"}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(ScanBuyListActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(ScanBuyListActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };
    //重新加载
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the failure layout before the reload, so the list is visible while it runs.
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };
    /**
     * Created during field set-up on the main thread, so it runs on the main looper. Only what ==
     * 1 triggers a reload.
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

    //时间选择事件按钮///////////////////////////
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the target TextView before showing the shared picker; a view with any other id
            // keeps the previous choseTag.
            switch (v.getId()) {
                case R.id.food_sc_jh_tv_start_time:
                    choseTag = 0;
                    break;
                case R.id.food_sc_jh_tv_end_time:
                    choseTag = 1;
                    break;
            }
            datePickerDialog.show();
        }
    };
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (choseTag == 0) {
                // The "yyyy-MM-dd" pattern pads month and day to two digits, so day 5 of month 3
                // becomes "-03-05".
                start_time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_jh_tv_start_time.setText(start_time);
            } else {
                end_time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_jh_tv_end_time.setText(end_time);
            }
            datePickerDialog.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        try {
            try {
                // unregisterReceiver throws if the receiver is not registered, and the catch keeps
                // that from stopping super.onDestroy.
                unregisterReceiver(codeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
        super.onDestroy();
    }

    /*******************扫码结果回显*******************/
    private class CodeReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Only the scanner's broadcast action is handled, and other actions are only logged.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                // The scanned text becomes the query, and the reload that follows sends it as
                // billno.
                ed_query.setText(code);
                updateListData();
            }
        }
    }

    /*******************广播*******************/
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter cdfilter = new IntentFilter();
        cdfilter.addAction("cn.mellavan.scbiz.qrcode");
        // Registered at run time in onCreate and kept until onDestroy, so results still arrive
        // while CaptureActivity is in front.
        registerReceiver(codeReceiver, cdfilter);
    }

    /*************批发、零售切换**************/
    private void showChooseDialog() {
        String[] type = new String[]{"批发", "零售"};
        spUnitDialog = new AlertDialog.Builder(this);
        // Item 0 starts out checked. Choosing 0 opens LT_SPXHActivity and choosing 1 opens
        // LT_SPXHRetailActivity.
        spUnitDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(ScanBuyListActivity.this, LT_SPXHActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ScanBuyListActivity.this, LT_SPXHRetailActivity.class);
                    startActivity(intent);
                }
                // Closes the dialog after either choice, so it has to be shown again to switch.
                dialog.cancel();
            }

        });
    }
}
