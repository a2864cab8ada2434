/*
 * Robolectric tests of the notice list. One test checks the first page and that a row's button
 * opens AnnounceDetailActivity with that row's title. The other adds notices to the stub server's
 * store and scrolls the list to its end repeatedly. Each scroll must make the next page appear.
 * Each expected row count includes one extra footer row, used for loading more.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.cybiz.app.ui.activity.AnnounceDetailActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The notices, newest first; a tap opens the notice. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends LocationGrantedTestBase {

    @Test
    public void noticesOpenTheirDetail() {
        loginAs("cyqy01");
        NewsActivity news = start(NewsActivity.class, new Intent().putExtra("title", "通知公告"));
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        // the list adds its load-more footer row
        waitFor(() -> rows(rv) == 3 + 1);
        assertFalse(news.findViewById(R.id.food_img_icon_search).isShown()); // no tap on it searches; the Enter key does
        String first = ((android.widget.TextView) row(rv, 0).findViewById(com.lxj.xpopup.R.id.title)).getText().toString();
        // The tap goes to the row's button, not the row itself.
        click(row(rv, 0).findViewById(R.id.player_monitor_item_real_btn));
        Intent started = org.robolectric.Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen receives the tapped row's title as an extra.
        assertEquals(first, started.getStringExtra("title"));
    }

    /** 25 notices: scrolling to the end loads page 2, then page 3. */
    @Test
    public void scrollingLoadsEveryPage() {
        // 22 added notices plus the 3 seeded ones give the 25 the test expects.
        for (int i = 0; i < 22; i++) {
            java.util.Map<String, Object> n = new java.util.LinkedHashMap<>();
            n.put("title", "通知" + i);
            // Distinct creation times, 2026-10-10 to 2026-10-31, give the notices a clear order.
            n.put("createtime", "2026-10-" + (10 + i) + " 09:00:00");
            n.put("ntype", "10");
            store().save("announces", n);
        }
        loginAs("cyqy01");
        NewsActivity news = start(NewsActivity.class, new Intent().putExtra("title", "通知公告"));
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        // Pages of 10 give 10, then 20, then 25 rows, each checked with the footer counted.
        for (int shown : new int[]{10, 20, 25}) {
            waitFor(() -> rows(rv) == shown + 1);
            // The list is given a size and laid out so scrollBy can reach its end and start
            // loading the next page.
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 600);
            rv.scrollBy(0, 100000); // to the end
        }
    }
}
