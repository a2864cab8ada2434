/*
 * Robolectric tests of the self-test button on the online-test screen. Both tests log in with the
 * same ID card and run against the stub store. The first test lays the window out at phone size
 * and checks that the button's word fits on one line. It then taps the button and expects
 * IndependentTestActivity to start with an examTotal of 3. The second test saves three of today's
 * self-test results for that card before the tap, so a dialog appears and no activity starts. It
 * deletes those rows afterwards, so later tests find the day's allowance unused.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An employee starts a self-test while the day's allowance lasts. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestTest extends LocationGrantedTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the title bar's word
    public void selfTestOpensWithTheDaysCounts() {
        loginAs("110101199001011237");
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        assertEquals("自主考试", text(tests, R.id.toolbar_right_btn));
        View bar = tests.getWindow().getDecorView();
        // TextView.getLineCount reports 0 until the text has a layout, so the decor view gets a
        // full measure and layout pass at 1080x1920 before the count is read.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 1920);
        assertEquals(1, ((TextView) tests.findViewById(R.id.toolbar_right_btn)).getLineCount()); // the word on one line
        click(tests.findViewById(R.id.toolbar_right_btn));
        // The activity may start after the click returns, so this polls until an intent is queued;
        // peek leaves it in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(tests).peekNextStartedActivity() != null);
        Intent started = shadowOf(tests).getNextStartedActivity();
        assertEquals(IndependentTestActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 is only returned when the extra is missing, so a pass shows the screen set
        // examTotal to 3.
        assertEquals(3, started.getIntExtra("examTotal", 0));
    }

    @Test
    public void usedUpAllowanceIsExplained() {
        loginAs("110101199001011237");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        java.util.List<Object> added = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("idcard", "110101199001011237");
            r.put("paperid", "self");
            // The hour is built from the loop index, for example today + " 01:00:00" when i is 1.
            // All three results therefore fall on the current date, at 00, 01 and 02 o'clock.
            r.put("examtime", today + " 0" + i + ":00:00");
            // The ids the store assigns are kept so the same rows can be deleted at the end.
            added.add(store().save("examresults", r).get("id"));
        }
        OnlineTestActivity tests = start(OnlineTestActivity.class, new Intent().putExtra("title", "在线考试"));
        click(tests.findViewById(R.id.toolbar_right_btn));
        // Either shadow is accepted because the explanation may be a plain Dialog or an
        // AlertDialog.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                || org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null);
        // Nothing was started, so the used-up allowance blocked the self-test rather than just
        // warning about it.
        assertEquals(null, shadowOf(tests).peekNextStartedActivity());
        // Removing the three results keeps the day's count at zero for other tests that share this
        // store.
        for (Object id : added) {
            store().delete("examresults", id);
        }
    }
}
