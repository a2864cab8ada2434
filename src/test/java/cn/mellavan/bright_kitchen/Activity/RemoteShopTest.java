/*
 * Tests of the remote-shop screen for account cyqy01. The first test checks the single camera row,
 * the shop name, the views and likes counts with their captions, and that the empty address line
 * is hidden. The second test switches EVN to 1, opens the first sensor and expects its history
 * screen to show that sensor's own range. The second test restores the previous EVN value in a
 * finally block, so other tests are unaffected.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** The shop's cameras and its line (name, views, likes). */
@RunWith(RobolectricTestRunner.class)
public class RemoteShopTest extends LocationGrantedTestBase {

    @Test
    public void camerasOfTheShop() {
        loginAs("cyqy01");
        RemoteShopActivity_YunNan shop = start(RemoteShopActivity_YunNan.class, new Intent().putExtra("title", "远程看店"));
        RecyclerView rv = shop.findViewById(R.id.recyclerView);
        // Camera rows load asynchronously; this account has exactly one.
        waitFor(() -> rows(rv) == 1);
        assertEquals("后厨操作间", ((TextView) row(rv, 0).findViewById(R.id.tv_info)).getText().toString());
        // the shop line: its views and likes
        waitFor(() -> "示例餐饮有限公司".equals(text(shop, R.id.tv_comapnyname)));
        assertEquals("0", text(shop, R.id.tv_liulanliang));
        assertEquals("0", text(shop, R.id.tv_like));
        // The likes value and both captions share one parent row; the captions sit at child index
        // 0 and 2.
        android.view.ViewGroup line = (android.view.ViewGroup) shop.findViewById(R.id.tv_like).getParent(); // each beside its caption
        assertEquals("浏览量：", ((TextView) line.getChildAt(0)).getText().toString());
        assertEquals("点赞数：", ((TextView) line.getChildAt(2)).getText().toString());
        // GONE removes the address line from the layout, where INVISIBLE would leave an empty gap.
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.tv_addr).getVisibility()); // no blank line
    }

    @Test
    public void sensorOpensItsReadingsAgainstItsOwnRange() {
        loginAs("cyqy01");
        // Evn.set returns the value it replaces, and that value is restored below.
        int old = cn.mellavan.cybiz.app.ui.activity.Evn.set(1); // the sensor panel shows under EVN 1/6/8
        try {
            RemoteShopActivity_YunNan shop = start(RemoteShopActivity_YunNan.class, new Intent().putExtra("title", "远程看店"));
            RecyclerView sensors = shop.findViewById(R.id.sensormonitor_rv);
            waitFor(() -> rows(sensors) == 2);
            click(row(sensors, 0).findViewById(R.id.sensor_ll));
            // next opens the history screen started by the sensor tap; 0.0~8.0 is the first
            // sensor's own range.
            assertEquals("0.0~8.0", text(next(shop, Sensormonitor_historyActivity.class), R.id.prescribed_limit));
        } finally {
            cn.mellavan.cybiz.app.ui.activity.Evn.set(old);
        }
    }
}
