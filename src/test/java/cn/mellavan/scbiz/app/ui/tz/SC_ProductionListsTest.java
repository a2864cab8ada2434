/*
 * Robolectric UI tests for the raw-material purchase ledger, certificates, stock search and the
 * production ledger, all run as the scqy01 account. A test either deletes or adds an entry, or
 * searches, and then checks the store or the list rows. Adding goes through add, which clicks the
 * toolbar button and returns the Intent it started, and the form is built from that Intent. After
 * a save, the list controller is paused and resumed, and the test waits for the new row count.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.bright_kitchen.SC_HomeActivity2;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.qt.SC_SPGLListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGRecordUpdateActivity;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;

/**
 * The purchase ledger, certificates, stock and the production ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_ProductionListsTest extends AppTestBase {

    /**
     * Runs before every test, so each list loads the scqy01 enterprise's entries.
     */
    @Before
    public void login() {
        loginAs("scqy01");
    }

    /** 原料进货台账 — a long press and 确定 deletes the entry on the server and from the list. */
    @Test
    public void deletePurchaseEntry() {
        SC_YLJHListActivity list = Robolectric.buildActivity(SC_YLJHListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // The purchase list starts with one entry, record 5301, the one this test deletes.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        // Long-pressing the row layout, not the row root, is what brings up the confirmation
        // dialog.
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        // The store is checked first: record 5301 must be gone.
        idleUntil(() -> store().get("yljh", 5301) == null);
        // The adapter must then drop the row as well, going from one to zero.
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** 原料进货台账 — "添加" opens an empty entry; the saved entry is listed. */
    @Test
    public void addPurchaseEntry() {
        // Kept as a controller so the list can be paused and resumed after the form saves.
        ActivityController<SC_YLJHListActivity> list = Robolectric.buildActivity(SC_YLJHListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The form is built from the Intent the 添加 button started, so it receives that button's
        // extras.
        SC_YLJHRecordUpdateActivity form = Robolectric.buildActivity(SC_YLJHRecordUpdateActivity.class, add(list.get())).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_yljh_record_name)).setText("食用盐");
        ((EditText) form.findViewById(R.id.food_sc_yljh_record_supplyenter)).setText("示例调味品有限公司");
        ((EditText) form.findViewById(R.id.food_sc_yljh_record_quan)).setText("20");
        form.findViewById(R.id.food_sc_yljh_record_save).performClick();
        ShadowLooper.idleMainLooper();
        idleUntil(form::isFinishing);
        // The saved entry is found by name, and the test requires its type to be "2".
        assertEquals("2", store().first("yljh", "mdsename", "食用盐").get("type"));
        // Pausing and resuming the list makes it show the entries again, now including the new
        // one.
        list.pause().resume();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // The new entry is the second row, and its summary shows the supplier after the 供应商：
        // caption.
        assertEquals("供应商：示例调味品有限公司", ((TextView) rows.getChildAt(1).findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
    }

    /** 合格证明 — "添加" opens an empty certificate; the saved certificate is listed. */
    @Test
    public void addCertificate() {
        ActivityController<SC_SPZJBGListActivity> list = Robolectric.buildActivity(SC_SPZJBGListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        SC_SPZJBGRecordUpdateActivity form = Robolectric.buildActivity(SC_SPZJBGRecordUpdateActivity.class, add(list.get())).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_zjbg_record_name)).setText("示例午餐肉罐头");
        ((EditText) form.findViewById(R.id.food_sc_zjbg_record_licno)).setText("HG20261201");
        ((EditText) form.findViewById(R.id.food_sc_zjbg_record_lotnumber)).setText("2026-12-01");
        form.findViewById(R.id.food_sc_zjbg_record_save).performClick();
        ShadowLooper.idleMainLooper();
        idleUntil(form::isFinishing);
        // Pausing and resuming makes the certificate list show entries again, now two.
        list.pause().resume();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // The new certificate is the second row, and its summary shows the licence number after
        // 编号：.
        assertEquals("编号：HG20261201", ((TextView) rows.getChildAt(1).findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
    }

    /** A required field left empty stops the save with the form's message; nothing is sent. */
    @Test
    public void emptySupplierRefused() {
        // The form is built directly with isAdd and type "2" extras instead of being opened from
        // the list.
        SC_YLJHRecordUpdateActivity form = Robolectric.buildActivity(SC_YLJHRecordUpdateActivity.class,
                new Intent().putExtra("isAdd", true).putExtra("type", "2")).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_yljh_record_name)).setText("食用盐");
        ((EditText) form.findViewById(R.id.food_sc_yljh_record_quan)).setText("20");
        form.findViewById(R.id.food_sc_yljh_record_save).performClick();
        ShadowLooper.idleMainLooper();
        // The supplier field is the one left empty, so the form's own message for it must be the
        // latest toast.
        assertEquals("请输入供货商名称", ShadowToast.getTextOfLatestToast());
        // The store still holds only its one starting entry, so nothing was saved.
        assertEquals(1, store().all("yljh").size());
    }

    /** 库存管理 — searching a barcode shows its stock (in − out − off = 200 − 60 − 30). */
    @Test
    public void stockSearched() {
        SC_SPGLListActivity list = Robolectric.buildActivity(SC_SPGLListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // Waits for the one stock row before searching, so the later counts reflect the searches
        // alone.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        EditText query = list.findViewById(R.id.ed_query);
        query.setText("0000000");
        // Only an ACTION_UP of the enter key is sent, and the list starts its search on it.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // No stock row matches 0000000, so the list empties.
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        query.setText("6901234567892");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        String stock = ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_home_kc_list_tv_num)).getText().toString();
        // The regex drops a trailing .0 or .00, so the check holds whether the count shows as 110
        // or 110.0; 200 − 60 − 30 = 110.
        assertEquals("库存量：110", stock.replaceAll("\\.0+$", ""));
    }

    /** The 产品生产台账 tile lists what the enterprise produced; a barcode search keeps its row. */
    @Test
    public void productionLedgerListed() {
        // Set before the home is built, so the flag is already in place when the home starts.
        SystemUtils.setBoolean(RuntimeEnvironment.getApplication(), "has_shown_guide", true);
        SC_HomeActivity2 home = Robolectric.buildActivity(SC_HomeActivity2.class).setup().get();
        // Opens the further tiles first, because 产品生产台账 is tapped only after this.
        HomeTest.tap(home, "自律更多");
        // HomeTest.tap returns the Intent the tile started, and the ledger list is built from it.
        SC_CPSCListActivity list = Robolectric.buildActivity(SC_CPSCListActivity.class, HomeTest.tap(home, "产品生产台账")).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // Two production entries are listed before the search, and the barcode search must narrow
        // them to one.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        EditText query = list.findViewById(R.id.ed_query);
        query.setText("6901234567908");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("示例午餐肉", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
    }

    /** Clicks the list's "添加" and returns the screen it started. */
    private static Intent add(Activity list) {
        // Under Robolectric the click starts nothing and only records the Intent, which the next
        // line returns.
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed 1000 by 2000 box lets the rows attach
     * so getChildAt works.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }

    /**
     * Returns the first Button, depth-first, whose label equals the text, skipping plain
     * TextViews; returns null if none matches.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
