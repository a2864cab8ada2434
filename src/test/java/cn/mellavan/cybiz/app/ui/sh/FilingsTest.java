package cn.mellavan.cybiz.app.ui.sh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CY-06 producers (the other filings share its list, lookup and licence handling). */
@RunWith(RobolectricTestRunner.class)
public class FilingsTest extends CyTestBase {

    /** Answers the image picker the screen opened with one real picture file. */
    private static void pickPicture(Activity screen) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector7Activity.class.getName(), picker.getComponent().getClassName());
        File file = new File(app().getCacheDir(), "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Tile 生产商备案 → 添加: the form with the business licence picture is filed and listed. */
    @Test
    public void fileProducer() throws Exception {
        loginAs("cyqy01");
        CY_SCSListActivity list = start(CY_SCSListActivity.class, new Intent());
        assertEquals("生产商备案", text(list, R.id.ccwb_common_title_bar_tv_title));
        click(list, R.id.toolbar_right_btn);
        CY_SCSRecordActivity add = next(list, CY_SCSRecordActivity.class);
        type(add, R.id.food_sc_scs_record_edt_1, "示例豆制品厂");
        type(add, R.id.food_sc_scs_record_edt_2, "赵六");
        type(add, R.id.food_sc_scs_record_edt_3, "91330000MA0000DY01");
        type(add, R.id.food_sc_scs_record_edt_4, "示例市北城区工业路8号");
        type(add, R.id.food_sc_scs_record_edt_5, "13900000011");
        ((TextView) add.findViewById(R.id.food_sc_scs_record_edt_8)).setText("2030-12-31");
        click(add, R.id.food_sc_scs_record_layout_jyzz);
        pickPicture(add);
        // The upload's progress dialog closes when its answer is handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.food_sc_scs_record_btn_add);
        waitFor(add::isFinishing);

        List<Map<String, Object>> saved = store().where("enterinfo", r -> "示例豆制品厂".equals(FieldCipher.plain(String.valueOf(r.get("entname")))));
        assertEquals(1, saved.size());
        assertEquals("manuf", saved.get(0).get("kind"));
        assertEquals("Y", saved.get(0).get("iscomplete"));

        CY_SCSListActivity again = start(CY_SCSListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        rowWith(rows, R.id.food_sc_scs_list_tv_title, "示例豆制品厂");
    }

    /** A malformed credit code is refused with the screen's message, before anything is sent. */
    @Test
    public void malformedCreditCodeIsRefused() {
        loginAs("cyqy01");
        CY_SCSRecordActivity add = start(CY_SCSRecordActivity.class, new Intent());
        type(add, R.id.food_sc_scs_record_edt_1, "示例豆制品厂");
        type(add, R.id.food_sc_scs_record_edt_2, "赵六");
        type(add, R.id.food_sc_scs_record_edt_3, "12345");
        click(add, R.id.food_sc_scs_record_btn_add);
        assertEquals("统一信用代码格式不正确", toast());
        assertFalse(add.isFinishing());
    }
}
