/*
 * Shows one food-service employee's certificate, fetched from the server by ID card number.
 * initView injects the views, reads the "idcard" and "more" extras, wires the clicks and starts
 * getEmployeeInfoData. A parsed response is stored in certificateEntity, and bindView fills the
 * screen only when at least one exam is marked passed. The QR code comes either from the fetched
 * record or from a later getCode request. Both paths share the qrCode and codeDialog fields, and
 * tapping the QR image shows codeDialog once one of them has built it.
 */
package cn.mellavan.module.certificate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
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

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class CertificateDetailEmpActivity extends CustomActivity {


    private final boolean loadLocalData = false;
    @ViewInject(R.id.iv_me_back)
    TextView iv_me_back;
    private String enttype;
    @ViewInject(R.id.emp_scrollview)
    ScrollView emp_scrollview;
    @ViewInject(R.id.e_user_head)
    ImageView e_user_head;
    @ViewInject(R.id.employee_name)
    TextView employee_name;
    @ViewInject(R.id.employee_no)
    TextView employee_no;
    @ViewInject(R.id.e_user_name)
    TextView e_user_name;
    @ViewInject(R.id.e_user_sex)
    TextView e_user_sex;
    @ViewInject(R.id.e_user_card_id)
    TextView e_user_card_id;
    @ViewInject(R.id.e_user_state)
    TextView e_user_state;
    @ViewInject(R.id.e_user_time)
    TextView e_user_time;
    @ViewInject(R.id.e_user_stop)
    TextView e_user_stop;
    @ViewInject(R.id.e_user_org)
    TextView e_user_org;
    @ViewInject(R.id.e_user_certificate_id)
    TextView e_user_certificate_id;
    private ProgressDialog progressDialog;
    private CertificateEntity certificateEntity;
    @ViewInject(R.id.tv_get_code)
    TextView tv_get_code;
    @ViewInject(R.id.employee_qr_code)
    ImageView employee_qr_code;
    /**
     * Holds the raw path from the record after bindView, but the full prefixed URL after getCode
     * succeeds.
     */
    private String qrCode = "";
    private Context mContext;
    /**
     * Stays null until a QR code is known, so taps on the QR image do nothing before then.
     */
    private CommonCodeDialog codeDialog;
    @ViewInject(R.id.ratingBar)
    RatingBar ratingBar;


    private String idcard = "";
    private String more = "";
    /**
     * Counts passed exams and is added to in bindView without a reset, so its value assumes a
     * single bind per activity instance.
     */
    private int star = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing the layout when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_certificate_detail_emp);
        enttype = SystemUtils.getSharedPreferences(this, "enttype");
        mContext = this;
        initView();
    }

    private void initView() {
        // Injection must run before any annotated view field is used; every listener and setter
        // below depends on it.
        x.view().inject(this);
        setProgressDialog();
        // getStringExtra returns null when the caller did not supply the extra, and that null is
        // then passed on as a request parameter.
        idcard = getIntent().getStringExtra("idcard");
        more = getIntent().getStringExtra("more");
        iv_me_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // A tap before any QR code is loaded is ignored rather than failing.
                if (codeDialog != null) {
                    codeDialog.show();
                }
            }
        });
        // Runs last, so the listeners and progress dialog exist before any response can arrive.
        getEmployeeInfoData();
    }

    private void showBigImage(String url) {
        Intent intent = new Intent(this, LicenseActivity.class);
        // Image URLs are built by putting SystemConfig.HTTP0 in front of the path as transformed
        // by StringTool.transPicpath, as elsewhere in this class.
        intent.putExtra("url", SystemConfig.HTTP0 + StringTool.transPicpath(url));
        startActivity(intent);
    }

    /**
     * Runs only after a non-null parse. Any exception thrown here, such as a null field in the
     * employee record, is caught, logged and reported by the try block in onSuccess, so views bound
     * before that point stay filled and later ones stay empty.
     */
    private void bindView() {
        List<CertificateEntity.ExamBean> examBeans = certificateEntity.getExam();
        if (examBeans != null && examBeans.size() > 0) {
            boolean isExamPass = false;
            // Counts every exam whose ispass is exactly "1"; empty or other values do not count.
            // For example, values "1", "0", "1" give star 2 and isExamPass true.
            for (int i = 0; i < examBeans.size(); i++) {
                String isPass = examBeans.get(i).getIspass();
                if (!StringUtils.isEmpty(isPass) && isPass.equals("1")) {
                    isExamPass = true;
                    star++;
                }
            }
            // The rating equals the number of passed exams and is set even when no exam passed, in
            // which case the finishing dialog follows.
            ratingBar.setRating(star);
            if (isExamPass) {
                emp_scrollview.setVisibility(View.VISIBLE);
                e_user_name.setText(certificateEntity.getReemployee().getName());
                String sex = certificateEntity.getReemployee().getSex();
                // Maps "M" and "F" to their labels; an empty or any other code shows the unknown
                // label.
                if (StringUtils.isEmpty(sex)) {
                    e_user_sex.setText("未知");
                } else if (sex.equals("M")) {
                    e_user_sex.setText("男");
                } else if (sex.equals("F")) {
                    e_user_sex.setText("女");
                } else {
                    e_user_sex.setText("未知");
                }
                e_user_card_id.setText(certificateEntity.getReemployee().getIdcard());
                // Only the code "1" shows the qualified label; any other non-null value shows the
                // unqualified one.
                e_user_state.setText(certificateEntity.getReemployee().getPhyiresult().equals("1") ? "合格" : "不合格");
                e_user_time.setText(TimeTools.cutTime(certificateEntity.getReemployee().getSendlicdate()));
                // Appends the year unit to the raw licey value.
                e_user_stop.setText(certificateEntity.getReemployee().getLicey() + "年");
                e_user_org.setText(certificateEntity.getReemployee().getSendorg());
                String facePic = certificateEntity.getReemployee().getFacepic();
                if (!StringUtils.isEmpty(facePic)) {
                    x.image().bind(e_user_head, SystemConfig.HTTP0 + StringTool.transPicpath(facePic), options);
                }
                qrCode = certificateEntity.getReemployee().getQrcode();
                // Without a stored QR code, the get-code button is revealed so the user can
                // request one through getCode.
                if (StringUtils.isEmpty(qrCode)) {
                    tv_get_code.setVisibility(View.VISIBLE);
                } else {
                    String url = SystemConfig.HTTP0 + StringTool.transPicpath(qrCode);
                    x.image().bind(employee_qr_code, url, options);
                    // The third argument is false here, because this branch only runs when qrCode
                    // is non-empty.
                    codeDialog = new CommonCodeDialog(this, url, StringUtils.isEmpty(qrCode));
                    codeDialog.setCancelOnclickListener(new CommonCodeDialog.onCancelOnclickListener() {
                        @Override
                        public void onCancelClick() {
                            codeDialog.dismiss();
                        }
                    });
                }
            } else {
                // No passing exam means the certificate is withheld; this and the empty-list case
                // below show the same message through showCustomDialogFinish2.
                showCustomDialogFinish2("抽考或自考合格后才能获取资格证");
            }
        } else {
            showCustomDialogFinish2("抽考或自考合格后才能获取资格证");
        }
    }

    /**
     * Builds a cancelable dialog without showing it. openProgressDialog later replaces this
     * instance before showing its own.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /*
     * 从业人员
     * */
    private void getEmployeeInfoData() {
        String url = SystemConfig.URL.EMPLOYEE_SCAN_GET_INFO;
        RequestParams params = new RequestParams(url);
        // The same stored userkey is sent both as the Authorization header and as a query
        // parameter.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("idcard", idcard);
        params.addParameter("more", more);
        // The xUtils callback runs on the main thread, which lets onSuccess and onError update
        // views and show dialogs directly.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    certificateEntity = JSONHelper.getObject(result, CertificateEntity.class);
                    // A response that does not parse to an entity is reported like an error.
                    if (certificateEntity != null) {
                        bindView();
                    } else {
                        showCustomDialog2("获取从业人员信息失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    showCustomDialog2("获取从业人员信息失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the same message as a failed parse, so the user
                // cannot tell the two apart.
                LogUtil.e("HTTPERROR", ex.toString());
                showCustomDialog2("获取从业人员信息失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getCode() {
        // The dialog is shown before the request starts, and onFinished closes it whichever
        // callback ran.
        openProgressDialog();
        String url = SystemConfig.URL.EMPLOYEE_GET_QR_CODE;
        RequestParams params = new RequestParams(url);
        params.addParameter("idcard", idcard);
        // Unlike the info request, this one sends the user ID and has no Authorization header.
        params.addParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showCustomDialog2("二维码码生成失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after either onSuccess or onError, so the non-cancelable dialog
                // is always dismissed.
                closeProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                EmployeeCodeEntity bean = JSONHelper.getObject(result, EmployeeCodeEntity.class);
                if (bean != null) {
                    // terminalExistFlag decides success; when it is false, the server's errMessage
                    // is shown as is.
                    if (bean.terminalExistFlag) {
                        // Stores the full URL in qrCode, so the dialog built just below receives a
                        // ready-to-load address.
                        qrCode = SystemConfig.HTTP0 + StringTool.transPicpath(bean.data.qrcode);
                        // Loads through Glide with the application-wide options, whereas bindView
                        // loads the stored code through x.image().
                        Glide.with(mContext).load(qrCode).apply(CustomApplication.getGlideOptions()).into(employee_qr_code);
                        codeDialog = new CommonCodeDialog(CertificateDetailEmpActivity.this, qrCode, StringUtils.isEmpty(qrCode));
                        codeDialog.setCancelOnclickListener(new CommonCodeDialog.onCancelOnclickListener() {
                            @Override
                            public void onCancelClick() {
                                codeDialog.dismiss();
                            }
                        });
                    } else {
                        // A response that parses but reports failure shows the server's text
                        // instead of the generic failure message.
                        showCustomDialog2(bean.errMessage);
                    }
                } else {
                    showCustomDialog2("二维码码生成失败");
                }
            }
        });
    }

    /**
     * Each call creates a fresh non-cancelable dialog and overwrites progressDialog. Only this
     * instance is then reachable by closeProgressDialog.
     */
    void openProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在生成二维码....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * cancel also dismisses the dialog, and the null check covers a call before any dialog has
     * been created.
     */
    void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
