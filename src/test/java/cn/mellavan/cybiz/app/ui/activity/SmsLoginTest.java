/*
 * Follows the SMS login from the splash to the catering home. The splash starts CY_LoginActivity
 * after a delay, which the test covers with four seconds of virtual time. A phone number is typed
 * and a code is requested. Once the test base records the code sent to that number and the
 * countdown label ends with S, the code is entered and the login opens KitchenHomeActivity2.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.KitchenHomeActivity2;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash leads to the SMS login; the code the server sends to the phone logs the
 * catering account in and opens its home.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends AppTestBase {

    @Test
    public void smsCodeLogsInToTheCateringHome() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Four seconds of virtual main-looper time lets the splash's delayed start fire; without
        // it no screen would be started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(CY_LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The login screen is built fresh rather than from the splash's intent.
        Activity login = Robolectric.setupActivity(CY_LoginActivity.class);
        ((EditText) login.findViewById(R.id.food_sc_login_edt_name)).setText("13900000001");
        ((ViewGroup) login.findViewById(R.id.food_sc_login_btn_code)).getChildAt(0).performClick();
        idleUntil(() -> smsCode("13900000001") != null);
        // The label ending in S marks the countdown as running, which means the code request's
        // reply has been handled on screen.
        idleUntil(() -> ((TextView) login.findViewById(R.id.food_sc_login_tv_code)).getText().toString().endsWith("S"));
        ((EditText) login.findViewById(R.id.food_sc_login_edt_pwd)).setText(smsCode("13900000001"));
        ((ViewGroup) login.findViewById(R.id.food_sc_login_btn_logout)).getChildAt(0).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(KitchenHomeActivity2.class.getName(), home.getComponent().getClassName());
    }
}
