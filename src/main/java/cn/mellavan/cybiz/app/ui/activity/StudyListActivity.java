/*
 * Shows a pull-to-refresh list of staff study records; tapping a row opens a per-person progress
 * screen or a video-training prompt. The intent extras "type" and "from" choose the source. Types
 * 1 and 2 load a paged course list from the staff study endpoint. Other types show either one row
 * built from the stored login profile or a whole list from one of four regional services, each
 * mapped into the shared row bean. Every path fills one list behind one adapter and shares the
 * page counter with the load-more, reload and refresh handlers, which read each response to choose
 * more-to-load, end, empty view or error view. onCreate must inject views and build the adapter
 * before the first load, and its EventBus registration is undone in onDestroy.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.common.entity.DaoYeStudyListBean;
import cn.mellavan.cybiz.app.common.entity.ZhongtStudyListBean;
import cn.mellavan.cybiz.app.common.entity.zjzc.StaffStudyListEntity;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.videotrain.SyEmployeeListBean;
import cn.mellavan.cybiz.app.ui.videotrain.VideoTrainActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.BuildConfig;
import cn.mellavan.scbiz.app.ui.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Activity that acts as its own refresh listener, so a swipe-down gesture calls onRefresh here.
 */
@SuppressLint("NonConstantResourceId")
public class StudyListActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields stay null until the xUtils inject call in onCreate fills them from the
     * layout set just before it.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;

    /**
     * One-based page counter shared by all loaders. Load-more and footer reload add one, onRefresh
     * resets it to 1, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Page size sent to the course endpoint; any response shorter than this is taken as the last
     * page, e.g. 7 rows against 20 ends load-more.
     */
    private int rows = 20;
    /**
     * Compared against "1", "2" and "3" to pick the title, the loader and the row tap action.
     */
    private String type;//课程类型
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;

    /**
     * Built once in initView over studyList; every loader mutates studyList in place and then
     * calls notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<StaffStudyListEntity.RowsBean> mAdapter;
    private List<StaffStudyListEntity.RowsBean> studyList = new ArrayList<>();
    /**
     * Region key from the intent; updateEmployeeData matches it against SIYANG, DAOYE, XIANGMING
     * and THIRD, and it is passed on to the next screens.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // Must run before initRecyclerView and initView, which both dereference injected views.
        org.xutils.x.view().inject(this);
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        // Paired with the unregister in onDestroy; showPDF is the subscriber method this
        // registration finds.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initView();
        // Comes after initView because the self-login branch and every response callback use
        // mAdapter, which initView creates.
        updateListData();
    }

    /**
     * Expects the type extra to be present; for types other than 1 and 2 it also expects from
     * whenever isEmployee() is false.
     */
    private void updateListData() {
        //type=1 视频学习 type=2 图文学习
        if (type.equals("1") || type.equals("2")) {
            getEmpoyeeData();
        } else {
            //从业人员自己登录
            if (isEmployee()) {
                // A self-logged-in user sees only their own row, built from stored preferences, so
                // no request is made and no spinner is shown.
                StaffStudyListEntity.RowsBean bean = new StaffStudyListEntity.RowsBean();
                bean.setStaffcard(getUserid());
                bean.setPhone(SystemUtils.getSharedPreferences(this, "phone"));
                bean.setStaffname(SystemUtils.getSharedPreferences(this, "userrealname"));
                bean.setEntname(SystemUtils.getSharedPreferences(this, "empcode"));
                // Replaces rather than appends, so a refresh leaves exactly one row.
                studyList.clear();
                studyList.add(bean);
                mAdapter.notifyDataSetChanged();
            }else {
                updateEmployeeData();
            }
        }
    }

    /**
     * 获取从业人员列表，区分地区
     */
    private void updateEmployeeData() {
        // A from value outside these four makes no request, leaving the list and the spinner
        // unchanged.
        if (from.equals("SIYANG")) {
            updateSyList();
        } else if (from.equals("DAOYE")) {
            updateDyList();
        } else if (from.equals("XIANGMING")) {
            updateXmList();
        }else if (from.equals("THIRD")){
            updateZtList();
        }
    }

    private void updateDyList() {
        if (page == 1) {
            showLoading();
        }
        String url;
        // EVN 8 selects the first host, any other value the second; the stored userid is the last
        // path segment.
        if (SystemConfig.EVN == 8) {
            url = SystemConfig.platform("https://nx.study.example/qm/api/v5/sync/study/" + SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        } else {
            url = SystemConfig.platform("https://jxi.study.example/qm/api/v5/sync/study/" + SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        }
        // Takes no page or rows parameter, so the reply is the whole list for this user.
        RequestParams params = new RequestParams(url);
        LogUtil.e("param", params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every failure goes to onLoadError, which shows the error view because page is 1
                // for these unpaged lists.
                Toast.makeText(StudyListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                onLoadError();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // Clears only on the first page, so later pages append to what is shown.
                if (page == 1) {
                    studyList.clear();
                }
                DaoYeStudyListBean entity = JSONHelper.getObject(result, DaoYeStudyListBean.class);
                // A null data field is reported with the server's message and then counts as no
                // data below.
                if (entity.getData() != null) {
                    studyList.addAll(parseToStudy(entity.getData()));
                    mAdapter.notifyDataSetChanged();
                } else {
                    UIHelper.showToast(entity.getMessage());
                }
                // No data on the first page shows the empty view. Null or a short page ends
                // load-more. A full page only hides the footer, as onRefresh leaves load-more off.
                if (page == 1&&entity.getData() == null) {
                    onLoadNoData();
                } else if (entity.getData() == null || entity.getData().size() < rows) {
                    onLoadMoreEnd();
                } else {
                    onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after error alike; only the first page uses the swipe
                // spinner, later pages report through the footer.
                if (page == 1) {
                    hideLoading();
                }
            }
        });
    }

    private void updateZtList() {
        if (page == 1) {
            showLoading();
        }
        // Single endpoint with no environment switch; the reply uses a different bean, mapped by
        // parseToComStudy.
        String url = SystemConfig.platform("https://course.example:9001/course/checkEnterStudy/" + SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        RequestParams params = new RequestParams(url);
        LogUtil.e("param", params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(StudyListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                onLoadError();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                if (page == 1) {
                    studyList.clear();
                }
                ZhongtStudyListBean entity = JSONHelper.getObject(result, ZhongtStudyListBean.class);
                if (entity.getData() != null) {
                    studyList.addAll(parseToComStudy(entity.getData()));
                    mAdapter.notifyDataSetChanged();
                } else {
                    UIHelper.showToast(entity.getMsg());
                }
                if (page == 1&&entity.getData() == null) {
                    onLoadNoData();
                } else if (entity.getData() == null || entity.getData().size() < rows) {
                    onLoadMoreEnd();
                } else {
                    onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (page == 1) {
                    hideLoading();
                }
            }
        });
    }

    private void updateXmList() {
        if (page == 1) {
            showLoading();
        }
        String url;
        // Same choice as updateDyList: EVN 8 selects the first host, any other value a second one.
        if(SystemConfig.EVN == 8){
            url = SystemConfig.platform("https://nx.study.example/qm/api/v5/sync/study/" + SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        }else {
            url = SystemConfig.platform("https://jx.study.example/qm/api/v5/sync/study/" + SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        }
        RequestParams params = new RequestParams(url);
        LogUtil.e("param", params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(StudyListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                onLoadError();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                if (page == 1) {
                    studyList.clear();
                }
                // Shares the DAOYE response bean and its mapping, so both regions fill rows the
                // same way.
                DaoYeStudyListBean entity = JSONHelper.getObject(result, DaoYeStudyListBean.class);
                if (entity.getData() != null) {
                    studyList.addAll(parseToStudy(entity.getData()));
                    mAdapter.notifyDataSetChanged();
                } else {
                    UIHelper.showToast(entity.getMessage());
                }
                if (page == 1&&entity.getData() == null) {
                    onLoadNoData();
                } else if (entity.getData() == null || entity.getData().size() < rows) {
                    onLoadMoreEnd();
                } else {
                    onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (page == 1) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Maps regional records into list rows: name, phone and national id, with get_time placed in
     * the progress field that the row shows; entname is left unset.
     */
    private List<StaffStudyListEntity.RowsBean> parseToStudy(List<DaoYeStudyListBean.DataBean> data) {
        ArrayList<StaffStudyListEntity.RowsBean> list = new ArrayList<>();
        for (DaoYeStudyListBean.DataBean bean : data) {
            StaffStudyListEntity.RowsBean newbean = new StaffStudyListEntity.RowsBean();
            newbean.setStaffname(bean.getReal_name());
            newbean.setPhone(bean.getMobile_phone());
            newbean.setStaffcard(bean.getNational_id());
            newbean.setProgress(bean.getGet_time());
            list.add(newbean);
        }
        return list;
    }

    /**
     * Same mapping for the other response shape; concatenating with an empty string turns the
     * total viewing time into the text that progress holds.
     */
    private List<StaffStudyListEntity.RowsBean> parseToComStudy(List<ZhongtStudyListBean.DataDTO> data) {
        ArrayList<StaffStudyListEntity.RowsBean> list = new ArrayList<>();
        for (ZhongtStudyListBean.DataDTO bean : data) {
            StaffStudyListEntity.RowsBean newbean = new StaffStudyListEntity.RowsBean();
            newbean.setStaffname(bean.getName());
            newbean.setPhone(bean.getTelephone());
            newbean.setStaffcard(bean.getIdCard());
            newbean.setProgress(bean.getTotalViewingTime() + "");
            list.add(newbean);
        }
        return list;
    }

    /**
     * 获取SIYANG地区从业人员列表
     */
    private void updateSyList() {
        if (page == 1) {
            showLoading();
        }
        // The stored userid goes in the query string here and is also added as a request parameter
        // below.
        String url = SystemConfig.platform("https://wechat.training.example/weix/public/userApi/checkEnterStudyApi.xhtml?userId=" + SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        LogUtil.e("param", params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other regions, this error toast shows the exception text rather than
                // a fixed message.
                Toast.makeText(StudyListActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                onLoadError();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                if (page == 1) {
                    studyList.clear();
                }
                SyEmployeeListBean entity = JSONHelper.getObject(result, SyEmployeeListBean.class);
                // These rows already have the list's row type, so they are added without mapping.
                if (entity.getRows() != null) {
                    studyList.addAll(entity.getRows());
                    mAdapter.notifyDataSetChanged();
                } else {
                    UIHelper.showToast(entity.getRetMsg());
                }
                if (page == 1&&entity.getRows() == null) {
                    onLoadNoData();
                } else if (entity.getRows() == null || entity.getRows().size() < rows) {
                    onLoadMoreEnd();
                } else {
                    onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (page == 1) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * The only paged loader: the server receives the course type with page and rows, and load-more
     * requests the next page after a full one.
     */
    private void getEmpoyeeData() {
        if (page == 1) {
            showLoading();
        }
        String url = SystemConfig.URL.STAFF_STUDY_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(StudyListActivity.this, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(StudyListActivity.this, "userid"));
        // The activity's type is sent as the course type, so type 1 and type 2 lists come from the
        // same endpoint.
        params.addBodyParameter("coursestype", type);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("rows", rows + "");
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(StudyListActivity.this, "userkey"));
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(StudyListActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                onLoadError();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                if (page == 1) {
                    studyList.clear();
                }
                StaffStudyListEntity entity = JSONHelper.getObject(result, StaffStudyListEntity.class);
                if (entity.getRows() != null) {
                    studyList.addAll(entity.getRows());
                    mAdapter.notifyDataSetChanged();
                }
                // Unlike the regional loaders, an empty first page also shows the empty view.
                // Example: page 1 with 20 rows keeps load-more open, page 1 with 7 rows ends it,
                // page 2 with 0 rows ends it and keeps the rows already shown.
                if (page == 1 && (entity.getRows() == null || entity.getRows().size() == 0)) {
                    onLoadNoData();
                } else if (entity.getRows() == null || entity.getRows().size() < rows) {
                    onLoadMoreEnd();
                } else {
                    onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (page == 1) {
                    hideLoading();
                }

            }
        });
    }

    /**
     * The swipe-refresh spinner doubles as the first-page loading indicator.
     */
    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only resets the footer; it does not enable load-more, which onRefresh controls.
     */
    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Puts the footer in its error state and stops automatic load-more; the footer reload click
     * then requests the same page again.
     */
    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Disabling load-more stops scrolling from calling onLoadMore once the last page is in.
     */
    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Hides the list in favour of the default view. onRefresh makes the list visible again. A
     * failed later page keeps the list, steps the page back and offers a reload in the footer.
     */
    public void onLoadError() {
        if (page > 1) {
            page--;
            onLoadMoreError();
            return;
        }
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_error));
    }

    /**
     * Only onRefresh makes the list visible again after this.
     */
    public void onLoadNoData() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_no_data));
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Moves to the next page and reloads through the same dispatch as the first load, so the
        // source still follows type and from.
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateListData();
            }
        });
        // Called from the footer after onLoadError stepped the page back. Example: page 3 fails,
        // page becomes 2, this click makes it 3 again.
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                page++;
                updateListData();
            }
        });
        // Load-more starts off and is first enabled by onRefresh (course lists only).
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Types other than 1, 2 and 3 keep the layout's default title.
     */
    private void initView() {
        if ("1".equals(type)) {
            ccwbCommonTitleBarTvTitle.setText("视频学习");
        } else if ("2".equals(type)) {
            ccwbCommonTitleBarTvTitle.setText("图文学习");
        } else if ("3".equals(type)) {
            ccwbCommonTitleBarTvTitle.setText("视频培训");
        }

        // The click listener below is attached for every user, but only here does the button
        // become visible and get its label.
        if (!isEmployee()){
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("添加");
        }
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterStaffChoosePage();
            }
        });
        if (mAdapter == null) {
            // The item layout is bound once per visible row, so each binding sets every field it
            // uses.
            mAdapter = new CommonAdapter<StaffStudyListEntity.RowsBean>(this, R.layout.item_staffstudy, studyList) {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, final StaffStudyListEntity.RowsBean bean, int position) {
                    holder.setText(R.id.staff_name, "姓名：" + bean.getStaffname());
                    //隐藏状态
                    holder.setVisible(R.id.study_state, false);
                    if (isEmployee()) {
                        holder.setVisible(R.id.study_state, false);
                    }
                    //视频学习和图文学习直接展示日期
                    if (type.equals("1") || type.equals("2")) {
                        holder.setText(R.id.study_time, "学习时间：" + bean.getCreated());
                        holder.setText(R.id.study_state, bean.getProgress());
                    } else {
                        holder.setText(R.id.study_time, "身份证号：" + bean.getStaffcard());
                        holder.setText(R.id.study_state, bean.getProgress());
                    }
                    TextView userState = holder.getView(R.id.study_user_state);
                    // With build EVN 1, the staff status row is shown and coloured: "0" not found,
                    // "1" left, "2" employed; any other status leaves the text unchanged.
                    if(BuildConfig.EVN == 1){
                        holder.getView(R.id.study_user_state_ll).setVisibility(View.VISIBLE);
                        if ("0".equals(bean.getStatus())) {
                            userState.setText("不存在");
                            userState.setTextColor(getResources().getColor(R.color.red));
                        } else if ("1".equals(bean.getStatus())) {
                            userState.setText("离职");
                            userState.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.blue));
                        } else if ("2".equals(bean.getStatus())) {
                            userState.setText("在职");
                            userState.setTextColor(getResources().getColor(R.color.color_666666));
                        }
                        userState.setVisibility(View.VISIBLE);
                    }
                    // Tapping a row opens progress details for types 1 and 2, the training prompt
                    // for type 3, and does nothing for any other type.
                    holder.setOnClickListener(R.id.item_prefers_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (type.equals("1")|| type.equals("2")) {
                                Intent intent = new Intent(StudyListActivity.this, StudyProgressListActivity.class);
                                intent.putExtra("coursestype", type);
                                intent.putExtra("staffcard", bean.getStaffcard());
                                intent.putExtra("staffname", bean.getStaffname());
                                // With build EVN 1, a staff member whose status is "0" gets an
                                // error dialog instead of the progress screen.
                                if(BuildConfig.EVN == 1){
                                    if ("0".equals(bean.getStatus())) {
                                        showErrorDialog("获取课程失败，从业人员不存在或信息错误");
                                    }else{
                                        startActivity(intent);
                                    }
                                }else {
                                    startActivity(intent);
                                }
                            }else if (type.equals("3")) {
                                showTipDialog(type, bean);
                            }
                        }
                    });
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * One-button dialog; its OK button only closes the dialog and the list stays open.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * 视频提示弹框
     */
    private void showTipDialog(final String type, final StaffStudyListEntity.RowsBean bean) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
        // SystemConfig.EVN picks the prompt text: 1 and 8 each have their own string, any other
        // value uses the third.
        if(SystemConfig.EVN == 1){
            alertdialogbuilder.setMessage(getString(R.string.trains_tips_gs));
        }else if(SystemConfig.EVN == 8){
            alertdialogbuilder.setMessage(getString(R.string.trains_tips_nx));
        }else{
            alertdialogbuilder.setMessage(getString(R.string.trains_tips_jx));
        }
        // Confirming hands the staff card, name, phone, course type and region to the video screen
        // and then closes this list.
        alertdialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(StudyListActivity.this, VideoTrainActivity.class);
                intent.putExtra("coursestype", type);
                intent.putExtra("staffcard", bean.getStaffcard());
                intent.putExtra("staffname", bean.getStaffname());
                intent.putExtra("staffphone", bean.getPhone());
                intent.putExtra("from", from);
                startActivity(intent);//进入视频播放界面
                dialog.cancel();
                StudyListActivity.this.finish();
            }
        });
        // Cancelling also finishes the list; dismissing the dialog without either button leaves
        // the list open.
        alertdialogbuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                StudyListActivity.this.finish();
            }
        });
        AlertDialog alertdialog1 = alertdialogbuilder.create();
        alertdialog1.show();
    }

    /**
     * 进入从业人员选择界面
     */
    private void enterStaffChoosePage() {
        // The staff picker gets the course type and region, so it can work with the same data
        // source as this list.
        Intent intent = new Intent(StudyListActivity.this, StaffListActivity.class);
        intent.putExtra("coursestype", type);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * Fetches the URL on a new background thread with a 3000 ms connect timeout and hands the open
     * stream to the main thread through EventBus.
     */
    private void downloadPDFInputstream(final String urlStr) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlStr);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    // Only an HTTP 200 reply posts a stream; any other status posts nothing and is
                    // not logged.
                    if (connection.getResponseCode() == 200) {
                        EventBus.getDefault().post(connection.getInputStream());
                    }
                } catch (Exception e) {
                    // Connection and IO failures are only logged, so no subscriber hears about
                    // them.
                    LogUtil.e("pdfdownload", e.getMessage());
                }
            }
        });
        thread.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives on the main thread the stream posted by downloadPDFInputstream; EventBus also needs
     * at least one subscriber method like this for register in onCreate to succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPDF(InputStream inputStream) {

    }

    @Override
    public void onRefresh() {
        // Undoes the hidden list left by onLoadNoData or a first-page onLoadError before loading
        // again.
        mRecyclerView.setVisibility(View.VISIBLE);
        llViewDefault.setVisibility(View.GONE);


        // Resetting to 1 makes the response clear the list and show the spinner again.
        page = 1;
        updateListData();
        // The request is asynchronous, so its callback runs later and may turn load-more off again
        // for a short or empty page. The regional platforms take no page and answer with the whole
        // list, so only the course lists (types 1 and 2) load more.
        mRecyclerView.setCanloadMore(type.equals("1") || type.equals("2"));
    }
}
