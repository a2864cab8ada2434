/*
 * Signs a user in with account and password, plus a picture code when its row is shown, then
 * stores the returned session and opens the home screen for the account's enterprise type.
 * onCreate binds views twice, ButterKnife for the @BindView fields and xUtils for the @ViewInject
 * fields, and initView then restores saved credentials, fetches a picture code when EVN is 3 and
 * wires the three controls. login checks the inputs and posts them; on an accepted reply
 * saveSession writes the preferences, homeOf picks the next screen and this activity finishes.
 * getPictureCode sets uuid and login sends it with the typed code, so both must come from the same
 * fetch.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.Activity.GsRegisterActivity;
import cn.mellavan.bright_kitchen.KitchenHomeActivity2;
import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.bright_kitchen.SC_HomeActivity2;
import cn.mellavan.bright_kitchen.Activity.PasswordRetrievalActivity;
import cn.mellavan.bright_kitchen.Activity.RegistCodeActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.LT_UserEntity;
import cn.mellavan.ningxia.activity.NxRegisterActivity;
import cn.mellavan.ningxia.activity.NxResetPwdActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 账号密码登录：账号 + 密码（EVN 3 另加图形验证码），登录后保存会话信息并按企业类型进入首页。
 * Also the screen every other screen opens when the session has expired ("usertimeout") or after logout.
 */
