/*
 * Shows one employee's qualification certificate, fetched from the server by the id card number
 * passed in the launching intent. onCreate stores the context and calls initView, which injects
 * the annotated views, wires the click handlers, builds both list adapters and starts the info
 * request. Its success callback parses a CertificateEntity and passes it to bindView only when the
 * server's terminal-exists flag is set. bindView fills the certificate only if at least one exam
 * has ispass "1"; otherwise it shows a dialog through showCustomDialogFinish2. getCode can fetch a
 * fresh QR code and replaces the shared qrCode and codeDialog fields that the QR image's click
 * handler reads.
 */
package cn.mellavan.module.certificate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.bright_kitchen.Activity.TestResultActivity;
import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.widget.CommonCodeDialog;
import cn.mellavan.module.entity.CertificateEntity;
import cn.mellavan.module.entity.EmployeeCodeEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen fields are filled by xUtils view injection in initView, so every annotated field stays
 * null until x.view().inject(this) has run.
 */
@SuppressLint("NonConstantResourceId")
public class CertificateDetailActivity extends CustomActivity {

    @ViewInject(R.id.emp_scrollview)
    ScrollView emp_scrollview;
    @ViewInject(R.id.iv_me_back)
    TextView iv_me_back;
    @ViewInject(R.id.e_user_head)
    ImageView e_user_head;
    @ViewInject(R.id.e_user_state)
    TextView e_user_state;
    @ViewInject(R.id.e_user_time)
    TextView e_user_time;
    @ViewInject(R.id.e_user_card_id)
    TextView e_user_card_id;
    @ViewInject(R.id.e_user_manager)
    TextView e_user_manager;
    @ViewInject(R.id.e_user_stop)
    TextView e_user_stop;
    @ViewInject(R.id.employee_study_recycler)
    RecyclerView employee_study_recycler;
    @ViewInject(R.id.employee_exam_recycler)
    RecyclerView employee_exam_recycler;
    @ViewInject(R.id.employee_name)
    TextView employee_name;
    @ViewInject(R.id.employee_no)
    TextView employee_no;
    @ViewInject(R.id.study_more)
    TextView study_more;
    @ViewInject(R.id.exam_more)
    TextView exam_more;
    @ViewInject(R.id.e_user_name)
    TextView e_user_name;
    @ViewInject(R.id.e_user_sex)
    TextView e_user_sex;
    @ViewInject(R.id.e_user_certificate_id)
    TextView e_user_certificate_id;
    @ViewInject(R.id.employee_qr_code)
    ImageView employee_qr_code;
    @ViewInject(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * This second group mirrors the first: bindView writes the same employee values into both sets
     * of views, the ids differing by a trailing 2.
     */
    @ViewInject(R.id.employee_no2)
    TextView employee_no2;
    @ViewInject(R.id.employee_no22)
    TextView employee_no22;
    @ViewInject(R.id.e_user_head2)
    ImageView e_user_head2;
    @ViewInject(R.id.e_user_state2)
    TextView e_user_state2;
    @ViewInject(R.id.e_user_time2)
    TextView e_user_time2;
    @ViewInject(R.id.e_user_card_id2)
    TextView e_user_card_id2;
    @ViewInject(R.id.e_user_manager2)
    TextView e_user_manager2;
    @ViewInject(R.id.e_user_name2)
    TextView e_user_name2;
    @ViewInject(R.id.e_user_sex2)
    TextView e_user_sex2;
    @ViewInject(R.id.e_user_certificate_id2)
    TextView e_user_certificate_id2;

    /**
     * Placeholder layouts, made visible by bindView when the course list or the exam list comes
     * back empty.
     */
    @ViewInject(R.id.ll_view_default1)
    LinearLayout ll_view_default1;
    @ViewInject(R.id.ll_view_default2)
    LinearLayout ll_view_default2;

    private BaseCommonAdapter courseAdapter;
    private BaseCommonAdapter examAdapter;
    /**
     * Backing lists read by position in the adapters' setViews, so after any change to them the
     * matching adapter's notifyDataSetChanged has to be called.
     */
    private List<CertificateEntity.CourseBean> courseItems = new ArrayList<>();
    private List<CertificateEntity.ExamBean> examItems = new ArrayList<>();
    private CertificateEntity certificateEntity;
    /**
     * Overwritten in initView by getStringExtra, which yields null when the launching intent
     * carries no such extra.
     */
    private String idcard = "";
    private String more = "";
    /**
     * Full image URL of the employee's QR code; while it is empty, tapping the QR image offers to
     * regenerate it instead of opening codeDialog.
     */
    private String qrCode = "";
    /**
     * Built only together with a non-empty qrCode, in bindView or in getCode's success path.
     */
    private CommonCodeDialog codeDialog;
    @ViewInject(R.id.ratingBar)
    RatingBar ratingBar;
    private final boolean loadLocalData = false;
    /**
     * Incremented once for each passing exam in bindView and then used as the rating bar value; it
     * is a field, so it is added to rather than reassigned.
     */
    private int star = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_certificate_detail);
        enttype = SystemUtils.getSharedPreferences(this, "enttype");
        // mContext must be assigned before initView, because initAdapterView passes it to both
        // LinearLayoutManager instances and the click handlers build intents with it.
        mContext = this;
        initView();
    }

    private String enttype;
    private Context mContext;
    private void initView() {
        // Injection has to come first, since every following line dereferences injected views.
        x.view().inject(this);
        // Builds a cancelable dialog, but openProgressDialog replaces this instance with a new one
        // each time it is called.
        setProgressDialog();
        idcard =getIntent().getStringExtra("idcard");
        more =getIntent().getStringExtra("more");
        iv_me_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        employee_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no code yet, a confirmation dialog offers regeneration through getCode;
                // with a code, the prepared enlargement dialog is shown.
                if (StringUtils.isEmpty(qrCode)) {
                    new AlertDialog.Builder(CertificateDetailActivity.this)
                            .setTitle("重新生成二维码")
                            .setView(null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getCode();
                                }
                            })
                            .show();
                } else {
                    if (codeDialog != null)
                        codeDialog.show();
                }
            }
        });
        study_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMoreListActivity("study");
            }
        });
        exam_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMoreListActivity("exam");
            }
        });
        initAdapterView();
        getEmployeeInfoData();
    }

    /**
     * "study" opens the list with type "2" and "exam" with type "3", both for the same id card;
     * any other value starts nothing.
     */
    private void toMoreListActivity(String type) {
        if(type.equals("study")){
            Intent intent = new Intent(mContext, CertificateListActivity.class);
            intent.putExtra("type","2");
            intent.putExtra("idcard",idcard);
            startActivity(intent);
        }else if(type.equals("exam")){
            Intent intent = new Intent(mContext, CertificateListActivity.class);
            intent.putExtra("type","3");
            intent.putExtra("idcard",idcard);
            startActivity(intent);
        }
    }

    private void initAdapterView() {
        // Course rows reuse the shared list item layout with a fixed title; the number and
        // organisation fields are hidden, so only time and hours show.
        courseAdapter = new BaseCommonAdapter<CertificateEntity.CourseBean>(courseItems, R.layout.layout_item_emp_study_list) {

            @Override
            public void setViews(BaseCommonAdapter<CertificateEntity.CourseBean>.MyViewHolder holder, int position) {
                final CertificateEntity.CourseBean bean = courseItems.get(position);
                holder.setText(R.id.food_name, "在线培训");
                holder.getView(R.id.food_no).setVisibility(View.GONE);
                holder.setText(R.id.food_no, "证书编号：1234567890");
                // Purchase time is shortened by TimeTools.cutTime; hours are printed as received,
                // followed by the hours unit.
                holder.setText(R.id.food_time, "培训时间：" + TimeTools.cutTime(bean.getBuytime()));
                holder.setText(R.id.food_state, "培训时长：" + bean.getHour() + "小时");
                holder.getView(R.id.food_manager).setVisibility(View.GONE);
                holder.setText(R.id.food_manager, "培训机构：食安学培训平台");

                holder.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };

        employee_study_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        employee_study_recycler.setAdapter(courseAdapter);
        // Turning off nested scrolling lets the outer ScrollView drive scrolling while the lists
        // stay laid out at full height.
        employee_study_recycler.setNestedScrollingEnabled(false);

        examAdapter = new BaseCommonAdapter<CertificateEntity.ExamBean>(examItems, R.layout.layout_item_emp_study_list) {

            @Override
            public void setViews(final BaseCommonAdapter<CertificateEntity.ExamBean>.MyViewHolder holder, final int position) {
                final CertificateEntity.ExamBean bean = examItems.get(position);
                // Exam type "1", "2" and "3" each map to its own title; any other value gets the
                // generic "other exam" title.
                if (bean.getExamtype().equals("1")) {
                    holder.setText(R.id.food_name, "抽查考试");
                } else if (bean.getExamtype().equals("2")) {
                    holder.setText(R.id.food_name, "销分考试");
                } else if (bean.getExamtype().equals("3")) {
                    holder.setText(R.id.food_name, "解锁考试");
                } else {
                    holder.setText(R.id.food_name, "其他考试");
                }
                holder.setText(R.id.food_no, "考试编号：" + bean.getPaperid());
                // An empty submit time shows "--" instead of being passed to cutTime.
                holder.setText(R.id.food_time, "考试时间：" + (StringUtils.isEmpty(bean.getSubmittime()) ? "--" : TimeTools.cutTime(bean.getSubmittime())));

                // Only the exact string "1" counts as passed; null or any other value shows the
                // failed text.
                holder.setText(R.id.food_state, "考试结果：" + ("1".equals(bean.getIspass()) ? "合格" : "不合格"));
                ((TextView) holder.getView(R.id.food_manager)).setVisibility(View.GONE);

                holder.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an exam row opens TestResultActivity with that exam's id.
                        Intent intent = new Intent(mContext, TestResultActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        };

        employee_exam_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        employee_exam_recycler.setAdapter(examAdapter);
        employee_exam_recycler.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the full image URL by prefixing SystemConfig.HTTP0 to the path normalised by
     * StringTool.transPicpath, then opens LicenseActivity with it.
     */
    private void showBigImage(String url) {
        Intent intent = new Intent(this, LicenseActivity.class);
        intent.putExtra("url", SystemConfig.HTTP0 + StringTool.transPicpath(url));
        startActivity(intent);
    }

    /**
     * Requires certificateEntity, and the reemployee object reached through it, to be non-null;
     * getEmployeeInfoData sets the entity just before calling this method.
     */
    private void bindView() {
        boolean isExamPass = false;
        List<CertificateEntity.ExamBean> examBeans = certificateEntity.getExam();

        // Without any exam record the certificate cannot be granted, so the dialog is shown and
        // nothing is bound.
        if(examBeans == null || examBeans.size() <= 0){
            showCustomDialogFinish2("抽考或自考合格后才能获取资格证");
            return;
        }

        // For example, exams with ispass "1", "0", "1" give isExamPass true and add 2 to star.
        for (int i = 0; i < examBeans.size(); i++) {
            String isPass = examBeans.get(i).getIspass();
            if (!StringUtils.isEmpty(isPass) && isPass.equals("1")){
                isExamPass = true;
                star++;
            }

        }
        // The rating is set before the pass check, so it is already applied even when the method
        // returns early below.
        ratingBar.setRating(star);

        if(!isExamPass){
            showCustomDialogFinish2("抽考或自考合格后才能获取资格证");
            return;
        }

        if(isExamPass){
            emp_scrollview.setVisibility(View.VISIBLE);
            employee_name.setText("姓名：" + certificateEntity.getReemployee().getName());
            employee_no.setText("资格证号：" + certificateEntity.getReemployee().getId());
            // The first "number" line shows the employee id, the second shows the health
            // certificate number.
            employee_no2.setText("编号" + certificateEntity.getReemployee().getId());
            employee_no22.setText("编号" + certificateEntity.getReemployee().getHealthno());
            e_user_name.setText(certificateEntity.getReemployee().getName());
            e_user_name2.setText(certificateEntity.getReemployee().getName());
            e_user_card_id.setText(certificateEntity.getReemployee().getIdcard());
            e_user_card_id2.setText(certificateEntity.getReemployee().getIdcard());

            // "M" maps to male and "F" to female; empty or any other value shows unknown, on both
            // view sets.
            String sex = certificateEntity.getReemployee().getSex();
            if (StringUtils.isEmpty(sex)) {
                e_user_sex.setText("未知");
                e_user_sex2.setText("未知");
            } else {
                if (sex.equals("M")) {
                    e_user_sex.setText("男");
                    e_user_sex2.setText("男");
                } else if (sex.equals("F")) {
                    e_user_sex.setText("女");
                    e_user_sex2.setText("女");
                } else {
                    e_user_sex.setText("未知");
                    e_user_sex2.setText("未知");
                }
            }

            // Physical exam result "1" shows passed, any other non-empty value shows failed, and
            // empty shows "--".
            if (StringUtils.isEmpty(certificateEntity.getReemployee().getPhyiresult())) {
                e_user_state.setText("--");
                e_user_state2.setText("--");
            } else {
                e_user_state.setText(certificateEntity.getReemployee().getPhyiresult().equals("1") ? "合格" : "不合格");
                e_user_state2.setText(certificateEntity.getReemployee().getPhyiresult().equals("1") ? "合格" : "不合格");
            }

            // The issue date is shortened by cutTime when present, otherwise "--" is shown.
            if (StringUtils.isEmpty(certificateEntity.getReemployee().getSendlicdate())) {
                e_user_time.setText("--");
                e_user_time2.setText("--");
            } else {
                e_user_time.setText(TimeTools.cutTime(certificateEntity.getReemployee().getSendlicdate()));
                e_user_time2.setText(TimeTools.cutTime(certificateEntity.getReemployee().getSendlicdate()));
            }

            e_user_manager.setText(certificateEntity.getReemployee().getSendorg());
            e_user_manager2.setText(certificateEntity.getReemployee().getSendorg());

            e_user_stop.setText(certificateEntity.getReemployee().getLicey() + "年");

            // Head images are loaded only for a non-empty path, so the views keep their layout
            // image otherwise.
            String facePic = certificateEntity.getReemployee().getFacepic();
            if (!StringUtils.isEmpty(facePic)) {
                x.image().bind(e_user_head, SystemConfig.HTTP0 + StringTool.transPicpath(facePic), options);
                x.image().bind(e_user_head2, SystemConfig.HTTP0 + StringTool.transPicpath(facePic), options);
            }

            // The raw path is turned into a full URL only when non-empty, so an empty value stays
            // empty and the click handler then offers regeneration.
            qrCode = certificateEntity.getReemployee().getQrcode();
            if (!StringUtils.isEmpty(qrCode)) {
                qrCode = SystemConfig.HTTP0 + StringTool.transPicpath(qrCode);
                x.image().bind(employee_qr_code, qrCode, options);
                codeDialog = new CommonCodeDialog(this, qrCode, StringUtils.isEmpty(qrCode));
                codeDialog.setCancelOnclickListener(new CommonCodeDialog.onCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        codeDialog.dismiss();
                    }
                });
            }

            // At most two entries are shown here: five courses give the first two, while two or
            // fewer are shown in full; the "more" link opens the complete list.
            if (certificateEntity.getCourse() != null && certificateEntity.getCourse().size() > 0) {
                if (certificateEntity.getCourse().size() > 2) {
                    courseItems.add(certificateEntity.getCourse().get(0));
                    courseItems.add(certificateEntity.getCourse().get(1));
                } else {
                    courseItems.addAll(certificateEntity.getCourse());
                }
                courseAdapter.notifyDataSetChanged();
            } else {
                ll_view_default1.setVisibility(View.VISIBLE);
            }
            // Exams follow the same two-item rule; items are appended to examItems and courseItems
            // rather than replacing their contents.
            if (certificateEntity.getExam() != null && certificateEntity.getExam().size() > 0) {
                if (certificateEntity.getExam().size() > 2) {
                    examItems.add(certificateEntity.getExam().get(0));
                    examItems.add(certificateEntity.getExam().get(1));
                } else {
                    examItems.addAll(certificateEntity.getExam());
                }
                examAdapter.notifyDataSetChanged();
            } else {
                ll_view_default2.setVisibility(View.VISIBLE);
            }
        }
    }

    // 进度条相关
    private ProgressDialog progressDialog;

    /**
     * Cancelable spinner dialog created while the view is set up; getEmployeeInfoData never shows
     * it.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * The user key from shared preferences goes both into the Authorization header and into the
     * query, together with the id card and the more flag from the intent.
     */
    private void getEmployeeInfoData() {
        String url = SystemConfig.URL.EMPLOYEE_SCAN_GET_INFO;
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("idcard", idcard);
        params.addParameter("more", more);
        LogUtil.e("params", url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                // A parse or binding failure is logged and reported to the user.
                try {
                    // A parse failure or an exception thrown during binding lands in the catch
                    // below and shows the generic failure message.
                    certificateEntity = JSONHelper.getObject(json, CertificateEntity.class);
                    if (certificateEntity != null) {
                        // When the flag is false, the server's own error message is shown instead
                        // of the certificate.
                        if (certificateEntity.isTerminalExistFlag()) {
                            bindView();
                        } else {
                            showCustomDialog2(certificateEntity.getErrMessage());
                        }
                    } else {
                        showCustomDialog2("请求失败");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                    showCustomDialog2("请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                showCustomDialog2("请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // Nothing to close here, because this request never opens a progress dialog.
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取二维码
     */
    private void getCode() {
        // Opens a non-cancelable spinner that stays up until onFinished closes it, after success
        // or error.
        openProgressDialog();
        String url = SystemConfig.URL.EMPLOYEE_GET_QR_CODE;
        RequestParams params = new RequestParams(url);
        params.addParameter("idcard", idcard);
        // Sends the id card with the user id and user key stored in shared preferences.
        params.addParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        LogUtil.e("param", url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                EmployeeCodeEntity bean = JSONHelper.getObject(json, EmployeeCodeEntity.class);
                if (bean != null) {
                    if (bean.terminalExistFlag) {
                        // Reads data.qrcode from the parsed bean, builds the full URL and stores
                        // it in qrCode, so later taps on the image open the enlargement dialog.
                        qrCode = SystemConfig.HTTP0 + StringTool.transPicpath(bean.data.qrcode);
                        // Glide loads the new code into the same image view with the
                        // application-wide request options.
                        Glide.with(mContext).load(qrCode).apply(CustomApplication.getGlideOptions()).into(employee_qr_code);
                        // A new dialog replaces any earlier one, so the click handler always shows
                        // the latest code.
                        codeDialog = new CommonCodeDialog(CertificateDetailActivity.this, qrCode, StringUtils.isEmpty(qrCode));
                        codeDialog.setCancelOnclickListener(new CommonCodeDialog.onCancelOnclickListener() {
                            @Override
                            public void onCancelClick() {
                                codeDialog.dismiss();
                            }
                        });
                    } else {
                        // A false flag shows the server's error message; a response that cannot be
                        // parsed shows the generation-failed message below.
                        showCustomDialog2(bean.errMessage);
                    }
                } else {
                    showCustomDialog2("二维码码生成失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showCustomDialog2("二维码码生成失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    /**
     * Each call creates a fresh dialog and stores it in progressDialog, so closeProgressDialog
     * cancels the latest one.
     */
    void openProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void closeProgressDialog() {
        // The null check covers a call that comes before any dialog has been created.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
