/*
 * Drives the morning check and temperature check screens, which use the same list and form told
 * apart by the checktype extra: 1 for morning checks, 2 for temperature checks. Each test first
 * stores one employee at work, because the form picks the person from a list of employees.
 * `pickPersonAndItem` then fills person, date and the 发热 item the same way for both kinds. A
 * temperature check also needs a temperature between 20 and 41 and a photo. Saved checks are found
 * in the store by decoding chkname, and the employee is removed after every test.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Morning health checks and temperature checks. */
@RunWith(RobolectricTestRunner.class)
public class MorningCheckTest extends CyTestBase {

    /**
     * Runs after each test, removing the employee by the name that `employee()` stores.
     */
    @After
    public void removeTestEmployees() {
        removeEmployees("王芳");
    }


    /** An employee at work, stored as the app stores it (encoded, EVN 0). */
    private static void employee() {
        // Returns early when job number B007 is already stored, keeping a single employee, so row
        // 0 of the person list is this one.
        if (!stored("CY_CYRY", "jobno", "B007").isEmpty()) {
            return;
        }
        Map<String, Object> e = new HashMap<>();
        e.put("userid", 101);
        e.put("name", FieldCipher.encode("王芳"));
        e.put("idcard", FieldCipher.encode("110101199003071233"));
        e.put("sex", "2");
        // workstatus "1" is the at-work state, which makes this employee one the person list can
        // offer.
        e.put("workstatus", "1");
        e.put("jobno", "B007");
        store().save("CY_CYRY", e);
    }