public class CY_PwdLoginActivity extends CustomActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, which is why they are package-visible
     * rather than private.
     */
    @BindView(R.id.welcome_to_login)
    TextView mWelcomeToLogin;
    @BindView(R.id.food_sc_login_edt_iv)
    EditText foodScLoginEdtIv;
    @BindView(R.id.img_check)
    LinearLayout imgCheck;
    @BindView(R.id.food_login_image_code)
    ImageView foodLoginImageCode;
    @BindView(R.id.login_logo_iv)
    ImageView login_logo_iv;

    /**
     * x.view().inject(this) in onCreate fills these, not ButterKnife.
     */
    @ViewInject(R.id.food_sc_login_edt_name)
    private EditText food_sc_login_edt_name;
    @ViewInject(R.id.food_sc_login_edt_pwd)
    private EditText food_sc_login_edt_pwd;
    @ViewInject(R.id.food_sc_login_btn_logout)
    private MaterialRippleLayout food_sc_login_btn_logout;
    @ViewInject(R.id.food_login_checkbox)
    private CheckBox food_login_checkbox;
    @ViewInject(R.id.login_tv_register)
    private TextView login_tv_register;
    @ViewInject(R.id.login_tv_forget_pwd)
    private TextView login_tv_forget_pwd;

    /**
     * Created once in initView and reused for every attempt; being non-cancelable it blocks the
     * screen until onFinished cancels it.
     */
    private ProgressDialog progressDialog;

    /**
     * Stays empty until a picture code loads; login sends whatever it holds whenever the code row
     * is visible.
     */
    private String uuid = "";// 图形验证码id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_pwd_login);
        // setContentView must come before both bindings, because each looks its views up in that
        // content, and initView needs every field bound.
        ButterKnife.bind(this);
        x.view().inject(this);
        initView();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        mWelcomeToLogin.setText(R.string.home_login_welcome);

        //读取保存的登录名（勾选记住时连同密码）并在输入框显示
        food_sc_login_edt_name.setText(SystemUtils.getSharedPreferences(this, "loginname"));
        // saveSession writes "ischeck" as the text of the remember box's state, so only a previous
        // login with the box ticked brings the password back.
        if (SystemUtils.getSharedPreferences(this, "ischeck").equals("true")) {
            food_login_checkbox.setChecked(true);
            food_sc_login_edt_pwd.setText(SystemUtils.getSharedPreferences(this, "loginpwd"));
        }

        // The picture code is asked only for EVN 3, as on the EVN 3 registration screen.
        if (SystemConfig.EVN == 3) {
            // Making imgCheck visible is what makes login demand and send the code, since login
            // tests this visibility rather than EVN.
            imgCheck.setVisibility(View.VISIBLE);
            getPictureCode();
        }

        food_sc_login_btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        login_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: EVN 6 opens GsRegisterActivity, while a value such as 5 falls through
                // to RegistCodeActivity.
                Class<?> target;
                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4) {
                    target = NxRegisterActivity.class;
                } else if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    target = GsRegisterActivity.class;
                } else {
                    target = RegistCodeActivity.class;
                }
                startActivity(new Intent(CY_PwdLoginActivity.this, target));
            }
        });
        login_tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Only this branch passes the typed account name, untrimmed and possibly empty;
                // PasswordRetrievalActivity starts with no extras.
                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4) {
                    intent = new Intent(CY_PwdLoginActivity.this, NxResetPwdActivity.class);
                    intent.putExtra("loginname", food_sc_login_edt_name.getText().toString());
                } else {
                    intent = new Intent(CY_PwdLoginActivity.this, PasswordRetrievalActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 点击图形验证码刷新
     */
    @OnClick(R.id.food_login_image_code)
    public void onViewClicked() {
        getPictureCode();
    }

    /**
     * Fetches a new picture code (a base64 image plus its uuid); the typed code answers the image shown last.
     */
    private void getPictureCode() {
        // Clearing the typed answer first keeps an answer meant for the old image from going out
        // with the new uuid.
        foodScLoginEdtIv.setText("");
        RequestParams params = new RequestParams(SystemConfig.URL.GET_PICTURE_CODE_NX);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject entity = new JSONObject(result);
                    String base64 = entity.optString("base64");
                    // A missing or empty base64 field counts as failure and leaves both uuid and
                    // the shown image unchanged.
                    if (base64.length() > 0) {
                        // uuid is replaced before decoding, and the image view changes only when
                        // decodeByteArray yields a bitmap.
                        uuid = entity.optString("uuid");
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            foodLoginImageCode.setImageBitmap(bitmap);
                        }
                    } else {
                        Toast.makeText(CY_PwdLoginActivity.this, "获取图形验证码失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached on malformed JSON and on bad base64, for which Base64.decode throws
                    // IllegalArgumentException.
                    Toast.makeText(CY_PwdLoginActivity.this, "获取图形验证码失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CY_PwdLoginActivity.this, "获取图形验证码失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*
     * 登陆
     */
    private void login() {
        // The name is trimmed, but the password is used exactly as typed, spaces included, both
        // for sending and for saving.
        final String name = food_sc_login_edt_name.getText().toString().trim();
        final String pwd = food_sc_login_edt_pwd.getText().toString();
        // The checks stop at the first failure, so one toast shows: account first, then password,
        // then the picture code if its row is visible.
        if (name.length() == 0) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (imgCheck.getVisibility() == View.VISIBLE && foodScLoginEdtIv.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.userloginEncoder;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("username", name);
            // Only the Encoder.encode output keyed by SystemConfig.String_key is sent; the typed
            // value stays in pwd for saveSession.
            params.addBodyParameter("password", Encoder.encode(SystemConfig.String_key, pwd));
            if (imgCheck.getVisibility() == View.VISIBLE) {
                params.addBodyParameter("code", foodScLoginEdtIv.getText().toString().trim());
                params.addBodyParameter("uuid", uuid);
            }
            LogUtil.e("url", url);
            progressDialog.setMessage("正在登录，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("json", s);
                    try {
                        LT_UserEntity entity = JSONHelper.getObject(s, LT_UserEntity.class);
                        // Acceptance needs a parsed entity, a true terminalExistFlag and a
                        // non-null listObject; otherwise the reply's error message is shown, or a
                        // fixed text when it did not parse.
                        if (entity != null && entity.isTerminalExistFlag() && entity.getListObject() != null) {
                            // The session is saved before the home screen starts, so its values
                            // are already stored when it opens.
                            saveSession(entity.getListObject(), name, pwd);
                            startActivity(homeOf(entity.getListObject()));
                            // finish drops the login screen from the back stack, so going back
                            // from home does not return here.
                            finish();
                        } else {
                            Toast.makeText(CY_PwdLoginActivity.this, entity == null ? "登录失败" : entity.getErrMessage(), Toast.LENGTH_LONG).show();
                            // A rejected attempt fetches a new picture code, which also clears the
                            // typed one, so the next attempt answers a fresh image.
                            if (imgCheck.getVisibility() == View.VISIBLE) {
                                getPictureCode();
                            }
                        }
                    } catch (Exception e) {
                        // A parse or save error is only logged; the dialog still closes in
                        // onFinished but the user sees no message.
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    LogUtil.e("HTTPERROR", throwable.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel alike, so the dialog
                    // closes in every case.
                    progressDialog.cancel();
                }
            });
        }
    }

    /**
     * Writes every session value the app reads back through SystemUtils / SharedPrefrenceUtils.
     */
    private void saveSession(LT_UserEntity.ListObjectBean user, String name, String pwd) {
        // The box governs only the password: the name is saved every time, and an unticked box
        // overwrites any saved password with an empty string.
        boolean remember = food_login_checkbox.isChecked();
        SystemUtils.setSharedPreferences(this, "loginname", name);
        SystemUtils.setSharedPreferences(this, "loginpwd", remember ? pwd : "");
        SystemUtils.setSharedPreferences(this, "ischeck", "" + remember);
        // text() turns null fields into empty strings, so each key is rewritten on every login and
        // no value from an earlier account remains.
        SystemUtils.setSharedPreferences(this, "userid", text(user.getUserid()));
        SystemUtils.setSharedPreferences(this, "userkey", text(user.getUserkey()));
        // empcode and username both receive the enterprise name, as enttype and enttypes below
        // both receive the type.
        SystemUtils.setSharedPreferences(this, "empcode", text(user.getEntname()));
        SystemUtils.setSharedPreferences(this, "username", text(user.getEntname()));
        SystemUtils.setSharedPreferences(this, "userrealname", text(user.getUserrealname()));
        SystemUtils.setSharedPreferences(this, "userregno", text(user.getRegno()));
        SystemUtils.setSharedPreferences(this, "orgcode", text(user.getOrgcode()));
        SystemUtils.setSharedPreferences(this, "orgseq", text(user.getOrgseq()));
        SystemUtils.setSharedPreferences(this, "orglevel", text(user.getOrglevel()));
        SystemUtils.setSharedPreferences(this, "orgname", text(user.getOrgname()));
        SystemUtils.setSharedPreferences(this, "orgid", text(user.getOrgid()));
        SystemUtils.setSharedPreferences(this, "enttype", text(user.getEnttype()));
        SystemUtils.setSharedPreferences(this, "enttypes", text(user.getEnttype()));
        SystemUtils.setSharedPreferences(this, "entaddr", text(user.getEntaddr()));
        SystemUtils.setSharedPreferences(this, "source", text(user.getSource()));
        SystemUtils.setSharedPreferences(this, "phone", text(user.getPhone()));
        SystemUtils.setSharedPreferences(this, "employeeid", text(user.getEmployeeid()));
        SystemUtils.setSharedPreferences(this, "isEmployee", text(user.getIsEmployee()));
        SystemUtils.setSharedPreferences(this, "fzr", text(user.getFzr()));
    }

    /**
     * The home of the user's enterprise type ("3" catering, "2" circulation, "1" production); a
     * circulation home is told whether the account runs a supervised warehouse, a third-party cold
     * store or a farm market.
     */
    private Intent homeOf(LT_UserEntity.ListObjectBean user) {
        // Example: "2" opens LT_HomeActivity2 with three boolean extras, "1" opens
        // SC_HomeActivity2, and null becomes "" and, like any other value, opens
        // KitchenHomeActivity2.
        String enttype = text(user.getEnttype());
        Intent intent;
        if (enttype.equals("1")) {
            intent = new Intent(this, SC_HomeActivity2.class);
        } else if (enttype.equals("2")) {
            intent = new Intent(this, LT_HomeActivity2.class);
            // Each flag is true only for the exact string "1"; null, "0" or anything else gives
            // false without a null check.
            intent.putExtra("isWareHouse", "1".equals(user.getIswarehouse()));
            intent.putExtra("isColdStorage", "1".equals(user.getIscoldstorage()));
            intent.putExtra("isFarmLot", "1".equals(user.getIsfarmlot()));
        } else {
            intent = new Intent(this, KitchenHomeActivity2.class);
        }
        return intent;
    }

    /**
     * Null-safe conversion used for every stored value and for the enttype comparison.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
