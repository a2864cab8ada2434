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
import java.util.HashMap;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** COMMON-18: an employee keeps the face photo of their record up to date (人脸维护). */
@RunWith(RobolectricTestRunner.class)
public class EmployeeRegisterActivityTest extends CommonTestBase {

    @Test
    public void employeeTakesFacePhotoAndSavesIt() throws Exception {
        Map<String, Object> record = new HashMap<>(); // the employee as the enterprise entered them
        record.put("id", 301);
        record.put("userid", 102);
        record.put("name", FieldCipher.encode("赵敏"));
        record.put("idcard", FieldCipher.encode("110101199001011234"));
        record.put("phone", FieldCipher.encode("13900000004"));
        record.put("sex", "2");
        record.put("jobno", "A01");
        store().save("CY_CYRY", record);
        loginAs("110101199001011234");
        File face = picture("me.jpg");

        // as LT_HomeActivity2's 人脸维护 tile starts it
        final EmployeeRegisterActivity screen = start(EmployeeRegisterActivity.class, new Intent()
                .putExtra("idcard", "110101199001011234").putExtra("id", "301"));
        waitFor(() -> "赵敏".equals(((EditText) screen.findViewById(R.id.food_sc_edt_3)).getText().toString()));
        click(((ViewGroup) screen.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        assertEquals("请先拍摄人脸照片", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.cyry_rltp_img));
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        MultiImageSelector7Activity picker = next(screen, MultiImageSelector7Activity.class);
        ListView pictures = picker.findViewById(R.id.selector_image_list);
        for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
            if (face.getAbsolutePath().equals(pictures.getAdapter().getItem(i))) {
                shadowOf(pictures).performItemClick(i);
            }
        }
        final int keptBefore = kept();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> kept() > keptBefore); // the photo reached the server
        final long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered); // and its answer (the stored name) reached the screen
        click(((ViewGroup) screen.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        waitFor(() -> store().get("CY_CYRY", 301).get("facepic") != null);
        waitFor(screen::isFinishing); // saved: the screen closes
        assertEquals("110101199001011234", FieldCipher.plain(Store.text(store().get("CY_CYRY", 301).get("idcard"))));
    }

    private static int kept() {
        String[] files = SERVER.filesDir().toFile().list();
        return files == null ? 0 : files.length;
    }
}
