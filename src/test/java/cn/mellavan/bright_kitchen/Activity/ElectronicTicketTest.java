/*
 * Robolectric test of the electronic penalty-ticket list for cyqy01. It checks the title bar and
 * finds the seeded ticket row by its number. It then checks the row's summary, the hidden check
 * box, the hidden id line, and the hidden code input. Finally it confirms that only this
 * enterprise's ticket is listed.
 */
package cn.mellavan.bright_kitchen.Activity;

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

/** The enterprise's electronic penalty tickets. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicTicketTest extends CyTestBase {

    @Test
    public void ticketsOfTheEnterpriseAreListed() {
        loginAs("cyqy01");
        ElectronicTicketActivity tickets = start(ElectronicTicketActivity.class, new Intent());
        assertEquals("电子罚单", text(tickets, R.id.ccwb_common_title_bar_tv_title));
        RecyclerView rows = tickets.findViewById(R.id.app_common_list);
        // rowWith returns the row whose title view holds this text. The checks that follow run on
        // that row.
        View row = rowWith(rows, R.id.food_sc_scs_list_tv_title, "罚单号：FD2026110001");
        assertEquals("事由：后厨未按规定留样，罚款500元", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.cb_check).getVisibility()); // no stray check box in the row
        assertEquals(View.GONE, row.findViewById(R.id.food_sc_scs_list_tv_id).getVisibility()); // nor a blank line
        assertEquals(View.GONE, tickets.findViewById(R.id.food_sc_jh_edt_code).getVisibility()); // nor a second input line
        // After waitRows(rows, 1) the count must be exactly 1, so a second enterprise's ticket
        // would fail the next assertion.
        waitRows(rows, 1);
        assertEquals(1, rows.getAdapter().getItemCount()); // another enterprise's ticket is not shown
    }
}
