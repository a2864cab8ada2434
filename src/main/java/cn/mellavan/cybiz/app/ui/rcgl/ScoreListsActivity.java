/*
 * Lists enterprises with credit level and total score, fetched ten per page by POST and filtered
 * by a red/black flag and a search term. The intent type, the radio group and the search box each
 * set filter fields, then start a first-page load through onRefresh or getScoreEnterData. That
 * callback fills the shared list and manages the load-more footer. Tapping a row opens
 * ScoreDetailActivity with the enterprise passed as the entinfor extra and no regno, so the detail
 * screen queries by that object's regno and shows its header block.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.score.Enterinfo;
import cn.mellavan.cybiz.app.common.entity.score.ScoreListResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述:红黑榜记分企业列表
 */
public class ScoreListsActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;
    @ViewInject(R.id.ed_query)//筛选条件的编辑框
    private EditText ed_query;
    @ViewInject(R.id.filter_radio_group)
    RadioGroup rg;
    @ViewInject(R.id.all_radiobtn)
    RadioButton allBtn;
    @ViewInject(R.id.red_radiobtn)
    RadioButton redBtn;
    @ViewInject(R.id.black_radiobtn)
    RadioButton blackBtn;
    public boolean isKeyboardVisible;
    private Context mContext;
    private CommonAdapter<Enterinfo> mAdapter;
    /**
     * Rows shared with the adapter; only a successful refresh clears them, and load-more appends
     * to them.
     */
    private List<Enterinfo> mLists;
    private String areaCityId = ""; //行政区域编号
    private String areacountyId = "";
    private String areaStationId = "";
    /**
     * After any search only one of mRegno and mEntname holds the typed text and the other is
     * emptied.
     */
    private String mRegno = "";//编码
    private String mEntname = "";//名称
    /**
     * Sent as flag: the intent's type extra as given, or "", "red" or "black" from the radio
     * group.
     */
    private String mSource = "";
    /**
     * One-based page sent as currentPage; reset by onRefresh and stepped back when a load-more
     * fails.
     */
    private int mPage = 1;//分页
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    private EditText foodScJhEdtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_lists);
        x.view().inject(this);
        mContext = this;
        initTitleBar();
        // initData must come before initView because it creates mLists, which the adapter is built
        // over.
        initData();
        initView();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        ed_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isKeyboardVisible) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//得到InputMethodManager的实例
                    inputManager.showSoftInput(ed_query, 0);
                }
            }
        });

        ed_query.setOnKeyListener(searchKeyListener);
    }

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter runs a search, so one press searches once; returning
            // false leaves the event unconsumed for the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //隐藏键盘
                if (patternAllword(ed_query.getText().toString()) == 1) {
                    mRegno = ed_query.getText().toString();
                    mEntname = "";
                } else if (patternAllword(ed_query.getText().toString()) == 2) {
                    mEntname = ed_query.getText().toString();
                    mRegno = "";
                }
                // Restarts from page 1 so the new key replaces the list rather than adding to it.
                onRefresh();
            }
            return false;
        }
    };


    /**
     * 描述:判断输入是否含文字,长度是否不小于6
     * return: 1 代表不含文字且长度不小于6(按编码查询)  2 代表其他(按名称查询)
     */
    public int patternAllword(String str) {
        // The length test applies only when isHasWord is false; any string shorter than 6
        // characters returns 2 whatever it contains.
        return !PatternUtils.isHasWord(str) && str.length() >= 6 ? 1 : 2;
    }

    private void initView() {
        // Each change sets the flag and refreshes from page 1; an unlisted id keeps the previous
        // mSource but still refreshes.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.all_radiobtn:
                        mSource = "";
                        break;
                    case R.id.red_radiobtn:
                        mSource = "red";
                        break;
                    case R.id.black_radiobtn:
                        mSource = "black";
                        break;
                    default:
                        break;
                }

                onRefresh();
            }
        });


        // Each row shows the enterprise fields behind fixed label prefixes, and a click hands the
        // whole Enterinfo to the detail screen.
        mAdapter = new CommonAdapter<Enterinfo>(mContext, R.layout.item_scroe_content, mLists) {

            @Override
            protected void convert(ViewHolder holder, final Enterinfo enterinfo, int position) {
                holder.setText(R.id.tv_name, enterinfo.getEntname());
                holder.setText(R.id.tv_address, enterinfo.getAddr());
                holder.setText(R.id.tv_regist_number, enterinfo.getRegno());
                holder.setText(R.id.tv_credit, "信用等级：" + enterinfo.getCredlevel());
                holder.setText(R.id.tv_score, "累计分值：" + enterinfo.getScore());
                holder.setOnClickListener(R.id.ll_item_score, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ScoreDetailActivity.class);
                        intent.putExtra("entinfor", enterinfo);
                        startActivity(intent);
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Only the plain adapter is attached, so the reply handler notifies mAdapter directly.
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        if (mLists == null) {
            mLists = new ArrayList<>();
        }
        ccwbCommonTitleBarTvTitle.setText("红黑榜企业信息");
        // A type extra becomes the flag as given; only "red" and "black" also change the title,
        // and any other value keeps the default title set above.
        String type = getIntent().getStringExtra("type");
        if (!StringTool.isEmpty(type)) {
            mSource = type;
            if ("red".equals(type)) {
                ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_maintain_score_red));
            } else if ("black".equals(type)) {
                ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_maintain_score));
            }
        }
        // The first page is fetched as a refresh without going through onRefresh, so load-more is
        // not turned on here.
        getScoreEnterData(true);
    }

    private void initTitleBar() {
        iv_code.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back on failure, so a
                // reload asks for the same page again.
                mPage++;
                getScoreEnterData(false);
            }
        });
        // Retries the failed page: onError stepped mPage back, so this increment asks for the same
        // number again.
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                mPage++;
                getScoreEnterData(false);
            }
        });

    }

    private void getScoreEnterData(boolean pullToRefresh) {
        if (pullToRefresh) {
            showLoading();
        } else {
            // A load-more request first calls loadMoreComplete on the footer; a refresh shows the
            // spinner instead.
            onLoadMoreComplete();
        }

        // Every filter goes out on every page, with empty strings for unset ones, and the page
        // size is fixed at 10.
        OkHttpUtils.post().url(SystemConfig.URL.URL_GET_SCORE_LISTS)
                .addParams("regaddrdl", areaCityId)
                .addParams("regaddrzl", areacountyId)
                .addParams("regaddrxl", areaStationId)
                .addParams("regno", mRegno)
                .addParams("entname", mEntname)
                .addParams("size", String.valueOf(10))
                .addParams("currentPage", String.valueOf(mPage))
                .addParams("flag", mSource)
                .addHeader("Accept-Encoding", "utf-8")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "获取记分企业列表失败" + e);
                // A failed load-more steps mPage back, for example from 4 to 3, so the next
                // load-more or reload asks for 4 again; load-more is also turned off.
                if (pullToRefresh) {
                    hideLoading();
                } else {
                    mPage--;
                    onLoadMoreError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (pullToRefresh) {
                    hideLoading();
                } else {
                    // A load-more reply ends and disables load-more unless it brings rows, in
                    // which case load-more is enabled again below.
                    onLoadMoreEnd();
                }
                LogUtil.e("json", response);
                // An empty body changes nothing beyond stopping the spinner or ending load-more.
                if (!StringTool.isEmpty(response)) {
                    ScoreListResult res = JsonUtils.deserialize(response, ScoreListResult.class);
                    if (res.isSuccess()) {
                        // A refresh clears the list first, so an empty page leaves it empty.
                        if (pullToRefresh) {
                            mLists.clear();
                        }
                        if (!ListUtils.isEmpty(res.getData())) {
                            // Any non-empty load-more page turns loading back on, not only a full
                            // one. For example, a 3-row page still allows one more request, and
                            // that request's empty reply ends load-more.
                            if (!pullToRefresh) {
                                onLoadMoreComplete();
                                mRecyclerView.setCanloadMore(true);
                            }
                            mLists.addAll(res.getData());
                        }
                        // Notified on every successful reply, so a refresh that returns nothing
                        // shows the cleared, empty list.
                        mAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_LONG).show();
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
        // Searches and radio changes also come through here; load-more is turned on right after
        // sending, before the reply arrives.
        mPage = 1;
        getScoreEnterData(true);
        mRecyclerView.setCanloadMore(true);
    }
}
