package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** BK2-03: an exam's result, and a wrongly answered question with its options. */
@RunWith(RobolectricTestRunner.class)
public class TestResultTest extends Bk2TestBase {

    @Test
    public void resultThenWrongAnswer() {
        loginAs("110101199001011234");
        TestResultActivity result = start(TestResultActivity.class, new Intent().putExtra("id", "501"));
        waitFor(() -> "67".equals(text(result, R.id.test_score_tv)));
        assertEquals("3", text(result, R.id.all_topic_tv));
        assertEquals("2", text(result, R.id.yes_topic_tv));
        RecyclerView single = result.findViewById(R.id.single_choice_rv);
        waitFor(() -> rows(single) == 1);

        click(row(single, 0).findViewById(R.id.test_result_tv));
        TestParticularsActivity question = next(result, TestParticularsActivity.class);
        waitFor(() -> text(question, R.id.particulars_tv1).startsWith("A. 0-8"));
        assertTrue(text(question, R.id.test_particulars_tv2).contains("冷藏食品"));
    }
}
