/*
 * Shows a paged list of remote warning records fetched by HTTP POST, with pull-to-refresh,
 * load-more paging and a text search sent as the "type" filter. At startup it first requests the
 * REMOTE_ALARM dictionary of alarm types; only when that returns entries are they kept in
 * mTypeLists and the first page requested, so each row can turn a record's type code into a
 * display name. updateListData builds each page request from page and mSearch, and its callback
 * replaces or appends mLists, shows the empty placeholder, ends paging, or sends the user to
 * login. page is shared: onRefresh resets it to 1, the load-more listeners raise it before a
 * request, and a failed load-more lowers it again.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_WarnResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class RemoteWarningActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener
         {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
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
    @BindView(R.id.ed_query)
    EditText edQuery;
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.sp_companytype)
    Spinner spCompanytype;
    @BindView(R.id.ll_spinner)
    LinearLayout llSpinner;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    LoadMoreRecyclerView mRecyclerView;
    @BindView(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    /**
     * The activity itself, used as the Context inside anonymous listeners and callbacks, where
     * this would refer to the inner object.
     */
    private RemoteWarningActivity mContext;
    /**
     * Search text taken from edQuery when Enter is pressed; it stays empty until then and is sent
     * as the "type" body parameter.
     */
    private String mSearch = "";
    /**
     * One-based page number sent as "pageno", with 10 rows per page; page 3 asks for records 21 to
     * 30.
     */
    private int page = 1;
    private List<YN_WarnResult.DataBean> mLists;
    private CommonAdapter<YN_WarnResult.DataBean> mAdapter;
    /**
     * Stays true until updateListData first runs, so onResume does not refresh before the first
     * list request.
     */
    private boolean isFirstLoad = true;
    /**
     * Dictionary entries from getTypeData; a record whose type equals an entry's dvalue is
     * labelled with that entry's dname.
     */
    private List<C_SPUnitEntity.DataBean> mTypeLists = new ArrayList<>();

    /**
     * ButterKnife.bind must come before any init step that touches a view, and initData before
     * initView so the adapter is built over an existing mLists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_warning);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        initData();
        initView();
        initListener();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because the first load starts from the dictionary callback;
        // later resumes, for example after returning from the detail screen, reload from page 1.
        if (!isFirstLoad) {
            onRefresh();
        }
    }

    private void initTitleBar() {
        // The screen title comes from the "title" intent extra, and the code icon next to the
        // search box is hidden.
        ccwbCommonTitleBarTvTitle.setText(getIntent().getStringExtra("title"));
        edQuery.setHint("请输入");
        ivCode.setVisibility(View.GONE);
    }

    private void initData() {
        // mLists is null on the first call; creating it here gives the adapter and the request
        // callbacks one list object that is later only cleared and appended to.
        if (ListUtils.isEmpty(mLists)) {
            mLists = new ArrayList<>();
        }
        getTypeData();
    }

    private void initView() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<YN_WarnResult.DataBean>(mContext,R.layout.item_warning_view,mLists) {
                @Override
                protected void convert(ViewHolder holder, YN_WarnResult.DataBean bean, int position) {
                    // Each row parses msg first, and then lets the dictionary override the type
                    // label taken from msg.
                    NiceImageView imageView = holder.getView(R.id.img_icon);
                    String msg = bean.getMsg();
                    String typeV = "";
                    if (msg != null && msg.length() > 0) {
                        // For msg "Door open:Video", content is "Door open" and typeV is "Video";
                        // for "a:b:c" only "a" and "b" are used. When msg is null or empty,
                        // tv_content is not set here.
                        if (msg.contains(":")) {
                            String content = msg.split(":", -1)[0];
                            typeV = msg.split(":", -1)[1];
                            holder.setText(R.id.tv_content,content);
                        } else {
                            holder.setText(R.id.tv_content,msg);
                        }
                    }

                    // The first dictionary entry whose dvalue equals the record type wins; with no
                    // match, or an empty dictionary, typeV keeps whatever came from msg, possibly
                    // empty.
                    if (!ListUtils.isEmpty(mTypeLists)) {
                        for (C_SPUnitEntity.DataBean dataBean : mTypeLists) {
                            if (bean.getType().equals(dataBean.getDvalue())) {
                                typeV = dataBean.getDname();
                                LogUtil.e("typeV", typeV);
                                break;
                            }
                        }
                    }

                    holder.setText(R.id.tv_warn_title,typeV);


                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.upload_icon) //预占位图片
                            .fallback(R.drawable.upload_icon) // url为空的时候,显示的图片
                            .error(R.drawable.upload_icon);//图片加载出错时，显示的图片
                    // The icon is chosen by exact comparison of the final label with four type
                    // names; any other label, including an empty one, gets remote_alarm5. The
                    // options show upload_icon while loading, on a null source, or on error.
                    if (typeV.equals("视频预警信息")) {
                        Glide.with(mContext).load(R.drawable.remote_alarm1).apply(options).into(imageView);
                    } else if (typeV.equals("营业执照过期")) {
                        Glide.with(mContext).load(R.drawable.remote_alarm2).apply(options).into(imageView);
                    } else if (typeV.equals("从业人员过期")) {
                        Glide.with(mContext).load(R.drawable.remote_alarm3).apply(options).into(imageView);
                    } else if (typeV.equals("许可证过期")) {
                        Glide.with(mContext).load(R.drawable.remote_alarm4).apply(options).into(imageView);
                    } else  {
                        Glide.with(mContext).load(R.drawable.remote_alarm5).apply(options).into(imageView);
                    }


                    // Only status "1" counts as handled; any other value, including null, is drawn
                    // with the unhandled text and red colour.
                    if ("1".equals(bean.getStatus())) {
                        holder.setText(R.id.tv_warn_type,"已处理");
                        holder.setBackgroundRes(R.id.tv_warn_type,R.drawable.shape_d2_corner_4dp);
                        holder.setTextColor(R.id.tv_warn_type,ContextCompat.getColor(mContext,R.color.color_38afff));
                    } else {
                        holder.setText(R.id.tv_warn_type,"未处理");
                        holder.setBackgroundRes(R.id.tv_warn_type,com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                        holder.setTextColor(R.id.tv_warn_type,ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                    }

                    holder.setText(R.id.tv_end_time, TimeTools.cutTime(bean.getCreated()));
                    // typeV is reassigned above, so the anonymous click listener needs this
                    // effectively final copy to capture.
                    String finalTypeV = typeV;
                    holder.setOnClickListener(R.id.item_warning_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When SystemConfig.EVN is 6 or 8, taps on rows whose label does not
                            // contain "AI" open nothing.
                            if ((cn.mellavan.common.constant.SystemConfig.EVN == 6||cn.mellavan.common.constant.SystemConfig.EVN == 8)&&!finalTypeV.contains("AI")) {
                                return;
                            }
                            // The detail screen receives the label, the whole record as
                            // "warninfo", its pictures, and the same status text the row shows.
                            Intent intent = new Intent(mContext, RemoteWarningDetailActivity.class);
                            intent.putExtra("type", finalTypeV);
                            intent.putExtra("warninfo", bean);
                            intent.putExtra("pictures",bean.getPictures());
                            if ("1".equals(bean.getStatus())) {
                                intent.putExtra("name", "已处理");
                            } else {
                                intent.putExtra("name", "未处理");
                            }
                            startActivity(intent);
                        }
                    });
                }
            };

            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * On the key-down of Enter it hides the soft keyboard, stores the query and reloads from page
     * 1. Returning false leaves the key event to the EditText's own handling.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mSearch = edQuery.getText().toString();
                onRefresh();
            }
            return false;
        }
    };

    private void initListener() {
        edQuery.setOnKeyListener(searchKeyListener);
    }

    /**
     * Both the scroll-to-end listener and the footer's reload tap move to the next page before
     * requesting it; onError in updateListData undoes that step.
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateListData(false, true);
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                page++;
                updateListData(false, true);
            }
        });
    }

    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Error and end both switch paging off; only onRefresh turns it back on.
     */
    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Swaps the list for the placeholder layout with the default message.
     */
    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    /**
     * Starts from page 1 and replaces the list; load-more is enabled again here because an earlier
     * error or last page may have turned it off.
     */
    @Override
    public void onRefresh() {
        page = 1;
        updateListData(true);
        mRecyclerView.setCanloadMore(true);
    }

    /**
     * Posts the stored userkey with dtype REMOTE_ALARM. The entries are appended, not replaced,
     * and this is only called from initData. On a network error only a toast is shown and no list
     * request is made.
     */
    private void getTypeData() {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "REMOTE_ALARM");
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // A parse failure or a null result ends in the catch below, and the list is
                    // then not loaded.
                    C_SPUnitEntity spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    if (!ListUtils.isEmpty(spUnitEntity.getData())) {
                        mTypeLists.addAll(spUnitEntity.getData());
                        updateListData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });
    }

    /**
     * pullToRefresh true reloads page 1 into a cleared list with the swipe spinner; false appends
     * the current page under the load-more footer. isLoadMore is read only when the server flag is
     * false: a true first value then keeps the current list on screen instead of the placeholder.
     */
    private void updateListData(boolean pullToRefresh, boolean... isLoadMore) {
        isFirstLoad = false;
        String url = SystemConfig.URL.YN_WARN_LIST_URL;// 预警信息接口
        RequestParams param = new RequestParams(url);
        param.addBodyParameter("rows", "10");
        param.addBodyParameter("pageno", page + "");
        param.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        param.addBodyParameter("type", mSearch);
        // A refresh shows the swipe spinner; a load-more request calls loadMoreComplete on the
        // footer before the request is sent.
        if (pullToRefresh) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }
        LogUtil.e("param", param.toString());
        x.http().post(param, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试",Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // A refresh sets page to 1 itself, so only a failed load-more steps page back,
                // letting the footer's reload ask for the same page again.
                if (!pullToRefresh) {
                    page--;
                }
                onLoadMoreError();
            }

            // Runs after both success and error. Load-more is switched off by an error or an
            // empty load-more page until the next onRefresh.
            @Override
            public void onFinished() {
                mRecyclerView.refreshComplete();
                if (pullToRefresh) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // An empty response body leaves the list and page unchanged; onFinished still
                // stops the refresh state.
                if (!StringTool.isEmpty(result)) {
                    try {
                        YN_WarnResult listResult = JsonUtils.deserialize(result, YN_WarnResult.class);
                        // A "usertimeout" message opens the password login screen, then exits
                        // through CustomApplication.manager, so no list data is applied.
                        if ("usertimeout".equals(listResult.getErrMessage())) {
                            Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                        } else if (listResult.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(listResult.getData())) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                llViewDefault.setVisibility(View.GONE);
                                // Clearing only on refresh makes page 1 replace the list, while
                                // later pages are appended after the earlier ones.
                                if(pullToRefresh) {
                                    mLists.clear();
                                }
                                mLists.addAll(listResult.getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page on refresh clears the list and shows the
                                // placeholder. An empty load-more page ends load-more.
                                if (pullToRefresh) {
                                    mLists.clear();
                                    mAdapter.notifyDataSetChanged();
                                    onLoadError();
                                } else {
                                    onLoadMoreEnd();
                                }
                            }
                        } else {
                            // A false flag shows the placeholder for refreshes and for calls
                            // without a true isLoadMore value; a load-more keeps its rows.
                            if (isLoadMore == null || isLoadMore.length == 0 || !isLoadMore[0]) {
                                onLoadError();
                            }
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
