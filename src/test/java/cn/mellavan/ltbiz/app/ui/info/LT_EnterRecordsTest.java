/*
 * Robolectric tests of the circulation enterprise's filing screens for producers, suppliers,
 * distributors, online orders and product records, checked against a stub store. Before each test
 * the environment switch is set to 3, the LT_ENTER table is cleared and the account logs in;
 * afterwards the switch goes back to the value it had before that setup, even if a test changed it
 * again. Each test drives a list, its add or edit form and the save, then reads LT_ENTER (kind 1,
 * 2 or 3 for the producer, supplier and distributor forms) or reopens the list. Private helpers
 * find the view placed before another, type text, fill both licences, and search a view tree for a
 * control by its text.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.ningxia.activity.NX_FXSRecordActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circulation enterprise files its producers, suppliers and distributors (Ningxia variant). */
@RunWith(RobolectricTestRunner.class)
public class LT_EnterRecordsTest extends CommonTestBase {

    /**
     * Holds the switch value from before setup; Evn.set returns the previous value, and that value
     * is what restore() writes back.
     */
    private int evn;

    @Before
    public void ningxia() {
        evn = Evn.set(3);
        // With LT_ENTER emptied, a single save must leave exactly one record, and the index 0
        // reads below rely on that.
        store().clear("LT_ENTER");
        loginAs("ltqy01");
    }

    @After
    public void restore() {
        Evn.set(evn);
    }

    /** The id of the view laid just before the given one. */
    private static int before(android.app.Activity a, int id) {
        // The given view's parent is taken as the row, and the id of the child one index earlier
        // is returned; a view that is its parent's first child has no such sibling, and the call
        // then fails.
        ViewGroup row = (ViewGroup) a.findViewById(id).getParent();
        return row.getChildAt(row.indexOfChild(a.findViewById(id)) - 1).getId();
    }

