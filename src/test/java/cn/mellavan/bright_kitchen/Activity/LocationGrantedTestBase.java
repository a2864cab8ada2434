package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.common.activity.CommonTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of screen tests whose screens start with location granted too and are clicked through ripple layouts, on the common test helpers (server stand-in, login, screens, rows). */
public abstract class LocationGrantedTestBase extends CommonTestBase {

    /** Starts a screen with the intent its caller uses, permissions (location too) granted as on install. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        intent.setClass(app(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks (a ripple layout through its child, which holds the click) and lets the main looper (and the click debounce) run. */
    protected static void click(View v) {
        if (v instanceof com.balysv.materialripple.MaterialRippleLayout) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The number of rows a list's adapter holds (0 without adapter). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
