/*
 * Robolectric tests of the food-sample screens, each logging in as the same account first. The
 * first goes from the sample list to the add form, fills the text fields, answers the image
 * picker's request with a real PNG, saves, then reads the stored CY_SPLY row and opens a fresh
 * list to find the dish. The second presses save on an empty form and expects a refusal.
 * Base-class helpers such as start, next, click, type, waitFor and stored drive the views and read
 * the stub store.
 */
package cn.mellavan.cybiz.app.ui.sply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.cybiz.app.ui.activity.CyFoodSamplesActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Food-sample retention: 食品留样 → 添加, the sample form is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class FoodSamplesTest extends CyTestBase {

    @Test
    public void recordSample() throws Exception {
        loginAs("cyqy01");
        CyFoodSamplesActivity list = start(CyFoodSamplesActivity.class, new Intent());
        // The toolbar's right button opens the add form, and next() picks up the activity that
        // click started.
        click(list, R.id.toolbar_right_btn);
        CY_SPLYRecordActivity add = next(list, CY_SPLYRecordActivity.class);
        assertEquals("*留样人", text(add, R.id.zj_lyr_tv));  // each field under its caption
        assertFalse(add.findViewById(R.id.zj_txm_tv).isShown());  // no barcode field on this form
        type(add, R.id.food_sc_edt_1, "宫保鸡丁");
        type(add, R.id.food_sc_edt_cc, "午餐");
        type(add, R.id.food_sc_edt_lyr, "张明");
        ((TextView) add.findViewById(R.id.tv_ly_time)).setText("2026-12-16");
        // Tapping the first cell of the picture grid has to launch the multi-image selector for a
        // result; the test answers that request itself, and the selector never runs.
        click(row(add.findViewById(R.id.zj_scbg_rv), 0));
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector7Activity.class.getName(), picker.getComponent().getClassName());
        // A small real PNG is written to the cache dir so that the path handed back points to an
        // actual readable image file.
        File file = new File(app().getCacheDir(), "sample.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The picked path travels under the "select_result" extra as a one-element list, the same
        // shape the selector's result takes.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The picture is handled behind a dialog, and save is only pressed once that dialog has
        // closed, so that picpath is set when the record is stored.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.food_sc_btn_add);
        // The form finishes itself once saving succeeds, so waiting for that also means the
        // request reached the store before it is read below.
        waitFor(add::isFinishing);

        // Exactly one CY_SPLY row whose mdsename is the dish means one save made one record.
        List<Map<String, Object>> saved = stored("CY_SPLY", "mdsename", "宫保鸡丁");
        assertEquals(1, saved.size());
        assertEquals("午餐", saved.get(0).get("mealtime"));
        assertEquals("张明", saved.get(0).get("sampleholder"));
        assertEquals("2026-12-16", saved.get(0).get("sampletime"));
        // Only a non-empty picpath is required, since the name given to the uploaded picture is
        // not fixed by the test.
        assertFalse(String.valueOf(saved.get(0).get("picpath")).isEmpty());
        // A new list activity loads again from the store, and rowWith looks for the row whose
        // title view shows the dish.
        CyFoodSamplesActivity again = start(CyFoodSamplesActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        rowWith(rows, R.id.cy_food_samples_tv_title, "宫保鸡丁");
    }

    /** An empty dish name is refused with the form's message before anything is sent. */
    @Test
    public void emptyDishNameIsRefused() {
        loginAs("cyqy01");
        // The form is started on its own, without the list, because only its input check is under
        // test.
        CY_SPLYRecordActivity add = start(CY_SPLYRecordActivity.class, new Intent());
        click(add, R.id.food_sc_btn_add);
        assertEquals("请输入商品名称", toast());
        // The check runs at once on click, so the toast and the still-open form can be asserted
        // without waiting.
        assertFalse(add.isFinishing());
    }
}
