/*
 * Robolectric tests of the commitment screens. A logged-in firm opens the commitment letter or the
 * consent notice and taps a signature box to reach the hand-writing pad. It draws one stroke and
 * posts it. The pad then finishes with result code 200 and the uploaded file's name in its "pic"
 * extra. The test hands that result back to the opening screen with receiveResult, posts the
 * signatures, and checks the signatures row in the server's store.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read the commitment letter and the consent notice, sign by hand, post the signatures. */
@RunWith(RobolectricTestRunner.class)
public class CommitmentTest extends FormTestBase {

    @Test
    public void readLetterSignAndPost() {
        loginAs("cyqy01");
        CommitmentActivity letter = start(CommitmentActivity.class, new Intent());
        // The letter's text arrives asynchronously. The test waits until the text view holds the
        // letter, which starts with 一、, before it taps the signature box.
        waitFor(() -> text(letter.getWindow().getDecorView(), R.id.commitment_tv).startsWith("一、"));

        click(letter.findViewById(R.id.commitment_img));
        CommitmentHandWriteActivity pad = next(letter, CommitmentHandWriteActivity.class);
        stroke(pad.findViewById(R.id.handwrite_write));
        click(pad.findViewById(R.id.hand_write_post));
        waitFor(pad::isFinishing);
        // The pad reports success as 200, not RESULT_OK. The opening screens are fed that same
        // code below.
        assertEquals(200, shadowOf(pad).getResultCode());
        String pic = shadowOf(pad).getResultIntent().getStringExtra("pic");
        // The "pic" extra is a file name relative to the server's files directory, so the upload
        // must already be stored there when the pad closes.
        assertTrue(SERVER.filesDir().resolve(pic).toFile().exists());

        // The pad's result goes back to the letter by hand. Without it the letter holds no
        // signature, and posting is refused, as postingWithoutSignatureIsRefused shows.
        shadowOf(letter).receiveResult(new Intent(letter, CommitmentHandWriteActivity.class), 200, shadowOf(pad).getResultIntent());
        click(letter.findViewById(R.id.commitment_post_tv));
        waitFor(letter::isFinishing);
        assertEquals("提交成功", lastToast());
        // cyqy01's signature is expected in the row for user id 101, under the undertakepath
        // column.
        Map<String, Object> signs = store().first("signatures", "userid", "101");
        assertEquals(pic, Store.text(signs.get("undertakepath")));
    }

    @Test
    public void consentNoticeTakesTwoSignatures() {
        loginAs("ltqy01");
        Commitment2Activity notice = start(Commitment2Activity.class, new Intent());
        assertEquals("法定代表人签名（点击签名）", caption(notice.getWindow().getDecorView(), R.id.commitment_img)); // each box says whose signature it takes
        assertEquals("知情人签名（点击签名）", caption(notice.getWindow().getDecorView(), R.id.commitment_img2));
        String[] pics = new String[2];
        int[] images = {R.id.commitment_img, R.id.commitment_img2};
        // Box i opens the pad with "type" i+1. The first box's picture must end up in legalpath
        // and the second's in insiderpath.
        for (int i = 0; i < 2; i++) {
            click(notice.findViewById(images[i]));
            // peek leaves the started intent in place. It is kept so the pad's result can be
            // returned against it below.
            Intent started = shadowOf(notice).peekNextStartedActivityForResult().intent;
            assertEquals(i + 1, started.getIntExtra("type", 0));
            CommitmentHandWriteActivity pad = next(notice, CommitmentHandWriteActivity.class);
            stroke(pad.findViewById(R.id.handwrite_write));
            click(pad.findViewById(R.id.hand_write_post));
            waitFor(pad::isFinishing);
            pics[i] = shadowOf(pad).getResultIntent().getStringExtra("pic");
            // The result is returned with the same intent that started the pad, once for each box.
            shadowOf(notice).receiveResult(started, 200, shadowOf(pad).getResultIntent());
        }
        click(notice.findViewById(R.id.commitment_post_tv));
        waitFor(notice::isFinishing);
        Map<String, Object> signs = store().first("signatures", "userid", "102");
        assertEquals(pics[0], Store.text(signs.get("legalpath")));
        assertEquals(pics[1], Store.text(signs.get("insiderpath")));
    }

    @Test
    public void postingWithoutSignatureIsRefused() {
        loginAs("scqy01");
        CommitmentActivity letter = start(CommitmentActivity.class, new Intent());
        click(letter.findViewById(R.id.commitment_post_tv));
        // With no signature, the post gives the 请先签名 toast and the letter stays open.
        waitFor(() -> "请先签名".equals(lastToast()));
        assertFalse(letter.isFinishing());
    }
}
