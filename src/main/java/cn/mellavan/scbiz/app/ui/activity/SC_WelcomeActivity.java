/*
 * Welcome screen that, on creation, writes device and app details into shared preferences, creates
 * a set of storage directories, then waits about one second before opening the password login
 * screen and closing itself. The countdown timer is the state its methods share: initView starts
 * it, its onFinish drives the navigation, and it is cancelled either when it fires or when the
 * activity is destroyed.
 */
package cn.mellavan.scbiz.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;

import java.io.File;

public class SC_WelcomeActivity extends CustomActivity {
    /**
     * Total time and tick interval are both 1000 ms, so onTick has no work and onFinish runs once
     * after about one second.
     */
    private CountDownTimer welcomeTime = new CountDownTimer(1000,1000) {
        @Override public void onTick(long millisUntilFinished) {
        }

        @Override public void onFinish() {
            welcomeTime.cancel();
            intentActivity();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_welcome);
        saveUserInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending onFinish from starting the login screen after this
        // activity is gone.
        welcomeTime.cancel();
        super.onDestroy();
    }

    private void initView() {
        createFiles();
        welcomeTime.start();

    }


    private void intentActivity() {
        // A missing, empty or "true" flag counts as a first launch and is overwritten with
        // "false"; any other value skips that write, and both branches open the same login
        // activity.
        String temp = SystemUtils.getSharedPreferences(this, "isFirst");
        Intent i;
        // First launch: clear the first-run flag before moving on
        if (temp == null || temp.equals("") || temp.equals("true")) {
            SystemUtils.setSharedPreferences(this, "isFirst", "false");
            i = new Intent(this, CY_PwdLoginActivity.class);
        }
        else {
            i = new Intent(this, CY_PwdLoginActivity.class);
        }

        startActivity(i);
        // Finishing removes the welcome screen from the back stack, so pressing back on the login
        // screen does not return here.
        finish();
    }

    /**
     * 文件创建
     */
    private void createFiles() {
        String[] filePath = new String[]{SystemConfig.AndroidConfig.FILERESOURCES, "/mnt/sdcard/mellavan/config/",
                "/mnt/sdcard/mellavan/\u56fe\u7247\u4e0b\u8f7d/", "/mnt/sdcard/mellavan/headimg/",
                "/mnt/sdcard/mellavan/DB/", "/mnt/sdcard/mellavan/plugin/",
                "/mnt/sdcard/mellavan/\u89c6\u9891\u62cd\u6444/"};
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a folder
        // that already exists or cannot be made is passed over without error.
        for (int i = 0; i < filePath.length; i++) {
            File file = new File(filePath[i]);
            file.mkdirs();
        }

    }

    /**
     * 保存配置获取的DeviceID和MAC地址到本地
     */
    private void saveUserInfo() {
        // Every value is stored as a string; numbers are turned into text by appending an empty
        // string, e.g. a screen width of 1080 is saved as "1080".
        SystemUtils.setSharedPreferences(this, "channelid", SystemUtils.getMobileInfo(SystemConfig.MobileInfo.DeviceId, this));
        SystemUtils.setSharedPreferences(this, "macaddress", SystemUtils.getMobileInfo(SystemConfig.MobileInfo.MAC, this));
        SystemUtils.setSharedPreferences(this, "appname", "mellavan");
        SystemUtils.setSharedPreferences(this, "devicetype", "Android");
        SystemUtils.setSharedPreferences(this, "appversion", getVersionName(this));
        SystemUtils.setSharedPreferences(this, "devicewidth", getWidth() + "");
        SystemUtils.setSharedPreferences(this, "deviceheight", getHeight() + "");
        SystemUtils.setSharedPreferences(this, "deviceheight", getHeight() + "");
        SystemUtils.setSharedPreferences(this, "density", getDensity() + "");
        SystemUtils.setSharedPreferences(this, "devicename", SystemUtils.getMobileInfo(SystemConfig.MobileInfo.BuildName, this));
        SystemUtils.setSharedPreferences(this, "deviceversion", SystemUtils.getMoblieSDK());
        SystemUtils.setSharedPreferences(this, "network", "");
        SystemUtils.setSharedPreferences(this, "tags", "android");
    }
}
