/*
 * Shows a weekly food-safety inspection report form in one of three modes taken from the launching
 * Intent: add (an empty form with today's date), edit (a loaded record that can be resubmitted) or
 * view (a loaded record shown read-only, with the submit button turned into a close button).
 * onCreate binds the views, then initView reads the mode. It either fills defaults or fetches the
 * record by id through getDetailData, whose callback stores weekDataEntity and copies it into the
 * fields via initAddData(false). initListener must run after initView because it branches on
 * pageType. In add and edit modes the submit button validates the required fields, and
 * postCheckData then sends the whole form to a single save endpoint.
 */
package cn.mellavan.common.activity.safety;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.activity.entity.WeekDataEntity;
import cn.mellavan.common.activity.entity.WeekDataEntityResponse;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.ui.R;

import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.DateUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The bound view fields are package-private so the binding class in the same package can assign
 * them; they stay null until ButterKnife.bind runs in onCreate.
 */
@SuppressLint("NonConstantResourceId")
public class FoodSafetyWeekCheckActivity
        extends CustomActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_safety_check_checker)
    EditText tvChecker;
    @BindView(R.id.food_safety_check_time)
    TextView tvTime;
    @BindView(R.id.food_safety_check_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.submit_tv)
    TextView tvSubmit;
    @BindView(R.id.food_safety_check_week_total)
    EditText tvTotal;
    @BindView(R.id.food_safety_check_week_question)
    EditText tvQuestion;
    @BindView(R.id.food_safety_check_week_measures)
    EditText tvMeasures;
    @BindView(R.id.food_safety_check_week_other)
    EditText tvOther;

    /**
     * User type of the logged-in account, read once in initView and sent as inspectiontype in both
     * requests and again as enttype when saving.
     */
    private String entType;
    /**
     * The default is replaced in initView by the Intent extra, so a missing extra leaves this
     * null, which every check below treats like add mode.
     */
    private String pageType = "add";
    /**
     * Stays empty in add mode, so postCheckData sends an empty id for a new report and the loaded
     * record's id when editing.
     */
    private String id = "";
    /**
     * Record loaded by getDetailData; it is read only by initAddData(false), after a successful
     * load.
     */
    private WeekDataEntity weekDataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_safety_check_week);
        // Binding has to come first because initView and initListener both touch the bound views.
        ButterKnife.bind(this);

        initView();
        // Must follow initView: the listeners read pageType, which initView sets.
        initListener();
    }

    private void initView() {
        ccwbCommonTitleBarTvTitle.setText("食品安全周排查治理报告");
        entType = getUserType();
        pageType = getIntent().getStringExtra("pageType");
        // 查看或编辑 获取详情
        if ("edit".equals(pageType) || "view".equals(pageType)) {
            id = getIntent().getStringExtra("id");
            // View mode disables every input and the date view; the date picker is also guarded
            // separately in initListener.
            if ("view".equals(pageType)) {
                tvChecker.setEnabled(false);
                tvTime.setEnabled(false);
                tvTotal.setEnabled(false);
                tvQuestion.setEnabled(false);
                tvMeasures.setEnabled(false);
                tvOther.setEnabled(false);
            }
            // The fields are filled asynchronously when the response arrives; until then they stay
            // unfilled.
            getDetailData();
        } else {
            initAddData(true);
        }

    }

    private void initListener() {
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker, which writes the chosen date into tvTime, except in view
                // mode.
                if (!"view".equals(pageType)) {
                    DateUtil.getData(FoodSafetyWeekCheckActivity.this, tvTime, null);
                }
            }
        });

        // In view mode the submit button only closes the screen, so no validation or save can
        // happen.
        if ("view".equals(pageType)) {
            tvSubmit.setText("关闭");
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in a fixed order: time, checker, overall situation, fixed
                    // problems, then pending problems and plan. Only the first empty field is
                    // reported, and the "other" field is optional; postCheckData rereads all
                    // fields itself.
                    String checker = tvChecker.getText().toString();
                    String time = tvTime.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        ToastUtil.show(FoodSafetyWeekCheckActivity.this, "排查时间不能为空");
                    } else if (StringUtils.isEmpty(checker)) {
                        ToastUtil.show(FoodSafetyWeekCheckActivity.this, "食品安全总监或食品安全员不能为空");
                    } else {
                        String total = tvTotal.getText().toString();
                        if (StringUtils.isEmpty(total)) {
                            ToastUtil.show(FoodSafetyWeekCheckActivity.this, "排查总体情况不能为空");
                        } else {
                            String question = tvQuestion.getText().toString();
                            if (StringUtils.isEmpty(question)) {
                                ToastUtil.show(FoodSafetyWeekCheckActivity.this, "已完成整改的风险隐患问题不能为空");
                            } else {
                                String measures = tvMeasures.getText().toString();
                                if (StringUtils.isEmpty(measures)) {
                                    ToastUtil.show(FoodSafetyWeekCheckActivity.this, "待整改的风险隐患问题及整改方案不能为空");
                                } else {
                                    String other = tvOther.getText().toString();
                                    postCheckData();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * With true it clears the checker and stamps the current date; with false it copies every
     * field of weekDataEntity, so it needs a prior successful load, and it passes the inspection
     * time through TimeTools.cutTime before display.
     */
    private void initAddData(boolean add) {
        if (add) {
            tvChecker.setText("");
            tvTime.setText(TimeTools.getSystemDateTime(" yyyy-MM-dd"));
        } else {
            tvChecker.setText(weekDataEntity.foodsafeofficer);
            tvTime.setText(TimeTools.cutTime(weekDataEntity.inspectiontime));
            tvTotal.setText(weekDataEntity.generalcondition);
            tvQuestion.setText(weekDataEntity.hiddenproblems);
            tvMeasures.setText(weekDataEntity.rectificationplan);
            tvOther.setText(weekDataEntity.othercases);
        }
    }

    /**
     * The title bar's back button goes through onBackPressed, so both exit paths share the same
     * confirmation.
     */
    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // View mode closes at once; other modes ask first, and "cancel" has no listener, so it
        // only dismisses the dialog.
        if ("view".equals(pageType)) {
            finish();
        } else {
            new android.app.AlertDialog.Builder(FoodSafetyWeekCheckActivity.this).setTitle("是否退出当前页面？").
                    setView(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).
                    setNegativeButton("取消", null).show();
        }
    }

    /**
     * Requests one record by id and entity type, sending the stored userid and userkey.
     */
    private void getDetailData() {
        String url = SystemConfig.URL.SAFETY_WEEK_DETAIL;

        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        params.addBodyParameter("id", id);
        params.addBodyParameter("inspectiontype", entType);  //企业类型

        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        // Logging happens before userkey is added, so the logged parameters leave the key out.
        LogUtil.e("param", params.toString());
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        WeekDataEntityResponse response = JSONHelper.getObject(result, WeekDataEntityResponse.class);
                        // A response without a list object is reported as a parse error and leaves
                        // the form unfilled.
                        if (response != null && response.getListObject() != null) {
                            weekDataEntity = response.getListObject();
                            initAddData(false);
                        } else {
                            ToastUtil.show(FoodSafetyWeekCheckActivity.this, "解析错误....");
                        }
                    } catch (Exception e) {
                        ToastUtil.show(FoodSafetyWeekCheckActivity.this, "解析错误....");
                    }
                } else {
                    ToastUtil.show(FoodSafetyWeekCheckActivity.this, "未查询到数据....");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the form stays as it is and only a toast is shown.
                ToastUtil.show(FoodSafetyWeekCheckActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Used for both adding and editing; within the request the two differ only in the id value.
     */
    private void postCheckData() {
        String url = SystemConfig.URL.SAFETY_WEEK_ADD;

        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        params.addBodyParameter("id", id);
        // The inspection number is always sent empty.
        params.addBodyParameter("inspectionno", "");

        params.addBodyParameter("inspectiontype", entType);  //企业类型
        params.addBodyParameter("foodsafeofficer", tvChecker.getText().toString());  //食品安全总监或食品安全员
        params.addBodyParameter("inspectiontime", tvTime.getText().toString());  //排查时间
        params.addBodyParameter("generalcondition", tvTotal.getText().toString());  //排查总体情况
        params.addBodyParameter("hiddenproblems", tvQuestion.getText().toString()); //已完成整改的风险隐患问题
        params.addBodyParameter("rectificationplan", tvMeasures.getText().toString()); //待整改的风险隐患问题及整改方案
        params.addBodyParameter("othercases", tvOther.getText().toString());  //其它

        // Registration number, organisation details and user credentials come from the base class
        // and shared preferences, not from the form.
        params.addBodyParameter("regno", getSystemUserRegno());
        params.addBodyParameter("entname", SystemUtils.getSharedPreferences(this, "empcode"));
        params.addBodyParameter("enttype", entType);
        params.addBodyParameter("orgcode", SystemUtils.getSharedPreferences(this, "orgcode"));
        params.addBodyParameter("orgname", SystemUtils.getSharedPreferences(this, "orgname"));
        params.addBodyParameter("orgid", SystemUtils.getSharedPreferences(this, "orgid"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        LogUtil.e("param", params.toString());
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WeekDataEntityResponse entity;
                try {
                    entity = JSONHelper.getObject(result, WeekDataEntityResponse.class);
                    // A parsed response shows its message, and only when isTerminalExistFlag is
                    // true does it open the list and finish; otherwise the user stays on the form.
                    // A null parse result or an exception both finish the screen with result code
                    // 200.
                    if (entity != null) {
                        ToastUtil.show(FoodSafetyWeekCheckActivity.this, entity.getErrMessage());
                        if (entity.isTerminalExistFlag()) {
                            Intent intent = new Intent();
                            intent.setClass(FoodSafetyWeekCheckActivity.this, FoodSafetyWeekListActivity.class);
                            intent.putExtra("entType", entType);
                            // Opens the list for the same entity type and also returns 200 to the
                            // caller before closing.
                            startActivity(intent);
                            setResult(200);
                            finish();
                        }
                    } else {
                        ToastUtil.show(FoodSafetyWeekCheckActivity.this, "提交成功");
                        setResult(200);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(FoodSafetyWeekCheckActivity.this, "数据解析失败");
                    setResult(200);
                    finish();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the form stays open with its entered data, so the user can
                // submit again.
                ToastUtil.show(FoodSafetyWeekCheckActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });

    }
}
