/*
 * Logs in as the catering account, opens the online-order list and waits for its two seeded rows.
 * Searching for part of a goods name must then find the matching row, whose summary shows the
 * quantity.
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

/** The catering account's online orders, found by goods name. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOrdersTest extends CyTestBase {

    @Test
    public void ordersAreListedAndFound() {
        loginAs("cyqy01");
        CY_WSDHListActivity list = start(CY_WSDHListActivity.class, new Intent());
        assertEquals("网上订货", text(list, R.id.ccwb_common_title_bar_tv_title));
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // Waiting for both rows first ensures the search below runs against a loaded list.
        waitRows(rows, 2);
        // searchFinds takes the full title expected in the row and the shorter query that is
        // typed.
        View row = searchFinds(list, rows, R.id.food_sc_scs_list_tv_title, "商品：大米", "大米");
        assertEquals("数量：50", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
    }
}
