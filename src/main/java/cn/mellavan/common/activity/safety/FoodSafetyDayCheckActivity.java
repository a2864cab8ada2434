/*
 * Shows a daily food-safety control checklist for the enterprise type returned by getUserType(),
 * either blank for a new record or filled from a saved record fetched from the server for editing
 * or read-only viewing. The checklist template comes from an asset JSON chosen by entType and is
 * flattened into group-header rows and item rows for FoodSafetyCheckTableAdapter. In edit and view
 * modes the table can only be built after getDetailData has stored dayDataEntity, because
 * initAddData(false) reads it. The submit handler validates the item rows and header fields, fills
 * reviewresult, questiondescStr and rectifyactionStr, and then submit() sends them together with
 * the header fields and stored credentials.
 */
package cn.mellavan.common.activity.safety;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.activity.adapter.FoodSafetyCheckTableAdapter;
import cn.mellavan.common.activity.entity.DayDataEntity;
import cn.mellavan.common.activity.entity.DayDataEntityResponse;
import cn.mellavan.common.activity.entity.FoodSafetyEntity;
import cn.mellavan.common.activity.entity.FoodSafetyEntityResult;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.zjzc.BaseParamBean;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;
import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity whose behaviour is driven by two strings, pageType and entType, which every branch
 * below compares with constant-first equals, so a null value never throws.
 */
