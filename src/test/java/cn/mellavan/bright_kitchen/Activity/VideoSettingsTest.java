/*
 * Covers who may watch the shop video. The settings screen's spinner picks a viewing mode, a
 * separate screen collects phone numbers and returns them as an activity result, and submitting
 * stores the mode in videosettings and the phones in videophones. The add screen's result is read
 * from its shadow and handed to the settings screen with receiveResult before submitting; that
 * order is what carries the phones across. The last test runs the add screen alone to check its
 * phone format check.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Let only a whitelist of phones watch the shop video. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingsTest extends LocationGrantedTestBase {

    @Test
    public void whitelistWithAnAddedPhoneIsSaved() {
        loginAs("cyqy01");
        VideoSettingsActivity settings = start(VideoSettingsActivity.class, new Intent());
        assertEquals("谁可观看视频", GsRegisterTest.caption(settings, R.id.videosettings_spinner));
        // Setting position 3 directly on the spinner is expected to relabel the list caption as
        // 白名单, which the wait checks.
        settings.videosettingsSpinner.setSelection(3);
        waitFor(() -> "白名单".equals(text(settings, R.id.video_list_tv)));

        click(settings.findViewById(R.id.video_list_iv));
        VideoAddPhoneActivity add = next(settings, VideoAddPhoneActivity.class);
        assertEquals("手机号1", GsRegisterTest.caption(add, R.id.video_add_phone_edt1)); // each number beside its caption
        ((EditText) add.findViewById(R.id.video_add_phone_edt1)).setText("13812345678");
        click(add.findViewById(R.id.video_add_phone_btn_settings));
        ShadowActivity shadow = shadowOf(add);
        // A valid number finishes the add screen with result code 100. The same code is handed
        // back below, together with the add screen's result intent.
        assertEquals(100, shadow.getResultCode());
        // Robolectric does not pass results between activities by itself, so the add screen's
        // result intent is delivered to the settings screen explicitly.
        shadowOf(settings).receiveResult(new Intent(settings, VideoAddPhoneActivity.class), 100, shadow.getResultIntent());

        click(settings.findViewById(R.id.videoprocessing_btn_settings));
        waitForToast("提交成功");
        // The stored mode equals the chosen spinner position, "3". It is read through
        // String.valueOf in case the store keeps it as a number.
        assertEquals("3", String.valueOf(store().first("videosettings", "userid", "101").get("online")));
        // Exactly one videophones row is expected for the added number, so a duplicate insert
        // would fail here.
        assertEquals(1, store().find("videophones", Collections.singletonMap("phone", "13812345678")).size());
    }

    @Test
    public void phonesAddedToTheWhitelistAreNotSavedToTheBlacklist() {
        loginAs("cyqy01");
        VideoSettingsActivity settings = start(VideoSettingsActivity.class, new Intent());
        settings.videosettingsSpinner.setSelection(3);
        waitFor(() -> "白名单".equals(text(settings, R.id.video_list_tv)));
        click(settings.findViewById(R.id.video_list_iv));
        VideoAddPhoneActivity add = next(settings, VideoAddPhoneActivity.class);
        ((EditText) add.findViewById(R.id.video_add_phone_edt1)).setText("13812345678");
        click(add.findViewById(R.id.video_add_phone_btn_settings));
        shadowOf(settings).receiveResult(new Intent(settings, VideoAddPhoneActivity.class), 100, shadowOf(add).getResultIntent());

        // the user switches to the blacklist before submitting: the whitelist's unsaved phone goes with it
        settings.videosettingsSpinner.setSelection(4);
        waitFor(() -> "黑名单".equals(text(settings, R.id.video_list_tv)));
        click(settings.findViewById(R.id.videoprocessing_btn_settings));
        waitForToast("提交成功");
        assertEquals("4", String.valueOf(store().first("videosettings", "userid", "101").get("online")));
        assertEquals(0, store().find("videophones", Collections.singletonMap("phone", "13812345678")).size());
    }

    @Test
    public void aBadPhoneIsRefused() {
        loginAs("cyqy01");
        VideoAddPhoneActivity add = start(VideoAddPhoneActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.video_add_phone_edt1)).setText("12345");
        click(add.findViewById(R.id.video_add_phone_btn_settings));
        waitForToast("请输入正确格式手机号");
        // A refused number finishes nothing, so the result stays RESULT_CANCELED and a caller
        // would receive no phones.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }
}
