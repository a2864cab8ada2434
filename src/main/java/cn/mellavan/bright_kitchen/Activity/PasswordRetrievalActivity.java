/*
 * First step of a password reset: the user enters a phone number, a registration number and an SMS
 * code, requests the code with a 60-second countdown, and submits all three. onClick(View)
 * validates the phone, starts the countdown and calls getVerify. postForm sends the encoded
 * fields. When the response's terminal-exist flag is set, postForm opens PassResetActivity with
 * the returned uuKey as the uukey extra and closes this screen. timerCount is shared by the
 * countdown and the phone watcher, which enables the get-code button only while timerCount still
 * holds its starting value of 60.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.part3login.PasswordRetrievalBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NonConstantResourceId")
public class PasswordRetrievalActivity extends CustomActivity {


    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.password_retrieval_phone_tv)
    EditText passwordRetrievalPhoneTv;
    @BindView(R.id.password_retrieval_verify_tv)
    EditText passwordRetrievalVerifyTv;
    @BindView(R.id.password_retrieval_regno_tv)
    EditText passwordRetrievalRegnoTv;
    @BindView(R.id.btn_regist)
    MaterialRippleLayout btnRegist;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Set to this in onCreate so the anonymous listeners, callbacks and timer task can reach the
     * activity as a Context.
     */
    private Context mContext;
    @BindView(R.id.tv_get_code_count)
    TextView tvGetCodeCount;
    /**
     * A new timer is created in onClick(View) for each countdown. It is cancelled when the
     * countdown ends or in onDestroy.
     */
    TimerTask timerTask;
    Timer timer;
    /**
     * Seconds left in the countdown. The value 60 means no countdown is running, which the phone
     * watcher relies on.
     */
    int timerCount = 60;
    @BindView(R.id.pwd_tip)
    TextView pwd_tip;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_retrieval);
        ButterKnife.bind(this);
        mContext = this;

        ccwbCommonTitleBarTvTitle.setText("重置密码");

        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postForm();
            }
        });

        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only EVN 0 uses forget_password_tip; all other values use forget_password_tip3.
        if(SystemConfig.EVN==0){
            pwd_tip.setText(getString(R.string.forget_password_tip));
        }else{
            pwd_tip.setText(getString(R.string.forget_password_tip3));
        }
        passwordRetrievalPhoneTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Enables the button only for exactly 11 characters while no countdown runs. For
                // example, 11 digits with timerCount 60 enable it; 10 digits, or any countdown
                // value such as 42, disable it. The check runs only when the text is edited.
                if(!TextUtils.isEmpty(charSequence)&&charSequence.length()==11&&timerCount==60){
                    tvGetCode.setEnabled(true);
                }else{
                    tvGetCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Only the verification code is checked for emptiness. Phone and regno are sent as typed, each
     * trimmed and encoded with SystemConfig.String_key, to YN_PASSWORD_RETRIEVAL.
     */
    private void postForm(){
        if(passwordRetrievalVerifyTv.getText().toString().trim().equals("")){
            Toast.makeText(mContext,"验证码不得为空",Toast.LENGTH_SHORT).show();
        }else{
            LoadingUtils.newInstance(mContext,false);
            HashMap<String,String> params=new HashMap<>();
            params.put("regno", Encoder.encode(SystemConfig.String_key, passwordRetrievalRegnoTv.getText().toString().trim()));
            params.put("loginname",Encoder.encode(SystemConfig.String_key,passwordRetrievalPhoneTv.getText().toString().trim()));
            params.put("code",Encoder.encode(SystemConfig.String_key,passwordRetrievalVerifyTv.getText().toString().trim()));

            OKHttp3Task.newInstance(params,getMainLooper()).test().responseBean(SystemConfig.URL.YN_PASSWORD_RETRIEVAL, new IBeanCallBack<PasswordRetrievalBean>() {
                @Override
                public void success(String result,PasswordRetrievalBean bean) {
                    // When the flag is set, the server's uuKey is forwarded under the extra name
                    // uukey that PassResetActivity reads, and this screen closes. finish() returns
                    // normally, so the toast and hideDialog below still run.
                    if(bean.isTerminalExistFlag()){
                        String uukey=bean.getUuKey();
                        Intent intent=new Intent(mContext, PassResetActivity.class);
                        intent.putExtra("uukey",uukey);
                        startActivity(intent);
                        finish();
                    }
                    Toast.makeText(mContext,bean.getErrMessage(),Toast.LENGTH_SHORT).show();
                    LoadingUtils.hideDialog();

                }

                @Override
                public void fail(String result) {
                    // A failed request only closes the loading dialog, with no message.
                    LoadingUtils.hideDialog();
                }
            });
        }
    }

    /**
     * Empty body; the work for tv_get_code is done in onClick(View).
     */
    @OnClick(R.id.tv_get_code)
    public void onClick() {
    }

    /**
     * Response type for getVerify, which reads only errMessage for its toast.
     */
    public class VerifyBean{
        private boolean terminalExistFlag;
        private String errMessage;

        public boolean isTerminalExistFlag() {
            return terminalExistFlag;
        }

        public void setTerminalExistFlag(boolean terminalExistFlag) {
            this.terminalExistFlag = terminalExistFlag;
        }

        public String getErrMessage() {
            return errMessage;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }
    }


    @OnClick({R.id.tv_get_code, R.id.tv_get_code_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://发送验证码
                // Accepts 11 characters: a leading 1, one character from the bracket class, then
                // nine digits. Because the pattern is anchored with ^ and $, find() tests the
                // whole trimmed input.
                Pattern p = Pattern.compile("^1[3|4|5|7|8|9][0-9]{9}$");
                Matcher m = p.matcher(passwordRetrievalPhoneTv.getText().toString().trim());
                if(!m.find()) {
                    LogUtil.e("ddsfec","请输入正确的手机号: "+ m.find());
                    Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown label replaces the button, so the button cannot be pressed
                    // again until the countdown ends.
                    tvGetCodeCount.setVisibility(View.VISIBLE);
                    tvGetCode.setVisibility(View.GONE);
                    // 每秒刷新一次倒计时，结束后恢复获取按钮
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {

                            // A TimerTask runs on the Timer's own thread, so the view updates are
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the current value, then decrements it. Trace: the
                                    // first tick shows (60) and leaves 59. The tick showing (0)
                                    // leaves -1, which ends the countdown, restores the button and
                                    // resets timerCount to 60, after 61 ticks in all.
                                    tvGetCodeCount.setText("("+(timerCount--)+")秒后重新获取");
                                    if(timerCount<0) {
                                        if(timer!=null) timer.cancel();
                                        tvGetCodeCount.setVisibility(View.GONE);
                                        tvGetCode.setVisibility(View.VISIBLE);
                                        timerCount=60;
                                    }
                                }
                            });
                        }
                    };

                    // A delay of 0 makes the first tick immediate; later ticks come every 1000 ms.
                    timer.schedule(timerTask, 0, 1000);
                    // The countdown has already started and runs whatever the outcome of the code
                    // request.
                    getVerify();
                }

                break;
            // Clicks on the countdown label are ignored.
            case R.id.tv_get_code_count:

                break;
        }
    }

    private void getVerify(){
        HashMap<String,String> paramers=new HashMap<>();
        String phone = passwordRetrievalPhoneTv.getText().toString().trim();
        // The phone is encoded only for EVN 0, 1, 2 and 22; other environments send it as plain
        // text.
        if (SystemConfig.EVN==0|| SystemConfig.EVN==2||SystemConfig.EVN==22||SystemConfig.EVN==1){
            phone = Encoder.encode(SystemConfig.String_key, phone);
        }
        paramers.put("mobile", phone);
        // type is fixed to shop_findpwd and regno is always sent empty. app is dx only for EVN 0
        // and empty otherwise.
        paramers.put("type","shop_findpwd");
        paramers.put("regno","");
        if(SystemConfig.EVN==0){
            paramers.put("app","dx");
        }else {
            paramers.put("app","");
        }
        LogUtil.e("param",paramers.toString());
        OKHttp3Task.newInstance(paramers,getMainLooper()).test().responseBean(SystemConfig.URL.YN_PASSWORD_GET_VERIFY, new IBeanCallBack<VerifyBean>() {
            @Override
            public void fail(String result) {
                Toast.makeText(mContext,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(String result,VerifyBean verifyBean) {
                if(verifyBean!=null){
                    // The string concatenation turns a null errMessage into the text null rather
                    // than passing null to makeText.
                    Toast.makeText(mContext,""+verifyBean.getErrMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any pending tick from touching the views of the destroyed
        // activity.
        if(timerTask!=null)timerTask=null;
        if(timer!=null){timer.cancel();timer=null;}
    }
}
