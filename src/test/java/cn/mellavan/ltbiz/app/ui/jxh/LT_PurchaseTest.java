package cn.mellavan.ltbiz.app.ui.jxh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cn.mellavan.bright_kitchen.Activity.SalesAddActivity;
import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.common.tools.EntersListActivity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.cold.SC_ColdStorageListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 进货管理: the purchases are listed and searched by barcode; a new purchase needs its purchase date first; goods sold from it lower its stock; under EVN 6 it keeps its picked cold store; an import keeps its four documents; a purchase keeps its unit and a barcode corrected after 核对 its cold-chain flag. */
@RunWith(RobolectricTestRunner.class)
public class LT_PurchaseTest extends CommonTestBase {

    @Test
    public void purchasesListedAndDateRequired() {
        store().clear("LT_PURCHASE");
        loginAs("ltqy01");
        plant("LT_PURCHASE", "mdsename", "示例冻虾", "barcode", "6900000000017", "quan", "20", "regdate", "2026-12-01", "supplyenter", "示例冷链物流有限公司");

        LT_JHListActivity list = start(LT_JHListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("示例冻虾", ((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_title)).getText().toString());
        // a barcode typed and searched with the Enter key stays one line
        EditText query = list.findViewById(R.id.ed_query);
        shadowOf(list).setCurrentFocus(query);
        query.setText("6900000000017");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("6900000000017", query.getText().toString());
        assertTrue(((android.widget.ImageView) list.findViewById(R.id.food_img_icon_search)).getDrawable() != null); // the search control's picture

        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SPJHActivity form = next(list, LT_SPJHActivity.class);
        assertEquals("暂无供货商", ((TextView) form.findViewById(R.id.food_sc_sp_record_tv_none)).getText().toString());  // the inline supplier list, empty
        click(((ViewGroup) form.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        assertEquals("请输入进货日期", ShadowToast.getTextOfLatestToast());
    }

    /** Under EVN 6 (storage stage) the purchase also keeps the cold store picked through 选择冷库. */
    @Test
    public void purchaseOfALibraryProductSaved() throws Exception {
        int old = Evn.set(6);
        try {
            purchaseSaved();
        } finally {
            Evn.set(old);
        }
    }

    /** 核对 of the seeded imported cold-chain product shows 检验检疫, 报关单, 核酸 and 消毒; each is saved and shown again on the reopened purchase. */
    @Test
    public void importPurchaseKeepsItsDocuments() throws Exception {
        int old = Evn.set(6);
        try {
            LT_SPJHActivity form = checked(addForm(), "9300000000019", "示例进口冷冻牛肉");
            String[] numbers = {"JYJY2026120101", "BGD2026120101", "HSJC2026120101", "XDJL2026120101"};
            int[][] docs = {{R.id.food_lt_edt_jyjy, R.id.food_lt_rq_jyjy, R.id.zj_jyjy_rv}, {R.id.food_lt_edt_bgd, R.id.food_lt_rq_bgd, R.id.zj_bgd_rv},
                    {R.id.food_sc_edt_hsjc, R.id.food_sc_rq_hsjc, R.id.zj_hsjc_rv}, {R.id.food_lt_edt_xdjl, 0, R.id.zj_xdjl_rv}};
            String[] dates = new String[docs.length];
            for (int i = 0; i < docs.length; i++) {
                assertTrue(numbers[i] + " section not shown", form.findViewById(docs[i][0]).isShown());
                ((EditText) form.findViewById(docs[i][0])).setText(numbers[i]);
                if (docs[i][1] != 0) {
                    dates[i] = picked(form, docs[i][1]);
                }
                pictureAdded(form, docs[i][2]);
            }
            click(((ViewGroup) form.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
            waitFor(form::isFinishing);

            LT_SPJHActivity record = reopened("示例进口冷冻牛肉");
            for (int i = 0; i < docs.length; i++) {
                assertTrue(numbers[i] + " not shown again", record.findViewById(docs[i][0]).isShown());
                assertEquals(numbers[i], ((TextView) record.findViewById(docs[i][0])).getText().toString());
                if (docs[i][1] != 0) {
                    assertEquals(dates[i], ((TextView) record.findViewById(docs[i][1])).getText().toString());
                }
                assertEquals(1, ((ImagePickerAdapter) ((RecyclerView) record.findViewById(docs[i][2])).getAdapter()).getImages().size());
            }
        } finally {
            Evn.set(old);
        }
    }

    /** 核对 of the imported cold-chain barcode, then of a corrected domestic one; the saved domestic purchase is not cold chain and keeps the unit picked. */
    @Test
    public void correctedDomesticPurchaseIsNotColdChain() throws Exception {
        int old = Evn.set(6);
        try {
            LT_SPJHActivity form = checked(addForm(), "9300000000019", "示例进口冷冻牛肉");
            checked(form, "6901234567892", "示例纯牛奶");
            click(form.findViewById(R.id.food_sc_edt_7));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);  // 箱, not the first unit
            certified(form);
            click(((ViewGroup) form.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
            waitFor(form::isFinishing);

            LT_SPJHActivity record = reopened("示例纯牛奶");
            assertFalse("检验检疫 shown for a domestic purchase", record.findViewById(R.id.food_lt_jyjy_layout).isShown());
            assertTrue(record.findViewById(R.id.food_cy_ybz_pic_layout).isShown());
            assertEquals("箱", ((TextView) record.findViewById(R.id.food_sc_edt_7)).getText().toString());
        } finally {
            Evn.set(old);
        }
    }

    /** The 核酸 photo taken with its camera button shows under 核酸检测; deleting it there keeps the 检验检疫 photo added after it. */
    @Test
    public void nucleicAcidPhotoDeletedFromItsOwnSection() throws Exception {
        int old = Evn.set(6);
        try {
            LT_SPJHActivity form = checked(addForm(), "9300000000019", "示例进口冷冻牛肉");
            click(form.findViewById(R.id.food_hsjc_img));
            ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("hsjc.jpg").getPath()));
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", paths));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            RecyclerView hsjc = form.findViewById(R.id.zj_hsjc_rv);
            assertEquals(1, ((ImagePickerAdapter) hsjc.getAdapter()).getImages().size());
            pictureAdded(form, R.id.zj_jyjy_rv);

            click(row(hsjc, 0));
            click(HomeTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertEquals(0, ((ImagePickerAdapter) hsjc.getAdapter()).getImages().size());
            assertEquals(1, ((ImagePickerAdapter) ((RecyclerView) form.findViewById(R.id.zj_jyjy_rv)).getAdapter()).getImages().size());
        } finally {
            Evn.set(old);
        }
    }

    /** 加载更多 of the supplier picker tapped twice before its next page arrives lists each supplier once. */
    @Test
    public void supplierPickerListsEachSupplierOnce() throws Exception {
        for (int i = 1; i <= 12; i++) {
            plant("LT_ENTER", "kind", "2", "entname", "示例供货商" + i, "regno", "91330000MA00GH" + (10 + i));
        }
        int old = Evn.set(6);
        try {
            LT_SPJHActivity form = addForm();
            waitFor(() -> form.findViewById(R.id.food_sc_edt_8).hasOnClickListeners());
            click(form.findViewById(R.id.food_sc_edt_8));
            EntersListActivity picker = next(form, EntersListActivity.class);
            ListView list = picker.findViewById(R.id.enters_list);
            waitFor(() -> list.getCount() == 10);
            View more = picker.findViewById(R.id.enters_more_btn);
            more.performClick();
            more.performClick(); // again, before the second page has come
            waitFor(() -> list.getCount() >= 12);
            long settled = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > settled);
            assertEquals(12, list.getCount());
        } finally {
            Evn.set(old);
        }
    }

    /** ltqy01's 进货管理 → 添加, with no purchases yet; the import sections are hidden before 核对. */
    private static LT_SPJHActivity addForm() throws Exception {
        store().clear("LT_PURCHASE");
        Activity home = logIn("ltqy01", "Lt@123456");
        LT_JHListActivity list = start(LT_JHListActivity.class, HomeTest.tap(home, "进货管理"));
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SPJHActivity form = next(list, LT_SPJHActivity.class);
        for (int section : new int[]{R.id.food_lt_jyjy_layout, R.id.food_lt_bgd_layout, R.id.food_cy_hsjc_pic_layout, R.id.food_lt_xdjl_layout}) {
            assertFalse("import section shown before 核对", form.findViewById(section).isShown());
        }
        return form;
    }

    /** The barcode typed and the production date picked, 核对 fills the product's name; then the purchase date, 30 and a supplier picked. */
    private static LT_SPJHActivity checked(LT_SPJHActivity form, String barcode, String name) {
        ((TextView) form.findViewById(R.id.food_sc_edt_code)).setText(barcode);
        picked(form, R.id.food_sc_edt_3);
        click(((ViewGroup) form.findViewById(R.id.food_sc_btn_check)).getChildAt(0));
        waitFor(() -> name.contentEquals(((TextView) form.findViewById(R.id.food_sc_edt_1)).getText()));
        picked(form, R.id.food_sc_edt_2);
        ((EditText) form.findViewById(R.id.food_sc_edt_4)).setText("30");
        click(form.findViewById(R.id.food_sc_edt_8));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 100,
                new Intent().putExtra("entname", "示例粮油有限公司").putExtra("regno", "91110000MA00000L1Y"));
        return form;
    }

    /** The qualification certificate's number, date (returned) and photo. */
    private static String certified(LT_SPJHActivity form) throws Exception {
        ((TextView) form.findViewById(R.id.food_sc_edt_9)).setText("HG2026110101");
        String date = picked(form, R.id.food_sc_edt_10);
        pictureAdded(form, R.id.zj_scbg_rv);
        return date;
    }

    /** The date picked in the dialog the field opens, as the field then reads. */
    private static String picked(LT_SPJHActivity form, int field) {
        click(form.findViewById(field));
        ShadowDialog.getLatestDialog().findViewById(Dialog.ACTION_NEUTRAL).performClick();
        return ((TextView) form.findViewById(field)).getText().toString();
    }

    /** A photo picked from the gallery into the picture list, and uploaded. */
    private static void pictureAdded(LT_SPJHActivity form, int pictures) throws Exception {
        click(row(form.findViewById(pictures), 0));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("hgzm.jpg").getPath()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 进货管理 again lists the one purchase; its row opens it, and both the record and the units arrive. */
    private static LT_SPJHActivity reopened(String name) {
        LT_JHListActivity again = start(LT_JHListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(name, ((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_title)).getText().toString());
        click(row(rows, 0).findViewById(R.id.food_sc_home_kc_list_layout));
        LT_SPJHActivity record = next(again, LT_SPJHActivity.class);
        waitFor(() -> ((TextView) record.findViewById(R.id.food_sc_edt_1)).length() > 0 && ((TextView) record.findViewById(R.id.food_sc_edt_7)).length() > 0);
        return record;
    }

    private void purchaseSaved() throws Exception {
        LT_SPJHActivity form = addForm();
        CheckBox selfBuilt = form.findViewById(R.id.cb_check);
        assertTrue("自建冷库 box not shown", selfBuilt.isShown());
        assertEquals("自建冷库", selfBuilt.getText().toString());
        checked(form, "6909876543210", "示例大米");
        assertEquals("袋", ((TextView) form.findViewById(R.id.food_sc_edt_7)).getText().toString());  // 核对 takes the product's unit
        String expiry = certified(form);
        click(form.findViewById(R.id.tv_btn_cold));
        Intent pickStore = shadowOf(form).peekNextStartedActivityForResult().intent;
        SC_ColdStorageListActivity stores = next(form, SC_ColdStorageListActivity.class);
        RecyclerView storeRows = ((PullLoadMoreRecyclerView) stores.findViewById(R.id.app_common_list)).getRecyclerView();
        waitFor(() -> storeRows.getAdapter().getItemCount() == 1);
        click(row(storeRows, 0));  // the seeded cold-storage firm
        shadowOf(form).receiveResult(pickStore, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        click(((ViewGroup) form.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        waitFor(form::isFinishing);

        Map<String, Object> saved = store().all("LT_PURCHASE").get(0);
        assertEquals("30", saved.get("quan"));
        assertEquals("示例粮油有限公司", saved.get("supplyenter"));
        LT_SPJHActivity record = reopened("示例大米");
        // the reopened purchase shows its certificate number, date and photo
        assertEquals("示例粮油有限公司", ((TextView) record.findViewById(R.id.food_sc_edt_8)).getText().toString());
        assertEquals("袋", ((TextView) record.findViewById(R.id.food_sc_edt_7)).getText().toString());
        assertEquals("示例冷藏仓储有限公司", ((TextView) record.findViewById(R.id.food_sc_edt_12)).getText().toString());
        assertEquals("HG2026110101", ((TextView) record.findViewById(R.id.food_sc_edt_9)).getText().toString());
        assertEquals(expiry, ((TextView) record.findViewById(R.id.food_sc_edt_10)).getText().toString());
        assertEquals(1, ((ImagePickerAdapter) ((RecyclerView) record.findViewById(R.id.zj_scbg_rv)).getAdapter()).getImages().size());
        // 销售 twice from the reopened purchase; the second sale is more than is left
        for (String quan : new String[]{"20", "20"}) {
            click(((ViewGroup) record.findViewById(R.id.food_sc_btn_sales)).getChildAt(0));
            SalesAddActivity sale = next(record, SalesAddActivity.class);
            ((EditText) sale.findViewById(R.id.sales_add_quan)).setText(quan);
            ((EditText) sale.findViewById(R.id.sales_add_buyer)).setText("示例便利店");
            ShadowToast.reset();
            click(sale.findViewById(R.id.sales_add_submit));
            waitFor(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals("销售数量不能大于库存", ShadowToast.getTextOfLatestToast());
        assertEquals("10", store().all("LT_PURCHASE").get(0).get("kcNum"));
    }
}
