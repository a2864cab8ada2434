/*
 * Applies for a trace code through the add screen of the trace-code list. openAdd goes from the
 * list's add button to the add screen. The barcode check fills the product, a strategy is picked
 * from a dialog, and submit stores the application in source_applications. Each test starts with
 * that table empty and scqy01 logged in.
 */
package cn.mellavan.scbiz.app.ui.sym;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Apply for a trace code from the 溯源码申请 list's 添加.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_SourceCodeTest extends AppTestBase {

    @Before
    public void login() {
        store().clear("source_applications");
        loginAs("scqy01");
    }

    /**
     * Returns the add screen built from the intent the list started.
     */
    private SC_SPSYMAddActivity openAdd() {
        SC_SPSYMListActivity list = Robolectric.buildActivity(SC_SPSYMListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SC_SPSYMAddActivity.class, add).setup().get();
    }

    /** Barcode → 校验 fills the product, pick a strategy → 提交: the application is stored pending. */
    @Test
    public void applyForTraceCode() {
        SC_SPSYMAddActivity add = openAdd();
        // each field says what it takes: a required label's caption after its "*", the barcode's hint
        assertEquals("*商品条形码", ((TextView) add.findViewById(R.id.jh_txm_tv)).getText().toString());
        assertEquals("请输入商品条形码", ((EditText) add.findViewById(R.id.food_sc_edt_code)).getHint().toString());
        ((EditText) add.findViewById(R.id.food_sc_edt_code)).setText("6901234567892");
        // The check fetches the product by barcode; its name appears once the answer arrives.
        tap(add, R.id.food_sc_btn_check);
        TextView name = add.findViewById(R.id.food_sc_edt_1);
        idleUntil(() -> "示例牛肉罐头".equals(name.getText().toString()));
        TextView strategy = add.findViewById(R.id.food_sc_edt_7);
        // Clicks the strategy field until the latest dialog has a list. A dialog without a list is
        // the wait dialog, shown while the strategies still load.
        idleUntil(() -> {
            strategy.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null; // not the wait dialog
        });
        // The first strategy is picked.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        shadowOf(items).performItemClick(0);
        ShadowLooper.idleMainLooper();
        tap(add, R.id.food_sc_btn_add);
        // Waits until the submitted application reaches the store.
        idleUntil(() -> !store().all("source_applications").isEmpty());
        Map<String, Object> saved = store().all("source_applications").get(0);
        assertEquals("6901234567892", saved.get("barcode"));
        // status "0" marks the application as pending.
        assertEquals("0", saved.get("status"));
        // the list shows it pending, dated the day it was applied for (no 申请日期 picked)
        SC_SPSYMListActivity list = Robolectric.buildActivity(SC_SPSYMListActivity.class).setup().get();
        // The rows live in the RecyclerView inside the PullLoadMoreRecyclerView; its adapter can
        // still be null when first read.
        android.support.v7.widget.RecyclerView rows = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // With no date picked, the row shows today's date in the same yyyy-MM-dd format.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_time)).getText().toString());
    }

    /** An unknown barcode finds no product and the name stays empty. */
    @Test
    public void unknownBarcodeFindsNothing() {
        SC_SPSYMAddActivity add = openAdd();
        ((EditText) add.findViewById(R.id.food_sc_edt_code)).setText("123");
        tap(add, R.id.food_sc_btn_check);
        // Any toast means the check has answered; the name field must still be empty.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(((TextView) add.findViewById(R.id.food_sc_edt_1)).getText().toString().isEmpty());
    }

    /** A barcode changed after its 校验 must be checked again: 提交 stores nothing under the old product's name. */
    @Test
    public void changedBarcodeNeedsNewCheck() {
        SC_SPSYMAddActivity add = openAdd();
        EditText barcode = add.findViewById(R.id.food_sc_edt_code);
        barcode.setText("6901234567892");
        tap(add, R.id.food_sc_btn_check);
        idleUntil(() -> "示例牛肉罐头".equals(((TextView) add.findViewById(R.id.food_sc_edt_1)).getText().toString()));
        TextView strategy = add.findViewById(R.id.food_sc_edt_7);
        idleUntil(() -> {
            strategy.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
        // Changing the barcode after the check must void the checked product.
        barcode.setText("6909999999999");
        // Clears earlier toasts so the wait below sees only the one the submit raises.
        ShadowToast.reset();
        tap(add, R.id.food_sc_btn_add);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先进行商品信息验证", ShadowToast.getTextOfLatestToast());
        assertTrue(store().all("source_applications").isEmpty());
    }

    /**
     * The id must name a ViewGroup whose first child carries the click listener; idling then runs
     * the listener's posted work.
     */
    private static void tap(SC_SPSYMAddActivity screen, int id) {
        ((ViewGroup) screen.findViewById(id)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }
}
