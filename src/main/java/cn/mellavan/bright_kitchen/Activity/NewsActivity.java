/*
 * Shows a paged list of announcements loaded from the server with an xUtils POST, and supports
 * pull-to-refresh, load-more at the bottom and a title search. onCreate binds the views and builds
 * an adapter over mLists, then loads page 1. Every load goes through updateListData, which either
 * replaces the list (refresh, first load, search) or appends the next page. The activity keeps
 * three pieces of state between calls: page, mTitle and mLists. An expired session sends the user
 * to the password login screen. An empty first page or a cleared terminal flag shows the
 * placeholder view in place of the list.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.CY_AnnounceResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.AnnounceDetailActivity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to this activity in onCreate before any request or adapter is created, and used as the
     * Context for intents, toasts and preferences.
     */
    private NewsActivity mContext;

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
    @BindView(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    EditText foodScJhEdtCode;
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    @BindView(R.id.app_common_img_qr)
    ImageView appCommonImgQr;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @BindView(R.id.activity_announce)
    LinearLayout activityAnnounce;
    /**
     * Created once in initView over mLists. Every change to mLists must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<CY_AnnounceResult.DataBean> mAdapter;
    /**
     * Shared with mAdapter as its backing list. Refreshes clear it and load-more pages append to
     * it.
     */
    private List<CY_AnnounceResult.DataBean> mLists = new ArrayList<>();
    /**
     * One-based page sent as "pageno". Load-more advances it before the request, and a network
     * error on an appended page rolls it back.
     */
    private int page = 1;
    /**
     * Title filter sent with every request. It stays empty until a search, and the searched text
     * then also applies to later refreshes and load-more pages.
     */
    private String mTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        // Fills every @BindView field. The init methods below all use those views, so this call
        // must stay right after setContentView.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        initView();
        initListener();
        initRecyclerView();
        // Runs last because the response handler writes through mAdapter, which initView has
        // already created.
        initData();
    }

    private void initListener() {
        edQuery.setOnKeyListener(searchKeyListener);
    }

    private void initData() {
        updateListData(true);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it. For example, with page 1 shown,
                // this requests pageno "2" and appends the result.
                page++;
                updateListData(false);
            }
        });
        recyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                // Reload advances the page exactly like load-more. The failed page was rolled back,
                // so it requests that page again.
                page++;
                updateListData(false);
            }
        });
    }

    /**
     * isScrollDown true replaces the list and drives the swipe spinner, while false appends a page
     * and drives the load-more footer. The request posts the current page and mTitle, plus the
     * user key and id read from shared preferences. The result is applied asynchronously in the
     * callbacks below.
     */
    private void updateListData(final boolean isScrollDown) {
        String url = SystemConfig.URL.CY_ANNOUNCE_LIST;
        RequestParams params = new RequestParams(url);
        // The page size is fixed at 10 rows, so pageno 3 covers rows 21 to 30 on the server side.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("pageno", page + "");
        params.addBodyParameter("fstype", "");
        params.addBodyParameter("ntype", "10");
        params.addBodyParameter("title", mTitle);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext,"userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext,"userid"));
        // A replacing load shows the swipe spinner, which onFinished hides. An appending load
        // instead resets the footer to its completed state before the request goes out.
        if (isScrollDown) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }
        LogUtil.e("param",params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.e("json", result);
                try {
                    // An empty body changes nothing in the list. onFinished still runs and clears
                    // the spinner.
                    if (!StringTool.isEmpty(result)) {
                        final CY_AnnounceResult bean = JsonUtils.deserialize(result, CY_AnnounceResult.class);
                        // A "usertimeout" error message opens the login screen, shows a toast, and
                        // exits through the application manager, whatever mode this load was in.
                        if ("usertimeout".equals(bean.getErrMessage())) {
                            Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();

                        } else if (bean.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(bean.getData())) {
                                recyclerView.setVisibility(View.VISIBLE);
                                llViewDefault.setVisibility(View.GONE);
                                // Clearing only on replacing loads keeps earlier pages. For
                                // example, page 1 with 10 items followed by page 2 with 4 items
                                // leaves 14 rows.
                                if (isScrollDown) {
                                    mLists.clear();
                                }
                                mLists.addAll(bean.getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty replacing load empties the list and shows the
                                // placeholder. An empty appending load only means there are no
                                // more pages.
                                if (isScrollDown) {
                                    mLists.clear();
                                    mAdapter.notifyDataSetChanged();
                                    onLoadError();
                                } else {
                                    onLoadMoreEnd();
                                }
                            }

                        } else {
                            onLoadError();
                        }
                    }
                }catch(JsonSyntaxException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // Only an appended page rolls back. If page 2 fails, page returns to 1, so the
                // next load-more or reload asks for page 2 again. A failed refresh leaves page at
                // 1.
                if (!isScrollDown) {
                    page--;
                }
                // Runs after both kinds of failure. It shows the footer error state and turns
                // load-more off until onRefresh turns it back on.
                onLoadMoreError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error. Only an empty appended page ends with
                // loadMoreEnd, which turns load-more off until onRefresh turns it back on.
                if (isScrollDown) {
                    hideLoading();
                }
            }
        });

    }

    private void initView() {
        // The null check means the adapter and layout manager are set up only once.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<CY_AnnounceResult.DataBean>(mContext, R.layout.item_news, mLists) {
                @RequiresApi(api = 24)
                @Override
                protected void convert(ViewHolder holder, final CY_AnnounceResult.DataBean bean, int position) {
                    holder.setText(com.lxj.xpopup.R.id.title, bean.getTitle());
                    // A null date clears the date view, so a recycled row does not keep old text.
                    if (bean.getCreatetime()!=null) {
                        holder.setText(R.id.date, bean.getCreatetime());
                    } else {
                        holder.setText(R.id.date, "");
                    }

                    // The row button opens the detail screen and passes the row's title, content
                    // and creation time under the keys "title", "content" and "date".
                    holder.setOnClickListener(R.id.player_monitor_item_real_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title",bean.getTitle());
                            bundle.putString("content",bean.getContent());
                            bundle.putString("date",bean.getCreatetime());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            };
            // Vertical and not reversed, so the first item from the server sits at the top.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter);
        }
    }


    private void initTitleBar() {
        // Sets the screen title and the search hint, and hides the ivCode image.
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_announce));
        edQuery.setHint("请输入标题");
        ivCode.setVisibility(View.GONE);
    }

    private void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMoreComplete() {
        // Puts the footer back into its normal state so that another load-more can fire.
        recyclerView.loadMoreComplete();
    }

    private void onLoadMoreError() {
        // Shows the reload state in the footer and stops further automatic load-more.
        recyclerView.loadMoreError();
        recyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        // Marks the end of the list and stops further load-more.
        recyclerView.loadMoreEnd();
        recyclerView.setCanloadMore(false);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next load replace the list. Load-more is turned on right
        // away, but the response comes back asynchronously, so a failed refresh turns it off again
        // afterwards.
        page = 1;
        updateListData(true);
        recyclerView.setCanloadMore(true);
    }
    /**
     * Hides the list and shows the default view with its standard message. It is used for empty
     * first pages and for responses where the terminal flag is false.
     */
    public void onLoadError() {
        recyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    /**
     * Installed on edQuery in initListener. It turns an Enter press into a new search from page 1.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key down runs the search, so a single Enter press searches once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                // Hides the soft keyboard that belongs to the currently focused window before the
                // search runs.
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Stored in mTitle so that the refresh below, and any later pages, filter by this
                // text.
                mTitle = edQuery.getText().toString();
                onRefresh();
            }
            // Returning false leaves the key event to the EditText's normal handling as well.
            return false;
        }
    };

}