@SuppressLint("NonConstantResourceId")
public class FoodSafetyDayCheckActivity extends CustomActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_safety_check_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.food_safety_check_checker)
    EditText tvChecker;
    @BindView(R.id.food_safety_check_space)
    EditText tvSpace;
    @BindView(R.id.food_safety_check_time)
    TextView tvTime;
    @BindView(R.id.food_safety_check_total)
    EditText etCheckTotal;
    @BindView(R.id.food_safety_check_question)
    EditText etCheckQuestion;
    @BindView(R.id.food_safety_check_measures)
    EditText etCheckMeasures;
    @BindView(R.id.submit_tv)
    TextView tvSubmit;

    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until the delayed runnable in initAddData builds the table, so taps on submit
     * before then are ignored.
     */
    private FoodSafetyCheckTableAdapter mAdapter;
    /**
     * Selects both the title and the checklist asset; only "1", "2" and "3" produce a table.
     */
    private String entType;
    /**
     * Replaced in initView by the intent extra, which may be null; a null or unknown value takes
     * the add path.
     */
    private String pageType = "add";
    /**
     * Read from the intent only in edit and view modes, so it stays empty when adding and is sent
     * empty to the save endpoint.
     */
    private String id = "";
    /**
     * Set only after a successful detail request; initAddData(false) and the restore step
     * dereference it, so they must not run before that.
     */
    private DayDataEntity dayDataEntity;

    /**
     * These three are rebuilt on every submit tap, just before submit() or postCheckData reads
     * them, and hold one entry per item row in list order.
     */
    private StringBuilder reviewresult;
    private String[] questiondescStr;
    private String[] rectifyactionStr;

    /**
     * ButterKnife.bind must run before initView because initView uses the bound views, and
     * initView must run before initListener, which reads the pageType it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_safety_check_day);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // Overwrites the "add" default, which is why a missing extra yields null here.
        pageType = getIntent().getStringExtra("pageType");
        entType = getUserType();

        // The same entType codes later select the asset file, so the title and checklist always
        // belong to the same type.
        if ("1".equals(entType)) {
            ccwbCommonTitleBarTvTitle.setText("食品生产企业日管控记录");
        } else if ("2".equals(entType)) {
            ccwbCommonTitleBarTvTitle.setText("食品销售企业日管控检查表");
        } else if ("3".equals(entType)) {
            ccwbCommonTitleBarTvTitle.setText("餐饮服务食品安全日管控检查记录");
        } else {
            ccwbCommonTitleBarTvTitle.setText("新增日管控记录");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FoodSafetyDayCheckActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // Edit and view defer the table to the detail request; view also locks every header field,
        // and the adapter is later told not to edit.
        if ("edit".equals(pageType) || "view".equals(pageType)) {
            id = getIntent().getStringExtra("id");
            if ("view".equals(pageType)) {
                tvChecker.setEnabled(false);
                tvSpace.setEnabled(false);
                tvTime.setEnabled(false);
                etCheckTotal.setEnabled(false);
                etCheckQuestion.setEnabled(false);
                etCheckMeasures.setEnabled(false);
            }
            getDetailData();//获取详情数据
        } else {
            // Add mode fills today's date and builds the table straight away, without a network
            // call.
            initAddData(true);
        }
    }

    /**
     * The listeners depend on pageType, so they are installed once after initView has set it.
     */
    private void initListener() {
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvTime is disabled in view mode, but taps land on its container, so pageType is
                // checked here as well.
                if (!"view".equals(pageType)) {
                    DateUtil.getData(FoodSafetyDayCheckActivity.this, tvTime, null);
                }
            }
        });

        // In view mode the submit button just closes the screen.
        if ("view".equals(pageType)) {
            tvSubmit.setText("关闭");
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns silently if the table was never built, for example while the detail
                    // request is pending or when entType is not 1 to 3.
                    if (mAdapter == null) {
                        return;
                    }

                    List<FoodSafetyEntity.FormChildEntity> submitList = new ArrayList<>();
                    List<FoodSafetyEntity.FormChildEntity> resultList = mAdapter.getFinalResultList();

                    // Group header rows carry no answer, so only item rows are validated and
                    // submitted.
                    if (resultList != null) {
                        for (int i = 0; i < resultList.size(); i++) {
                            if (!resultList.get(i).isFather) {
                                submitList.add(resultList.get(i));
                            }
                        }
                    }

                    // 必选项校验 落实情况
                    for (int i = 0; i < submitList.size(); i++) {
                        FoodSafetyEntity.FormChildEntity formChildEntity = submitList.get(i);
                        if (StringUtils.isEmpty(formChildEntity.result)) {
                            ToastUtil.show(FoodSafetyDayCheckActivity.this, "请选择第" + (i + 1) + "项落实情况");
                            return;
                        }
                    }

                    // 必选项校验 食品安全员
                    if (StringUtils.isEmpty(tvChecker.getText().toString())) {
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, "食品安全员不能为空");
                        return;
                    }

                    // 必选项校验 检查场所
                    if (StringUtils.isEmpty(tvSpace.getText().toString())) {
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, "检查场所不能为空");
                        return;
                    }

                    // 必选项校验 检查时间
                    if (StringUtils.isEmpty(tvTime.getText().toString())) {
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, "检查时间不能为空");
                        return;
                    }

                    // Example: results "1", "0", "1" become "1,0,1", while each item's question
                    // and measures go to the same index in the two arrays.
                    reviewresult = new StringBuilder();
                    questiondescStr = new String[submitList.size()];
                    rectifyactionStr = new String[submitList.size()];

                    for (int j = 0; j < submitList.size(); j++) {
                        FoodSafetyEntity.FormChildEntity formChildEntity = submitList.get(j);
                        reviewresult.append(formChildEntity.result);

                        questiondescStr[j] = formChildEntity.getQuestion();
                        rectifyactionStr[j] = formChildEntity.getMeasures();

                        if (j != submitList.size() - 1) {
                            reviewresult.append(",");
                        }
                    }
                    submit();
                }
            });
        }
    }

    /**
     * With isAdd true it resets the header for a new record; with false it copies the header from
     * dayDataEntity. Both paths then build the table.
     */
    private void initAddData(boolean isAdd) {
        if (isAdd) {
            tvChecker.setText("");
            tvSpace.setText("");
            // Uses the current system date in yyyy-MM-dd form as the default check date.
            tvTime.setText(TimeTools.getSystemDateTime("yyyy-MM-dd"));
        } else {
            tvChecker.setText(dayDataEntity.foodsafeofficer);
            tvSpace.setText(dayDataEntity.reviewaddr);
            tvTime.setText(TimeTools.cutTime(dayDataEntity.reviewtime));
            etCheckTotal.setText(dayDataEntity.specificrisk);
            etCheckQuestion.setText(dayDataEntity.rectifyrequire);
            etCheckMeasures.setText(dayDataEntity.implementation);
        }
        // 延时加载检查表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String jsonStr = "";
                if ("1".equals(entType)) {
                    jsonStr = JsonUtils.getAssetsJSON(FoodSafetyDayCheckActivity.this, "safety/food_safety_day_sc.json");
                } else if ("2".equals(entType)) {
                    jsonStr = JsonUtils.getAssetsJSON(FoodSafetyDayCheckActivity.this, "safety/food_safety_day_lt.json");
                } else if ("3".equals(entType)) {
                    jsonStr = JsonUtils.getAssetsJSON(FoodSafetyDayCheckActivity.this, "safety/food_safety_day_cy.json");
                } else {
                    // Unknown types leave the table, adapter and submit bar unset, so submission
                    // is impossible.
                    return;
                }

                FoodSafetyEntityResult resultBean = new Gson().fromJson(jsonStr, FoodSafetyEntityResult.class);

                // Gson returns null for an empty asset string, which this check turns into an
                // early return.
                if (resultBean == null || resultBean.formFather == null) {
                    return;
                }
                List<FoodSafetyEntity.FormChildEntity> counts = new ArrayList<>();

                List<FoodSafetyEntity> formFather = resultBean.formFather;
                // Each group becomes a header row whose id doubles as its index, followed by its
                // children. isShowLine is false on the header and on a group's last child, so a
                // group of three children gives true, true, false.
                for (int i = 0; i < formFather.size(); i++) {
                    FoodSafetyEntity.FormChildEntity father = new FoodSafetyEntity.FormChildEntity();
                    father.id = formFather.get(i).id;
                    father.content = formFather.get(i).fatherName;
                    father.index = formFather.get(i).id;
                    father.isFather = formFather.get(i).isFather;
                    father.isShowLine = false;
                    counts.add(father);
                    for (int j = 0; j < formFather.get(i).formChild.size(); j++) {
                        FoodSafetyEntity.FormChildEntity child = formFather.get(i).formChild.get(j);
                        child.isFather = false;
                        child.isShowLine = j != formFather.get(i).formChild.size() - 1;
                        counts.add(child);
                    }
                }

                // Restores saved answers. The saved strings are comma-joined, and the limit -1
                // keeps trailing empty fields, so "1,,0," gives four entries and positions stay
                // aligned.
                if ("view".equals(pageType) || "edit".equals(pageType)) {
                    // 数据回显
                    String reviewresultStr[] = new String[0];
                    String questiondescStr[] = new String[0];
                    String rectifyactionStr[] = new String[0];
                    if (dayDataEntity.reviewresult != null) {
                        reviewresultStr = dayDataEntity.reviewresult.split(",", -1);
                    }
                    if (dayDataEntity.questiondesc != null) {
                        questiondescStr = dayDataEntity.questiondesc.split(",", -1);
                    }
                    if (dayDataEntity.rectifyaction != null) {
                        rectifyactionStr = dayDataEntity.rectifyaction.split(",", -1);
                    }

                    for (int i = 0; i < counts.size(); i++) {
                        FoodSafetyEntity.FormChildEntity form = counts.get(i);
                        if (!form.isFather) {
                            // Child ids are treated as 1-based positions in the saved lists; a
                            // child whose id exceeds a list's length keeps its value from the
                            // asset. This lines up with the submit order only when child ids run 1
                            // to n in list order.
                            if (form.id <= reviewresultStr.length) {
                                form.result = reviewresultStr[counts.get(i).id - 1];
                            }

                            if (form.id <= questiondescStr.length) {
                                form.question = questiondescStr[counts.get(i).id - 1];
                            }

                            if (form.id <= rectifyactionStr.length) {
                                form.measures = rectifyactionStr[counts.get(i).id - 1];
                            }
                        }
                    }
                }

                // The third argument is false only in view mode.
                mAdapter = new FoodSafetyCheckTableAdapter(counts, entType, !"view".equals(pageType));
                mAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(mAdapter);

                // The submit bar appears only after the table exists; sales type "2" also shows
                // its extra section.
                findViewById(R.id.submit_layout).setVisibility(View.VISIBLE);
                // 销售企业显示 check_lt_layout
                if ("2".equals(entType)) {
                    findViewById(R.id.check_lt_layout).setVisibility(View.VISIBLE);
                }
            }
        }, 10);
    }

    /**
     * Routes the title-bar back button through onBackPressed so the same exit confirmation
     * applies.
     */
    @OnClick({R.id.include_title_tv_back})
    public void onClick() {
        onBackPressed();
    }

    /**
     * Alternative save path using an xUtils form post. It reads reviewresult and the two arrays,
     * so the submit handler must have filled them first. Both arrays are sent as JSON text, once
     * as query parameters and once in the body.
     */
    private void postCheckData() {

        String url = SystemConfig.URL.SAFETY_DAY_ADD;
        RequestParams params = new RequestParams(url);
        String questiondescStrJson = new Gson().toJson(questiondescStr);
        String rectifyactionStrJson = new Gson().toJson(rectifyactionStr);

        params.addParameter("questiondesc", questiondescStrJson);
        params.addParameter("rectifyaction", rectifyactionStrJson);

        params.addBodyParameter("id", "");
        params.addBodyParameter("reviewno", "");
        params.addBodyParameter("reviewtype", entType);
        params.addBodyParameter("foodsafeofficer", tvChecker.getText().toString());
        params.addBodyParameter("reviewaddr", tvSpace.getText().toString());
        params.addBodyParameter("reviewtime", tvTime.getText().toString());
        params.addBodyParameter("reviewresult", reviewresult.toString());
        params.addBodyParameter("questiondesc", new Gson().toJson(questiondescStr));
        params.addBodyParameter("rectifyaction", new Gson().toJson(rectifyactionStr));
        params.addBodyParameter("specificrisk", etCheckTotal.getText().toString());
        params.addBodyParameter("rectifyrequire", etCheckQuestion.getText().toString());
        params.addBodyParameter("implementation", etCheckMeasures.getText().toString());
        params.addBodyParameter("regno", getSystemUserRegno());
        params.addBodyParameter("entname", SystemUtils.getSharedPreferences(this, "empcode"));
        params.addBodyParameter("enttype", entType);
        params.addBodyParameter("orgcode", SystemUtils.getSharedPreferences(this, "orgcode"));
        params.addBodyParameter("orgname", SystemUtils.getSharedPreferences(this, "orgname"));
        params.addBodyParameter("orgid", SystemUtils.getSharedPreferences(this, "orgid"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        LogUtil.e("param", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    DayDataEntityResponse dayDataEntityResponse = JSONHelper.getObject(result, DayDataEntityResponse.class);
                    // If the response parses, the server message is shown; the screen opens the
                    // list and finishes with result 200 only when isTerminalExistFlag is true, and
                    // otherwise stays open. An unparsed null result is treated as success.
                    if (dayDataEntityResponse != null) {
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, dayDataEntityResponse.getErrMessage());
                        if (dayDataEntityResponse.isTerminalExistFlag()) {
                            Intent intent = new Intent();
                            intent.setClass(FoodSafetyDayCheckActivity.this, FoodSafetyDayListActivity.class);
                            intent.putExtra("entType", entType);
                            startActivity(intent);
                            setResult(200);
                            finish();
                        }
                    } else {
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, "提交成功");
                        setResult(200);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(FoodSafetyDayCheckActivity.this, "数据解析失败");
                    setResult(200);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(FoodSafetyDayCheckActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Loads the saved record by id and type with the stored credentials. Only a successful parse
     * with a list object leads to initAddData(false); every other outcome shows a toast and leaves
     * the table and submit bar hidden.
     */
    private void getDetailData() {
        String url = SystemConfig.URL.SAFETY_DAY_DETAIL;
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("id", id);
        params.addBodyParameter("reviewtype", entType);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        LogUtil.e("param", url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    ToastUtil.show(FoodSafetyDayCheckActivity.this, "未查询到数据....");
                } else {
                    try {
                        DayDataEntityResponse response = JSONHelper.getObject(result, DayDataEntityResponse.class);
                        if (response != null && response.getListObject() != null) {
                            dayDataEntity = response.getListObject();
                            //填充dayDataEntity
                            initAddData(false);
                        } else {
                            ToastUtil.show(FoodSafetyDayCheckActivity.this, "解析错误....");
                        }
                    } catch (Exception e) {
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, "解析错误....");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(FoodSafetyDayCheckActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * View mode exits at once; in the other modes the confirmation dialog's positive button
     * finishes the activity and the negative button just dismisses it.
     */
    @Override
    public void onBackPressed() {
        if ("view".equals(pageType)) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("是否退出当前检查？")
                    .setView(null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * Serialises all record fields, including the arrays as JSON arrays, into a single "strObject"
     * string added to the base map from BaseParamBean.build(); userid and userkey appear both
     * inside and outside it. The same URL serves add and edit, and only id differs.
     */
    private void submit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("reviewno", "");
        params.put("reviewtype", entType);
        params.put("foodsafeofficer", tvChecker.getText().toString());
        params.put("reviewaddr", tvSpace.getText().toString());
        params.put("reviewtime", tvTime.getText().toString());
        params.put("reviewresult", reviewresult.toString());
        params.put("questiondesc", questiondescStr);
        params.put("rectifyaction", rectifyactionStr);
        params.put("specificrisk", etCheckTotal.getText().toString());
        params.put("rectifyrequire", etCheckQuestion.getText().toString());
        params.put("implementation", etCheckMeasures.getText().toString());
        params.put("regno", getSystemUserRegno());
        params.put("entname", SystemUtils.getSharedPreferences(this, "empcode"));
        params.put("enttype", entType);
        params.put("orgcode", SystemUtils.getSharedPreferences(this, "orgcode"));
        params.put("orgname", SystemUtils.getSharedPreferences(this, "orgname"));
        params.put("orgid", SystemUtils.getSharedPreferences(this, "orgid"));
        params.put("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        HashMap<String, String> finalParams = BaseParamBean.build();
        finalParams.put("strObject", new Gson().toJson(params));
        finalParams.put("userid", SystemUtils.getSharedPreferences(this, "userid"));
        finalParams.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", SystemConfig.URL.SAFETY_DAY_ADD);
        OkHttpUtils.post().url(SystemConfig.URL.SAFETY_DAY_ADD).params(finalParams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("error", "添加日管控记录失败" + e);
                ToastUtil.show(FoodSafetyDayCheckActivity.this, "提交失败，请稍候再试");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("json", response);
                // An empty response does nothing, and the screen stays open so the user can retry.
                if (!StringTool.isEmpty(response)) {
                    try {
                        DayDataEntityResponse dayDataEntityResponse = JSONHelper.getObject(response, DayDataEntityResponse.class);
                        if (dayDataEntityResponse != null) {
                            ToastUtil.show(FoodSafetyDayCheckActivity.this, dayDataEntityResponse.getErrMessage());
                            // A false flag leaves the user on the form after the server message is
                            // shown; a true flag opens the list for this entType and closes with
                            // result 200.
                            if (dayDataEntityResponse.isTerminalExistFlag()) {
                                Intent intent = new Intent();
                                intent.setClass(FoodSafetyDayCheckActivity.this, FoodSafetyDayListActivity.class);
                                intent.putExtra("entType", entType);
                                startActivity(intent);
                                setResult(200);
                                finish();
                            }
                        } else {
                            ToastUtil.show(FoodSafetyDayCheckActivity.this, "提交成功");
                            setResult(200);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(FoodSafetyDayCheckActivity.this, "数据解析失败");
                        setResult(200);
                        finish();
                    }
                }
            }
        });
    }
}
