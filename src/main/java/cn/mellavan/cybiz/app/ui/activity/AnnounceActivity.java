/*
 * Shows a searchable, paged list of announcements fetched by POST requests and refreshed by swipe.
 * The activity keeps three pieces of shared state: page, the title filter mTitle, and mLists,
 * which backs the adapter. Pull-to-refresh and the Enter key in the search box both go through
 * onRefresh, which resets the page to 1. Scrolling to the end advances the page and loads more.
 * Every request goes through updateListData. Its callback merges the rows into mLists, and
 * onFinished decides from the row count whether more pages can be loaded.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.CY_AnnounceResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AnnounceActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @ViewInject(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @ViewInject(R.id.app_common_img_qr)
    ImageView appCommonImgQr;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    EditText foodScJhEdtCode;
    @ViewInject(R.id.activity_receiving_lists)
    LinearLayout activityReceivingLists;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @ViewInject(R.id.ed_query)
    private EditText ed_query;

    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    LoadMoreRecyclerView mRecyclerView;
    @ViewInject(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;
    private CommonAdapter<CY_AnnounceResult.DataBean> mAdapter;

    /**
     * Sent as the title parameter on every request. It stays empty until the user presses Enter in
     * the search box.
     */
    private String mTitle = "";

    private Context mContext;

    /**
     * One-based page number sent as pageno. onRefresh resets it to 1, and load-more raises it
     * before each request.
     */
    private int page = 1;
    /**
     * Rows shown by mAdapter. A successful refresh clears them, load-more appends to them, and
     * onFinished compares their count with page * 10.
     */
    private List<CY_AnnounceResult.DataBean> mLists = new ArrayList<>();

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Only ACTION_DOWN is handled, so one Enter press starts one search rather than two.
            // Returning false still lets the EditText process the key.
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                mTitle = ed_query.getText().toString();
                onRefresh();
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject must follow setContentView so that the annotated fields resolve. initView must
        // build mAdapter before initData, because the first response calls
        // mAdapter.notifyDataSetChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        x.view().inject(this);
        mContext = this;
        initTitleBar();
        initView();
        initListener();
        initRecyclerView();
        initData();
    }

    private void initListener() {
        ed_query.setOnKeyListener(searchKeyListener);
    }

    private void initData() {
        updateListData(true);
    }

    private void initRecyclerView() {
        //设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is not rolled back on failure. The
                // footer's reload below therefore asks for the same page again.
                page++;
                updateListData(false);
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                updateListData(false);
            }
        });
    }

    private void updateListData(boolean isRefreshing) {
        String url = SystemConfig.URL.CY_ANNOUNCE_LIST;
        RequestParams params = new RequestParams(url);
        // Ten rows per page. onFinished relies on this size when it compares mLists.size() with
        // page * 10.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("pageno", page + "");
        params.addBodyParameter("fstype", "");
        params.addBodyParameter("ntype", "10");
        params.addBodyParameter("title", mTitle);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));

        // A refresh shows the spinner, which onFinished hides. A load-more instead resets the
        // footer before the request is sent.
        if (isRefreshing) {
            showLoading();
        } else
            onLoadMoreComplete();

        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            // Each request creates its own callback, so this flag reflects only this request's
            // error. onFinished reads it after onError has run.
            private boolean failed;

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                CY_AnnounceResult retBean;
                try {
                    if (!StringTool.isEmpty(result)) {
                        retBean = JsonUtils.deserialize(result, CY_AnnounceResult.class);
                        // On a session timeout the user is sent to the password login screen and
                        // the app exits through the application manager. The list is left as it
                        // is.
                        if ("usertimeout".equals(retBean.getErrMessage())) {
                            Intent intent = new Intent(AnnounceActivity.this, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(AnnounceActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                        } else if (retBean.isTerminalExistFlag()) {
                            // Empty data on a refresh clears the list and shows the default
                            // message. On a load-more, empty data leaves the list as it is, and
                            // onFinished then ends loading because the count stays below page *
                            // 10. An empty body or malformed JSON changes nothing here.
                            if (!ListUtils.isEmpty(retBean.getData())) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                llViewDefault.setVisibility(View.GONE);
                                if (isRefreshing) {
                                    mLists.clear();
                                }
                                mLists.addAll(retBean.getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (isRefreshing) {
                                    mLists.clear();
                                    mAdapter.notifyDataSetChanged();
                                    onLoadError();
                                }
                            }
                        } else {
                            onLoadError();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // A failed request turns load-more off until a refresh or a successful reload.
                failed = true;
                onLoadMoreError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // A load-more request that fills every page so far leaves loading more on; a failed
                // one keeps the footer's reload; any other turns it off until onRefresh.
                if (isRefreshing) {
                    hideLoading();
                } else if (failed)
                    return;
                else if (mLists.size() < page * 10)
                    onLoadMoreEnd();
                else {
                    // This branch runs when mLists holds at least page * 10 rows, for example 30
                    // rows on page 3. With 27 rows, 27 < 30, so the previous branch ends loading
                    // instead.
                    onLoadMoreComplete();
                    mRecyclerView.setCanloadMore(true);
                }
            }
        });
    }

    private void initView() {
        // The adapter is built only once. updateListData edits mLists in place and then calls
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<CY_AnnounceResult.DataBean>(mContext, R.layout.item_food_announce, mLists) {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                protected void convert(ViewHolder holder, CY_AnnounceResult.DataBean data, final int position) {
                }
            };
            LinearLayoutManager planReceivingsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

            mRecyclerView.setLayoutManager(planReceivingsLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_announce));
        ed_query.setHint("请输入标题");
        iv_code.setVisibility(View.GONE);
    }

    /**
     * 展示加载动画
     */
    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    private void onLoadMoreError() {
        // onError calls this. It stops scroll-triggered loading, so only the footer's reload or a
        // refresh requests another page.
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * 数据加载错误
     */
    public void onLoadError() {
        // The list is replaced by the default message. A later response with data makes the list
        // visible again.
        mRecyclerView.setVisibility(View.GONE);

        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    @Override
    public void onRefresh() {
        // page is reset before the request so that page 1 is fetched. Load-more is re-enabled
        // immediately, before the asynchronous response arrives.
        page = 1;
        updateListData(true);
        mRecyclerView.setCanloadMore(true);
    }
}
