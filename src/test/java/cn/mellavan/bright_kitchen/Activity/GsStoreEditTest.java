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

/** BK1-10: the store update screen (变更注册) loads the registered data and checks it before saving. */
@RunWith(RobolectricTestRunner.class)
public class GsStoreEditTest extends Bk1TestBase {

    @Test
    public void loadsRegisteredDataAndWantsThePhone() {
        loginAs("cyqy01");
        GsStoreEditActivity edit = start(GsStoreEditActivity.class, new Intent());
        View root = edit.getWindow().getDecorView();
        waitFor(() -> "示例餐饮有限公司".equals(text(root, R.id.et_enterprise_name)));
        assertEquals("91330000MA0000CY01", text(root, R.id.et_business_license));
        assertEquals("13900000001", text(root, R.id.et_enterprise_phone));
        // each field stands in a row with its caption (required ones marked *)
        assertEquals("*企业名称", GsRegisterTest.caption(edit, R.id.et_enterprise_name));
        assertEquals("企业绑定手机号", GsRegisterTest.caption(edit, R.id.et_enterprise_phone));

        type(root, R.id.et_enterprise_phone, "");
        click(edit.findViewById(R.id.tv_register_gs));
        assertEquals("企业绑定手机号不能为空", lastToast());
        assertFalse(edit.isFinishing());
    }
}
