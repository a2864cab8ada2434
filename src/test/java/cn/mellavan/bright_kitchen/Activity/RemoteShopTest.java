package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK2-10: the shop's cameras and its line (name, views, likes). */
@RunWith(RobolectricTestRunner.class)
public class RemoteShopTest extends Bk2TestBase {

    @Test
    public void camerasOfTheShop() {
        loginAs("cyqy01");
        RemoteShopActivity_YunNan shop = start(RemoteShopActivity_YunNan.class, new Intent().putExtra("title", "远程看店"));
        RecyclerView rv = shop.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) == 1);
        assertEquals("后厨操作间", ((TextView) row(rv, 0).findViewById(R.id.tv_info)).getText().toString());
        // the shop line: its views and likes
        waitFor(() -> "示例餐饮有限公司".equals(text(shop, R.id.tv_comapnyname)));
        assertEquals("0", text(shop, R.id.tv_liulanliang));
        assertEquals("0", text(shop, R.id.tv_like));
    }
}
