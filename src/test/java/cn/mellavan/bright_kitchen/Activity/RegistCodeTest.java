package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.bright_kitchen.KitchenHomeActivity2;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;

import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 注册 on the login screen: step 1 checks its fields and hands them to step 2, which registers the shop; the new account logs in to its home. */
@RunWith(RobolectricTestRunner.class)
public class RegistCodeTest extends LocationGrantedTestBase {

    @Test
    public void registerAndLogIn() throws Exception {
        RegistNewActivity step2 = stepTwo("13700000009", null);
        assertEquals("企业名称", GsRegisterTest.caption(step2, R.id.ed_regist_entname));
        ((EditText) step2.findViewById(R.id.ed_regist_entname)).setText("示例小馆");
        // the office: a city, then its district (the seed has no office below)
        pickOffice(step2, 2, "示例市东城区市场监督管理局");
        assertEquals("示例市市场监督管理局-示例市东城区市场监督管理局", text(step2, R.id.org_tv));
        submit(step2);
        waitFor(step2::isFinishing);

        Activity home = logIn("13700000009", "Ab@123456");
        assertEquals(KitchenHomeActivity2.class, home.getClass());
        assertEquals("JY13301010000001", store().first("users", "loginname", "13700000009").get("licno"));

        // 店铺维护 shows the shop address as typed, and an office picked there reopens as picked
        HomeTest.tap(home, "互动更多");
        StoreUpholdActivity shop = shop(home, "示例小馆");
        assertEquals("示例市东城区美食街8号", text(shop, R.id.store_address_tv));
        int old = Evn.set(7); // the office picker opens
        try {
            click(shop.findViewById(R.id.org_tv));
        } finally {
            Evn.set(old);
        }
        RecyclerView offices = shop.findViewById(R.id.area_filter_list);
        waitFor(() -> rows(offices) == 2);
        click(row(offices, 1));
        waitFor(() -> rows(offices) == 1);
        click(row(offices, 0));
        click(shop.findViewById(R.id.info_sc_managertype_tv)); // the category and an item, which the form asks for
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(shop.findViewById(R.id.info_sc_tv_type));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        click(shop.findViewById(R.id.pre_btn_add));
        waitFor(() -> "330201".equals(store().first("users", "loginname", "13700000009").get("regaddrxl")));
        StoreUpholdActivity again = shop(home, "示例小馆");
        assertEquals("示例省市场监督管理局-样板市市场监督管理局-样板市南区市场监督管理局", text(again, R.id.org_tv));
    }

    /** Under EVN 7 the form's fixed office 丽江市古城区 lists the office under it, the account registers and logs in, and 店铺维护 names its office. */
    @Test
    public void registerUnderEvn7() throws Exception {
        int old = Evn.set(7);
        try {
            RegistNewActivity step2 = stepTwo("13700000007", null);
            ((EditText) step2.findViewById(R.id.ed_regist_entname)).setText("古城小馆");
            ((EditText) step2.findViewById(R.id.tv_regist_licno_tv)).setText("JY15307020000001"); // sent from this form under EVN 7
            ((EditText) step2.findViewById(R.id.tv_regist_phone_tv)).setText("13700000007");
            ((EditText) step2.findViewById(R.id.ed_regist_pass)).setText("Ab@123456");
            pickOffice(step2, 1, "丽江市古城区大研市场监督管理所");
            assertEquals("丽江市古城区市场监督管理局-丽江市古城区大研市场监督管理所", text(step2, R.id.org_tv));
            submit(step2);
            waitFor(step2::isFinishing);
            Activity home = logIn("13700000007", "Ab@123456");
            assertEquals(KitchenHomeActivity2.class, home.getClass());
            HomeTest.tap(home, "互动更多"); // 店铺维护 names the office's three levels
            StoreUpholdActivity shop = shop(home, "古城小馆");
            assertEquals("云南省市场监督管理局-丽江市古城区市场监督管理局-丽江市古城区大研市场监督管理所", text(shop, R.id.org_tv));
        } finally {
            Evn.set(old);
        }
    }

