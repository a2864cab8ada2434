/*
 * Robolectric tests of the complaint screens for cyqy01. The search list shows two seeded
 * complaints plus a load-more footer. The pending newest one opens its detail, and a reply typed
 * into the popup box is saved to complaint 7001 with status 2. Other tests search by complainant
 * with Enter and refuse an empty reply. They also check the list and detail under EVN variants 1
 * and 8. Those tests keep the value Evn.set returns and restore it in finally, so later tests run
 * under the previous variant.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;

/** Look up the complaints against my business and reply to one. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest extends FormTestBase {

    /**
     * The reply box is a PopupWindow, not a view of the activity. It is found through the
     * application's shadow as the latest popup shown.
     */
    private static PopupWindow replyBox() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void openComplaintAndReply() {
        loginAs("cyqy01");
        ComplainSearchActivity search = start(ComplainSearchActivity.class, new Intent());
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // the load-more list adds its footer row
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Position 0 holds the newest complaint. It is still pending in this test.
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("刘先生", text(newest, R.id.tv_comp_title));
        assertEquals("待处理", text(newest, R.id.tv_comp_iscomplete));

        click(newest.findViewById(R.id.item_complain_layout));
        ComplainDetailActivity detail = next(search, ComplainDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "刘先生".equals(text(root, R.id.tv_comp_person)));
        assertEquals("13800000011", text(root, R.id.tv_comp_phone));
        assertEquals("投诉人", caption(root, R.id.tv_comp_person)); // each value beside its caption; no reply lines while pending
        assertEquals(View.GONE, ((View) root.findViewById(R.id.tv_comp_content).getParent()).getVisibility());
        assertEquals("菜品中发现异物", text(root, R.id.tv_comp_ques));

        // Tapping the comment entry shows the reply popup, which replyBox() then finds.
        click(detail.findViewById(R.id.tv_item_comment));
        View box = replyBox().getContentView();
        type(box, R.id.compup_edit, "已清理后厨并向顾客致歉");
        click(box.findViewById(R.id.puppost));
        // The row is fetched once and then polled. The wait relies on this map showing the status
        // change made by the reply.
        Map<String, Object> complaint = store().get("complaints", 7001);
        // A reply moves the complaint to status 2. emptyReplyIsNotSent shows the same complaint at
        // 1 while pending.
        waitFor(() -> "2".equals(Store.text(complaint.get("status"))));
        assertEquals("已清理后厨并向顾客致歉", Store.text(complaint.get("dealinfo")));
    }

    /** A complainant's name and Enter leave only that person's complaints in the list. */
    @Test
    public void searchByComplainant() {
        loginAs("cyqy01");
        ComplainSearchActivity search = start(ComplainSearchActivity.class, new Intent());
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        EditText query = search.findViewById(R.id.ed_query);
        query.setText("刘先生");
        // The query field is made the current focus before the Enter key is sent.
        shadowOf(search).setCurrentFocus(query);
        // Both the down and the up event are dispatched, like a full key press.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows.getAdapter().getItemCount() == 2); // one row and the footer
        assertEquals("刘先生", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_comp_title));
    }

    @Test
    public void emptyReplyIsNotSent() {
        loginAs("cyqy01");
        // Starts the detail directly with the complaint id and a pending status of 1, without
        // going through the list.
        ComplainDetailActivity detail = start(ComplainDetailActivity.class,
                new Intent().putExtra("complaintid", 7001).putExtra("status", "1"));
        click(detail.findViewById(R.id.tv_item_comment));
        click(replyBox().getContentView().findViewById(R.id.puppost));
        assertEquals("回复内容不能为空", lastToast());
        // The status stays at 1, so nothing reached the store.
        assertEquals("1", Store.text(store().get("complaints", 7001).get("status")));
    }

    @Test
    public void complainantReadsPlainUnderVariant1() {
        loginAs("cyqy01");
        int old = cn.mellavan.cybiz.app.ui.activity.Evn.set(1); // EVN 1 shows the values as received
        try {
            ComplainSearchActivity search = start(ComplainSearchActivity.class, new Intent());
            RecyclerView rows = search.findViewById(R.id.recyclerView);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
            // Under variant 1 the newest row must still show the plain name.
            View newest = rows.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("刘先生", text(newest, R.id.tv_comp_title));
            click(newest.findViewById(R.id.item_complain_layout));
            View detail = next(search, ComplainDetailActivity.class).getWindow().getDecorView();
            waitFor(() -> "刘先生".equals(text(detail, R.id.tv_comp_person)));
            assertEquals("13800000011", text(detail, R.id.tv_comp_phone));
        } finally {
            // Restores the previous variant even when an assertion above fails.
            cn.mellavan.cybiz.app.ui.activity.Evn.set(old);
        }
    }

    /** Under EVN 8 cyqy01's 投诉查询 tile opens the list with its two seeded complaints, newest first. */
    @Test
    public void complaintsListedUnderVariant8() throws Exception {
        // The variant is set before logging in, so the home screen and its tiles are built under
        // EVN 8.
        int old = cn.mellavan.cybiz.app.ui.activity.Evn.set(8);
        try {
            Activity home = logIn("cyqy01", "Cy@123456");
            // The intent from tapping the 投诉查询 tile on the home screen starts the search list.
            ComplainSearchActivity search = start(ComplainSearchActivity.class, HomeTest.tap(home, "投诉查询"));
            RecyclerView rows = search.findViewById(R.id.recyclerView);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3); // two rows and the footer
            View newest = rows.findViewHolderForAdapterPosition(0).itemView;
            View older = rows.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("刘先生", text(newest, R.id.tv_comp_title));
            assertEquals("菜品中发现异物", text(newest, R.id.tv_comp_summary));
            assertEquals("13800000012", text(older, R.id.tv_comp_title)); // no name given: the phone is the title
            // The older complaint has been replied to, so it shows 已回复 instead of 待处理.
            assertEquals("已回复", text(older, R.id.tv_comp_iscomplete));
        } finally {
            cn.mellavan.cybiz.app.ui.activity.Evn.set(old);
        }
    }
}
