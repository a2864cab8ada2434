/*
 * A Robolectric UI test that follows one product code through four screens: the batch list, its
 * code list, the code's QR view, and saving that image. A search by trace number narrows the
 * batches to the one holding the code, and clicking that batch starts the child code list.
 * Clicking a code starts the QR view with the image path as an extra. Before the long press, the
 * test mounts external storage, creates the resource directory and grants storage permissions, so
 * the save can succeed.
 */
package cn.mellavan.scbiz.app.ui.ypym;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import android.Manifest;
import android.os.Environment;

import cn.mellavan.common.constant.SystemConfig;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 一品一码 — a search by a code's trace number finds its batch; a batch without a trace code opens its
 * codes; a code opens its QR view, whose image a long press saves.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_OneItemOneCodeTest extends AppTestBase {

    @Test
    public void batchOpensItsCodes() {
        // The login happens inside this test, since the class has no @Before method.
        loginAs("scqy01");
        SC_SPYPYMListActivity list = Robolectric.buildActivity(SC_SPYPYMListActivity.class).setup().get();
        RecyclerView batches = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 1);
        // searching a code's trace number finds the batch that holds the code
        typeAndPressAction(list.findViewById(R.id.ed_query), "SY6901234567892000001");
        // The latest dialog closing is taken as the end of the search.
        idleUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, batches.getAdapter().getItemCount());
        layout(batches);
        batches.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent child = shadowOf(list).getNextStartedActivity();
        // Checks the started component, because the Intent alone is later used to build the code
        // list.
        assertEquals(SC_SPYPYMChildListActivity.class.getName(), child.getComponent().getClassName());

        SC_SPYPYMChildListActivity codes = Robolectric.buildActivity(SC_SPYPYMChildListActivity.class, child).setup().get();
        RecyclerView rows = codes.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        // The single code row shows its trace number after the 商品追溯码： caption.
        assertEquals("商品追溯码：SY6901234567892000001",
                ((TextView) rows.getChildAt(0).findViewById(R.id.food_zsm)).getText().toString());
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent code = shadowOf(codes).getNextStartedActivity();
        // The QR view receives the image path built from the trace number, qrcode/<trace
        // number>.png.
        assertEquals("qrcode/SY6901234567892000001.png", code.getStringExtra("img"));

        // the code's image loads, so a long press saves it to the gallery (a phone with its storage mounted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The directory named by FILERESOURCES is created, so the saved image has somewhere to be
        // written.
        new File(SystemConfig.AndroidConfig.FILERESOURCES).mkdirs();
        // Both storage permissions are granted on the application, so a runtime permission check
        // at save time passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SC_YPYMCodeActivity view = Robolectric.buildActivity(SC_YPYMCodeActivity.class, code).setup().get();
        // A long press on the code image is what starts the save.
        view.findViewById(R.id.codephoto).performLongClick();
        // The success toast confirms the save finished.
        idleUntil(() -> "图片已成功保存到手机相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed 1000 by 2000 box lets the rows attach
     * so getChildAt works.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }
}
