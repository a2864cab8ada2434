/*
 * Shows a list of pending tasks fetched from the server in one request when the screen is created.
 * onCreate inflates the layout and calls initView. initView finds the views, styles the title bar,
 * attaches an adapter over mAgentList and then starts the request. A successful response appends
 * its items to mAgentList and refreshes the adapter, or swaps the list for a failure layout when
 * the data is empty. Tapping a row opens CompanySelfPostListActivity with that item's content and
 * svrcode.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.bean.AgenceBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GtasksActivity extends AppCompatActivity {

    private CommonAdapter<AgenceBean.DataBean> mAgentAdapter;
    private RecyclerView mSettingTaskRv;
    /**
     * Shared by reference with the adapter built in okAdapter, so appending here and then
     * notifying the adapter is how fetched rows reach the screen. It is only ever appended to.
     */
    private List<AgenceBean.DataBean> mAgentList = new ArrayList<>();
    private FrameLayout common_layout_failure;
    private TextView ccwbCommonTitleBarTvTitle;
    private LinearLayout mCcwb_common_title_bar_layout_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtasks);
        initView();
    }

    private void initView() {
        common_layout_failure = findViewById(R.id.common_layout_failure);
        mSettingTaskRv = findViewById(R.id.setting_task_rv);
        ccwbCommonTitleBarTvTitle = findViewById(R.id.ccwb_common_title_bar_tv_title);
        mCcwb_common_title_bar_layout_left = findViewById(R.id.ccwb_common_title_bar_layout_left);
        // The title bar's left area acts as a back button and just closes this screen.
        mCcwb_common_title_bar_layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Order matters: the adapter must exist before okHttp runs, because the success callback
        // calls mAgentAdapter.notifyDataSetChanged.
        initTitleBar();
        okAdapter();
        okHttp();
    }
    private void initTitleBar() {
        // Tints the status bar to match the title bar, then sets the title text from a string
        // resource.
        ImmersionBar.with( this)
                .statusBarColor(R.color.color_38afff)
                .init();
        ccwbCommonTitleBarTvTitle.setText(this.getResources().getString(R.string.str_gtasks));

    }
    private void okAdapter() {
        mSettingTaskRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAgentAdapter = new CommonAdapter<AgenceBean.DataBean>(this, R.layout
                .item_agence,
                mAgentList) {
            // The API-level annotation only marks this override as needing API 24; it adds no
            // check at runtime.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, AgenceBean.DataBean dataBean, int position) {
                holder.setText(R.id.item_agence_tv, dataBean.getContent());
                holder.setText(R.id.item_agence_date, TimeTools.cutTime(dataBean.getCreated()));
                holder.setText(R.id.item_agence_taskprogress, "任务完成：");
                // Progress is shown as completed count over total, e.g. getRealnum 3 and getNums 5
                // give "3/5".
                holder.setText(R.id.item_task_progress, dataBean.getRealnum() + "/" + dataBean.getNums());
                // The listener is set on each bind, so a recycled row always opens the item
                // currently bound to it, not an earlier one.
                holder.setOnClickListener(R.id.item_agence_rr, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CompanySelfPostListActivity.class);
                        intent.putExtra("content",dataBean.getContent());
                        intent.putExtra("svrcode", dataBean.getSvrcode());
                        startActivity(intent);
                    }
                });
            }
        };
        mSettingTaskRv.setAdapter(mAgentAdapter);

    }

    private void okHttp() {
        // Shows a loading dialog; both callbacks below hide it, so each request path must end with
        // hideDialog.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        // The request carries only the userkey read from shared preferences; if none is stored,
        // whatever that lookup returns is sent as is.
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Created with the main looper; the callbacks below update views and the adapter directly.
        OKHttp3Task.newInstance(params, GtasksActivity.this.getMainLooper()).test()
                .responseBean(SystemConfig.URL.YN_COMPANY_RANK_AGENCE, new IBeanCallBack<AgenceBean>() {
                    @Override
                    public void success(String result, AgenceBean agenceBean) {
                        // When the flag is false, nothing is added and no view is switched, so the
                        // list stays empty with its default visibility.
                        if (agenceBean.isTerminalExistFlag()) {
                            List<AgenceBean.DataBean> data = agenceBean.getData();
                            // A null or empty data list hides the RecyclerView and shows the
                            // failure layout instead; any other list is appended in full.
                            if (data != null && data.size() > 0) {
                                mAgentList.addAll(agenceBean.getData());
                                mAgentAdapter.notifyDataSetChanged();
                            } else {
                                mSettingTaskRv.setVisibility(View.GONE);
                                common_layout_failure.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after both branches, including the one where the flag was false.
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        // A failed request only dismisses the dialog; the failure layout is not
                        // shown, so the screen is left with an empty list.
                        LoadingUtils.hideDialog();
                    }

                });
    }
}
