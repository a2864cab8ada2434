/*
 * Lists scoring records page by page from the SCORING_RECORD endpoint and opens Score_memoActivity
 * for the tapped record. onCreate binds the views, sets up the toolbar, installs the refresh and
 * load-more handlers, builds the adapter over ScoringList and then loads page 1. Pull-to-refresh
 * resets page to 1 and reloads from empty, while load-more raises page and appends; the boolean
 * passed to initOKhttp chooses between these two paths. Each bound row also writes its own company
 * fields into the header text views.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.ScoringRecordBean;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记分记录
 */
@SuppressLint("NonConstantResourceId")
public class Scoring_recordActivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.company_name)
    TextView name;
    @BindView(R.id.company_rg)
    TextView rg;
    @BindView(R.id.company_addr)
    TextView addr;
    @BindView(R.id.company_level)
    TextView level;
    @BindView(R.id.company_jf)
    TextView jf;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter; it is cleared only on a fresh load and otherwise appended to,
     * so rows from earlier pages stay ahead of later ones.
     */
    private List<ScoringRecordBean.ListObjectBean> ScoringList = new ArrayList<>();
    private CommonAdapter<ScoringRecordBean.ListObjectBean> mScoringAdapter;
    /**
     * Page last requested, sent as currentPage; only the load-more path moves it past 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoring_record);
        ButterKnife.bind(this);
        initToolBar();
        initRecycleView();
        // okAdapter has to come before initOKhttp, which dereferences mScoringAdapter when it
        // clears the list.
        okAdapter();
        initOKhttp(false);
    }


    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        mCcwbCommonTitleBarTvTitle.setText("记分记录");
        mCcwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecycleView() {
                /*
                   处理上拉和下拉的功能.
                 */
        if (refreshLayout != null) {
            // Pixel values converted to dp: on a density 3.0 screen 120 px becomes 40 dp.
            refreshLayout.setHeaderHeight(DensityUtil.px2dp(120));
            refreshLayout.setFooterHeight(DensityUtil.px2dp(100));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Resetting before the request makes a refresh after several load-mores ask
                    // for page 1 again; finishRefresh runs without waiting for the response.
                    page = 1;
                    initOKhttp(false);
                    refreshlayout.finishRefresh();
                }

            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // The page advances before the request, and a request that fails or returns
                    // no items steps it back.
                    page = page + 1;
                    // Example: after pages 1 and 2 have loaded, page is 2 and this sends 3; if
                    // page 3 comes back empty, page drops back to 2, so the next pull asks for 3
                    // again.
                    initOKhttp(true);
                    // Called as soon as the request is started, not when the response arrives.
                    refreshlayout.finishLoadMore();
                }

            });

        }
    }

    private void okAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row uses item_score_record and shows one record, and tapping it sends that record
        // on to Score_memoActivity.
        mScoringAdapter = new CommonAdapter<ScoringRecordBean.ListObjectBean>(this, R.layout.item_score_record, ScoringList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, ScoringRecordBean.ListObjectBean listObjectBean, int position) {

                // These are the activity's header views, not views in the row holder, so each row
                // that gets bound overwrites them with its own values.
                name.setText(listObjectBean.getEntname());
                rg.setText(listObjectBean.getRegno());
                addr.setText(listObjectBean.getOrgname());
                level.setText(listObjectBean.getCredlevel());
                // String concatenation turns the total into text whatever its type, which keeps
                // setText from treating an int as a resource id.
                jf.setText(listObjectBean.getTotalscore()+"");



                // Kept in a local variable so the click listener below can capture it; this is the
                // record that is put into the intent.
                ScoringRecordBean.ListObjectBean bean = ScoringList.get(position);
                holder.setText(R.id.record_num,"记分通知单编号：" + bean.getIlegalno());
                holder.setText(R.id.record_value,"记分值：" + bean.getScore());
                holder.setText(R.id.record_time,"记分时间：" + bean.getScoretime());
                holder.setOnClickListener(R.id.scoring_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Scoring_recordActivity.this, Score_memoActivity.class);
                        // Sent under the key "bean", which Score_memoActivity reads back and casts
                        // to this same record type, so both sides must keep the key and the class
                        // in step.
                        intent.putExtra("bean",bean);
                        startActivity(intent);

                    }
                });

            }

        };
        recyclerView.setAdapter(mScoringAdapter);

    }

    /**
     * 初始化服务器请求。
     *
     * @param whether false 重新加载 ； true 加载更多
     */

    private void initOKhttp(boolean whether) {
        if (!whether) {
            ScoringList.clear();
            // Redrawing right after the clear keeps the adapter from showing rows that are no
            // longer in the list while the request runs.
            mScoringAdapter.notifyDataSetChanged();
        }
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SharedPrefrenceUtils.getString(getApplicationContext(), "userkey"));
        params.put("currentPage", "" + page);
        params.put("size", "10");
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.SCORING_RECORD, new IBeanCallBack<ScoringRecordBean>() {

            @Override
            public void success(String result, ScoringRecordBean scoringRecordBean) {
                if(scoringRecordBean.isTerminalExistFlag()){
                    List<ScoringRecordBean.ListObjectBean> list = scoringRecordBean.getListObject();
                    // Only a non-empty list is appended; an empty list on load-more undoes the
                    // page increase and shows the no-more-data toast, while on a fresh load it
                    // only shows the toast.
                    if(list != null && list.size() > 0){
                        ScoringList.addAll(list);
                        mScoringAdapter.notifyDataSetChanged();
                    }else{
                        if (whether) {
                            page = page - 1;
                        }
                        Toast.makeText(Scoring_recordActivity.this,"没有更多数据了...",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // When the flag is false, load-more shows the no-more-data toast and leaves
                    // page as it was raised, while a fresh load shows the server's error message.
                    if(whether){
                        Toast.makeText(Scoring_recordActivity.this,"没有更多数据了...",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(Scoring_recordActivity.this,scoringRecordBean.getErrMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is hidden after every success branch as well as in fail.
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                // Failure puts page back to its value before the load-more; the list keeps what it
                // had, or stays empty after a failed fresh load.
                if (whether) {
                    page = page - 1;
                }
                LoadingUtils.hideDialog();
            }
        });
    }


}
