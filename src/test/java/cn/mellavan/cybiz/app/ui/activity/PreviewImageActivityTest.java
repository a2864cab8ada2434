/*
 * Writes an 80×40 JPEG and opens it in the preview screen with actions enabled. After one rotation
 * and a confirm, the screen must return RESULT_OK with a "last_image" path whose decoded image is
 * taller than it is wide. A second test opens the screen in just-preview mode with no photo and
 * expects the submit and rotate buttons to be gone.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Preview a photo, rotate it, confirm: the rotated copy comes back as last_image. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest extends CommonTestBase {

    @Test
    public void rotateAndConfirmReturnsRotatedCopy() throws Exception {
        // The photo is written to the shared pictures directory, created first in case it does not
        // exist.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Width 80 and height 40 make the image landscape, so one rotation must swap the
            // sides.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final PreviewImageActivity preview = start(PreviewImageActivity.class, new Intent()
                .putExtra("select_result", photo.getAbsolutePath()).putExtra("just_preview", false));
        // The bitmap loads after start, so the test waits for the field before rotating.
        waitFor(() -> preview.bitmap != null);
        click(preview.findViewById(R.id.rotate_btn));
        click(preview.findViewById(R.id.submit_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The result carries a file path, not the image, so the returned file is decoded to check
        // its size.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(preview).getResultIntent().getStringExtra("last_image"));
        assertTrue("turned upright", saved.getHeight() > saved.getWidth());
    }

    @Test
    public void justPreviewHidesTheActions() throws Exception {
        // No "select_result" is passed; with "just_preview" true, both action buttons must be
        // hidden.
        PreviewImageActivity preview = start(PreviewImageActivity.class, new Intent().putExtra("just_preview", true));
        assertEquals(View.GONE, preview.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.rotate_btn).getVisibility());
    }
}
