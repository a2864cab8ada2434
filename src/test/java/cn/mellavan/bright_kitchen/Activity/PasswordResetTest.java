/*
 * Tests of the forgotten-password flow against the stub server. The retrieval screen gets a phone
 * number, the registration number read from the seeded scqy01 user, and the SMS code the stub
 * recorded for that phone. Accepting these hands over to the reset screen, and the new password is
 * then read back from the store. The second test types a code that was never sent and expects a
 * refusal toast while the screen stays open. The first test writes the seeded password back at the
 * end, because the store's users are shared with other tests.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password with an SMS code, then set the new one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends LocationGrantedTestBase {

    @Test
    public void smsCodeThenNewPassword() {
        PasswordRetrievalActivity retrieval = start(PasswordRetrievalActivity.class, new Intent());
        // The hints are read from the EditText itself, so an empty field still shows what to type.
        assertEquals("请输入手机号", ((EditText) retrieval.findViewById(R.id.password_retrieval_phone_tv)).getHint().toString());
        assertEquals("请输入验证码", ((EditText) retrieval.findViewById(R.id.password_retrieval_verify_tv)).getHint().toString());
        // GsRegisterTest.caption returns the label text laid out beside the given field.
        assertEquals("手机号", GsRegisterTest.caption(retrieval, R.id.password_retrieval_phone_tv)); // each field beside its caption
        // the tip names the fields the form asks for
        assertEquals("请输入注册手机号、信用代码并获取验证码", ((android.widget.TextView) retrieval.findViewById(R.id.pwd_tip)).getText().toString());
        ((EditText) retrieval.findViewById(R.id.password_retrieval_phone_tv)).setText("13900000003");
        ((EditText) retrieval.findViewById(R.id.password_retrieval_regno_tv)).setText(
                String.valueOf(store().first("users", "loginname", "scqy01").get("regno")));
        // Tapping the send-code link makes the stub record a code for this phone.
        click(retrieval.findViewById(R.id.tv_get_code));
        // The code arrives asynchronously, so this polls until smsCode returns one; the same
        // lookup then supplies the text typed in.
        waitFor(() -> smsCode("13900000003") != null);
        ((EditText) retrieval.findViewById(R.id.password_retrieval_verify_tv)).setText(smsCode("13900000003"));
        click(retrieval.findViewById(R.id.btn_regist));
        // The retrieval screen finishes only after the code is accepted, which is the signal to
        // look for the next screen.
        waitFor(retrieval::isFinishing);

        // next returns the activity that the retrieval screen started.
        PassResetActivity reset = next(retrieval, PassResetActivity.class);
        assertEquals("确认密码", GsRegisterTest.caption(reset, R.id.password_again_tv));
        ((EditText) reset.findViewById(R.id.password_newpassword_tv)).setText("Sc@654321a");
        ((EditText) reset.findViewById(R.id.password_again_tv)).setText("Sc@654321a");
        click(reset.findViewById(R.id.btn_regist));
        waitFor(reset::isFinishing);
        java.util.Map<String, Object> account = store().first("users", "loginname", "scqy01");
        // The store keeps the password exactly as typed, so a plain string comparison is enough.
        assertEquals("Sc@654321a", account.get("password"));
        // other tests log in with the seeded password
        store().update("users", account.get("id"), java.util.Collections.singletonMap("password", "Sc@123456"));
    }

    @Test
    public void wrongCodeIsRefused() {
        PasswordRetrievalActivity retrieval = start(PasswordRetrievalActivity.class, new Intent());
        ((EditText) retrieval.findViewById(R.id.password_retrieval_phone_tv)).setText("13900000002");
        ((EditText) retrieval.findViewById(R.id.password_retrieval_regno_tv)).setText(
                String.valueOf(store().first("users", "loginname", "ltqy01").get("regno")));
        ((EditText) retrieval.findViewById(R.id.password_retrieval_verify_tv)).setText("000000");
        // "000000" was never sent to 13900000002, so the check must fail.
        click(retrieval.findViewById(R.id.btn_regist));
        waitForToast("验证码错误");
        // The screen stays open after the refusal, so the user can retry without re-entering the
        // fields.
        assertTrue(!retrieval.isFinishing());
    }
}
