/*
 * Shows a pull-to-refresh, paged list of daily food-safety control records, posted for from
 * SAFETY_DAY_LIST and filtered by a start date, an end date and the user type. Without the
 * "search" extra, the user picks dates, presses search, or adds a record in
 * FoodSafetyDayCheckActivity. With it, the dates come from the intent and two arrows shift them by
 * a week or a month. Each refresh (startup, pull-down, search button, arrows, returning from the
 * add screen) goes through setOnRefresh(), which after 100 ms triggers updateListData(). Load-more
 * goes through onLoadMore() and addListData() in the same way. A refresh replaces foodSafetyList
 * and builds the adapter; load-more appends to that list and expects that adapter to exist.
 */
package cn.mellavan.common.activity.safety;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.activity.adapter.FoodSafetyDayListAdapter;
import cn.mellavan.common.activity.entity.DayDataEntity;
import cn.mellavan.common.activity.entity.DayDataEntityListResponse;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.ui.R;

import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.DateUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 食品安全日管控记录
 */
@SuppressLint("NonConstantResourceId")
public class FoodSafetyDayListActivity extends CustomActivity {

    /**
     * Labelled "新增" (add) and shown only outside search mode, where it opens the add screen.
     */
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    /**
     * Pull-to-refresh container. Both requests call refreshComplete() on it in onFinished, so the
     * header stays visible until the response is handled.
     */
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;

    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;

    /**
     * Placeholder shown for an empty body, a missing or empty list, a parse failure or a network
     * error, and hidden again on a non-empty refresh.
     */
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;

    @ViewInject(R.id.common_failure_tv_info)
    private TextView common_failure_tv_info;

    /**
     * Hidden in search mode, where the arrows start refreshes instead.
     */
    @ViewInject(R.id.self_check_search)
    private Button btnSelfCheckSearch;

    /**
     * Made visible only in search mode, to show the week or month label.
     */
    @ViewInject(R.id.self_check_type_layout)
    private LinearLayout selfCheckTypeLayout;

    /**
     * Its text is sent as startTime with every request, and updateListData() also copies it into
     * fromTime.
     */
    @ViewInject(R.id.self_check_start_time)
    private TextView selfCheckStartTime;

    @ViewInject(R.id.self_check_end_time)
    private TextView selfCheckEndTime;

    @ViewInject(R.id.self_check_type)
    private TextView selfCheckType;

    /**
     * In search mode a left arrow that steps the period back. Otherwise it does the same as
     * tapping the start date text.
     */
    @ViewInject(R.id.self_check_start_time_img)
    private ImageView selfCheckStartTimeImg;

    @ViewInject(R.id.self_check_end_time_img)
    private ImageView selfCheckEndTimeImg;

    /**
     * Stays null until the first refresh that returns rows, and is replaced by a new instance on
     * each such refresh.
     */
    private FoodSafetyDayListAdapter adapter;

    /**
     * 1-based page. A refresh resets it to 1. Load-more increments it before the request and steps
     * it back on an empty body, a parse exception or a network error.
     */
    private int page = 1;
    /**
     * Set to true by the scroll listener before onLoadMore(), and it blocks further load-more
     * requests until addListData() resolves.
     */
    private boolean isLoadMore = false;
    /**
     * Taken from the "search" intent extra (default false). It decides which controls are shown
     * and which listeners are attached.
     */
    private boolean search = false;

    /**
     * Replaced by the response list on a refresh and extended by addAll on load-more.
     */
    private List<DayDataEntity> foodSafetyList = new ArrayList<>();

    /**
     * Seeds the arrow arithmetic in search mode. updateListData() overwrites both fields from the
     * text views, so the text views are the source of truth.
     */
    private String fromTime = "";
    private String toTime = "";

    /**
     * Sent as the reviewtype query parameter, and passed to the adapter and to the add screen.
     */
    private String entType;

