/*
 * Shows the company details for one exam paper before the user starts that exam. onCreate binds
 * the views, builds the progress dialog, styles the title bar, reads the paper id from the
 * launching Intent and the login name from shared preferences, then posts a detail request. The
 * xUtils callback parses the response into dataBean and fills the text views, or shows a failure
 * dialog that closes the screen. The start button forwards paper id, dataBean and login name to
 * ExamUserInfoActivity only once dataBean is set, and a request still running is cancelled in
 * onDestroy.
 */
package cn.mellavan.module.exam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.module.entity.ExamCompanyEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class ExamCompanyInfoActivity extends CustomActivity {
    @BindView((R.id.ccwb_common_title_bar_tv_title))
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.test_title_tv)
    TextView testTitleTv;
    @BindView(R.id.test_type_tv)
    TextView testTypeTv;
    @BindView(R.id.test_enterprise_tv)
    TextView testEnterpriseTv;
    @BindView(R.id.test_people_tv)
    TextView testPeopleTv;
    @BindView(R.id.test_orgcode_tv)
    TextView test_orgcode_tv;
    @BindView(R.id.test_zf_tv1)
    TextView testZhiFaTv1;
    @BindView(R.id.test_zf_tv2)
    TextView testZhiFaTv2;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Replaced in initView by the Intent extra, which is null if the launcher did not supply
     * "paperid".
     */
    private String paperid = "";
    /**
     * Stays null until a response with a non-null data object and exam type arrives; onClick uses
     * it to decide whether the exam may start.
     */
    private ExamCompanyEntity.DataBean dataBean;
    private String cardid = "";
    private String nameType = "";
    private String examertype = "";
    private String sponsortype = "";
    /**
     * Handle to the request in flight, kept so onDestroy can cancel it.
     */
    private Callback.Cancelable cancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_company_info);
        ButterKnife.bind(this);
        mContext = this;
        setProgressDialog();
        initTitleBar();
        // initView must run before getExamPaperDetail because the request reads paperid, which
        // initView sets.
        initView();
        getExamPaperDetail();
    }

    /**
     * Sends the paper id together with the stored userkey, once as the Authorization header and
     * once as a parameter, plus the stored userid.
     */
    private void getExamPaperDetail() {
        RequestParams params = new RequestParams(SystemConfig.URL.EXAM_PAPER_DETAIL);
        params.addParameter("paperid", paperid);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(ExamCompanyInfoActivity.this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(ExamCompanyInfoActivity.this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        getDataOnLine(params, HttpMethod.POST);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        progressDialog.setMessage("获取详细信息中....");
        // No cancel listener is set, so backing out of the spinner only hides it and the request
        // still completes and updates the screen.
        progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消

    }

    private void initTitleBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText("企业信息");
    }

    private void initView() {
        paperid = getIntent().getStringExtra("paperid");
        cardid = SystemUtils.getSharedPreferences(this, "loginname");
    }

    @OnClick({R.id.action_test, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_test:  //进入考试页面
                // dataBean is still null while the request runs or after it failed, so the user
                // gets the failure dialog, whose OK button closes this screen.
                if (dataBean == null) {
                    showDialog();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ExamUserInfoActivity.class);
                    intent.putExtra("paperid", paperid);
                    intent.putExtra("bean", dataBean);
                    intent.putExtra("cardid", cardid);
                    startActivity(intent);
                    // Finishing here means going back from the exam flow does not return to this
                    // screen.
                    finish();
                }
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The popup is a static field on ImageUtil, shared across screens; back closes it first
        // and leaves the activity open.
        if (ImageUtil.mPopupWindow != null && ImageUtil.mPopupWindow.isShowing()) {
            ImageUtil.mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cancelling stops a late response from reaching this destroyed activity's views.
        if (cancelable != null) {
            cancelable.cancel();
        }
        super.onDestroy();
    }

    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        // Clears the title set in setProgressDialog, so the spinner shows only its message.
        progressDialog.setTitle("");
        progressDialog.show();
        LogUtil.e("params", params.getUri());
        cancelable = x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP failures end the same way as bad response data: the failure
                // dialog.
                LogUtil.e("json error", ex.toString());
                showDialog();
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the spinner is hidden in
                // every outcome.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    ExamCompanyEntity examTestEntity = JSONHelper.getObject(result,
                            ExamCompanyEntity.class);
                    // A body that parses but has no data object or no exam type counts as a
                    // failure, just like malformed JSON.
                    if (examTestEntity == null || examTestEntity.data == null
                            || examTestEntity.data.examtype == null) {
                        showDialog();
                    } else {
                        dataBean = examTestEntity.data;
                        bindView();
                    }
                } catch (JsonSyntaxException e) {
                    // Only JSON syntax errors are caught here; any other exception from parsing or
                    // bindView is not handled in this method.
                    showDialog();
                }
            }
        });
    }

    private void bindView() {
        testTitleTv.setText(dataBean.examtitle);

        // examtype was checked non-null in onSuccess, which matters because switching on a null
        // String throws; codes other than 1, 2, 3 and 6 leave the type view's text as the layout
        // set it.
        switch (dataBean.examtype) {
            case "1":
                testTypeTv.setText("抽查考试");
                break;
            case "2":
                testTypeTv.setText("销分考试");
                break;
            case "3":
                testTypeTv.setText("解锁考试");
                break;
            case "6":
                testTypeTv.setText("自主考试");
                break;
        }
        testEnterpriseTv.setText(dataBean.entname);
        test_orgcode_tv.setText(dataBean.orgname);
        testZhiFaTv1.setText(dataBean.enforcename1);
        testZhiFaTv2.setText(dataBean.enforcename2);
    }

    /**
     * Builds a new dialog on every call; OK finishes the activity, but the dialog is still
     * cancelable, so dismissing it with back keeps the screen open.
     */
    private void showDialog() {
        new AlertDialog.Builder(ExamCompanyInfoActivity.this).setTitle("企业信息获取失败，请重新扫码")//设置对话框标题
                .setView(null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        finish();
                    }
                }).show();
    }
}
