package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.Bk1TestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * BK1-09: the business registration form (nothing in the app starts it; it is opened with the
 * first step's extras) checks the credit code first.
 */
@RunWith(RobolectricTestRunner.class)
public class GsRegisterTest extends Bk1TestBase {

    @Test
    public void creditCodeIsRequiredAndChecked() {
        GsRegisterActivity form = start(GsRegisterActivity.class,
                new Intent().putExtra("firstphone", "13900000009").putExtra("firstlicno", "JY13301010000001"));
        View root = form.getWindow().getDecorView();
        click(form.findViewById(R.id.tv_register_gs));
        assertEquals("统一信用代码不能为空", lastToast());
        type(root, R.id.et_business_license, "12345");
        click(form.findViewById(R.id.tv_register_gs));
        assertEquals("统一信用代码格式不正确", lastToast());
        assertFalse(form.isFinishing());
    }
}
