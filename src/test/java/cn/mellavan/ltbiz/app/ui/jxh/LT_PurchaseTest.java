package cn.mellavan.ltbiz.app.ui.jxh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cn.mellavan.bright_kitchen.Activity.SalesAddActivity;
import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.cold.SC_ColdStorageListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LT-09 进货管理: the purchases are listed and searched by barcode; a new purchase needs its purchase date first; LT-10: goods sold from it lower its stock; under EVN 6 it keeps its picked cold store. */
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

    private void purchaseSaved() throws Exception {
        store().clear("LT_PURCHASE");
        Activity home = logIn("ltqy01", "Lt@123456");
        LT_JHListActivity list = start(LT_JHListActivity.class, HomeTest.tap(home, "进货管理"));
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SPJHActivity form = next(list, LT_SPJHActivity.class);
        for (int section : new int[]{R.id.food_lt_jyjy_layout, R.id.food_lt_bgd_layout, R.id.food_cy_hsjc_pic_layout, R.id.food_lt_xdjl_layout}) {
            assertFalse("import section shown before 核对", form.findViewById(section).isShown());
        }
        CheckBox selfBuilt = form.findViewById(R.id.cb_check);
        assertTrue("自建冷库 box not shown", selfBuilt.isShown());
        assertEquals("自建冷库", selfBuilt.getText().toString());
        ((TextView) form.findViewById(R.id.food_sc_edt_code)).setText("6909876543210");
        ((TextView) form.findViewById(R.id.food_sc_edt_3)).setText("2026-11-01");
        click(((ViewGroup) form.findViewById(R.id.food_sc_btn_check)).getChildAt(0));
        waitFor(() -> ((TextView) form.findViewById(R.id.food_sc_edt_1)).length() > 0);
        assertEquals("示例大米", ((TextView) form.findViewById(R.id.food_sc_edt_1)).getText().toString());
        ((TextView) form.findViewById(R.id.food_sc_edt_2)).setText("2026-12-01");
        ((EditText) form.findViewById(R.id.food_sc_edt_4)).setText("30");
        click(form.findViewById(R.id.food_sc_edt_8));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 100,
                new Intent().putExtra("entname", "示例粮油有限公司").putExtra("regno", "91110000MA00000L1Y"));
        ((TextView) form.findViewById(R.id.food_sc_edt_9)).setText("HG2026110101");
        ((TextView) form.findViewById(R.id.food_sc_edt_10)).setText("2027-11-01");
        RecyclerView pictures = form.findViewById(R.id.zj_scbg_rv);
        click(row(pictures, 0));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("hgzm.jpg").getPath()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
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
        LT_JHListActivity again = start(LT_JHListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("示例大米", ((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_title)).getText().toString());

        // LT-10: open the purchase → 销售 twice; the second sale is more than is left
        click(row(rows, 0).findViewById(R.id.food_sc_home_kc_list_layout));
        LT_SPJHActivity record = next(again, LT_SPJHActivity.class);
        waitFor(() -> ((TextView) record.findViewById(R.id.food_sc_edt_1)).length() > 0);
        // LT-09: the reopened purchase shows its certificate number, date and photo
        assertEquals("示例粮油有限公司", ((TextView) record.findViewById(R.id.food_sc_edt_8)).getText().toString());
        assertEquals("示例冷藏仓储有限公司", ((TextView) record.findViewById(R.id.food_sc_edt_12)).getText().toString());
        assertEquals("HG2026110101", ((TextView) record.findViewById(R.id.food_sc_edt_9)).getText().toString());
        assertEquals("2027-11-01", ((TextView) record.findViewById(R.id.food_sc_edt_10)).getText().toString());
        assertEquals(1, ((ImagePickerAdapter) ((RecyclerView) record.findViewById(R.id.zj_scbg_rv)).getAdapter()).getImages().size());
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
