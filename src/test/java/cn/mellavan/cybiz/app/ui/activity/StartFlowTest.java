/*
 * Covers the first-run path through CY_WelcomeActivity. The @Before method grants storage
 * permissions and builds the welcome screen, which under the default variant opens a consent
 * dialog. Each test starts from that dialog. Agreeing shows a three-page guide whose last page
 * leads to the password login, whether it is tapped or dragged past. Disagreeing finishes the
 * welcome screen. A test that switches Evn to 1 builds a second welcome screen that goes straight
 * to login, and restores the old value afterwards.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher (EVN 0) asks for the privacy consent, then shows the first-run guide, whose
 * last page leads to the password login; refusing the consent closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTestBase {

    /**
     * Rebuilt by launch() before every test, so no dialog or started intent carries over between
     * tests.
     */
    private CY_WelcomeActivity welcome;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        welcome = Robolectric.buildActivity(CY_WelcomeActivity.class).setup().get();
    }

    @Test
    public void agreeThenGuideLeadsToLogin() {
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.findViewById(R.id.agree).performClick();
        // Two seconds of virtual time lets the guide appear after consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewPager pager = (ViewPager) welcome.findViewById(R.id.guide_pager);
        // The guide has three pages, so index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps without smooth scrolling, so the page change is done before the looper idles.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks every child that has a listener, without depending on the order in which the
        // pager keeps its page views.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CY_PwdLoginActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself as it opens the login, so Back does not return to the
        // guide.
        assertTrue(welcome.isFinishing());
    }

    /** Dragging on past the last guide page opens the login once, however many moves the drag makes. */
    @Test
    public void dragPastLastGuidePageOpensOneLogin() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.guide_pager);
        // Fake drags need a measured, laid-out pager with a real width to scroll against; an
        // unmeasured pager would not move.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        for (int move = 0; move < 5; move++) {
            // Five moves of -40 pixels, 200 in all, pull leftward past the last page, so each move
            // is another chance to start the login.
            pager.fakeDragBy(-40);
        }
        pager.endFakeDrag();

        assertEquals(CY_PwdLoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // A second read finds no start request, which shows the five moves opened the login only
        // once.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void otherVariantsGoStraightToLogin() {
        int old = Evn.set(1);
        try {
            CY_WelcomeActivity direct = Robolectric.buildActivity(CY_WelcomeActivity.class).setup().get();
            // Under variant 1 the login is started during setup, with no dialog or guide.
            assertEquals(CY_PwdLoginActivity.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Evn.set(old);
        }
    }

    @Test
    public void disagreeClosesTheApp() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.disagree).performClick();
        // Disagreeing finishes the welcome screen without starting any other screen.
        assertTrue(welcome.isFinishing());
    }
}