    /** Taps 店铺维护 and answers the screen once it shows the shop's name. */
    private static StoreUpholdActivity shop(Activity home, String name) {
        StoreUpholdActivity shop = start(StoreUpholdActivity.class, HomeTest.tap(home, "店铺维护"));
        waitFor(() -> name.equals(text(shop, R.id.info_sc_edt_1)));
        return shop;
    }

    /** From the login's 注册, step 1 filled (phone, the SMS code sent to it or else the code given, permit number, password); answers the step 2 it opens. */
    private RegistNewActivity stepTwo(String phone, String code) throws Exception {
        CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
        click(login.findViewById(R.id.login_tv_register));
        RegistCodeActivity step1 = next(login, RegistCodeActivity.class);
        assertEquals("食品经营许可证号", GsRegisterTest.caption(step1, R.id.ed_regist_xkz)); // each field beside its caption
        ((EditText) step1.findViewById(R.id.ed_regist_phone)).setText(phone);
        if (code == null) {
            click(step1.findViewById(R.id.tv_get_code));
            waitFor(() -> smsCode(phone) != null);
        }
        ((EditText) step1.findViewById(R.id.ed_regist_verification)).setText(code == null ? smsCode(phone) : code);
        ((EditText) step1.findViewById(R.id.ed_regist_xkz)).setText("JY13301010000001");
        ((EditText) step1.findViewById(R.id.ed_regist_pass)).setText("Ab@123456");
        click(step1.findViewById(R.id.regist_btn_next));
        Intent started = shadowOf(step1).getNextStartedActivity();
        assertEquals(RegistNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("type"));
        assertEquals("JY13301010000001", started.getStringExtra("firstlicno"));
        return Robolectric.buildActivity(RegistNewActivity.class, started).setup().get();
    }

    /** A code typed without one sent: step 2's 注册 is refused and makes no account. */
    @Test
    public void unsentSmsCodeIsRefused() throws Exception {
        RegistNewActivity step2 = stepTwo("13700000006", "123456");
        ((EditText) step2.findViewById(R.id.ed_regist_entname)).setText("示例小馆");
        pickOffice(step2, 2, "示例市东城区市场监督管理局");
        submit(step2);
        waitForToast("验证码错误");
        assertNull(store().first("users", "loginname", "13700000006"));
    }

    /** The two licence photos (from the gallery), shop type, permit expiry and the map's point; then 注册, confirmed. */
    private void submit(RegistNewActivity step2) throws Exception {
        for (int box : new int[]{R.id.ll_layout_jyzz, R.id.ll_layout_xkz}) {
            click(step2.findViewById(box));
            Intent pick = shadowOf(step2).getNextStartedActivity();
            int files = SERVER.filesDir().toFile().list().length;
            shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                    new ArrayList<>(Collections.singletonList(picture("licence.jpg").getPath()))));
            waitFor(() -> SERVER.filesDir().toFile().list().length > files);
        }
        waitFor(() -> {
            click(step2.findViewById(R.id.tv_regist_shoptype));
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) step2.findViewById(R.id.licence_tv)).setText("2030-12-31");
        click(step2.findViewById(R.id.tv_btn_location));
        Intent pick = shadowOf(step2).peekNextStartedActivity();
        MyMapActivity map = next(step2, MyMapActivity.class);
        ((EditText) map.findViewById(R.id.map_address_edt)).setText("示例市东城区美食街8号");
        ((EditText) map.findViewById(R.id.map_lang_edt)).setText("120.15");
        ((EditText) map.findViewById(R.id.map_lat_edt)).setText("30.28");
        click(map.findViewById(R.id.map_confirm_btn));
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        click(step2.findViewById(R.id.btn_regist));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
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

    /** Picks the first office listed, then the first under it, which is office (each level lists count offices). */
    private static void pickOffice(RegistNewActivity step2, int count, String office) {
        click(step2.findViewById(R.id.org_tv));
        RecyclerView orgs = step2.findViewById(R.id.area_filter_list);
        waitFor(() -> rows(orgs) == count);
        click(row(orgs, 0));
        waitFor(() -> rows(orgs) == count && office.equals(((TextView) row(orgs, 0)).getText().toString()));
        click(row(orgs, 0));
        click(step2.findViewById(R.id.sure_tv));
    }
}
