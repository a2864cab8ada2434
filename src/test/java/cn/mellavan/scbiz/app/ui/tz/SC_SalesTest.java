/*
 * Robolectric UI tests for the product sales ledger and product filings, opened from the
 * production home's extra tiles. Before each test the account logs in, a fresh home is built and
 * its 自律更多 section is opened. The sales tests pick the one stock row, which has 110 left, add a
 * bill line with quantity and price, and check the line against that stock. The filing test adds a
 * producer to the store, picks it in the form and checks that the producer's regno is saved. The
 * click helper performs a click, idles the main looper and returns any Intent the click started.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.SC_HomeActivity2;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.sp.SC_CPGLListActivity;
import cn.mellavan.scbiz.app.ui.sp.SC_CPGLRecordUpdateActivity;
import cn.mellavan.stubserver.Store;
import cn.mellavan.test.AppTestBase;

import static cn.mellavan.bright_kitchen.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product sales ledger and product filings, from the production home's tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_SalesTest extends AppTestBase {

    /**
     * Rebuilt before every test with its extra tiles already opened, so each test can tap any
     * ledger tile.
     */
    private SC_HomeActivity2 home;

    @Before
    public void openHome() {
        loginAs("scqy01");
        home = Robolectric.buildActivity(SC_HomeActivity2.class).setup().get();
        tap(home, "自律更多");
    }

    /** A bill with one line picked from the stock is saved with its quantity and price and shows in the list. */
    @Test
    public void sellFromStock() {
        // The sales list is built from the Intent the 产品销货台账 tile started.
        ActivityController<SC_CPXHListActivity> list = Robolectric.buildActivity(SC_CPXHListActivity.class, tap(home, "产品销货台账")).setup();
        // The bill form is built from the Intent the list's 添加 button started.
        SC_CPXHRecordActivity form = Robolectric.buildActivity(SC_CPXHRecordActivity.class, click(list.get(), R.id.toolbar_right_btn)).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_cpxh_record_entname)).setText("示例超市");
        // The caption is the first child of the phone field's parent, and it must read 联系电话.
        assertEquals("联系电话", ((TextView) ((ViewGroup) form.findViewById(R.id.food_sc_cpxh_record_entphone).getParent()).getChildAt(0)).getText().toString());
        pickStock(form);
        // Sells 5 at 12.5, within the 110 left, so the line is accepted.
        line(form, "5", "12.5");
        // The bill now holds exactly one line.
        assertEquals(1, ((android.widget.ListView) form.findViewById(R.id.food_sc_cpxh_record_lines)).getAdapter().getCount());
        click(form, R.id.food_sc_cpxh_record_save);
        // The bill reaches the store after saving, so the test waits for the first cpxh record.
        idleUntil(() -> !store().all("cpxh").isEmpty());
        // Each saved bill keeps its lines as a list of maps under "bill"; the first line is the
        // one just added.
        Map<String, Object> line = ((List<Map<String, Object>>) store().all("cpxh").get(0).get("bill")).get(0);
        assertEquals("5", Store.text(line.get("quan")));
        assertEquals("12.5", Store.text(line.get("price")));
        // Stock row 5501 had 60 out, and selling 5 raises its outnum to 65.
        assertEquals("65", Store.text(store().get("spgl", 5501).get("outnum")));
        // Pausing and resuming the list makes it show bills again, now including the saved one.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("示例超市", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        // the row opens the bill: its date, and each line's values beside their captions
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        SC_CPXHRecordActivity bill = Robolectric.buildActivity(SC_CPXHRecordActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The opened bill must show the same regdate the store holds.
        assertEquals(store().all("cpxh").get(0).get("regdate"), ((TextView) bill.findViewById(R.id.food_sc_cpxh_record_regdate)).getText().toString());
        android.widget.ListView billLines = bill.findViewById(R.id.food_sc_cpxh_record_lines);
        idleUntil(() -> billLines.getAdapter().getCount() == 1);
        // getView is called directly, so the first line can be read without laying out the
        // ListView.
        View first = billLines.getAdapter().getView(0, null, billLines);
        // Each value's caption is the first child of its parent, and the unit price's caption must
        // read 单价.
        assertEquals("单价", ((TextView) ((ViewGroup) first.findViewById(R.id.bill_seller_pro_danjia).getParent()).getChildAt(0)).getText().toString());
    }

    /** A line may not sell more than its stock row has left (200 in − 60 out − 30 off = 110). */
    @Test
    public void quantityAboveStockRefused() {
        // Built directly with isAdd, without the home or the list.
        SC_CPXHRecordActivity form = Robolectric.buildActivity(SC_CPXHRecordActivity.class, new Intent().putExtra("isAdd", true)).setup().get();
        pickStock(form);
        // 111 is one more than the 110 left, so the line must be refused.
        line(form, "111", "10");
        assertEquals("销售数量不能大于库存", ShadowToast.getTextOfLatestToast());
        // The refused line must not reach the bill's list.
        assertEquals(0, ((android.widget.ListView) form.findViewById(R.id.food_sc_cpxh_record_lines)).getAdapter().getCount());
    }

    /** A stock row with a short lot number (第2批) goes on a bill; the line shows the lot number whole. */
    @Test
    public void shortLotNumberShowsOnTheLine() {
        // The stored stock row is changed before the form opens, so the picker loads the short lot
        // number.
        store().get("spgl", 5501).put("lotnumber", "第2批");
        SC_CPXHRecordActivity form = Robolectric.buildActivity(SC_CPXHRecordActivity.class, new Intent().putExtra("isAdd", true)).setup().get();
        pickStock(form);
        line(form, "5", "12.5");
        android.widget.ListView lines = form.findViewById(R.id.food_sc_cpxh_record_lines);
        // The ListView gets its own layout so its first child exists to read.
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        // The line must show the whole lot number 第2批 rather than a shortened or reformatted
        // value.
        assertEquals("第2批", ((TextView) lines.getChildAt(0).findViewById(R.id.bill_seller_pro_date)).getText().toString());
    }

    /** A product filing with its producer picked from the producer filings is saved and listed. */
    @Test
    public void fileProductWithProducer() {
        Map<String, Object> producer = new HashMap<>();
        // Adds a manufacturer record to enterinfo, so the producer picker has exactly one entry to
        // offer.
        producer.put("userid", 103);
        producer.put("kind", "manuf");
        producer.put("entname", "示例食品厂");
        producer.put("regno", "91330000MA0000SC09");
        producer.put("iscomplete", "N"); // no licence photo and expiry, as the filing form leaves it
        // Saved before the list opens, so the producer picker can load it.
        store().save("enterinfo", producer);
        ActivityController<SC_CPGLListActivity> list = Robolectric.buildActivity(SC_CPGLListActivity.class, tap(home, "产品备案")).setup();
        SC_CPGLRecordUpdateActivity form = Robolectric.buildActivity(SC_CPGLRecordUpdateActivity.class, click(list.get(), R.id.toolbar_right_btn)).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_cpgl_record_name)).setText("示例午餐肉罐头");
        ((EditText) form.findViewById(R.id.food_sc_cpgl_record_barcode)).setText("6901234567809");
        // Clicking the producer field opens the picker list inside the form.
        click(form, R.id.food_sc_scs_record_edt_9);
        RecyclerView producers = form.findViewById(R.id.food_sc_cpgl_record_scs_list);
        idleUntil(() -> producers.getAdapter().getItemCount() == 1);
        layout(producers);
        producers.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        // Picking the row puts the producer's entname into the field.
        assertEquals("示例食品厂", ((TextView) form.findViewById(R.id.food_sc_scs_record_edt_9)).getText().toString());
        click(form, R.id.food_sc_cpgl_record_save);
        idleUntil(() -> !store().all("cpgl").isEmpty());
        // The saved filing takes the producer's regno, which is copied from the record added
        // above.
        assertEquals("91330000MA0000SC09", store().all("cpgl").get(0).get("regno"));
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        // The row summary shows the producer after the 生产企业： caption.
        assertEquals("生产企业：示例食品厂", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
    }

    /** Opens the stock picker and picks the seeded stock row. */
    private static void pickStock(SC_CPXHRecordActivity form) {
        // Clicking the goods field opens the stock list inside the form.
        click(form, R.id.food_sc_cpxh_record_goods);
        RecyclerView stock = form.findViewById(R.id.food_sc_cpxh_record_stock_list);
        // Exactly one stock row is expected, row 5501.
        idleUntil(() -> stock.getAdapter().getItemCount() == 1);
        layout(stock);
        // The picker's summary shows the shelf life, 730 days, for that row.
        assertEquals("保质期：730（天）", ((TextView) stock.getChildAt(0).findViewById(R.id.food_sc_home_kc_list_tv_summary)).getText().toString());
        stock.getChildAt(0).findViewById(R.id.food_sc_home_kc_list_layout).performClick();
        // After the pick, the goods field must include the remaining stock, 库存：110.
        assertTrue(((TextView) form.findViewById(R.id.food_sc_cpxh_record_goods)).getText().toString().contains("库存：110"));
    }

    /**
     * Fills quantity and price, then adds the line; the form itself decides whether the line is
     * accepted.
     */
    private static void line(SC_CPXHRecordActivity form, String quan, String price) {
        ((EditText) form.findViewById(R.id.food_sc_cpxh_record_quan)).setText(quan);
        ((EditText) form.findViewById(R.id.food_sc_cpxh_record_price)).setText(price);
        click(form, R.id.food_sc_cpxh_record_add_line);
    }

    /** Clicks the view, idles the looper and returns the screen it started, if any. */
    private static Intent click(Activity activity, int id) {
        // Idles the looper after the click so posted work has run before the started Intent is
        // read.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed 1000 by 2000 box lets the rows attach
     * so getChildAt works.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }
}
