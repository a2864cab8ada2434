/*
 * Checks the warehouse's inbound and outbound lists and the making of an outbound order, logged in
 * as the warehouse. open builds a list screen from the intent a home tile hands back, and rows
 * waits for that list's first page before it lays the rows out, so each row's child views can be
 * found. A click on the outbound row's label has to change the stored report's status, and then
 * start the export-record screen with the report passed as its "bean" extra.
 */
package cn.mellavan.module.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;

/**
 * The warehouse, logged in, taps 入库管理 (type "6"), which lists the report waiting for its
 * inbound check, and 出库管理 (type "8"), which lists the goods in store; 生成出库单 makes the outbound order and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_ExportOrderTest extends AppTestBase {

    @Test
    public void exportOrderMade() throws Exception {
        // scqy01's seeded reports: 冷冻牛腩 arrived (入库待审核), 冷冻带鱼 checked in (入库成功)
        Activity home = logIn("91330000MA0000JG99", "Jg@123456");
        // Only the report still waiting for its check is expected here; the one already checked in
        // belongs to the outbound list opened next.
        RecyclerView inbound = rows(open(home, "入库管理"));
        assertEquals(1, inbound.getAdapter().getItemCount());
        assertEquals("冷冻牛腩", ((TextView) inbound.getChildAt(0).findViewById(R.id.food_name)).getText().toString());
        assertEquals("入库待审核", ((TextView) inbound.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString());
        SC_WarehouseListActivity list = open(home, "出库管理");
        RecyclerView rows = rows(list);
        assertEquals("冷冻带鱼", ((TextView) rows.getChildAt(0).findViewById(R.id.food_name)).getText().toString());
        // The click lands on the row's label view, not on the row itself.
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_iscomplete).performClick();
        ShadowLooper.idleMainLooper();
        // The save comes back through the looper, so the test polls the store until the report
        // reads status "5".
        idleUntil(() -> "5".equals(store().first("warehouse_reports", "mdsename", "冷冻带鱼").get("status")));
        // A lambda can capture only effectively final locals, so the one-slot array carries the
        // started intent out of the wait; getNextStartedActivity consumes the intent, so it is
        // read once, inside the poll.
        Intent[] opened = new Intent[1];
        idleUntil(() -> (opened[0] = Shadows.shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(SC_ExportRecordActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("示例食品生产有限公司", ((cn.mellavan.scbiz.app.common.entity.ReportingEntity.Reporting)
                opened[0].getSerializableExtra("bean")).getProenter());
    }

    /**
     * setup takes the activity through create, start and resume, so its first page request is
     * already under way when this returns.
     */
    private static SC_WarehouseListActivity open(Activity home, String tile) {
        return Robolectric.buildActivity(SC_WarehouseListActivity.class, HomeTest.tap(home, tile)).setup().get();
    }

    /** The list's rows, laid out once its first page has come. */
    private static RecyclerView rows(SC_WarehouseListActivity list) {
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        // Robolectric does not lay views out on its own, so without this measure and layout
        // getChildAt(0) would find no row even with items in the adapter.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }
}
