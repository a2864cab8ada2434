/*
 * Shows a paged, filterable history of sensor readings and lets the user refresh, load more, or
 * search by device name. Each request to initOKhttp is built from shared state: the two spinner
 * filters, the query text and the current page. The whether flag decides whether results replace
 * the list or are appended to it. The stored "whethers" preference is set after a successful
 * response and cleared when the screen is left. The spinner listeners reload only while it is
 * true, so the spinners' initial selection callbacks do not start a second request before the
 * first one has succeeded.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.Sensormonitor_historyBean;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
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

public class SensorStatisticsActivity extends AppCompatActivity {

    /**
     * Fields are package-private, not private, because the binding class in this package assigns
     * them directly.
     */
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sensor_statistics_type_spinnner)
    Spinner sensorStatisticsTypeSpinnner;
    @BindView(R.id.sensor_statistics_warnstate_spinnner)
    Spinner sensorStatisticsWarnstateSpinnner;
    @BindView(R.id.ed_query)
    EditText edQuery;
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView ivCode;

    /**
     * The adapter keeps a reference to mList, so the list is changed in place and then
     * notifyDataSetChanged is called; it is never replaced.
     */
    private CommonAdapter<Sensormonitor_historyBean.ListObjectBean> mAdapter;
    private List<Sensormonitor_historyBean.ListObjectBean> mList = new ArrayList<>();

    /**
     * Indexed by spinner position, so entries must follow the order of the spinner items; position
     * 0 sends an empty value for the filter.
     */
    String[] typeSpinner_list = { "","1", "2", "3"};
    String[] warnstateSpinner_list = {"", "0", "1", "2"};

    /**
     * The current filters and page persist between requests, so refresh, load more and search all
     * reuse the last spinner choices.
     */
    private String type = "";
    private String warnstate = "";
    private int page = 1;
    /**
     * Always false here, so the first load in onCreate replaces the list rather than appending.
     */
    private boolean whether = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_statistics);
        ButterKnife.bind(this);
        // Views must be bound before any init call touches them, and okAdapter must run before
        // initOKhttp so that mAdapter exists when the response callback arrives.
        initToolBar();
        initRecycleView();
        initData();
        okAdapter();
        initOKhttp(whether);
    }

    private void initToolBar() {
        // 状态栏的颜色
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.monitor_history));

        edQuery.setHint("请输入设备名称");
        ivCode.setVisibility(View.GONE);
        //软键盘的回车处理
        edQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isEnd = false;
                // Only the keyboard's search action triggers a query: it hides the keyboard, goes
                // back to page 1 and replaces the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = ((InputMethodManager) edQuery.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(edQuery.getWindowToken(), 0);
                    page = 1;
                    initOKhttp(false);
                    isEnd = true;
                }
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                return isEnd;
            }
        });
    }

    private void initData() {
        sensorStatisticsTypeSpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the code for the chosen position even when no reload follows, so the next
                // refresh or search still applies it.
                type = typeSpinner_list[position];
                // The reload is skipped until a request has succeeded and set the flag, which
                // keeps the spinners' first selection callback from firing an extra request.
                Boolean whether = SharedPrefrenceUtils.getBoolean(SensorStatisticsActivity.this,"whethers");
                if (whether){
                    page = 1;
                    initOKhttp(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sensorStatisticsWarnstateSpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                warnstate = warnstateSpinner_list[position];
                Boolean whether = SharedPrefrenceUtils.getBoolean(SensorStatisticsActivity.this,"whethers");
                if (whether){
                    page = 1;
                    initOKhttp(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initRecycleView() {
        if (refreshLayout != null) {
            refreshLayout.setHeaderHeight(DensityUtil.px2dp(120));
            refreshLayout.setFooterHeight(DensityUtil.px2dp(100));

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull-down refresh always restarts at page 1 and replaces the rows.
                    page = 1;
                    initOKhttp(false);
                    // The header is closed as soon as the request is sent, not when the response
                    // returns.
                    refreshLayout.finishRefresh();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is advanced before the request; success with no rows, or a failure,
                    // moves it back so the same page is asked for again next time.
                    page++;
                    initOKhttp(true);
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void okAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdapter = new CommonAdapter<Sensormonitor_historyBean.ListObjectBean>(this, R.layout.item_sensor_statistics, mList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, Sensormonitor_historyBean.ListObjectBean listObjectBean, int position) {
                // Fills one row: address, creation time, state text and the reading with its unit.
                holder.setText(R.id.sensor_statistics_tv1, listObjectBean.getAddr());
                holder.setText(R.id.sensor_statistics_tv2, listObjectBean.getCreatetime());
                String warnstate = listObjectBean.getWarnstate();

                // Maps state codes to labels: "0" to 正常, "1" to 异常, "2" to 注意; any other code
                // leaves the view unchanged.
                if (warnstate.equals("0")) {
                    holder.setText(R.id.sensor_statistics_tv4, "正常");
                } else if (warnstate.equals("1")) {
                    holder.setText(R.id.sensor_statistics_tv4, "异常");
                } else if (warnstate.equals("2")) {
                    holder.setText(R.id.sensor_statistics_tv4, "注意");
                }

                // The type code picks the label and unit: "1" is temperature in ℃, "2" is humidity
                // in %rh, and "3" is gas concentration in %LEL.
                switch (listObjectBean.getType()) {
                    case "1":
                        holder.setText(R.id.sensor_statistics_tv3, "温度:" + listObjectBean.getDevdate() + " ℃");
                        break;
                    case "2":
                        holder.setText(R.id.sensor_statistics_tv3, "湿度:" + listObjectBean.getDevdate() + " %rh");
                        break;
                    case "3":
                        holder.setText(R.id.sensor_statistics_tv3, "瓦斯浓度:" + listObjectBean.getDevdate() + " %LEL");
                        break;
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends one page request using the current filters; whether set to true appends the results
     * (load more), and false replaces the list.
     */
    private void initOKhttp(boolean whether) {
        LoadingUtils.newInstance(this, true);
        HashMap<String, String> params = new HashMap<String, String>();
        // The user key is read with SystemUtils here, while the monitor screen reads it with
        // SharedPrefrenceUtils.
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("type", type);
        params.put("warnstate", warnstate);
        params.put("devicename", edQuery.getText().toString());
        // The page number is sent as text, and each page asks for 20 rows.
        params.put("page", page + "");
        params.put("rows", "20");
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.SENSOR_MONITOR_HISTORY, new IBeanCallBack<Sensormonitor_historyBean>() {

            @Override
            public void success(String result, Sensormonitor_historyBean historyBean) {
                // The flag is set on every successful response, even when isTerminalExistFlag is
                // false, which enables the spinner reloads.
                SharedPrefrenceUtils.saveBoolean(SensorStatisticsActivity.this,"whethers",true);
                if (historyBean.isTerminalExistFlag()) {
                    List<Sensormonitor_historyBean.ListObjectBean> listObject = historyBean.getListObject();
                    // An empty page keeps the current rows on load more, clears them otherwise,
                    // and shows the toast.
                    if (listObject != null && listObject.size() > 0) {
                        // 非加载更多时替换原有数据
                        if (!whether) {
                            mList.clear();
                        }
                        mList.addAll(listObject);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (!whether) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Undoes the increment from onLoadMore. For example, if page goes from
                            // 2 to 3 and page 3 comes back empty, page returns to 2, so the next
                            // load more asks for page 3 again.
                            page--;
                        }
                        Toast.makeText(SensorStatisticsActivity.this,"没有更多数据啦!!!",Toast.LENGTH_SHORT).show();
                    }
                }
                // The loading dialog is hidden on every success path, including when
                // isTerminalExistFlag is false.
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                // Only a failed load more rolls the page back; a failed replace leaves both the
                // list and page 1 as they were.
                if (whether) {
                    page--;
                }
                LoadingUtils.hideDialog();

            }
        });
    }

    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                // Clears the flag before finishing, so the next visit starts with spinner reloads
                // turned off until its first success.
                SharedPrefrenceUtils.saveBoolean(this,"whethers",false);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the flag on the back key as well, matching the title bar exit.
        SharedPrefrenceUtils.saveBoolean(this,"whethers",false);
        super.onBackPressed();
    }
}
