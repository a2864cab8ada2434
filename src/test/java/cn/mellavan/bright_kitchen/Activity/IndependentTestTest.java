/*
 * Robolectric tests of the exam entry screen, IndependentTestActivity. It is reached in two ways:
 * from an employee row on the staff list, with the examinee prefilled, or through 自主考试 on the
 * online-test screen. The tests seed the stub server's store, drive the screens with clicks, and
 * follow each started intent with next. They check the prefilled fields, the required ID number,
 * the self-test counter and the daily limit. They also check that a paper sat from the assignment
 * list does not count toward that limit.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The exam entry shows the paper and the examinee, and wants a name and ID number before it starts; a self-started exam begins. */
@RunWith(RobolectricTestRunner.class)
public class IndependentTestTest extends FormTestBase {

    @Test
    public void entryShowsExamineeAndNeedsIdNumber() {
        loginAs("cyqy01");
        java.util.Map<String, Object> e = new java.util.HashMap<>(); // an employee not yet passed, as the staff form stores him
        e.put("userid", 101);
        // Name and ID card are stored encoded with FieldCipher, so the entry's plain text proves
        // they are decoded on the way to the screen.
        e.put("name", cn.mellavan.stubserver.FieldCipher.encode("张明"));
        e.put("idcard", cn.mellavan.stubserver.FieldCipher.encode("110101199003071233"));
        e.put("sex", "1");
        store().save("CY_CYRY", e);
        cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity2 staff = start(cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity2.class, new Intent());
        android.support.v7.widget.RecyclerView rows = staff.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View test = row(rows, 0).findViewById(R.id.food_safe_test); // 食品安全证's 考试 button
        assertEquals(View.VISIBLE, test.getVisibility());
        click(test);
        // next returns the activity the staff list started, built from the intent it sent.
        IndependentTestActivity entry = next(staff, IndependentTestActivity.class);
        View root = entry.getWindow().getDecorView();
        assertEquals("在线考试", text(root, R.id.ccwb_common_title_bar_tv_title));
        assertEquals("示例餐饮有限公司", text(root, R.id.test_enterprise_tv));
        assertEquals("张明", text(root, R.id.test_name_et));
        assertEquals("110101199003071233", text(root, R.id.test_id_number_et));
        assertEquals("身份证号", GsRegisterTest.caption(entry, R.id.test_id_number_et)); // each field beside its caption

        // An empty ID number must stop the start with its toast and keep the entry open.
        type(root, R.id.test_id_number_et, "");
        click(entry.findViewById(R.id.action_test));
        assertEquals("请输入身份证号", lastToast());
        assertFalse(entry.isFinishing());

        // 自主考试 from the online-test screen starts without a paper: it is drawn from the question bank
        loginAs("110101199001011237");
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        click(tests.findViewById(R.id.toolbar_right_btn));
        // The entry is started only after the toolbar button's asynchronous work, hence the wait
        // for a started intent.
        waitFor(() -> shadowOf(tests).peekNextStartedActivity() != null);
        IndependentTestActivity self = next(tests, IndependentTestActivity.class);
        View selfRoot = self.getWindow().getDecorView();
        assertEquals("自主考试", text(selfRoot, R.id.ccwb_common_title_bar_tv_title));
        type(selfRoot, R.id.test_name_et, "赵敏");
        type(selfRoot, R.id.test_id_number_et, "110101199001011237");
        click(self.findViewById(R.id.action_test));
        waitFor(() -> shadowOf(self).peekNextStartedActivity() != null);
        Intent paper = shadowOf(self).getNextStartedActivity();
        assertEquals(ActionTestActivity.class.getName(), paper.getComponent().getClassName());
        // The newest stored paper has examid "self", showing it was drawn from the question bank
        // rather than from an assigned exam.
        assertEquals("self", String.valueOf(store().all("exampapers").get(store().all("exampapers").size() - 1).get("examid")));
    }

    /** Each marked self-test counts on the entry (已考N次), and the fourth of a day is refused. */
    @Test
    public void selfTestsCountTowardsTheDailyLimit() {
        loginAs("110101199001011237");
        // Three sittings in a row; before each one the tip shows the sittings done so far, 0, then
        // 1, then 2, out of 3.
        for (int sat = 0; sat < 3; sat++) {
            OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
            click(tests.findViewById(R.id.toolbar_right_btn));
            waitFor(() -> shadowOf(tests).peekNextStartedActivity() != null);
            IndependentTestActivity self = next(tests, IndependentTestActivity.class);
            View root = self.getWindow().getDecorView();
            assertEquals("已考" + sat + "次，共可考3次", text(root, R.id.test_tip_tv));
            type(root, R.id.test_name_et, "赵敏");
            type(root, R.id.test_id_number_et, "110101199001011237");
            click(self.findViewById(R.id.action_test));
            waitFor(() -> shadowOf(self).peekNextStartedActivity() != null);
            ActionTestActivity paper = next(self, ActionTestActivity.class);
            // The answer-and-hand-in step marks the paper; the result screen started next proves
            // it was marked.
            ActionTestTest.answerAndHandIn(paper);
            assertEquals(TestResultActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
        }
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        click(tests.findViewById(R.id.toolbar_right_btn));
        // the fourth of the day: the qualification dialog refuses it
        waitFor(() -> "今日自主考试次数已用完".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** A sitting of an assigned paper does not count as one of the day's self-tests. */
    @Test
    public void assignedPaperIsNoSelfTest() {
        loginAs("cyqy01");
        ActionTestActivity paper = ActionTestTest.sitListedPaper("110101199001011237");
        // The result intent is taken off the queue so it does not linger in the shadow's
        // started-activity queue.
        shadowOf(paper).getNextStartedActivity(); // its result

        loginAs("110101199001011237");
        OnlineTestActivity mine = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        click(mine.findViewById(R.id.toolbar_right_btn));
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        IndependentTestActivity self = next(mine, IndependentTestActivity.class);
        // The tip still reads 0 after the assigned paper was sat, so only self-tests are counted.
        assertEquals("已考0次，共可考3次", text(self.getWindow().getDecorView(), R.id.test_tip_tv));
    }
}
