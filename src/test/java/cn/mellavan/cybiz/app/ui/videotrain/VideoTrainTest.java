/*
 * Robolectric tests of the online-training path: log in, tap the home tile, choose a platform in
 * the enters list, then wait for the study list to load staff into a RecyclerView whose last item
 * is a load-more footer. The first test confirms a staff row's notice and checks the name and
 * platform labels of the training screen. The second seeds twenty more platform course records in
 * the stub store, refreshes, lays the list out and scrolls to its end, then checks that the list
 * still holds exactly 21 staff plus the footer.
 */
package cn.mellavan.cybiz.app.ui.videotrain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An enterprise opens 在线培训 from its home, picks a training platform, sees its staff
 * who study there (served from this machine under the setting mellavan.platforms), confirms the platform's
 * notice for one of them and reaches the training screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrainTest extends CommonTestBase {

    @Test
    public void enterprisePicksPlatformStaffAndEntersTraining() throws Exception {
        Activity home = logIn("scqy01", "Sc@123456");
        // HomeTest.tap returns the Intent the home screen fires for the 在线培训 tile, and that Intent
        // is used to start the enters screen directly.
        TrainEntersActivity enters = start(TrainEntersActivity.class, HomeTest.tap(home, "在线培训"));
        shadowOf((ListView) enters.findViewById(R.id.train_enters_list)).performItemClick(1); // DAOYE
        StudyListActivity studies = next(enters, StudyListActivity.class);
        assertEquals("视频培训", ((TextView) studies.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        // The list and refresh views are looked up through the R class of another module, whose
        // ids the study list layout uses.
        final RecyclerView rows = studies.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        // The footer always counts as an item, so more than one item means at least one staff row
        // has arrived from the asynchronous load.
        waitFor(() -> rows.getAdapter().getItemCount() > 1); // the platform's staff + the load-more footer
        assertEquals("姓名：陈刚", ((TextView) row(rows, 0).findViewById(R.id.staff_name)).getText().toString());
        // The study_time view holds the ID-number line, not a time, so the ID text is asserted
        // there.
        assertEquals("身份证号：110101198807076789", ((TextView) row(rows, 0).findViewById(R.id.study_time)).getText().toString());
        // The row's button raises the platform's notice as an AlertDialog, and only its positive
        // button leads on to the training screen.
        click(row(rows, 0).findViewById(R.id.item_prefers_view));
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        VideoTrainActivity training = next(studies, VideoTrainActivity.class);
        assertEquals("姓名：陈刚", ((TextView) training.findViewById(R.id.video_train_name_tv)).getText().toString());
        assertEquals("培训平台：DAOYE", ((TextView) training.findViewById(R.id.video_train_platform_tv)).getText().toString());
    }

    /** The platform answers with all 21 of its staff at once: after a pull-down, scrolling to the end lists each of them once. */
    @Test
    public void platformStaffAreListedOnceAfterScrollingToTheEnd() throws Exception {
        // The suffixes 10 to 29 give twenty distinct cards; sixteen fixed digits plus two make
        // each card 18 characters long.
        for (int i = 10; i < 30; i++) { // 20 more of scqy01's staff on the DAOYE platform, 21 with 陈刚
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("platform", "jxi.study.example");
            course.put("entuserid", 103);
            course.put("staffcard", "1101011990010100" + i);
            course.put("staffname", "学员" + i);
            course.put("seconds", 600);
            course.put("studytime", "2026-12-01 10:00:00");
            store().save("platformcourses", course);
        }
        Activity home = logIn("scqy01", "Sc@123456");
        TrainEntersActivity enters = start(TrainEntersActivity.class, HomeTest.tap(home, "在线培训"));
        shadowOf((ListView) enters.findViewById(R.id.train_enters_list)).performItemClick(1); // DAOYE
        StudyListActivity studies = next(enters, StudyListActivity.class);
        final RecyclerView rows = studies.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        // 21 staff plus one footer, 22 items, once the first load has brought every seeded record.
        waitFor(() -> rows.getAdapter().getItemCount() == 21 + 1);
        studies.onRefresh(); // the pull-down
        final SwipeRefreshLayout swipe = studies.findViewById(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout);
        // The refresh is awaited so that the reloaded data has replaced the list before layout and
        // scrolling.
        waitFor(() -> !swipe.isRefreshing());
        // Robolectric does not lay the list out here by itself, so it is measured and laid out at
        // 1080 by 600 pixels; without a size no rows would be bound and the footer's view holder
        // would not exist.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        // A scroll far beyond the content length stops at the last item, which brings the footer
        // into view and lets it ask for more.
        rows.scrollBy(0, 100000);
        // Adapter positions 0 to 20 are the 21 staff, so position 21 is the footer.
        final LoadMoreFooter footer = (LoadMoreFooter) rows.findViewHolderForAdapterPosition(21).itemView;
        // The final count is only read once the footer has left its loading state, so a load-more
        // request that is still running cannot end the test early.
        waitFor(() -> footer.getState() != LoadMoreFooter.STATE_LOADING);
        // Still 22 after load-more: any staff shown a second time by a further page would raise
        // the count.
        assertEquals(21 + 1, rows.getAdapter().getItemCount());
    }
}
