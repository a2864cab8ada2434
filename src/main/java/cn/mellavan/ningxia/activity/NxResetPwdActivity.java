/*
 * Shows a form for changing the password of an account identified by a registration number, checks
 * the form when submit is clicked, and posts the old and new passwords to the reset endpoint.
 * onCreate sets the layout and binds the views. initView then pre-fills the account field from the
 * "loginname" intent extra. onClick runs its checks in order and stops at the first failure with a
 * toast; only when all of them pass does resetPassword send the request. A progress dialog stays
 * up until one of the request callbacks cancels it. A success flag in the parsed reply closes the
 * activity; otherwise the server's error message is shown.
 */
package cn.mellavan.ningxia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NxResetPwdActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.ed_regist_lxr)
    EditText ed_regist_lxr;
    @BindView(R.id.ed_old_pass)
    EditText edRegistOld;
    @BindView(R.id.ed_regist_pass)
    EditText edRegistPass;
    @BindView(R.id.ed_regist_pass_again)
    EditText edRegistPassAgain;


    /**
     * Set to this in onCreate and used for the validation toasts; the request callbacks use the
     * application context instead.
     */
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Read from the launching intent. If the extra is absent it is null, and setText leaves the
     * account field empty, which the first check in onClick then rejects.
     */
    private String loginname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_activity_reset_pwd);
        // Binding must come after setContentView so the ids resolve, and before any of the fields
        // are touched below.
        ButterKnife.bind(this);
        mContext = this;
        progressDialog = new ProgressDialog(this);
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_reset_pwd));

        initView();
    }

    private void initView() {
        loginname = getIntent().getStringExtra("loginname");
        ed_regist_lxr.setText(loginname);


        StringTool.updateLabelTextView(this, new int[]{R.id.tv_old_pass, R.id.tv_regist_pass, R.id.tv_regist_pass_again,
                R.id.ed_regist_lxr_tv});
    }


    @OnClick({R.id.button_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                // The checks run top to bottom and return at the first failure, so each click
                // shows at most one message. For example, a valid account id with an empty old
                // password stops at the third check, and no request is sent.
                if (TextUtils.isEmpty(ed_regist_lxr.getText())) {
                    Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringTool.isRegno(ed_regist_lxr.getText().toString())) {
                    Toast.makeText(mContext, "统一信用代码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edRegistOld.getText())) {
                    Toast.makeText(mContext, "原密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edRegistPass.getText())) {
                    Toast.makeText(mContext, "新密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new password must pass PatternUtils.isPassword2 before the confirmation is
                // looked at; the old password is only checked for being non-empty.
                if (!PatternUtils.isPassword2(edRegistPass.getText().toString())) {
                    Toast.makeText(mContext, R.string.password_verify_tip2, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edRegistPassAgain.getText())) {
                    Toast.makeText(mContext, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compares the exact strings, so a trailing space in either entry makes them
                // differ.
                if (!edRegistPassAgain.getText().toString().equals(edRegistPass.getText().toString())) {
                    Toast.makeText(mContext, "新密码和确认密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                resetPassword();
                break;
            default:
                break;
        }

    }


    private void resetPassword() {
        hideSoftInput(this);

        String url = SystemConfig.URL.NX_RESET_PASSWORD;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("regno", ed_regist_lxr.getText().toString());
        // Both passwords go through Encoder.encode with the same configured key before sending;
        // the account id is sent unchanged under regno.
        params.addBodyParameter("password", Encoder.encode(SystemConfig.String_key, edRegistOld.getText().toString()));
        params.addBodyParameter("newpassword", Encoder.encode(SystemConfig.String_key, edRegistPass.getText().toString()));
        progressDialog.setMessage("正在请求，请稍候");

        progressDialog.show();
        // The post is asynchronous. xUtils delivers these callbacks on the main thread, which is
        // why they can show toasts and call finish directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                progressDialog.cancel();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancellation, so the dialog is cancelled
                // here whatever the outcome.
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // A reply that fails to parse, or parses to null, ends in the catch below and
                    // shows the generic failure toast.
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // isTerminalExistFlag is the field read as the success signal: true closes the
                    // screen, and false shows the server-supplied error message.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(getApplicationContext(), "重置密码成功！", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "重置密码失败，请稍后重试", Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
