/*
 * Opens the prepackaged purchase list with the extras a home tile passes and opens one record. It
 * changes the quantity and saves, then waits until the stub store holds the new value. Finally it
 * reopens the same record from the same list to check the licence number field.
 */
package cn.mellavan.cybiz.app.ui.jhgl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Browse the purchase ledger of one category, edit a record and reopen it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseLedgerTest extends CyTestBase {

    @Test
    public void editPurchaseQuantity() {
        loginAs("cyqy01");
        // The title extra becomes the screen title, which is asserted next; accounttype travels
        // with it.
        Intent tile = new Intent().putExtra("title", "预包装列表").putExtra("accounttype", "1");
        CY_YBZListActivity list = start(CY_YBZListActivity.class, tile);
        assertEquals("预包装列表", text(list, R.id.ccwb_common_title_bar_tv_title));
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        View row = rowWith(rows, R.id.food_sc_scs_list_tv_title, "纯牛奶");
        click(row.findViewById(R.id.food_sc_scs_list_layout));
        CY_YBZRecordUpdateActivity edit = next(list, CY_YBZRecordUpdateActivity.class);
        // The wait needs both the loaded name and the tag on field 7, so the edits below land on a
        // form the loading code has finished filling.
        waitFor(() -> "纯牛奶".equals(text(edit, R.id.food_sc_edt_1)) && edit.findViewById(R.id.food_sc_edt_7).getTag() != null);
        assertEquals("*商品名称", text(edit, R.id.jh_spmc_tv));
        assertFalse(edit.findViewById(R.id.food_sc_btn_sales).isShown());  // 销货 is for EVN 1/6/8
        type(edit, R.id.food_sc_edt_4, "24");
        click(edit, R.id.food_sc_btn_add);
        // The stored quantity is compared through String.valueOf, so a number or a string 24 both
        // match.
        waitFor(() -> "24".equals(String.valueOf(store().get("CY_SPYLJH", 9101).get("quan"))));
        // reopened, the licence number reads as it was typed
        click(rowWith(rows, R.id.food_sc_scs_list_tv_title, "纯牛奶").findViewById(R.id.food_sc_scs_list_layout));
        CY_YBZRecordUpdateActivity again = next(list, CY_YBZRecordUpdateActivity.class);
        waitFor(() -> "纯牛奶".equals(text(again, R.id.food_sc_edt_1)));
        assertEquals("SP3301010000001", text(again, R.id.food_sc_edt_9));
    }
}
