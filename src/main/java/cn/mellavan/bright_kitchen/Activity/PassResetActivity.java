/*
 * Second step of a password reset. It takes the uukey extra handed over by
 * PasswordRetrievalActivity, lets the user type a new password twice with show/hide toggles, and
 * posts the encoded password together with that key. A click on btnRegist runs isTwicePwdSame,
 * which reports the first failing check through showCustomDialog. Only when every check passes
 * does requestData send the request. The loading dialog that requestData opens is closed in both
 * callbacks, and the screen closes only when the response sets its terminal-exist flag.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.part3login.PasswordReBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public class PassResetActivity extends AppCompatActivity {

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
    @BindView(R.id.password_newpassword_tv)
    EditText passwordNewpasswordTv;
    @BindView(R.id.pass_eye_box)
    CheckBox passEyeBox;
    @BindView(R.id.btn_regist)
    MaterialRippleLayout btnRegist;
    @BindView(R.id.password_again_tv)
    EditText pwdAgainEt;
    /**
     * Set to this in onCreate so the anonymous listeners and callbacks, where this refers to
     * themselves, can reach the activity as a Context.
     */
    private Context mContext;
    @BindView(R.id.pdw_again_eye_box)
    CheckBox pwdAgainEyeCb;
    @BindView(R.id.pwd_tip)
    TextView pwd_tip;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_reset);
        // Must run right after setContentView and before any bound field is used. It fills every
        // @BindView field through PassResetActivity_ViewBinding, and all the listener setup below
        // depends on those fields.
        ButterKnife.bind(this);
        mContext = this;

        ccwbCommonTitleBarTvTitle.setText("重置密码");
        // Key issued by the retrieval step. It is held in this final local so the click listener
        // can pass it to requestData. If the extra is absent, the value is null and goes into the
        // request map as null.
        final String uukey = getIntent().getStringExtra("uukey");

        // Environments 0, 2 and 22 show forget_password_tip2; every other EVN value gets
        // forget_password_tip4.
        if(SystemConfig.EVN==0||SystemConfig.EVN==2||SystemConfig.EVN==22){
            pwd_tip.setText(getString(R.string.forget_password_tip2));
        }else{
            pwd_tip.setText(getString(R.string.forget_password_tip4));
        }
        // Checked shows the new password as plain text; unchecked masks it again.
        passEyeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    passwordNewpasswordTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    passwordNewpasswordTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret back at the end of the text, so typing continues there after the
                // display mode changes.
                passwordNewpasswordTv.setSelection(passwordNewpasswordTv.getText().toString().length());
            }
        });

        // Same toggle as above, for the confirmation field.
        pwdAgainEyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    pwdAgainEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    pwdAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pwdAgainEt.setSelection(pwdAgainEt.getText().toString().length());
            }
        });

        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check in isTwicePwdSame passes. A failed check has
                // already shown its dialog.
                if(isTwicePwdSame()){
                    requestData(uukey);
                }
            }
        });
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Shows the loading dialog, then posts uuKey and the new password to YN_PASSWORD_RETRIEVAL_RE.
     * The password is trimmed and then encoded with SystemConfig.String_key.
     */
    private void requestData(String uukey){
        LoadingUtils.newInstance(mContext, false);

        HashMap<String,String> params=new HashMap<String, String>();
        // The map key is uuKey, while the intent extra it comes from is named uukey.
        params.put("uuKey",uukey);
        params.put("password", Encoder.encode(SystemConfig.String_key, passwordNewpasswordTv.getText().toString().trim()));
        OKHttp3Task.newInstance(params,getMainLooper()).test().responseBean(SystemConfig.URL.YN_PASSWORD_RETRIEVAL_RE, new IBeanCallBack<PasswordReBean>() {
            @Override
            public void success(String result, PasswordReBean bean) {
                // Only a set flag closes the screen. The server message is shown in either case,
                // and finish() returns normally, so the toast and hideDialog lines after it still
                // run.
                if(bean.isTerminalExistFlag()){
                    finish();
                }
                Toast.makeText(mContext,bean.getErrMessage(),Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                // On failure only the loading dialog is closed; the user stays on the form and
                // sees no message.
                LoadingUtils.hideDialog();
            }
        });
    }

    /**
    * 校验新密码格式，以及两次输入的密码是否一致
    */
    private boolean isTwicePwdSame() {
        // Checks run in this order and stop at the first failure: empty new password, new password
        // rejected by PatternUtils.isPassword2, empty confirmation, then a mismatch. For example,
        // a new password that fails isPassword2, combined with an empty confirmation, shows only
        // password_verify_tip2.
        if (TextUtils.isEmpty(passwordNewpasswordTv.getText())) {
            showCustomDialog(getString(R.string.password_reset_input_tips));
        } else if (!PatternUtils.isPassword2(passwordNewpasswordTv.getText().toString())) {
            showCustomDialog(getString(R.string.password_verify_tip2));
        } else if (TextUtils.isEmpty(pwdAgainEt.getText())) {
            showCustomDialog(getString(R.string.password_reset_input_tips));
        } else if (!passwordNewpasswordTv.getText().toString().equals(pwdAgainEt.getText().toString())) {
            showCustomDialog(getString(R.string.password_reset_notsame_tips));
        } else {
            return true;
        }
        // Reached from every failing branch; only the final else returns true.
        return false;
    }

    /**
    * 自定义弹框
    */
    public void showCustomDialog(String title) {
        // Closes the keyboard first so it does not cover the dialog.
        hideSoftInput(this);
        // The positive button's listener is empty because an AlertDialog button already dismisses
        // the dialog. The title carries the whole message.
        new AlertDialog.Builder(this).setTitle(title).setView(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    // 隐藏键盘
    public void hideSoftInput(Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so the method
        // does nothing.
        if (focus == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open in place.
        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
