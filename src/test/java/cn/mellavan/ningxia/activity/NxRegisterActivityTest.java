/*
 * Tests registration and the editing of an enterprise's details under EVN 3. ningxia switches Evn
 * to 3 before each test and keeps the old value, and restore puts it back after each test.
 * registerOpensCirculationHome goes from the login screen through the form: the map result is
 * faked, entries are picked from the list dialogs, and the captcha code is read from the stub. It
 * then checks the stored user and logs that user in. editEnterpriseDetails loads an existing
 * account into the form, saves a new address, and then writes the old address back into the store.
 */
package cn.mellavan.ningxia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Under EVN 3: a new circulation account registers and logs in to its home; the details load into the form; a changed address is saved. */
@RunWith(RobolectricTestRunner.class)
public class NxRegisterActivityTest extends CommonTestBase {

    /**
     * Holds the value Evn.set returned, which restore puts back.
     */
    private int evn;

    @Before
    public void ningxia() {
        evn = Evn.set(3);
    }

    @After
    public void restore() {
        Evn.set(evn);
    }

    /** Taps the field until its list dialog (filled from the server) opens, and picks the item. */
    private static void pick(View field, int item) {
        // Keeping the dialog shown before the first tap lets the wait tell a newly opened dialog
        // from an old one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> {
            click(field);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The field is tapped again until the dialog is new and its list has more than item
            // entries, so clickOnItem stays in range; for example, item 2 needs at least 3
            // entries.
            return d != before && d != null && d.getListView() != null && d.getListView().getCount() > item;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Running the main looper lets the pick's callback fill the field before the next field is
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 注册 on the login screen → fill the form → 注册; the account logs in to the circulation home. */
    @Test
    public void registerOpensCirculationHome() {
        CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
        click(login.findViewById(R.id.login_tv_register));
        NxRegisterActivity form = next(login, NxRegisterActivity.class);
        assertEquals("*经度", ((android.widget.TextView) form.findViewById(R.id.tv_lng)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_regist_entname)).setText("新建商贸有限公司");
        ((EditText) form.findViewById(R.id.ed_regist_regcode)).setText("91330100MA2B3C4D9J");
        ((EditText) form.findViewById(R.id.ed_regist_lxr)).setText("孙八");
        ((EditText) form.findViewById(R.id.tv_regist_phone_tv)).setText("13955556666");
        // The permission is granted before the location click, so the click starts the map screen
        // whose intent is read next.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        click(form.findViewById(R.id.tv_loca));
        Intent map = shadowOf(form).getNextStartedActivity();
        // Delivers a RESULT_OK from the map screen, with the address and coordinates filled in.
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra("address", "示例市东城区新路9号").putExtra("newlang", "116.41").putExtra("newlat", "39.91"));
        pick(form.findViewById(R.id.ed_regist_jyyt), 2);
        pick(form.findViewById(R.id.org_tv), 0);
        pick(form.findViewById(R.id.org_tv_2), 0);
        ((EditText) form.findViewById(R.id.ed_regist_pass)).setText("Xs@123456");
        ((EditText) form.findViewById(R.id.ed_regist_pass_again)).setText("Xs@123456");
        // The captcha code is available only after the form has requested it from the stub, so the
        // test waits before typing it.
        waitFor(() -> captchaCode() != null);
        ((EditText) form.findViewById(R.id.food_sc_login_edt_iv)).setText(captchaCode());
        // The register control is a group; its first child takes the click.
        click(((ViewGroup) form.findViewById(R.id.btn_regist)).getChildAt(0));
        waitFor(form::isFinishing);
        assertEquals("新建商贸有限公司", Store.text(store().first("users", "loginname", "13955556666").get("entname")));

        // A new login screen requests a new captcha, so the test waits for the image before
        // reading the code that goes with it.
        CY_PwdLoginActivity again = start(CY_PwdLoginActivity.class, new Intent());
        waitFor(() -> ((ImageView) again.findViewById(R.id.food_login_image_code)).getDrawable() != null);
        ((EditText) again.findViewById(R.id.food_sc_login_edt_name)).setText("13955556666");
        ((EditText) again.findViewById(R.id.food_sc_login_edt_pwd)).setText("Xs@123456");
        ((EditText) again.findViewById(R.id.food_sc_login_edt_iv)).setText(captchaCode());
        click(((ViewGroup) again.findViewById(R.id.food_sc_login_btn_logout)).getChildAt(0));
        // peek leaves the intent in place so the wait can keep polling; get then consumes it for
        // the check.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LT_HomeActivity2.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editEnterpriseDetails() {
        loginAs("ltqy01");
        // The old address is kept so it can be written back into the store after the checks.
        String oldAddr = Store.text(store().first("users", "loginname", "ltqy01").get("addr"));
        // With isAdd false the form loads the logged-in account's details, and the name field
        // fills only once they arrive.
        NxRegisterActivity form = start(NxRegisterActivity.class, new Intent().putExtra("isAdd", false));
        final EditText name = form.findViewById(R.id.ed_regist_entname);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("示例食品商贸有限公司", name.getText().toString());
        ((EditText) form.findViewById(R.id.ed_regist_addr)).setText("示例市东城区商贸路8号");
        click(((ViewGroup) form.findViewById(R.id.btn_regist)).getChildAt(0));
        // The form finishes after the save has come back, so the store reads below see the new
        // address.
        waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("示例市东城区商贸路8号", Store.text(store().first("users", "loginname", "ltqy01").get("addr")));
        assertEquals("330000", Store.text(store().first("users", "loginname", "ltqy01").get("regaddrdl"))); // the org kept as its code
        store().first("users", "loginname", "ltqy01").put("addr", oldAddr);
    }
}
