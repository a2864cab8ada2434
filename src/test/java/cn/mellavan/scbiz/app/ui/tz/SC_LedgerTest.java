/*
 * Robolectric UI tests for the raw-material usage ledger, the raw-material filing list and form,
 * and the goods-handling lists opened from the production home. Each test checks both what the
 * screens show and what the test store holds afterwards. When a click opens another screen, the
 * test reads the Intent the current activity started and builds the next activity from it, so that
 * activity gets the same extras. Results that arrive later are awaited with idleUntil on a
 * condition. Recycler views are measured and laid out by hand before their rows are read.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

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
import cn.mellavan.module.goods_handle.GoodsHandleListActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.sp.SC_SPYLListActivity;
import cn.mellavan.scbiz.app.ui.sp.SC_SPYLRecordUpdateActivity;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Raw-material filings, the raw-material usage ledger and goods handling.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_LedgerTest extends AppTestBase {

    /**
     * Runs before every test, so each screen opens under the scqy01 account.
     */
    @Before
    public void login() {
        loginAs("scqy01");
    }

    /** The usage ledger lists the entries; a long press and 确定 voids one on the server, and its row then shows 作废. */
    @Test
    public void voidUsageEntry() {
        SC_YLSYListActivity list = Robolectric.buildActivity(SC_YLSYListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // The list starts with two entries; laying out before they arrive would leave no child to
        // read.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView attaches children only after measure and layout, so without this
        // getChildAt(0) returns null.
        layout(rows);
        View row = rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout);
        // The title is read before voiding so the same entry can be found in the store afterwards
        // by its mdsename.
        String title = ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString();
        row.performLongClick();
        // Lets the long-press handler show its confirmation dialog before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Finds the confirm button by its label anywhere in the dialog's view tree.
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        // Checks the store first: the entry whose mdsename equals the title must have isvalid "0".
        idleUntil(() -> "0".equals(store().first("ylsy", "mdsename", title).get("isvalid")));
        // Each poll lays the list out again, because a rebound row shows its new status only after
        // a fresh layout.
        idleUntil(() -> {
            layout(rows);
            return "作废".equals(((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString());
        });
    }

    /** 商品处理 (the EVN 6/8 tile, run through the home's own dispatch) → 商品下架 (type "1") lists the enterprise's off-shelf records only. */
    @Test
    public void offShelfRecordsListed() throws Exception {
        // Sets has_shown_guide before the home is built, so the flag is already in place when the
        // home starts.
        SystemUtils.setBoolean(RuntimeEnvironment.getApplication(), "has_shown_guide", true);
        SC_HomeActivity2 home = Robolectric.buildActivity(SC_HomeActivity2.class).setup().get();
        HomeTest.clickItem(home, "商品处理");
        // Takes the first TextView labelled 商品下架 in a depth-first walk and clicks its grandparent,
        // which is the tile cell that holds the click.
        View cell = (View) find(home.findViewById(android.R.id.content), "商品下架").getParent().getParent();
        cell.performClick();
        ShadowLooper.idleMainLooper();
        // Under Robolectric the click only records the Intent, and the list is built from it so it
        // gets the tile's extras.
        Intent tile = Shadows.shadowOf(home).getNextStartedActivity();
        GoodsHandleListActivity list = Robolectric.buildActivity(GoodsHandleListActivity.class, tile).setup().get();
        assertEquals("商品下架", ((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // After the first rows arrive, exactly one off-shelf record must be listed.
        assertEquals(1, rows.getAdapter().getItemCount());
        layout(rows);
        assertEquals("示例牛肉罐头", ((TextView) rows.getChildAt(0).findViewById(R.id.food_name)).getText().toString());
        // the keyboard's search key looks the typed barcode up (none here)
        typeAndPressAction((EditText) list.findViewById(R.id.ed_query), "0000000");
        // No record has barcode 0000000, so the list reports 暂无数据 in a toast.
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 商品处理 → 商品无害化处理 (type "3") lists the firm's record, and the search finds it by goods name. */
    @Test
    public void harmlessRecordFoundByName() throws Exception {
        GoodsHandleListActivity list = openHarmlessList();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Clears earlier toasts so the count below covers only this search.
        ShadowToast.reset();
        typeAndPressAction((EditText) list.findViewById(R.id.ed_query), "火腿肠");
        // Waits until the latest dialog is no longer showing, which the test treats as the end of
        // the search.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount()); // not 暂无数据
        layout(rows);
        assertEquals("示例火腿肠", ((TextView) rows.getChildAt(0).findViewById(R.id.food_name)).getText().toString());
    }

    /** 商品无害化处理: a search that finds nothing leaves no row of the earlier list standing as a hit. */
    @Test
    public void harmlessSearchWithoutHitEmptiesTheList() throws Exception {
        GoodsHandleListActivity list = openHarmlessList();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // 牛肉 matches no harmless-handling record, while the list held one row before the search.
        typeAndPressAction((EditText) list.findViewById(R.id.ed_query), "牛肉");
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier row must be gone from the adapter as well, not merely left in place behind
        // the toast.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** 原料备案 — a row opens the filing in its form; the changed name is saved and the list shows it. */
    @Test
    public void editRawMaterialFiling() {
        // Kept as a controller so the list can be paused and resumed once the form has closed.
        ActivityController<SC_SPYLListActivity> list = Robolectric.buildActivity(SC_SPYLListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = Shadows.shadowOf(list.get()).getNextStartedActivity();
        SC_SPYLRecordUpdateActivity form = Robolectric.buildActivity(SC_SPYLRecordUpdateActivity.class, open).setup().get();
        EditText name = form.findViewById(R.id.food_sc_spyl_record_name);
        // The form fills its fields after it opens, so the name is awaited instead of being read
        // at once.
        idleUntil(() -> "冷冻牛肉".equals(name.getText().toString()));
        assertEquals("示例肉类供应有限公司", ((EditText) form.findViewById(R.id.food_sc_spyl_record_proenter)).getText().toString());
        name.setText("冷冻牛腱");
        form.findViewById(R.id.food_sc_spyl_record_save).performClick();
        ShadowLooper.idleMainLooper();
        // The form finishes after saving, so waiting for isFinishing means the save has been
        // handled before the store is checked.
        idleUntil(form::isFinishing);
        // Record 5201 is the filing the first row opened, and it must now carry the edited name.
        assertEquals("冷冻牛腱", store().get("spyl", 5201).get("mdsename"));
        // Pausing and resuming the list makes it show data again, and that is how the changed name
        // reaches the row.
        list.pause().resume();
        idleUntil(() -> {
            layout(rows);
            return rows.getChildCount() == 1 && "冷冻牛腱".equals(
                    ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        });
    }

    /** 商品处理 → 商品无害化处理 from the production home. */
    private static GoodsHandleListActivity openHarmlessList() throws Exception {
        SystemUtils.setBoolean(RuntimeEnvironment.getApplication(), "has_shown_guide", true);
        SC_HomeActivity2 home = Robolectric.buildActivity(SC_HomeActivity2.class).setup().get();
        HomeTest.clickItem(home, "商品处理");
        ((View) find(home.findViewById(android.R.id.content), "商品无害化处理").getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        GoodsHandleListActivity list = Robolectric.buildActivity(GoodsHandleListActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        return list;
    }

    /**
     * Searches the tree depth-first and returns the first TextView whose text equals the label
     * exactly, or null if none does; a Button is also a TextView, so a button can match too.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed 1000 by 2000 box gives the rows room
     * to attach.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }

    /**
     * Works like find but matches only Button views, so a plain caption with the same text is
     * skipped; returns the first match depth-first, or null.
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
