package cn.mellavan.scbiz.app.ui.tz;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.qt.SC_SPGLListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGRecordUpdateActivity;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;

/**
 * SCM-06 (purchase ledger), SCM-08 (certificates) and SCM-11 (stock) from their home tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_ProductionListsTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("scqy01");
    }

    /** SCM-06: 原料进货台账 — a long press and 确定 deletes the entry on the server and from the list. */
    @Test
    public void deletePurchaseEntry() {
        SC_YLJHListActivity list = Robolectric.buildActivity(SC_YLJHListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> store().get("yljh", 5301) == null);
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** SCM-08: 合格证明 — a row opens the certificate's details. */
    @Test
    public void certificateOpens() {
        SC_SPZJBGListActivity list = Robolectric.buildActivity(SC_SPZJBGListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        SC_SPZJBGRecordUpdateActivity detail = Robolectric.buildActivity(SC_SPZJBGRecordUpdateActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.food_sc_record_view_1);
        idleUntil(() -> name.getText().toString().contains("示例牛肉罐头"));
    }

    /** SCM-11: 库存管理 — searching a barcode shows its stock (in − out − off = 200 − 60 − 30). */
    @Test
    public void stockSearched() {
        SC_SPGLListActivity list = Robolectric.buildActivity(SC_SPGLListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        EditText query = list.findViewById(R.id.ed_query);
        query.setText("0000000");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        query.setText("6901234567892");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        String stock = ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_home_kc_list_tv_num)).getText().toString();
        assertEquals("库存量：110", stock.replaceAll("\\.0+$", ""));
    }

    private static void layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
