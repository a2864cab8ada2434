/*
 * Walks from the launcher through login to the settings page and back out. The home's title-bar
 * item starts the settings screen, which is built from that same intent so it gets whatever extras
 * the home sent. The test then reads the account and version labels, follows one shortcut, and
 * confirms logout in its dialog.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page (from the home's title bar, the app started at its launcher) shows the account and
 * the app's version, its shortcuts open their screens, and logging out
 * clears the session and returns to the password login.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTestBase {

    @Test
    public void showsAccountAndLogsOut() throws Exception {
        // Both storage permissions are granted before any screen starts, so permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupActivity(CY_WelcomeActivity.class); // the app starts at its launcher
        Activity home = logIn("cyqy01", "Cy@123456");
        home.findViewById(R.id.food_sc_common_title_bar_layout_right).performClick();
        // Building CY_SettingActivity from the intent the home started carries that intent's
        // extras into the settings screen.
        Activity settings = Robolectric.buildActivity(CY_SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("示例餐饮有限公司", ((TextView) settings.findViewById(R.id.food_setting_tv_username)).getText().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.food_setting_tv_version)).getText().toString());

        settings.findViewById(R.id.ll_user_preferential).performClick();
        assertEquals("cn.mellavan.cybiz.app.ui.rcgl.PrefersListsActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.food_setting_layout_function_7).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the logout. Idling the main looper lets the work it posted
        // finish before the started screen and preferences are checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CY_PwdLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout leaves userkey as an empty string rather than a missing value.
        assertEquals("", SystemUtils.getSharedPreferences(RuntimeEnvironment.getApplication(), "userkey"));
    }
}
