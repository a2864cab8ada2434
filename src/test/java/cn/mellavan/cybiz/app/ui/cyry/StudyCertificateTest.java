package cn.mellavan.cybiz.app.ui.cyry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CY-02: each employee's sex, food-safety study progress against the required time, and certificate. */
@RunWith(RobolectricTestRunner.class)
public class StudyCertificateTest extends CyTestBase {

    @After
    public void removeTestEmployees() {
        removeEmployees("赵敏");
    }


    @Test
    public void studyProgressIsShareOfRequiredTime() throws Exception {
        loginAs("cyqy01");
        Map<String, Object> e = new HashMap<>();
        e.put("userid", 101);
        e.put("name", FieldCipher.encode("赵敏"));
        e.put("idcard", FieldCipher.encode("110101199001011234"));
        e.put("sex", "2");
        e.put("facepic", facePhoto());
        store().save("CY_CYRY", e);
        CY_CYRYListActivity2 list = start(CY_CYRYListActivity2.class, new Intent());
        assertEquals("食品安全证", text(list, R.id.ccwb_common_title_bar_tv_title));
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        View row = rowWith(rows, R.id.food_safe_name, "赵敏");
        // 5400 s studied of the required 3600 s: capped at 100 %.
        assertEquals("100%", ((TextView) row.findViewById(R.id.food_safe_percent)).getText().toString().replace(".00", ""));
        assertEquals("女", ((TextView) row.findViewById(R.id.food_safe_sex)).getText().toString());
        // the exam is passed: the certificate is drawn around the face photo and opens large
        View certificate = row.findViewById(R.id.food_safe_image);
        waitFor(() -> certificate.getTag(R.id.imageid) != null);
        click(certificate);
        assertEquals(LicenseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The face photo as the employee form leaves it on the server: an uploaded picture's name. */
    private static String facePhoto() throws Exception {
        String name = "face_zm.jpg";
        try (FileOutputStream out = new FileOutputStream(SERVER.filesDir().resolve(name).toFile())) {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return name;
    }
}
