package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK2-09: goods sold out of a purchase show in the returned-goods list, which a scanned code searches. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest extends Bk2TestBase {

    @Test
    public void saleShowsInTheListAndSearchFilters() {
        loginAs("ltqy01");
        SalesAddActivity add = start(SalesAddActivity.class, new Intent().putExtra("id", "77").putExtra("entname", "示例饮品经销部")
                .putExtra("mdsename", "苏打水").putExtra("barcode", "6900000000059").putExtra("quan", "10")
                .putExtra("regno", "91330100MA0000GH03").putExtra("lotnumber", "2026-12-01").putExtra("userid", "102"));
        assertEquals("销售数量", GsRegisterTest.caption(add, R.id.sales_add_quan)); // each field beside its caption
        ((EditText) add.findViewById(R.id.sales_add_quan)).setText("3");
        ((EditText) add.findViewById(R.id.sales_add_buyer)).setText("示例便利店");
        click(add.findViewById(R.id.sales_add_submit));
        waitFor(add::isFinishing);

        SalesActivity list = start(SalesActivity.class, new Intent().putExtra("title", "退货列表"));
        RecyclerView rv = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows(rv) == 2);
        assertEquals(true, PurchaseConfirmationTest.searchBesideBox(list));
        // the scanner broadcasts the code it read; the screen searches with it
        app().sendBroadcast(new Intent("cn.mellavan.scbiz.qrcode").putExtra("result", "苏打"));
        waitFor(() -> rows(rv) == 1);
        TextView name = row(rv, 0).findViewById(R.id.sales_item_name);
        assertEquals("食品名称：苏打水", name.getText().toString());
    }

    @Test
    public void saleAboveThePurchaseIsRefused() {
        loginAs("ltqy01");
        SalesAddActivity add = start(SalesAddActivity.class, new Intent().putExtra("mdsename", "苏打水").putExtra("quan", "10"));
        ((EditText) add.findViewById(R.id.sales_add_quan)).setText("12");
        ((EditText) add.findViewById(R.id.sales_add_buyer)).setText("示例便利店");
        click(add.findViewById(R.id.sales_add_submit));
        waitForToast("销售数量不能大于进货数量");
    }
}
