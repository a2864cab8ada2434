/*
 * Shows a list of weekly inspection records that it fetches from the server page by page for a
 * start/end date range, with pull-to-refresh and loading more when the list is scrolled to the
 * bottom. The boolean "search" extra picks one of two modes. In search mode the range comes from
 * the intent and the arrow icons shift it by one week or one month. In normal mode the user picks
 * both dates, presses the search button, and can open the check screen to add a record. Every load
 * goes through setOnRefresh or onLoadMore, which post a delayed message to a Handler; that runs
 * updateListData (page 1, replaces the list) or addListData (next page, appends). These share
 * page, isLoadMore, foodSafetyList and the two date text views, whose text becomes the request's
 * startTime and endTime.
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
import android.widget.Toast;

import cn.mellavan.common.activity.adapter.FoodSafetyWeekListAdapter;
import cn.mellavan.common.activity.entity.WeekDataEntity;
import cn.mellavan.common.activity.entity.WeekDataEntityListResponse;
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

@SuppressLint("NonConstantResourceId")
public class FoodSafetyWeekListActivity extends CustomActivity {
	
	@ViewInject(R.id.ccwb_common_title_bar_tv_title)
	private TextView ccwb_common_title_bar_tv_title;
	
	@ViewInject(R.id.self_check_type_layout)
	private LinearLayout selfCheckTypeLayout;	//选择查询类型的layout  用来向前/向后查询使用的
	@ViewInject(R.id.self_check_type)
	private TextView selfCheckType;		//显示查询类型，只有向前向后查询的时候才有
	@ViewInject(R.id.self_check_start_time_img)
	private ImageView selfCheckStartTimeImg;	//向前查询的箭头
	@ViewInject(R.id.self_check_start_time)
	private TextView selfCheckStartTime;	//起始时间
	@ViewInject(R.id.self_check_end_time)
	private TextView selfCheckEndTime;		//终止时间		
	@ViewInject(R.id.self_check_end_time_img)
	private ImageView selfCheckEndTimeImg;	//向后查询的箭头
	@ViewInject(R.id.self_check_search)
	private Button btnSelfCheckSearch;	//查询按钮的
	@ViewInject(R.id.app_common_list)
	private RecyclerView app_common_list;	//查询结果列表
	@ViewInject(R.id.app_common_refresh)
	private PtrClassicFrameLayout app_common_refresh;	//刷新加载控件
	@ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;					//新增按钮
	
	@ViewInject(R.id.common_failure_tv_info)
    private TextView common_failure_tv_info;	//加载失败状态
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;	//加载失败View
	
	/**
	 * Created only in bindView, after a refresh has returned at least one record; until then it
	 * stays null.
	 */
	private FoodSafetyWeekListAdapter adapter;
	
	/**
	 * Page number sent with each request; refresh resets it to 1 and each load-more moves it up by
	 * one.
	 */
	private int page = 1;		//页码
	/**
	 * Set true by the scroll listener before a load-more starts and set false again when
	 * addListData gets a response, so a second scroll to the bottom cannot start an overlapping
	 * request.
	 */
	private boolean isLoadMore = false;	//是否正在加载中
	private boolean search = false;	//是否是从查询界面来的
	private String entType;			//为了传给检查界面
	/**
	 * "2" means weekly and "3" monthly; any other value leaves the type label unset and makes both
	 * arrows do nothing.
	 */
	private String searchType;		//查询的类型 按周或者按月吧
	/**
	 * The adapter holds this same list object, so appending to it and then calling
	 * notifyDataSetChanged shows the new rows without building a new adapter.
	 */
	private List<WeekDataEntity> foodSafetyList = new ArrayList<>();
	/**
	 * In search mode fromTime is the base each arrow click steps from; updateListData overwrites
	 * both fields from the text views on every refresh.
	 */
	private String fromTime = "";
	private String toTime = ""; 		//开始结束时间
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_safety_day_list);
        initView();
        initListener();
        initData();
    }
	
    private void initView() {
        // Must run first, because every later line in this method uses injected view fields.
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("周排查记录");
        common_failure_tv_info.setText("暂无相关记录");
        
        // Kept so it can be handed to the add screen and to the adapter.
        entType = getUserType();
        search = getIntent().getBooleanExtra("search", false);
        searchType = getIntent().getStringExtra("searchType");
        // Search mode hides the search button and shows the week/month label; the range is then
        // changed only through the arrows.
        if (search) {
			fromTime = getIntent().getStringExtra("fromTime");	//查询的日期区间
			toTime = getIntent().getStringExtra("toTime");
			selfCheckStartTime.setText(fromTime);
			selfCheckEndTime.setText(toTime);
			btnSelfCheckSearch.setVisibility(View.GONE);
			selfCheckTypeLayout.setVisibility(View.VISIBLE);
			if ("2".equals(searchType)) {
				selfCheckType.setText("按周查询");
			} else if ("3".equals(searchType)) {
				selfCheckType.setText("按月查询");
			}
		} else {
			// The add button appears only outside search mode.
			toolbar_right_btn.setVisibility(View.VISIBLE);
	        toolbar_right_btn.setText("新增");
		}
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
    }
    
    private void initListener() {
        //上拉加载 下拉刷新初始化
        app_common_refresh.setEnabledNextPtrAtOnce(true);   //使能
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);  //设置监听
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        //列表实现上拉加载功能
        app_common_list.addOnScrollListener(onScrollListener);
        if (search) {
        	selfCheckStartTimeImg.setImageResource(R.mipmap.icon_arrow_left);
        	selfCheckEndTimeImg.setImageResource(R.mipmap.icon_arrow_right);
        	selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shift always starts from fromTime, and elements 0 and 1 of the result
					// become the new start and end.
					String [] date = null;
					if ("2".equals(searchType)) {
						date = TimeTools.getNextWeek(fromTime, -1);
					} else if ("3".equals(searchType)) {
						date = TimeTools.getNextMonth(fromTime, -1);
					} else {
						return ;
					}
					fromTime = date[0];
					toTime = date[1];
					selfCheckStartTime.setText(fromTime);
					selfCheckEndTime.setText(toTime);
					// The text views are written before refreshing because updateListData reads
					// the range back from them, not from the fields.
					setOnRefresh();
				}
			});
        	selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String [] date = null;
					if ("2".equals(searchType)) {
						// Same as the left arrow but with a step of +1, moving the range forward
						// one week or one month.
						date = TimeTools.getNextWeek(fromTime, 1);
					} else if ("3".equals(searchType)) {
						date = TimeTools.getNextMonth(fromTime, 1);
					} else {
						return ;
					}
					fromTime = date[0];
					toTime = date[1];
					selfCheckStartTime.setText(fromTime);
					selfCheckEndTime.setText(toTime);
					setOnRefresh();
				}
			});
		} else {
			//新增按钮的点击事件响应
	        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Request code 200 is matched in onActivityResult, so the list reloads after a
					// successful add.
					Intent intent = new Intent(FoodSafetyWeekListActivity.this, FoodSafetyWeekCheckActivity.class);
					intent.putExtra("entType", entType);
					intent.putExtra("pageType", "add");
					startActivityForResult(intent, 200);
				}
			});
			selfCheckStartTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The date picker is given the text view itself; whatever it shows is the
					// start date the next search sends.
					DateUtil.showDatePicerDialog2(FoodSafetyWeekListActivity.this, selfCheckStartTime);
				}
			});
			selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DateUtil.showDatePicerDialog2(FoodSafetyWeekListActivity.this, selfCheckStartTime);
				}
			});
			selfCheckEndTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DateUtil.showDatePicerDialog2(FoodSafetyWeekListActivity.this, selfCheckEndTime);
				}
			});
			selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DateUtil.showDatePicerDialog2(FoodSafetyWeekListActivity.this, selfCheckEndTime);
				}
			});
			//查询按钮的点击事件响应
			btnSelfCheckSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// updateListData also sets page to 1, so this reset repeats that step ahead of
					// the delayed message.
					page = 1;        //初始化页码
					setOnRefresh();
				}
			});
		}
    }

    private void initData() {
        setOnRefresh();
    }
    
    //在下拉刷新接口回调方法中调用请求接口并且刷新列表
    public void setOnRefresh() {
        // Waits 100 ms, then sends message 1 to handlerRefresh. Because the handler was created on
        // the UI thread, updateListData runs there and can touch views.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    //在loadmore回调方法中刷新数据
    public void onLoadMore() {
        // Same delayed handoff as setOnRefresh, but it goes to handlerLoadMore, which runs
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

    //列表上滑加载事件
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Records whether the last scroll moved the content toward the end; the idle check reads
        // it.
        boolean isSlidingToLast = false;
        /**
         * 滑动状态改变时执行
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Checked only when scrolling stops, so one fling starts at most one load.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的itemPosition
                int lastVisibleItem = llm.findLastCompletelyVisibleItemPosition();
                int totalItemCount = llm.getItemCount();

                // 判断是否滑动到了最后一个item，并且是向下滑动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    LogUtil.e("加载更多","加载更多");
                    if (!isLoadMore){
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        // 记录滑动方向
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy > 0:向下滑动  dy <0 ：向上滑动  dy = 0：不滑动
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                // A scroll with dy == 0 also counts as not moving toward the end.
                isSlidingToLast = false;
            }
        }
    };

    //下拉刷新接口重写
    private PtrHandler ptrHandler = new PtrHandler() {
        /**
         * 检查是否可以下拉
         * @param content 内容view
         * @param header  头部view
         */
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-down is allowed only while the list content is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        /**
         * 开始刷新
         */
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull-down reloads from page 1 through the same delayed path as the search button.
            setOnRefresh();
        }
    };
    
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh(); //刷新
        }
    };

    @SuppressLint("HandlerLeak") private Handler handlerRefresh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 starts a load; other codes are ignored.
            if (msg.what == 1) {
                updateListData();
            }
        }
    };

    @SuppressLint("HandlerLeak") private Handler handlerLoadMore = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                addListData();
            }
        }
    };
    
    //查询按钮点击获取数据
    private void updateListData(){
        // The range is read from the text views, so values set by the arrows, the date picker or
        // the intent are what get queried.
        fromTime = selfCheckStartTime.getText().toString();
        toTime = selfCheckEndTime.getText().toString();
        
        page = 1 ;
        String url = SystemConfig.URL.SAFETY_WEEK_LIST;
        RequestParams params = new RequestParams(url);
        // Ten records per page; refresh always asks for page 1.
        params.addBodyParameter("rows","10");//每页的刷新数量
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("startTime",""+selfCheckStartTime.getText().toString());
        params.addBodyParameter("endTime",""+selfCheckEndTime.getText().toString());
        // The user id and key are read from shared preferences and sent with every request.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this,"userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this,"userkey"));
        LogUtil.e("param",params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Clearing first empties the list object the current adapter holds, so the
                // empty-body, empty-result and parse-failure paths all end with an empty list on
                // screen.
                foodSafetyList.clear();
                if (StringUtils.isEmpty(s)){
                    common_layout_failure.setVisibility(View.VISIBLE);
                    ToastUtil.show(FoodSafetyWeekListActivity.this,"未查询到相关记录");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    try {
                    	WeekDataEntityListResponse packageEntityListResponse = JSONHelper.getObject(s,WeekDataEntityListResponse.class);
                        // A null list shows the failure view here. An empty but non-null list
                        // passes on to bindView, which shows the same failure view and builds no
                        // adapter.
                        if (packageEntityListResponse != null && packageEntityListResponse.getListObject() != null){
                        	common_layout_failure.setVisibility(View.GONE);
                        	// Replaces the list reference instead of filling the old one; bindView
                        	// then builds an adapter around this new list.
                        	foodSafetyList = packageEntityListResponse.getListObject();
                        	bindView();
                        }else {
                            common_layout_failure.setVisibility(View.VISIBLE);
                            ToastUtil.show(FoodSafetyWeekListActivity.this,"未查询到相关记录");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        common_layout_failure.setVisibility(View.VISIBLE);
                        ToastUtil.show(FoodSafetyWeekListActivity.this,"数据解析失败");
                    }
                    // 首次查询无结果时还没有适配器
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The list is not cleared on a network error, so rows from the previous load stay
                // visible under the failure view.
                Toast.makeText(FoodSafetyWeekListActivity.this,"暂无数据，请稍候再试",Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error and ends the pull-down header animation that
                // setKeepHeaderWhenRefresh keeps showing.
                app_common_refresh.refreshComplete();//下拉刷新完成 回调
            }
        });
    }
    
    //加载更多
    private void addListData(){
        // The page is advanced before the request, and the error, empty-body, empty-page and
        // parse-failure paths move it back, so the next load asks for the same page again.
        page ++;
        String url = SystemConfig.URL.SAFETY_WEEK_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows","10");//每页的刷新数量
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("startTime",""+selfCheckStartTime.getText().toString());
        params.addBodyParameter("endTime",""+selfCheckEndTime.getText().toString());
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this,"userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this,"userkey"));
        LogUtil.e("params",params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                // Returning false means no cached copy stands in for the network response.
                return false;
            }

            @Override
            public void onSuccess(String s) {
                // For example, a request for page 3 that returns an empty body sets page back to
                // 2, so the next scroll asks for page 3 again.
                if (StringUtils.isEmpty(s)){
                    ToastUtil.show(FoodSafetyWeekListActivity.this,"没有更多数据了....");
                    page--;
                    isLoadMore = false;
                }else {
                    try {
                    	WeekDataEntityListResponse packageEntityListResponse = JSONHelper.getObject(s,WeekDataEntityListResponse.class);
                        // A non-empty page is appended to the list the adapter already holds; an
                        // empty page is treated as the end and undoes the page increment.
                        if (packageEntityListResponse != null && packageEntityListResponse.getListObject().size()>0){
                        	foodSafetyList.addAll(packageEntityListResponse.getListObject());
                        }else {
                            ToastUtil.show(FoodSafetyWeekListActivity.this,"没有更多数据了....");
                            page--;
                        }
                    } catch (Exception e) {
                        LogUtil.e("HTTPERROR",e.toString());
                        ToastUtil.show(FoodSafetyWeekListActivity.this,"没有更多数据了....");
                        page--;
                    }
                    // Runs on the append path, the empty-page path and the parse-failure path
                    // alike, then clears isLoadMore so another load-more can start.
                    adapter.notifyDataSetChanged();
                    isLoadMore = false;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                page --;    //之前+1此处-1 不然加载失败后下次加载不会 从正确的页数加载数据了
                LogUtil.e("HTTPERROR",throwable.getMessage());
                ToastUtil.show(FoodSafetyWeekListActivity.this,"暂无数据，请稍候再试");
                isLoadMore = false;
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Ends the refresh header in case a pull-down was showing while the load-more ran.
                app_common_refresh.refreshComplete();            //上拉加载完成 回调
            }
        });
    }

    /**
     * Builds a fresh adapter on every non-empty refresh because updateListData replaced the list
     * object.
     */
    private void bindView(){
        if (foodSafetyList.size() > 0){
            adapter = new FoodSafetyWeekListAdapter(this, this, foodSafetyList, entType, search);
            app_common_list.setAdapter(adapter);
            common_layout_failure.setVisibility(View.GONE);
            ToastUtil.show(this,"查询成功");
        }else {
            common_layout_failure.setVisibility(View.VISIBLE);
            ToastUtil.show(this,"未查询到相关记录");
        }
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads only when both the request code and the result code are 200, so the
		// check screen must return result code 200.
		if (requestCode == 200 && resultCode == 200) {
			// 提交成功刷新列表
			setOnRefresh();
		}
	}

}
