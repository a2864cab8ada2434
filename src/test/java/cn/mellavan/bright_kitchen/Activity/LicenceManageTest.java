/*
 * A Robolectric test writes a small green JPEG into the cache directory and answers the permit
 * box's image picker with its path. It counts the stub server's stored files before and after, and
 * takes exactly one new file as the completed upload. It then taps the large image and checks that
 * the preview screen gets a landscape flag and a .jpg url.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick the permit photo (uploaded at once) and look at it full-screen. */
@RunWith(RobolectricTestRunner.class)
public class LicenceManageTest extends FormTestBase {

    @Test
    public void pickPermitPhotoAndPreviewIt() throws IOException {
        loginAs("cyqy01");
        File permit = new File(app().getCacheDir(), "permit.jpg");
        // A real JPEG is written because the picked path is read and uploaded as a file.
        Bitmap b = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(permit)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Files already stored are counted first, so the wait below needs exactly one new upload.
        int kept = SERVER.filesDir().toFile().list().length;
        LicenceManageActivity licences = start(LicenceManageActivity.class, new Intent());
        click(licences.findViewById(R.id.ll_layout_xkz));
        // The picker is started for a result, so its intent is taken from the for-result queue and
        // checked to be the multi-image selector.
        Intent picker = shadowOf(licences).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector7Activity.class.getName(), picker.getComponent().getClassName());
        // The selection comes back as a list with the file path under "select_result", as the
        // picker would return it.
        shadowOf(licences).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(permit.getPath()))));
        waitFor(() -> SERVER.filesDir().toFile().list().length == kept + 1);

        click(licences.findViewById(R.id.big_1));
        Intent preview = shadowOf(licences).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is asked to open in landscape.
        assertTrue(preview.getBooleanExtra("landscape", false));
        assertTrue(preview.getStringExtra("url").endsWith(".jpg"));
    }

}
