/*
 * Splash screen that does the same work as WelcomeActivity: it shows food_lt_welcome, saves device
 * details to shared preferences, creates the storage folders and, after a one-second timer, opens
 * CY_PwdLoginActivity and finishes. The order is the same too: details first, then folders, then
 * the timer. One difference is that appversion is filled from getVersionName rather than
 * getVersionCode.
 */
package cn.mellavan.ltbiz.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;

import java.io.File;

public class LT_WelcomeActivity extends CustomActivity {
    /**
     * With a 1000 ms total and a 1000 ms interval, onFinish runs once after about a second and
     * onTick is empty.
     */
    private CountDownTimer welcomeTime = new CountDownTimer(1000,1000) {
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

    @Override
    protected void onDestroy() {
        // Stops the timer so the login screen is not opened after this splash has been destroyed.
        welcomeTime.cancel();
        super.onDestroy();
    }

    private void initView(){
        createFiles();
        welcomeTime.start();
    }

    private void intentActivity(){
        String isFirst = SystemUtils.getSharedPreferences(LT_WelcomeActivity.this,"isFirst");

        Intent i;

        // Null, empty or "true" all mean first launch, and the flag is then set to "false". Either
        // branch starts CY_PwdLoginActivity.
        if(isFirst == null || isFirst.equals("") || isFirst.equals("true")){
            SystemUtils.setSharedPreferences(LT_WelcomeActivity.this,"isFirst","false");
            i = new Intent(LT_WelcomeActivity.this,CY_PwdLoginActivity.class);
        }else{
            i = new Intent(LT_WelcomeActivity.this,CY_PwdLoginActivity.class);
        }

        startActivity(i);
        finish();
    }

    private void createFiles() {
        // Each path is created with mkdirs, parents included; failures and folders that already
        // exist are ignored.
        String[] s ={SystemConfig.AndroidConfig.FILERESOURCES,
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

    private void saveUserInfo(){
        // All values go in as strings; screen sizes and density are turned to text with +"".
        SystemUtils.setSharedPreferences(this,"channelid",SystemUtils.getMobileInfo(SystemConfig.MobileInfo.DeviceId,this));//设备号
        SystemUtils.setSharedPreferences(this,"macaddress",SystemUtils.getMobileInfo(SystemConfig.MobileInfo.MAC,this));//mac地址
        SystemUtils.setSharedPreferences(this,"appname", "mellavan");//APP名称
        SystemUtils.setSharedPreferences(this,"devicetype","Android");//设备类型
        // This stores the version name directly, so the key holds a different kind of value than
        // WelcomeActivity writes there.
        SystemUtils.setSharedPreferences(this,"appversion",getVersionName(this));//客户端版本号

        SystemUtils.setSharedPreferences(this,"devicewidth",getWidth()+"");//设备屏幕宽
        SystemUtils.setSharedPreferences(this,"deviceheight",getHeight()+"");//设备屏幕高
        SystemUtils.setSharedPreferences(this,"deviceheight",getHeight()+"");//设备屏幕高
        SystemUtils.setSharedPreferences(this,"density",getDensity()+"");//设备密度
        SystemUtils.setSharedPreferences(this,"devicename",SystemUtils.getMobileInfo(SystemConfig.MobileInfo.BuildName,this));//设备名称
        SystemUtils.setSharedPreferences(this,"deviceversion",SystemUtils.getMoblieSDK());//设备版本号
        SystemUtils.setSharedPreferences(this,"network","");//运营商 目前不用
        SystemUtils.setSharedPreferences(this, "tags", "android");//区分android和IPHONE
    }
}
