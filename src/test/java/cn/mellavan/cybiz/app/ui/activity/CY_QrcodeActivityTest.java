/*
 * Opens the shop QR code screen and checks the credit code shown with its label. Saving must write
 * a JPEG named after that code under the configured file directory and then open the saved-page
 * screen titled "一店一码".
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's QR code (一店一码) is saved, and the saved page shows. */
@RunWith(RobolectricTestRunner.class)
public class CY_QrcodeActivityTest extends CommonTestBase {

    @Test
    public void saveShopCodeShowsSavedPage() {
        loginAs("cyqy01");
        CY_QrcodeActivity qrcode = start(CY_QrcodeActivity.class, new Intent());
        // The credit code is read for the logged-in account and shown after its label.
        assertEquals("统一社会信用代码：91330000MA0000CY01", ((TextView) qrcode.findViewById(R.id.qrcode_regno_tv)).getText().toString());
        click(qrcode.findViewById(R.id.qrcode_save_btn));
        // The file name is built from the credit code, so the file is checked on disk before the
        // next screen is looked at.
        assertTrue(new File(SystemConfig.AndroidConfig.FILERESOURCES, "qrcode_91330000MA0000CY01.jpg").exists());
        CY_QRcodeSaveSuccActivity saved = next(qrcode, CY_QRcodeSaveSuccActivity.class);
        assertEquals("一店一码", ((TextView) saved.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
    }
}
