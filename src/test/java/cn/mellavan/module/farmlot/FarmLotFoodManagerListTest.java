/*
 * Logs in as the farm market, opens the 安全管理员 list from its home tile, waits for one row, and
 * flattens that row's texts into one string. The checks then look for the staff name, the ID line
 * in plain text, and the health result shown by name rather than by code.
 */
package cn.mellavan.module.farmlot;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertTrue;

/**
 * The farm market's 安全管理员 list shows the market's staff by name and ID number in plain text, health result by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmLotFoodManagerListTest extends CyTestBase {

    @Test
    public void managerShownInPlainText() throws Exception {
        Activity home = logIn("91330000MA0000NM01", "Nm@123456");
        FarmLotFoodManagerListActivity managers = start(FarmLotFoodManagerListActivity.class, HomeTest.tap(home, "安全管理员"));
        RecyclerView rows = managers.findViewById(R.id.app_common_list);
        waitRows(rows, 1);
        String shown = String.valueOf(texts(row(rows, 0)));
        assertTrue(shown, shown.contains("吴芳") && shown.contains("身份证号：110101199104041236")); // stored encoded
        assertTrue(shown, shown.contains("|合格|") && !shown.contains("|1|")); // the health result by name
    }

    /**
     * Walks the view tree depth first, adding each TextView's text followed by '|', while groups
     * add only their children. A row with texts "A", "合格", "B" gives "A|合格|B|", so "|合格|" matches
     * only when 合格 is a whole text that is not the first one.
     */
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
