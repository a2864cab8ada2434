/*
 * A test of the penalty-point record screens for account cyqy01. The list shows one notice with
 * its number and the header captions. Tapping the notice opens the memo screen, whose single item
 * contains the recorded fault and whose officer field has its caption.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The enterprise's penalty-point notices, and a notice's items. */
@RunWith(RobolectricTestRunner.class)
public class ScoringRecordTest extends LocationGrantedTestBase {

    @Test
    public void noticeListOpensItsItems() {
        loginAs("cyqy01");
        Scoring_recordActivity list = start(Scoring_recordActivity.class, new Intent().putExtra("title", "记分记录"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) == 1);
        TextView num = row(rv, 0).findViewById(R.id.record_num);
        // The row text includes its caption prefix, so the whole string is compared.
        assertEquals("记分通知单编号：JF20260101", num.getText().toString());
        assertEquals("信用等级", GsRegisterTest.caption(list, R.id.company_level)); // each header value beside its caption
        assertEquals("累计记分", GsRegisterTest.caption(list, R.id.company_jf));

        // The tap goes to the row's scoring_ll layout, which opens the memo screen.
        click(row(rv, 0).findViewById(R.id.scoring_ll));
        Score_memoActivity memo = next(list, Score_memoActivity.class);
        RecyclerView items = memo.findViewById(R.id.recyclerView);
        waitFor(() -> rows(items) == 1);
        TextView content = row(items, 0).findViewById(R.id.record_content);
        // contains is used because the item text may hold more than the fault itself.
        assertTrue(content.getText().toString().contains("从业人员未佩戴口罩"));
        assertEquals("执法人员", GsRegisterTest.caption(memo, R.id.enforce_1));
    }
}
