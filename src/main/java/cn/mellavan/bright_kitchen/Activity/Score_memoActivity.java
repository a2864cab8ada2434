/*
 * Shows the detail of one scoring notice: the header fields come from the record passed in the
 * intent under "bean", and the list below is filled from the SCORE_MEMO endpoint, queried by that
 * record's ilegalno. onCreate binds the views, then sets up the toolbar, header, pull-to-refresh
 * and adapter, and only then sends the first request, because that request clears the list through
 * the adapter. ScoreList and mData grow together from each response, so a row's position also
 * indexes its picture path in mData when the picture is tapped. Back first closes a showing
 * ImageUtil popup before it leaves the screen.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.ScoreMemoBean;
import cn.mellavan.bright_kitchen.bean.ScoringRecordBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Score_memoActivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.score_company)
    TextView scoreder;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.score_num)
    TextView number;
    @BindView(R.id.score_date)
    TextView date;
    @BindView(R.id.score_dw)
    TextView dw;
    @BindView(R.id.enforce_1)
    TextView enforce_1;
    @BindView(R.id.enforce_zj_1)
    TextView enforce_zj_1;

    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Notice number taken from the intent bean; it stays null when no bean was passed, and is then
     * still put into the request parameters as null.
     */
    private String ilegalno;
    /**
     * Rows shown by the adapter; this list object is only cleared and appended to, never replaced,
     * and notifyDataSetChanged follows each change.
     */
    private List<ScoreMemoBean.ListObjectBean> ScoreList = new ArrayList<>();
    private CommonAdapter<ScoreMemoBean.ListObjectBean> mScoreAdapter;

    /**
     * Picture paths in the same order as ScoreList, passed whole to ImageUtil.enlargeImage
     * together with the tapped row's position; clearing or appending only one of the two lists
     * would make that index point at another row's picture.
     */
    List<String> mData = new ArrayList<>();

    /**
     * Sent as currentPage; this screen only ever sets it to 1, since it has a refresh handler but
     * no load-more handler.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_memo);
        // Must run right after setContentView and before the init calls, because they all use the
        // bound view fields.
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initRecycleView();
        okAdapter();
        // false means a fresh load that empties the list first, and this dereferences
        // mScoreAdapter, so okAdapter has to run before it.
        initOKhttp(false);
    }

    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        mCcwbCommonTitleBarTvTitle.setText("记分通知单详情");
        mCcwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        // A missing extra gives null and leaves the header blank; an extra of another class would
        // throw ClassCastException at this cast.
        ScoringRecordBean.ListObjectBean bean = (ScoringRecordBean.ListObjectBean)getIntent().getSerializableExtra("bean");
        if(bean != null){
            ilegalno = bean.getIlegalno();
            scoreder.setText(bean.getDeenforcename());
            phone.setText(bean.getPhone());
            number.setText(bean.getIlegalno());
            date.setText(bean.getScoretime());
            dw.setText(bean.getOrgname());
            enforce_1.setText(bean.getEnforcename1());
            enforce_zj_1.setText(bean.getEnforceno1());
        }
    }

    private void initRecycleView() {
                /*
                   处理下拉刷新.
                 */
        if (refreshLayout != null) {
            // These values are pixel counts converted to dp; on a density 3.0 screen 120 px
            // becomes 40 dp and 100 px about 33 dp.
            refreshLayout.setHeaderHeight(DensityUtil.px2dp(120));
            refreshLayout.setFooterHeight(DensityUtil.px2dp(100));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Refresh restarts at page 1 and reloads from empty; finishRefresh is called
                    // right after the request starts, so the header closes without waiting for the
                    // response.
                    page = 1;
                    initOKhttp(false);
                    refreshlayout.finishRefresh();
                }

            });


        }
    }

    private void okAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row uses item_ticket_score, and convert fills the code, score and content labels
        // and loads that row's picture.
        mScoreAdapter = new CommonAdapter<ScoreMemoBean.ListObjectBean>(this, R.layout.item_ticket_score, ScoreList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, ScoreMemoBean.ListObjectBean listObjectBean, int position) {
                // Looked up by position in ScoreList; the same position is what the picture click
                // passes to enlargeImage.
                ScoreMemoBean.ListObjectBean bean = ScoreList.get(position);
                holder.setText(R.id.record_code,"记分编码：" + bean.getCode());
                holder.setText(R.id.record_value,"记分值：" + bean.getScore());
                holder.setText(R.id.record_content,"违法违规行为：" + bean.getContent());
                ImageView record_iv = holder.getView(R.id.record_iv);

                //设置圆角
                RoundedCorners roundedCorners = new RoundedCorners(10);
                // RoundedCorners rounds with a 10 pixel radius, and the default head icon is shown
                // both when the path is null (fallback) and when the load fails (error).
                RequestOptions options = new RequestOptions();
                options = RequestOptions.bitmapTransform(roundedCorners).
                        fallback(R.drawable.me_menu_head).
                        error(R.drawable.me_menu_head);
                // Glide.with(activity) ties the load to this activity's lifecycle, so pending
                // loads stop when it is destroyed.
                Glide.with(Score_memoActivity.this).load(bean.getIlegalpicpath()).apply(options).into(record_iv);
                record_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The full path list and this row's index are passed together; index i in
                        // mData is row i's picture because both lists are filled in the same
                        // order.
                        ImageUtil.enlargeImage(mContext, record_iv, mData, position);
                    }
                });
            }

        };
        recyclerView.setAdapter(mScoreAdapter);
    }

    private void initOKhttp(boolean whether) {
        if(!whether){
            // A fresh load empties both lists together and redraws the empty list before the
            // request is sent.
            ScoreList.clear();
            mData.clear();
            mScoreAdapter.notifyDataSetChanged();
        }
        // Shows a loading dialog, which both callbacks hide: on success after the rows are
        // handled, and on failure straight away.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("ilegalno",ilegalno);
        // With page fixed at 1 and size 20, only the first 20 items are ever requested.
        params.put("currentPage", ""+page);
        params.put("size", "20");
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.SCORE_MEMO, new IBeanCallBack<ScoreMemoBean>() {

            @Override
            public void success(String result, ScoreMemoBean scoreMemoBean) {
                // Items are added only when the flag is set and the list is non-empty; an empty
                // list and a false flag both lead to the same no-more-data toast.
                if(scoreMemoBean.isTerminalExistFlag()){
                    List<ScoreMemoBean.ListObjectBean> list = scoreMemoBean.getListObject();
                    if(list != null && list.size() > 0){
                        // Appending to ScoreList here and to mData in the loop below keeps the two
                        // lists aligned index for index.
                        ScoreList.addAll(list);
                        mScoreAdapter.notifyDataSetChanged();
                        for(int i=0;i<list.size();i++){
                            mData.add(list.get(i).getIlegalpicpath());
                        }
                    }else{
                        Toast.makeText(Score_memoActivity.this,"没有更多数据了...",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Score_memoActivity.this,"没有更多数据了...",Toast.LENGTH_SHORT).show();
                }
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                // Failure leaves the lists as they were cleared, so a failed load or refresh shows
                // no rows.
                LoadingUtils.hideDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Read from ImageUtil's static field; while that popup is showing, back only dismisses it
        // and the activity stays open.
        PopupWindow mPopupWindow = ImageUtil.mPopupWindow;
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }


}