    /**
     * Puts the text straight into the field; the id must name an EditText, or the cast fails.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 首站企业备案 → 添加 → fill the form → 保存; the record is stored and listed. */
    @Test
    public void addProducerShowsInList() {
        LT_SCSListActivity list = start(LT_SCSListActivity.class, new Intent());
        assertEquals("首站企业备案", ((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SCSRecordActivity form = next(list, LT_SCSRecordActivity.class);
        assertEquals(R.id.food_sc_scs_record_edt_3, before(form, R.id.tv_btn_get_code));  // 查询 looks up the credit code typed above it
        type(form, R.id.food_sc_scs_record_edt_1, "示例食品有限公司");
        type(form, R.id.food_sc_scs_record_edt_2, "王五");
        type(form, R.id.food_sc_scs_record_edt_3, "91330100MA2B3C4D5E");
        type(form, R.id.food_sc_scs_record_edt_4, "示例市东城区一号");
        type(form, R.id.food_sc_scs_record_edt_5, "13911112222");
        // The save control is the first child of the food_sc_scs_record_btn_add container, so the
        // click goes to that child and not to the container.
        click(((ViewGroup) form.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> saved = store().all("LT_ENTER");
        assertEquals(1, saved.size());
        assertEquals("91330100MA2B3C4D5E", Store.text(saved.get(0).get("regno")));
        // This form stores kind 1; the supplier and distributor forms below are expected to store
        // 2 and 3.
        assertEquals("1", Store.text(saved.get(0).get("kind")));
        assertEquals("4", Store.text(saved.get(0).get("suptype")));  // the 企业类型 shown (国内代理生厂商（进口）), not "null"

        LT_SCSListActivity again = start(LT_SCSListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        // The list fills asynchronously, so the count is awaited before row 0 is read.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString().contains("示例食品有限公司"));
    }

    /** Under EVN 0: a producer filed with both licences (photos, numbers, dates) is listed 证照完整. */
    @Test
    public void producerWithBothLicencesListedComplete() throws Exception {
        // Changing the switch inside the test is undone by restore(), which writes back the value
        // from before setup, not 3.
        Evn.set(0);
        LT_SCSListActivity list = start(LT_SCSListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SCSRecordActivity form = next(list, LT_SCSRecordActivity.class);
        type(form, R.id.food_sc_scs_record_edt_1, "示例食品有限公司");
        type(form, R.id.food_sc_scs_record_edt_2, "王五");
        type(form, R.id.food_sc_scs_record_edt_3, "91330100MA2B3C4D5E");
        type(form, R.id.food_sc_scs_record_edt_4, "示例市东城区一号");
        type(form, R.id.food_sc_scs_record_edt_5, "13911112222");
        type(form, R.id.food_sc_scs_record_edt_9, "SC10633010000001");
        // The licence photos and expiry dates, together with the licence number typed above, fill
        // every licence part, and the list is expected to show that as 证照完整.
        bothLicences(form);
        click(((ViewGroup) form.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        waitFor(form::isFinishing);

        LT_SCSListActivity again = start(LT_SCSListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("证照完整", ((TextView) row(rows, 0).findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString());
    }

    /** Under EVN 8: 生产商备案 → 添加 → type 个人; the ID card's expiry date is not captioned 营业执照有效期. */
    @Test
    public void personalProducerDateNotCaptionedBusinessLicence() {
        Evn.set(8);
        LT_SCSListActivity list = start(LT_SCSListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SCSRecordActivity form = next(list, LT_SCSRecordActivity.class);
        // Tapping the type field opens a choice dialog, and choosing its first item switches the
        // photo and date captions to identity-card wording.
        click(form.findViewById(R.id.scs_type_edt));
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);  // 个人
        // Removing the asterisk required marker leaves only the caption's words to compare.
        assertEquals("身份证正面", ((TextView) form.findViewById(R.id.scs_scyyzz_tv)).getText().toString().replace("*", ""));
        String caption = ((TextView) form.findViewById(R.id.scs_yxq1_tv)).getText().toString();
        // The caption is passed as the failure message, so a failing run shows the text that was
        // found.
        assertTrue(caption, !caption.contains("营业执照"));
    }

    /** 网上订货 of the circulation home lists the firm's own online orders. */
    @Test
    public void onlineOrdersListed() {
        // No order is created in this test; the one row comes from what the stub store already
        // holds for this account.
        LT_WSDHListActivity list = start(LT_WSDHListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("商品：冻带鱼", ((TextView) row(rows, 0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
    }

    /** A producer needs its name: the form's own message, nothing sent. */
    @Test
    public void producerWithoutNameIsRefused() {
        LT_SCSRecordActivity form = start(LT_SCSRecordActivity.class, new Intent());
        click(((ViewGroup) form.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        // Refused before any request: LT_ENTER stays empty right after the click, with no wait
        // needed.
        assertTrue(store().all("LT_ENTER").isEmpty());
    }

    /** 销售渠道备案 → 添加 (NX form) → save; reopen the row, change the phone → the stored record changes. */
    @Test
    public void addThenEditDistributor() {
        LT_FXSListActivity list = start(LT_FXSListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        // Under the setup's switch value the distributor add button opens the NX form, not
        // LT_FXSRecordActivity.
        NX_FXSRecordActivity form = next(list, NX_FXSRecordActivity.class);
        type(form, R.id.food_sc_scs_record_edt_1, "示例超市");
        type(form, R.id.food_sc_scs_record_edt_2, "91330100MA2B3C4D6F");
        type(form, R.id.food_sc_scs_record_edt_3, "赵六");
        type(form, R.id.food_sc_scs_record_edt_4, "13911113333");
        type(form, R.id.food_sc_scs_record_edt_5, "示例市西城区二号");
        type(form, R.id.food_sc_scs_record_edt_6, "食品零售");
        click(((ViewGroup) form.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        waitFor(form::isFinishing);
        assertEquals("3", Store.text(store().all("LT_ENTER").get(0).get("kind")));

        LT_FXSListActivity again = start(LT_FXSListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Tapping the row opens the same NX form with the stored record loaded, as the name check
        // below shows.
        click(row(rows, 0).findViewById(R.id.food_sc_scs_list_layout));
        NX_FXSRecordActivity edit = next(again, NX_FXSRecordActivity.class);
        assertEquals("示例超市", ((EditText) edit.findViewById(R.id.food_sc_scs_record_edt_1)).getText().toString());
        type(edit, R.id.food_sc_scs_record_edt_4, "13922224444");
        click(((ViewGroup) edit.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        // The latest toast still reads 保存成功 from the first save, so the wait ends either when the
        // form closes or when a new toast such as 修改成功 replaces it.
        waitFor(() -> edit.isFinishing() || !"保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The first stored record now carries the new phone, so the edit was written to the store.
        assertEquals("13922224444", Store.text(store().all("LT_ENTER").get(0).get("phone")));
    }

    /** Under EVN 0: 分销商备案 → 添加; the type buttons carry their names and only the chosen type's section shows. */
    @Test
    public void distributorFormShowsTheChosenTypeOnly() {
        Evn.set(0);
        LT_FXSListActivity list = start(LT_FXSListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_FXSRecordActivity form = next(list, LT_FXSRecordActivity.class);
        // The type buttons show their names, and on opening only the section of the default type
        // is visible, with the fields of the other types hidden.
        assertEquals("医疗机构", ((TextView) form.findViewById(R.id.food_sc_fxs_select_5)).getText().toString());
        assertTrue(form.findViewById(R.id.food_sc_scs_record_edt_1).isShown());
        assertTrue(!form.findViewById(R.id.food_sc_scs_record_edt_3_1).isShown());
        assertTrue(!form.findViewById(R.id.long_date).isShown());
        // Choosing the fifth type swaps the sections: its own fields appear and the default type's
        // fields, including the province choice, are hidden.
        click(form.findViewById(R.id.food_sc_fxs_select_5));
        assertTrue(form.findViewById(R.id.food_sc_scs_record_edt_3_1).isShown());
        assertTrue(!form.findViewById(R.id.food_sc_scs_record_edt_1).isShown());
        assertTrue(!form.findViewById(R.id.food_sc_scs_record_edt_2_1).isShown());
        assertTrue(!form.findViewById(R.id.radioGroupProvince3).isShown());
        // The caption is the sibling placed just before edt_8 in its parent, found the same way
        // before() finds it.
        ViewGroup section = (ViewGroup) form.findViewById(R.id.food_sc_scs_record_edt_8).getParent();
        String caption = ((TextView) section.getChildAt(section.indexOfChild(form.findViewById(R.id.food_sc_scs_record_edt_8)) - 1)).getText().toString();
        assertTrue(caption, !caption.contains("营业执照"));
    }

    /** Under EVN 1, with the OCR key pair set: a credit code the lookup does not know offers the licence OCR, which opens the camera. */
    @Test
    public void unknownDistributorOffersLicenceOcr() {
        Evn.set(1);
        // Both OCR properties are set for this test only and are cleared in the finally block, so
        // other tests run without them.
        System.setProperty("mellavan.ocr.ak", "ak");
        System.setProperty("mellavan.ocr.sk", "sk");
        try {
            LT_FXSListActivity list = start(LT_FXSListActivity.class, new Intent());
            click(list.findViewById(R.id.toolbar_right_btn));
            LT_FXSRecordActivity form = next(list, LT_FXSRecordActivity.class);
            type(form, R.id.food_sc_scs_record_edt_2, "91330100MA2B3C4D6F");
            // The lookup runs asynchronously, and the OCR button is awaited until it appears after
            // the lookup has answered for this code.
            click(form.findViewById(R.id.tv_btn_get_code));
            waitFor(() -> form.findViewById(R.id.tv_btn_code_ocr).isShown());
            click(form.findViewById(R.id.tv_btn_code_ocr));
            // Only the intent started for a result is checked; the camera screen itself never
            // runs.
            assertEquals(com.baidu.ocr.ui.camera.CameraActivity.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        } finally {
            System.clearProperty("mellavan.ocr.ak");
            System.clearProperty("mellavan.ocr.sk");
            // OCR_TOKEN is reset to false with the properties, so no token state from this test
            // carries into later ones.
            cn.mellavan.common.constant.SystemConfig.OCR_TOKEN = false;
        }
    }

    /** Under EVN 0: a distributor whose permit is filled in but given no type is not saved; the type is asked for. */
    @Test
    public void distributorPermitWithoutTypeIsNotSaved() throws Exception {
        Evn.set(0);
        LT_FXSListActivity list = start(LT_FXSListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_FXSRecordActivity form = next(list, LT_FXSRecordActivity.class);
        type(form, R.id.food_sc_scs_record_edt_1, "示例超市");
        type(form, R.id.food_sc_scs_record_edt_2, "91330100MA2B3C4D6F");
        type(form, R.id.food_sc_scs_record_edt_3, "赵六");
        type(form, R.id.food_sc_scs_record_edt_4, "13911113333");
        type(form, R.id.food_sc_scs_record_edt_5, "示例市西城区二号");
        type(form, R.id.food_sc_scs_record_edt_9, "JY13301000000001");
        // The licence number, photos and dates are all filled but no permit type is chosen, so
        // only the missing type can block the save.
        bothLicences(form);
        click(((ViewGroup) form.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        // The refusal is checked right after the click, so it happens at once, with the form left
        // open and nothing stored.
        assertEquals("请选择许可证类型", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        assertTrue(store().all("LT_ENTER").isEmpty());
    }

    /** 供货渠道备案 → 添加 → save → listed; long press → 确定 → deleted on the server and from the list. */
    @Test
    public void addThenDeleteSupplier() {
        LT_GHSListActivity list = start(LT_GHSListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_GHSRecordActivity form = next(list, LT_GHSRecordActivity.class);
        // The supplier form's date caption must not mention the business licence either, since the
        // same date also serves the 个人 type.
        assertTrue(!((TextView) form.findViewById(R.id.scs_yxq1_tv)).getText().toString().contains("营业执照"));  // also the 个人 date
        assertEquals(R.id.food_sc_scs_record_edt_3, before(form, R.id.tv_btn_get_code));
        type(form, R.id.food_sc_scs_record_edt_1, "示例批发市场");
        type(form, R.id.food_sc_scs_record_edt_2, "钱七");
        type(form, R.id.food_sc_scs_record_edt_3, "91330100MA2B3C4D8H");
        type(form, R.id.food_sc_scs_record_edt_5, "13911115555");
        click(((ViewGroup) form.findViewById(R.id.food_sc_scs_record_btn_add)).getChildAt(0));
        waitFor(form::isFinishing);
        assertEquals("2", Store.text(store().all("LT_ENTER").get(0).get("kind")));

        LT_GHSListActivity again = start(LT_GHSListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A long press raises a confirm dialog, and its 确定 control is found by text through
        // button().
        row(rows, 0).findViewById(R.id.food_sc_scs_list_layout).performLongClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(button(confirm.getWindow().getDecorView(), "确定"));
        // The wait for deletion in the store comes first, then the wait for the list to empty; the
        // same rows view is read again, so the list updates without being reopened.
        waitFor(() -> store().all("LT_ENTER").isEmpty());
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** Both licence photos picked from the gallery (each uploaded) and both expiry dates confirmed in their dialogs. */
    private static void bothLicences(android.app.Activity form) throws Exception {
        // Each photo slot starts the gallery picker for a result, which is answered with one
        // picture path; the wait for the upload dialog to close comes before the next slot, so the
        // next request read is the second slot's.
        for (int slot : new int[]{R.id.food_sc_scs_record_layout_jyzz, R.id.food_sc_scs_record_layout_scxk}) {
            click(form.findViewById(slot));
            Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                    new java.util.ArrayList<>(java.util.Collections.singletonList(picture("licence.jpg").getPath()))));
            waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
        // Each date field opens a date dialog, and pressing 确定 accepts the date it already shows.
        for (int date : new int[]{R.id.food_sc_scs_record_edt_8, R.id.food_sc_scs_record_edt_10}) {
            click(form.findViewById(date));
            click(button(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        }
    }

    /**
     * Searches the tree depth first and returns the first TextView, buttons included, whose text
     * equals the given text; contentEquals compares against any CharSequence, and null comes back
     * when nothing matches.
     */
    private static android.view.View button(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.view.View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 冷链食品备案 lists the product records; a row opens the record, its 单位 named; an edited name and a unit picked in the list are saved, listed and shown again. */
    @Test
    public void productRecordEdited() {
        LT_SPListActivity list = start(LT_SPListActivity.class, new Intent());
        assertEquals("冷链食品备案", ((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // At least two product records already exist in the store, and none are created here.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        click(row(rows, 0).findViewById(R.id.food_sc_scs_list_layout));
        LT_SPRecordUpdateActivity record = next(list, LT_SPRecordUpdateActivity.class);
        EditText name = record.findViewById(R.id.lt_sp_record_name);
        // The record screen loads its data asynchronously, so the name and then the unit are
        // awaited before being read.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("示例纯牛奶", name.getText().toString());
        TextView unit = record.findViewById(R.id.lt_sp_record_unit);
        waitFor(() -> unit.length() > 0);
        assertEquals("瓶", unit.getText().toString());  // its SP_UNIT value 5, by name
        name.setText("示例低脂纯牛奶");
        click(unit);
        // Item 2 of the unit dialog is 箱, which the store is expected to hold as unit 3.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);  // 箱
        click(record.findViewById(R.id.lt_sp_record_save));
        waitFor(record::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        LT_SPListActivity again = start(LT_SPListActivity.class, new Intent());
        RecyclerView rows2 = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows2.getAdapter().getItemCount() >= 2);
        assertEquals("示例低脂纯牛奶", ((TextView) row(rows2, 0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        // The edited record is read by id 501; 箱 stored as "3", while 瓶 was shown for value 5,
        // means units are saved as codes and shown by name.
        assertEquals("3", Store.text(store().get("foodlib", 501).get("unit")));
        click(row(rows2, 0).findViewById(R.id.food_sc_scs_list_layout));
        LT_SPRecordUpdateActivity reopened = next(again, LT_SPRecordUpdateActivity.class);
        TextView unit2 = reopened.findViewById(R.id.lt_sp_record_unit);
        waitFor(() -> unit2.length() > 0);
        // Reopening shows 箱 again, so the saved code is mapped back to its name on load.
        assertEquals("箱", unit2.getText().toString());
    }
}
