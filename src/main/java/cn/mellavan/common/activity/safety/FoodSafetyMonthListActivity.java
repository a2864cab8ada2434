/*
 * Shows a paged list of monthly schedule records fetched by POST from SAFETY_MONTH_LIST, with a
 * start/end date filter, pull-to-refresh and load-more when the list is scrolled to the bottom.
 * onCreate injects the views, attaches listeners and then asks for a first refresh. Refresh and
 * load-more both post a message to a Handler after 100 ms, and that Handler then calls
 * updateListData or addListData. Both requests share page, foodSafetyList, the date text views and
 * the adapter: a refresh resets page to 1, replaces the list and builds a new adapter, while
 * load-more appends to the list and only notifies the existing adapter. With the "search" extra
 * the date range comes from the intent and the search button is hidden; otherwise a toolbar button
 * opens the entry screen, and a result code of 200 from it triggers a refresh.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.adapter.FoodSafetyMonthListAdapter;
import cn.mellavan.common.activity.entity.MonthDataEntity;
import cn.mellavan.common.activity.entity.MonthDataEntityListResponse;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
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

/**
 * 月调度记录列表
 */
@SuppressLint("NonConstantResourceId")
public class FoodSafetyMonthListActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;

    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;

    @ViewInject(R.id.common_failure_tv_info)
    private TextView common_failure_tv_info;

    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;

    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;

    /**
     * The two date text views are both the shown filter and the source of startTime and endTime
     * for every request; the image views beside them open the same picker as the text.
     */
    @ViewInject(R.id.self_check_search)
    private Button btnSelfCheckSearch;
    @ViewInject(R.id.self_check_start_time)
    private TextView selfCheckStartTime;
    @ViewInject(R.id.self_check_start_time_img)
    private ImageView selfCheckStartTimeImg;
    @ViewInject(R.id.self_check_end_time)
    private TextView selfCheckEndTime;
    @ViewInject(R.id.self_check_end_time_img)
    private ImageView selfCheckEndTimeImg;

    /**
     * Created only in bindView after a refresh that returned at least one item; until then it
     * stays null, which is why updateListData checks it before notifying.
     */
    private FoodSafetyMonthListAdapter adapter;
    /**
     * Page number sent with each request, with rows fixed at 10; updateListData sets it to 1 and
     * addListData moves it forward by one.
     */
    private int page = 1;
    /**
     * Set by the scroll listener before onLoadMore and cleared in the success and error callbacks
     * of addListData, so reaching the bottom again while a load is pending starts nothing.
     */
    private boolean isLoadMore = false;
    /**
     * Read from the intent in initView; when true, no click listeners for the dates, search or add
     * button are registered, and the value is passed on to the adapter.
     */
    private boolean search = false;//是否为历史记录
    /**
     * Holds the rows shown; a parsed refresh replaces the reference and bindView builds a new
     * adapter with it, and load-more appends to it before notifying the adapter.
     */
    private List<MonthDataEntity> foodSafetyList = new ArrayList<>();
    /**
     * fromTime and toTime take the intent values in history mode and are overwritten from the date
     * views on every refresh.
     */
    private String fromTime = "";
    private String toTime = "";
    /**
     * Read through getUserType in initView; sent as the scheduletype query parameter and passed to
     * both the entry screen and the adapter.
     */
    private String entType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_safety_day_list);

        // The order matters: initView injects the views that initListener and initData use, and
        // the first refresh is requested only after the listeners are attached.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Must come first in this method because every line below dereferences an injected field.
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("月调度记录");
        common_failure_tv_info.setText("暂无相关记录");
        entType = getUserType();
        //查看历史记录时只显示传入的时间段，隐藏查询按钮
        search = this.getIntent().getBooleanExtra("search", false);
        // History mode writes the passed range into the date views; since each request reads those
        // views, the passed range is what gets queried.
        if (search) {
            fromTime = this.getIntent().getStringExtra("fromTime");
            toTime = this.getIntent().getStringExtra("toTime");
            selfCheckStartTime.setText(fromTime);
            selfCheckEndTime.setText(toTime);
            btnSelfCheckSearch.setVisibility(View.GONE);
        } else {
            // The add button is made visible only outside history mode, and initListener sets its
            // click listener under the same condition.
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("新增");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
//        初始化刷新界面
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        // The scroll listener is attached in both modes, so history mode can also load further
        // pages.
        app_common_list.addOnScrollListener(onScrollListener);

        if (!search) {
            toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FoodSafetyMonthListActivity.this, FoodSafetyMonthCheckActivity.class);
                    intent.putExtra("entType", entType);
                    intent.putExtra("pageType", "add");
                    // Request code 200 is matched in onActivityResult, where a result code of 200
                    // triggers a refresh.
                    startActivityForResult(intent, 200);
                }
            });
            // The text and its icon both open the picker for the start view; the end view below is
            // handled the same way.
            selfCheckStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateUtil.showDatePicerDialog2(FoodSafetyMonthListActivity.this, selfCheckStartTime);
                }
            });
            selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateUtil.showDatePicerDialog2(FoodSafetyMonthListActivity.this, selfCheckStartTime);
                }
            });
            selfCheckEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateUtil.showDatePicerDialog2(FoodSafetyMonthListActivity.this, selfCheckEndTime);
                }
            });
            selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateUtil.showDatePicerDialog2(FoodSafetyMonthListActivity.this, selfCheckEndTime);
                }
            });
            // Search runs a refresh, which reads the current date views, so the new range replaces
            // the list starting from page 1.
            btnSelfCheckSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    setOnRefresh();
                }
            });
        }
    }

    private void initData() {
        // The first load goes through the same delayed refresh path as pull-to-refresh and search.
        setOnRefresh();
    }


    public void setOnRefresh() {
        // The request starts 100 ms later from the main-thread Handler; handlerRefresh acts only
        // on what == 1, so the value set here must match it.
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
        // Same delay-and-message pattern as setOnRefresh, but routed through handlerLoadMore to
        // addListData.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;  // 1代表的是添加相应内容 自定义
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    //刷新数据
    private void updateListData() {
        // A refresh always starts at page 1 with the current date views, so pages loaded before
        // are dropped when onSuccess replaces the list.
        fromTime = selfCheckStartTime.getText().toString();
        toTime = selfCheckEndTime.getText().toString();
        page = 1;
        String url = SystemConfig.URL.SAFETY_MONTH_LIST + "?scheduletype=" + entType;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("startTime", "" + selfCheckStartTime.getText().toString());
        params.addBodyParameter("endTime", "" + selfCheckEndTime.getText().toString());
        // userid and userkey are read from shared preferences on each request rather than kept in
        // fields.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing first means an empty body, a null list or a parse failure leaves the
                // existing adapter showing an emptied list once it is notified.
                foodSafetyList.clear();
                if (StringUtils.isEmpty(result)) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    common_layout_failure.setVisibility(View.VISIBLE);
                    ToastUtil.show(FoodSafetyMonthListActivity.this, "未查询到相关记录");
                } else {
                    try {
                        MonthDataEntityListResponse entity = JSONHelper.getObject(result, MonthDataEntityListResponse.class);
                        if (entity != null && entity.getListObject() != null) {
                            common_layout_failure.setVisibility(View.GONE);
                            // The field now points at the parsed list; bindView builds the new
                            // adapter over it, or shows the empty layout when it has no items.
                            foodSafetyList = entity.getListObject();
                            bindView();
                        } else {
                            common_layout_failure.setVisibility(View.VISIBLE);
                            ToastUtil.show(FoodSafetyMonthListActivity.this, "未查询到相关记录");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        common_layout_failure.setVisibility(View.VISIBLE);
                        ToastUtil.show(FoodSafetyMonthListActivity.this, "数据解析失败");
                    }
                    // For the null-list and exception branches, this redraws the old adapter over
                    // the cleared list.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error leaves foodSafetyList and the adapter untouched, so rows shown
                // before stay while the failure layout is made visible.
                ToastUtil.show(FoodSafetyMonthListActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows success or error, so the pull header is released in both
                // cases.
                app_common_refresh.refreshComplete();
            }
        });
    }

    //添加数据
    private void addListData() {
        // The page is advanced before the request and moved back on an empty body, a parse exception
        // or a network error, so the same page is asked for again on the next scroll. For example,
        // after a refresh page is 1, the next load asks for 2, and a failure returns it to 1.
        page++;
        String url = SystemConfig.URL.SAFETY_MONTH_LIST + "?scheduletype=" + entType;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("startTime", "" + selfCheckStartTime.getText().toString());
        params.addBodyParameter("endTime", "" + selfCheckEndTime.getText().toString());
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // An empty body steps the page back and clears the guard without notifying the
                // adapter, because the list did not change.
                if (StringUtils.isEmpty(result)) {
                    ToastUtil.show(FoodSafetyMonthListActivity.this, "没有更多数据了....");
                    page--;
                    isLoadMore = false;
                } else {
                    try {
                        MonthDataEntityListResponse entity = JSONHelper.getObject(result, MonthDataEntityListResponse.class);
                        // An empty page keeps the items shown, shows a toast and steps page back.
                        if (entity != null && entity.getListObject().size() > 0) {
                            // New items are appended to foodSafetyList, the list last passed to
                            // the adapter, and the single notifyDataSetChanged below redraws the
                            // whole list.
                            foodSafetyList.addAll(entity.getListObject());
                        } else {
                            ToastUtil.show(FoodSafetyMonthListActivity.this, "没有更多数据了....");
                            page--;
                        }
                    } catch (Exception e) {
                        LogUtil.e("HTTPERROR", e.toString());
                        ToastUtil.show(FoodSafetyMonthListActivity.this, "没有更多数据了....");
                        page--;
                    }
                    adapter.notifyDataSetChanged();
                    isLoadMore = false;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure steps the page back and clears the guard, so reaching the
                // bottom again asks for the same page.
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(FoodSafetyMonthListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                app_common_refresh.refreshComplete();
            }
        });
    }


    private void bindView() {
        // Only a non-empty result gets a new adapter; with zero items any old adapter stays
        // attached and the failure layout is shown.
        if (foodSafetyList.size() > 0) {
            adapter = new FoodSafetyMonthListAdapter(this, this, foodSafetyList, entType, search);
            app_common_list.setAdapter(adapter);
            common_layout_failure.setVisibility(View.GONE);
            ToastUtil.show(this, "查询成功");
        } else {
            common_layout_failure.setVisibility(View.VISIBLE);
            ToastUtil.show(this, "未查询到相关记录");
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Holds the sign of the last dy from onScrolled, so reaching the bottom counts only when
        // the last movement was downward; an upward or zero scroll sets it false.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The last row must be fully on screen: with 10 items loaded, the position must be
                // 9, equal to totalItemCount - 1.
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    // 加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    // The flag is set before posting, which blocks repeat triggers during both the
                    // 100 ms delay and the request.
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

            // 大于0表示正在向下滚动
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull may start a refresh only when the library's default check finds the list
            // content at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull takes the same path as search, so it also uses any date changed in the views.
            setOnRefresh();
        }
    };

    /**
     * 加载失败时的点击监听器
     */
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The failure layout is hidden before the retry; the refresh shows it again if the
            // retry finds nothing.
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };

    /**
     * 下拉刷新的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other message is ignored.
            if (msg.what == 1) {
                updateListData();
            }
        }
    };
    /**
     * 加载更多
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerLoadMore = new Handler() {
        // Runs addListData from a main-thread message, where its reads of the date views and its
        // adapter updates take place.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                addListData();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 200 must match; any other result leaves the
        // list as it is.
        if (requestCode == 200 && resultCode == 200) {
            setOnRefresh();
        }

    }

}
