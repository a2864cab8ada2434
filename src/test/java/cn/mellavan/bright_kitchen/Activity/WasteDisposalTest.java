/*
 * Walks a waste-disposal record through the catering waste list. The list's title-bar button opens
 * an empty details form, and submitting it stores a WASTE_DISPOSAL row. A freshly started list
 * then shows that row, and tapping it opens the same form filled in for editing. The second test
 * submits an empty form and checks that the store's row count has not changed.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.mellavan.cybiz.app.ui.rcjl.CY_FQWListActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** Add a waste-disposal record from the waste list, then open it from its row for editing. */
@RunWith(RobolectricTestRunner.class)
public class WasteDisposalTest extends LocationGrantedTestBase {

    /**
     * Sets an EditText on the details form by id. It is used only for the free-text fields; the
     * date field is a TextView and is set directly.
     */
    private static void fill(WasteDisposalDetailsActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The list of the tile 废弃物处理: 添加 opens the form, a row opens its record. */
    @Test
    public void addThenEditShowsTheRecord() {
        loginAs("cyqy01");
        CY_FQWListActivity list = start(CY_FQWListActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        WasteDisposalDetailsActivity add = next(list, WasteDisposalDetailsActivity.class);
        assertEquals("*处理方式", GsRegisterTest.caption(add, R.id.wastedisposal_tv1)); // each field beside its caption
        // The spinner's adapter fills later, and selecting before it has entries would do nothing,
        // so the test waits for at least one entry.
        waitFor(() -> add.spinnerWastedisposal.getAdapter() != null && add.spinnerWastedisposal.getAdapter().getCount() > 0);
        add.spinnerWastedisposal.setSelection(0);
        // Choosing an entry writes its label into wastedisposal_tv1, the text the list row later
        // shows as the disposal method.
        waitFor(() -> !text(add, R.id.wastedisposal_tv1).isEmpty());
        fill(add, R.id.wastedisposal_edt1, "餐厨垃圾");
        fill(add, R.id.wastedisposal_edt2, "密封桶");
        fill(add, R.id.wastedisposal_edt3, "张明");
        fill(add, R.id.wastedisposal_edt4, "20");
        fill(add, R.id.wastedisposal_edt5, "李强");
        fill(add, R.id.wastedisposal_edt6, "饲料加工");
        ((TextView) add.findViewById(R.id.wastedisposal_tv2)).setText("2026-12-15");
        click(add.findViewById(R.id.wastedisposal_submit));
        waitForToast("添加成功");
        List<Map<String, Object>> saved = store().find("WASTE_DISPOSAL", java.util.Collections.singletonMap("wtype", "餐厨垃圾"));
        assertEquals(1, saved.size());
        // Spinner entry 0 is stored as dealtype "1", and the edit below must leave that value in
        // place.
        assertEquals("1", String.valueOf(saved.get(0).get("dealtype")));

        // A new list is started so its rows are loaded after the save has reached the store.
        CY_FQWListActivity again = start(CY_FQWListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows(rows) == 1);
        View row = row(rows, 0);
        assertEquals("废弃物：餐厨垃圾", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        // The summary repeats whatever label the spinner put in tv1 on the add form, so the
        // expected text is read from there and not fixed.
        assertEquals("处理方式：" + text(add, R.id.wastedisposal_tv1), ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
        click(row.findViewById(R.id.food_sc_scs_list_layout));
        WasteDisposalDetailsActivity edit = next(again, WasteDisposalDetailsActivity.class);
        // The edit form loads its record after it starts, so the wait covers that load. The button
        // reading 修改 marks edit mode.
        waitFor(() -> "密封桶".equals(text(edit, R.id.wastedisposal_edt2)));
        assertEquals("李强", text(edit, R.id.wastedisposal_edt5));
        assertEquals("修改", text(edit, R.id.wastedisposal_submit));
        // an edit keeps the record's disposal method
        fill(edit, R.id.wastedisposal_edt2, "加盖桶");
        click(edit.findViewById(R.id.wastedisposal_submit));
        waitForToast("修改成功");
        // The spinner is not touched on the edit form, and the stored dealtype must still be "1".
        assertEquals("1", String.valueOf(store().find("WASTE_DISPOSAL", java.util.Collections.singletonMap("wtype", "餐厨垃圾")).get(0).get("dealtype")));
    }

    @Test
    public void emptyKindGivesItsMessage() {
        loginAs("cyqy01");
        // The row count is taken before the empty submit, so the check below proves that the
        // refused form stored nothing.
        int before = store().all("WASTE_DISPOSAL").size();
        WasteDisposalDetailsActivity add = start(WasteDisposalDetailsActivity.class, new Intent());
        click(add.findViewById(R.id.wastedisposal_submit));
        waitForToast("废弃物种类不能为空");
        assertEquals(before, store().all("WASTE_DISPOSAL").size());
    }
}
