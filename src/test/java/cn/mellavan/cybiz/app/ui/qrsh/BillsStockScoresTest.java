package cn.mellavan.cybiz.app.ui.qrsh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.mellavan.bright_kitchen.Activity.SalesAddActivity;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.cybiz.app.ui.jhgl.CY_YBZListActivity;
import cn.mellavan.cybiz.app.ui.jhgl.CY_YBZRecordUpdateActivity;
import cn.mellavan.cybiz.app.ui.kc.CY_YBZXHKCListActivity;
import cn.mellavan.cybiz.app.ui.rcgl.ScoreDetailActivity;
import cn.mellavan.cybiz.app.ui.rcgl.ScoreListsActivity;
import cn.mellavan.cybiz.app.ui.xhgl.CY_YBZXHDetailActivity;
import cn.mellavan.cybiz.app.ui.xhgl.CY_YBZXHListActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sales bills, stock, delivery bills, red/black list. */
@RunWith(RobolectricTestRunner.class)
public class BillsStockScoresTest extends CyTestBase {

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A delivery bill addressed to me is found by its number, opens with its goods, and confirming receipt takes it off the list. */
    @Test
    public void confirmDeliveryBill() {
        loginAs("cyqy01");
        ReceivingListsActivity list = start(ReceivingListsActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View bill = searchFinds(list, rows, R.id.item_recordlist_qymc_tv, "账单号:PS202612160001", "PS2026");
        assertTrue("the bill-number box sits above the list", list.findViewById(R.id.ed_query).getTop() < ((View) rows.getParent().getParent()).getTop());
        assertFalse(list.findViewById(R.id.food_sc_jh_edt_code).isShown());  // no blank line without caption or hint
        click(bill.findViewById(R.id.item_recordlist_ll));
        ReceivingDetailActivity detail = next(list, ReceivingDetailActivity.class);
        ListView goods = detail.findViewById(R.id.receiving_detail_list);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getCount());

        click(bill.findViewById(R.id.btn_true));
        waitFor(() -> "确认收货成功".equals(toast()));
        assertEquals("1", stored("CY_BILL", "billno", "PS202612160001").get(0).get("confirmed"));
    }

    /** A scanned bill link (…?billno=…&…) lists that bill: the bill number is searched, not the whole link. */
    @Test
    public void scannedBillLinkFindsTheBill() {
        addBills(1);  // PS202612170010, beside PS202612160001
        loginAs("cyqy01");
        ReceivingListsActivity list = start(ReceivingListsActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 + 1);
        click(list.findViewById(R.id.iv_code));
        CaptureActivity scanner = next(list, CaptureActivity.class);
        ((EditText) scanner.findViewById(R.id.capture_code_edt)).setText("http://127.0.0.1/trace?billno=PS202612160001&type=1");
        click(scanner.findViewById(R.id.capture_confirm_btn));
        waitFor(() -> rows.getAdapter().getItemCount() == 1 + 1);
        assertEquals("账单号:PS202612160001", rowText(row(rows, 0), R.id.item_recordlist_qymc_tv));
    }

    /** A closed delivery bill list takes no more scans. */
    @Test
    public void closedListTakesNoScan() {
        loginAs("cyqy01");
        ActivityController<ReceivingListsActivity> screen = Robolectric.buildActivity(ReceivingListsActivity.class, new Intent()).setup();
        screen.pause().stop().destroy();  // back
        app().sendBroadcast(new Intent("cn.mellavan.scbiz.qrcode").putExtra("result", "PS202612160001"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("", text(screen.get(), R.id.ed_query));
    }

    /** Twelve bills to me: after the second page was scrolled in, a bill's details and back show the list again from its first bill. */
    @Test
    public void backFromDetailListsFromFirstBill() {
        addBills(11);
        loginAs("cyqy01");
        ActivityController<ReceivingListsActivity> screen = Robolectric.buildActivity(ReceivingListsActivity.class, new Intent()).setup();
        ReceivingListsActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10 + 1);  // and the load-more footer
        String first = rowText(row(rows, 0), R.id.item_recordlist_qymc_tv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        rows.scrollBy(0, 100000);  // to the end: page 2
        waitFor(() -> rows.getAdapter().getItemCount() == 12 + 1);
        click(row(rows, 11).findViewById(R.id.item_recordlist_ll));
        next(list, ReceivingDetailActivity.class);
        screen.pause().resume();  // back from the details
        waitFor(() -> rows.getAdapter().getItemCount() == 10 + 1);
        assertEquals(first, rowText(row(rows, 0), R.id.item_recordlist_qymc_tv));
    }

    /** Twenty-one bills to me: page 2 failed and came with a tap on the footer; scrolling on still brings page 3. */
    @Test
    public void scrollAfterRetriedPageLoadsTheNext() throws Exception {
        addBills(20);
        loginAs("cyqy01");
        ReceivingListsActivity list = start(ReceivingListsActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10 + 1);
        int port = SERVER.port();
        SERVER.stop();
        try {
            scrollToEnd(rows);
            waitFor(() -> "暂无数据，请稍候再试".equals(toast()));
        } finally {
            SERVER.start(port);
        }
        click(row(rows, 10));  // the footer: 点击重试
        waitFor(() -> rows.getAdapter().getItemCount() == 20 + 1);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 21 + 1);
    }

    private static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
    }

    /** Stores n more delivery bills to cyqy01, PS202612170010 on. */
    private static void addBills(int n) {
        for (int i = 0; i < n; i++) {
            java.util.Map<String, Object> b = new java.util.LinkedHashMap<>();
            b.put("billno", "PS2026121700" + (10 + i));
            b.put("userid", 102);
            b.put("buyerid", 101);
            b.put("entname", "示例流通商贸有限公司");
            b.put("supplyenter", "示例餐饮有限公司");
            b.put("regdate", "2026-12-17 09:30:00");
            b.put("bill", new java.util.ArrayList<>());
            store().save("CY_BILL", b);
        }
    }