    /** Picks the employee in the person list and the check item 发热 in the item dialog. */
    private static void pickPersonAndItem(CY_CJJLRecordActivity add) {
        RecyclerView people = add.findViewById(R.id.app_common_list);
        // Waits for the employee's row to load before any tap.
        waitRows(people, 1);
        assertFalse(people.isShown());  // the person list opens under its field when tapped
        // Tapping the person field shows the list; the row click selects the employee and the
        // confirm button writes the name into the field.
        click(add, R.id.food_sc_edt_1);
        click(row(people, 0).findViewById(R.id.food_sc_scs_list_layout));
        click(add, R.id.tv_btn_confirm);
        assertEquals("王芳", text(add, R.id.food_sc_edt_1));
        ((TextView) add.findViewById(R.id.food_sc_edt_2)).setText("2026-12-17");
        // the check items load after the screen opens; the dialog shows those in when it is opened
        waitFor(() -> {
            // Each poll opens the item dialog afresh; if it has no items yet it is dismissed
            // below, so the next poll does not stack a second dialog on top.
            click(add, R.id.food_sc_edt_3);
            RecyclerView shown = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
            if (shown.getAdapter().getItemCount() > 0) {
                return true;
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Every row is scanned and only the one labelled 发热 is ticked, so the order of the loaded
        // items does not matter.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            if ("发热".equals(text(row(items, i), R.id.cb_check_item))) {
                click(row(items, i).findViewById(R.id.cb_check_item));
            }
        }
        // Confirming hands the ticked items back to the form.
        pressInDialog("确定");
    }

    /** Tile 晨检记录 → 添加: one employee, date and items; the check is listed with its items by name. */
    @Test
    public void addMorningCheck() {
        loginAs("cyqy01");
        employee();
        CY_CJJLListActivity list = start(CY_CJJLListActivity.class, new Intent().putExtra("checktype", 1));
        click(list, R.id.toolbar_right_btn);
        CY_CJJLRecordActivity add = nextForResult(list);
        pickPersonAndItem(add);
        click(add, R.id.food_sc_btn_add);
        waitFor(add::isFinishing);
        // chkname is stored encoded, so each record's name is decoded; String.valueOf turns a
        // missing value into "null" instead of passing null on.
        List<Map<String, Object>> saved = store().where("CY_CJJL", r -> "王芳".equals(FieldCipher.plain(String.valueOf(r.get("chkname")))));
        assertEquals(1, saved.size());
        // The extra's int 1 ends up stored as the string "1".
        assertEquals("1", saved.get(0).get("checktype"));

        CY_CJJLListActivity again = start(CY_CJJLListActivity.class, new Intent().putExtra("checktype", 1));
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        View row = rowWith(rows, R.id.food_sc_scs_list_tv_title, "王芳");
        // The summary names the chosen items, not their ids.
        assertEquals("晨检信息：发热", text(row, R.id.food_sc_scs_list_tv_summary));
        assertFalse(row.findViewById(R.id.food_sc_scs_list_tv_province).isShown());  // the EVN 1 badge and an unused line
        assertFalse(row.findViewById(R.id.food_sc_scs_record_edt_9).isShown());     // leave no blank lines in the row
        click(row.findViewById(R.id.food_sc_scs_list_layout));
        CY_CJJRecordUpdateActivity open = next(again, CY_CJJRecordUpdateActivity.class);
        waitFor(() -> "王芳".equals(text(open, R.id.food_sc_edt_1)));
        // checktype 1 hides the temperature field, even on the edit screen.
        assertTrue("a morning check shows no temperature", !open.findViewById(R.id.food_sc_edt_4).isShown());
    }

    /** 晨检记录 → 添加 with an employee but no check items: the screen asks for them instead of storing "null". */
    @Test
    public void checkItemsAreRequired() {
        loginAs("cyqy01");
        employee();
        // The person is picked, but the item dialog is never opened, so no item is chosen.
        CY_CJJLRecordActivity add = start(CY_CJJLRecordActivity.class, new Intent().putExtra("checktype", 1));
        RecyclerView people = add.findViewById(R.id.app_common_list);
        waitRows(people, 1);
        click(add, R.id.food_sc_edt_1);
        click(row(people, 0).findViewById(R.id.food_sc_scs_list_layout));
        click(add, R.id.tv_btn_confirm);
        click(add, R.id.food_sc_btn_add);
        assertEquals("请选择检查项目", toast());
        assertFalse(add.isFinishing());
    }

    /** A temperature outside 20–41 is refused; a valid one needs a photo, added through the grid's + cell. */
    @Test
    public void temperatureMustBePlausibleAndHavePhoto() throws Exception {
        loginAs("cyqy01");
        employee();
        // checktype 2 makes this a temperature check, which needs a temperature and a photo.
        CY_CJJLRecordActivity add = start(CY_CJJLRecordActivity.class, new Intent().putExtra("checktype", 2));
        pickPersonAndItem(add);
        // 45 is above the upper bound of 41, so the temperature message comes before any photo
        // check.
        type(add, R.id.food_sc_edt_4, "45");
        click(add, R.id.food_sc_btn_add);
        assertEquals("体温输入异常", toast());
        // 36.5 lies within 20–41, so the next refusal comes from the missing photo.
        type(add, R.id.food_sc_edt_4, "36.5");
        click(add, R.id.food_sc_btn_add);
        assertEquals("请输入上传图片", toast());
        // Neither refusal stored a temperature check.
        assertTrue(store().where("CY_CJJL", r -> "2".equals(r.get("checktype"))).isEmpty());
        // Row 0 of the photo grid is the + cell while no photo is in; clicking it starts the image
        // picker for a result.
        click(row((RecyclerView) add.findViewById(R.id.zj_sccj_rv), 0));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("tw.jpg").getPath()));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        // The upload's progress dialog must close before submitting, or the picture would not be
        // in yet.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.food_sc_btn_add);
        waitFor(add::isFinishing);
        List<Map<String, Object>> saved = store().where("CY_CJJL", r -> "2".equals(r.get("checktype")));
        // The temperature is stored as the text typed.
        assertEquals("36.5", saved.get(0).get("temperature"));
        assertTrue(!String.valueOf(saved.get(0).get("picpath")).isEmpty());
    }

    /**
     * Overload taking a View such as a list row; calls that pass an activity resolve to a
     * different overload.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the record form that the list started from its add button.
     */
    private static CY_CJJLRecordActivity nextForResult(CY_CJJLListActivity list) {
        return next(list, CY_CJJLRecordActivity.class);
    }
}
