/*
 * Runs the login screen, where a user enters a phone number, asks for an SMS code and signs in
 * with it. Startup injects the views, checks for an app update, builds one shared progress dialog
 * and refills the saved login name and checkbox state. The send-code button posts the phone
 * number. On a success flag it locks itself and starts a countdown that unlocks it again. The
 * login button posts the number, the encoded code and a user type. On success it stores the
 * returned profile in shared preferences and opens KitchenHomeActivity2.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.KitchenHomeActivity2;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.UpdataApk;
import cn.mellavan.common.widget.custom.checkbox.SmoothCheckBox;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_UserEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CY_LoginActivity extends CustomActivity {


    @ViewInject(R.id.food_sc_login_edt_name)
    private EditText food_sc_login_edt_name;
    @ViewInject(R.id.food_sc_login_edt_pwd)
    private EditText food_sc_login_edt_pwd;
    @ViewInject(R.id.food_sc_login_btn_logout)
    private MaterialRippleLayout food_sc_login_btn_logout;
    @ViewInject(R.id.food_login_checkbox)
    private SmoothCheckBox food_login_checkbox;
    @ViewInject(R.id.food_sc_login_tv_code)
    private TextView food_sc_login_tv_code;
    @ViewInject(R.id.food_sc_login_btn_code)
    private MaterialRippleLayout food_sc_login_btn_code;

    /**
     * Created once in setProgressDialog and reused by both requests; each request sets its own
     * message before showing it, so one request's text never carries over to the other.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the last parsed login reply; it is written in the login success callback and read
     * there to copy the profile fields.
     */
    private LT_UserEntity entity;

    private OnClickListener loginClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            login();
        }
    };


    /**
     * Gate for the send-code button: 0 lets a click send a request, and 1, set after a successful
     * send, makes clicks do nothing until onFinish resets it.
     */
    private int sendSMSTag = 0;
    private int sys_waitTime = 60;//获取验证码后的倒计时秒数
    private OnClickListener sendSMSOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (sendSMSTag == 0) {
                sendSms();
            }
        }
    };

    //验证码发送之后 页面状态的修改
    private CountDownTimer sendSmsTime = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // The value is shown before it is decremented, so the one-second ticks of the
            // 60-second timer display 60S, then 59S, and so on downward.
            food_sc_login_tv_code.setText(sys_waitTime + "S");

            sys_waitTime--;
        }

        @Override
        public void onFinish() {

            // Restores the label and, with the resets below, re-enables sending, so the next click
            // starts a fresh wait from 60.
            food_sc_login_tv_code.setText("获取短信");
            sendSMSTag = 0;//获取验证码按钮可以点击
            sys_waitTime = 60;

            sendSmsTime.cancel();//对页面定时的销毁操作

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because view injection looks the annotated ids
        // up in it.
        setContentView(R.layout.food_cy_login);

        initView();
    }

    /*
    * 初始化页面元素对象
    * */
    private void initView() {
        //对当前页面注解对象
        x.view().inject(this);

        //版本更新检测
        updateApk();

        // Built here, before any click can reach sendSms or login, since both call show on this
        // dialog.
        setProgressDialog();

        //读取保存的登录名并在输入框显示
        String loginname = SystemUtils.getSharedPreferences(this, "loginname");
        String loginpwd = SystemUtils.getSharedPreferences(this, "loginpwd");
        // The flag is the text of a boolean written at login, so only the exact string "true"
        // ticks the box.
        if (SystemUtils.getSharedPreferences(this, "ischeck").equals("true")) {
            food_login_checkbox.setChecked(true);
        }

        // Only the login name is put back; the code field starts empty.
        food_sc_login_edt_name.setText(loginname);

        food_sc_login_btn_logout.setOnClickListener(loginClickListener);

        food_sc_login_btn_code.setOnClickListener(sendSMSOnClickListener);
    }

    /*
    * 检测程序是否需要更新
    * */
    private void updateApk() {
        String version = SystemUtils.getSharedPreferences(this, "appversion");
        // Passes the stored app version, 1 and the type "CY" to UpdataApk, whose update call does
        // the checking.
        UpdataApk updataApk = new UpdataApk(this, version, 1, "CY");
        updataApk.update();
    }

    /*
    * 登陆时展示的对话框
    * */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//风格
        progressDialog.setMessage("正在登录，请稍候");
        progressDialog.setCancelable(false);//控制进度条是否可以按退回键取消
    }

    private void sendSms() {
        // An empty number only shows a toast; no request is sent and the gate stays at 0.
        if (food_sc_login_edt_name.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.sendSMS;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("phone", food_sc_login_edt_name.getText().toString());
            LogUtil.e("url", url);
            progressDialog.setMessage("正在发送短信，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("json", s);
                    // The dialog is dismissed before parsing, so it closes even when the reply
                    // cannot be parsed.
                    progressDialog.cancel();

                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(s, BaseEntity.class);
                        // Only a true flag locks the button and starts the countdown; otherwise
                        // the server's message is shown and the user can request again at once.
                        if (baseEntity.isTerminalExistFlag()) {
                            sendSMSTag = 1;
                            sendSmsTime.start();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Any exception from parsing or reading the reply ends here and is
                        // reported as a data error, with the gate unchanged.
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On a network failure the error is logged, the user is told and the dialog is
                    // dismissed; the gate stays at 0, so sending can be retried.
                    LogUtil.e("HTTPERROR", throwable.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /*
    * 登陆
    * */
    private void login() {
        // Checks the number first, then the code, and stops at the first empty field.
        if (food_sc_login_edt_name.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (food_sc_login_edt_pwd.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.userloginEncoder;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("username", food_sc_login_edt_name.getText().toString());
            // The code is not posted as typed but after Encoder.encode with
            // SystemConfig.String_key.
            String encoder = Encoder.encode(SystemConfig.String_key, food_sc_login_edt_pwd.getText().toString());
            params.addBodyParameter("password", encoder);
            params.addBodyParameter("usertype", "CY");
            LogUtil.e("url", url);
            progressDialog.setMessage("正在登录，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("json", s);
                    // Dismissed before parsing, as in sendSms, so a bad reply cannot leave the
                    // dialog up.
                    progressDialog.cancel();

                    try {
                        entity = JSONHelper.getObject(s, LT_UserEntity.class);

                        // On success each profile field is saved under its key, with numbers
                        // turned into text by joining them to an empty string; the empcode key
                        // receives the entity name.
                        if (entity.isTerminalExistFlag()) {
                            SystemUtils.setSharedPreferences(getApplication(), "loginname", food_sc_login_edt_name.getText().toString());
                            SystemUtils.setSharedPreferences(getApplication(), "loginpwd", food_sc_login_edt_pwd.getText().toString());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "userid", "" + entity.getListObject().getUserid());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "empcode", entity.getListObject().getEntname());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "orgcode", entity.getListObject().getOrgcode());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "orgseq", entity.getListObject().getOrgseq());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "username", entity.getListObject().getUserrealname());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "orglevel", "" + entity.getListObject().getOrglevel());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "userkey", "" + entity.getListObject().getUserkey());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "userregno", entity.getListObject().getRegno());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "userrealname", "" + entity.getListObject().getUserrealname());
                            // Stores "true" or "false", which initView compares against on the
                            // next start.
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "ischeck", "" + food_login_checkbox.isChecked());
                            SystemUtils.setSharedPreferences(CY_LoginActivity.this, "enttypes", entity.getListObject().getEnttype());
                            Intent intent = new Intent(CY_LoginActivity.this, KitchenHomeActivity2.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from the home screen
                            // does not return to it.
                            finish();
                        } else {
                            // A false flag shows the server's message and leaves both fields as
                            // entered.
                            Toast.makeText(CY_LoginActivity.this, entity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Parse errors are logged and toasted; no preferences are written and the
                        // screen stays open.
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Same handling as the send-code request: log, toast, then dismiss the dialog.
                    LogUtil.e("HTTPERROR", throwable.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
