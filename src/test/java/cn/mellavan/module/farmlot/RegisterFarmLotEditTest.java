/*
 * Logs in as the farm market, taps the home's 变更注册 tile and builds the registration screen from
 * that intent. It then checks the edit-mode title, the stored market fields filled once the
 * account answer arrives, the hidden password row, and that the register button raises no toast.
 */
package cn.mellavan.module.farmlot;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The farm-market home's 变更注册 opens the registration in edit mode; once the account
 * (YN_GET_USER_URL) answers, the market's stored fields show; its button does nothing in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFarmLotEditTest extends AppTestBase {

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(RegisterFarmLotActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void marketFieldsShownForChange() throws Exception {
        Activity home = logIn("91330000MA0000NM01", "Nm@123456");
        RegisterFarmLotActivity edit = Robolectric.buildActivity(RegisterFarmLotActivity.class,
                HomeTest.tap(home, "变更注册")).setup().get();
        assertEquals("变更注册", text(edit, R.id.ccwb_common_title_bar_tv_title));
        // The fields stay empty until the account answer arrives, so idling until the name is
        // non-empty keeps the equals checks below from reading blank text.
        idleUntil(() -> !text(edit, R.id.et_farm_lot_name).isEmpty());
        assertEquals("示例农贸市场", text(edit, R.id.et_farm_lot_name));
        assertEquals("91330000MA0000NM01", text(edit, R.id.et_license_num));
        assertEquals("示例市东城区市场监督管理局", text(edit, R.id.tv_regulator));
        assertEquals(View.GONE, edit.findViewById(R.id.et_register_password_layout).getVisibility());

        edit.findViewById(R.id.tv_register_gs).performClick();
        ShadowLooper.idleMainLooper();
        // No toast after the tap is the test's evidence that the button does nothing in edit mode.
        assertNull(ShadowToast.getLatestToast());
    }
}
