/*
 * Robolectric tests of the self-check flow for cyqy01, whose rows carry user id 101. The menu
 * shows two groups. The purchase-bill item in the second group opens its post list, and one post
 * is deleted after a confirmation. The add button then starts the photo screen with the item's
 * service code and a name. That photo screen is built by hand and driven through a faked camera
 * capture. The second test checks that the to-do task row shows the user's bill count out of 4 and
 * opens the same post list. bills() links the screens to the store's row count.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Pick a self-check item, see and delete its posts, start a new one and take its photo; see my to-do tasks. */
@RunWith(RobolectricTestRunner.class)
public class CompanySelfCheckTest extends FormTestBase {

    /**
     * Counts the CY_Company_SELF rows for user id 101 in the store. It is read before and after a
     * delete, and it builds the expected progress text.
     */
    private static int bills() {
        return store().find("CY_Company_SELF", Collections.singletonMap("userid", "101")).size();
    }

    @Test
    public void pickItemSeePostsDeleteAndAdd() throws Exception {
        loginAs("cyqy01");
        CompanySelfExaminationActivity menu = start(CompanySelfExaminationActivity.class, new Intent());
        RecyclerView groups = menu.findViewById(R.id.company_self_examination_recycler);
        // Two groups are expected. The bill item sits in the nested grid of the group at position
        // 1, at its position 0.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        RecyclerView bills = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_children_list_recycler);
        View billItem = bills.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("进货票据", text(billItem, R.id.item_home_grid_tv));
        click(billItem.findViewById(R.id.item_home_grid_ll));

        CompanySelfPostListActivity posts = next(menu, CompanySelfPostListActivity.class);
        RecyclerView grid = posts.findViewById(R.id.recyclerView);
        // one seeded post, plus the load-more footer
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertFalse(posts.findViewById(R.id.food_img_icon_search).isShown()); // no tap on it searches; a picked date does
        // Only the date part, the first ten characters of the shown text, is compared.
        assertEquals("2026-12-03", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.item_date_tv).substring(0, 10));
        // The count is taken before the delete, so the wait below can expect exactly one row
        // fewer.
        int before = bills();
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_del_img));
        // The delete goes through a confirmation dialog, which is answered with its 确定 button.
        clickDialogButton("确定");
        waitFor(() -> bills() == before - 1);

        // The toolbar's right button starts CompanySelfImgActivity. The test reads the started
        // intent instead of following it, and builds the activity from it below.
        click(posts.findViewById(R.id.toolbar_right_btn));
        Intent camera = shadowOf(posts).getNextStartedActivity();
        assertEquals(CompanySelfImgActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("PurchaseBillPhoto", camera.getStringExtra("svrcode"));
        // The name extra is expected to be 你 for this account.
        assertEquals("你", camera.getStringExtra("name"));

        // the background photo goes through the system camera, which writes the file behind the screen's content uri
        CompanySelfImgActivity shot = Robolectric.buildActivity(CompanySelfImgActivity.class, camera).setup().get();
        click(shot.findViewById(R.id.company_background_img_preview_img));
        Intent capture = shadowOf(shot).getNextStartedActivity();
        // The capture intent tells the camera where to write through EXTRA_OUTPUT, and that target
        // must be a content uri.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Plays the camera's part: it writes a 40x30 JPEG to the external cache file named by the
        // uri's last path segment.
        try (OutputStream out = new FileOutputStream(new File(app().getExternalCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is RESULT_OK with no data intent. The screen must load the photo from the
        // file it asked for, and its preview then holds a drawable.
        shadowOf(shot).receiveResult(capture, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) shot.findViewById(R.id.company_background_img_preview_img)).getDrawable());
    }

    @Test
    public void pendingTasksShowProgressAndOpenTheirPosts() {
        loginAs("cyqy01");
        GtasksActivity tasks = start(GtasksActivity.class, new Intent());
        RecyclerView rows = tasks.findViewById(R.id.setting_task_rv);
        // Two task rows are expected. The purchase-bill task is at position 0.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View bill = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("上传本月进货票据照片", text(bill, R.id.item_agence_tv));
        // The progress is the live bill count over 4, so the expected text follows whatever the
        // store holds.
        assertEquals(bills() + "/4", text(bill, R.id.item_task_progress));
        click(bill.findViewById(R.id.item_agence_rr));
        Intent list = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CompanySelfPostListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("PurchaseBillPhoto", list.getStringExtra("svrcode"));
    }
}