    /** The sales bill list names each bill's goods and opens a bill with its goods, QR code and barcode. */
    @Test
    public void salesBillOpensWithCodes() {
        loginAs("cyqy01");
        CY_YBZXHListActivity list = start(CY_YBZXHListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        View bill = rowWith(rows, R.id.food_sc_scs_list_tv_title, "单号：XH202612150001");
        assertEquals("商品：纯牛奶", rowText(bill, R.id.food_sc_scs_list_tv_id));
        click(bill.findViewById(R.id.food_sc_scs_list_layout));
        CY_YBZXHDetailActivity detail = next(list, CY_YBZXHDetailActivity.class);
        waitFor(() -> "示例食品生产有限公司".equals(text(detail, R.id.purchase_name)));
        assertEquals("2026-12-15", text(detail, R.id.purchase_date));
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.qrcode_iv)).getDrawable());
    }

    /** Under EVN 1: goods sold out of a purchase (进货管理 → 销货) are listed in 销货管理 with their goods. */
    @Test
    public void saleFromPurchaseIsListed() {
        int evn = Evn.set(1);
        try {
            loginAs("cyqy01");
            CY_YBZListActivity purchases = start(CY_YBZListActivity.class, new Intent().putExtra("title", "预包装列表").putExtra("accounttype", "1"));
            click(rowWith(purchases.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_title, "纯牛奶").findViewById(R.id.food_sc_scs_list_layout));
            CY_YBZRecordUpdateActivity record = next(purchases, CY_YBZRecordUpdateActivity.class);
            waitFor(() -> "纯牛奶".equals(text(record, R.id.food_sc_edt_1)));
            click(record, R.id.food_sc_btn_sales);
            SalesAddActivity sale = next(record, SalesAddActivity.class);
            type(sale, R.id.sales_add_quan, "6");
            type(sale, R.id.sales_add_buyer, "示例学校食堂");
            click(sale, R.id.sales_add_submit);
            waitFor(() -> "保存成功".equals(toast()));
            CY_YBZXHListActivity list = start(CY_YBZXHListActivity.class, new Intent());
            View bill = rowWith(list.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_summary, "采购方：示例学校食堂");
            assertEquals("商品：纯牛奶", rowText(bill, R.id.food_sc_scs_list_tv_id));
            click(bill.findViewById(R.id.food_sc_scs_list_layout));  // its detail names the seller and the goods' spec and unit
            CY_YBZXHDetailActivity detail = next(list, CY_YBZXHDetailActivity.class);
            waitFor(() -> "示例餐饮有限公司".equals(text(detail, R.id.supply_name)));
            assertEquals("13900000001 示例市东城区美食街1号", text(detail, R.id.supply_tel) + " " + text(detail, R.id.supply_addr));
            View goods = ((ListView) detail.findViewById(R.id.seller_list_view)).getAdapter().getView(0, null, null);
            assertEquals("规格：250ml 数量：6千克", rowText(goods, R.id.seller_item_spec) + " " + rowText(goods, R.id.seller_item_quan));
        } finally {
            Evn.set(evn);
        }
    }

    /** Stock = in − out − taken off, when nothing was handled, destroyed or recalled. */
    @Test
    public void stockIsInMinusOutMinusOff() {
        assertEquals("库存量:14", stockShown());
    }

    /** What was handled, destroyed or recalled is off the stock too, as in the stock picker's list. */
    @Test
    public void stockAlsoLosesHandledDestroyedAndRecalled() {
        java.util.Map<String, Object> gone = new java.util.HashMap<>();
        gone.put("handelnum", 2);
        gone.put("destroynum", 1);
        gone.put("recallnum", 1);
        store().update("CY_STOCK", 9201, gone);
        assertEquals("库存量:10", stockShown());
    }

    private static String stockShown() {
        loginAs("cyqy01");
        CY_YBZXHKCListActivity list = start(CY_YBZXHKCListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitRows(rows, 1);
        return rowText(row(rows, 0), R.id.food_sc_home_kc_list_tv_num);
    }

    /** The red list shows only red enterprises; the black one is found by name and opens with its violations. */
    @Test
    public void redBlackListAndDetails() {
        ScoreListsActivity red = start(ScoreListsActivity.class, new Intent().putExtra("type", "red"));
        RecyclerView rows = red.findViewById(R.id.recyclerView);
        rowWith(rows, R.id.tv_name, "示例餐饮有限公司");
        assertEquals("全部 红榜 黑榜", text(red, R.id.all_radiobtn) + " " + text(red, R.id.red_radiobtn) + " " + text(red, R.id.black_radiobtn));
        assertTrue("the filters sit above the list", red.findViewById(R.id.filter_radio_group).getTop() < ((View) rows.getParent()).getTop());
        assertFalse(red.findViewById(R.id.food_sc_jh_edt_code).isShown());

        ScoreListsActivity black = start(ScoreListsActivity.class, new Intent().putExtra("type", "black"));
        RecyclerView blackRows = black.findViewById(R.id.recyclerView);
        click(searchFinds(black, blackRows, R.id.tv_name, "示例小吃店", "小吃").findViewById(R.id.ll_item_score));
        ScoreDetailActivity detail = next(black, ScoreDetailActivity.class);
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // Three headers (titles and the enterprise) above the two violations.
        waitRows(items, 5);
        assertEquals("累计分值：", caption(row(items, 1), R.id.tv_total_score));  // each value beside its caption
        assertEquals("记分分值：", caption(row(items, 3), R.id.tv_score));
    }
}
