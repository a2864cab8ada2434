/*
 * Builds the splash activity, advances the main looper by 1100 ms and checks that the splash
 * started the password login and is finishing.
 */
package cn.mellavan.scbiz.app.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The production splash opens the password login after a second and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_WelcomeActivityTest {

    @Test
    public void splashOpensLogin() {
        SC_WelcomeActivity splash = Robolectric.buildActivity(SC_WelcomeActivity.class).setup().get();
        // 1100 ms moves the clock past a one-second delay, so a task posted for that time has run.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CY_PwdLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
