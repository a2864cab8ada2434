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

import java.util.Collections;

import cn.mellavan.bright_kitchen.Bk1TestBase;
import cn.mellavan.module.entity.ExamActionBean;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BK1-14: sit a timed exam paper of three question groups and hand it in; a paper started from the online-test list is marked and its result shown. */
@RunWith(RobolectricTestRunner.class)
public class ActionTestTest extends Bk1TestBase {

    private static ExamActionBean.DataListBean group(String type, String name, String id, String stem) {
        ExamActionBean.DataListBean.QuesListBean q = new ExamActionBean.DataListBean.QuesListBean();
        q.setId(id);
        q.setQuestionstem(stem);
        q.setAnswerKeys("A.正确|B.错误");
        ExamActionBean.DataListBean g = new ExamActionBean.DataListBean();
        g.setQuestiontype(type);
        g.setQuestiontypename(name);
        g.setQuesList(Collections.singletonList(q));
        return g;
    }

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
        loginAs("cyqy01");
        // as ExamUserInfoActivity hands over the started paper
        Intent intent = new Intent().putExtra("list1", group("1", "单选题", "q1", "冷藏温度应在0℃-8℃"))
                .putExtra("list2", group("2", "多选题", "q2", "采购应查验许可证"))
                .putExtra("list3", group("3", "判断题", "q3", "餐具可不消毒"))
                .putExtra("spexamtime", 30).putExtra("examtitle", "从业人员食品安全知识抽查")
                .putExtra("idcard", "110101199001011234").putExtra("id", "502").putExtra("paperid", "502");
        ActionTestActivity paper = start(ActionTestActivity.class, intent);
        assertEquals("单选题 1/3", text(paper.getWindow().getDecorView(), R.id.test_type_tv));
        assertTrue(text(paper.getWindow().getDecorView(), R.id.test_time_tv).startsWith("29:"));

        click(paper.findViewById(R.id.submit_tv));
        assertEquals("还有题目未作答", lastToast());

        ViewPager pages = paper.findViewById(R.id.exam_history_vp);
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(i);
            waitFor(() -> true);
            ((CheckBox) page(pages, (i + 1) + ". ").getChildAt(1)).setChecked(true);
        }
        click(paper.findViewById(R.id.submit_tv));
        waitFor(paper::isFinishing);
        Intent result = shadowOf(paper).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("YES", result.getStringExtra("scan"));
        assertEquals("502", result.getStringExtra("paperid"));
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
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        RecyclerView exams = tests.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() > 0);
        click(row(exams, 0).findViewById(R.id.online_test_rl));
        IndependentTestActivity entry = next(tests, IndependentTestActivity.class);
        type(entry.getWindow().getDecorView(), R.id.test_id_number_et, idNumber);
        click(entry.findViewById(R.id.action_test));
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActionTestActivity paper = next(entry, ActionTestActivity.class);
        answerAndHandIn(paper);
        return paper;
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
