/*
 * Covers the filing screens for producers, suppliers, tableware disinfection and waste collection.
 * Each add test goes from a list screen's toolbar button to its form and fills fields by id.
 * Licence or ID photos are supplied by answering the image picker with a real PNG written by
 * `pickPicture`. The test waits for the upload dialog to close, submits, and waits for the form to
 * finish. Filings are stored in enterinfo with encoded names, so lookups decode entname, and
 * `assertFiled` checks kind and suptype. Lists are restarted to show the saved rows, and
 * `supplierLookupUnderEvn1` switches Evn, restoring it in finally.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Producers, suppliers, tableware disinfection, waste collection (one shared list, lookup and licence handling). */
@RunWith(RobolectricTestRunner.class)
public class FilingsTest extends CyTestBase {

    /** Answers the image picker the screen opened with one real picture file. */
    private static void pickPicture(Activity screen) throws Exception {
        // Takes the intent the screen started for a result and checks that it targets the
        // multi-image picker, so the answer goes to the request that expects it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector7Activity.class.getName(), picker.getComponent().getClassName());
        // The screen is handed a file path, so a real, decodable PNG is written to the cache
        // directory; any small image serves.
        File file = new File(app().getCacheDir(), "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream, so the file is complete before its path is handed
        // back.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // select_result carries the chosen paths, and RESULT_OK makes the screen treat them as a
        // selection.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Tile 生产商备案 → 添加: the form with the business licence picture is filed, listed, found by a part of its name and opens for editing. */
    @Test
    public void fileProducer() throws Exception {
        loginAs("cyqy01");
        CY_SCSListActivity list = start(CY_SCSListActivity.class, new Intent());
        assertEquals("生产商备案", text(list, R.id.ccwb_common_title_bar_tv_title));
        click(list, R.id.toolbar_right_btn);
        CY_SCSRecordActivity add = next(list, CY_SCSRecordActivity.class);
        assertEquals("*企业名称", text(add, R.id.scs_qymc_tv));  // each field under its caption; EVN 6/8 rows hidden
        // This checkbox belongs to the hidden EVN 6/8 rows and must not show.
        assertFalse(add.findViewById(R.id.food_login_checkbox).isShown());
        type(add, R.id.food_sc_scs_record_edt_1, "示例豆制品厂");
        type(add, R.id.food_sc_scs_record_edt_2, "赵六");
        type(add, R.id.food_sc_scs_record_edt_3, "91330000MA0000DY01");
        type(add, R.id.food_sc_scs_record_edt_4, "示例市北城区工业路8号");
        type(add, R.id.food_sc_scs_record_edt_5, "13900000011");
        ((TextView) add.findViewById(R.id.food_sc_scs_record_edt_8)).setText("2030-12-31");
        // Tapping the business licence area starts the image picker that `pickPicture` answers.
        click(add, R.id.food_sc_scs_record_layout_jyzz);
        pickPicture(add);
        // The upload's progress dialog closes when its answer is handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.food_sc_scs_record_btn_add);
        waitFor(add::isFinishing);

        // entname is stored encoded, so each enterinfo record's name is decoded to match the plain
        // name.
        List<Map<String, Object>> saved = store().where("enterinfo", r -> "示例豆制品厂".equals(FieldCipher.plain(String.valueOf(r.get("entname")))));
        assertEquals(1, saved.size());
        assertEquals("manuf", saved.get(0).get("kind"));
        // With the licence picture and expiry given, the filing is stored as complete, "Y".
        assertEquals("Y", saved.get(0).get("iscomplete"));

        CY_SCSListActivity again = start(CY_SCSListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        rowWith(rows, R.id.food_sc_scs_list_tv_title, "示例豆制品厂");
        // A name that matches nothing must empty the list, which shows that the search really
        // filters before the partial-name search below.
        search(again, "无此厂");
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // Searching for part of the name brings the row back; its layout is clicked to open the
        // editor.
        click(searchFinds(again, rows, R.id.food_sc_scs_list_tv_title, "示例豆制品厂", "豆制品").findViewById(R.id.food_sc_scs_list_layout));
        CY_SCSRecordUpdateActivity edit = next(again, CY_SCSRecordUpdateActivity.class);
        waitFor(() -> "示例豆制品厂".equals(text(edit, R.id.food_sc_scs_record_edt_1)));
    }

    /** 生产商备案 → a filed producer → 保存 unchanged: no server address is stored as its production detail picture. */
    @Test
    public void savingAProducerKeepsItsDetailPicture() {
        loginAs("cyqy01");
        // Stores a complete producer directly, with a relative licence picture path and no
        // enterdetail.
        Map<String, Object> producer = new HashMap<>();
        producer.put("userid", 101);
        producer.put("kind", "manuf");
        producer.put("entname", FieldCipher.encode("示例酱菜厂"));
        producer.put("fzr", FieldCipher.encode("吴十"));
        producer.put("phone", FieldCipher.encode("13900000016"));
        producer.put("regno", FieldCipher.encode("91330000MA0000JC10"));
        producer.put("addr", FieldCipher.encode("示例市北城区工业路9号"));
        producer.put("buslicexpiry", "2030-12-31");
        producer.put("buspicpath", "upload/licence.png");
        producer.put("iscomplete", "Y");
        producer.put("createtime", "2026-12-01 08:00:00");
        // save returns the stored record, whose id is kept to read the same record back after the
        // edit screen saves.
        Object id = store().save("enterinfo", producer).get("id");
        CY_SCSListActivity list = start(CY_SCSListActivity.class, new Intent());
        click(rowWith(list.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_title, "示例酱菜厂").findViewById(R.id.food_sc_scs_list_layout));
        CY_SCSRecordUpdateActivity edit = next(list, CY_SCSRecordUpdateActivity.class);
        // Waits until the form has loaded the record, then saves it unchanged.
        waitFor(() -> "吴十".equals(text(edit, R.id.food_sc_scs_record_edt_2)));
        click(edit, R.id.food_sc_scs_record_btn_add);
        waitFor(edit::isFinishing);
        String detail = String.valueOf(store().get("enterinfo", id).get("enterdetail"));
        // The detail value doubles as the failure message, so a failing run shows what was stored.
        assertFalse(detail, detail.startsWith("http"));
    }

    /** The stored filing of the name: one record of the kind and suptype. */
    private static void assertFiled(String name, String kind, String suptype) {
        // Decodes each record's entname, so callers pass the plain name.
        List<Map<String, Object>> saved = store().where("enterinfo", r -> name.equals(FieldCipher.plain(String.valueOf(r.get("entname")))));
        // Exactly one record: a second filing under the same name would fail here.
        assertEquals(1, saved.size());
        assertEquals(kind, saved.get(0).get("kind"));
        // String.valueOf lets a numeric or a string suptype compare with the expected text.
        assertEquals(suptype, String.valueOf(saved.get(0).get("suptype")));
    }

    /** Tile 供货商备案 → 添加 → 企业: the company form is filed as a supplier, listed as "(企业)name" and deleted by a long press. */
    @Test
    public void fileSupplierCompany() {
        loginAs("cyqy01");
        CY_GHSListActivity list = start(CY_GHSListActivity.class, new Intent());
        assertEquals("供货商备案", text(list, R.id.ccwb_common_title_bar_tv_title));
        click(list, R.id.toolbar_right_btn);
        CY_GHSRecordActivity add = next(list, CY_GHSRecordActivity.class);
        // Choosing select_2 shows the company section, and the personal submit button checked next
        // is hidden.
        click(add, R.id.food_sc_ghs_select_2);
        assertEquals("*企业名称", text(add, R.id.ghs_yqmc_tv));  // only the company section shows
        assertFalse(add.findViewById(R.id.food_sc_scs_record_btn_add_gr).isShown());
        // The submit id is a container; its first child carries the background colour.
        View submit = ((ViewGroup) add.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0);
        assertEquals(0xFF38AFFF, ((ColorDrawable) submit.getBackground()).getColor());  // 提交 is the #38AFFF bar
        type(add, R.id.food_sc_scs_record_edt_1, "示例粮油批发部");
        type(add, R.id.food_sc_scs_record_edt_2, "钱七");
        type(add, R.id.food_sc_scs_record_edt_3, "91330000MA0000GH07");
        type(add, R.id.food_sc_scs_record_edt_4, "示例市南城区市场路3号");
        type(add, R.id.food_sc_scs_record_edt_5, "13900000012");
        click(add, R.id.food_sc_scs_record_btn_add);
        waitFor(add::isFinishing);

        // A company supplier is stored as kind supplier with suptype 2; personal filings get
        // suptype 1, as in `fileDisinfectionPerson`.
        assertFiled("示例粮油批发部", "supplier", "2");
        CY_GHSListActivity again = start(CY_GHSListActivity.class, new Intent());
        // The list puts (企业) before company names; a long press on the row layout asks whether to
        // delete it.
        rowWith(again.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_title, "(企业)示例粮油批发部")
                .findViewById(R.id.food_sc_scs_list_layout).performLongClick();
        pressInDialog("确定");  // a long press deletes it; the emptied list says 暂无数据
        // The predicate matches every record, so this waits until enterinfo holds none at all.
        waitFor(() -> store().where("enterinfo", r -> true).isEmpty());
        // The failure layout is the empty-list view, which shows once the list reloads with
        // nothing in it.
        waitFor(() -> again.findViewById(R.id.common_layout_failure).isShown());
    }

    /** A supplier under EVN 1: 查询 fills the company form from the credit code, and the licence number is not the phone. */
    @Test
    public void supplierLookupUnderEvn1() {
        // Evn.set returns the value it replaces, which finally restores so that later tests run
        // under the earlier EVN.
        int evn = Evn.set(1);
        try {
            loginAs("cyqy01");
            CY_GHSListActivity list = start(CY_GHSListActivity.class, new Intent());
            click(list, R.id.toolbar_right_btn);
            CY_GHSRecordActivity add = next(list, CY_GHSRecordActivity.class);
            click(add, R.id.food_sc_ghs_select_2);
            // Only the credit code is typed; the 查询 lookup fills in the other company fields.
            type(add, R.id.food_sc_scs_record_edt_3, "91330000MA0000LT02");
            // The lookup's answer arrives asynchronously, so the name field is polled until it is
            // filled.
            click(add, R.id.tv_btn_get_code);
            waitFor(() -> "示例食品商贸有限公司".equals(text(add, R.id.food_sc_scs_record_edt_1)));
            assertEquals("13900000002", text(add, R.id.food_sc_scs_record_edt_5));
            // Field 9, the licence number, stays empty instead of receiving the phone number.
            assertEquals("", text(add, R.id.food_sc_scs_record_edt_9));
        } finally {
            Evn.set(evn);
        }
    }

    /** Tile 餐用消毒备案 → 添加 (personal form): ID no., both ID photos and validity are filed as disinft. */
    @Test
    public void fileDisinfectionPerson() throws Exception {
        loginAs("cyqy01");
        CY_CYJXDQYListActivity list = start(CY_CYJXDQYListActivity.class, new Intent());
        assertEquals("餐用消毒备案", text(list, R.id.ccwb_common_title_bar_tv_title));
        click(list, R.id.toolbar_right_btn);
        CY_CYJXDQYRecordActivity add = next(list, CY_CYJXDQYRecordActivity.class);
        assertEquals("*姓名", text(add, R.id.cy_grxm_tv));  // only the personal section shows
        // The personal section shows by default, so the company submit button is hidden.
        assertFalse(add.findViewById(R.id.food_sc_scs_record_btn_add).isShown());
        type(add, R.id.food_sc_scs_record_gr_edt_1, "孙八");
        type(add, R.id.food_sc_scs_record_gr_edt_3, "110101199003071233");
        type(add, R.id.food_sc_scs_record_gr_edt_4, "示例市东城区消毒站1号");
        type(add, R.id.food_sc_scs_record_gr_edt_5, "13900000013");
        ((TextView) add.findViewById(R.id.food_sc_scs_record_gr_edt_8)).setText("2099-12-31");
        // Each ID photo area starts its own picker request, answered and uploaded before the next
        // one starts.
        click(add, R.id.food_sc_scs_record_layout_gr_pic_1);
        pickPicture(add);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.food_sc_scs_record_layout_gr_pic_2);
        pickPicture(add);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The personal section has its own submit button, the _gr one.
        click(add, R.id.food_sc_scs_record_btn_add_gr);
        waitFor(add::isFinishing);

        // Personal filings are stored with suptype 1.
        assertFiled("孙八", "disinft", "1");
        CY_CYJXDQYListActivity again = start(CY_CYJXDQYListActivity.class, new Intent());
        // The list puts (个人) before personal names.
        click(rowWith(again.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_title, "(个人)孙八").findViewById(R.id.food_sc_scs_list_layout));
        CY_CYJXDQYRecordUpdateActivity edit = next(again, CY_CYJXDQYRecordUpdateActivity.class);  // it reopens filled
        // The editor fills in after opening, so the ID number is polled first and the name is then
        // asserted directly.
        waitFor(() -> "110101199003071233".equals(text(edit, R.id.food_sc_scs_record_gr_edt_3)));
        assertEquals("孙八", text(edit, R.id.food_sc_scs_record_gr_edt_1));
    }

    /** 餐用消毒备案 → 添加 → 企业 without the licence's expiry: the message asks for it. */
    @Test
    public void disinfectionCompanyNeedsLicenceExpiry() {
        loginAs("cyqy01");
        CY_CYJXDQYListActivity list = start(CY_CYJXDQYListActivity.class, new Intent());
        click(list, R.id.toolbar_right_btn);
        CY_CYJXDQYRecordActivity add = next(list, CY_CYJXDQYRecordActivity.class);
        // Switches to the company section, since the personal one shows by default.
        click(add, R.id.food_sc_ghs_select_2);
        type(add, R.id.food_sc_scs_record_edt_1, "示例消毒服务公司");
        type(add, R.id.food_sc_scs_record_edt_2, "钱七");
        type(add, R.id.food_sc_scs_record_edt_3, "91330000MA0000XD08");
        type(add, R.id.food_sc_scs_record_edt_4, "示例市南城区市场路5号");
        type(add, R.id.food_sc_scs_record_edt_5, "13900000015");
        // Every text field is filled, but no expiry or picture is given; the expiry message is the
        // one shown.
        click(add, R.id.food_sc_scs_record_btn_add);
        assertEquals("营业执照有效期不能为空", toast());
    }

    /** Tile 废弃物备案 → 添加 (the company form, the only one the add screen shows): filed as reclaim and listed under its name. */
    @Test
    public void fileWasteCollector() {
        loginAs("cyqy01");
        CY_FQWHSQYListActivity list = start(CY_FQWHSQYListActivity.class, new Intent());
        assertEquals("废弃物备案", text(list, R.id.ccwb_common_title_bar_tv_title));
        click(list, R.id.toolbar_right_btn);
        CY_FQWHSQYRecordActivity add = next(list, CY_FQWHSQYRecordActivity.class);
        // The personal name field stays hidden without any section switch being clicked.
        assertFalse(add.findViewById(R.id.food_sc_scs_record_gr_edt_1).isShown());
        type(add, R.id.food_sc_scs_record_edt_1, "示例环卫回收站");
        type(add, R.id.food_sc_scs_record_edt_2, "周九");
        type(add, R.id.food_sc_scs_record_edt_3, "91330000MA0000HW09");
        type(add, R.id.food_sc_scs_record_edt_4, "示例市西城区环卫路5号");
        type(add, R.id.food_sc_scs_record_edt_5, "13900000014");
        click(add, R.id.food_sc_scs_record_btn_add);
        waitFor(add::isFinishing);

        assertFiled("示例环卫回收站", "reclaim", "2");  // the company form files a company
        CY_FQWHSQYListActivity again = start(CY_FQWHSQYListActivity.class, new Intent());
        // Company filings are listed with the (企业) prefix; the row's layout opens the editor.
        click(rowWith(again.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_title, "(企业)示例环卫回收站").findViewById(R.id.food_sc_scs_list_layout));
        CY_FQWHSQYRecordUpdateActivity edit = next(again, CY_FQWHSQYRecordUpdateActivity.class);  // the company fields, and it saves
        waitFor(() -> "周九".equals(text(edit, R.id.food_sc_scs_record_edt_2)));
        // The edit screen also shows the company fields.
        assertTrue(edit.findViewById(R.id.food_sc_scs_record_edt_1).isShown());
        // Saving unchanged must succeed and finish the screen.
        click(edit, R.id.food_sc_scs_record_btn_add);
        waitFor(edit::isFinishing);
    }

    /** A malformed credit code is refused with the screen's message, before anything is sent. */
    @Test
    public void malformedCreditCodeIsRefused() {
        loginAs("cyqy01");
        CY_SCSRecordActivity add = start(CY_SCSRecordActivity.class, new Intent());
        type(add, R.id.food_sc_scs_record_edt_1, "示例豆制品厂");
        type(add, R.id.food_sc_scs_record_edt_2, "赵六");
        // Five digits do not fit the credit code format; address and phone stay empty, yet the
        // credit code message is the one shown.
        type(add, R.id.food_sc_scs_record_edt_3, "12345");
        click(add, R.id.food_sc_scs_record_btn_add);
        assertEquals("统一信用代码格式不正确", toast());
        // The refused form stays open.
        assertFalse(add.isFinishing());
    }
}