    /**
     * "2" is labelled by-week and "3" by-month. Any other value leaves the arrows without effect.
     */
    private String searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede initView(), whose injection looks the views up in this
        // layout. initListener() uses those fields, and initData() then starts the first refresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_safety_day_list);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Fills every @ViewInject field. No field may be used before this call.
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("日管控记录");
        common_failure_tv_info.setText("暂无相关记录");
        //查询还是新增标示
        entType = getUserType();
        search = getIntent().getBooleanExtra("search",false);
        searchType = getIntent().getStringExtra("searchType");
        // Search mode takes its dates from the intent, shows them, and replaces the search button
        // with the period label.
        if (search){
            //查询页跳转过来置灰新增
            fromTime = getIntent().getStringExtra("fromTime");
            toTime = getIntent().getStringExtra("toTime");
            selfCheckStartTime.setText(fromTime);
            selfCheckEndTime.setText(toTime);
            btnSelfCheckSearch.setVisibility(View.GONE);
            selfCheckTypeLayout.setVisibility(View.VISIBLE);
            // For a searchType other than "2" or "3", the label keeps its layout default.
            if ("2".equals(searchType)){
                selfCheckType.setText("按周查询");
            }else if ("3".equals(searchType)){
                selfCheckType.setText("按月查询");
            }
        }else {
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("新增");
        }
        // The scroll listener casts the layout manager to LinearLayoutManager, so it has to stay a
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        // A pull-down goes to ptrHandler, which calls setOnRefresh(). The kept header is cleared
        // by refreshComplete() in the request callbacks.
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        app_common_list.addOnScrollListener(onScrollListener);
        if (search){
            // In search mode the date images become back and forward arrows instead of date-picker
            // triggers.
            selfCheckStartTimeImg.setImageResource(R.mipmap.icon_arrow_left);
            selfCheckEndTimeImg.setImageResource(R.mipmap.icon_arrow_right);
            selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] times;
                    //按周查询
                    if ("2".equals(searchType)){
                        times = TimeTools.getNextWeek(fromTime,-1);
                    }else if ("3".equals(searchType)){
                        times = TimeTools.getNextMonth(fromTime,-1);
                    }else { //按自定义查询
                        // A custom range has no fixed period length, so the arrow does nothing.
                        return;
                    }
                    fromTime = times[0];
                    toTime = times[1];
                    selfCheckStartTime.setText(fromTime);
                    selfCheckEndTime.setText(toTime);
                    // The texts were set just above, so the refresh reads the new period from
                    // them.
                    setOnRefresh();
                }
            });

            selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //按周查询
                    String[] times;
                    if ("2".equals(searchType)){
                        times = TimeTools.getNextWeek(fromTime,1);
                    }else if ("3".equals(searchType)){
                        times = TimeTools.getNextMonth(fromTime,1);
                    }else { //按自定义查询
                        return;
                    }
                    fromTime = times[0];
                    toTime = times[1];
                    selfCheckStartTime.setText(fromTime);
                    selfCheckEndTime.setText(toTime);
                    setOnRefresh();
                }
            });
        }else {
            toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FoodSafetyDayListActivity.this, FoodSafetyDayCheckActivity.class);
                    intent.putExtra("entType", entType);
                    intent.putExtra("pageType","add");
                    // Request code 200. onActivityResult refreshes only when the add screen also
                    // returns result code 200.
                    startActivityForResult(intent,200);
                }
            });
            selfCheckStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Whatever text DateUtil.getData leaves in selfCheckStartTime is what the next
                    // refresh sends as startTime.
                    DateUtil.getData(FoodSafetyDayListActivity.this, selfCheckStartTime,null);
                }
            });
            selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateUtil.getData(FoodSafetyDayListActivity.this, selfCheckStartTime,null);
                }
            });
            selfCheckEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateUtil.getData(FoodSafetyDayListActivity.this, selfCheckEndTime,null);
                }
            });
            selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateUtil.getData(FoodSafetyDayListActivity.this, selfCheckEndTime,null);
                }
            });
            btnSelfCheckSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is sent when a date is picked. Only this button, or another refresh,
                    // sends the dates that are currently shown.
                    setOnRefresh();
                }
            });
        }
    }

    private void initData() {
        setOnRefresh();
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
            // The default check allows a pull-down only when the list content is scrolled to its
            // top.
            return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            setOnRefresh();
        }
    };

    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the placeholder before refreshing, so the next result decides again whether to
            // show it.
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Direction of the last onScrolled call. Only a downward drag ending at the bottom
        // triggers load-more.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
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
                    // Ignores further bottom hits while a load-more is pending, so the page number
                    // is incremented only once per request.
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

    /***
     * 下拉刷新
     ***/
    @SuppressLint("HandlerLeak")
    private Handler handlerRefresh = new Handler() {
        // Created on the main thread during field setup, so updateListData() runs on the UI
        // thread. Only what == 1 is handled.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateListData();
            }
        }
    };

    public void setOnRefresh() {
        // Each call posts its own delayed message, so two calls within 100 ms still start two
        // separate requests.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /***
     * 加载更多
     ***/
    @SuppressLint("HandlerLeak")
    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                addListData();
            }
        }
    };

    public void onLoadMore() {
        // Same 100 ms delay and message path as setOnRefresh(), but it ends in addListData().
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
     * 刷新数据
     */
    private void updateListData() {
        // Syncing these fields lets the search-mode arrows step from the period that was last
        // sent.
        fromTime = selfCheckStartTime.getText().toString();
        toTime = selfCheckEndTime.getText().toString();
        page = 1;
        // reviewtype goes in the query string. Paging, sorting, the dates and the credentials go
        // in the POST body.
        String url = SystemConfig.URL.SAFETY_DAY_LIST +"?reviewtype="+entType;
        RequestParams params = new RequestParams(url);
        // Pages hold 10 rows, newest createtime first, so load-more page 2 asks for rows 11–20.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("sort", "createtime");
        params.addBodyParameter("order", "desc");
        params.addBodyParameter("startTime", "" + selfCheckStartTime.getText().toString());
        params.addBodyParameter("endTime", "" + selfCheckEndTime.getText().toString());
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(FoodSafetyDayListActivity.this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(FoodSafetyDayListActivity.this, "userkey"));
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing first means every branch below starts from an empty list.
                foodSafetyList.clear();
                if (StringUtils.isEmpty(result)) {
                    ToastUtil.show(FoodSafetyDayListActivity.this, "未查询到相关记录");
                    common_layout_failure.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    try {
                        DayDataEntityListResponse entity = JSONHelper.getObject(result,DayDataEntityListResponse.class);
                        // A null entity or a null list shows the placeholder. A non-null but empty
                        // list goes to bindView(), which shows it too.
                        if (entity != null && entity.getListObject() != null) {
                            common_layout_failure.setVisibility(View.GONE);
                            // The list is replaced by the one from the response, and bindView()
                            // builds the adapter around it.
                            foodSafetyList = entity.getListObject();
                            bindView();
                        } else {
                            common_layout_failure.setVisibility(View.VISIBLE);
                            ToastUtil.show(FoodSafetyDayListActivity.this, "未查询到相关记录");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        common_layout_failure.setVisibility(View.VISIBLE);
                        ToastUtil.show(FoodSafetyDayListActivity.this, "数据解析失败");
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(FoodSafetyDayListActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the pull-down header never stays stuck.
                app_common_refresh.refreshComplete();
            }
        });
    }

    /**
     * 添加数据
     */
    private void addListData() {
        // Incremented before the request. Each failure path below decrements it, so a failed page
        // is asked for again on the next load-more.
        page++;
        String url = SystemConfig.URL.SAFETY_DAY_LIST +"?reviewtype="+entType;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("sort", "createtime");
        params.addBodyParameter("order", "desc");
        params.addBodyParameter("startTime", "" + selfCheckStartTime.getText().toString());
        params.addBodyParameter("endTime", "" + selfCheckEndTime.getText().toString());
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(FoodSafetyDayListActivity.this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(FoodSafetyDayListActivity.this, "userkey"));
        LogUtil.e("params", params.toString());
        // Returning false from onCache ignores any cached body and waits for the network result.
        x.http().post(params, new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (StringUtils.isEmpty(result)) {
                            ToastUtil.show(FoodSafetyDayListActivity.this, "没有更多数据了....");
                            // An empty body ends the load without touching the list or the
                            // adapter.
                            page--;
                            isLoadMore = false;
                        } else {
                            try {
                                DayDataEntityListResponse entity = JSONHelper.getObject(result,DayDataEntityListResponse.class);
                                // An empty page, an empty body, a thrown exception or a network
                                // error steps page back.
                                if (entity != null && entity.getListObject().size() > 0) {
                                    foodSafetyList.addAll(entity.getListObject());
                                }else {
                                    ToastUtil.show(FoodSafetyDayListActivity.this, "没有更多数据了....");
                                    page--;
                                }
                            } catch (Exception e) {
                                LogUtil.e("HTTPERROR", e.toString());
                                ToastUtil.show(FoodSafetyDayListActivity.this, "没有更多数据了....");
                                page--;
                            }
                            // Called after every parsed outcome, including the empty and exception
                            // cases, so the list redraws after any appended rows.
                            adapter.notifyDataSetChanged();
                            // Cleared here, in the empty-body branch and in onError, so a later
                            // scroll to the bottom can load again.
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Steps the page back and clears the flag, as the empty-body branch does,
                        // so the same page can be retried.
                        page--;
                        LogUtil.e("HTTPERROR", ex.getMessage());
                        ToastUtil.show(FoodSafetyDayListActivity.this, "暂无数据，请稍候再试");
                        isLoadMore = false;
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Also stops a pull-down header that may have been shown while the
                        // load-more was in flight.
                        app_common_refresh.refreshComplete();
                    }
                }
        );
    }

    /**
     * 绑定数据
     */
    private void bindView(){
        if (foodSafetyList.size() > 0) {
            // A new adapter is built on each non-empty refresh. entType and search are passed so
            // the rows follow the current user type and mode.
            adapter = new FoodSafetyDayListAdapter(this,this,foodSafetyList,entType,search);
            app_common_list.setAdapter(adapter);
            common_layout_failure.setVisibility(View.GONE);
            ToastUtil.show(FoodSafetyDayListActivity.this, "查询成功");
        } else {
            // An empty list shows the placeholder but leaves any existing adapter attached.
            common_layout_failure.setVisibility(View.VISIBLE);
            ToastUtil.show(FoodSafetyDayListActivity.this, "未查询到相关记录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200, so cancelling the add screen or returning another code leaves
        // the list as it is.
        if (requestCode == 200 && resultCode == 200) {
            setOnRefresh();
        }
    }
}
