/*
 * Drives the real password login screen under Robolectric and checks where each account lands,
 * what session values are written to shared preferences, and what toast a failure shows. Most
 * tests go through the private login helper. It fills both fields, presses the button, and then
 * waits for either a started screen or a toast, so success and failure cases share it. Separate
 * tests cover a session the server treats as expired, the picture-code variant chosen with
 * Evn.set, and the registration and recovery links. Each test that changes Evn puts the previous
 * value back in a finally block, so later tests start from the usual variant.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mellavan.bright_kitchen.KitchenHomeActivity2;
import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.bright_kitchen.SC_HomeActivity2;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with account and password through the login screen opens the home of the
 * account's enterprise type and stores the session; a wrong password shows the server's message; a
 * screen whose call finds the session expired returns to this login.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest extends AppTestBase {

    /** Logs in on the real screen and returns the screen it started. */
    private static Intent login(String name, String password) {
        // setupActivity runs the full create, start and resume cycle, so the fields and button
        // exist before text is typed into them.
        Activity activity = Robolectric.setupActivity(CY_PwdLoginActivity.class);
        ((EditText) activity.findViewById(R.id.food_sc_login_edt_name)).setText(name);
        ((EditText) activity.findViewById(R.id.food_sc_login_edt_pwd)).setText(password);
        // the ripple layout hands its click listener to its child (the button face)
        ((ViewGroup) activity.findViewById(R.id.food_sc_login_btn_logout)).getChildAt(0).performClick();
        // Runs whatever the click posted to the main thread before the wait starts polling.
        ShadowLooper.idleMainLooper();
        // The wait ends on either outcome. A good login starts a screen, while a wrong password
        // only toasts, so waiting for a started screen alone would never be satisfied in the
        // failure case.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started; wrongPasswordShowsServerMessage depends on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cateringAccountOpensKitchenHome() {
        Intent next = login("cyqy01", "Cy@123456");
        assertEquals(KitchenHomeActivity2.class.getName(), next.getComponent().getClassName());
        // The enterprise type and userkey are read back from shared preferences. This shows the
        // login stored the session, not just that it opened the home.
        assertEquals("3", SystemUtils.getSharedPreferences(RuntimeEnvironment.getApplication(), "enttypes"));
        assertFalse(SystemUtils.getSharedPreferences(RuntimeEnvironment.getApplication(), "userkey").isEmpty());
    }

    @Test
    public void circulationAccountOpensLtHome() {
        Intent next = login("ltqy01", "Lt@123456");
        assertEquals(LT_HomeActivity2.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the assertion passes only when the intent explicitly
        // carries isWareHouse as false.
        assertFalse(next.getBooleanExtra("isWareHouse", true));
    }

    @Test
    public void productionAccountOpensScHome() {
        Intent next = login("scqy01", "Sc@123456");
        assertEquals(SC_HomeActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void employeeOpensItsEnterpriseHomeAsEmployee() {
        // An ID-number account logs in as an employee. It lands on LT_HomeActivity2, and the
        // isEmployee preference reads TEST.
        Intent next = login("110101199001011237", "Yg@123456");
        assertEquals(LT_HomeActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("TEST", SystemUtils.getSharedPreferences(RuntimeEnvironment.getApplication(), "isEmployee"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Intent next = login("cyqy01", "wrong");
        // Nothing was started, so the helper returned null; the server's message reaches the user
        // only as a toast.
        assertEquals(null, next);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionLeadsBackToLogin() {
        // The session is created without the login screen and then expired, so the first call
        // AnnounceActivity makes finds it invalid.
        loginAs("cyqy01");
        expireSessions();
        Activity notices = Robolectric.setupActivity(AnnounceActivity.class);
        idleUntil(() -> shadowOf(notices).peekNextStartedActivity() != null);
        assertEquals(CY_PwdLoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void variant3AsksForThePictureCode() {
        // Evn.set returns the value it replaced. The finally block restores that value, so a
        // failed assertion cannot leave variant 3 active for later tests.
        int old = Evn.set(3);
        try {
            Activity activity = Robolectric.setupActivity(CY_PwdLoginActivity.class);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.img_check).getVisibility());
            // The picture code image must arrive before captchaCode() is read and typed in.
            idleUntil(() -> ((ImageView) activity.findViewById(R.id.food_login_image_code)).getDrawable() != null);
            ((EditText) activity.findViewById(R.id.food_sc_login_edt_name)).setText("scqy01");
            ((EditText) activity.findViewById(R.id.food_sc_login_edt_pwd)).setText("Sc@123456");
            ((EditText) activity.findViewById(R.id.food_sc_login_edt_iv)).setText(captchaCode());
            ((ViewGroup) activity.findViewById(R.id.food_sc_login_btn_logout)).getChildAt(0).performClick();
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(SC_HomeActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Evn.set(old);
        }
    }

    @Test
    public void linksOpenRegistrationAndPasswordRecovery() {
        Activity activity = Robolectric.setupActivity(CY_PwdLoginActivity.class);
        activity.findViewById(R.id.login_tv_register).performClick();
        // Each link is checked right after its click. Because getNextStartedActivity consumes the
        // intent, the second check sees only the recovery screen.
        assertEquals("cn.mellavan.bright_kitchen.Activity.RegistCodeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.login_tv_forget_pwd).performClick();
        assertEquals("cn.mellavan.bright_kitchen.Activity.PasswordRetrievalActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
