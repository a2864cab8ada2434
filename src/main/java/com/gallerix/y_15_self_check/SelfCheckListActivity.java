/*
 * Shows a paged, searchable list of an enterprise's self-check records and opens the matching
 * self-check form when a row or the add button is tapped. onCreate reads the signed-in
 * enterprise's details from the "sysConfig" preferences, then wires the views, the search key
 * listener and the recycler adapter. onResume, pull-to-refresh, the search button and the Enter
 * key all reset page to 1 and call getEnterInfoByPhoneOrName, while load-more increments page and
 * appends. The request callback fills the shared list and total fields on the UI thread, and
 * onLoadMore compares total with list.size() to decide whether another page exists.
 */
package com.gallerix.y_15_self_check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_15_self_check.bean.SelfCheckListResponse;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.common.util.Encoder;
import com.gallerix.y_15_self_check.ui.CanyinServiceComSCActivty;
import com.gallerix.y_15_self_check.ui.FoodSaleComSelfCheckActivty;
import com.gallerix.y_15_self_check.ui.ProduceCompnySelfCheckActivity;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_15_self_check.util.SelfStringTool;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class SelfCheckListActivity extends Activity {

    /**
     * Rows shown by the adapter. The same instance is handed to CommonAdapter, so it is cleared or
     * appended in place and then followed by notifyDataSetChanged, never replaced.
     */
    List<SelfCheckListResponse.SelfCheckBean> list = new ArrayList<SelfCheckListResponse.SelfCheckBean>();
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    /**
     * One-based page number, sent in both the URL and the JSON body. Every fresh load resets it to
     * 1, and only onLoadMore increments it.
     */
    private int page = 1;
    private String userKey,entType;
    /**
     * Record count the server reported on the last successful response. onLoadMore fetches another
     * page only while this exceeds list.size().
     */
    private int total = 0;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private CommonAdapter<SelfCheckListResponse.SelfCheckBean> mAdapter;
    @BindView(R.id.toolbar_right_btn)
    TextView ccwbCommonTitleBarTvRight;
    private EditText selfCheckStartTime;
    private ImageView selfCheckStartTimeImg;
    private EditText selfCheckEndTime;
    private ImageView selfCheckEndTimeImg;
    private Button btnSelfCheckSearch;
    /**
     * Search terms sent as "checknum" and "checker". At most one is non-empty, and both are
     * recomputed from ed_query each time a request is built.
     */
    private String checkerNum = "", checker = "";
    /**
     * Copied from the start date field when a request is built and sent as start_regdate. When
     * empty, the parameter is sent with no value.
     */
    private String startTime = "";
    private String endTime = "";
    private EditText ed_query;
    /**
     * Decoded from preferences and copied into the blank record that the add button passes on.
     */
    private String licno,orgcode;
    private String entName, entaddr, fzr,userid,username;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    /**
     * Placeholder container shown in place of the recycler when there is nothing to list or a
     * request fails.
     */
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_checklist);
        //绑定初始化ButterKnife
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 状态栏浅色模式（深色图标）
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, 0xffffffff, 0);
        // Each enterprise value is read from the "sysConfig" preferences, defaulting to "" when
        // the key is absent, and passed through Encoder.decode with the same key string. All of
        // them are loaded before initView installs the add button that copies them.
        licno = Encoder.decode("2016petecc2017$%2018@#2019", getSharedPreferences("sysConfig", MODE_APPEND).getString("userregno", ""));
        userKey = Encoder.decode("2016petecc2017$%2018@#2019",  getSharedPreferences("sysConfig", MODE_APPEND).getString("userkey", ""));
        entType = Encoder.decode("2016petecc2017$%2018@#2019", getSharedPreferences("sysConfig", MODE_APPEND).getString("enttypes", ""));
        userid= Encoder.decode("2016petecc2017$%2018@#2019",  getSharedPreferences("sysConfig", MODE_APPEND).getString("userid", ""));
        // entName is filled from the "empcode" entry.
        entName = Encoder.decode("2016petecc2017$%2018@#2019",  getSharedPreferences("sysConfig", MODE_APPEND).getString("empcode", ""));
        entaddr = Encoder.decode("2016petecc2017$%2018@#2019",  getSharedPreferences("sysConfig", MODE_APPEND).getString("entaddr", ""));
        fzr = Encoder.decode("2016petecc2017$%2018@#2019", getSharedPreferences("sysConfig", MODE_APPEND).getString("fzr", ""));
         //添加数据
         orgcode = Encoder.decode("2016petecc2017$%2018@#2019",  getSharedPreferences("sysConfig", MODE_APPEND).getString("orgcode", ""));
         username= Encoder.decode("2016petecc2017$%2018@#2019",  getSharedPreferences("sysConfig", MODE_APPEND).getString("username", ""));


        // initView runs first because initListener and initRecycler use ed_query and
        // pullLoadMoreRecyclerView, which it assigns with findViewById.
        initView();
        initListener();
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and again whenever a form activity returns, so the list
        // always restarts from page 1 with the current filters. The refresh indicator switched on
        // below is switched off by setPullLoadMoreCompleted in the request callback.
        page = 1;
        getEnterInfoByPhoneOrName(false);
        //下拉刷新
        pullLoadMoreRecyclerView.setRefreshing(true);
        //返回顶部
        pullLoadMoreRecyclerView.scrollToTop();
    }

    private void initListener() {
        ed_query.setHint("请输入自查编号");
        //        输入文字查询
        ed_query.setOnKeyListener(searchKeyListener);
    }

    /**
     * Looks up every view, including those ButterKnife already bound, and installs the click
     * handlers. For each end of the date range, the text field and its icon open the same picker
     * on that field.
     */
    private void initView() {
        ivDefault = (ImageView) findViewById(R.id.iv_default);
        tvDefaultInfo = (TextView) findViewById(R.id.tv_default_info);
        llViewDefault = (LinearLayout) findViewById(R.id.ll_view_default);
        tvDefaultInfo.setText("暂无数据");
        ed_query = (EditText) findViewById(R.id.ed_query);
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        ccwbCommonTitleBarTvTitle = (TextView) findViewById(R.id.ccwb_common_title_bar_tv_title);
        ccwbCommonTitleBarTvTitle.setText("企业自查");
        ccwbCommonTitleBarTvRight = (TextView) findViewById(R.id.toolbar_right_btn);
        ccwbCommonTitleBarTvRight.setVisibility(View.VISIBLE);
        ccwbCommonTitleBarTvRight.setText("添加");
        ccwbCommonTitleBarTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new record from the signed-in enterprise's details only, with no id.
                // Both setFddbr and setFzr take the fzr preference value, and the mode "add" goes
                // to toActivity along with the preference userid.
                SelfCheckListResponse.SelfCheckBean bean = new SelfCheckListResponse.SelfCheckBean();
                bean.setAddr(entaddr);
                bean.setEntname(entName);
                bean.setLicno(licno);
                bean.setEnttype(entType);
                bean.setFddbr(fzr);
                bean.setFzr(fzr);
                bean.setOrgcode(orgcode);
                bean.setUsername(username);
                toActivity(entType, bean,"add",userid);
            }
        });
        selfCheckStartTime = (EditText) findViewById(R.id.self_check_start_time);
        selfCheckStartTimeImg = (ImageView) findViewById(R.id.self_check_start_time_img);
        selfCheckEndTime = (EditText) findViewById(R.id.self_check_end_time);
        selfCheckEndTimeImg = (ImageView) findViewById(R.id.self_check_end_time_img);
        btnSelfCheckSearch = (Button) findViewById(R.id.self_check_search);
        // Picking a date only fills the field. The list is not reloaded until the search button,
        // Enter, a refresh or onResume triggers a request.
        selfCheckStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDatePicerDialog(SelfCheckListActivity.this, selfCheckStartTime);
            }
        });
        selfCheckStartTimeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DateUtil.showDatePicerDialog(SelfCheckListActivity.this, selfCheckStartTime);
            }
        });
        selfCheckEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDatePicerDialog(SelfCheckListActivity.this, selfCheckEndTime);
            }
        });
        selfCheckEndTimeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDatePicerDialog(SelfCheckListActivity.this, selfCheckEndTime);
            }
        });
        btnSelfCheckSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting at page 1 makes the results replace the list instead of being
                // appended.
                page = 1;
                getEnterInfoByPhoneOrName(false);
            }
        });
    }

    public void onClickBack(View v) {
        finish();
    }

    private void initRecycler() {
        // Binds each record to the row layout. Status "1" shows "未核查" and any other value shows
        // "已核查". Tapping a row opens the form for that record's own enttype in "check" mode,
        // passing the record id as fsuserid.
        mAdapter = new CommonAdapter<SelfCheckListResponse.SelfCheckBean>(this, R.layout.item_self_check_record_list, list) {
            @Override
            protected void convert(ViewHolder holder, final SelfCheckListResponse.SelfCheckBean s, int position) {
                holder.setText(R.id.item_recordlist_qymc_tv, "自查编号：" + s.getChecknum());
                holder.setText(R.id.item_recordlist_zch_tv, "自查时间：" + s.getChecktime());
                holder.setText(R.id.item_recordlist_dz_tv, "自查人：" + s.getChecker());
                holder.setText(R.id.item_recordlist_number_tv, "不符合数量：" + s.getCheckfailnum());
                if (s.getStatus().equals("1")) {
                    holder.setText(R.id.item_recordlist_fzr_tv, "未核查");
                } else {
                    holder.setText(R.id.item_recordlist_fzr_tv, "已核查");
                }
                holder.setOnClickListener(R.id.item_recordlist_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(s.getEnttype(),s,"check",s.getId()+"");
                    }
                });
            }
        };
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getEnterInfoByPhoneOrName(false);

            }

            @Override
            public void onLoadMore() {

                // Example with rows of 11 and a total of 25: page 1 gives 11 rows, so page 2 is
                // fetched (22), then page 3 (25). The next pull finds 25 is not greater than 25,
                // so it only shows the toast and stops the spinner.
                if (total > list.size()) {
                    page++;
                    getEnterInfoByPhoneOrName(true);
                } else {
                    // No request is made here, so the load-more indicator has to be stopped
                    // directly.
                    Toast.makeText(SelfCheckListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }


        });
    }


    /**
     * Builds the request from page, userKey and the current field contents, and posts it through
     * OKHttp3Task. It then updates list, total and the empty view on the UI thread: loadmore true
     * appends the returned rows, and false replaces them.
     */
    private void getEnterInfoByPhoneOrName(final boolean loadmore) {
        HashMap<String, String> mapInfo = new HashMap<String, String>();
        mapInfo.put("page", "" + page);
        mapInfo.put("userkey", userKey);
        // The page size 11 also appears in the URL below. onLoadMore relies only on total, so both
        // must match the size the server pages by.
        mapInfo.put("rows", "11");
        // Empty query text clears checkerNum and checker, so all rows are listed. Text accepted by
        // SelfStringTool.isNum goes to checkerNum, and anything else goes to checker.
        if (ed_query.getText().toString().length() == 0) {
            checkerNum = "";
            checker = "";
        } else {
//            判断输入的是什么
            if (SelfStringTool.isNum(ed_query.getText().toString())) {
                checkerNum = ed_query.getText().toString();
                checker = "";
            } else {
                checker = ed_query.getText().toString();
                checkerNum = "";
            }
        }
        mapInfo.put("checknum", checkerNum);
        mapInfo.put("checker", checker);
        // The JSON body carries page, userkey, rows, checknum and checker. The date range travels
        // only in the query string built below.
        String json = new Gson().toJson(mapInfo);
        if (selfCheckStartTime.getText().toString().length() == 0) {
            startTime = "";
        } else {
            startTime = selfCheckStartTime.getText().toString();
        }
        if (selfCheckEndTime.getText().toString().length() == 0) {
            endTime = "";
        } else {
            endTime = selfCheckEndTime.getText().toString();
        }

            String url = Constant.SELF_CHECK_LIST + "?userkey=" + userKey + "&page=" + page + "&rows=11&start_regdate=" + startTime +
                    "&end_regdate=" + endTime;

        OKHttp3Task.okhttpPostJson(url, json, userKey, new OKHttp3Task.OnUploadListener() {

            @Override
            public void onSuccess(Response response) {

                // Any status other than 200 is handled like a failed request: a toast, the spinner
                // stopped and the empty view shown.
                if (response.code() == 200) {
                    try {
                        assert response.body() != null;
                        // The body is read once as a string. An IOException while reading it lands
                        // in the catch below, which shows the empty view.
                        String responseResult = response.body().string();
                        Log.e("responseResult","responseResult:"+responseResult);
                        final SelfCheckListResponse entity = new Gson().fromJson(responseResult, SelfCheckListResponse.class);
                        // Every view change is posted with runOnUiThread, so the listener methods
                        // are not relied on to run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                // A null entity or a false terminalExistFlag counts as no data. On
                                // load-more the existing rows stay and only a toast is shown.
                                if (entity != null && entity.getTerminalExistFlag()) {
                                    // The list is cleared before total is checked, so a fresh load
                                    // with total 0 leaves it empty behind the placeholder.
                                    if (!loadmore) {
                                        list.clear();
                                    }
                                    total = entity.getTotal();
                                    if (total > 0) {
                                        llViewDefault.setVisibility(View.GONE);
                                        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                                        list.addAll(entity.getRows());
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        pullLoadMoreRecyclerView.setVisibility(View.GONE);
                                        llViewDefault.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (loadmore) {
                                        Toast.makeText(SelfCheckListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                                    } else {
                                        pullLoadMoreRecyclerView.setVisibility(View.GONE);
                                        llViewDefault.setVisibility(View.VISIBLE);
                                        Toast.makeText(SelfCheckListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    } catch (IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                pullLoadMoreRecyclerView.setVisibility(View.GONE);
                                llViewDefault.setVisibility(View.VISIBLE);
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SelfCheckListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                            pullLoadMoreRecyclerView.setVisibility(View.GONE);
                            llViewDefault.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }

            @Override
            public void onFail(Exception o) {

                // A failed call ends the same way as a non-200 response, after logging the
                // exception message.
                Log.e("fail", String.valueOf(o.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelfCheckListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        pullLoadMoreRecyclerView.setVisibility(View.GONE);
                        llViewDefault.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Chooses the form by type: "1" opens ProduceCompnySelfCheckActivity, "2" opens
     * FoodSaleComSelfCheckActivty and "3" opens CanyinServiceComSCActivty. Any other value starts
     * nothing. Each form receives the bean as "objectbean" plus fsuserid, tiaojian and userKey.
     * type.equals is called on type, so type must be non-null.
     */
    private void toActivity(String type, SelfCheckListResponse.SelfCheckBean bean,String tiaojian,String fsuserid) {

        if (type.equals("1")) {
            //        生产企业自查
            Intent intent = new Intent(this, ProduceCompnySelfCheckActivity.class);
            intent.putExtra("objectbean", bean);
            intent.putExtra("fsuserid",fsuserid);
            intent.putExtra("tiaojian",tiaojian);
            intent.putExtra("userkey",userKey);
            startActivity(intent);
        } else if (type.equals("2")) {
//        食品销售企业自查
            Intent intent = new Intent(this, FoodSaleComSelfCheckActivty.class);
            intent.putExtra("objectbean", bean);
            intent.putExtra("fsuserid",fsuserid);
            intent.putExtra("tiaojian",tiaojian);
            intent.putExtra("userkey",userKey);
            startActivity(intent);
        } else if (type.equals("3")) {
//        餐饮服务企业自查
            Intent intent = new Intent(this, CanyinServiceComSCActivty.class);
            intent.putExtra("objectbean", bean);
            intent.putExtra("fsuserid",fsuserid);
            intent.putExtra("tiaojian",tiaojian);
            intent.putExtra("userkey",userKey);
            startActivity(intent);
        }

    }

    /**
     * Acts only on the ACTION_DOWN of Enter. It hides the keyboard from the focused view's window
     * and reloads from page 1. It returns false, so the key event still reaches the EditText's own
     * handling.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(SelfCheckListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (SelfStringTool.isNum(ed_query.getText().toString())) {
                    checkerNum = ed_query.getText().toString();
                    checker = "";
                } else {
                    checkerNum = "";
                    checker = ed_query.getText().toString();
                }
                page = 1;
                getEnterInfoByPhoneOrName(false);
            }
            return false;
        }
    };

}
