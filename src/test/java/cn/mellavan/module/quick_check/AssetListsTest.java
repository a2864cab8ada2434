package cn.mellavan.module.quick_check;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.module.jilin.JL_GoodsHandleListActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jilin warehouse goods handling and quick-test samplings and results: view-only
 * lists read from the bundled assets, opened from the circulation home (集中监管仓商品处理 has no tile:
 * the home's own menu dispatch is run for it; the quick checks are tiles of the cold-storage home).
 */
@RunWith(RobolectricTestRunner.class)
public class AssetListsTest extends AppTestBase {

    /** The screen started by intent, shown, with the texts of its first row's two given views. */
    private static String[] firstRow(Class<? extends Activity> screen, Intent intent, int id1, int id2) {
        Activity list = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return new String[]{((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString(),
                ((TextView) rows.getChildAt(0).findViewById(id1)).getText().toString(),
                ((TextView) rows.getChildAt(0).findViewById(id2)).getText().toString()};
    }

    @Test
    public void goodsHandlingAndQuickChecksShowTheirRows() throws Exception {
        loginAs("ltqy01");
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        String[] goods = firstRow(JL_GoodsHandleListActivity.class, HomeTest.clickItem(home, "集中监管仓商品处理"),
                R.id.food_name, R.id.food_lrqy);
        assertEquals("集中监管仓商品处理|进口冷冻牛肉|保质期：12个月", String.join("|", goods)); // the row reads foodweight under 保质期

        Activity cold = logIn("91330000MA0000LK00", "Lk@123456");
        String[] sampling = firstRow(QuickRandomCheckListActivity.class, HomeTest.tap(cold, "快检随机抽样"),
                R.id.food_name, R.id.food_lrqy);
        assertEquals("快检随机抽样|抽样单号：CY20261201|被检单位：示例食品商贸有限公司", String.join("|", sampling));
        String[] results = firstRow(QuickRandomCheckListActivity.class, HomeTest.tap(cold, "快检结果"),
                R.id.food_name, R.id.food_sc_scs_list_tv_iscomplete);
        assertEquals("快检结果|样品编号：KJ20261201|检测结果：合格", String.join("|", results));
    }

    /** A search keeps the rows that hold the typed barcode or sample number; one that none holds empties the list. */
    @Test
    public void searchKeepsMatchingRows() throws Exception {
        loginAs("ltqy01");
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        assertEquals("0|1", searched(JL_GoodsHandleListActivity.class, HomeTest.clickItem(home, "集中监管仓商品处理"), "6901111111111", "6909876543210"));
        Activity cold = logIn("91330000MA0000LK00", "Lk@123456");
        assertEquals("0|1", searched(QuickRandomCheckListActivity.class, HomeTest.tap(cold, "快检结果"), "KJ20990101", "KJ20261201"));
    }

    /** The row counts after searching for miss, then for hit. */
    private static String searched(Class<? extends Activity> screen, Intent intent, String miss, String hit) {
        Activity list = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        EditText query = list.findViewById(R.id.ed_query);
        typeAndPressAction(query, miss);
        int missed = rows.getAdapter().getItemCount();
        query.setText("");
        typeAndPressAction(query, hit);
        return missed + "|" + rows.getAdapter().getItemCount();
    }

    /** The quick-check list's title-bar back arrow leaves it. */
    @Test
    public void quickCheckLeftByTitleBarBack() throws Exception {
        Activity cold = logIn("91330000MA0000LK00", "Lk@123456");
        Activity list = Robolectric.buildActivity(QuickRandomCheckListActivity.class, HomeTest.tap(cold, "快检结果")).setup().get();
        list.findViewById(R.id.toolbar_back).performClick();
        assertTrue(list.isFinishing());
    }
}
