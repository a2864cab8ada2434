/*
 * Exercises the audit screen for a pending shop-video request, opened with the request's stored id
 * and an auditstatus extra of "1". One test names an auditor, picks the second entry of the result
 * dialog, submits, and reads back the stored status, auditor and result. The other test submits
 * with fields missing and expects each check's message and an unchanged row.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Refuse a pending request to watch the shop video (listed as 申请未通过). */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest extends LocationGrantedTestBase {

    /** The seeded pending request (made by a staff member outside this app), as the 待审核 tab lists it. */
    private static String pendingRequest() {
        // The id is looked up by applicant name in the seeded VIDEO_PROCESSING table instead of
        // being fixed. String.valueOf turns a numeric id into the text that the intent extra
        // carries.
        return String.valueOf(store().first("VIDEO_PROCESSING", "applyname", "刘洋").get("id"));
    }

    @Test
    public void auditorRefusesTheRequest() {
        loginAs("cyqy01");
        String id = pendingRequest();
        VideoDetailsActivity details = start(VideoDetailsActivity.class, new Intent().putExtra("id", id).putExtra("auditstatus", "1"));
        waitFor(() -> "刘洋".equals(text(details, R.id.videoprocessing_tv1)));
        assertEquals("*审核人", GsRegisterTest.caption(details, R.id.videoprocessing_edt));
        ((EditText) details.findViewById(R.id.videoprocessing_edt)).setText("张明");
        click(details.findViewById(R.id.videoprocessing_tv8));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the result dialog is the one that labels the field 驳回. The stored values
        // checked below follow from that choice.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("驳回", text(details, R.id.videoprocessing_tv8));
        click(details.findViewById(R.id.videoprocessing_btn_submit));
        // The status changes only after the submission returns, so the test waits on the stored
        // row instead of the screen.
        waitFor(() -> "3".equals(String.valueOf(store().get("VIDEO_PROCESSING", id).get("auditstatus"))));
        assertEquals("张明", store().get("VIDEO_PROCESSING", id).get("auditer"));
        assertEquals("2", store().get("VIDEO_PROCESSING", id).get("auditresult"));
    }

    @Test
    public void missingAuditorOrResultGivesItsMessage() {
        loginAs("cyqy01");
        String id = pendingRequest();
        VideoDetailsActivity details = start(VideoDetailsActivity.class, new Intent().putExtra("id", id).putExtra("auditstatus", "1"));
        // With neither field filled, the auditor is checked first. The result message only appears
        // after an auditor is entered, so the order of the two toasts is fixed.
        click(details.findViewById(R.id.videoprocessing_btn_submit));
        waitForToast("您还未填写审核人");
        ((EditText) details.findViewById(R.id.videoprocessing_edt)).setText("张明");
        click(details.findViewById(R.id.videoprocessing_btn_submit));
        waitForToast("您还未选择审核结果");
        // Neither refused submit touches the stored status, which keeps its seeded "1".
        assertEquals("1", String.valueOf(store().get("VIDEO_PROCESSING", id).get("auditstatus")));
    }
}
