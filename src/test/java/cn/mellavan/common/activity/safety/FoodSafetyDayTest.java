/*
 * Tests for the daily food-safety check. The first test opens the hub with entType 3, taps its
 * first tile, and follows each started intent with next(). It fills the form, submits it, checks
 * the stored safetyday record, then opens the saved record from the list in view mode. The second
 * test starts the form directly and checks that submitting with no answers is refused and names
 * the first unanswered item. Dates go through the DatePickerDialog the time field opens.
 */
package cn.mellavan.common.activity.safety;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Record the daily food-safety control check (fields beside their captions), find it in the list, view it. */
@RunWith(RobolectricTestRunner.class)
public class FoodSafetyDayTest extends CommonTestBase {

    /** Opens the hub as the catering home does and taps a tile of a menu row. */
    static FoodSafetyClassActivity hub() {
        // entType "3" is the value the catering home passes, and it selects which menu the hub
        // shows.
        return start(FoodSafetyClassActivity.class, new Intent().putExtra("entType", "3"));
    }

    /**
     * Both lists are laid out by row() first, because their rows do not exist until layout.
     */
    static void tapTile(FoodSafetyClassActivity hub, int menuRow, int tile) {
        RecyclerView menu = hub.findViewById(R.id.company_self_examination_recycler);
        RecyclerView tiles = row(menu, menuRow).findViewById(R.id.item_children_list_recycler);
        click(row(tiles, tile));
    }

    /** Picks a date in the date dialog the time field opens. */
    public static void pickDate(View timeField, int year, int month, int day) {
        click(timeField);
        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        // DatePicker months count from zero, so picking month 12 passes 11.
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE)); // the dialog hands the date on through the looper
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the title
    public void addDayCheckThenListAndView() {
        loginAs("cyqy01");
        FoodSafetyClassActivity hub = hub();
        tapTile(hub, 0, 0); // 新增日管控
        final FoodSafetyDayCheckActivity form = next(hub, FoodSafetyDayCheckActivity.class);
        // The submit bar becomes visible only once the form has loaded, so fields are filled after
        // that.
        waitFor(() -> form.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        View screen = form.getWindow().getDecorView();
        assertEquals("食品安全员 检查场所 检查时间", caption(screen, R.id.food_safety_check_checker) + " "
                + caption(screen, R.id.food_safety_check_space) + " " + caption(screen, R.id.food_safety_check_time));
        TextView title = form.findViewById(R.id.ccwb_common_title_bar_tv_title);
        // The title's measured text width must fit the bar's width, which needs native graphics
        // for real widths.
        assertTrue(title.getPaint().measureText(title.getText().toString()) <= title.getWidth()); // inside the bar
        ((EditText) form.findViewById(R.id.food_safety_check_checker)).setText("张明");
        ((EditText) form.findViewById(R.id.food_safety_check_space)).setText("后厨");
        pickDate(form.findViewById(R.id.food_safety_check_time_layout), 2026, 12, 16);
        RecyclerView table = form.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        // Every table row is laid out and answered, but only rows whose yes button is shown; rows
        // with a hidden button are skipped.
        for (int i = 0; i < table.getAdapter().getItemCount(); i++) {
            RadioButton yes = row(table, i).findViewById(R.id.item_food_safety_rb1);
            if (yes.isShown()) {
                click(yes);
            }
        }
        click(form.findViewById(R.id.submit_tv));
        // The save reaches the store asynchronously, so the test waits for exactly one record.
        waitFor(() -> store().all("safetyday").size() == 1);
        Map<String, Object> saved = store().all("safetyday").get(0);
        assertEquals("后厨", saved.get("reviewaddr"));
        // Seven answered items are saved joined by commas in table order.
        assertEquals("L1,L1,L1,L1,L1,L1,L1", saved.get("reviewresult"));

        // A successful submit finishes the form and starts the list screen.
        waitFor(() -> form.isFinishing());
        final FoodSafetyDayListActivity list = next(form, FoodSafetyDayListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.app_common_list);
        // The list fills after its own load, so the test waits until the adapter holds the one
        // saved row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.self_check_type_layout).getVisibility()); // the week/month stepper's label
        assertTrue(((android.widget.ImageView) list.findViewById(R.id.self_check_start_time_img)).getDrawable() != null); // the date's calendar icon
        View first = shownRow(rows, 0); // as a phone lays the window out
        assertEquals("食品安全员：张明", ((TextView) first.findViewById(R.id.food_safety_day_tv_summary)).getText().toString());
        click(first);
        // Tapping a row opens the same form screen, but filled with the saved record.
        final FoodSafetyDayCheckActivity view = next(list, FoodSafetyDayCheckActivity.class);
        waitFor(() -> "后厨".equals(((EditText) view.findViewById(R.id.food_safety_check_space)).getText().toString()));
        // In view mode the submit button reads 关闭 and closes the screen instead of saving.
        assertEquals("关闭", ((TextView) view.findViewById(R.id.submit_tv)).getText().toString());
    }

    @Test
    public void unansweredItemIsNamed() {
        loginAs("ltqy01");
        // Starting the form directly with pageType "add" and entType "2" skips the hub.
        final FoodSafetyDayCheckActivity form = start(FoodSafetyDayCheckActivity.class, new Intent().putExtra("pageType", "add").putExtra("entType", "2"));
        waitFor(() -> form.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        click(form.findViewById(R.id.submit_tv));
        // Items are numbered from 1, so with nothing answered the toast names item 1.
        assertEquals("请选择第1项落实情况", ShadowToast.getTextOfLatestToast());
        // The implementation-status block is shown for entType 2.
        assertEquals(View.VISIBLE, form.findViewById(R.id.check_lt_layout).getVisibility());
        assertEquals("落实情况", caption(form.getWindow().getDecorView(), R.id.food_safety_check_measures));
    }
}
