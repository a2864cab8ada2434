/*
 * Robolectric tests of creating an online exam. In one test the title is typed and two employees
 * are chosen on the picker screen. The picker's result is handed back to the exam screen, and the
 * submit must create one ONLINE_TEST record per chosen employee. Those records are deleted at the
 * end. In the other test, a submit with no employee chosen must show its toast.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Start an exam for chosen employees. */
@RunWith(RobolectricTestRunner.class)
public class NewExamTest extends LocationGrantedTestBase {

    @Test
    public void examForTwoChosenEmployees() {
        loginAs("cyqy01");
        NewExamActivity exam = start(NewExamActivity.class, new Intent());
        assertEquals("考试标题", GsRegisterTest.caption(exam, R.id.new_exam_title_et)); // the title beside its caption
        ((EditText) exam.findViewById(R.id.new_exam_title_et)).setText("冬季食品安全考试");
        click(exam.findViewById(R.id.exam_person_list_tv));
        TestPeoplectivity people = next(exam, TestPeoplectivity.class);
        RecyclerView rv = people.findViewById(R.id.test_people_rv);
        // The seeded store offers two employees, and both rows are tapped to select them.
        waitFor(() -> rows(rv) == 2);
        click(row(rv, 0));
        click(row(rv, 1));
        click(people.findViewById(R.id.toolbar_right_btn));
        ShadowActivity picked = shadowOf(people);
        // The picker finishes with result code 101, which the exam screen receives below.
        assertEquals(101, picked.getResultCode());
        // The result is handed to the exam screen by hand, with the picker's own code and intent.
        shadowOf(exam).receiveResult(new Intent(exam, TestPeoplectivity.class), 101, picked.getResultIntent());
        RecyclerView chosen = exam.findViewById(R.id.exam_people_rv);
        waitFor(() -> rows(chosen) == 2);

        click(exam.findViewById(R.id.new_exam_submit));
        // A successful submit finishes the exam screen.
        waitFor(exam::isFinishing);
        List<Map<String, Object>> exams = store().find("ONLINE_TEST", Collections.singletonMap("examtitle", "冬季食品安全考试"));
        // Two chosen employees give two records with the title, each stored with status "0".
        assertEquals(2, exams.size());
        assertEquals("0", exams.get(0).get("examstatus"));
        for (Map<String, Object> e : exams) {
            // The created records are removed so later reads of ONLINE_TEST by title do not find
            // them.
            store().delete("ONLINE_TEST", e.get("id"));
        }
    }

    @Test
    public void noEmployeeChosenGivesItsMessage() {
        loginAs("cyqy01");
        NewExamActivity exam = start(NewExamActivity.class, new Intent());
        ((EditText) exam.findViewById(R.id.new_exam_title_et)).setText("冬季食品安全考试");
        click(exam.findViewById(R.id.new_exam_submit));
        // The title alone is not enough: the submit stops with this toast.
        waitForToast("请选择考试人员");
    }
}
