/*
 * Exercises the disinfection record screens for tableware and for places. The list screen takes a
 * checktype and a sterilizeType extra, and together they choose which kind of record it shows and
 * stores. Its add button leads to the record form, and a saved record is read back both from the
 * store and from a freshly started list. The form picks the disinfection company from those
 * already filed, so each adding test first writes one such company into the store with
 * `fileCompany`. Place records need a photo, supplied by answering the image picker's result, and
 * encoded fields are compared through `FieldCipher.plain`.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** Disinfection records (tableware, check type 1). */
@RunWith(RobolectricTestRunner.class)
public class DisinfectionTest extends CyTestBase {

    /** A filed disinfection company of the catering account, stored as the app stores it (encoded, EVN 0). */
    private static void fileCompany() {
        // Returns early when a disinft company is already stored, so repeated calls leave a single
        // company for the form's list to offer.
        if (!stored("enterinfo", "kind", "disinft").isEmpty()) {
            return;
        }
        Map<String, Object> company = new HashMap<>();
        // Only the name, person, phone and registration number go through `FieldCipher.encode`;
        // userid, kind, suptype and the status fields stay plain.
        company.put("userid", 101);
        company.put("kind", "disinft");
        company.put("suptype", "2");
        company.put("entname", FieldCipher.encode("示例消毒服务公司"));
        company.put("fzr", FieldCipher.encode("王五"));
        company.put("phone", FieldCipher.encode("13900000009"));
        company.put("regno", FieldCipher.encode("91330000MA0000XD01"));
        company.put("iscomplete", "N"); // no licence photo and expiry, as the filing form leaves it
        company.put("createtime", "2026-12-01 08:00:00");
        store().save("enterinfo", company);
    }

    /** Tile 消毒记录 → 添加: item, date, method, company from the filed ones; the record is listed and opens for editing. */
    @Test
    public void addDisinfectionRecord() {
        loginAs("cyqy01");
        fileCompany();
        // checktype 1 with sterilizeType "1" selects tableware records; the same intent is reused
        // below, so the reopened list shows the same kind.
        Intent tile = new Intent().putExtra("checktype", 1).putExtra("sterilizeType", "1");
        CY_XDListActivity list = start(CY_XDListActivity.class, tile);
        // Confirms the list opened as the 消毒记录 list for these extras.
        assertEquals("消毒记录", text(list, R.id.ccwb_common_title_bar_tv_title));
        click(list, R.id.toolbar_right_btn);
        CY_XDRecordActivity add = next(list, CY_XDRecordActivity.class);
        // Waits until the form has set a tag on field 3, so nothing is typed before the form's own
        // setup has run.
        waitFor(() -> add.findViewById(R.id.food_sc_edt_3).getTag() != null);
        assertEquals("*消毒物品", text(add, R.id.xd_xdwp_tv));  // captions and hints; the company list opens on tap
        assertEquals("请输入消毒剂名称", ((TextView) add.findViewById(R.id.food_sc_edt_4)).getHint().toString());
        assertFalse(add.findViewById(R.id.recyclerView).isShown());
        type(add, R.id.food_sc_edt_1, "餐具");
        ((TextView) add.findViewById(R.id.food_sc_edt_2)).setText("2026-12-17");
        type(add, R.id.food_sc_edt_4, "84消毒液");
        type(add, R.id.food_sc_edt_5, "50ml");
        type(add, R.id.food_sc_edt_6, "李四");
        type(add, R.id.food_sc_edt_8, "120");
        // Tapping the company field shows the company list, which was hidden until now.
        click(add, R.id.food_sc_edt_7);
        RecyclerView companies = add.findViewById(R.id.recyclerView);
        // Clicks the row layout of the filed company; the field then shows the company's name.
        click(rowWith(companies, R.id.food_sc_scs_list_tv_title, "示例消毒服务公司").findViewById(R.id.food_sc_scs_list_layout));
        assertEquals("示例消毒服务公司", text(add, R.id.food_sc_edt_7));
        click(add, R.id.food_sc_btn_add);
        waitFor(add::isFinishing);

        List<Map<String, Object>> saved = stored("CY_XD", "disitem", "餐具");
        assertEquals(1, saved.size());
        // disentname is stored encoded, so it is decoded before the comparison.
        assertEquals("示例消毒服务公司", FieldCipher.plain((String) saved.get(0).get("disentname")));
        // The extra's int 1 ends up stored as the string "1".
        assertEquals("1", saved.get(0).get("checktype"));

        CY_XDListActivity again = start(CY_XDListActivity.class, tile);
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        // The row is found by its summary line, which puts the 消毒物品 caption before the item.
        View row = rowWith(rows, R.id.food_sc_scs_list_tv_summary, "消毒物品：餐具");
        assertEquals("消毒企业：示例消毒服务公司", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        assertEquals("消毒员：李四", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_id)).getText().toString());
        click(row.findViewById(R.id.food_sc_scs_list_layout));
        CY_XDRecordUpdateActivity edit = next(again, CY_XDRecordUpdateActivity.class);
        // The edit form fills in after it opens, so the item field is polled until it shows the
        // saved item.
        waitFor(() -> "餐具".equals(text(edit, R.id.food_sc_edt_1)));
    }

    /** Tile 场所消毒 → 添加: a place record needs a photo, added through the grid's + cell. */
    @Test
    public void addPlaceRecordWithPhoto() throws Exception {
        loginAs("cyqy01");
        fileCompany();
        // checktype 2 with sterilizeType "2" selects place records, for which a photo is required.
        CY_XDListActivity list = start(CY_XDListActivity.class, new Intent().putExtra("checktype", 2).putExtra("sterilizeType", "2"));
        click(list, R.id.toolbar_right_btn);
        CY_XDRecordActivity add = next(list, CY_XDRecordActivity.class);
        type(add, R.id.food_sc_edt_1, "后厨");
        ((TextView) add.findViewById(R.id.food_sc_edt_2)).setText("2026-12-17");
        click(add, R.id.food_sc_edt_7);
        click(rowWith(add.findViewById(R.id.recyclerView), R.id.food_sc_scs_list_tv_title, "示例消毒服务公司").findViewById(R.id.food_sc_scs_list_layout));
        click(add, R.id.food_sc_btn_add);
        // Without a photo the save is refused, and the form stays open.
        assertEquals("请输入上传图片", toast());
        // Row 0 of the photo grid is the + cell while no photo is in; clicking it starts the image
        // picker for a result.
        click(row((RecyclerView) add.findViewById(R.id.zj_sccj_rv), 0));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("xd.jpg").getPath()));
        // The picker's answer is one picture path under select_result, returned with RESULT_OK to
        // the intent the form started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        // The upload shows a progress dialog; submitting before it closes would not yet have the
        // uploaded picture.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.food_sc_btn_add);
        waitFor(add::isFinishing);
        List<Map<String, Object>> saved = stored("CY_XD", "disitem", "后厨");
        assertEquals("2", saved.get(0).get("checktype"));
        // picpath comes from the upload's answer, so only its presence is checked, not its value.
        assertTrue(!String.valueOf(saved.get(0).get("picpath")).isEmpty());
    }

    /** The item is required first. */
    @Test
    public void itemIsRequired() {
        loginAs("cyqy01");
        // Started directly with only a checktype; with every field empty, the item message is the
        // one shown.
        CY_XDRecordActivity add = start(CY_XDRecordActivity.class, new Intent().putExtra("checktype", 1));
        click(add, R.id.food_sc_btn_add);
        assertEquals("请输入消毒物品名称", toast());
        // The refused form stays open.
        assertTrue(!add.isFinishing());
    }
}
