/*
 * Drives the exam flow from a scanned code. `scan` logs in, grants camera and storage permissions,
 * and builds the circulation home. It then sends the home the broadcast carrying the code and
 * waits until the home has started its next screen. The main test enters an ID number, looks up
 * the examinee, picks a face photo, answers every question "A", and checks the score stored on the
 * sitting against the right answers. The other test scans an unknown paper id and leaves through
 * the failure dialog.
 */
package cn.mellavan.module.exam;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.Activity.ActionTestActivity;
import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan an exam paper's QR code on the circulation home, confirm the examinee, sit the paper. */
@RunWith(RobolectricTestRunner.class)
public class ExamScanTest extends CommonTestBase {

    /**
     * Returns the home so the caller can take the screen it started with `next`.
     */
    private static LT_HomeActivity2 scan(String code) {
        loginAs("ltqy01");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        // The code travels as the `result` extra of this broadcast action, which the home receives
        // as a scan result.
        home.sendBroadcast(new Intent("cn.mellavan.scbiz.qrcode.smks").putExtra("result", code));
        // `peekNextStartedActivity` leaves the intent in place, so `next` in the test can still
        // take it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return home;
    }

    /**
     * Reads a TextView's text by id; a view of another type fails the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedPaperIsSatByTheLookedUpEmployee() throws Exception {
        LT_HomeActivity2 home = scan("http://127.0.0.1/exam?paperid=503");
        ExamCompanyInfoActivity paper = next(home, ExamCompanyInfoActivity.class);
        waitFor(() -> text(paper, R.id.test_title_tv).length() > 0);
        assertEquals("流通环节食品安全抽查考试", text(paper, R.id.test_title_tv));
        assertEquals("抽查考试", text(paper, R.id.test_type_tv));
        assertEquals("示例食品商贸有限公司", text(paper, R.id.test_enterprise_tv));
        assertEquals("孙立", text(paper, R.id.test_zf_tv1));
        click(paper.findViewById(R.id.action_test));

        // the login name is no ID number: the screen says so and waits for one
        ExamUserInfoActivity user = next(paper, ExamUserInfoActivity.class);
        // The screen opens with this dialog because the login name is not a valid ID number. Its
        // positive button dismisses it so a number can be typed.
        AlertDialog invalid = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("身份证号码长度应该为15位或18位。", shadowOf(invalid).getMessage().toString());
        invalid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) user.findViewById(R.id.test_num_tv)).setText("110101198503152019");
        // An 18-digit number passes the length check, and the lookup fills in name, phone and
        // role.
        click(user.findViewById(R.id.tv_btn_check));
        waitFor(() -> text(user, R.id.test_name_tv).length() > 0);
        assertEquals("钱进", text(user, R.id.test_name_tv));
        assertEquals("13900000014", text(user, R.id.test_phone_tv));
        assertEquals("管理员", text(user, R.id.test_type_tv));

        click(user.findViewById(R.id.test_face));
        // The picker result is a one-element list, under `select_result`, holding the path of a
        // bundled picture.
        ArrayList<String> face = new ArrayList<>(Collections.singletonList(picture("exam_face.jpg").getPath()));
        shadowOf(user).receiveResult(shadowOf(user).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", face));
        // A dialog shows while the face is handled. The wait ends once it is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(user.findViewById(R.id.action_test));
        // The user screen finishes itself as it opens the exam.
        waitFor(user::isFinishing);

        ActionTestActivity exam = next(user, ActionTestActivity.class);
        assertEquals("流通环节食品安全抽查考试", text(exam, R.id.ccwb_common_title_bar_tv_title));
        // Shows the first of two single-choice questions.
        assertEquals("单选题 1/2", text(exam, R.id.test_type_tv));
        ViewPager pages = exam.findViewById(R.id.exam_history_vp);
        List<String> stems = new ArrayList<>();
        // The first child of each pager page is read as the question stem. Only pages the pager
        // has already created are visited.
        for (int i = 0; i < pages.getChildCount(); i++) {
            stems.add(((TextView) ((ViewGroup) pages.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertTrue(stems.toString(), stems.contains("1. 食品经营许可证有效期为几年？"));
        Map<String, Object> sitting = new HashMap<>();
        sitting.put("examid", "503");
        sitting.put("idcard", "110101198503152019");
        // The sitting is found by exam id and ID number. Its examinee name must be the one the
        // lookup returned.
        assertEquals("钱进", store().find("exampapers", sitting).get(0).get("examername"));

        // every question answered "A" and handed in: the answers are marked on the sitting and scored
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Ticks the option tagged "A" on each page. If a page has no such option, `option`
            // returns null and this line fails.
            option((ViewGroup) pages.getChildAt(i), "A").setChecked(true);
        }
        click(exam.findViewById(R.id.submit_tv));
        // The score is filled in after submission, so the test waits while it still reads as an
        // empty string.
        waitFor(() -> !"".equals(String.valueOf(store().find("exampapers", sitting).get(0).get("score"))));
        List<Map<String, Object>> sat = (List<Map<String, Object>>) store().find("exampapers", sitting).get(0).get("questions");
        // Each stored answer must be "A". `right` counts the questions whose right answer is also
        // "A".
        int right = 0;
        for (Map<String, Object> q : sat) {
            assertEquals("A", q.get("useranswer"));
            right += "A".equals(q.get("rightanswer")) ? 1 : 0;
        }
        // Worked: 1 right out of 2 gives 1*100/2 = 50. Integer division drops fractions, so 1 out
        // of 3 would give 33.
        assertEquals(String.valueOf(right * 100 / sat.size()), String.valueOf(store().find("exampapers", sitting).get(0).get("score")));
    }

    private static android.widget.CheckBox option(ViewGroup page, String letter) {
        // Depth-first search over the page for a CheckBox whose tag equals the letter. Returns
        // null when the page has none.
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            if (v instanceof android.widget.CheckBox && letter.equals(v.getTag())) {
                return (android.widget.CheckBox) v;
            }
            if (v instanceof ViewGroup && option((ViewGroup) v, letter) != null) {
                return option((ViewGroup) v, letter);
            }
        }
        return null;
    }

    @Test
    public void unknownPaperAsksToScanAgain() {
        LT_HomeActivity2 home = scan("http://127.0.0.1/exam?paperid=999");
        ExamCompanyInfoActivity paper = next(home, ExamCompanyInfoActivity.class);
        // the spinner is an AlertDialog too: wait for the failure dialog over it
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "企业信息获取失败，请重新扫码".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button finishes the paper screen so a new code can be scanned.
        click(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(paper.isFinishing());
    }
}
