/*
 * Robolectric tests drive the exam screens through their views: they read texts, click views and
 * idle the main looper so that posted work runs before each check. The practice and timed exam
 * tests log in first and open the exam screen with a type extra and a photo path. The history and
 * person list tests set up their screens without logging in. Their RecyclerView rows are created
 * and bound by hand at a fixed position, so no layout pass is needed. The checks rest on the data
 * the screens show: ten questions, three past exams and the person list held in Data.bean.
 */
package com.gallerix.y_19_exam_control;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Practice and timed exam (one question per page), past exams, and the tick on the
 * persons of an exam.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends AppTestBase {

    /** The exam screen as the homes start it after the face photo (type "1" practice, "2" exam). */
    private static ExamDetailActivity openExam(String type) throws Exception {
        // Keeps only the activity; a test that must rebuild the screen uses examScreen to hold on
        // to the controller.
        return examScreen(type).get();
    }

    private static ActivityController<ExamDetailActivity> examScreen(String type) throws Exception {
        // The screen needs the path of a real file. createNewFile returns false and leaves an
        // existing file alone, so a second run reuses the same empty file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        photo.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("type", type).putExtra("img", photo.getPath());
        // setup() carries the activity through create, start and resume. The idle that follows
        // runs messages posted meanwhile, so the first question is on screen before any check.
        ActivityController<ExamDetailActivity> exam = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return exam;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View page(ExamDetailActivity exam) {
        // The cast needs the pager's adapter to be a FragmentStatePagerAdapter. getItem at the
        // current position must give a fragment whose view already exists, or the callers get
        // null.
        ViewPager pager = exam.findViewById(R.id.exam_history_vp);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Practice: a wrong option shows the correct answer; the right one moves to the next question. */
    @Test
    public void practiceShowsAnswerAndMovesOn() throws Exception {
        loginAs("cyqy01");
        ExamDetailActivity exam = openExam("1");
        assertEquals("在线练习", text(exam.getWindow().getDecorView(), R.id.title_bar));
        assertEquals("1 / 10", text(exam.getWindow().getDecorView(), R.id.tv_content));
        View q1 = page(exam);
        assertEquals("1食品从业人员应当每年进行健康检查，取得什么后方可上岗？", text(q1, R.id.tv_question_title));

        // For question 1 the second option is wrong. The hidden result block becomes visible and
        // names the right answer.
        q1.findViewById(R.id.ll_tab2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, q1.findViewById(R.id.ll_reslut).getVisibility());
        assertEquals("正确答案 健康证明", text(q1, R.id.tv_reslut_true));

        q1.findViewById(R.id.ll_tab1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2 / 10", text(exam.getWindow().getDecorView(), R.id.tv_content));
    }

    /** Practice after the screen is built again (a rotation): the page shows its question, and the right option moves on. */
    @Test
    public void practicePageSurvivesRecreation() throws Exception {
        loginAs("cyqy01");
        ActivityController<ExamDetailActivity> screen = examScreen("1");
        // recreate destroys the activity and builds it again from its saved state, as a rotation
        // does.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        ViewPager pager = screen.get().findViewById(R.id.exam_history_vp);
        View q1 = null;
        // Searches the pager's attached pages by title instead of using page(). If no page starts
        // with question 1's text, q1 stays null and the click below throws NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tv_question_title).startsWith("1食品从业人员")) {
                q1 = pager.getChildAt(i);
            }
        }
        q1.findViewById(R.id.ll_tab1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2 / 10", text(screen.get().getWindow().getDecorView(), R.id.tv_content));
    }

    /** Exam: the 30-minute countdown runs, and "确定交卷" opens the result and closes the paper. */
    @Test
    public void examCountsDownAndHandsIn() throws Exception {
        loginAs("cyqy01");
        ExamDetailActivity exam = openExam("2");
        assertEquals("在线考试", text(exam.getWindow().getDecorView(), R.id.title_bar));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_bottom).getVisibility());
        // Both real time (the sleep) and the looper clock (one second) move forward. From 30:00 at
        // least one second is gone, so the timer reads 29:5x, for example 29:59 or 29:58.
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(exam.getWindow().getDecorView(), R.id.tv_time).startsWith("29:5"));

        exam.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定交卷", shadowOf(confirm).getTitle().toString());
        // The positive button hands in the paper. The result screen's intent is recorded by the
        // shadow rather than started.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ExamResultActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    /** The past exams are listed by student. */
    @Test
    public void historyListsPastExams() {
        ExamHistoryActivity history = Robolectric.setupActivity(ExamHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.exam_history_recycler);
        // Builds a view-type-0 holder and binds position 2, the last of the three rows, directly
        // through the adapter.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("从业人员岗前培训考试 王五", text(row.itemView, R.id.item_exam_history_title_tv));
    }

    /** A tapped past exam opens the exam screen, which names that exam and its student. */
    @Test
    public void historyRowOpensThatExam() {
        ExamHistoryActivity history = Robolectric.setupActivity(ExamHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.exam_history_recycler);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.item_exam_history_ll).performClick();
        // The row's click is recorded here, not launched. That same intent, which has no photo
        // extra, is then used to build the exam screen.
        Intent started = shadowOf(history).getNextStartedActivity();
        ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, started).setup().get();
        assertEquals("在线考试", text(exam.getWindow().getDecorView(), R.id.title_bar));
        assertEquals("从业人员岗前培训考试 王五", text(exam.getWindow().getDecorView(), R.id.tv_name_exam));
    }

    /** A tick on a person is written back into the shared person list. */
    @Test
    public void personTickIsKept() {
        ExamPersonListActivity persons = Robolectric.setupActivity(ExamPersonListActivity.class);
        RecyclerView list = persons.findViewById(R.id.exam_person_recycler);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("李四", text(row.itemView, R.id.item_exam_tv));
        ((CheckBox) row.itemView.findViewById(R.id.item_exam_box)).performClick();
        // Position 1 is the second entry of Data.bean's list, the same row whose checkbox was
        // clicked.
        assertTrue(Data.bean.getList().get(1).isChecked());
    }
}
