/*
 * Tests for shared screens that other screens start: the code scanner, the multi-image picker with
 * its camera button, face capture and the map picker. Each test starts the screen through start()
 * with the extras its callers pass, drives it with click(), then reads the result code and result
 * intent from the Robolectric shadow. The scanner test also registers a receiver to see which
 * broadcast the scan sends. The camera test registers a fake camera activity and clears
 * FileProvider's cached roots around the click.
 */
package cn.mellavan.common.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.mellavan.cybiz.app.ui.activity.FaceDetectorActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that other screens start: scanner, image picker, location picker, face capture; what they hand back. */
@RunWith(RobolectricTestRunner.class)
public class AppWideScreensTest extends CommonTestBase {

    @Test
    public void scanTaggedSmccIsBroadcastUnderItsActionAndReturned() {
        // The list collects "action=result" for each broadcast received under either action.
        final List<String> got = new ArrayList<>();
        // One receiver listens on both actions, so the later assertion can tell which of the two
        // was used.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction() + "=" + intent.getStringExtra("result"));
            }
        }, actions("cn.mellavan.scbiz.qrcode", "cn.mellavan.scbiz.qrcode.smcc"));
        // The "from" extra set to SMCC selects the tagged action for the broadcast.
        CaptureActivity scanner = start(CaptureActivity.class, new Intent().putExtra("from", "SMCC"));
        ((EditText) scanner.findViewById(R.id.capture_code_edt)).setText("http://127.0.0.1/trace?billno=42");
        click(scanner.findViewById(R.id.capture_confirm_btn));
        // Exactly one entry proves the scan went out only under the smcc action and not under the
        // plain one.
        assertEquals("[cn.mellavan.scbiz.qrcode.smcc=http://127.0.0.1/trace?billno=42]", got.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("http://127.0.0.1/trace?billno=42", shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void emptyScanIsRefused() {
        CaptureActivity scanner = start(CaptureActivity.class, new Intent());
        click(scanner.findViewById(R.id.capture_confirm_btn));
        assertEquals("请输入或扫描条码", ShadowToast.getTextOfLatestToast());
        // A refused scan leaves the scanner open instead of finishing with a result.
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void pickedPictureComesBackAsSelectResult() throws Exception {
        File picture = picture("shop.jpg");
        MultiImageSelector7Activity picker = start(MultiImageSelector7Activity.class,
                new Intent().putExtra("show_camera", true).putExtra("select_count_mode", 0));
        ListView list = picker.findViewById(R.id.selector_image_list);
        // at stays -1 if the picture is not among the adapter's paths; if it appears twice, the
        // last position wins.
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (picture.getAbsolutePath().equals(list.getAdapter().getItem(i))) {
                at = i;
            }
        }
        // In single-select mode (select_count_mode 0), one tap finishes the picker with that path.
        shadowOf(list).performItemClick(at);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picture.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result").get(0));
    }

    @Test
    public void cameraPhotoComesBackAsSelectResult() throws Exception {
        // The fake activity gives ACTION_IMAGE_CAPTURE something to resolve to in Robolectric's
        // package manager.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = actions(MediaStore.ACTION_IMAGE_CAPTURE);
        // Android matches implicit activity intents only against filters that include
        // CATEGORY_DEFAULT.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capture);
        MultiImageSelector7Activity picker = start(MultiImageSelector7Activity.class, new Intent().putExtra("show_camera", true));
        // Clearing before the click makes the provider build its root from this test's cache
        // folder. Clearing afterwards keeps that root from leaking into later tests.
        forgetProviderRoots();
        try {
            click(picker.findViewById(R.id.selector_camera_btn));
        } finally {
            forgetProviderRoots();
        }
        Intent shot = shadowOf(picker).getNextStartedActivity();
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera app may write to it only through the provider
        assertEquals("content", output.getScheme());
        // The test writes the photo where the content URI's last segment names it, in the external
        // cache folder.
        File photo = new File(app().getExternalCacheDir(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The shot is fed back as if the camera returned OK with no data, so the picker must rely
        // on its own output file.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(photo.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result").get(0));
    }

    /** FileProvider keeps an authority's roots for the process, while each test has its own cache folder. */
    private static void forgetProviderRoots() throws Exception {
        // sCache is FileProvider's private static map of authorities to roots, so reflection with
        // setAccessible is needed to reach it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void facePhotoComesBackAsFileUri() throws Exception {
        File picture = picture("face.jpg");
        // The first confirm with no photo path must show the no-face toast rather than return.
        FaceDetectorActivity face = start(FaceDetectorActivity.class, new Intent().putExtra("type", "study"));
        click(face.findViewById(R.id.face_confirm_btn));
        assertEquals("未检测到人脸，请重新拍摄", ShadowToast.getTextOfLatestToast());
        ((EditText) face.findViewById(R.id.face_path_edt)).setText(picture.getAbsolutePath());
        click(face.findViewById(R.id.face_confirm_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        // The result's data is a file URI, and its path must point to an existing file.
        assertTrue(new File(shadowOf(face).getResultIntent().getData().getPath()).exists());
    }

    @Test
    public void locationComesBackAsNewLangLatAddress() {
        // Only the latitude is edited, so the longitude and address must come back unchanged from
        // the incoming extras.
        MyMapActivity map = start(MyMapActivity.class, new Intent().putExtra("lang", "116.40").putExtra("lat", "39.90")
                .putExtra("shopaddr", "示例市东城区美食街1号").putExtra("type", "1"));
        ((EditText) map.findViewById(R.id.map_lat_edt)).setText("39.91");
        click(map.findViewById(R.id.map_confirm_btn));
        Intent data = shadowOf(map).getResultIntent();
        assertEquals("116.40", data.getStringExtra("newlang"));
        assertEquals("39.91", data.getStringExtra("newlat"));
        assertEquals("示例市东城区美食街1号", data.getStringExtra("address"));
    }

    /**
     * Builds one filter that matches every given action.
     */
    private static IntentFilter actions(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String a : actions) {
            filter.addAction(a);
        }
        return filter;
    }
}
