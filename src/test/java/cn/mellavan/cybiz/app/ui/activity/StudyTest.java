/*
 * Tests the study screens against the store and server provided by CommonTestBase. They move
 * between screens with its start, next, click, waitFor and row helpers, and check saved results by
 * querying the store. One flow goes from the staff picker to the course list, its filter and the
 * image-text reader, then reads the saved page back. Another covers confirming with nobody picked.
 * The two EVN 8 tests reach the employee's video courses through employeeVideoCourses. One passes
 * the face check, with the activity result handed back by hand, and opens the player. The other
 * stops and restarts the server to make a load-more fail and then succeed. Evn and NEED_SECURITY
 * are restored in finally blocks.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a staff member, open an image-text course, read on; the page reached is saved and the course counts as being studied. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends CommonTestBase {

    @Test
    public void staffReadsImageTextCourseAndProgressIsSaved() {
        loginAs("cyqy01");
        // The type extra "2" selects which study list opens; the course list reached later shows
        // the image-text course.
        StudyListActivity studies = start(StudyListActivity.class, new Intent().putExtra("type", "2"));
        click(studies.findViewById(R.id.toolbar_right_btn)); // 添加
        StaffListActivity staff = next(studies, StaffListActivity.class);
        final LoadMoreRecyclerView staffRows = staff.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        // The adapter count includes the load-more footer, so two staff rows give 3.
        waitFor(() -> staffRows.getAdapter().getItemCount() == 2 + 1); // + the load-more footer
        click(row(staffRows, 0).findViewById(R.id.item_prefers_view));
        click(staff.findViewById(R.id.toolbar_right_btn)); // 确定

        StudyProgressListActivity courses = next(staff, StudyProgressListActivity.class);
        final LoadMoreRecyclerView courseRows = courses.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> courseRows.getAdapter().getItemCount() == 1 + 1);
        assertEquals("餐饮服务食品安全操作规范", ((TextView) row(courseRows, 0).findViewById(R.id.tv_content)).getText().toString());
        // The old row view is kept so the test can check that the empty-state view covers it after
        // the filter change.
        View stale = row(courseRows, 0);
        android.view.ViewGroup filter = courses.findViewById(R.id.id_flowlayout);
        // Child 2 of the flow layout is the 已完成 filter. No course is finished yet, so the empty
        // state must appear.
        click(filter.getChildAt(2)); // 已完成: none yet, 暂无数据 covers the old row
        View none = courses.findViewById(R.id.ll_view_default);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) none.findViewById(R.id.tv_default_info)).getText().toString());
        assertTrue(covers(none, stale));
        click(filter.getChildAt(0)); // 全部 again
        waitFor(() -> none.getVisibility() == View.GONE);
        // After returning to 全部, the row is back and its click starts the reader.
        click(row(courseRows, 0).findViewById(R.id.item_prefers_view));

        // ImageTextActivity is built from the intent the course list started, so it receives the
        // chosen course's extras.
        ActivityController<ImageTextActivity> readerScreen = Robolectric.buildActivity(ImageTextActivity.class,
                org.robolectric.Shadows.shadowOf(courses).getNextStartedActivity()).setup();
        final ImageTextActivity reader = readerScreen.get();
        final TextView page = reader.findViewById(R.id.image_text_page_tv);
        // The reader starts on page 1 of 5, and the two clicks below move it to page 3.
        waitFor(() -> page.getText().toString().contains("第1/5页"));
        click(reader.findViewById(R.id.image_text_next_btn));
        click(reader.findViewById(R.id.image_text_next_btn));
        // Pausing and stopping the reader triggers the save. The save is asynchronous, so the
        // store is polled until the record appears.
        readerScreen.pause().stop(); // leaving the reader saves the page reached
        waitFor(() -> progressOf("110101199203033456") != null);
        // Page 1 plus two next clicks gives 3. String.valueOf makes the check work whether the
        // store holds the number or text.
        assertEquals("3", String.valueOf(progressOf("110101199203033456").get("pagenum")));
    }

    /** 确定 with no staff member picked keeps the picker open and asks for one. */
    @Test
    public void confirmWithoutPickedStaffAsksForOne() {
        loginAs("cyqy01");
        StudyListActivity studies = start(StudyListActivity.class, new Intent().putExtra("type", "2"));
        click(studies.findViewById(R.id.toolbar_right_btn)); // 添加
        StaffListActivity staff = next(studies, StaffListActivity.class);
        final LoadMoreRecyclerView staffRows = staff.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> staffRows.getAdapter().getItemCount() == 2 + 1);
        click(staff.findViewById(R.id.toolbar_right_btn)); // 确定
        assertEquals("请选择人员", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Both conditions are checked: the picker stays open and starts no screen.
        assertTrue(!staff.isFinishing() && shadowOf(staff).getNextStartedActivity() == null);
    }

    /**
     * With NEED_SECURITY under EVN 8: an employee's video course opens only after the face photo is uploaded
     * and compared; the player then shows the course's length and its videos.
     */
    @Test
    public void employeeCourseOpensAfterFaceCheck() throws Exception {
        store().update("staff", 403, Collections.singletonMap("facepic", "face_403.jpg")); // the employee's photo on file
        // Evn and the static NEED_SECURITY flag are both saved here and restored in finally,
        // because either one would otherwise leak into later tests.
        int old = Evn.set(8);
        boolean secure = SystemConfig.NEED_SECURITY;
        SystemConfig.NEED_SECURITY = true;
        try {
            StudyProgressListActivity courses = employeeVideoCourses();
            final LoadMoreRecyclerView courseRows = courses.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
            // The three video courses plus the footer row give 4.
            waitFor(() -> courseRows.getAdapter().getItemCount() == 3 + 1); // the seeded video courses of every search type
            assertTrue(HomeTest.texts(row(courseRows, 0)).contains("时长：")); // the video's length, captioned
            click(row(courseRows, 0).findViewById(R.id.item_prefers_view));

            // The face check is started in place of the course. Its result is built separately and
            // then delivered back to the course list with receiveResult.
            Intent faceRequest = shadowOf(courses).getNextStartedActivity();
            FaceDetectorActivity face = Robolectric.buildActivity(FaceDetectorActivity.class, faceRequest).setup().get();
            ((EditText) face.findViewById(R.id.face_path_edt)).setText(picture("me.jpg").getPath());
            click(face.findViewById(R.id.face_confirm_btn));
            assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
            shadowOf(courses).receiveResult(faceRequest, Activity.RESULT_OK, shadowOf(face).getResultIntent());

            // Uploading and comparing the face is asynchronous; the course is started only after
            // the comparison reply.
            waitFor(() -> shadowOf(courses).peekNextStartedActivity() != null);
            Intent course = shadowOf(courses).getNextStartedActivity();
            Map<String, Object> capture = store().all("facecaptures").get(0);
            assertEquals(ArtplayerActivity.class.getName(), course.getComponent().getClassName());
            // The course intent carries the id of the new face-capture record as lastid and the
            // face result's file path as img.
            assertEquals(String.valueOf(capture.get("id")), course.getStringExtra("lastid"));
            assertEquals(shadowOf(face).getResultIntent().getData().getPath(), course.getStringExtra("img"));
            assertEquals(600, BitmapFactory.decodeFile(course.getStringExtra("img")).getWidth()); // scaled and watermarked
            assertEquals("1", capture.get("examid"));
            // imagepath is resolved against the server's file directory, which proves the photo
            // was stored there.
            assertTrue(SERVER.filesDir().resolve(String.valueOf(capture.get("imagepath"))).toFile().isFile()); // the uploaded photo

            // the player shows the course's length and its videos with the employee's progress
            ArtplayerActivity player = Robolectric.buildActivity(ArtplayerActivity.class, course).setup().get();
            final RecyclerView videos = player.findViewById(R.id.video_list_rv);
            waitFor(() -> videos.getAdapter() != null);
            assertEquals("时长：10:00", ((TextView) player.findViewById(R.id.tv_video_time)).getText().toString());
            // Measuring and laying out the whole window at 1080 by 1920 gives the views real
            // heights; unmeasured views would report 0.
            View screen = player.getWindow().getDecorView(); // at phone size the camera preview leaves the list room
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            assertTrue(videos.getHeight() > 500);
            assertEquals(2, videos.getAdapter().getItemCount());
            // Row 0 shows 未学习 because the employee has no progress on that video yet.
            assertEquals("未学习", ((TextView) row(videos, 0).findViewById(R.id.study_progress_tv)).getText().toString());
            assertTrue(HomeTest.texts(row(videos, 0)).contains("时长："));
            // the employee's study is kept under the employee's ID number
            assertEquals(1, store().find("studystaff", Collections.singletonMap("staffcard", "110101199001011237")).size());
        } finally {
            SystemConfig.NEED_SECURITY = secure;
            Evn.set(old);
        }
    }

    /** A load-more lost to a dropped network is asked for again by the next scroll: no page of courses is skipped. */
    @Test
    public void failedLoadMoreSkipsNoPage() throws Exception {
        // Nine saved courses plus the three seeded video courses make 12. The first load fills a
        // page of 10, and only a second load brings the last 2.
        for (int i = 1; i <= 9; i++) { // 12 video courses: a page of 10, then 2
            Map<String, Object> course = new java.util.LinkedHashMap<>();
            course.put("coursestype", "1");
            course.put("searchtype", "1");
            course.put("title", "视频课程" + i);
            course.put("coursehourAll", 60);
            store().save("courses", course);
        }
        int old = Evn.set(8);
        try {
            final LoadMoreRecyclerView courseRows = employeeVideoCourses().findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
            // The first page gives 10 rows plus the footer, which is 11.
            waitFor(() -> courseRows.getAdapter().getItemCount() == 10 + 1);
            // The port is kept so the server can be restarted on the same port and the app's
            // server address still works.
            int port = SERVER.port();
            SERVER.stop();
            try {
                // Scrolling to the end while the server is down sends the load-more request that
                // fails with 网络不给力.
                scrollToEnd(courseRows);
                waitFor(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                // The restart is in finally so later tests get a running server even if the wait
                // fails.
                SERVER.start(port);
            }
            // Scrolling up and back down makes the list reach its end again. That issues a new
            // load-more for the same page, not the one after it.
            courseRows.scrollBy(0, -200);
            scrollToEnd(courseRows);
            // Twelve rows plus the footer show that the page lost while the server was down was
            // fetched, not skipped.
            waitFor(() -> courseRows.getAdapter().getItemCount() == 12 + 1);
        } finally {
            Evn.set(old);
        }
    }

    /** The employee logs in and taps 视频 on the home (its tile under EVN 8). */
    private static StudyProgressListActivity employeeVideoCourses() throws Exception {
        // The ID-number account logs in as an employee; HomeTest.tap returns the intent of the 视频
        // tile, which starts the course list.
        Activity home = logIn("110101199001011237", "Yg@123456");
        return start(StudyProgressListActivity.class, HomeTest.tap(home, "视频"));
    }

    private static void scrollToEnd(RecyclerView list) {
        // A 600-pixel-tall list shows only part of the rows, so scrolling by 100000 stops at the
        // last item and the list reaches its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
    }

    private static Map<String, Object> progressOf(String staffcard) {
        // Returns the first matching record, or null when there is none, so waitFor can keep
        // polling until the save lands.
        List<Map<String, Object>> all = store().find("studyprogress", java.util.Collections.singletonMap("staffcard", staffcard));
        return all.isEmpty() ? null : all.get(0);
    }
}
