package cn.mellavan.bright_kitchen.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.mellavan.test.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of part BK2's screen tests, on the shared test base (server stand-in, login). */
public abstract class Bk2TestBase extends AppTestBase {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a screen with the intent its caller uses, permissions granted as on install. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        intent.setClass(app(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + started);
        }
        return (T) Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Clicks (a ripple layout through its child, which holds the click) and lets the main looper (and the click debounce) run. */
    protected static void click(View v) {
        if (v instanceof com.balysv.materialripple.MaterialRippleLayout) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, advancing its clock, until the condition holds (server answers arrive later). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Lays a list out at phone size so its rows exist, and returns the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " (" + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows)");
        }
        return holder.itemView;
    }

    /** The number of rows a list's adapter holds (0 without adapter). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
