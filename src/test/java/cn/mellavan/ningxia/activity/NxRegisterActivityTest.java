package cn.mellavan.ningxia.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;

/** LT-03 (EVN 3): the enterprise's details load into the form; a changed address is saved. */
@RunWith(RobolectricTestRunner.class)
public class NxRegisterActivityTest extends CommonTestBase {

    private int evn;

    @Before
    public void ningxia() {
        evn = Evn.set(3);
    }

    @After
    public void restore() {
        Evn.set(evn);
    }

    @Test
    public void editEnterpriseDetails() {
        loginAs("ltqy01");
        String oldAddr = Store.text(store().first("users", "loginname", "ltqy01").get("addr"));
        NxRegisterActivity form = start(NxRegisterActivity.class, new Intent().putExtra("isAdd", false));
        final EditText name = form.findViewById(R.id.ed_regist_entname);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("示例食品商贸有限公司", name.getText().toString());
        ((EditText) form.findViewById(R.id.ed_regist_addr)).setText("示例市东城区商贸路8号");
        click(((ViewGroup) form.findViewById(R.id.btn_regist)).getChildAt(0));
        waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("示例市东城区商贸路8号", Store.text(store().first("users", "loginname", "ltqy01").get("addr")));
        store().first("users", "loginname", "ltqy01").put("addr", oldAddr);
    }
}
