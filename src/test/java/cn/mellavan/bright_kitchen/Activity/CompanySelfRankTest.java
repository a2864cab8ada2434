/*
 * Robolectric tests of the food-safety index screen for cyqy01. The first test checks the index
 * text. It checks that the ranking entry leads to a three-row district list headed by the expected
 * firm with 90.0. It checks that the report button leads to a five-page rating-details pager whose
 * title starts with 信息公开. The second test builds the details activity through an
 * ActivityController, so it can recreate it as a rotation would. It then checks that the pager and
 * the title come back.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** See the food-safety index, the district ranking and the rating details. */
@RunWith(RobolectricTestRunner.class)
public class CompanySelfRankTest extends FormTestBase {

    @Test
    public void indexRankingAndRatingDetails() {
        loginAs("cyqy01");
        CompanySelfRankActivity index = start(CompanySelfRankActivity.class, new Intent());
        View root = index.getWindow().getDecorView();
        // 18 + 15 + 12 + 16 + 19 reached of the five weights
        waitFor(() -> text(root, R.id.tv_xinyong).equals("当前风险等级指数为80.0"));

        // the ranking entry shows its word and takes room a finger can tap
        ViewGroup rankings = index.findViewById(R.id.rankings_ll);
        assertEquals("排行榜", ((TextView) rankings.getChildAt(0)).getText().toString());
        // A zero height would leave the entry laid out but with no room to tap.
        assertTrue(rankings.getHeight() > 0);
        click(rankings);
        CompanySelfRankingActivity ranking = next(index, CompanySelfRankingActivity.class);
        RecyclerView district = ranking.findViewById(R.id.ranking_recycler);
        // The district ranking is expected to hold three rows, with the highest score at position
        // 0.
        waitFor(() -> district.getAdapter().getItemCount() == 3);
        View first = district.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("示例食品生产有限公司", text(first, R.id.ranking_name_tv));
        assertEquals("90.0", text(first, R.id.ranking_score_tv));

        // The report button is on the index screen, which is still reachable after the ranking
        // screen was opened from it.
        click(index.findViewById(R.id.report_btn));
        CompanySelfQYPDActivity details = next(index, CompanySelfQYPDActivity.class);
        ViewPager pages = details.findViewById(R.id.viewpager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.qypd_title_tv).startsWith("信息公开"));
    }

    /** Built again (a rotation), the rating details still show the category's score. */
    @Test
    public void ratingDetailsRecreated() {
        loginAs("cyqy01");
        CompanySelfRankActivity index = start(CompanySelfRankActivity.class, new Intent());
        click(index.findViewById(R.id.report_btn));
        // getNextStartedActivity takes the intent that the report button started. Building from it
        // through a controller makes recreate() available.
        ActivityController<CompanySelfQYPDActivity> details = Robolectric.buildActivity(CompanySelfQYPDActivity.class,
                shadowOf(index).getNextStartedActivity()).setup();
        // The null check comes first, so text() is not read before the title view exists.
        waitFor(() -> details.get().findViewById(R.id.qypd_title_tv) != null
                && text(details.get().getWindow().getDecorView(), R.id.qypd_title_tv).startsWith("信息公开"));
        // recreate() rebuilds the activity. The lookups below go through details.get(), which
        // gives the new instance instead of the old one.
        details.recreate();
        ViewPager pages = details.get().findViewById(R.id.viewpager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        waitFor(() -> details.get().findViewById(R.id.qypd_title_tv) != null
                && text(details.get().getWindow().getDecorView(), R.id.qypd_title_tv).startsWith("信息公开"));
    }
}
