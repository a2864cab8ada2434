package cn.mellavan.module.farmlot;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertTrue;

/**
 * HOME-42: the farm market's 安全管理员 list shows the market's staff by name and ID number in plain text, health result by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmLotFoodManagerListTest extends CyTestBase {

    @Test
    public void managerShownInPlainText() {
        loginAs("ltqy01");
        CY_CYRYListActivity staff = start(CY_CYRYListActivity.class, new Intent());
        click(staff, R.id.toolbar_right_btn);
        CY_CYRYRecordUpdateActivity add = next(staff, CY_CYRYRecordUpdateActivity.class);
        waitFor(() -> add.findViewById(R.id.food_sc_edt_21).getTag() != null && add.findViewById(R.id.food_sc_edt_9).getTag() != null);
        type(add, R.id.food_sc_edt_7, "周敏");
        type(add, R.id.food_sc_edt_8, "110101199003071233");
        type(add, R.id.food_sc_edt_12, "13912345678");
        type(add, R.id.food_sc_edt_15, "市场办");
        type(add, R.id.food_sc_edt_16, "M001");
        ((TextView) add.findViewById(R.id.food_sc_edt_17)).setText("2026-01-05");
        type(add, R.id.food_sc_edt_1, "JK2026009");
        click(add, R.id.food_sc_btn_add);
        waitFor(add::isFinishing);

        FarmLotFoodManagerListActivity managers = start(FarmLotFoodManagerListActivity.class, new Intent());
        RecyclerView rows = managers.findViewById(R.id.app_common_list);
        waitRows(rows, 2);
        String shown = String.valueOf(texts(row(rows, 0))) + texts(row(rows, 1));
        assertTrue(shown, shown.contains("周敏") && shown.contains("身份证号：110101199003071233"));
        assertTrue(shown, shown.contains("|合格|") && !shown.contains("|1|")); // the seeded manager's health result by name
        removeEmployees("周敏");
    }

    private static StringBuilder texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
