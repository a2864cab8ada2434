/*
 * Shows one enterprise's scoring records as a paged list, fetched by POST from the score-details
 * endpoint ten rows at a time. onCreate reads the intent extras and starts the first request, then
 * builds the list and wires swipe-to-refresh and load-more. Every load goes through getScoreData,
 * whose flag tells a fresh first page from an appended page. The request callbacks update the page
 * number, the shared row list and the load-more footer state. With a regno extra the bare adapter
 * is shown; otherwise an enterprise-info block and two section titles sit above the rows.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.score.Enterinfo;
import cn.mellavan.cybiz.app.common.entity.score.Ilegal;
import cn.mellavan.cybiz.app.common.entity.score.ScoreDetailsListResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.recyclerview_adapter.wrapper.HeaderAndFooterWrapper;
import cn.mellavan.recyclerview_adapter.wrapper.LoadMoreWrapper;
import cn.mellavan.scbiz.app.ui.R;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述:记分详情页面
 */
public class ScoreDetailActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {


    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;

    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;

    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;


    private CommonAdapter<Ilegal> mAdapter;

    private Context mContext;
    /**
     * Starts as an empty instance so the header setup in initView can call its getters when no
     * entinfor extra was passed; initData replaces it when one is.
     */
    private Enterinfo mEnterinfo = new Enterinfo();

