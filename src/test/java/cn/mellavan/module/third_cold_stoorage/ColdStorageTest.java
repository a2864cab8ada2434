package cn.mellavan.module.third_cold_stoorage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.cold.SC_ColdStorageListActivity;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;

/**
 * Third-party cold-storage entry checks and the cold-storage picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ColdStorageTest extends AppTestBase {

    /**
     * 入库查验 lists the entry checks of goods left at this cold storage, with their label; a client name
     * with no check, searched, empties the list.
     */
    @Test
    public void entryChecksListed() throws Exception {
        Activity home = logIn("91330000MA0000LK00", "Lk@123456");
        ColdStorageCheckListActivity list = Robolectric.buildActivity(ColdStorageCheckListActivity.class, HomeTest.tap(home, "入库查验")).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("示例冷链客户公司", ((TextView) rows.getChildAt(0).findViewById(R.id.food_name)).getText().toString());
        assertEquals("入库", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString());
        typeAndPressAction(list.findViewById(R.id.ed_query), "无此客户公司");
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** Back on the list after its only entry check was dealt with, the list is empty and says so. */
    @Test
    public void entryChecksGoneOnReturn() throws Exception {
        Activity home = logIn("91330000MA0000LK00", "Lk@123456");
        ActivityController<ColdStorageCheckListActivity> screen = Robolectric.buildActivity(ColdStorageCheckListActivity.class, HomeTest.tap(home, "入库查验")).setup();
        RecyclerView rows = ((PullLoadMoreRecyclerView) screen.get().findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        store().delete("third_cold_checks", 5901); // the seeded check, dealt with meanwhile
        screen.pause().resume();
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.common_layout_failure).getVisibility());
    }

    /** The purchase form's 冷库 picker (type "4") finds a cold storage by name and returns it. */
    @Test
    public void coldStoragePicked() {
        loginAs("ltqy01");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SC_ColdStorageListActivity.class).putExtra("type", "4");
        SC_ColdStorageListActivity list = Robolectric.buildActivity(SC_ColdStorageListActivity.class, pick).setup().get();
        EditText query = list.findViewById(R.id.ed_query);
        typeAndPressAction(query, "冷藏"); // the seeded cold store
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("手机号：13900000005", ((TextView) rows.getChildAt(0).findViewById(R.id.storage_bah)).getText().toString());
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(list);
        assertEquals(500, shadow.getResultCode());
        assertEquals("91330000MA0000LK00", shadow.getResultIntent().getStringExtra("regno"));
    }

    /** A later search that finds no cold storage empties the picker, so no earlier row can be picked. */
    @Test
    public void searchWithoutMatchEmptiesPicker() {
        loginAs("ltqy01");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SC_ColdStorageListActivity.class).putExtra("type", "4");
        SC_ColdStorageListActivity list = Robolectric.buildActivity(SC_ColdStorageListActivity.class, pick).setup().get();
        EditText query = list.findViewById(R.id.ed_query);
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        typeAndPressAction(query, "冷藏");
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        long settled = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > settled); // the first show's reloads and the search come back first
        query.setText("");
        typeAndPressAction(query, "无此冷库");
        idleUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.common_layout_failure).getVisibility());
    }
}
