/*
 * Drives the password-change screen as a user would and checks the toast and the ltqy01 entry in
 * the store. fill opens the screen with the login name in the intent, types the four fields and
 * presses submit. Each test then waits for the outcome it expects.
 */
package cn.mellavan.ningxia.activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;

/** Change the enterprise's password (user name = its credit code). */
@RunWith(RobolectricTestRunner.class)
public class NxResetPwdActivityTest extends CommonTestBase {

    /**
     * Returns right after the submit click without waiting, so each caller waits for its own
     * outcome.
     */
    private static NxResetPwdActivity fill(String regno, String old, String pass, String again) {
        NxResetPwdActivity screen = start(NxResetPwdActivity.class, new Intent().putExtra("loginname", regno));
        ((EditText) screen.findViewById(R.id.ed_regist_lxr)).setText(regno);
        ((EditText) screen.findViewById(R.id.ed_old_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.ed_regist_pass)).setText(pass);
        ((EditText) screen.findViewById(R.id.ed_regist_pass_again)).setText(again);
        click(screen.findViewById(R.id.button_submit));
        return screen;
    }

    @Test
    public void resetChangesThePassword() {
        // The current password is read from the store and reused as the old one, so the test does
        // not rely on a fixed seeded value.
        String old = Store.text(store().first("users", "loginname", "ltqy01").get("password"));
        // The account is addressed by its credit code, yet the change is checked on the ltqy01
        // entry.
        NxResetPwdActivity screen = fill("91330000MA0000LT02", old, "Lt@654321", "Lt@654321");
        waitFor(screen::isFinishing);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("Lt@654321", Store.text(store().first("users", "loginname", "ltqy01").get("password")));
        // Puts the old password back so later tests still find the original one.
        store().first("users", "loginname", "ltqy01").put("password", old);
    }

    @Test
    public void rulesBeforeSending() {
        // Both refusals are asserted straight after the click with no wait. The first name is not
        // in credit-code form, and in the second call the two new passwords differ.
        fill("ltqy01", "x", "Lt@654321", "Lt@654321");
        assertEquals("统一信用代码格式错误", ShadowToast.getTextOfLatestToast());
        fill("91330000MA0000LT02", "x", "Lt@654321", "Lt@000000");
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordIsRefusedByServer() {
        fill("91330000MA0000LT02", "wrong", "Lt@654321", "Lt@654321");
        // Only the server can know the old password is wrong, so the test polls until this toast
        // arrives.
        waitFor(() -> "用户名或原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
