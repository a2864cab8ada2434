/*
 * Robolectric test of the practice screen. Once the first of two questions shows as 1/2, marked as
 * single choice, tapping option B must add a verdict that starts with 回答正确.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Practise the question bank; a chosen option is judged. */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeTest extends LocationGrantedTestBase {

    @Test
    public void optionIsJudged() {
        loginAs("cyqy01");
        OnlineExerciseActivity practice = start(OnlineExerciseActivity.class, new Intent().putExtra("title", "在线练习"));
        // 1/2 means the first question of a two-question bank is on screen.
        waitFor(() -> "1/2".equals(text(practice, R.id.online_exercise_tv)));
        assertEquals("单选题", text(practice, R.id.online_exercise_tv_type));
        ViewPager pager = practice.findViewById(R.id.online_exercise_vp);
        // The pager's first child is taken as the current page. Options are found on it by their
        // letter tag.
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        View optionB = page.findViewWithTag("B");
        click(optionB);
        // The verdict is read as the page's last child after the tap.
        TextView verdict = (TextView) page.getChildAt(page.getChildCount() - 1);
        assertTrue(verdict.getText().toString().startsWith("回答正确"));
    }
}
