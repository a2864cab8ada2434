package cn.mellavan.scbiz.app.ui.sh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SCM-02..04: the production enterprise's producer, supplier and distributor filings.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_FilingsTest extends AppTestBase {

    @Before
    public void login() {
        store().clear("enterinfo");
        loginAs("scqy01");
    }

    /** SCM-02: 生产商 tile → 添加 → fill the enterprise form → saved, and the list shows it. */
    @Test
    public void addProducerShowsInList() {
        SC_SCSListActivity list = Robolectric.buildActivity(SC_SCSListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SC_SCSListActivity.class)).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(SC_SCSRecordActivity.class.getName(), add.getComponent().getClassName());

        SC_SCSRecordActivity form = Robolectric.buildActivity(SC_SCSRecordActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_1)).setText("示例肉类加工厂");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_2)).setText("陈刚");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_3)).setText("91330000MA0000AB12");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例市工业路8号");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13912345678");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
        ShadowLooper.idleMainLooper();
        idleUntil(() -> !store().all("enterinfo").isEmpty() && form.isFinishing());
        Map<String, Object> saved = store().all("enterinfo").get(0);
        assertEquals("1", saved.get("enttype"));
        assertEquals("13912345678", saved.get("phone"));

        SC_SCSListActivity again = Robolectric.buildActivity(SC_SCSListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView title = rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title);
        assertEquals("(企业)示例肉类加工厂", title.getText().toString()); // the form holds only the enterprise section
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        SC_SCSRecordUpdateActivity edit = Robolectric.buildActivity(SC_SCSRecordUpdateActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        TextView name = edit.findViewById(R.id.food_sc_scs_record_edt_1);
        idleUntil(() -> "示例肉类加工厂".contentEquals(name.getText()));
        assertTrue(name.isShown()); // not the personal form
    }

    /** SCM-03: 供货商 → 添加 opens on the 个人 tab → fill the person → saved as a supplier. */
    @Test
    public void addPersonSupplierIsSaved() {
        SC_GHSListActivity list = Robolectric.buildActivity(SC_GHSListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        SC_GHSRecordActivity form = Robolectric.buildActivity(SC_GHSRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_1)).setText("王小二");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_3)).setText("110101199003071233");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_4)).setText("示例村3组");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_gr_edt_5)).setText("13912345679");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_12)).setText("生猪");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add_gr));
        idleUntil(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("supplier", store().all("enterinfo").get(0).get("kind"));
    }

    /** SCM-04: 分销商 → 添加 → 企业 with a licence type and number → the edit screen shows both. */
    @Test
    public void distributorLicenceNumberShowsOnEdit() {
        SC_FXSListActivity list = Robolectric.buildActivity(SC_FXSListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        SC_FXSRecordActivity form = Robolectric.buildActivity(SC_FXSRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.food_sc_ghs_select_2).performClick();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_1)).setText("示例副食品批发部");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_4)).setText("示例市商贸街5号");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("13912345670");
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_22)).setText("预包装食品");
        form.findViewById(R.id.food_sc_scs_record_edt_type).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_11)).setText("330101000123456");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
        idleUntil(form::isFinishing);

        SC_FXSListActivity again = Robolectric.buildActivity(SC_FXSListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        SC_FXSRecordUpdateActivity edit = Robolectric.buildActivity(SC_FXSRecordUpdateActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        TextView number = edit.findViewById(R.id.food_sc_scs_record_edt_11);
        idleUntil(() -> "示例副食品批发部".contentEquals(((TextView) edit.findViewById(R.id.food_sc_scs_record_edt_1)).getText()));
        assertEquals("330101000123456", number.getText().toString());
        assertEquals("营业执照", ((TextView) edit.findViewById(R.id.food_sc_scs_record_edt_type)).getText().toString());
        // the field's caption (starred by the code) sits beside it
        TextView caption = (TextView) ((ViewGroup) edit.findViewById(R.id.food_sc_scs_record_edt_type).getParent()).getChildAt(0);
        assertEquals("*主体资质证照类型", caption.getText().toString());
    }

    /** SCM-02..04 under EVN 1: 添加 → 企业 → 查询 by credit code fills the firm; a firm without licence leaves 许可证编号 empty, not the phone. */
    @Test
    public void lookupLeavesLicenceNumberEmptyUnderEvn1() {
        int evn = cn.mellavan.cybiz.app.ui.activity.Evn.set(1);
        try {
            Class<?>[][] screens = {{SC_SCSListActivity.class, SC_SCSRecordActivity.class},
                    {SC_GHSListActivity.class, SC_GHSRecordActivity.class}, {SC_FXSListActivity.class, SC_FXSRecordActivity.class}};
            for (Class<?>[] screen : screens) {
                android.app.Activity list = Robolectric.buildActivity(screen[0].asSubclass(android.app.Activity.class)).setup().get();
                list.findViewById(R.id.toolbar_right_btn).performClick();
                ShadowLooper.idleMainLooper();
                android.app.Activity form = Robolectric.buildActivity(screen[1].asSubclass(android.app.Activity.class),
                        shadowOf(list).getNextStartedActivity()).setup().get();
                form.findViewById(R.id.food_sc_ghs_select_2).performClick();
                ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_3)).setText("91330000MA0000LT02");
                form.findViewById(R.id.tv_btn_get_code).performClick();
                TextView name = form.findViewById(R.id.food_sc_scs_record_edt_1);
                idleUntil(() -> "示例食品商贸有限公司".contentEquals(name.getText()));
                assertEquals("13900000002", ((TextView) form.findViewById(R.id.food_sc_scs_record_edt_5)).getText().toString());
                assertEquals(screen[1].getSimpleName(), "", ((TextView) form.findViewById(R.id.food_sc_scs_record_edt_9)).getText().toString());
            }
        } finally {
            cn.mellavan.cybiz.app.ui.activity.Evn.set(evn);
        }
    }

    /** The enterprise form needs a valid mobile number before it posts anything. */
    @Test
    public void badPhoneIsRefused() {
        SC_SCSRecordActivity form = Robolectric.buildActivity(SC_SCSRecordActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.food_sc_scs_record_edt_5)).setText("123");
        tap(form.findViewById(R.id.food_sc_scs_record_btn_add));
        ShadowLooper.idleMainLooper();
        assertEquals("请输入正确格式手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(store().all("enterinfo").isEmpty());
    }

    /** A MaterialRippleLayout hands its click listener to its child. */
    static void tap(View button) {
        (button instanceof ViewGroup ? ((ViewGroup) button).getChildAt(0) : button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
