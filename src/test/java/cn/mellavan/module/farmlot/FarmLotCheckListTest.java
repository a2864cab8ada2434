package cn.mellavan.module.farmlot;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SCM-28: the market's 检测项目 list shows its producer filings (name and market in plain text); a long press and
 * 确定 deletes one. 入场销售者 lists the same filings and searches them from the picture beside its box.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmLotCheckListTest extends AppTestBase {

    @Test
    public void producerFilingDeleted() throws Exception {
        Activity home = logIn("91330000MA0000NM01", "Nm@123456");
        Object id = file("示例农户张三").get("id");
        FarmLotCheckListActivity list = Robolectric.buildActivity(FarmLotCheckListActivity.class, HomeTest.tap(home, "检测项目")).setup().get();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // the list loads 100 ms after resume
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View row = rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_layout);
        assertEquals("示例农户张三", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        assertEquals("所属市场：示例农贸市场", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_farm)).getText().toString());
        row.performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> store().get("enterinfo", id) == null);
    }

    /** 入场销售者 lists the same filings: a name typed and the search picture beside the box tapped leave its seller. */
    @Test
    public void sellerSearchedFromThePicture() throws Exception {
        Activity home = logIn("91330000MA0000NM01", "Nm@123456");
        file("示例农户张三");
        file("示例农户李四");
        FarmLotSellerListActivity list = Robolectric.buildActivity(FarmLotSellerListActivity.class, HomeTest.tap(home, "入场销售者")).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.ed_query)).setText("李四");
        assertTrue(list.findViewById(R.id.food_img_icon_search).isShown());
        list.findViewById(R.id.food_img_icon_search).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("示例农户李四", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
    }

    /** Stores a producer filing of the market named name, as the filing form (CY_SCSRecordActivity) leaves it. */
    private static Map<String, Object> file(String name) {
        Map<String, Object> filing = new HashMap<>();
        filing.put("userid", store().first("users", "loginname", "91330000MA0000NM01").get("userid"));
        filing.put("kind", "manuf");
        filing.put("entname", FieldCipher.encode(name));
        filing.put("regno", FieldCipher.encode("92330101MA0000NH01"));
        filing.put("addr", FieldCipher.encode("示例农贸市场"));
        filing.put("createtime", "2026-12-17 08:00:00");
        filing.put("iscomplete", "N"); // no licence photo and expiry, as the filing form leaves it
        return store().save("enterinfo", filing);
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
