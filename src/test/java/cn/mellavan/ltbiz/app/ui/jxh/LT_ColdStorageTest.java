/*
 * Robolectric tests for the cold-store screens and the stock screen, run as user ltqy01 against
 * records held in the test store's collections. The cold-store test opens the shared record list
 * with type 4 and opens the add form from the toolbar. Committing the empty form must raise a
 * validation toast and write nothing. Committing a filled form must save one LT_COLDSTORE record,
 * which a freshly started list then shows. The stock test plants one purchase and checks that the
 * first stock row's combined text names the product and its remaining count.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.ltbiz.app.ui.info.LT_StockControActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cold stores (冷库管理, type 4) and stock (库存管理). */
@RunWith(RobolectricTestRunner.class)
public class LT_ColdStorageTest extends CommonTestBase {

    /**
     * Sets the text directly rather than through key events; the view under the id must be an
     * EditText or the cast throws.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addColdStoreThenListed() {
        // The collection is emptied so that get(0) and the later count of 1 can only be the record
        // this test adds.
        store().clear("LT_COLDSTORE");
        loginAs("ltqy01");
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 4));
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_ColdStorageRecordActivity form = next(list, LT_ColdStorageRecordActivity.class);
        assertEquals("请选择所属区域", ((TextView) form.findViewById(R.id.food_cold_storage_org1)).getHint().toString());
        // Nothing is filled yet, so the credit-code check is the one that reports, and the next
        // line proves the rejected commit saved nothing.
        click(form.findViewById(R.id.food_cold_storage_commit_text));
        assertEquals("请输入统一社会信用代码", ShadowToast.getTextOfLatestToast());
        assertTrue(store().all("LT_COLDSTORE").isEmpty());

        type(form, R.id.food_cold_storage_code, "91330100MA2B3C4D7G");
        type(form, R.id.food_cold_storage_name, "一号冷库");
        type(form, R.id.food_cold_storage_com, "示例冷链物流有限公司");
        type(form, R.id.food_cold_storage_cap, "500");
        click(form.findViewById(R.id.food_cold_storage_commit_text));
        // Saving finishes the form, so the store is read only after isFinishing turns true.
        waitFor(form::isFinishing);
        Map<String, Object> saved = store().all("LT_COLDSTORE").get(0);
        assertEquals("一号冷库", Store.text(saved.get("lkname")));
        assertEquals("500", Store.text(saved.get("capacity")));

        // A new list instance proves the record is read back from the store, not carried over from
        // the form.
        LT_ColdchainRecordListActivity again = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 4));
        RecyclerView rows = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView)
                again.findViewById(R.id.app_common_list)).getRecyclerView();
        // The adapter can still be null before the first page arrives, so it is null-checked
        // before its count is read.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("一号冷库", ((TextView) row(rows, 0).findViewById(R.id.storage_name)).getText().toString());
    }

    @Test
    public void stockShowsWhatIsLeftOfEachPurchase() {
        loginAs("ltqy01");
        // Both quan (20) and kcNum (12) are planted; the row is expected to show 12.
        plant("LT_PURCHASE", "mdsename", "示例冻虾", "barcode", "6900000000017", "quan", "20", "kcNum", "12", "lotnumber", "20261201", "savedate", "12个月");
        LT_StockControActivity stock = start(LT_StockControActivity.class, new Intent());
        RecyclerView rows = stock.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        String text = texts(row(rows, 0));
        // The row text is the assertion message, so a failure prints what the row actually held.
        assertTrue(text, text.contains("示例冻虾") && text.contains("12"));
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|'. For
     * example, a row holding TextView "A" and a layout that contains TextView "B" gives "A|B|".
     * Views that are neither TextViews nor ViewGroups add nothing.
     */
    private static String texts(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
