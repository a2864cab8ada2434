package cn.mellavan.ltbiz.app.ui.jxh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** LT-09 进货管理: the purchases are listed; a new purchase needs its purchase date first. */
@RunWith(RobolectricTestRunner.class)
public class LT_PurchaseTest extends CommonTestBase {

    @Test
    public void purchasesListedAndDateRequired() {
        store().clear("LT_PURCHASE");
        loginAs("ltqy01");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userid", "102");
        p.put("mdsename", "示例冻虾");
        p.put("barcode", "6900000000017");
        p.put("quan", "20");
        p.put("regdate", "2026-12-01");
        p.put("supplyenter", "示例冷链物流有限公司");
        store().save("LT_PURCHASE", p);

        LT_JHListActivity list = start(LT_JHListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("示例冻虾", ((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_title)).getText().toString());

        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SPJHActivity form = next(list, LT_SPJHActivity.class);
        click(((ViewGroup) form.findViewById(R.id.food_sc_btn_add)).getChildAt(0));
        assertEquals("请输入进货日期", ShadowToast.getTextOfLatestToast());
    }
}
