/*
 * Files producers, suppliers and distributors through their list, add and edit screens, then
 * checks the enterinfo table and what the lists and edit screens show. Each test starts from an
 * empty enterinfo table, logged in as scqy01, so every row count and get(0) refers to records the
 * test made. Most tests take one path: the list's toolbar add button, the started intent given to
 * Robolectric to build the form, the fields filled, then save tapped through tap and the looper
 * idled until the form finishes. Some tests set Evn to 1 or 8 and restore it in finally.
 */
package cn.mellavan.scbiz.app.ui.sh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The production enterprise's producer, supplier and distributor filings.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_FilingsTest extends AppTestBase {

    /**
     * Runs before each test so no record survives from an earlier one.
     */
    @Before
    public void login() {
        store().clear("enterinfo");
        loginAs("scqy01");
    }

    /** 生产商 tile → 添加 → fill the enterprise form → saved, and the list shows it. */
    @Test
    public void addProducerShowsInList() {
        // This list is built with an explicit intent; the other lists are built without one.
        SC_SCSListActivity list = Robolectric.buildActivity(SC_SCSListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SC_SCSListActivity.class)).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        // Idling runs the click's posted work, so the next started activity is recorded.
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(SC_SCSRecordActivity.class.getName(), add.getComponent().getClassName());

        // The form is built from the very intent the list started, so whatever the list put on it
        // reaches the form.
        SC_SCSRecordActivity form = Robolectric.buildActivity(SC_SCSRecordActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_1)).setText("示例肉类加工厂");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_2)).setText("陈刚");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_3)).setText("91330000MA0000AB12");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例市工业路8号");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13912345678");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
        ShadowLooper.idleMainLooper();
        // Waits for both the stored record and the closed form before reading the record back.
        idleUntil(() -> !store().all("enterinfo").isEmpty() && form.isFinishing());
        Map<String, Object> saved = store().all("enterinfo").get(0);
        // The stored record carries enttype "1" and keeps the phone exactly as typed.
        assertEquals("1", saved.get("enttype"));
        assertEquals("13912345678", saved.get("phone"));

        // A fresh list activity loads from the store and must show the one saved row.
        SC_SCSListActivity again = Robolectric.buildActivity(SC_SCSListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView create its row views;
        // before layout, getChildAt(0) has no row to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView title = rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title);
        assertEquals("(企业)示例肉类加工厂", title.getText().toString()); // the form holds only the enterprise section
        // Clicking the row's layout starts the edit screen; its intent is taken from the list's
        // shadow.
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        SC_SCSRecordUpdateActivity edit = Robolectric.buildActivity(SC_SCSRecordUpdateActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        TextView name = edit.findViewById(R.id.food_sc_scs_record_edt_1);
        // The edit screen fills its fields only after loading, so the test waits for the name.
        idleUntil(() -> "示例肉类加工厂".contentEquals(name.getText()));
        assertTrue(name.isShown()); // not the personal form
    }

    /** 供货商 → 添加 opens on the 个人 tab → fill the person → saved as a supplier. */
    @Test
    public void addPersonSupplierIsSaved() {
        SC_GHSListActivity list = Robolectric.buildActivity(SC_GHSListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        SC_GHSRecordActivity form = Robolectric.buildActivity(SC_GHSRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_1)).setText("王小二");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_3)).setText("110101199003071233");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_4)).setText("示例村3组");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_5)).setText("13912345679");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_12)).setText("生猪");
        // The personal tab has its own save button, separate from the enterprise one.
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add_gr));
        idleUntil(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The person is stored with kind "supplier".
        assertEquals("supplier", store().all("enterinfo").get(0).get("kind"));
    }

    /** 分销商 → 添加 → 企业 with a licence type and number → the edit screen shows both. */
    @Test
    public void distributorLicenceNumberShowsOnEdit() {
        SC_FXSListActivity list = Robolectric.buildActivity(SC_FXSListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        SC_FXSRecordActivity form = Robolectric.buildActivity(SC_FXSRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Switches the form to the 企业 tab before the enterprise fields are filled.
        form.findViewById(R.id.food_sc_ghs_select_2).performClick();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_1)).setText("示例副食品批发部");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例市商贸街5号");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13912345670");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_22)).setText("预包装食品");
        // The type field opens a choice dialog; idling shows it, then item 0 is picked.
        form.findViewById(R.id.food_sc_scs_record_edt_type).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_11)).setText("330101000123456");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
        idleUntil(form::isFinishing);

        SC_FXSListActivity again = Robolectric.buildActivity(SC_FXSListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        SC_FXSRecordUpdateActivity edit = Robolectric.buildActivity(SC_FXSRecordUpdateActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        TextView number = edit.findViewById(R.id.food_sc_scs_record_edt_11);
        idleUntil(() -> "示例副食品批发部".contentEquals(((TextView) edit.findViewById(R.id.food_sc_scs_record_edt_1)).getText()));
        // The edit screen shows the typed number and the type name for item 0.
        assertEquals("330101000123456", number.getText().toString());
        assertEquals("营业执照", ((TextView) edit.findViewById(R.id.food_sc_scs_record_edt_type)).getText().toString());
        // the field's caption (starred by the code) sits beside it
        TextView caption = (TextView) ((ViewGroup) edit.findViewById(R.id.food_sc_scs_record_edt_type).getParent()).getChildAt(0);
        assertEquals("*主体资质证照类型", caption.getText().toString());
    }

    /** Under EVN 1: 添加 → 企业 → 查询 by credit code fills the firm; a firm without licence leaves 许可证编号 empty, not the phone. */
    @Test
    public void lookupLeavesLicenceNumberEmptyUnderEvn1() {
        // Evn.set returns the value it replaces; finally puts it back even when an assertion
        // fails.
        int evn = cn.mellavan.cybiz.app.ui.activity.Evn.set(1);
        try {
            // Each pair is a list screen and the add form it opens, and the same lookup runs on
            // all three.
            Class<?>[][] screens = {{SC_SCSListActivity.class, SC_SCSRecordActivity.class},
                    {SC_GHSListActivity.class, SC_GHSRecordActivity.class}, {SC_FXSListActivity.class, SC_FXSRecordActivity.class}};
            for (Class<?>[] screen : screens) {
                // asSubclass turns the plain Class into a Class of Activity, which buildActivity
                // accepts.
                android.app.Activity list = Robolectric.buildActivity(screen[0].asSubclass(android.app.Activity.class)).setup().get();
                list.findViewById(R.id.toolbar_right_btn).performClick();
                ShadowLooper.idleMainLooper();
                android.app.Activity form = Robolectric.buildActivity(screen[1].asSubclass(android.app.Activity.class),
                        shadowOf(list).getNextStartedActivity()).setup().get();
                form.findViewById(R.id.food_sc_ghs_select_2).performClick();
                ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_3)).setText("91330000MA0000LT02");
                // The lookup button fetches the firm for the typed credit code; its fields fill in
                // when the answer arrives.
                form.findViewById(R.id.tv_btn_get_code).performClick();
                TextView name = form.findViewById(R.id.food_sc_scs_record_edt_1);
                idleUntil(() -> "示例食品商贸有限公司".contentEquals(name.getText()));
                assertEquals("13900000002", ((TextView) form.findViewById(R.id.food_sc_scs_record_edt_5)).getText().toString());
                // The form's class name is the failure message, so a failing run names which of
                // the three forms put a value into edt_9.
                assertEquals(screen[1].getSimpleName(), "", ((TextView) form.findViewById(R.id.food_sc_scs_record_edt_9)).getText().toString());
            }
        } finally {
            cn.mellavan.cybiz.app.ui.activity.Evn.set(evn);
        }
    }

    /**
     * Under EVN 8: login → 商户备案 → 分销商 → 添加 → 企业 with the whole business licence and the permit left
     * empty → 保存 files the licence as the permit; a distributor filed before without a permit saves the same way.
     */
    @Test
    public void distributorWithoutPermitSavesUnderEvn8() throws Exception {
        // This distributor is filed before Evn changes, with no permit, so it stands for a record
        // filed earlier.
        SC_FXSRecordActivity older = firmForm(Robolectric.buildActivity(SC_FXSListActivity.class).setup().get(),
                "示例老字号批发部", "91330000MA0000FX01");
        tap(older.findViewById(R.id.food_sc_scs_record_btn_add)); // the permit is optional here and left empty
        idleUntil(older::isFinishing);
        // From here on Evn is 8, and finally sets it back.
        int evn = cn.mellavan.cybiz.app.ui.activity.Evn.set(8);
        try {
            Activity home = logIn("scqy01", "Sc@123456");
            HomeTest.tap(home, "商户备案");
            home.findViewById(R.id.food_cy_home_function_layout_1_3).performClick(); // 分销商
            ShadowLooper.idleMainLooper();
            // The controller is kept so the same list can later be paused and resumed.
            ActivityController<SC_FXSListActivity> list = Robolectric.buildActivity(SC_FXSListActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            SC_FXSRecordActivity form = firmForm(list.get(), "示例副食品批发部", "91330000MA0000FX02");
            // The expiry field opens a date dialog; its neutral action fills the field, which is
            // read back as the expected expiry.
            form.findViewById(R.id.food_sc_scs_record_edt_8).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.rey.material.app.Dialog.ACTION_NEUTRAL).performClick();
            String expiry = ((TextView) form.findViewById(R.id.food_sc_scs_record_edt_8)).getText().toString();
            form.findViewById(R.id.food_sc_scs_record_layout_pic_1).performClick();
            // A 40 by 30 PNG written to the cache directory serves as the licence picture the
            // picker returns.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker's answer is built by hand: one file path under "select_result", answering
            // the request the form started.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(file.getPath()))));
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // uploaded
            tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
            idleUntil(form::isFinishing);
            Map<String, Object> saved = store().first("enterinfo", "entname", "示例副食品批发部");
            // The expiry must be a yyyy-MM-dd date. The permit then holds the credit code
            // 91330000MA0000FX02 as its number (not 330101000123456), the picked expiry, type "1",
            // and the business-licence picture path.
            assertTrue(expiry.matches("\\d{4}-\\d{2}-\\d{2}"));
            assertEquals(Arrays.asList("91330000MA0000FX02", expiry, "1", saved.get("buspicpath")), Arrays.asList(
                    saved.get("liclicno"), saved.get("liclicexpiry"), saved.get("liclictype"), saved.get("licpicpath")));

            // Pausing and resuming the kept controller makes the list reload, so the new
            // distributor joins the older one for two rows.
            list.pause().resume(); // back on the list, which reloads
            RecyclerView rows = list.get().findViewById(R.id.app_common_list);
            idleUntil(() -> rows.getAdapter().getItemCount() == 2);
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            // The older distributor is found by the text in its row rather than by its position.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (HomeTest.texts(rows.getChildAt(i)).contains("(企业)示例老字号批发部")) {
                    rows.getChildAt(i).findViewById(R.id.food_sc_scs_list_layout).performClick();
                }
            }
            ShadowLooper.idleMainLooper();
            SC_FXSRecordUpdateActivity edit = Robolectric.buildActivity(SC_FXSRecordUpdateActivity.class,
                    shadowOf(list.get()).getNextStartedActivity()).setup().get();
            idleUntil(() -> "示例老字号批发部".contentEquals(((TextView) edit.findViewById(R.id.food_sc_scs_record_edt_1)).getText()));
            // Saving the older record unchanged must also succeed and give it its own credit code
            // as the permit number, with type "1".
            tap(edit.findViewById(R.id.food_sc_scs_record_btn_add));
            idleUntil(edit::isFinishing);
            Map<String, Object> updated = store().first("enterinfo", "entname", "示例老字号批发部");
            assertEquals(Arrays.asList("91330000MA0000FX01", "1"), Arrays.asList(updated.get("liclicno"), updated.get("liclictype")));
        } finally {
            cn.mellavan.cybiz.app.ui.activity.Evn.set(evn);
        }
    }

    /** A supplier filed without a merchant type is listed as an enterprise and opens for editing. */
    @Test
    public void supplierWithoutTypeIsListedAndOpens() {
        // The supplier is seeded straight into the store without a mertype value.
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("userid", 103);
        supplier.put("kind", "supplier");
        supplier.put("entname", "示例粮油商行");
        supplier.put("fzr", "李强");
        supplier.put("regno", "92330000MA0000LY02");
        supplier.put("phone", "13912345671");
        supplier.put("iscomplete", "N");
        store().save("enterinfo", supplier);
        SC_GHSListActivity list = Robolectric.buildActivity(SC_GHSListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Even with no merchant type, the row is titled with the (企业) prefix.
        assertEquals("(企业)示例粮油商行", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        SC_GHSRecordUpdateActivity edit = Robolectric.buildActivity(SC_GHSRecordUpdateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView name = edit.findViewById(R.id.food_sc_scs_record_edt_1);
        idleUntil(() -> "示例粮油商行".contentEquals(name.getText()));
        assertTrue(name.isShown());
    }

    /** A distributor filed without a business licence: 保存 asks for its type, which the edit screen lets the user pick. */
    @Test
    public void distributorEditPicksLicenceType() {
        // The distributor is seeded without buslictype, so the edit screen has no licence type to
        // start from.
        Map<String, Object> distributor = new HashMap<>();
        distributor.put("userid", 103);
        distributor.put("kind", "disinft");
        distributor.put("mertype", "2");
        distributor.put("entname", "示例副食品批发部");
        distributor.put("regno", "91330000MA0000FX03");
        distributor.put("addr", "示例市商贸街5号");
        distributor.put("phone", "13912345670");
        distributor.put("opscope", "预包装食品");
        distributor.put("iscomplete", "N");
        store().save("enterinfo", distributor);
        SC_FXSListActivity list = Robolectric.buildActivity(SC_FXSListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        SC_FXSRecordUpdateActivity edit = Robolectric.buildActivity(SC_FXSRecordUpdateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idleUntil(() -> "示例副食品批发部".contentEquals(((TextView) edit.findViewById(R.id.food_sc_scs_record_edt_1)).getText()));
        tap(edit.findViewById(R.id.food_sc_scs_record_btn_add));
        // Save is refused with this toast until a type is picked, and nothing is waited for.
        assertEquals("请选择主体资质证照类型", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.food_sc_scs_record_edt_type).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 机关事业单位法人证
        tap(edit.findViewById(R.id.food_sc_scs_record_btn_add));
        idleUntil(edit::isFinishing);
        // Item 1 of the type dialog is stored as buslictype "11".
        assertEquals("11", store().first("enterinfo", "entname", "示例副食品批发部").get("buslictype"));
    }

    /** Under EVN 8: 添加 → 企业, type 国内代理生产商(进口), over to 个人 and back → saved with that type. */
    @Test
    public void producerKeepsPickedTypeAcrossTabsUnderEvn8() {
        int evn = cn.mellavan.cybiz.app.ui.activity.Evn.set(8);
        try {
            // The form is built directly, not from a list's intent.
            SC_SCSRecordActivity form = Robolectric.buildActivity(SC_SCSRecordActivity.class).setup().get();
            form.findViewById(R.id.food_sc_ghs_select_2).performClick();
            form.findViewById(R.id.ghs_type).performClick();
            ShadowLooper.idleMainLooper();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            // Switching to the other tab and back must not reset the picked type.
            form.findViewById(R.id.food_sc_ghs_select_1).performClick();
            form.findViewById(R.id.food_sc_ghs_select_2).performClick();
            ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_1)).setText("示例进口食品代理公司");
            ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_3)).setText("91330000MA0000DL05");
            ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例市港口路6号");
            ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13912345672");
            tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
            idleUntil(form::isFinishing);
            // Item 1 of the type dialog is stored as mertype "4".
            assertEquals("4", store().all("enterinfo").get(0).get("mertype"));
        } finally {
            cn.mellavan.cybiz.app.ui.activity.Evn.set(evn);
        }
    }

    /** The list's 添加 → 企业 with name, credit code, address, phone, scope and licence type 营业执照 and number. */
    private static SC_FXSRecordActivity firmForm(Activity list, String name, String regno) {
        // Returns a filled but unsaved form, so the caller can add fields, such as the expiry and
        // picture, before tapping save.
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        SC_FXSRecordActivity form = Robolectric.buildActivity(SC_FXSRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.food_sc_ghs_select_2).performClick();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_1)).setText(name);
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_3)).setText(regno);
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例市商贸街5号");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13912345670");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_22)).setText("预包装食品");
        form.findViewById(R.id.food_sc_scs_record_edt_type).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 营业执照
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_11)).setText("330101000123456");
        return form;
    }

    /** The enterprise form needs a valid mobile number before it posts anything. */
    @Test
    public void badPhoneIsRefused() {
        // Only the phone is filled, and it is too short to be a mobile number.
        SC_SCSRecordActivity form = Robolectric.buildActivity(SC_SCSRecordActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("123");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
        ShadowLooper.idleMainLooper();
        assertEquals("请输入正确格式手机号", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the table, so the phone check stops the save.
        assertTrue(store().all("enterinfo").isEmpty());
    }

    /** A MaterialRippleLayout hands its click listener to its child. */
    static void tap(View button) {
        (button instanceof ViewGroup ? ((ViewGroup) button).getChildAt(0) : button).performClick();
        // Idling after the click runs the listener's posted work, so callers see its toast or
        // started activity.
        ShadowLooper.idleMainLooper();
    }
}
