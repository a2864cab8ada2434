/*
 * Robolectric tests of the food-safety certificate list as seen from the catering account. The
 * first test seeds one employee straight into the stub store and checks that employee's row:
 * title, capped study percentage, sex, last study time, and the certificate that opens large. The
 * second switches Evn to 1 and walks the full path: add an employee with a health certificate,
 * open the course, pass the exam, then check the drawn certificate and the certificate card.
 * DrawnWords records the text drawn on canvases so the certificate's end date can be read, and the
 * @After method removes both employees by name.
 */
package cn.mellavan.cybiz.app.ui.cyry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.Activity.ActionTestActivity;
import cn.mellavan.bright_kitchen.Activity.IndependentTestActivity;
import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.cybiz.app.ui.activity.ArtplayerActivity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.module.certificate.CertificateDetailActivity;
import cn.mellavan.module.certificate.CertificateListActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyProgressListActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each employee's sex, food-safety study progress against the required time, and certificate. */
@RunWith(RobolectricTestRunner.class)
public class StudyCertificateTest extends CyTestBase {

    /**
     * Runs after every test, including a failed one, and passes both names the tests create, so a
     * later run does not find a leftover row for the same employee.
     */
    @After
    public void removeTestEmployees() {
        removeEmployees("赵敏", "王芳");
    }


