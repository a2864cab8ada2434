/*
 * Robolectric tests of the business registration form, reached through the login screen's register
 * link. Each test sets an EVN variant and restores the returned previous one in finally. The first
 * test checks the empty and malformed credit-code toasts and the variety dictionary of a
 * production firm. The second fills in a third-party cold store: map location, regulator chain,
 * licence photo upload and three pickers. It then registers, logs in with the new account and
 * opens the change-registration screen. The third checks captions under EVN 8. The caption()
 * helper reads a field's row label and is also used by other tests.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business registration form (注册 on the login screen under EVN 6) checks the credit code
 * first and offers each enterprise type its own dictionaries (a production firm picks its varieties).
 */
@RunWith(RobolectricTestRunner.class)
public class GsRegisterTest extends FormTestBase {

    @Test
    public void creditCodeIsRequiredAndChecked() {
        // Evn.set returns the previous variant. That value is restored in finally.
        int old = Evn.set(6);
        try {
            CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
            click(login.findViewById(R.id.login_tv_register));
            GsRegisterActivity form = next(login, GsRegisterActivity.class);
            View root = form.getWindow().getDecorView();
            // each field stands in a row with its caption (required ones marked *)
            assertEquals("*企业名称", caption(form, R.id.et_enterprise_name));
            assertEquals("*登录密码", caption(form, R.id.et_login_password));
            assertEquals("点击上传照片", text(root, R.id.ll_open_photos));
            click(form.findViewById(R.id.tv_register_gs));
            // With every field still empty, the submit is refused with the credit-code toast.
            assertEquals("统一信用代码不能为空", lastToast());
            // A five-character code passes the empty check but gets the format toast.
            type(root, R.id.et_business_license, "12345");
            click(form.findViewById(R.id.tv_register_gs));
            assertEquals("统一信用代码格式不正确", lastToast());
            assertFalse(form.isFinishing());

            Spinner types = form.findViewById(R.id.spinner_enterprise_type);
            String[] names = form.getResources().getStringArray(R.array.enterprise_type);
            // The spinner is set by the type name's index in the enterprise_type array, so the
            // test follows that array's order.
            types.setSelection(Arrays.asList(names).indexOf("食品生产企业"));
            // the varieties open once their dictionary has come
            waitFor(() -> {
                // The field is tapped again on each poll until a shown dialog lists at least one
                // item.
                click(form.findViewById(R.id.tv_select_varieties));
                AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                return d != null && d.isShowing() && d.getListView().getAdapter().getCount() > 0;
            });
            AlertDialog varieties = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("粮食加工品", varieties.getListView().getAdapter().getItem(0).toString());
            // Picks the first variety. The positive button then writes it into the field, and the
            // field is compared with trim().
            varieties.getListView().performItemClick(null, 0, 0);
            click(varieties.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals("粮食加工品", text(root, R.id.tv_select_varieties).trim());
        } finally {
            Evn.set(old);
        }
    }

    /** A third-party cold store registers (its 是/否 spinner answered) and its login opens the circulation home's cold-store menu. */
    @Test
    public void coldStoreRegistersAndLogsIn() throws Exception {
        int old = Evn.set(6);
        try {
            CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
            click(login.findViewById(R.id.login_tv_register));
            GsRegisterActivity form = next(login, GsRegisterActivity.class);
            View root = form.getWindow().getDecorView();
            Spinner types = form.findViewById(R.id.spinner_enterprise_type);
            // The index comes from enterprise_type_jx, not from enterprise_type as in the first
            // test.
            types.setSelection(Arrays.asList(form.getResources().getStringArray(R.array.enterprise_type_jx)).indexOf("第三方冷库"));
            waitFor(() -> true);
            Spinner bonded = form.findViewById(R.id.spinner_whether1);
            assertEquals("是", bonded.getAdapter().getItem(0)); // 是否集中监管仓 offers 是/否
            bonded.setSelection(0);
            type(root, R.id.et_business_license, "91330000MA0000LK01");
            type(root, R.id.et_enterprise_phone, "13700000011");
            type(root, R.id.et_login_password, "Ab@123456");
            type(root, R.id.et_login_password_2, "Ab@123456");
            type(root, R.id.et_enterprise_name, "示例冷链仓储有限公司");
            type(root, R.id.et_manage_site, "示例市东城区冷链路1号");
            click(form.findViewById(R.id.tv_location));
            // peek keeps the intent that started the map, so the map's result can be handed back
            // against it. next() then builds the map screen.
            Intent locate = shadowOf(form).peekNextStartedActivity();
            MyMapActivity map = next(form, MyMapActivity.class);
            type(map.getWindow().getDecorView(), R.id.map_lang_edt, "120.15");
            type(map.getWindow().getDecorView(), R.id.map_lat_edt, "30.28");
            click(map.findViewById(R.id.map_confirm_btn));
            // The confirmed longitude and latitude reach the form only through this hand-fed
            // result.
            shadowOf(form).receiveResult(locate, Activity.RESULT_OK, shadowOf(map).getResultIntent());
            // The regulator field is tapped on each poll until a support-library AlertDialog is
            // showing.
            waitFor(() -> {
                click(form.findViewById(R.id.tv_regulator));
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            });
            for (int pick : new int[]{0, 1, 1}) { // the province, its first city and district (after 全部)
                android.widget.ListView orgs = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
                // The dialog is looked up again on each round, so each pick is made in the list
                // that is showing at that moment.
                orgs.performItemClick(null, pick, pick);
                waitFor(() -> true);
            }
            type(root, R.id.et_principal, "周强");
            type(root, R.id.et_linkman, "周强");
            type(root, R.id.et_contact_number, "13700000011");
            type(root, R.id.et_license_mark, "91330000MA0000LK01");
            type(root, R.id.tv_license_validity, "2030-12-31");
            click(form.findViewById(R.id.ll_open_photos));
            Intent pick = shadowOf(form).getNextStartedActivity();
            // The file count is taken before the result is fed, so the wait below can see the
            // licence photo's upload.
            int files = SERVER.filesDir().toFile().list().length;
            // Returns the picked photo path in the select_result list.
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                    new ArrayList<>(Collections.singletonList(picture("licence.jpg").getPath()))));
            waitFor(() -> SERVER.filesDir().toFile().list().length > files);
            type(root, R.id.label_cold_total, "500");
            type(root, R.id.label_cold_area, "300");
            // Each of the three pickers takes its first item. The positive button is pressed only
            // when the dialog still shows and has one.
            for (int choice : new int[]{R.id.tv_choose_to_category, R.id.tv_choose_to_type, R.id.tv_select_varieties}) {
                click(form.findViewById(choice));
                AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                d.getListView().performItemClick(null, 0, 0);
                if (d.isShowing() && d.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    click(d.getButton(AlertDialog.BUTTON_POSITIVE));
                }
            }
            click(form.findViewById(R.id.tv_register_gs));
            // The new user row is looked up by its login name, which is the credit code typed
            // above.
            waitFor(() -> store().first("users", "loginname", "91330000MA0000LK01") != null);
            // The cold store's row is expected to carry isworkshop as the string 1.
            assertEquals("1", store().first("users", "loginname", "91330000MA0000LK01").get("isworkshop"));
            assertEquals("104", String.valueOf(store().first("users", "loginname", "91330000MA0000LK01").get("userid"))); // after the firms

            waitFor(() -> shadowOf(form).peekNextStartedActivity() != null); // back to the login
            assertEquals(CY_PwdLoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
            // Logs in with the credit code and the password just registered. The login must land
            // on LT_HomeActivity2 with 入库查验 in its menu.
            Activity home = logIn("91330000MA0000LK01", "Ab@123456");
            assertEquals(LT_HomeActivity2.class, home.getClass());
            assertTrue(HomeTest.menuTexts(home).contains("入库查验"));
            // 变更注册 shows the registered licence again
            GsStoreEditActivity edit = start(GsStoreEditActivity.class, new Intent());
            waitFor(() -> "示例冷链仓储有限公司".equals(text(edit.getWindow().getDecorView(), R.id.et_enterprise_name)));
            assertEquals("91330000MA0000LK01", text(edit.getWindow().getDecorView(), R.id.et_license_mark));
            assertEquals("2030-12-31", text(edit.getWindow().getDecorView(), R.id.tv_license_validity));
        } finally {
            Evn.set(old);
        }
    }

    /** Under EVN 8: the registration form (its own layout) shows the same captioned rows. */
    @Test
    public void formUnderEvn8IsCaptioned() {
        int old = Evn.set(8);
        try {
            CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
            click(login.findViewById(R.id.login_tv_register));
            GsRegisterActivity form = next(login, GsRegisterActivity.class);
            assertEquals("*企业名称", caption(form, R.id.et_enterprise_name));
            assertEquals("*登录密码", caption(form, R.id.et_login_password));
        } finally {
            Evn.set(old);
        }
    }

    /** The caption in the row of a field. */
    static String caption(android.app.Activity a, int id) {
        // Takes the field's parent row and that row's first child. This works only while the label
        // comes first in each row.
        return ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }
}
