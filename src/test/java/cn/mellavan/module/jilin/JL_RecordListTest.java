package cn.mellavan.module.jilin;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.widget.custom.checkbox.SmoothCheckBox;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.ltbiz.app.ui.info.LT_SCSRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The warehouse home (EVN 4) opens 消毒机构备案 and 检查机构备案, which list the
 * warehouse's filings (GetCeEnterinfo; made outside the app, seeded) and search them by name; the search row shows
 * the box and scan picture the list wires, not the layout's other box and camera.
 */
@RunWith(RobolectricTestRunner.class)
public class JL_RecordListTest extends AppTestBase {

    @Test
    public void filingsListedAndSearchedByName() throws Exception {
        int old = Evn.set(4);
        try {
            android.app.Activity home = logIn("91330000MA0000JG99", "Jg@123456"); // the Jilin warehouse home
            String[][] tiles = {{"消毒机构备案", "消毒", "示例消毒服务有限公司", "91330000MA0000XD01"},
                    {"检查机构备案", "检测", "示例检测技术有限公司", "91330000MA0000JC02"}};
            for (String[] tile : tiles) {
                JL_RecordListActivity list = Robolectric.buildActivity(JL_RecordListActivity.class,
                        HomeTest.tap(home, tile[0])).setup().get();
                assertEquals(tile[0], ((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
                // the box it reads (ed_query) and the picture it scans from (app_common_img_qr); not FarmLot's box and camera
                assertEquals(View.GONE, list.findViewById(R.id.food_sc_jh_edt_code).getVisibility());
                assertEquals(View.GONE, list.findViewById(R.id.iv_code).getVisibility());
                assertNotNull(((ImageView) list.findViewById(R.id.app_common_img_qr)).getDrawable());
                RecyclerView rows = list.findViewById(R.id.app_common_list);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the list loads 100 ms after resume
                idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2); // the app asks for both alike

                EditText query = list.findViewById(R.id.ed_query);
                query.setText(tile[1]);
                shadowOf(list).setCurrentFocus(query);
                query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                idleUntil(() -> rows.getAdapter().getItemCount() == 1);
                rows.measure(0, 0);
                rows.layout(0, 0, 1000, 2000);
                assertEquals("(企业)" + tile[2], ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
                assertEquals("注册号：" + tile[3], ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_id)).getText().toString());
            }
        } finally {
            Evn.set(old);
        }
    }

    /** A search by a name no filing has leaves none of the earlier rows standing as hits. */
    @Test
    public void searchWithoutHitShowsNoRow() throws Exception {
        int old = Evn.set(4);
        try {
            JL_RecordListActivity list = openDisinfectorFilings();
            RecyclerView rows = list.findViewById(R.id.app_common_list);
            EditText query = list.findViewById(R.id.ed_query);
            query.setText("无此机构");
            shadowOf(list).setCurrentFocus(query);
            query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        } finally {
            Evn.set(old);
        }
    }

    /** Tapping a seeded filing opens it with every field bound: 企业类型, 同时为供货商, 经营范围, the business licence. */
    @Test
    public void seededFilingOpensFullyBound() throws Exception {
        int old = Evn.set(4);
        try {
            JL_RecordListActivity list = openDisinfectorFilings();
            RecyclerView rows = list.findViewById(R.id.app_common_list);
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            // newest first: 示例检测技术有限公司, then 示例消毒服务有限公司
            rows.getChildAt(1).findViewById(R.id.food_sc_scs_list_layout).performClick();

            LT_SCSRecordUpdateActivity filing = Robolectric.buildActivity(LT_SCSRecordUpdateActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            TextView name = filing.findViewById(R.id.food_sc_scs_record_edt_1);
            idleUntil(() -> name.getText().length() > 0);
            assertEquals("示例消毒服务有限公司", name.getText().toString());
            assertEquals("国内生厂商", ((TextView) filing.findViewById(R.id.scs_type_edt)).getText().toString());
            assertTrue(((SmoothCheckBox) filing.findViewById(R.id.food_login_checkbox)).isChecked());
            assertEquals("公共场所及冷链食品消毒服务；消毒用品销售", ((TextView) filing.findViewById(R.id.food_sc_scs_record_edt_6)).getText().toString());
            assertEquals("2046-11-30", ((TextView) filing.findViewById(R.id.food_sc_scs_record_edt_8)).getText().toString());
        } finally {
            Evn.set(old);
        }
    }

    /** The warehouse's 消毒机构备案 list with its two seeded filings in. */
    private static JL_RecordListActivity openDisinfectorFilings() throws Exception {
        android.app.Activity home = logIn("91330000MA0000JG99", "Jg@123456");
        JL_RecordListActivity list = Robolectric.buildActivity(JL_RecordListActivity.class,
                HomeTest.tap(home, "消毒机构备案")).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        return list;
    }
}
