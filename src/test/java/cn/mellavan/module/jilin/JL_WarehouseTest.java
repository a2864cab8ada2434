/*
 * Drives the Jilin report list and forms through Robolectric. A seeded LT_INFLOW record tied to
 * the logged-in user feeds the food and order pickers. The list starts either from a hand-built
 * intent with type "1" or from the warehouse home's tile, and each test checks rows, forms or the
 * local store. tap clicks a view, or a group's first child, and then drains the main looper so
 * later lookups see the click's effects. texts flattens a row for contains checks.
 */
package cn.mellavan.module.jilin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.module.warehouse.SC_ChooseFoodListActivity;
import cn.mellavan.module.warehouse.SC_WarehouseRecordActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Jilin central-warehouse report application (集中监管仓报备单申请, LT_HomeActivity2's type "1").
 */
@RunWith(RobolectricTestRunner.class)
public class JL_WarehouseTest extends AppTestBase {

    /**
     * The list shows the bundled reports; 添加 → food from the picker, customs order from the barcode search,
     * carrier, vehicle, departure date, driver → 提交: "报备单申请成功!" and the report is stored.
     */
    @Test
    public void applyForReportWithPickedFoodAndOrder() {
        // The seed carries this user's id, and the saved report's userid is compared with the same
        // value at the end.
        String userid = loginAs("ltqy01").get("userid").getAsString();
        Map<String, Object> inflow = new HashMap<>();
        inflow.put("userid", userid);
        inflow.put("barcode", "6901234567892");
        inflow.put("customname", "示例纯牛奶");
        inflow.put("orderno", "JY2026120100001");
        inflow.put("coldstoreid", "LK01");
        // These are the values the test later expects back from the food picker, the order dialog
        // and the saved report.
        store().save("LT_INFLOW", inflow);

        // Starting the list from an intent with the title and type "1" means these tests need no
        // home-screen tap.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), JL_WarehouseListActivity.class)
                .putExtra("title", "集中监管仓报备单申请").putExtra("type", "1");
        JL_WarehouseListActivity list = Robolectric.buildActivity(JL_WarehouseListActivity.class, tile).setup().get();
        // The list is a PullLoadMoreRecyclerView wrapper, so the inner RecyclerView is taken out
        // to measure, lay out and read.
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        // Laying out in a 1000 by 2000 area makes the adapter bind rows; before that,
        // getChildAt(0) is null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertTrue(texts(rows.getChildAt(0)).contains("报备单编号：BB20261201"));
        assertTrue(texts(rows.getChildAt(0)).contains("审核通过")); // a state this list names, not 未知状态
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(list).getNextStartedActivity();
        // The toolbar's right button must start the shared warehouse record form, which is checked
        // by class name on the captured intent.
        assertEquals(SC_WarehouseRecordActivity.class.getName(), add.getComponent().getClassName());

        SC_WarehouseRecordActivity form = Robolectric.buildActivity(SC_WarehouseRecordActivity.class, add).setup().get();
        tap(form.findViewById(R.id.tv_btn_check));
        // The form's next started activity is the food picker, built here from that intent.
        SC_ChooseFoodListActivity picker = Robolectric.buildActivity(SC_ChooseFoodListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView foods = picker.findViewById(R.id.app_common_list);
        // The picker fills its adapter after setup, so the test idles until a food row exists
        // before laying it out.
        idleUntil(() -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 0);
        foods.measure(0, 0);
        foods.layout(0, 0, 1000, 2000);
        foods.getChildAt(0).performClick();
        TextView code = form.findViewById(R.id.food_inflow_record_code);
        // Picking the first food should put the seeded barcode in the code field; waiting for that
        // match orders the later steps after the pick.
        idleUntil(() -> "6901234567892".equals(code.getText().toString()));

        tap(form.findViewById(R.id.food_inflow_record_jyjy_code));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The customs-order field opened an alert dialog; choosing its first item should give the
        // seeded order number checked as hsno below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.food_inflow_record_number)).setText("40");
        ((EditText) form.findViewById(R.id.food_inflow_record_shr)).setText("220120261201000001");
        ((EditText) form.findViewById(R.id.food_inflow_record_cyqy)).setText("示例冷链物流公司");
        ((EditText) form.findViewById(R.id.food_inflow_record_cyqy_car)).setText("吉A12345");
        ((EditText) form.findViewById(R.id.food_inflow_record_cyqy_driver)).setText("刘伟");
        ((EditText) form.findViewById(R.id.food_inflow_record_cyqy_driver_phone)).setText("13900000009");
        tap(form.findViewById(R.id.food_inflow_record_cyqy_start));
        // The departure date uses a material-library dialog, and its neutral action is clicked by
        // the library's action id; the deliverytime check below expects this to leave today's
        // date.
        ShadowDialog.getLatestDialog().findViewById(Dialog.ACTION_NEUTRAL).performClick();
        tap(form.findViewById(R.id.food_inflow_record_commit));
        // A successful submit finishes the form, so waiting for isFinishing lets the toast and
        // store checks run after the save.
        idleUntil(form::isFinishing);

        assertEquals("报备单申请成功!", ShadowToast.getTextOfLatestToast());
        // The saved report is found by the seeded food name, and each field is then compared with
        // what was typed or picked.
        Map<String, Object> saved = store().first("warehouse_reports", "mdsename", "示例纯牛奶");
        assertEquals("JY2026120100001", saved.get("hsno"));
        assertEquals("LK01", saved.get("warehouseid"));
        assertEquals("220120261201000001", saved.get("entryno"));
        assertEquals("吉A12345", saved.get("vehiclenumbers"));
        assertEquals("刘伟", saved.get("drivername"));
        // The expected value is today's date in year-month-day form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.get("deliverytime"));
        assertEquals(userid, saved.get("userid"));
    }

    /**
     * A report opened from the list: the food picked under 选择商品 offers its order numbers, and the order picked
     * fills its origin and container.
     */
    @Test
    public void pickedFoodsOrderFillsOriginAndContainer() {
        String userid = loginAs("ltqy01").get("userid").getAsString();
        Map<String, Object> inflow = new HashMap<>();
        inflow.put("userid", userid);
        inflow.put("barcode", "6901234567892");
        inflow.put("orderno", "JY2026120100001");
        inflow.put("coldstoreid", "LK01");
        // Origin and container are seeded because the order chosen below should copy them into the
        // report.
        inflow.put("countryoforigin", "澳大利亚");
        inflow.put("containerno", "MSKU1234565");
        store().save("LT_INFLOW", inflow);

        Intent tile = new Intent(RuntimeEnvironment.getApplication(), JL_WarehouseListActivity.class)
                .putExtra("title", "集中监管仓报备单申请").putExtra("type", "1");
        JL_WarehouseListActivity list = Robolectric.buildActivity(JL_WarehouseListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        JL_WarehouseRecordActivity report = Robolectric.buildActivity(JL_WarehouseRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        tap(report.findViewById(R.id.tv_btn_check));
        SC_ChooseFoodListActivity picker = Robolectric.buildActivity(SC_ChooseFoodListActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView foods = picker.findViewById(R.id.app_common_list);
        idleUntil(() -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 0);
        foods.measure(0, 0);
        foods.layout(0, 0, 1000, 2000);
        foods.getChildAt(0).performClick();
        // Here the food pick opens the order dialog by itself, so the test waits until that dialog
        // exists and is showing before choosing its first entry.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TextView container = report.findViewById(R.id.food_inflow_record_jzx);
        // Once the container field matches, the origin field is read in the same state.
        idleUntil(() -> "MSKU1234565".equals(container.getText().toString()));
        assertEquals("澳大利亚", ((TextView) report.findViewById(R.id.food_inflow_record_bzzl)).getText().toString());
    }

    /** A searched report number keeps only the reports that hold it; one that none holds empties the list. */
    @Test
    public void searchKeepsMatchingReports() {
        loginAs("ltqy01");
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), JL_WarehouseListActivity.class)
                .putExtra("title", "集中监管仓报备单申请").putExtra("type", "1");
        JL_WarehouseListActivity list = Robolectric.buildActivity(JL_WarehouseListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        EditText query = list.findViewById(R.id.ed_query);
        // A number that no bundled report holds empties the adapter and shows the failure layout
        // instead of rows.
        typeAndPressAction(query, "BB2099");
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.common_layout_failure).getVisibility());
        // Emptying the box makes the second search start from blank text.
        query.setText("");
        typeAndPressAction(query, "BB20261201");
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** 出仓查询 (the Jilin warehouse home's type "8") captions its row with the report's number. */
    @Test
    public void outboundRowShowsItsReportNumber() throws Exception {
        // The value Evn.set hands back is restored in finally, so EVN 4 does not leak into other
        // tests even when an assertion fails.
        int old = Evn.set(4);
        try {
            Activity home = logIn("91330000MA0000JG99", "Jg@123456");
            JL_WarehouseListActivity list = Robolectric.buildActivity(JL_WarehouseListActivity.class,
                    HomeTest.tap(home, "出仓查询")).setup().get();
            RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            // Opened from the warehouse home's tile, the outbound list puts the report number in
            // the row's food_dh field.
            assertEquals("报备单编号：BB20261201", ((TextView) rows.getChildAt(0).findViewById(R.id.food_dh)).getText().toString());
        } finally {
            Evn.set(old);
        }
    }

    /**
     * A wrapped button receives the click on its first inner view rather than on the wrapper.
     */
    private static void tap(View button) {
        (button instanceof ViewGroup ? ((ViewGroup) button).getChildAt(0) : button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String texts(View v) {
        // Starts with the view's own text if it is a TextView, then adds each child's flattened
        // text followed by '|'. A group holding TextViews "A" and "B" gives "A|B|", and a lone
        // TextView gives just its text.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }
}
