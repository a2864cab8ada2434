/*
 * Robolectric tests that log in as an account, open a list screen, wait until its RecyclerView has
 * rows, and then check the row texts, the tab layout and what a tap on a row starts. Both tests
 * reach the list through the shared list helper. The login and the looper waiting come from
 * AppTestBase.
 */
package cn.mellavan.bright_kitchen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import cn.mellavan.bright_kitchen.Activity.OnlineTestActivity;
import cn.mellavan.bright_kitchen.Activity.VideoReviewActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static cn.mellavan.bright_kitchen.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lists the home's screens host in these fragments — staff requests to watch
 * the cameras (opening one for review) and the exams of the logged-in employee.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends AppTestBase {

    /**
     * Both screens' lists are found by the same id from the self-check module's R class, so a
     * layout change to either screen must keep that id.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
    }

    @Test
    public void pendingVideoRequestOpensForReview() {
        loginAs("cyqy01");
        Activity review = Robolectric.setupActivity(VideoReviewActivity.class);
        // Rows appear only after the screen's data load has gone through the main looper, so the
        // checks wait until at least one child exists.
        idleUntil(() -> list(review).getChildCount() > 0);
        assertTrue(texts(list(review)).contains("申请人: 刘洋"));
        List<String> row = texts(list(review).getChildAt(0)); // the reason beside its caption
        // The caption and its value are separate texts, so the value is the entry just after the
        // caption. If the caption were missing, indexOf would give -1 and the assertion would
        // compare against the row's first text.
        assertEquals("查看后厨直播，核对晨检", row.get(row.indexOf("申请理由: ") + 1));
        View pending = review.findViewById(R.id.videoReview_select_1); // the tabs side by side, the open one marked
        // Equal tops mean the two tabs sit on one line rather than stacked.
        assertEquals(pending.getTop(), review.findViewById(R.id.videoReview_select_2).getTop());
        // 0xFFFFFFFF is opaque white in ARGB, the colour that marks the open tab.
        assertEquals(0xFFFFFFFF, ((android.widget.TextView) pending).getCurrentTextColor());
        list(review).getChildAt(0).findViewById(R.id.videoprocessing_ll).performClick();
        // The click's activity start reaches the shadow only after the main looper runs.
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(review).getNextStartedActivity();
        assertEquals("cn.mellavan.bright_kitchen.Activity.VideoDetailsActivity", detail.getComponent().getClassName());
        // The pending tab hands its audit status on as the string "1".
        assertEquals("1", detail.getStringExtra("auditstatus"));
    }

    @Test
    public void employeeSeesItsExams() {
        loginAs("110101199001011237");
        // The intent carries the title extra the way the home screen passes it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OnlineTestActivity.class).putExtra("title", "在线考试");
        Activity exams = Robolectric.buildActivity(OnlineTestActivity.class, open).setup().get();
        idleUntil(() -> list(exams).getChildCount() > 0);
        // The message argument prints every row text if the name is absent.
        assertTrue(texts(list(exams)).toString(), texts(list(exams)).contains("考试人员:赵敏"));
        assertEquals(View.VISIBLE, list(exams).getVisibility());
        assertEquals(View.GONE, exams.findViewById(R.id.fab_button).getVisibility()); // EVN 6's 自主考试 button; the title bar has it here
    }
}
