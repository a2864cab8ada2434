package cn.mellavan.cybiz.app.ui.rcgl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read the enterprise's reviews, find one by its words, reply to it, and filter replied / unreplied ones. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends CyTestBase {

    @Test
    public void replyToReview() {
        loginAs("cyqy01");
        EvaluateRecordActivity reviews = start(EvaluateRecordActivity.class, new Intent());
        RecyclerView rows = reviews.findViewById(R.id.recyclerView);
        assertFalse(reviews.findViewById(R.id.food_sc_jh_edt_code).isShown());  // no blank line without caption or hint
        View first = searchFinds(reviews, rows, R.id.tv_comment, "菜品新鲜，服务很好", "新鲜");
        click(first.findViewById(R.id.tv_item_comment));
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertBoxAtBottom(pop, "请输入回复内容");
        ((EditText) pop.getContentView().findViewById(R.id.compup_edit)).setText("感谢您的好评");
        click(pop.getContentView().findViewById(R.id.puppost));
        waitFor(() -> stored("CY_REPLY", "comment", "感谢您的好评").size() == 1);
        assertEquals("9401", String.valueOf(stored("CY_REPLY", "comment", "感谢您的好评").get(0).get("plid")));
        // the submit reloads the searched list, which then shows the reply
        waitFor(() -> "感谢您的好评".equals(((TextView) rowWith(rows, R.id.tv_comment, "菜品新鲜，服务很好").findViewById(R.id.tv_reply)).getText().toString()));

        RadioButton replied = reviews.findViewById(R.id.evaluate_3_radiobtn);
        assertEquals("已回复", replied.getText().toString());
        search(reviews, "");
        rowWith(rows, R.id.tv_comment, "上菜有点慢");  // each answer in before the next filter asks again
        click(replied);
        waitFor(() -> "感谢您的好评".equals(((TextView) rowWith(rows, R.id.tv_comment, "菜品新鲜，服务很好").findViewById(R.id.tv_reply)).getText().toString()));
        waitFor(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                TextView comment = row(rows, i).findViewById(R.id.tv_comment);
                if (comment != null && "上菜有点慢".contentEquals(comment.getText())) {
                    return false;
                }
            }
            return true;
        });
        RadioButton unreplied = reviews.findViewById(R.id.evaluate_2_radiobtn);
        assertEquals("未回复", unreplied.getText().toString());
        click(unreplied);
        // the row bound again for an unanswered review shows no reply
        assertFalse(rowWith(rows, R.id.tv_comment, "上菜有点慢").findViewById(R.id.tv_reply).isShown());
        click(rowWith(rows, R.id.tv_comment, "上菜有点慢").findViewById(R.id.tv_item_complain));
        assertBoxAtBottom(shadowOf(app()).getLatestPopupWindow(), "请输入申诉内容");
    }

    /** The popup's input box, hinted with what it takes, sits opaque at the bottom under a dimmed screen. */
    private static void assertBoxAtBottom(PopupWindow pop, String hint) {
        View content = pop.getContentView();
        assertEquals(hint, ((EditText) content.findViewById(R.id.compup_edit)).getHint().toString());
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        View box = content.findViewById(R.id.pop_ll);
        assertEquals(1920, box.getBottom());
        assertTrue(box.getBackground() != null);
    }
}
