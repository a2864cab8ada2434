/*
 * Runs the first registration step. onClick, for the get-code view, validates the phone, locks the
 * button for a Timer-driven countdown and asks the server to send a code. next checks the phone,
 * code, licence number and password in that order; on the first failure it shows a toast and
 * stops, otherwise it opens step 2. The timer and timerCount are shared between the countdown
 * ticks and onDestroy, which cancels any running timer.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Registration, step 1: the phone (with an SMS code, 60 s countdown), the licence number, the
 * password and the legal person. Step 2 is RegistNewActivity in licence mode (type "2"), which
 * receives them as firstphone, code, firstlicno, regno, password and fzr, and sends the code with
 * the registration for the server to check against the phone.
 */
public class RegistCodeActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.ed_regist_phone)
    EditText edPhone;
    @BindView(R.id.ed_regist_verification)
    EditText edVerification;
    @BindView(R.id.regist_btn_next)
    MaterialRippleLayout registBtnNext;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_regist_xkz)
    EditText edRegistXkz;
    @BindView(R.id.ed_regist_pass)
    EditText edRegistPass;
    @BindView(R.id.business_license_tv)
    TextView businessLicenseTv;
    @BindView(R.id.img_logo)
    ImageView logo;
    @BindView(R.id.ed_regist_fr)
    EditText edRegistFr;
    @BindView(R.id.pass_eye_box)
    CheckBox passEyeBox;
    @BindView(R.id.layout_fr)
    LinearLayout layout_fr;
    @BindView(R.id.line_fr)
    View line_fr;

    /**
     * Created per countdown in startCountdown; null until a code is first requested.
     */
    private Timer timer;
    /**
     * Seconds still shown on the code button; set back to 60 when a countdown ends.
     */
    private int timerCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_code);
        ButterKnife.bind(this);
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_regist_numb));
        businessLicenseTv.setText("食品经营许可证号");
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        passEyeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                edRegistPass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
        registBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    public void onClick(View view) {
        // Only the get-code view is handled; any other id returns at once.
        if (view.getId() != R.id.tv_get_code) {
            return;
        }
        String phone = edPhone.getText().toString().trim();
        // Checked before the countdown so a bad number does not lock the button.
        if (!StringUtils.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts before the request and runs its full length whatever the server
        // answers.
        startCountdown();
        HashMap<String, String> params = new HashMap<>();
        // The phone goes out encoded by Encoder with SystemConfig.String_key; regno and app are
        // sent empty.
        params.put("mobile", Encoder.encode(SystemConfig.String_key, phone));
        params.put("type", "shop_regist");
        params.put("regno", "");
        params.put("app", "");
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_PASSWORD_GET_VERIFY, new IBeanCallBack<BaseEntity>() {
            @Override
            public void success(String json, BaseEntity bean) {
                // The server's message is shown on any parsed answer, success or not.
                Toast.makeText(RegistCodeActivity.this, "" + bean.getErrMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String result) {
                Toast.makeText(RegistCodeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startCountdown() {
        // Disabled for the whole countdown so a second tap cannot start a second timer.
        tvGetCode.setEnabled(false);
        timer = new Timer();
        // No delay and a 1000 ms period, so the first tick shows the full count at once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so each tick posts its view changes to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Post-decrement shows the count and then lowers it: 60, 59, ... 0. After
                        // that timerCount is -1, the timer stops and the button resets, 61 ticks
                        // in all.
                        tvGetCode.setText("(" + (timerCount--) + ")秒后重新获取");
                        if (timerCount < 0) {
                            timer.cancel();
                            tvGetCode.setText("获取验证码");
                            tvGetCode.setEnabled(true);
                            timerCount = 60;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /** Checks step 1 and opens step 2 with its values. */
    private void next() {
        String phone = edPhone.getText().toString().trim();
        String code = edVerification.getText().toString().trim();
        String licno = edRegistXkz.getText().toString().trim();
        // Trimmed like the other fields, so leading or trailing spaces are dropped before the
        // password check and the hand-off.
        String password = edRegistPass.getText().toString().trim();
        // The legal person field is not checked and may be sent empty.
        if (!StringUtils.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不得为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(licno)) {
            Toast.makeText(this, "请输入许可证号", Toast.LENGTH_SHORT).show();
        } else if (!PatternUtils.isPassword2(password)) {
            Toast.makeText(this, getString(R.string.password_verify_tip2), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, RegistNewActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("firstphone", phone);
            intent.putExtra("code", code);
            intent.putExtra("firstlicno", licno);
            // The licence number is sent twice, as firstlicno and as regno.
            intent.putExtra("regno", licno);
            intent.putExtra("password", password);
            intent.putExtra("fzr", edRegistFr.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was requested; cancelling stops ticks from posting to a
        // destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
