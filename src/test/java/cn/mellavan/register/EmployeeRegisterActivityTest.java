/*
 * Logs an employee in, opens the face-photo screen from the home tile, and takes a picture through
 * the picker, the upload and the save. It checks record 301 in CY_CYRY. Each test sets Evn to 6
 * and restores the previous value in finally. The upload's progress is judged by comparing the
 * file count in the server's files directory before and after the pick.
 */
package cn.mellavan.register;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** An employee keeps the face photo of their seeded record up to date (人脸维护 tile). */
@RunWith(RobolectricTestRunner.class)
public class EmployeeRegisterActivityTest extends CommonTestBase {

    @Test
    public void employeeTakesFacePhotoAndSavesIt() throws Exception {
        // Evn.set returns the value it replaces, which the finally block puts back for later
        // tests.
        int old = Evn.set(6); // the circulation home offers 人脸维护 to employees under EVN 6
        try {
            takeFacePhotoAndSave();
        } finally {
            Evn.set(old);
        }
    }

    private void takeFacePhotoAndSave() throws Exception {
        Activity home = logIn("110101199001011237", "Yg@123456");
        File face = picture("me.jpg");
        final EmployeeRegisterActivity screen = start(EmployeeRegisterActivity.class, HomeTest.tap(home, "人脸维护"));
        // Seeing the seeded name means the record has loaded before any tap.
        waitFor(() -> "赵敏".equals(((EditText) screen.findViewById(R.id.food_sc_edt_3)).getText().toString()));
        // The save button's first child carries the click; with no photo yet, save is refused with
        // a toast.
        click(((ViewGroup) screen.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        assertEquals("请先拍摄人脸照片", ShadowToast.getTextOfLatestToast());

        final int keptBefore = kept();
        pick(screen, face);
        waitFor(() -> kept() > keptBefore); // the photo reached the server
        // A fixed half-second wall-clock wait after the upload gives the server's reply time to
        // reach the screen before save is tapped.
        final long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered); // and its answer (the stored name) reached the screen
        click(((ViewGroup) screen.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        waitFor(() -> store().get("CY_CYRY", 301).get("facepic") != null);
        waitFor(screen::isFinishing); // saved: the screen closes
        // The id number is stored in ciphered form, so it is compared only after
        // FieldCipher.plain.
        assertEquals("110101199001011237", FieldCipher.plain(Store.text(store().get("CY_CYRY", 301).get("idcard"))));
    }

    /** A new photo replaces the stored one; a save tapped while it still uploads does not keep the old one. */
    @Test
    public void newFacePhotoReplacesTheStoredOne() throws Exception {
        int old = Evn.set(6);
        try {
            // Seeding a stored photo name first lets the last assertion tell a replaced photo from
            // the old one.
            store().get("CY_CYRY", 301).put("facepic", "old.jpg");
            Activity home = logIn("110101199001011237", "Yg@123456");
            File face = picture("me2.jpg");
            final EmployeeRegisterActivity screen = start(EmployeeRegisterActivity.class, HomeTest.tap(home, "人脸维护"));
            waitFor(() -> "赵敏".equals(((EditText) screen.findViewById(R.id.food_sc_edt_3)).getText().toString()));
            final int keptBefore = kept();
            pick(screen, face);
            ((ViewGroup) screen.findViewById(R.id.food_sc_btn_add)).getChildAt(0).performClick(); // the new photo still on its way
            assertEquals("请先拍摄人脸照片", ShadowToast.getTextOfLatestToast());
            waitFor(() -> kept() > keptBefore);
            final long answered = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > answered);
            click(((ViewGroup) screen.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
            waitFor(screen::isFinishing);
            assertNotEquals("old.jpg", Store.text(store().get("CY_CYRY", 301).get("facepic")));
        } finally {
            Evn.set(old);
        }
    }

    /** Taps the photo, picks the picture in the picker and hands the picker's answer to the screen. */
    private static void pick(EmployeeRegisterActivity screen, File face) {
        click(screen.findViewById(R.id.cyry_rltp_img));
        // The request is peeked before the picker is taken, so the same request can be answered at
        // the end with a matching request code.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        MultiImageSelector7Activity picker = next(screen, MultiImageSelector7Activity.class);
        ListView pictures = picker.findViewById(R.id.selector_image_list);
        // Every list item whose path equals the picture is clicked; a picture that is absent
        // selects nothing.
        for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
            if (face.getAbsolutePath().equals(pictures.getAdapter().getItem(i))) {
                shadowOf(pictures).performItemClick(i);
            }
        }
        // Hands the picker's result intent back as RESULT_OK under the screen's original request.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static int kept() {
        String[] files = SERVER.filesDir().toFile().list();
        // A missing directory lists as null and counts as zero files.
        return files == null ? 0 : files.length;
    }
}
