package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sit a timed exam paper of three question groups and hand it in; a paper started from the online-test list is marked and its result shown. */
@RunWith(RobolectricTestRunner.class)
public class ActionTestTest extends FormTestBase {

    /** The question page whose stem starts with the given number. */
    static ViewGroup page(ViewPager pages, String number) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pages.getChildAt(i);
            if (((TextView) page.getChildAt(0)).getText().toString().startsWith(number)) {
                return page;
            }
        }
        throw new AssertionError("no page " + number);
    }

    @Test
    public void answerEveryQuestionAndHandIn() {
        loginAs("ltqy01"); // its listed exam 503 allows 30 minutes; the seeded bank gives a 单选题 and a 判断题
        ActionTestActivity paper = openListedPaper("赵敏", "110101199001011237");
        assertEquals("单选题 1/2", text(paper.getWindow().getDecorView(), R.id.test_type_tv));
        assertTrue(text(paper.getWindow().getDecorView(), R.id.test_time_tv).startsWith("29:"));

        click(paper.findViewById(R.id.submit_tv));
        assertEquals("还有题目未作答", lastToast());

        answerAndHandIn(paper);
        Intent result = shadowOf(paper).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("YES", result.getStringExtra("scan"));
        assertEquals(String.valueOf(store().first("ONLINE_TEST", "examid", "503").get("id")), result.getStringExtra("paperid")); // the listed exam 503
    }

    @Test
    public void questionWhoseAnswerIsTakenBackIsUnanswered() {
        loginAs("ltqy01");
        ActionTestActivity paper = openListedPaper("赵敏", "110101199001011237");
        ViewPager pages = paper.findViewById(R.id.exam_history_vp);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            waitFor(() -> true);
            click(page(pages, (i + 1) + ". ").getChildAt(1));
        }
        pages.setCurrentItem(0);
        waitFor(() -> true);
        click(page(pages, "1. ").getChildAt(1)); // the first question's choice ticked off again
        click(paper.findViewById(R.id.submit_tv));
        assertEquals("还有题目未作答", lastToast());
        assertFalse(paper.isFinishing());
    }

    @Test
    public void paperFromTheOnlineTestListIsMarked() {
        loginAs("cyqy01");
        ActionTestActivity paper = sitListedPaper("110101199203033456");
        ViewPager pages = paper.findViewById(R.id.exam_history_vp);
        TestResultActivity result = next(paper, TestResultActivity.class);
        // the answers were marked on the sitting, which the result screen finds by the same id
        waitFor(() -> !text(result.getWindow().getDecorView(), R.id.test_score_tv).isEmpty());
        assertEquals(String.valueOf(pages.getAdapter().getCount()), text(result.getWindow().getDecorView(), R.id.all_topic_tv));
        // the list shows the exam as sat, under 不合格 (no answer was right)
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        ((android.support.design.widget.TabLayout) tests.findViewById(R.id.online_test_tab)).getTabAt(3).select();
        waitFor(() -> true); // the 不合格 page replaces the 全部 page
        RecyclerView failed = tests.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> failed.getAdapter() != null && failed.getAdapter().getItemCount() == 1);
        assertEquals("考试人员:张明", text(row(failed, 0), R.id.online_test_tv5));
        assertTrue(text(row(failed, 0), R.id.online_test_tv6).startsWith("考试时间:20"));
    }

    /** The first paper of 在线考试, opened for the ID number, the second choice of each question ticked and handed in. */
    static ActionTestActivity sitListedPaper(String idNumber) {
        ActionTestActivity paper = openListedPaper(null, idNumber);
        answerAndHandIn(paper);
        return paper;
    }

    /** The first paper of 在线考试, opened for the examinee (typed when given, else the listed one) and ID number. */
    static ActionTestActivity openListedPaper(String name, String idNumber) {
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        RecyclerView exams = tests.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() > 0);
        click(row(exams, 0).findViewById(R.id.online_test_rl));
        IndependentTestActivity entry = next(tests, IndependentTestActivity.class);
        if (name != null) {
            type(entry.getWindow().getDecorView(), R.id.test_name_et, name);
        }
        type(entry.getWindow().getDecorView(), R.id.test_id_number_et, idNumber);
        click(entry.findViewById(R.id.action_test));
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        return next(entry, ActionTestActivity.class);
    }

    /** Ticks the second choice of each question and hands the paper in. */
    static void answerAndHandIn(ActionTestActivity paper) {
        ViewPager pages = paper.findViewById(R.id.exam_history_vp);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            waitFor(() -> true);
            ((CheckBox) page(pages, (i + 1) + ". ").getChildAt(1)).setChecked(true);
        }
        click(paper.findViewById(R.id.submit_tv));
        waitFor(paper::isFinishing);
    }
}
