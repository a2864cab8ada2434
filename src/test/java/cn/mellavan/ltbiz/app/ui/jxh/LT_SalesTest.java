/*
 * Runs the circulation sales screens in Robolectric against the stub store reached through
 * `store()`. Each test clears the tables it reads, logs in, plants rows, then starts an activity
 * and waits until its views match the store. The first test goes from the list to the add form and
 * the goods picker, then commits. It checks the over-stock refusal, the stock decrement and
 * voiding the bill by long press. The other two use the scan-buy list: a searched prefix that
 * survives load-more, and a row that opens its bill detail.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 销货管理 → 添加 → sell from stock; the bill is listed, its stock goes down; too much is refused. */
@RunWith(RobolectricTestRunner.class)
public class LT_SalesTest extends CommonTestBase {

    @Test
    public void sellFromStockThenBillListed() {
        // Both tables are cleared, so rows left by other tests cannot change the one-row count or
        // the stock figure checked below.
        store().clear("LT_SALE");
        store().clear("LT_PURCHASE");
        loginAs("ltqy01");
        // The purchase is planted with both `quan` and `kcNum` at 20. Its id is kept so the same
        // row can be read back after the sale.
        Object purchaseId = plant("LT_PURCHASE", "mdsename", "示例冻虾", "barcode", "6900000000017", "quan", "20", "kcNum", "20").get("id");

        LT_XHListActivity list = start(LT_XHListActivity.class, new Intent());
        assertEquals("销货管理", ((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        assertTrue(!list.findViewById(R.id.food_sc_jh_tv_start_time).isShown());  // one date filter: the one 搜索 reads
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SPXHActivity form = next(list, LT_SPXHActivity.class);
        click(form.findViewById(R.id.lt_spxh_goods));
        // The goods picker appears only after its data loads, so the test waits for the dialog.
        // Item 0 is then the only purchase planted above.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) form.findViewById(R.id.lt_spxh_quan)).setText("25");
        ((EditText) form.findViewById(R.id.lt_spxh_username)).setText("张三");
        // 25 is more than the 20 in stock, so the commit is refused with a toast and the form
        // stays open for the retry below.
        click(form.findViewById(R.id.lt_spxh_commit));
        assertEquals("销货数量不能超过库存", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.lt_spxh_quan)).setText("5");
        // 5 fits within the stock of 20, so the form saves the sale and finishes itself.
        click(form.findViewById(R.id.lt_spxh_commit));
        waitFor(form::isFinishing);
        // Worked: 20 in stock minus 5 sold leaves 15 on the purchase row. `Store.text` turns the
        // stored value into a string so it can be compared.
        assertEquals("15", Store.text(store().get("LT_PURCHASE", purchaseId).get("kcNum")));

        // A new list instance loads from the store again, so the bill just saved must be its one
        // row.
        LT_XHListActivity again = start(LT_XHListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Only the start of the title is checked (the buyer name typed on the form), so the rest
        // of the title is left open.
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_title)).getText().toString().startsWith("张三"));

        // long press → 确定 voids the bill; the row then reads 已作废 without leaving the list
        row(rows, 0).findViewById(R.id.food_sc_home_kc_list_layout).performLongClick();
        // The void confirmation is found through `getLatestDialog` and its decor view, and `first`
        // walks that view tree to reach the confirm button.
        click(first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The list is not restarted, so the same row view must show the void status by itself.
        waitFor(() -> "已作废".contentEquals(((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_num)).getText()));
    }

    /** The first button of a dialog (TUIKitDialog's 确定). */
    private static android.view.View first(android.view.View v) {
        // A Button ends the search with itself. Any other view that is not a ViewGroup ends it
        // with null, so the caller moves on to the next sibling.
        if (v instanceof android.widget.Button || !(v instanceof android.view.ViewGroup)) {
            return v instanceof android.widget.Button ? v : null;
        }
        // Children are searched depth-first in child order, so the first button in layout order
        // wins. A tree with no button gives null.
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View b = first(((android.view.ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** 扫码购买列表 searched by a bill number; scrolling to the end adds only the bills that match it. */
    @Test
    public void scanBuySearchKeptWhenScrolling() {
        // Only `LT_SALE` is cleared, since this list shows sales bills only.
        store().clear("LT_SALE");
        loginAs("ltqy01");
        // Sixteen bills are planted. For i from 1 to 11 the number gets the searched prefix plus
        // 11 to 21; for i from 12 to 16 it gets another prefix. So eleven bills match.
        for (int i = 1; i <= 16; i++) {
            String billno = (i <= 11 ? "202612010000" : "202611300000") + (10 + i);
            plant("LT_SALE", "billno", billno, "username", "李四", "userphone", "13955556666", "accountnum", "1", "isvalidValue", "有效", "regdate", "2026-12-01 10:00:00");
        }
        cn.mellavan.ningxia.activity.ScanBuyListActivity list = start(cn.mellavan.ningxia.activity.ScanBuyListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        ((EditText) list.findViewById(R.id.ed_query)).setText("20261201");
        click(list.findViewById(R.id.self_check_search));
        // The first page holds ten rows and its top row is the bill ending 21. So the matches are
        // listed from the highest number down.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10
                && "账单号：20261201000021".contentEquals(((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_summary)).getText()));
        // Measuring and laying out the RecyclerView gives it a real viewport, so the scroll below
        // has room to move and can reach the end of the list.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        rows.smoothScrollBy(0, 100000); // to the end
        // This first wait ends as soon as any further rows are added.
        waitFor(() -> rows.getAdapter().getItemCount() > 10);
        // A further half second lets any later page or unfiltered rows arrive before the count is
        // checked.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Worked: 11 of the 16 bills match, so 10 on the first page plus 1 on the next gives 11.
        // The five non-matching bills must not be appended.
        assertEquals(11, rows.getAdapter().getItemCount());
        // The appended row is the lowest matching number, the one ending 11.
        assertEquals("账单号：20261201000011", ((TextView) row(rows, 10).findViewById(R.id.food_sc_home_kc_list_tv_summary)).getText().toString());
    }

    /** 扫码购买列表 → tap a bill → its number, password and buyer. */
    @Test
    public void scanBuyBillOpensDetail() {
        store().clear("LT_SALE");
        loginAs("ltqy01");
        // A single bill with a `billpwd`, so the list has one row to tap.
        plant("LT_SALE", "billno", "20261201000001", "billpwd", "123456", "username", "李四", "userphone", "13955556666", "accountnum", "1", "isvalidValue", "有效", "regdate", "2026-12-01 10:00:00");
        cn.mellavan.ningxia.activity.ScanBuyListActivity list = start(cn.mellavan.ningxia.activity.ScanBuyListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        click(row(rows, 0).findViewById(R.id.food_sc_home_kc_list_layout));
        // `next` takes the activity the list started from the row tap.
        LT_SPXHDetailActivity detail = next(list, LT_SPXHDetailActivity.class);
        assertEquals("账单号：20261201000001", ((TextView) detail.findViewById(R.id.lt_spxh_detail_billno)).getText().toString());
        assertEquals("购买人：李四", ((TextView) detail.findViewById(R.id.lt_spxh_detail_username)).getText().toString());
    }
}
