package cn.mellavan.ltbiz.app.ui.jxh;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LT-12/13: 销货管理 → 添加 → sell from stock; the bill is listed, its stock goes down; too much is refused. */
@RunWith(RobolectricTestRunner.class)
public class LT_SalesTest extends CommonTestBase {

    @Test
    public void sellFromStockThenBillListed() {
        store().clear("LT_SALE");
        store().clear("LT_PURCHASE");
        loginAs("ltqy01");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userid", "102");
        p.put("mdsename", "示例冻虾");
        p.put("barcode", "6900000000017");
        p.put("quan", "20");
        p.put("kcNum", "20");
        Object purchaseId = store().save("LT_PURCHASE", p).get("id");

        LT_XHListActivity list = start(LT_XHListActivity.class, new Intent());
        assertEquals("销货管理", ((TextView) list.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_SPXHActivity form = next(list, LT_SPXHActivity.class);
        click(form.findViewById(R.id.lt_spxh_goods));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) form.findViewById(R.id.lt_spxh_quan)).setText("25");
        ((EditText) form.findViewById(R.id.lt_spxh_username)).setText("张三");
        click(form.findViewById(R.id.lt_spxh_commit));
        assertEquals("销货数量不能超过库存", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.lt_spxh_quan)).setText("5");
        click(form.findViewById(R.id.lt_spxh_commit));
        waitFor(form::isFinishing);
        assertEquals("15", Store.text(store().get("LT_PURCHASE", purchaseId).get("kcNum")));

        LT_XHListActivity again = start(LT_XHListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.food_sc_home_kc_list_tv_title)).getText().toString().startsWith("张三"));
    }
}
