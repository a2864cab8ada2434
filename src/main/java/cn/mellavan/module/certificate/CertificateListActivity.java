/*
 * Shows one of three employee lists, chosen by the "type" intent extra: certificate holders (paged
 * and filterable by name), or the training or exam records for one ID card. initView sets the
 * title, row layout and row binder for the type, then starts the first load. Pull-to-refresh and
 * the search key reset PAGE to 1 and reload, while load-more fetches the next page. getData builds
 * the request, getDataOnLine sends it with xUtils and parses the JSON, and setResult merges the
 * rows into the shared items list that the adapter renders. A progress dialog is shown for each
 * request.
 */
package cn.mellavan.module.certificate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.Activity.TestResultActivity;
import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.entity.CertificateEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;
import com.jolimark.printtest.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 从业资格证
 */

@SuppressLint("NonConstantResourceId")
public class CertificateListActivity<T> extends BaseActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;

    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    @BindView(R.id.ed_query)
    EditText ed_query;
    /**
     * The id comes from a different R class than the other bindings; this view is also the click
     * source that onClick handles.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.ll_view_default)
    LinearLayout ll_view_default;
    /**
     * Search bar container; it is hidden for types "2" and "3", which load a fixed record set for
     * one ID card.
     */
    @BindView(R.id.top_title_search)
    FrameLayout top_title_search;

    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @Override
    public int getLayout() {
        return R.layout.food_certificate_record_list;
    }

    /**
     * Assigned in initView according to type; its row binder decides which entity class the items
     * must hold.
     */
    private BaseCommonAdapter adapter;
    private ProgressDialog progressDialog;

    //类别：1从业人员资格证 2培训记录 3考试记录
    private String type = "1";
    /**
     * ID card sent with the type "2"/"3" request; read from the intent in initView.
     */
    private String idcard = "";
    private String title = "从业人员资格证";

    /**
     * Holds the rows of whichever entity class the chosen type returns (SizeBean, CourseBean or
     * ExamBean). The adapter reads this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Next page to request for type "1", starting at 1. setResult increments it only after a
     * non-empty page, so a page that returns nothing is asked for again on the next load-more.
     */
    private int PAGE = 1;

    /**
     * Rebuilt by getData before each request.
     */
    RequestParams params;
    String url;

    private final boolean loadLocalData = false;//是否加载本地数据

    /**
     * 初始化
     */
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();

        // These extras decide the whole screen: type selects the title, row layout and endpoint,
        // and equals is later called on it, so the extra is expected to be present.
        type = getIntent().getStringExtra("type");
        idcard = getIntent().getStringExtra("idcard");
        if ("1".equals(type)){
            title = "从业人员资格证";
            ccwb_common_title_bar_tv_title.setText(title);
            ed_query.setHint("请输入姓名");

            // Type "1" rows are CY_CYRYListEntity.SizeBean; the cast below relies on getDataOnLine
            // filling items only from that entity for this type.
            adapter = new BaseCommonAdapter<T>(items, R.layout.food_lt_scs_list_item) {

                @Override
                public void setViews(BaseCommonAdapter.MyViewHolder holder, int position) {
                    CY_CYRYListEntity.SizeBean bean = (CY_CYRYListEntity.SizeBean) items.get(position);
                    holder.setText(R.id.food_sc_scs_list_tv_title, bean.getName());
                    holder.setText(R.id.food_sc_scs_list_tv_summary, "性别：" + bean.getSex());
                    holder.setText(R.id.food_sc_scs_list_tv_id,"身份证号：" + bean.getIdcard());
                    holder.setText(R.id.food_sc_scs_list_tv_time,TimeTools.cutTime(bean.getSendlicdate()));

                    // This result view is hidden; its text still maps an empty value to "--", "1"
                    // to the qualified label and any other value to the unqualified label.
                    TextView isComplete = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                    isComplete.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(bean.getPhyiresult())){
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete,"--");
                    }else {
                        if (bean.getPhyiresult().equals("1")) {
                            holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "合格");

                        } else {
                            holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "不合格");

                        }
                    }
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail screen for the tapped person's ID card, with "more"
                            // set to "0".
                            Intent intent = new Intent(CertificateListActivity.this.mContext, CertificateDetailActivity.class);
                            intent.putExtra("idcard",bean.getIdcard());
                            intent.putExtra("more","0");
                            startActivity(intent);
                        }
                    });
                }
            };
        }else if ("2".equals(type)){
            title = "培训记录";
            ccwb_common_title_bar_tv_title.setText(title);
            ed_query.setHint("请输入姓名");
            top_title_search.setVisibility(View.GONE);

            // Types "2" and "3" share the record row layout; type "2" rows are
            // CertificateEntity.CourseBean, and tapping one does nothing.
            adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_emp_study_list) {

                @Override
                public void setViews(BaseCommonAdapter.MyViewHolder holder, int position) {
                    CertificateEntity.CourseBean bean = (CertificateEntity.CourseBean) items.get(position);

                    holder.setText(R.id.food_name, "在线培训");
                    holder.getView(R.id.food_no).setVisibility(View.GONE);
                    holder.setText(R.id.food_no, "证书编号：1234567890");
                    holder.setText(R.id.food_time, "培训时间：" + TimeTools.cutTime(bean.getBuytime()));
                    holder.setText(R.id.food_state, "培训时长：" + bean.getHour() + "小时");
                    holder.getView(R.id.food_manager).setVisibility(View.GONE);
                    holder.setText(R.id.food_manager, "培训机构：食安学培训平台");
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            };

        }else if ("3".equals(type)){
            title = "考试记录";
            ccwb_common_title_bar_tv_title.setText(title);
            ed_query.setHint("请输入姓名");
            top_title_search.setVisibility(View.GONE);

            adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_emp_study_list) {

                @Override
                public void setViews(BaseCommonAdapter.MyViewHolder holder, int position) {
                    CertificateEntity.ExamBean bean = (CertificateEntity.ExamBean) items.get(position);

                    // Examtype values "1", "2" and "3" each get a named label, and anything else
                    // gets the generic label. equals is called on getExamtype, so it must be
                    // non-null.
                    if (bean.getExamtype().equals("1")){
                        holder.setText(R.id.food_name, "抽查考试");
                    }else if (bean.getExamtype().equals("2")){
                        holder.setText(R.id.food_name, "销分考试");
                    }else if (bean.getExamtype().equals("3")){
                        holder.setText(R.id.food_name, "解锁考试");
                    }else {
                        holder.setText(R.id.food_name, "其他考试");
                    }

                    holder.setText(R.id.food_no, "考试编号：" + bean.getPaperid());
                    // An empty submit time shows "--" instead of being passed to cutTime.
                    holder.setText(R.id.food_time, "考试时间：" + (StringUtils.isEmpty(bean.getSubmittime())? "--" : TimeTools.cutTime(bean.getSubmittime())));
                    // Comparing from the literal side lets a null ispass fall through to the
                    // unqualified label.
                    holder.setText(R.id.food_state, "考试结果：" + ("1".equals(bean.getIspass()) ? "合格" : "不合格"));
                    TextView tv = (TextView) holder.getView(R.id.food_manager);
                    tv.setVisibility(View.GONE);
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the exam result screen keyed by the record id.
                            Intent intent = new Intent(CertificateListActivity.this.mContext, TestResultActivity.class);
                            intent.putExtra("id",bean.getId());
                            startActivity(intent);
                        }
                    });
                }
            };

        }
        app_common_list.setAdapter(adapter);
        // Only type "1" requests by page, so the push (load-more) gesture is turned off for the
        // other types.
        if (!type.equals("1")) {
            app_common_list.setPushRefreshEnable(false);
        }
        // Refresh restarts at page 1. Load-more calls getData directly, so it requests the current
        // PAGE, which setResult has already advanced.
        app_common_list.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action reloads, using the current ed_query text as the name
                // filter. Returning false leaves the IME's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setOnRefresh();
                }
                return false;
            }
        });

        // The first load runs at page 1 as soon as the views are set up.
        setOnRefresh();
    }
    /**
     * Each request creates a new dialog and overwrites the field, so closeProgressDialog reaches
     * only the most recent one.
     */
    void openProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * The null check covers calls made before any request. Cancelling twice has no effect, which
     * matters because both setResult and onFinished call this.
     */
    void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Type "1" asks for 10 rows of page PAGE, filtered by the typed name, with the user id and
        // key taken from shared preferences. Types "2" and "3" use one endpoint for the intent's
        // ID card and send the user key as both the Authorization header and a parameter; the
        // parsed response carries both course and exam lists. Any other type sends nothing.
        switch (type) {
            case "1"://获取从业人员列表
                url = SystemConfig.URL.EMPLOYEE_GET_LIST_INFO;
                params = new RequestParams(url);
                params.addParameter("rows", "10");
                // After pages 1 and 2 have each returned rows, PAGE is 3, so the next load-more
                // sends page=3.
                params.addParameter("page", "" + PAGE);
                params.addParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
                params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
                params.addParameter("name",ed_query.getText().toString());
                getDataOnLine(params, HttpMethod.GET);
                break;
            case "2":
            case "3":
                url = SystemConfig.URL.EMPLOYEE_SCAN_GET_INFO;
                params = new RequestParams(url);
                params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
                params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
                params.addParameter("idcard", idcard);
                params.addParameter("more", "0");
                getDataOnLine(params, HttpMethod.GET);
                break;
            default:
                break;
        }

    }

    /**
     * When rows arrive, a page-1 result replaces items and hides the failure layout, while later
     * pages append; PAGE then advances. When the result is null or empty, page 1 shows the failure
     * layout, every page shows the no-more-data toast, and PAGE stays the same. Example: a refresh
     * returns 10 rows, so items holds 10 and PAGE becomes 2; a load-more that returns 4 brings
     * items to 14 and PAGE to 3.
     */
    private void setResult(List<T> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            PAGE++;
        } else {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
            ToastUtil.show(mContext, "没有数据了");
        }
        app_common_list.setPullLoadMoreCompleted();
        closeProgressDialog();
    }

    /**
     * Holds the last type "2"/"3" response; it is parsed again on every such request.
     */
    private CertificateEntity certificateEntity;

    /**
     * The two branches differ in the entity they parse and the exceptions they catch. The type "1"
     * branch catches only JsonSyntaxException, while the other branch catches any Exception and
     * only logs it. In both, onFinished ends the list's loading state and closes the dialog once
     * the request completes, however it ended.
     */
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        openProgressDialog();
        // 只记录地址，不记录含 userkey 的参数
        LogUtil.e("params", params.getUri());
        if (type.equals("1")){
            x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {

                }

                @Override
                public void onSuccess(String result) { // 获取Json数据并解析
                    LogUtil.e("json", result);
                    try {
                        CY_CYRYListEntity entity = JSONHelper.getObject(result, CY_CYRYListEntity.class);
                        // A null entity or a total of 0 shows the empty view without calling
                        // setResult, so items and PAGE stay as they were.
                        if (entity != null && entity.getTotal() > 0) {
                            ll_view_default.setVisibility(View.GONE);
                            // This cast matches the SizeBean cast in the type "1" row binder.
                            List<T> data = (List<T>) entity.getSize();
                            setResult(data);

                        } else {
                            ll_view_default.setVisibility(View.VISIBLE);
                            ToastUtil.show(mContext, "暂无数据");
                        }
                    }
                    catch (JsonSyntaxException e){
                        ll_view_default.setVisibility(View.VISIBLE);
                        ToastUtil.show(mContext,"数据异常");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("json error", ex.toString());
                    Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();

                }


                @Override
                public void onFinished() {
                    app_common_list.setPullLoadMoreCompleted();
                    closeProgressDialog();
                }

            });
        }else {
            x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {

                }

                @Override
                public void onSuccess(String result) { // 获取Json数据并解析
                    LogUtil.e("json", result);

                    try {
                        certificateEntity = JSONHelper.getObject(result, CertificateEntity.class);

                        // Both types read the same response, and type picks which list becomes the
                        // rows, so each binder receives the bean class it casts to.
                        if (type.equals("2")) {
                            if (certificateEntity != null && certificateEntity.getCourse() != null && certificateEntity.getCourse().size()>0) {
                                ll_view_default.setVisibility(View.GONE);
                                List<T> data = (List<T>) certificateEntity.getCourse();
                                setResult(data);

                            } else {
                                ll_view_default.setVisibility(View.VISIBLE);
                                ToastUtil.show(mContext, "暂无数据");
                            }
                        }else if (type.equals("3") ){
                            if (certificateEntity != null && certificateEntity.getExam() != null && certificateEntity.getExam().size()>0) {
                                ll_view_default.setVisibility(View.GONE);
                                List<T> data = (List<T>) certificateEntity.getExam();
                                setResult(data);

                            } else {
                                ll_view_default.setVisibility(View.VISIBLE);
                                ToastUtil.show(mContext, "暂无数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();

                }


                @Override
                public void onFinished() {
                    app_common_list.setPullLoadMoreCompleted();
                    closeProgressDialog();
                }

            });
        }

    }

    /**
     * Resets paging so that setResult treats the next response as the first page and clears items.
     */
    private void setOnRefresh() {
        PAGE = 1;
        getData();
    }

    /**
     * Both ids are wired here, but only iv_code has a case; clicks on toolbar_right_btn reach the
     * default branch and do nothing.
     */
    @OnClick({com.gallerix.y_15_self_check.R.id.iv_code, R.id.toolbar_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gallerix.y_15_self_check.R.id.iv_code:
                checkCamera();
                break;
            default:
                break;
        }
    }
}
