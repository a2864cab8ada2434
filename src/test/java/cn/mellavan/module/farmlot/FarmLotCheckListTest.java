package cn.mellavan.module.farmlot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_SCSRecordActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market's 检测项目 list shows its producer filings (name and market in plain text); a long press and
 * 确定 deletes one. 入场销售者 lists the same filings and searches them from the picture beside its box.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmLotCheckListTest extends AppTestBase {

    @Test
    public void producerFilingDeleted() throws Exception {
        FarmLotCheckListActivity list = listWithSellers(FarmLotCheckListActivity.class, "检测项目", "示例农户张三", "92330101MA0000NH01");
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View row = rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout);
        assertEquals("示例农户张三", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        assertEquals("所属市场：示例农贸市场", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_farm)).getText().toString());
        row.performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> store().all("enterinfo").isEmpty());
    }

    /** 入场销售者 lists the same filings: a name typed and the search picture beside the box tapped leave its seller. */
    @Test
    public void sellerSearchedFromThePicture() throws Exception {
        FarmLotSellerListActivity list = listWithSellers(FarmLotSellerListActivity.class, "入场销售者",
                "示例农户张三", "92330101MA0000NH01", "示例农户李四", "92330101MA0000NH02");
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        ((EditText) list.findViewById(R.id.ed_query)).setText("李四");
        assertTrue(list.findViewById(R.id.food_img_icon_search).isShown());
        list.findViewById(R.id.food_img_icon_search).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("示例农户李四", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
    }

    /**
     * 检测项目 → 添加 files two sellers on the app's form; the camera picture beside the hidden box opens the scanner,
     * and the scanned 注册号 leaves only its seller. The search row shows only the scan and search pictures.
     */
    @Test
    public void sellerFoundByScannedRegno() throws Exception {
        FarmLotCheckListActivity list = listWithSellers(FarmLotCheckListActivity.class, "检测项目",
                "示例农户王五", "92330101MA0000WW05", "示例农户赵六", "92330101MA0000LL06");
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(View.GONE, list.findViewById(R.id.food_sc_jh_edt_code).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.app_common_img_qr).getVisibility());
        list.findViewById(R.id.iv_code).performClick();
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(list).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.capture_code_edt)).setText("92330101MA0000LL06"); // the code the camera reads
        scanner.findViewById(R.id.capture_confirm_btn).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("示例农户赵六", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
    }

    /**
     * The market logs in, opens the tile's list and files each seller (name, 注册号 pairs) on the list's 添加 form;
     * back on the list, all of them are listed.
     */
    private static <T extends Activity> T listWithSellers(Class<T> screenClass, String tile, String... sellers) throws Exception {
        Activity home = logIn("91330000MA0000NM01", "Nm@123456");
        ActivityController<T> screen = Robolectric.buildActivity(screenClass, HomeTest.tap(home, tile)).setup();
        for (int i = 0; i < sellers.length; i += 2) {
            fileSeller(screen.get(), sellers[i], sellers[i + 1]);
        }
        screen.pause().resume(); // back on the list, which reloads 100 ms later
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView rows = screen.get().findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == sellers.length / 2);
        return screen.get();
    }

    /** The list's 添加 opens the filing form; it is filled with a licence picture and 长期 and handed in. */
    private static void fileSeller(Activity list, String name, String regno) throws Exception {
        list.findViewById(R.id.toolbar_right_btn).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        CY_SCSRecordActivity add = Robolectric.buildActivity(CY_SCSRecordActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.food_sc_scs_record_edt_1)).setText(name);
        ((EditText) add.findViewById(R.id.food_sc_scs_record_edt_2)).setText("王五");
        ((EditText) add.findViewById(R.id.food_sc_scs_record_edt_3)).setText(regno);
        ((EditText) add.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例农贸市场");
        ((EditText) add.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13900000021");
        ((CheckBox) add.findViewById(R.id.long_date)).setChecked(true); // 长期
        add.findViewById(R.id.food_sc_scs_record_layout_jyzz).performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's progress dialog closes
        ((MaterialRippleLayout) add.findViewById(R.id.food_sc_scs_record_btn_add)).getChildView().performClick(); // the ripple hands its click to its child
        idleUntil(add::isFinishing);
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
