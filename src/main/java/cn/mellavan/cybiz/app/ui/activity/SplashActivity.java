/*
 * Shows a full-screen splash image for about three seconds, then opens CY_LoginActivity and
 * finishes itself. The countdown is cancelled both before navigating and in onDestroy, so leaving
 * the splash early keeps it from opening the login screen afterwards.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import cn.mellavan.scbiz.app.ui.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SplashActivity extends Activity {

    @ViewInject(R.id.activity_splash_img)
    ImageView activitySplashImg;

    private Context mContext;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        x.view().inject(this);
        mContext = SplashActivity.this;
        activitySplashImg.setImageResource(R.drawable.splash_bg);
        /**
         * 倒计时
         */
        countDownTimer = new CountDownTimer(3 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to whole seconds, rounded up; for example,
                // 2400 ms gives 2 + 1 = 3.
                int s = (int) (millisUntilFinished / 1000) + 1;
            }

            @Override
            public void onFinish() {

                toMainActivity();
            }
        };
        // Runs 3000 ms in 1000 ms ticks, and onFinish then moves on to login.
        countDownTimer.start();
    }

    /**
     * 进入登录界面
     */
    private void toMainActivity() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        Intent intent = new Intent(mContext, CY_LoginActivity.class);
        startActivity(intent);
        finish();//防止返回该页面
    }

    @Override
    protected void onDestroy() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
