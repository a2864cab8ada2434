/*
 * Tests the supervised-warehouse report flow against the stub store: filing through
 * SC_WarehouseRecordActivity, listing through SC_WarehouseListActivity by tile or type extra,
 * deleting by long press, searching, and the warehouse's review. Before each test the
 * warehouse_reports table is emptied and scqy01 is logged in, so every test starts with no
 * reports. Tests that need rows either file them through the form or save them straight into the
 * store under the login's userid. The helpers firstRow, label, tap and texts open a list and read
 * or click a laid-out row or button. tap and texts are package-visible.
 */
package cn.mellavan.module.warehouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Supervised-warehouse reports, from the 监管仓报备申请 tile (type "1"): file, list, delete;
 * the warehouse (91330000MA0000JG99) reviews them from its home.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_WarehouseTest extends AppTestBase {

    /**
     * Emptying the table before the login keeps the exact row counts the tests expect (1, 2, 0)
     * free of reports from earlier tests.
     */
    @Before
    public void login() {
        store().clear("warehouse_reports");
        loginAs("scqy01");
    }

    /**
     * Opens the list directly with the given type extra, without going through a home; the tests
     * pass "1", the filer's report list.
     */
    private static Intent tile(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), SC_WarehouseListActivity.class).putExtra("type", type);
    }

    /**
     * scqy01 (EVN 6) files from the 监管仓报备申请 tile: stored pending under a report number, listed as 待审核; the
     * warehouse logs in, its 报备审核 row shows the 报关单号, the opened filing names its filer, and passing it reads
     * 审核通过 in its 报备单查询 and in the filer's list.
     */
    @Test
    public void fileReportShowsPending() throws Exception {
        // Evn.set hands back the previous value; the finally block puts it back, so a failed
        // assertion does not leave later tests running under EVN 6.
        int old = Evn.set(6);
        try {
            Activity home = filerHome();
            SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, HomeTest.tap(home, "监管仓报备申请")).setup().get();
            // The right toolbar button starts the report form; its intent carries type "0", which
            // the next assertion requires.
            list.findViewById(R.id.toolbar_right_btn).performClick();
            ShadowLooper.idleMainLooper();
            Intent add = shadowOf(list).getNextStartedActivity();
            assertEquals("0", add.getStringExtra("type"));

            // Robolectric does not start the next activity itself, so the recorded intent is built
            // into the form by hand.
            SC_WarehouseRecordActivity form = Robolectric.buildActivity(SC_WarehouseRecordActivity.class, add).setup().get();
            assertEquals("请输入承运车号", ((TextView) form.findViewById(R.id.food_inflow_record_cyqy_car)).getHint().toString());
            // each date field has its caption beside it
            assertEquals("消毒证明有效期", ((TextView) ((ViewGroup) form.findViewById(R.id.food_lt_edt_xdjl_hg).getParent()).getChildAt(0)).getText().toString());
            ((TextView) form.findViewById(R.id.food_inflow_record_code)).setText("6901234567892");
            ((TextView) form.findViewById(R.id.food_inflow_record_name)).setText("冷冻牛腩");
            ((EditText) form.findViewById(R.id.food_inflow_record_number)).setText("40");
            ((EditText) form.findViewById(R.id.food_inflow_record_cyqy)).setText("示例冷链物流公司");
            ((EditText) form.findViewById(R.id.food_inflow_record_shr)).setText("BG2026121701");
            typeAndPressAction(form.findViewById(R.id.food_inflow_record_bzzl), "澳大利亚"); // 原产国 takes typing
            // The commit control may be a layout, so tap clicks its first child and then runs the
            // main looper.
            tap(form.findViewById(R.id.food_inflow_record_commit));
            // The form finishes only after the save has come back, so waiting on isFinishing puts
            // the store reads below after the write.
            idleUntil(form::isFinishing);
            assertTrue(ShadowToast.showedToast("报备单申请成功!"));
            assertEquals("澳大利亚", store().all("warehouse_reports").get(0).get("countryoforigin")); // the list behind may toast 暂无数据 after it
            // A new report is stored with status "0" (pending) and an advanceno that begins with
            // "BB".
            Map<String, Object> saved = store().all("warehouse_reports").get(0);
            assertEquals("0", saved.get("status"));
            assertTrue(String.valueOf(saved.get("advanceno")).startsWith("BB"));
            // texts joins every text in the row with '|', so contains finds the label wherever it
            // sits in the row.
            assertTrue(texts(firstRow(home, "监管仓报备申请")).contains("待审核"));

            // Logging in as the warehouse changes the session; activities built before stay as
            // they are.
            Activity warehouse = logIn("91330000MA0000JG99", "Jg@123456");
            SC_WarehouseListActivity audit = Robolectric.buildActivity(SC_WarehouseListActivity.class, HomeTest.tap(warehouse, "报备审核")).setup().get();
            RecyclerView pending = ((PullLoadMoreRecyclerView) audit.findViewById(R.id.app_common_list)).getRecyclerView();
            // The adapter may still be null while the first page loads, hence the null check
            // before counting.
            idleUntil(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1);
            pending.measure(0, 0);
            pending.layout(0, 0, 1000, 2000);
            assertEquals("报关单号：BG2026121701", ((TextView) pending.getChildAt(0).findViewById(R.id.food_lrqy)).getText().toString());
            // the opened filing names its filer (scqy01), not the auditor
            pending.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            // The intent the row click recorded is built into a record screen, which loads the
            // filing opened by the warehouse.
            SC_WarehouseRecordActivity record = Robolectric.buildActivity(SC_WarehouseRecordActivity.class,
                    shadowOf(audit).getNextStartedActivity()).setup().get();
            assertEquals("示例食品生产有限公司", ((TextView) record.findViewById(R.id.food_inflow_record_jy_name)).getText().toString());
            assertEquals("王强", ((TextView) record.findViewById(R.id.food_inflow_record_fzr)).getText().toString());
            assertEquals("13900000003", ((TextView) record.findViewById(R.id.food_inflow_record_phone)).getText().toString());
            // passed: 审核通过 in the warehouse's 报备单查询 and the filer's list; the filer's
            // 监管仓入库单 row shows its 报关单号
            tap(record.findViewById(R.id.food_inflow_record_commit));
            // Passing the filing finishes the record screen; after that, both the warehouse's and
            // the filer's lists are read again.
            idleUntil(record::isFinishing);
            assertEquals("审核通过", label(firstRow(warehouse, "报备单查询")));
            // The session now belongs to the warehouse, so the filer logs in again before its own
            // lists are opened.
            home = filerHome();
            assertEquals("审核通过", label(firstRow(home, "监管仓报备申请")));
            assertEquals("报关单号：BG2026121701", ((TextView) firstRow(home, "监管仓入库单").findViewById(R.id.food_lrqy)).getText().toString());
        } finally {
            // Runs even when an assertion fails.
            Evn.set(old);
        }
    }

    /** scqy01's home after the login, its 自律更多 open (the warehouse tiles sit there under EVN 6). */
    private static Activity filerHome() throws Exception {
        // The warehouse tiles are under 自律更多, so that tile is tapped before the home is handed
        // back.
        Activity home = logIn("scqy01", "Sc@123456");
        HomeTest.tap(home, "自律更多");
        return home;
    }

    /**
     * Deleting one of two reports (long press, 确认) leaves the other one listed; deleting the other after it was
     * withdrawn elsewhere is refused, reads 删除失败 and keeps it listed.
     */
    @Test
    public void deleteOneOfTwoReports() {
        // Each pass builds a fresh list only to get the add-form intent from its toolbar button,
        // then files one report and waits for the form to finish, so both reports are stored
        // before the list below is opened.
        for (String food : new String[]{"冷冻牛腩", "冷冻羊排"}) {
            SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, tile("1")).setup().get();
            list.findViewById(R.id.toolbar_right_btn).performClick();
            ShadowLooper.idleMainLooper();
            SC_WarehouseRecordActivity form = Robolectric.buildActivity(SC_WarehouseRecordActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            ((TextView) form.findViewById(R.id.food_inflow_record_code)).setText("6901234567892");
            ((TextView) form.findViewById(R.id.food_inflow_record_name)).setText(food);
            ((EditText) form.findViewById(R.id.food_inflow_record_number)).setText("40");
            ((EditText) form.findViewById(R.id.food_inflow_record_cyqy)).setText("示例冷链物流公司");
            tap(form.findViewById(R.id.food_inflow_record_commit));
            idleUntil(form::isFinishing);
        }
        // The list is built after both saves, so its first page holds both reports.
        SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, tile("1")).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // A long press on the first row opens the delete confirmation; its positive button
        // confirms.
        rows.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs both the store deletion and the adapter change, because the list reloads
        // only after the delete has come back.
        idleUntil(() -> store().all("warehouse_reports").size() == 1 && rows.getAdapter().getItemCount() != 2);
        assertEquals(1, rows.getAdapter().getItemCount());

        // With the table empty, the row still shown points to a report the store no longer has, so
        // the second delete is refused.
        store().clear("warehouse_reports"); // the other one is withdrawn elsewhere meanwhile
        // The adapter changed after the first delete, so the rows are laid out again before the
        // remaining child is pressed.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        // The toast count is taken before confirming, so the wait below reacts only to a toast
        // shown by this delete.
        int toasts = ShadowToast.shownToastCount();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the row in the adapter.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A finger held on a report asks to delete it and leaves the report itself unopened. */
    @Test
    public void longPressOnlyAsksToDelete() {
        // The userid from the login result ties the seeded report to scqy01, so it shows in that
        // user's type "1" list.
        Map<String, Object> report = new java.util.HashMap<>();
        report.put("userid", loginAs("scqy01").get("userid").getAsString());
        report.put("mdsename", "冷冻牛腩");
        report.put("status", "0");
        store().save("warehouse_reports", report);
        SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, tile("1")).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        holdDown(rows.getChildAt(0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No started activity means the hold opened only the dialog and not the report.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** A search no report matches empties the list and shows the empty view. */
    @Test
    public void searchWithoutMatchEmptiesTheList() {
        // The seeded advanceno does not contain "BB2099", so the search below matches nothing.
        Map<String, Object> report = new java.util.HashMap<>();
        report.put("userid", loginAs("scqy01").get("userid").getAsString());
        report.put("advanceno", "BB20261201");
        report.put("status", "0");
        store().save("warehouse_reports", report);
        SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, tile("1")).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        typeAndPressAction(list.findViewById(R.id.ed_query), "BB2099");
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        // Once the list is empty, the empty view common_layout_failure is shown.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.common_layout_failure).getVisibility());
    }

    /** The storage area and the area left that the filer types go with the report. */
    @Test
    public void reportKeepsItsStorageAreas() {
        // The form is opened directly in new-report mode (type "0"), without a list.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), SC_WarehouseRecordActivity.class).putExtra("type", "0");
        SC_WarehouseRecordActivity form = Robolectric.buildActivity(SC_WarehouseRecordActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.food_inflow_record_code)).setText("6901234567892");
        ((TextView) form.findViewById(R.id.food_inflow_record_name)).setText("冷冻牛腩");
        ((EditText) form.findViewById(R.id.food_inflow_record_number)).setText("40");
        ((EditText) form.findViewById(R.id.food_inflow_record_cyqy)).setText("示例冷链物流公司");
        ((EditText) form.findViewById(R.id.food_inflow_record_ccmj)).setText("500");
        ((EditText) form.findViewById(R.id.food_inflow_record_ccmj_sy)).setText("120");
        tap(form.findViewById(R.id.food_inflow_record_commit));
        idleUntil(form::isFinishing);
        // The storage area and the area left are stored as the typed strings, under storagespace
        // and surplusspace.
        Map<String, Object> saved = store().all("warehouse_reports").get(0);
        assertEquals("500", saved.get("storagespace"));
        assertEquals("120", saved.get("surplusspace"));
    }

    /** The report needs a carrier before it is sent. */
    @Test
    public void reportWithoutCarrierIsRefused() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), SC_WarehouseRecordActivity.class).putExtra("type", "0");
        SC_WarehouseRecordActivity form = Robolectric.buildActivity(SC_WarehouseRecordActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.food_inflow_record_code)).setText("6901234567892");
        ((TextView) form.findViewById(R.id.food_inflow_record_name)).setText("冷冻牛腩");
        ((EditText) form.findViewById(R.id.food_inflow_record_number)).setText("40");
        // Without a carrier the commit stops at the check, so the toast is already there once tap
        // has run the looper, and nothing is written.
        tap(form.findViewById(R.id.food_inflow_record_commit));
        assertEquals("请输入承运企业名称", ShadowToast.getTextOfLatestToast());
        assertTrue(store().all("warehouse_reports").isEmpty());
    }

    /** The only row of the list the home's tile opens, laid out. */
    private static android.view.View firstRow(Activity home, String tile) {
        // Waits for exactly one item, so it suits only lists that hold a single row.
        SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, HomeTest.tap(home, tile)).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(0);
    }

    /**
     * Reads the row's status label, such as 待审核 or 审核通过.
     */
    private static String label(android.view.View row) {
        return ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString();
    }

    /**
     * Buttons wrapped in a layout take the click on their first child; the looper is then run so
     * the work the click posts is done before the caller goes on.
     */
    static void tap(android.view.View button) {
        (button instanceof ViewGroup ? ((ViewGroup) button).getChildAt(0) : button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the view tree depth first. A TextView gives its text, a ViewGroup gives each child's
     * result followed by '|', and any other view gives an empty string. For example, a row with
     * TextViews "a" and "b" gives "a|b|".
     */
    static String texts(android.view.View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
            }
        }
        return sb.toString();
    }
}
