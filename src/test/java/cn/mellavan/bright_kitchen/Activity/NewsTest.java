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

/** BK2-05: the notices, newest first; a tap opens the notice. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends Bk2TestBase {

    @Test
    public void noticesOpenTheirDetail() {
        loginAs("cyqy01");
        NewsActivity news = start(NewsActivity.class, new Intent().putExtra("title", "通知公告"));
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        // the list adds its load-more footer row
        waitFor(() -> rows(rv) == 3 + 1);
        assertFalse(news.findViewById(R.id.food_img_icon_search).isShown()); // no tap on it searches; the Enter key does
        String first = ((android.widget.TextView) row(rv, 0).findViewById(com.lxj.xpopup.R.id.title)).getText().toString();
        click(row(rv, 0).findViewById(R.id.player_monitor_item_real_btn));
        Intent started = org.robolectric.Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first, started.getStringExtra("title"));
    }
}
