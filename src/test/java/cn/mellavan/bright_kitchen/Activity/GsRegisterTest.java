package cn.mellavan.bright_kitchen.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import cn.mellavan.bright_kitchen.Bk1TestBase;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * BK1-09: the business registration form (注册 on the login screen under EVN 6) checks the credit code
 * first and offers each enterprise type its own dictionaries (a production firm picks its varieties).
 */
@RunWith(RobolectricTestRunner.class)
public class GsRegisterTest extends Bk1TestBase {

    @Test
    public void creditCodeIsRequiredAndChecked() {
        int old = Evn.set(6);
        try {
            CY_PwdLoginActivity login = start(CY_PwdLoginActivity.class, new Intent());
            click(login.findViewById(R.id.login_tv_register));
            GsRegisterActivity form = next(login, GsRegisterActivity.class);
            View root = form.getWindow().getDecorView();
            // each field stands in a row with its caption (required ones marked *)
            assertEquals("*企业名称", caption(form, R.id.et_enterprise_name));
            assertEquals("*登录密码", caption(form, R.id.et_login_password));
            assertEquals("点击上传照片", text(root, R.id.ll_open_photos));
            click(form.findViewById(R.id.tv_register_gs));
            assertEquals("统一信用代码不能为空", lastToast());
            type(root, R.id.et_business_license, "12345");
            click(form.findViewById(R.id.tv_register_gs));
            assertEquals("统一信用代码格式不正确", lastToast());
            assertFalse(form.isFinishing());

            Spinner types = form.findViewById(R.id.spinner_enterprise_type);
            String[] names = form.getResources().getStringArray(R.array.enterprise_type);
            types.setSelection(Arrays.asList(names).indexOf("食品生产企业"));
            // the varieties open once their dictionary has come
            waitFor(() -> {
                click(form.findViewById(R.id.tv_select_varieties));
                AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                return d != null && d.isShowing() && d.getListView().getAdapter().getCount() > 0;
            });
            AlertDialog varieties = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("粮食加工品", varieties.getListView().getAdapter().getItem(0).toString());
            varieties.getListView().performItemClick(null, 0, 0);
            click(varieties.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals("粮食加工品", text(root, R.id.tv_select_varieties).trim());
        } finally {
            Evn.set(old);
        }
    }

    /** The caption in the row of a field. */
    static String caption(android.app.Activity a, int id) {
        return ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }
}
