package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK2-07: 注册 on the login screen opens registration step 1, which checks its fields and hands them to step 2. */
@RunWith(RobolectricTestRunner.class)
public class RegistCodeTest extends Bk2TestBase {

    @Test
    public void stepOneOpensStepTwo() {
        CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
        click(login.findViewById(R.id.login_tv_register));
        RegistCodeActivity step1 = next(login, RegistCodeActivity.class);
        ((EditText) step1.findViewById(R.id.ed_regist_phone)).setText("13700000009");
        click(step1.findViewById(R.id.tv_get_code));
        waitFor(() -> smsCode("13700000009") != null);
        ((EditText) step1.findViewById(R.id.ed_regist_verification)).setText(smsCode("13700000009"));
        ((EditText) step1.findViewById(R.id.ed_regist_xkz)).setText("JY13301010000001");
        ((EditText) step1.findViewById(R.id.ed_regist_pass)).setText("Ab@123456");
        click(step1.findViewById(R.id.regist_btn_next));
        Intent started = org.robolectric.Shadows.shadowOf(step1).getNextStartedActivity();
        assertEquals(RegistNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("type"));
        assertEquals("JY13301010000001", started.getStringExtra("firstlicno"));
    }

    @Test
    public void weakPasswordIsRefused() {
        RegistCodeActivity step1 = start(RegistCodeActivity.class, new Intent());
        ((EditText) step1.findViewById(R.id.ed_regist_phone)).setText("13700000008");
        ((EditText) step1.findViewById(R.id.ed_regist_verification)).setText("123456");
        ((EditText) step1.findViewById(R.id.ed_regist_xkz)).setText("JY13301010000002");
        ((EditText) step1.findViewById(R.id.ed_regist_pass)).setText("123");
        click(step1.findViewById(R.id.regist_btn_next));
        waitForToast(app().getString(R.string.password_verify_tip2));
    }
}