    @Test
    public void studyProgressIsShareOfRequiredTime() throws Exception {
        // The login comes before any screen starts, because the lists load data for the account
        // that is logged in.
        loginAs("cyqy01");
        // Name and ID number go in through FieldCipher.encode while sex stays plain; the row
        // assertion below expects sex code "2" to read 女.
        Map<String, Object> e = new HashMap<>();
        e.put("userid", 101);
        e.put("name", FieldCipher.encode("赵敏"));
        e.put("idcard", FieldCipher.encode("110101199001011237"));
        e.put("sex", "2");
        // The record holds only the picture's file name, which facePhoto has already written into
        // the stub server's files directory.
        e.put("facepic", facePhoto());
        store().save("CY_CYRY", e);
        CY_CYRYListActivity2 list = start(CY_CYRYListActivity2.class, new Intent());
        assertEquals("食品安全证", text(list, R.id.ccwb_common_title_bar_tv_title));
        RecyclerView rows = list.findViewById(R.id.app_common_list);
        // rowWith returns the list row whose food_safe_name text equals the given name.
        View row = rowWith(rows, R.id.food_safe_name, "赵敏");
        // 5400 s studied of the required 3600 s: capped at 100 %.
        assertEquals("100%", ((TextView) row.findViewById(R.id.food_safe_percent)).getText().toString().replace(".00", ""));
        assertEquals("女", ((TextView) row.findViewById(R.id.food_safe_sex)).getText().toString());
        assertEquals("最近学习：2026-12-03 10:20:00", ((TextView) row.findViewById(R.id.food_safe_lasttime)).getText().toString());
        // the exam is passed: the certificate is drawn around the face photo and opens large
        View certificate = row.findViewById(R.id.food_safe_image);
        // The image tag under R.id.imageid is set only once the certificate image is ready, so the
        // click waits for it rather than hitting a bare view.
        waitFor(() -> certificate.getTag(R.id.imageid) != null);
        click(certificate);
        // getNextStartedActivity pops the intent the click started; its component must be
        // LicenseActivity, the large view.
        assertEquals(LicenseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * EVN 1: an employee added on 健康证管理 studies the video course of 学习, takes the enterprise's exam from 食品安全证,
     * passes, and the certificate is drawn with its end date: the health certificate's validity (一年) from the day passed.
     */
    @Test
    @Config(shadows = DrawnWords.class)
    public void passedExamDrawsTheCertificate() throws Exception {
        // WORDS is static and shared by every canvas in the process, so it is emptied first to
        // hold only this test's drawn text.
        DrawnWords.WORDS.clear();
        // Evn.set returns the previous value, which the finally block puts back even if an
        // assertion fails.
        int evn = Evn.set(1);
        try {
            loginAs("cyqy01");
            CY_CYRYListActivity staff = start(CY_CYRYListActivity.class, new Intent());
            CY_CYRYRecordUpdateActivity add = EmployeesTest.fillNewEmployee(staff, "王芳", "110101198808081012");
            // The day is picked for both date fields, which are filled in the same way.
            EmployeesTest.pickToday(add, R.id.food_sc_edt_3);  // EVN 1 asks for the health certificate
            EmployeesTest.pickToday(add, R.id.food_sc_edt_4);
            type(add, R.id.food_sc_edt_2, "示例市疾控中心");
            // Tapping the picture area starts a picker for a result; receiveResult answers it with
            // a one-item select_result list holding the local picture's path.
            click(add, R.id.food_sc_layout_img);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture("jk_wf.jpg").getPath()))));
            // The upload shows a dialog, so the wait is for that dialog to close.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());  // uploaded
            shadowOf(add).getNextStartedActivity();  // the picker, answered above
            click(add, R.id.food_sc_btn_add);
            waitFor(add::isFinishing);
            // A fresh list screen is started so that it loads the employee just saved.
            CY_CYRYListActivity2 list = start(CY_CYRYListActivity2.class, new Intent());
            View first = rowWith(list.findViewById(R.id.app_common_list), R.id.food_safe_name, "王芳");
            // A new employee's row offers both 学习 and 考试; the first child of each button group is
            // its caption.
            assertEquals("学习", ((TextView) ((ViewGroup) first.findViewById(R.id.food_safe_study)).getChildAt(0)).getText().toString());
            assertEquals("考试", ((TextView) ((ViewGroup) first.findViewById(R.id.food_safe_test)).getChildAt(0)).getText().toString());
            click(first.findViewById(R.id.food_safe_study));
            StudyProgressListActivity courses = next(list, StudyProgressListActivity.class);
            LoadMoreRecyclerView courseRows = courses.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
            waitFor(() -> courseRows.getAdapter().getItemCount() == 1 + 1); // + the footer
            assertEquals("从业人员食品安全培训", ((TextView) row(courseRows, 0).findViewById(R.id.tv_content)).getText().toString());
            click(row(courseRows, 0).findViewById(R.id.item_prefers_view));
            RecyclerView videos = next(courses, ArtplayerActivity.class).findViewById(R.id.video_list_rv);
            waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
            // The click goes to the row of the first list screen, which is still alive under the
            // course screens.
            click(first.findViewById(R.id.food_safe_test));
            IndependentTestActivity entry = next(list, IndependentTestActivity.class);
            click(entry.findViewById(R.id.action_test));
            // The exam screen starts only after the entry screen has answered, hence the wait
            // before next.
            waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
            ActionTestActivity paper = next(entry, ActionTestActivity.class);
            ViewPager pages = paper.findViewById(R.id.exam_history_vp);
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {  // the right answer of each seeded question is B
                // The pager keeps only a few pages attached, so after moving to page i the
                // children are searched for the one whose question text starts with "i+1. ", and
                // its third child is checked as option B.
                pages.setCurrentItem(i);
                waitFor(() -> true);
                for (int j = 0; j < pages.getChildCount(); j++) {
                    ViewGroup page = (ViewGroup) pages.getChildAt(j);
                    if (((TextView) page.getChildAt(0)).getText().toString().startsWith((i + 1) + ". ")) {
                        ((CheckBox) page.getChildAt(2)).setChecked(true);
                    }
                }
            }
            click(paper.findViewById(R.id.submit_tv));
            waitFor(paper::isFinishing);
            // A new list screen is needed to load the passed state.
            CY_CYRYListActivity2 again = start(CY_CYRYListActivity2.class, new Intent());
            View row = rowWith(again.findViewById(R.id.app_common_list), R.id.food_safe_name, "王芳");
            waitFor(() -> row.findViewById(R.id.food_safe_image).getTag(R.id.imageid) != null);
            // After a pass the exam button is hidden.
            assertEquals(View.GONE, row.findViewById(R.id.food_safe_test).getVisibility());
            // LocalDate.toString gives the yyyy-MM-dd form, so one drawn line must contain today
            // plus one year in that form; on failure the message lists every drawn word.
            assertTrue(DrawnWords.WORDS.toString(), DrawnWords.WORDS.contains(LocalDate.now().plusYears(1).toString())); // 终止日期
            // 从业人员资格证 → 王芳: the card shows the 发证机关 saved above
            CertificateListActivity cards = start(CertificateListActivity.class, new Intent().putExtra("type", "1"));
            // PullLoadMoreRecyclerView wraps the RecyclerView that holds the rows, so the rows are
            // taken from getRecyclerView.
            RecyclerView cardRows = ((PullLoadMoreRecyclerView) cards.findViewById(R.id.app_common_list)).getRecyclerView();
            click(rowWith(cardRows, R.id.food_sc_scs_list_tv_title, "王芳"));
            CertificateDetailActivity card = next(cards, CertificateDetailActivity.class);
            // The time field is filled once the card's data has arrived, so waiting on it means
            // the issuing authority is also in place.
            waitFor(() -> text(card, R.id.e_user_time).length() > 0);
            assertEquals("示例市疾控中心", text(card, R.id.e_user_manager));
            // the certificate is drawn on the 1000x1400 background the adapter's fractions assume, under a percentage bar
            assertEquals(1000, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.food_safe_image)).getDrawable()).getBitmap().getWidth());
            assertFalse(((ProgressBar) row.findViewById(R.id.food_safe_progress)).isIndeterminate());
        } finally {
            // Restores the Evn value saved before the test.
            Evn.set(evn);
        }
    }

    /** Keeps the words drawn on a canvas (the certificate's lines), which the legacy canvas keeps out of reach. */
    @Implements(Canvas.class)
    public static class DrawnWords extends ShadowLegacyCanvas {
        /**
         * Static because Robolectric creates a shadow for each canvas; the list collects text from
         * all of them in the order it was drawn.
         */
        static final List<String> WORDS = new ArrayList<>();

        /**
         * Records the string and then calls the legacy canvas, so its own drawing record keeps
         * working.
         */
        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            WORDS.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    /** The face photo as the employee form leaves it on the server: an uploaded picture's name. */
    private static String facePhoto() throws Exception {
        // A fixed file name: each call overwrites the same file in the server's files directory.
        String name = "face_zm.jpg";
        try (FileOutputStream out = new FileOutputStream(SERVER.filesDir().resolve(name).toFile())) {
            // A blank 40x50 ARGB bitmap compressed as JPEG at quality 90 gives a valid picture
            // file; try-with-resources closes the stream before the name is returned.
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return name;
    }
}
