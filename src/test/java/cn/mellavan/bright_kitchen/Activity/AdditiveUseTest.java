/*
 * Drives the additive-use screens under Robolectric through FormTestBase helpers and checks
 * results both on screen and in the stub server's Store. The first test follows one entry through
 * adding, the reloaded list, editing, a search with no hit, and long-press delete. The second
 * checks two validation messages in turn. The third records two certificates in the 合格证明 screens,
 * then picks each one from the additive form's product picker. entries() counts the saved rows
 * after each flow.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.cybiz.app.ui.zjbg.CY_ZJBGSPListActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGRecordUpdateActivity;
import cn.mellavan.stubserver.Store;

import static cn.mellavan.common.activity.safety.FoodSafetyDayTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keep the food-additive use log — add an entry, see it listed, open and edit it, search with no hit (the stale row is covered), delete it. */
@RunWith(RobolectricTestRunner.class)
public class AdditiveUseTest extends FormTestBase {

    /** Fills the form as a user does: the product from the picker (the seeded certificate, made 2026-12-01), the use date from its dialog. */
    private static void fill(AdditiveUseDetailsActivity add, int month, int day) {
        // Read once and kept: fields the picker fills are read from this same view later.
        View form = add.getWindow().getDecorView();
        click(add.findViewById(R.id.additiveuse_tv1));
        CY_ZJBGSPListActivity picker = next(add, CY_ZJBGSPListActivity.class);
        RecyclerView rows = picker.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        click(row(rows, 0).findViewById(R.id.food_sc_scs_list_layout));
        // Waits for the picker's result to reach the form: the seeded row's production date lands
        // in additiveuse_tv2.
        waitFor(() -> "2026-12-01".equals(text(form, R.id.additiveuse_tv2)));
        type(form, R.id.additiveuse_edt1, "山梨酸钾");
        type(form, R.id.additiveuse_edt2, "示例牌");
        type(form, R.id.additiveuse_edt3, "张明");
        type(form, R.id.additiveuse_edt4, "12");
        type(form, R.id.additiveuse_edt5, "10");
        // Month counts from 1: the picker test passes 12 and 2 and expects 2026-12-02.
        pickDate(add.findViewById(R.id.additiveuse_iv3), 2026, month, day);
        type(form, R.id.additiveuse_edt6, "腌制");
    }

    private static List<Map<String, Object>> entries() {
        // Reads the additiveuse rows whose userid is 101 from the stub Store.
        return store().find("additiveuse", java.util.Collections.singletonMap("userid", "101"));
    }

    /**
     * Lays the screen out at 1080×1920 so getLocationInWindow and getHeight give real positions
     * for the cover check.
     */
    private static void layOut(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    @Test
    public void addListEditAndDeleteAnEntry() {
        loginAs("cyqy01");
        AdditiveUseActivity list = start(AdditiveUseActivity.class, new Intent());
        click(list.findViewById(R.id.toolbar_right_btn));
        AdditiveUseDetailsActivity add = next(list, AdditiveUseDetailsActivity.class);
        // GsRegisterTest.caption reads the label shown beside a field; one field is checked as a
        // sample.
        assertEquals("有效使用量(g)", GsRegisterTest.caption(add, R.id.additiveuse_edt5)); // each field beside its caption
        // 12-05 falls after the seeded production date 2026-12-01, so this entry is accepted.
        fill(add, 12, 5);
        click(add.findViewById(R.id.additiveuse_submit));
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        assertEquals(1, entries().size());

        // back on the list: it reloads on resume and shows the entry
        Intent again = new Intent();
        // A fresh list instance has to load the saved entry on its own.
        AdditiveUseActivity list2 = start(AdditiveUseActivity.class, again);
        RecyclerView rows = list2.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the amount typed into edt4 with a g suffix.
        assertTrue(text(row, R.id.wastedisposal_tv3).contains("12g"));

        click(row);
        AdditiveUseDetailsActivity edit = next(list2, AdditiveUseDetailsActivity.class);
        View editForm = edit.getWindow().getDecorView();
        waitFor(() -> "山梨酸钾".equals(text(editForm, R.id.additiveuse_edt1)));
        // The production date comes back from the stored entry without a new pick.
        assertEquals("2026-12-01", text(editForm, R.id.additiveuse_tv2));
        type(editForm, R.id.additiveuse_edt4, "15");
        click(edit.findViewById(R.id.additiveuse_submit));
        waitFor(edit::isFinishing);
        // quan holds the amount edited through edt4, read through Store.text.
        assertEquals("15", Store.text(entries().get(0).get("quan")));

        // a search with no hit: the failure view (drawn over the list, taking its taps) covers the stale row
        type(list2.getWindow().getDecorView(), R.id.ed_query, "无此添加剂");
        assertTrue(((android.widget.ImageView) list2.findViewById(R.id.food_img_icon_search)).getDrawable() != null); // the search control's picture
        click(list2.findViewById(R.id.food_img_icon_search));
        View failure = list2.findViewById(R.id.common_layout_failure);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);
        View screen = list2.getWindow().getDecorView();
        // Laid out again after the failure view appears, so its position and height match the new
        // state.
        layOut(screen);
        assertEquals("暂无数据", text(failure, R.id.common_failure_tv_info));
        int[] at = new int[2];
        int[] over = new int[2];
        row.getLocationInWindow(at);
        failure.getLocationInWindow(over);
        // Vertical cover: the failure view's top is at or above the row's top and its bottom at or
        // below the row's bottom; a view at 200 with height 1500 covers a row at 300 with height
        // 150.
        assertTrue(over[1] <= at[1] && over[1] + failure.getHeight() >= at[1] + row.getHeight());
        // An empty query brings the list back and hides the failure view, so the row can take the
        // long press.
        type(screen, R.id.ed_query, "");
        click(list2.findViewById(R.id.food_img_icon_search));
        waitFor(() -> failure.getVisibility() == View.GONE);
        layOut(screen);

        // The holder is fetched again after the new search instead of reusing the earlier row
        // view.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The long press asks for confirmation; 确定 removes the entry from the Store.
        clickDialogButton("确定");
        waitFor(() -> entries().isEmpty());
    }

