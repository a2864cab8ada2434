/*
 * Tests of selling goods from a purchase for account ltqy01. saleOfAPurchase plants one purchase
 * of 10 苏打水, opens it from the purchase list and taps the record's sales button to reach the sale
 * form. The first test sells 3 and checks the sales list: a scanner broadcast of "苏打" narrows it
 * to one row that shows the purchase's barcode and spec. The second test asks for 12, which is
 * more than the 10 bought, and expects a refusal toast.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cn.mellavan.ltbiz.app.ui.jxh.LT_JHListActivity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_SPJHActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** Goods sold out of a purchase show in the returned-goods list with the purchase's spec; a scanned code searches it. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest extends LocationGrantedTestBase {

    /** 进货管理 → a purchase of 10 苏打水 (as the purchase form stores it) → 销售. */
    private static SalesAddActivity saleOfAPurchase() {
        // plant takes alternating field names and values. quan "10" is the purchased quantity that
        // caps any sale, and typespf is the spec the sales row shows later.
        plant("LT_PURCHASE", "mdsename", "苏打水", "barcode", "6900000000059", "typespf", "330ml/瓶", "quan", "10", "supplyenter", "示例饮品经销部", "entername", "示例饮品经销部", "lotnumber", "2026-12-01", "regdate", "2026-12-01");
        LT_JHListActivity list = start(LT_JHListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows(rows) == 1);
        click(row(rows, 0).findViewById(R.id.food_sc_home_kc_list_layout));
        LT_SPJHActivity record = next(list, LT_SPJHActivity.class);
        // The record form loads asynchronously, so this waits until its first field has text.
        waitFor(() -> ((TextView) record.findViewById(R.id.food_sc_edt_1)).length() > 0);
        // The sales control is the first child inside the food_sc_btn_sales container.
        click(((android.view.ViewGroup) record.findViewById(R.id.food_sc_btn_sales)).getChildAt(0));
        return next(record, SalesAddActivity.class);
    }

    @Test
    public void saleShowsInTheListAndSearchFilters() {
        loginAs("ltqy01");
        SalesAddActivity add = saleOfAPurchase();
        assertEquals("销售数量", GsRegisterTest.caption(add, R.id.sales_add_quan)); // each field beside its caption
        ((EditText) add.findViewById(R.id.sales_add_quan)).setText("3");
        ((EditText) add.findViewById(R.id.sales_add_buyer)).setText("示例便利店");
        click(add.findViewById(R.id.sales_add_submit));
        waitFor(add::isFinishing);

        SalesActivity list = start(SalesActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.app_common_list);
        // The list shows two rows before any search; the scan below cuts it to one.
        waitFor(() -> rows(rv) == 2);
        // This is the same row-and-above-list layout check used for the purchase bills.
        assertEquals(true, PurchaseConfirmationTest.searchBesideBox(list));
        // the scanner broadcasts the code it read; the screen searches with it
        app().sendBroadcast(new Intent("cn.mellavan.scbiz.qrcode").putExtra("result", "苏打"));
        waitFor(() -> rows(rv) == 1);
        TextView name = row(rv, 0).findViewById(R.id.sales_item_name);
        assertEquals("食品名称：苏打水", name.getText().toString());
        TextView code = row(rv, 0).findViewById(R.id.sales_item_code); // the spec of the purchase sold from
        // Barcode and spec come from the planted purchase, joined by two spaces.
        assertEquals("条形码：6900000000059  规格：330ml/瓶", code.getText().toString());
    }

    @Test
    public void saleAboveThePurchaseIsRefused() {
        loginAs("ltqy01");
        SalesAddActivity add = saleOfAPurchase();
        ((EditText) add.findViewById(R.id.sales_add_quan)).setText("12");
        ((EditText) add.findViewById(R.id.sales_add_buyer)).setText("示例便利店");
        click(add.findViewById(R.id.sales_add_submit));
        waitForToast("销售数量不能大于进货数量");
    }
}