    /**
     * One-based page sent as currentPage; onRefresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Rows bound by the adapter and filled by the request callback; initData creates the list
     * before initView passes it to the adapter.
     */
    private List<Ilegal> contentData;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Registration number from the intent; when non-empty it picks the query key and also decides
     * which adapter is attached and notified.
     */
    private String mIntentRegno = "";
    /**
     * The value actually sent as regno, chosen again on every request.
     */
    private String mRegno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        x.view().inject(this);
        mContext = this;
        initTitleBar();
        // initData must run before initView because it creates contentData and fills mEnterinfo,
        // which the adapter and the header views read.
        initData();
        initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back if it fails, so a
                // reload asks for the same page again.
                mPage++;
                getScoreData(false);
            }
        });
        // Tapping the footer after an error retries the failed page: onError stepped mPage back,
        // so this step returns it to the same number. For example, page 3 fails, mPage drops to 2,
        // and the tap asks for 3 again.
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                mPage++;
                getScoreData(false);
            }
        });
    }

    private void initData() {
        if (contentData == null) {
            contentData = new ArrayList<>();
        }
        mIntentRegno = getIntent().getStringExtra("regno");
        Enterinfo enterinfo = getIntent().getParcelableExtra("entinfor");
        if (enterinfo != null) {
            mEnterinfo = enterinfo;
        }
        // The first page is requested as a refresh, so the spinner shows and a successful reply
        // replaces the rows instead of appending to them.
        getScoreData(true);

    }

    private void initView() {
        // Binds each scoring record; the status shows 已清除 only when the status is exactly "Y", and
        // any other value, null included, shows 未清除.
        mAdapter = new CommonAdapter<Ilegal>(mContext, R.layout.item_scroe_details, contentData) {
            @Override
            protected void convert(ViewHolder holder, final Ilegal ilegal, int position) {
                holder.setText(R.id.tv_ilegalno, ilegal.getIlegalno());
                holder.setText(R.id.tv_createtime, ilegal.getCreatetime());
                holder.setText(R.id.tv_score, String.valueOf(ilegal.getScore()));
                holder.setText(R.id.tv_orgname, ilegal.getOrgname());
                holder.setText(R.id.tv_scored_code, ilegal.getCode());
                if ("Y".equals(ilegal.getStatus())) {
                    holder.setText(R.id.tv_status, "已清除");
                } else {
                    holder.setText(R.id.tv_status, "未清除");
                }
                // A null fromtype is treated as unknown. For values other than "1" and "2",
                // this method does not set the fromtype text.
                switch (ilegal.getFromtype() == null ? "" : ilegal.getFromtype()) {
                    case "1":
                        holder.setText(R.id.tv_fromtype, "现场核查");
                        break;
                    case "2":
                        holder.setText(R.id.tv_fromtype, "网上巡查");
                        break;
                    default:
                        break;
                }
                holder.setOnClickListener(R.id.ll_item_score_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Header texts are set once here from mEnterinfo; nothing later updates them.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);

        //添加标题
        View titleView1 = LayoutInflater.from(mContext).inflate(R.layout.enterprise_title_view, mRecyclerView, false);
        TextView tvScoreTitle = (TextView) titleView1.findViewById(R.id.tv_score_title);
        tvScoreTitle.setText("企业信息");
        headerAndFooterWrapper.addHeaderView(titleView1);

        //添加头部
        View headView = LayoutInflater.from(mContext).inflate(R.layout.enterprise_info_view, mRecyclerView, false);
        TextView tvEnterName = (TextView) headView.findViewById(R.id.tv_enter_name);
        TextView tvAddress = (TextView) headView.findViewById(R.id.tv_address);
        TextView tvRegistNumber = (TextView) headView.findViewById(R.id.tv_regist_number);
        TextView tvFzr = (TextView) headView.findViewById(R.id.tv_fzr);
        TextView tvTotalScore = (TextView) headView.findViewById(R.id.tv_total_score);

        tvEnterName.setText(mEnterinfo.getEntname());
        tvAddress.setText(mEnterinfo.getAddr());
        tvRegistNumber.setText(mEnterinfo.getRegno());
        tvFzr.setText(mEnterinfo.getCredlevel());
        tvTotalScore.setText(String.valueOf(mEnterinfo.getScore()));
        headerAndFooterWrapper.addHeaderView(headView);
        //添加标题
        View titleView = LayoutInflater.from(mContext).inflate(R.layout.enterprise_title_view, mRecyclerView, false);
        TextView tvScoreTitle2 = (TextView) titleView.findViewById(R.id.tv_score_title);
        tvScoreTitle2.setText("记分详情列表");
        headerAndFooterWrapper.addHeaderView(titleView);

        // Layers are load-more wrapper over header wrapper over mAdapter, so attaching the outer
        // layer shows the headers and attaching mAdapter alone hides them.
        mLoadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        // With a regno extra only the bare adapter is attached and the headers built above never
        // appear; getScoreData later notifies whichever adapter was attached here.
        if (!StringTool.isEmpty(mIntentRegno)) {
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setAdapter(mLoadMoreWrapper);
        }
    }

    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_maintain_score_detail));
    }

    private void getScoreData(boolean pullToRefresh) {
        // A refresh turns on the swipe spinner; a load-more request calls loadMoreComplete on the
        // footer before sending instead.
        if (pullToRefresh) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }
        // An intent regno takes precedence over the one held in mEnterinfo.
        if(!StringTool.isEmpty(mIntentRegno)){
            mRegno = mIntentRegno;
        }else {
            mRegno = mEnterinfo.getRegno();
        }
        // Page size is fixed at 10, and the same 10 is the threshold below for deciding whether
        // another page may exist.
        OkHttpUtils.post().url(SystemConfig.URL.URL_GET_SCORE_DETAILS_LISTS)
                .addParams("regno", mRegno)
                .addParams("size", String.valueOf(10))
                .addParams("currentPage", String.valueOf(mPage))
                .addHeader("Accept-Encoding", "utf-8")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "获取记分列表失败" + e);
                // A failed refresh only stops the spinner. A failed load-more steps mPage back so
                // the retry asks for the same page, and turns load-more off through
                // onLoadMoreError.
                if (pullToRefresh) {
                    hideLoading();
                } else {
                    mPage--;
                    onLoadMoreError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Every load-more reply ends load-more and disables it; a full page turns it back
                // on below, and so does onRefresh.
                if (pullToRefresh) {
                    hideLoading();
                } else {
                    onLoadMoreEnd();
                }
                LogUtil.e("json", response);
                // An empty body changes nothing beyond stopping the spinner or ending load-more,
                // so the current rows stay.
                if (!StringTool.isEmpty(response)) {
                    ScoreDetailsListResult res = JsonUtils.deserialize(response, ScoreDetailsListResult.class);
                    if (res.isSuccess()) {
                        // Rows are cleared only when the reply brings rows, so a refresh that
                        // returns none keeps the rows already shown.
                        if (!ListUtils.isEmpty(res.getData())) {
                            if (pullToRefresh) {
                                contentData.clear();
                            }
                            contentData.addAll(res.getData());
                            // Only a full load-more page turns loading back on. For example, page
                            // 2 with 10 rows allows page 3, while 7 rows leaves load-more off.
                            // Refresh replies skip this because onRefresh enables load-more when
                            // it sends.
                            if (!pullToRefresh && res.getData().size() >= 10) {
                                onLoadMoreComplete();
                                mRecyclerView.setCanloadMore(true);
                            }
                            // Notifies the same adapter that initView attached, so the list and
                            // its wrappers stay in step.
                            if (!StringTool.isEmpty(mIntentRegno)) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mLoadMoreWrapper.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(mContext, res.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                }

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
     * Shows the error footer and blocks automatic load-more until a full page or onRefresh turns
     * it back on.
     */
    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and turns load-more on as soon as the request is sent, not when
        // its reply arrives.
        mPage = 1;
        getScoreData(true);
        mRecyclerView.setCanloadMore(true);
    }
}
