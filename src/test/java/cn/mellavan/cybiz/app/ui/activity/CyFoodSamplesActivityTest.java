/*
 * Seeds two retention samples in the store, then opens the catering sample list and expects both
 * rows. Searching for one dish with the Enter key narrows the list to one row. Tapping that row
 * and the toolbar button are checked only by the intents they start: the update screen and the
 * sample form.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.sply.CY_SPLYRecordActivity;
import cn.mellavan.cybiz.app.ui.sply.CY_SPLYRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The food-sample retention log: list, search by dish, open one; "添加" opens the sample form. */
@RunWith(RobolectricTestRunner.class)
public class CyFoodSamplesActivityTest extends CommonTestBase {

    /**
     * Saves a sample straight into "CY_SPLY" under userid "101", bypassing the form.
     */
    private static void sample(String dish, String time) {
        Map<String, Object> s = new HashMap<>(); // as the catering sample form stores it
        s.put("userid", "101");
        s.put("mdsename", dish);
        s.put("mealtime", "午餐");
        s.put("sampletime", time);
        s.put("sampleholder", "张明");
        store().save("CY_SPLY", s);
    }

    @Test
    public void listSearchAndOpenSamples() {
        // The samples are stored before login and start, so the list's first load already sees
        // them.
        sample("米饭", "2026-12-15 11:30:00");
        sample("红烧肉", "2026-12-16 11:30:00");
        loginAs("cyqy01");
        CyFoodSamplesActivity samples = start(CyFoodSamplesActivity.class, new Intent());
        final RecyclerView list = samples.findViewById(R.id.app_common_list);
        // Exactly two rows are expected, so any other "CY_SPLY" records visible to this account
        // would break the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        EditText query = samples.findViewById(R.id.ed_query);
        query.setText("米饭");
        // The focus is set on the query box so that the Enter key event is handled as a search on
        // it.
        shadowOf(samples).setCurrentFocus(query);
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Searching "米饭" must leave only the matching row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("米饭", ((TextView) row(list, 0).findViewById(R.id.cy_food_samples_tv_title)).getText().toString());
        click(row(list, 0));
        // Reads the started intent without launching the screen, so only the target class is
        // checked.
        Intent open = shadowOf(samples).getNextStartedActivity();
        assertEquals(CY_SPLYRecordUpdateActivity.class.getName(), open.getComponent().getClassName());

        click(samples.findViewById(R.id.toolbar_right_btn));
        // The toolbar's right button starts the create form, not the update screen.
        assertEquals(CY_SPLYRecordActivity.class.getName(), shadowOf(samples).getNextStartedActivity().getComponent().getClassName());
    }
}
