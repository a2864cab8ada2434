package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** An exam's result with its captions, and a wrongly answered question with its options and their marks. */
@RunWith(RobolectricTestRunner.class)
public class TestResultTest extends LocationGrantedTestBase {

    @Test
    public void resultThenWrongAnswer() {
        loginAs("110101199001011237");
        TestResultActivity result = start(TestResultActivity.class, new Intent().putExtra("id", "501"));
        waitFor(() -> "67".equals(text(result, R.id.test_score_tv)));
        assertEquals("3", text(result, R.id.all_topic_tv));
        assertEquals("2", text(result, R.id.yes_topic_tv));
        // each figure stands beside its caption
        assertEquals("考试得分", caption(result, R.id.test_score_tv));
        assertEquals("总题数", caption(result, R.id.all_topic_tv));
        assertEquals("答对题数", caption(result, R.id.yes_topic_tv));
        assertEquals("单选题正确率", caption(result, R.id.single_choice_tv));
        RecyclerView single = result.findViewById(R.id.single_choice_rv);
        waitFor(() -> rows(single) == 1);

        click(row(single, 0).findViewById(R.id.test_result_tv));
        TestParticularsActivity question = next(result, TestParticularsActivity.class);
        waitFor(() -> text(question, R.id.particulars_tv1).startsWith("A. 0-8"));
        assertTrue(text(question, R.id.test_particulars_tv2).contains("冷藏食品"));
        // each option's right/chosen mark stands in the option's own row
        int[][] marks = {{R.id.particulars_tv1, R.id.particulars_iv1}, {R.id.particulars_tv2, R.id.particulars_iv2},
                {R.id.particulars_tv3, R.id.particulars_iv3}, {R.id.particulars_tv4, R.id.particulars_iv4}};
        for (int[] m : marks) {
            ViewGroup optionRow = (ViewGroup) question.findViewById(m[0]).getParent();
            assertSame(optionRow, question.findViewById(m[1]).getParent());
            assertEquals(2, optionRow.getChildCount());
        }
        // the key says which mark is the right answer and which is mine
        assertEquals("正确答案", text(question, R.id.particulars_key_right));
        assertEquals("我的答案", text(question, R.id.particulars_key_mine));
    }

    /** The caption in the row of a figure. */
    private static String caption(Activity a, int id) {
        return ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }
}
