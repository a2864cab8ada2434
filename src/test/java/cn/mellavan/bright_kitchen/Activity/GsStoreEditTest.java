/*
 * Robolectric tests of the store update form. Each test logs in as a seeded firm and opens
 * GsStoreEditActivity, either directly or through the home tiles. It waits for the registered data
 * to load into the fields, then edits them and submits. A failed submit shows as a toast while the
 * screen stays open; a successful one shows when the stub server's "users" record changes. The
 * tests that switch Evn put the previous value back in a finally block. The private helpers open
 * the form, fill the licence fields and upload photos, and choose list entries before the submit
 * click.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The store update screen (变更注册) loads the registered data and checks it before saving. */
@RunWith(RobolectricTestRunner.class)
public class GsStoreEditTest extends FormTestBase {

    @Test
    public void loadsRegisteredDataAndWantsThePhone() {
        loginAs("cyqy01");
        GsStoreEditActivity edit = start(GsStoreEditActivity.class, new Intent());
        View root = edit.getWindow().getDecorView();
        // The registered data arrives after start, so the other fields are read only once the firm
        // name has appeared.
        waitFor(() -> "示例餐饮有限公司".equals(text(root, R.id.et_enterprise_name)));
        assertEquals("91330000MA0000CY01", text(root, R.id.et_business_license));
        assertEquals("13900000001", text(root, R.id.et_enterprise_phone));
        // each field stands in a row with its caption (required ones marked *)
        assertEquals("*企业名称", GsRegisterTest.caption(edit, R.id.et_enterprise_name));
        assertEquals("企业绑定手机号", GsRegisterTest.caption(edit, R.id.et_enterprise_phone));

        // Clearing the phone makes the check fail even though its caption carries no *, so the
        // phone is required on this form.
        type(root, R.id.et_enterprise_phone, "");
        click(edit.findViewById(R.id.tv_register_gs));
        assertEquals("企业绑定手机号不能为空", lastToast());
        // A failed check leaves the screen open instead of finishing it.
        assertFalse(edit.isFinishing());
    }

    /** Under EVN 1 scqy01's 变更注册 opens as 本省 with its credit code, which 提交 accepts and saves back as 本省 ("1"). */
    @Test
    public void productionFirmSavesItsChanges() throws Exception {
        // Evn.set returns the value it replaces, which the finally block restores for later tests.
        int old = Evn.set(1);
        try {
            GsStoreEditActivity edit = open(logIn("scqy01", "Sc@123456"), "管理更多", "变更注册", "示例食品生产有限公司");
            assertEquals("本省", ((android.widget.Spinner) edit.findViewById(R.id.spinner_province_discern)).getSelectedItem());
            fillLicences(edit, "91330000MA0000PC03", "SC10633010100001", R.id.ll_open_photos, R.id.ll_approved_photos, R.id.ll_detailed_statement);
            pickFirst(edit, R.id.tv_select_varieties);
            click(edit.findViewById(R.id.tv_register_gs));
            // The save runs asynchronously, so the test polls the stored user until the new permit
            // number appears.
            waitFor(() -> "SC10633010100001".equals(store().first("users", "loginname", "scqy01").get("liclicno")));
            // Province flag "1" is what the test expects saved for the 本省 choice shown on opening.
            assertEquals("1", store().first("users", "loginname", "scqy01").get("princeflag"));
        } finally {
            Evn.set(old);
        }
    }

    /** Opens the form from the home's more-tiles and waits for the firm's name. */
    private GsStoreEditActivity open(android.app.Activity home, String more, String tile, String entname) {
        HomeTest.tap(home, more);
        // HomeTest.tap returns the intent the tile would start, so the form gets the same extras
        // as when opened from home.
        GsStoreEditActivity edit = start(GsStoreEditActivity.class, HomeTest.tap(home, tile));
        waitFor(() -> entname.equals(text(edit.getWindow().getDecorView(), R.id.et_enterprise_name)));
        return edit;
    }

    /** Types the credit code, the permit number and their dates, and picks a photo for each box. */
    private void fillLicences(GsStoreEditActivity edit, String credit, String permit, int... photos) throws Exception {
        View root = edit.getWindow().getDecorView();
        type(root, R.id.et_license_mark, credit);
        type(root, R.id.tv_license_validity, "2030-12-31");
        type(root, R.id.tv_approved_mark, permit);
        type(root, R.id.tv_approved_validity, "2030-12-31");
        type(root, R.id.tv_approved_issuing_date, "2025-01-01");
        // One picked and uploaded photo for each box id given; with no ids, no photo is picked.
        for (int photo : photos) {
            pickPhoto(edit, photo);
        }
    }

    /** Opens the choice list and takes its first entry (confirming where the list asks for it). */
    private void pickFirst(GsStoreEditActivity edit, int choice) {
        click(edit.findViewById(choice));
        // The latest dialog is the one the click just opened.
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        d.getListView().performItemClick(null, 0, 0);
        // If the dialog is still showing after the item click and has a positive button, that
        // button is pressed to confirm the choice.
        if (d.isShowing() && d.getButton(android.app.AlertDialog.BUTTON_POSITIVE) != null) {
            click(d.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        }
    }

    /**
     * Answers the photo box's picker with one picture and waits until the stub server holds one
     * more file than before, which means the upload arrived.
     */
    private void pickPhoto(GsStoreEditActivity edit, int box) throws Exception {
        click(edit.findViewById(box));
        android.content.Intent pick = shadowOf(edit).getNextStartedActivity();
        // The file count is taken before the result is delivered, so the wait compares against the
        // state before the upload.
        int files = SERVER.filesDir().toFile().list().length;
        shadowOf(edit).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra(
                "select_result", new java.util.ArrayList<>(java.util.Collections.singletonList(picture("p.jpg").getPath()))));
        waitFor(() -> SERVER.filesDir().toFile().list().length > files);
    }

    /** Under EVN 6 (店铺维护) the permit type chosen and submitted is shown again and kept by the next submit. */
    @Test
    public void keepsTheChosenPermitType() throws Exception {
        int old = Evn.set(6);
        try {
            android.app.Activity home = logIn("cyqy01", "Cy@123456");
            GsStoreEditActivity edit = open(home, "互动更多", "店铺维护", "示例餐饮有限公司");
            fillLicences(edit, "91330000MA0000CY01", "JY13301010000001", R.id.ll_open_photos, R.id.ll_approved_photos);
            pickFirst(edit, R.id.tv_choose_to_run);
            pickFirst(edit, R.id.tv_select_varieties);
            ((android.widget.Spinner) edit.findViewById(R.id.spinner_approved_type_cy)).setSelection(1);
            click(edit.findViewById(R.id.tv_register_gs));
            // String.valueOf lets the check match whether the stored lictype is a number or text.
            waitFor(() -> "6".equals(String.valueOf(store().first("users", "loginname", "cyqy01").get("lictype"))));

            GsStoreEditActivity again = start(GsStoreEditActivity.class, HomeTest.tap(home, "店铺维护"));
            // Waiting for the reloaded permit number ensures the spinner was set from the loaded
            // data before it is read.
            waitFor(() -> "JY13301010000001".equals(text(again.getWindow().getDecorView(), R.id.tv_approved_mark)));
            android.widget.Spinner type = again.findViewById(R.id.spinner_approved_type_cy);
            assertEquals("餐饮服务许可证", type.getSelectedItem());
        } finally {
            Evn.set(old);
        }
    }
}
