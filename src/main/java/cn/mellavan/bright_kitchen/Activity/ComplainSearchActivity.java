/*
 * Shows a searchable, paged list of complaints for build environments 0, 1, 2, 6, 8 and 22; for
 * any other environment it builds no adapter and sends no request. onCreate binds views and builds
 * the adapter over mgsLists. onResume and onRefresh reset to page 1 and reload, while the
 * load-more footer advances the page and appends results. Every fetch goes through updateListData,
 * which posts the page, a page size of 10, the stored user key and mSearch, then parses the reply
 * into GS_ComplainResult. Pressing Enter in the query box sets mSearch and refreshes, and a
 * session timeout sends the user to the password login screen.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.gsentity.GS_ComplainResult;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_ComplainResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.BuildConfig;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Hosts the complaint list; page and mSearch are shared state read by every request, so both must
 * be set before updateListData is called.
 */
@SuppressLint("NonConstantResourceId")
public class ComplainSearchActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ComplainSearchActivity mContext;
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
     * Backing list shared by reference with mgsAdapter; initData creates it only for the listed
     * environments, so for any other environment it stays null.
     */
    private List<GS_ComplainResult.DataBean> mgsLists;
    private CommonAdapter<GS_ComplainResult.DataBean> mgsAdapter;
    private CommonAdapter<YN_ComplainResult.DataBeanX.DataBean> mAdapter;
    /**
     * Sent as the username body parameter; the empty default requests the list without a
     * complainant filter.
     */
    private String mSearch = "";
    /**
     * One-based page index: refresh sets it to 1, load-more raises it before fetching, and a
     * failed load-more request lowers it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_warning);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        // initData must run before initView, because the adapter is constructed around the
        // mgsLists reference and would otherwise wrap null.
        initData();
        initView();
        initListener();
        // Only registers the refresh and paging listeners; the first fetch happens in onResume,
        // which follows onCreate.
        initRecyclerView();
    }

    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText("投诉查询");
        edQuery.setHint("请输入投诉人");
        ivCode.setVisibility(View.GONE);
    }

    private void initData() {
        switch (BuildConfig.EVN)
        {
            case 0:
            case 1:
            case 2:
            case 6:
            case 8:
            case 22:
                // Creates the list on the first call; a list that already holds items is kept as
                // it is.
                if (ListUtils.isEmpty(mgsLists)) {
                    mgsLists = new ArrayList<>();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, reloads from page 1 and
        // replaces the list, so status changes made elsewhere show up.
        page = 1;
        updateListData(true);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        switch (SystemConfig.EVN) {
            default:
                break;
            case 0:
            case 1:
            case 2:
            case 6:
            case 8:
            case 22:
                // The null check keeps a later call from replacing the adapter already attached to
                // the RecyclerView.
                if (mgsAdapter == null) {
                    mgsAdapter = new CommonAdapter<GS_ComplainResult.DataBean>(mContext, R.layout.item_complain_view, mgsLists) {
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        @Override
                        protected void convert(ViewHolder holder, final GS_ComplainResult.DataBean bean, int position) {
                            // Only status "1" gets the pending label and its style; any other
                            // value, including null, gets the replied label and the second style.
                            if ("1".equals(bean.status)) {
                                holder.setText(R.id.tv_comp_iscomplete, "待处理");
                                holder.setBackgroundRes(R.id.tv_comp_iscomplete, com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                holder.setTextColor(R.id.tv_comp_iscomplete, ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                            } else {
                                holder.setText(R.id.tv_comp_iscomplete, "已回复");
                                holder.setBackgroundRes(R.id.tv_comp_iscomplete, R.drawable.shape_d2_corner_4dp);
                                holder.setTextColor(R.id.tv_comp_iscomplete, ContextCompat.getColor(mContext, R.color.color_38afff));
                            }
                            try {
                                // The question text arrives URL-encoded; decoding turns for
                                // example "a+b%21" into "a b!".
                                String detais = URLDecoder.decode(bean.question, "UTF-8");
                                holder.setText(R.id.tv_comp_summary, detais);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String addr = bean.addr;
                            String username = bean.username;
                            String phone = bean.phone;
                            // A non-empty username replaces the phone as the shown name; if both
                            // are empty, the title falls back to the anonymous-user label below.
                            if (!TextUtils.isEmpty(username)) {
                                phone = username;
                            }
                            // these environments deliver address and contact encoded
                            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                                // EVN 1, 6 and 8 show these values as received.
                                addr = Encoder.decode(SystemConfig.String_key, addr);
                                phone = Encoder.decode(SystemConfig.String_key, phone);
                            }
                            holder.setText(R.id.tv_comp_addr, addr);
                            holder.setText(R.id.tv_comp_title, TextUtils.isEmpty(phone) ? "匿名用户" : phone);
                            holder.setText(R.id.tv_comp_time, TimeTools.cutTime(bean.createtime));
                            holder.setOnClickListener(R.id.item_complain_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, ComplainDetailActivity.class);
                                    // The detail screen receives the complaint id and its status
                                    // under these two extra keys.
                                    intent.putExtra("complaintid", bean.id);
                                    intent.putExtra("status", bean.status);
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    mRecyclerView.setAdapter(mgsAdapter);
                }
                break;
        }
    }

    private void initListener() {
        edQuery.setOnKeyListener(searchKeyListener);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more advances the page before fetching, so with pages of 10 the second call asks
        // for page 2, rows 11 to 20.
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateListData(false);
            }
        });
        // Retry also advances the page, but onError has already stepped it back, so the retry asks
        // again for the page that failed: page 2 loaded, load-more sets 3, failure returns to 2,
        // reload sets 3 again.
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                page++;
                updateListData(false);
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

    private void onLoadMoreError() {
        // Turns off automatic load-more; only onRefresh turns it back on.
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        // Marks the footer as finished and turns off load-more until the next refresh.
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Swaps the list for the default info view; a later non-empty result swaps them back.
     */
    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    @Override
    public void onRefresh() {
        page = 1;
        updateListData(true);
        // Re-enables paging that onLoadMoreError or onLoadMoreEnd turned off.
        mRecyclerView.setCanloadMore(true);
    }

    private void updateListData(final boolean pullToRefresh) {
        String url = SystemConfig.URL.YN_COMPLAINT_URL;


        RequestParams params = new RequestParams(url);
        // Page number and a fixed 10 rows per page, both sent as strings.
        params.addBodyParameter("pageno", page + "");
        params.addBodyParameter("rows", String.valueOf(10));
        // The user key is read from shared preferences on each request, so a newer key is picked
        // up without restarting the screen.
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("username", mSearch);
        // A refresh shows the swipe spinner; a load-more instead resets the footer before the
        // request starts.
        if (pullToRefresh) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }
        LogUtil.e("param", params.toString());
        // Only these environments send a request; for the others the method returns after setting
        // up the loading state.
        switch (SystemConfig.EVN) {
            default:
                break;
            case 0:
            case 1:
            case 2:
            case 6:
            case 8:
            case 22:
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        // An empty reply changes nothing in the list; onFinished still runs and
                        // ends the loading state.
                        if (!StringTool.isEmpty(result)) {
                            try {
                                GS_ComplainResult listResult = JSONHelper.getObject(result, GS_ComplainResult.class);

                                // The timeout check comes before the flag check, so a timed-out
                                // session opens login whatever the flag holds.
                                if ("usertimeout".equals(listResult.errMessage)) {
                                    Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                                    startActivity(intent);
                                    Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                    CustomApplication.manager.exit();
                                } else if (listResult.flag) {
                                    // A non-empty page replaces the list on refresh and is
                                    // appended on load-more, so two successful pages of 10 leave
                                    // 20 rows.
                                    if (!ListUtils.isEmpty(listResult.data)) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        llViewDefault.setVisibility(View.GONE);
                                        if (pullToRefresh) {
                                            mgsLists.clear();
                                        }
                                        mgsLists.addAll(listResult.data);
                                        mgsAdapter.notifyDataSetChanged();
                                    } else if (pullToRefresh) {
                                        mgsLists.clear();
                                        mgsAdapter.notifyDataSetChanged();
                                        onLoadError();
                                    }

                                } else {
                                    // A false flag shows the server's message and the default
                                    // view, but any rows already in mgsLists stay in the adapter.
                                    Toast.makeText(mContext, listResult.errMessage, Toast.LENGTH_SHORT).show();
                                    onLoadError();
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                        // Undoes the increment made by load-more, so the page counter again names
                        // the last page that loaded.
                        if (!pullToRefresh) {
                            page--;
                        }
                        onLoadMoreError();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after both success and error: a refresh stops the spinner, while a
                        // load-more marks the footer ended and turns paging off until the next
                        // refresh.
                        if (pullToRefresh) {
                            hideLoading();
                        } else {
                            onLoadMoreEnd();
                        }
                    }
                });
                break;
        }
    }

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Reacting only to ACTION_DOWN runs one search per Enter press instead of one each for
            // down and up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ComplainSearchActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                // The query is stored before onRefresh, so the reload from page 1 carries the new
                // filter; an empty box clears the filter.
                mSearch = edQuery.getText().toString();
                onRefresh();
            }
            // Returning false leaves the key event unconsumed, so other handlers still receive it.
            return false;
        }
    };
}
