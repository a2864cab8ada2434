/*
 * Splash screen that shows the food_lt_welcome layout, saves device and app details to shared
 * preferences, makes sure the app's storage folders exist, and after about one second opens
 * CY_PwdLoginActivity and finishes. onCreate saves the details first, then creates the folders and
 * starts the timer, so all of it is done before the hand-off. onDestroy cancels the timer so a
 * splash closed early does not still launch the login screen.
 */
package cn.mellavan.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;

import java.io.File;

public class WelcomeActivity extends CustomActivity {
    /**
     * Total and interval are both 1000 ms, so onTick does no work and onFinish fires once after
     * about a second.
     */
    private CountDownTimer welcomeTime = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            welcomeTime.cancel();
            intentActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_welcome);
        saveUserInfo();
        initView();
    }

    private void initView() {
        createFiles();
        welcomeTime.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so a pending onFinish cannot start the login screen once this
        // activity is gone.
        welcomeTime.cancel();
        super.onDestroy();
    }

    private void intentActivity() {
        String isFirst = SystemUtils.getSharedPreferences(WelcomeActivity.this,
                "isFirst");

        Intent i;

        // A missing, empty or "true" flag counts as a first launch and is then stored as "false".
        // Both branches open the same activity, so the flag only changes what is saved.
        if (isFirst == null || isFirst.equals("") || isFirst.equals("true")) {
            SystemUtils.setSharedPreferences(WelcomeActivity.this,
                    "isFirst", "false");
            i = new Intent(WelcomeActivity.this, CY_PwdLoginActivity.class);
        } else {
            i = new Intent(WelcomeActivity.this, CY_PwdLoginActivity.class);
        }

        startActivity(i);
        finish();
    }

    /**
     * 生成必要文件夹
     */
    private void createFiles() {
        // mkdirs also creates missing parent folders; its result is ignored, so a folder that
        // exists already or cannot be made is passed over silently.
        String[] s = {SystemConfig.AndroidConfig.FILERESOURCES,
                "/mnt/sdcard/mellavan/config/",
                "/mnt/sdcard/mellavan/图片下载/",
                "/mnt/sdcard/mellavan/headimg/",
                "/mnt/sdcard/mellavan/DB/",
                "/mnt/sdcard/mellavan/plugin/",
                "/mnt/sdcard/mellavan/视频拍摄/"};
        for (int i = 0; i < s.length; i++) {
            File file = new File(s[i]);
            file.mkdirs();
        }
    }

    /**
     * 开始保存设备信息
     */
    private void saveUserInfo() {
        // Every value is stored as a string; numbers are turned to text with +"", so a width of
        // 1080 is saved as "1080".
        SystemUtils.setSharedPreferences(this, "channelid",
                SystemUtils.getMobileInfo(SystemConfig.MobileInfo.DeviceId, this));// 设备号
        SystemUtils.setSharedPreferences(this, "macaddress",
                SystemUtils.getMobileInfo(SystemConfig.MobileInfo.MAC, this));// mac地址
        SystemUtils.setSharedPreferences(this, "appname",
                "mellavan");// APP
        // 名称
        SystemUtils.setSharedPreferences(this, "devicetype", "Android");// 设备类型
        // Here appversion holds getVersionCode's result as text, while LT_WelcomeActivity stores
        // getVersionName.
        SystemUtils.setSharedPreferences(this, "appversion", getVersionCode(this)
                + "");// 客户端版本号

        SystemUtils.setSharedPreferences(this, "devicewidth", getWidth() + "");// 设备屏幕宽
        SystemUtils.setSharedPreferences(this, "deviceheight", getHeight() + "");// 设备屏幕高
        SystemUtils.setSharedPreferences(this, "deviceheight", getHeight() + ""); // 设备屏幕高
        SystemUtils.setSharedPreferences(this, "density", getDensity() + "");// 设备密度
        SystemUtils.setSharedPreferences(this, "devicename",
                SystemUtils.getMobileInfo(SystemConfig.MobileInfo.BuildName, this));// 设备名称
        SystemUtils.setSharedPreferences(this, "deviceversion",
                SystemUtils.getMoblieSDK());// 设备版本号
        SystemUtils.setSharedPreferences(this, "network", "");// 运营商 目前不用
        SystemUtils.setSharedPreferences(this, "tags",
                "android");// 区分android和IPHONE
    }
}
