/*
 * Shows a paged list of purchase records from the GetPurchase endpoint, filtered by an optional
 * start date, end date and query text. Every refresh route (resume, pull-down, search icon, Enter
 * key, scanned-code broadcast) ends in updateListData, which resets page to 1 and rebuilds the
 * adapter from the reply. Scrolling to the bottom triggers addListData, which asks for the next
 * page and appends its rows to the list held by spkcEntity. The two routes share start_time,
 * end_time, page, isLoadMore and spkcEntity. Views come from both ButterKnife and xUtils
 * injection, so both must run before any listener fires.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.common.entity.LT_SPKCEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SPJHListAdapter;
import cn.mellavan.ningxia.activity.NX_SPJHActivity;
import cn.mellavan.scbiz.app.ui.R;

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
 * The lint suppression is needed because showDateClickListener switches on R.id values, which lint
 * does not treat as compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class LT_JHListActivity extends CustomActivity {
    /**
     * Assigned by LT_JHListActivity_ViewBinding through ButterKnife.bind. It is package-private
     * because the generated binding writes it directly.
     */
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout mCommonTitleBarLayoutRight;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    private LT_SPJHListAdapter spkcListAdapter;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    @ViewInject(R.id.food_sc_jh_tv_end_time)
    private TextView food_sc_jh_tv_end_time;
    @ViewInject(R.id.food_sc_jh_tv_start_time)
    private TextView food_sc_jh_tv_start_time;
    /**
     * Holds the rows of page 1 plus any rows appended later. Each refresh replaces it, and each
     * load-more adds to its list in place.
     */
    private LT_SPKCEntity spkcEntity;
    @ViewInject(R.id.ed_query)
    private EditText ed_query;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;
    private DatePickerDialog datePickerDialog;
    /**
     * An empty string means no date filter. dateSelectClickListener sets yyyy-MM-dd text here.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * 0 means the shared date picker is filling start_time, and 1 means end_time.
     */
    private int choseTag = 0;
    /**
     * Page number sent to the server. updateListData sets it back to 1, and addListData moves it
     * forward and back.
     */
    private int page = 1;
    private CodeReceiver codeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_jh_layout);
        // ButterKnife.bind must come before initView, because initView calls toolbar_right_btn
        // right away.
        ButterKnife.bind(this);
        initView();

         // The receiver is registered here and unregistered in onDestroy, so it lives as long as
         // the activity.
         codeIF();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes to the foreground, including the first time
        // after onCreate.
        updateListData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 找到view元素
        x.view().inject(this);

        ccwb_common_title_bar_tv_title.setText("进货列表");
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("添加");

        // onScrollListener casts the layout manager to LinearLayoutManager, so it must stay of
        // that type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);

        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        // A pull-down starts setOnRefresh, and onFinished in updateListData calls refreshComplete
        // to close the header.
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);

        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        // The picker opens on the current date and time.
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        // The neutral button acts as confirm and the negative button as cancel.
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        food_sc_jh_tv_start_time.setOnClickListener(showDateClickListener);
        food_sc_jh_tv_end_time.setOnClickListener(showDateClickListener);
        ed_query.setOnKeyListener(searchKeyListener);

        // An EVN of 3, 4 or 5 shows the product-code hint; any other value shows the barcode hint.
        // The query text is sent as barcode either way.
        ed_query.setHint((SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) ? "请输入商品编码" : "请输入条形码");

        // The scan icon is made visible only when EVN is 1. Otherwise it keeps its layout
        // visibility, while the click listener below is attached in every case.
        if (SystemConfig.EVN == 1) {
            iv_code.setVisibility(View.VISIBLE);
        }

        iv_code.setOnClickListener(showQRClickListener);


        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same EVN test as the hint: 3, 4 or 5 opens NX_SPJHActivity to add a
                // record, and any other value opens LT_SPJHActivity.
                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                    Intent intent = new Intent(LT_JHListActivity.this, NX_SPJHActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LT_JHListActivity.this, LT_SPJHActivity.class);
                    startActivity(intent);
                }

            }
        });

        // The null check covers layouts that have no search icon, where the injected field may
        // stay null.
        if (food_img_icon_search != null) {
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRefresh();
                }
            });
        }

        // Bottom detection in this listener starts addListData through onLoadMore.
        app_common_list.addOnScrollListener(onScrollListener);

    }

    //显示日期选择器监听
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records which field the shared dialog will fill. A view with any other id leaves
            // choseTag as it was.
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
    //日期选择器关闭监听
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };
    //日期选择器确定监听
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: after the end-time view is tapped, choseTag is 1, so the picked day is
            // written as yyyy-MM-dd into end_time and shown there. The list is not reloaded until
            // the next refresh.
            if (choseTag == 0) {
                start_time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_jh_tv_start_time.setText(start_time);
            } else {
                end_time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_jh_tv_end_time.setText(end_time);
            }
            datePickerDialog.dismiss();
        }
    };
    /**
     * 扫描二维码
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // checkpressmision requests CAMERA at runtime and opens CaptureActivity only from
            // onGranted; a denial only shows a toast.
            LT_JHListActivity.this.checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
                @Override
                public void onGranted() {

                    Intent intent = new Intent(LT_JHListActivity.this, CaptureActivity.class);
                    startActivity(intent);

                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(LT_JHListActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };
    /**
     * 查询结果监听
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Acts only on the key-down of Enter, so the matching key-up does not start a second
            // search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(LT_JHListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                setOnRefresh();
            }

            // Returning false leaves the key event to the EditText's own handling.
            return false;
        }
    };
    /**
     * 加载更多监听
     */
    private boolean isLoadMore = false;
    /**
     * isLoadMore, declared just above, guards this listener so that only one load-more request is
     * in flight at a time.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Direction of the most recent scroll step. Reaching the bottom while dragging upward
        // therefore does not load.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Checked only when scrolling stops. Example: with 10 items, the last completely
            // visible position must be 9 and the last step must have been downward.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否是滚动到底部，并且是向下滚动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    // The flag is cleared in onSuccess and onError of addListData.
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
     * 下拉刷新监听
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A refresh may start only when the list is already scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };
    /**
     * 加载失败监听
     */
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };
    
    /**
     * 刷新监听
     */
    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, which is the value setOnRefresh sends. The handler is
            // created with the activity on the main thread, so updateListData runs there.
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
            // Mirrors handlerRefresh: the message with value 1 from onLoadMore runs addListData on
            // the main thread.
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
            }
        }
    };

    //绑定数据
    private void bindView() {
        // Builds a new adapter on each call, so appended pages are dropped and only the fresh page
        // 1 rows show. With an empty list the old adapter stays in place.
        if (spkcEntity != null) {
            if (spkcEntity.getListObject().size() > 0) {

                spkcListAdapter = new LT_SPJHListAdapter(this, this, spkcEntity.getListObject());
                app_common_list.setAdapter(spkcListAdapter);
                spkcListAdapter.notifyDataSetChanged();
            }
            common_layout_failure.setVisibility(View.GONE);
        }
    }

    /***
     * 下拉刷新
     */
    public void setOnRefresh() {
        // 延迟0.1秒后刷新
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 100 ms delay the runnable sends message 1 to the same handler, so
                // handleMessage makes the actual call.
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // Uses the same 100 ms delay and message hop as setOnRefresh, but goes through
        // handlerLoadMore.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    /***
     *更新数据
     */
    private void updateListData() {
        // Resetting here means the next load-more asks for page 2.
        page = 1;
        String url = SystemConfig.URL.GetPurchase;
        RequestParams params = new RequestParams(url);
        // addListData sends the same row count, so its pages line up with this first page.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        // The userid and userkey values are read again from shared preferences on each request.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        // An empty date string leaves the parameter out, so no range limit is sent.
        if (start_time.length() != 0)
            params.addBodyParameter("stime", start_time);
        if (end_time.length() != 0)
            params.addBodyParameter("etime", end_time);
        // Non-empty query text is sent as barcode whether or not StringTool.isNum accepts it.
        if (ed_query.getText().toString().length() != 0) {
            if (StringTool.isNum(ed_query.getText().toString()))
                params.addBodyParameter("barcode", ed_query.getText().toString() + "");
            else
                params.addBodyParameter("barcode", ed_query.getText().toString());
        }

        LogUtil.e("url", url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                spkcEntity = JSONHelper.getObject(result, LT_SPKCEntity.class);
                // If the terminal flag is false or the list is empty, the failure layout is shown
                // and the adapter bound earlier is left as it was.
                if (spkcEntity.isTerminalExistFlag()) {
                    if(spkcEntity.getListObject().size() > 0){
                        bindView();
                        common_layout_failure.setVisibility(View.GONE);
                    } else{
                        common_layout_failure.setVisibility(View.VISIBLE);
                    }

                } else {
                    common_layout_failure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LT_JHListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished closes the pull-down header once the request ends.
                app_common_refresh.refreshComplete(); // 关闭刷新小圈
            }
        });

    }

    /***
     * 加载更多数据
     */
    private void addListData() {
        // Moved forward before the request. The empty, exception and error paths move it back, so
        // the next attempt asks for the same page again.
        page++;
        String url = SystemConfig.URL.GetPurchase;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        if (start_time.length() != 0)
            params.addBodyParameter("stime", start_time);
        if (end_time.length() != 0)
            params.addBodyParameter("etime", end_time);
        if (ed_query.getText().toString().length() != 0) {
            if (StringTool.isNum(ed_query.getText().toString()))
                params.addBodyParameter("barcode", ed_query.getText().toString() + "");
            else
                params.addBodyParameter("barcode", ed_query.getText().toString());
        }

        LogUtil.e("url", url);

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // This local spkcEntity hides the field. Its rows are copied one by one into the
                // field's list.
                LT_SPKCEntity spkcEntity = JSONHelper.getObject(result, LT_SPKCEntity.class);
                // A null parse result or list throws into the catch, which handles it the same as
                // an empty page.
                try {
                    if (spkcEntity.getListObject().size() > 0) {
                        for (int i = 0; i < spkcEntity.getListObject().size(); i++) {
                            LT_JHListActivity.this.spkcEntity.getListObject().add(spkcEntity.getListObject().get(i));
                        }
                    } else {

                        Toast.makeText(LT_JHListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(LT_JHListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                // Clearing isLoadMore here and in onError lets the next scroll to the bottom load
                // again.
                spkcListAdapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(LT_JHListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(LT_JHListActivity.this, LT_JHListActivity.this)) {
                    return false;
                }
                return false;
            }


        });
    }


    @Override
    public void onDestroy() {

            // unregisterReceiver throws if the receiver is not registered. The catch makes sure
            // super.onDestroy still runs.
            try {
                unregisterReceiver(codeReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }

        super.onDestroy();
    }

    /**
     * 注册扫码
     */
    private void codeIF() {

        codeReceiver = new CodeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one CodeReceiver compares in onReceive.
        intentFilter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, intentFilter);
    }


    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Puts the scanned text from the result extra into the query box and reloads page 1
            // directly, without the 100 ms delay of setOnRefresh.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                final String code = intent.getStringExtra("result");

                ed_query.setText(code);
                updateListData();
            }
        }
    }

}
