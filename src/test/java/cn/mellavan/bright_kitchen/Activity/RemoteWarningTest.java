/*
 * Tests of the remote-warning list and detail screens for account cyqy01. openFirst starts the
 * list, waits for two warnings plus a footer, and opens the first warning. The test first shows
 * that submitting without a photo is refused. It then feeds a gallery result into the photo grid,
 * types feedback, and submits. It checks warning 2602's stored status, feedback and uploaded file,
 * then reopens the warning to see it marked handled with its feedback and one photo.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's remote warnings; an open one asks for rectification photos, is handled with a photo and
 * feedback, and then shows both.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteWarningTest extends LocationGrantedTestBase {

    private static RemoteWarningDetailActivity openFirst() {
        RemoteWarningActivity list = start(RemoteWarningActivity.class, new Intent().putExtra("title", "远程报警"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // the list adds its load-more footer row
        waitFor(() -> rows(rv) == 2 + 1);
        // The tap goes to the row's inner layout, which is the view that carries the click
        // handler.
        click(row(rv, 0).findViewById(R.id.item_warning_layout));
        return next(list, RemoteWarningDetailActivity.class);
    }

    @Test
    public void openWarningIsHandledWithPhotoAndFeedback() throws Exception {
        loginAs("cyqy01");
        RemoteWarningDetailActivity detail = openFirst();
        assertEquals("后厨摄像头发现未戴口罩", text(detail, R.id.tv_warn_content));
        assertEquals("未处理", text(detail, R.id.tv_warn_type));
        assertEquals("反馈内容", GsRegisterTest.caption(detail, R.id.tv_feedback_content)); // the feedback beside its caption
        // Submitting before any rectification photo is uploaded must be refused with the toast
        // below.
        click(detail.findViewById(R.id.baojing_submit_btn));
        waitForToast("请上传整改图片");

        // the photo grid's add cell opens the picker; the gallery hands back a picture
        RecyclerView photos = detail.findViewById(R.id.zj_scbg_rv);
        // Cell 0 of the empty grid is the add cell, which starts the picker.
        click(row(photos, 0));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture("rectified.jpg").getPath()));
        // The picker's reply is simulated with a "select_result" list holding one file path.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The upload runs when the result arrives; its toast confirms it before the feedback is
        // typed.
        waitForToast("上传成功");
        ((android.widget.EditText) detail.findViewById(R.id.tv_feedback_content)).setText("已要求员工全程佩戴口罩");
        click(detail.findViewById(R.id.baojing_submit_btn));
        // The detail screen closes only after the submission succeeds.
        waitFor(detail::isFinishing);
        Map<String, Object> warning = store().get("warnings", "2602");
        assertEquals("1", Store.text(warning.get("status")));
        assertEquals("已要求员工全程佩戴口罩", Store.text(warning.get("feedback")));
        // The stored pictures value is a path relative to the stub server's files directory, and
        // the file must exist there.
        assertTrue(SERVER.filesDir().resolve(Store.text(warning.get("pictures"))).toFile().exists());

        // openFirst runs again on a fresh list, so the values shown come back from the store and
        // not from the old screen.
        RemoteWarningDetailActivity handled = openFirst();
        assertEquals("已处理", text(handled, R.id.tv_warn_type));
        assertEquals("已要求员工全程佩戴口罩", text(handled, R.id.tv_feedback_content));
        RecyclerView shown = handled.findViewById(R.id.zj_scbg_rv);
        // One grid row means the photo is shown without an add cell after handling.
        assertEquals(1, rows(shown));
        row(shown, 0);
    }
}