    @Test
    public void useDateBeforeProductionDateIsRefused() {
        loginAs("cyqy01");
        AdditiveUseDetailsActivity add = start(AdditiveUseDetailsActivity.class, new Intent());
        View form = add.getWindow().getDecorView();
        // 11-30 is one day before the product's production date 2026-12-01.
        fill(add, 11, 30);
        click(add.findViewById(R.id.additiveuse_submit));
        assertEquals("使用日期须晚于等于生产日期", lastToast());
        // Clearing the user field shows the next check firing too; neither attempt saves anything
        // or closes the form.
        type(form, R.id.additiveuse_edt3, "");
        click(add.findViewById(R.id.additiveuse_submit));
        assertEquals("使用人不能为空", lastToast());
        assertFalse(add.isFinishing());
        assertTrue(entries().isEmpty());
    }

    /**
     * The product picker of the form offers the certificates recorded through 合格证明 (beside the seeded one); each picked
     * one is saved in the log. A batch that reads as a date fills the production date (yyyy-MM-dd); for any other the
     * picker asks the user for it.
     */
    @Test
    public void pickerOffersRecordedCertificates() {
        loginAs("cyqy01");
        // Indexed by n from 1: certificate 1 gets 20261201, which reads as a date, and certificate
        // 2 gets 第2批.
        String[] batches = {"", "20261201", "第2批"};
        for (int n = 1; n <= 2; n++) {
            SC_SPZJBGListActivity certificates = start(SC_SPZJBGListActivity.class, new Intent());
            click(certificates.findViewById(R.id.toolbar_right_btn));
            SC_SPZJBGRecordUpdateActivity certificate = next(certificates, SC_SPZJBGRecordUpdateActivity.class);
            View c = certificate.getWindow().getDecorView();
            type(c, R.id.food_sc_zjbg_record_name, "食用碱" + n);
            type(c, R.id.food_sc_zjbg_record_licno, "HG2026120" + n);
            // The barcode ends in n and is what the form later shows in additiveuse_tv1.
            type(c, R.id.food_sc_zjbg_record_barcode, "690123456780" + n);
            type(c, R.id.food_sc_zjbg_record_lotnumber, batches[n]);
            click(certificate.findViewById(R.id.food_sc_zjbg_record_save));
            waitFor(certificate::isFinishing);
        }
        for (int n = 1; n <= 2; n++) {
            AdditiveUseDetailsActivity add = start(AdditiveUseDetailsActivity.class, new Intent());
            View form = add.getWindow().getDecorView();
            click(add.findViewById(R.id.additiveuse_tv1));
            CY_ZJBGSPListActivity picker = next(add, CY_ZJBGSPListActivity.class);
            RecyclerView rows = picker.findViewById(R.id.app_common_list);
            // Three rows: the seeded certificate, then the two just recorded, so row n is
            // certificate n.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
            if (n == 1) {
                // Batch 20261201 gives the production date 2026-12-01 with no dialog.
                click(row(rows, n).findViewById(R.id.food_sc_scs_list_layout));
            } else { // 第2批 is no date: the picker asks for the production date
                // Tapping this row opens a date dialog, in which 2026-12-02 is picked.
                pickDate(row(rows, n).findViewById(R.id.food_sc_scs_list_layout), 2026, 12, 2);
                assertEquals("该批次无生产日期，请选择生产日期", lastToast());
            }
            String code = "690123456780" + n;
            waitFor(() -> code.equals(text(form, R.id.additiveuse_tv1)));
            assertEquals("食用碱" + n, text(form, R.id.additiveuse_edt1));
            // The production date came from the batch for certificate 1 and from the dialog for
            // certificate 2.
            assertEquals(n == 1 ? "2026-12-01" : "2026-12-02", text(form, R.id.additiveuse_tv2));
            type(form, R.id.additiveuse_edt2, "示例牌");
            type(form, R.id.additiveuse_edt3, "张明");
            type(form, R.id.additiveuse_edt4, "12");
            // 12-05 is on or after both production dates, so each save passes the date rule.
            pickDate(add.findViewById(R.id.additiveuse_iv3), 2026, 12, 5);
            type(form, R.id.additiveuse_edt6, "腌制");
            click(add.findViewById(R.id.additiveuse_submit));
            waitFor(add::isFinishing);
        }
        // One log entry for each picked certificate.
        assertEquals(2, entries().size());
    }
}
