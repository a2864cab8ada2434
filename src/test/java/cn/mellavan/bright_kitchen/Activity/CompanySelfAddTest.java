package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Post a watermarked photo of a purchase bill with the kind's
 * form fields, as CompanySelfImgActivity hands over its two photos.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySelfAddTest extends FormTestBase {

    private static String photo(String name, int color) throws IOException {
        File f = new File(app().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    private static CompanySelfAddActivity2 openForm() throws IOException {
        Intent intent = new Intent().putExtra("svrcode", "PurchaseBillPhoto").putExtra("tz", "进货票据")
                .putExtra("self", photo("self.jpg", Color.YELLOW)).putExtra("background", photo("bill.jpg", Color.BLUE));
        CompanySelfAddActivity2 form = start(CompanySelfAddActivity2.class, intent);
        ViewGroup fields = form.findViewById(R.id.container);
        waitFor(() -> fields.getChildCount() == 1);
        assertEquals("备注", GsRegisterTest.caption(form, R.id.company_self_memo_eidt)); // the memo beside its caption
        return form;
    }

    private static List<Map<String, Object>> bills() {
        return store().find("CY_Company_SELF", Collections.singletonMap("supplier", "示例粮油有限公司"));
    }

    // The ripple button hands its click listener to its child, which is what a tap hits.
    @Test
    public void postBillPhotoWithItsFields() throws IOException {
        loginAs("cyqy01");
        int kept = SERVER.filesDir().toFile().list().length;
        CompanySelfAddActivity2 form = openForm();
        // the composed, watermarked photo is uploaded as soon as the form opens
        waitFor(() -> SERVER.filesDir().toFile().list().length == kept + 1);
        View root = form.getWindow().getDecorView();
        type(root, R.id.selfcheck_input, "示例粮油有限公司");
        type(root, R.id.company_self_memo_eidt, "12月第二周大米进货");
        click(((ViewGroup) form.findViewById(R.id.pre_btn_add)).getChildAt(0));
        waitFor(form::isFinishing);
        Map<String, Object> bill = bills().get(0);
        assertEquals("PurchaseBillPhoto", Store.text(bill.get("svrcode")));
        assertEquals("12月第二周大米进货", Store.text(bill.get("memo")));
        assertTrue(new File(SERVER.filesDir().toFile(), Store.text(bill.get("picpath"))).exists());
    }

    @Test
    public void emptyFormFieldIsNamed() throws IOException {
        loginAs("cyqy01");
        int kept = SERVER.filesDir().toFile().list().length;
        CompanySelfAddActivity2 form = openForm();
        // submit waits for the photo's upload (it asks to retry until then), so the fields are checked after it
        waitFor(() -> SERVER.filesDir().toFile().list().length == kept + 1);
        click(((ViewGroup) form.findViewById(R.id.pre_btn_add)).getChildAt(0));
        assertEquals("请填写供货单位", lastToast());
        assertFalse(form.isFinishing());
        assertTrue(bills().isEmpty());
    }
}
