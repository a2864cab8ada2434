package cn.mellavan.common.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.mellavan.test.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the screen tests, on the shared test base (server stand-in, login). */
public abstract class CommonTestBase extends AppTestBase {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a record of ltqy01 (userid 102), as its screens make it, from field and value pairs; returns it with its id. */
    protected static java.util.Map<String, Object> plant(String collection, String... fieldsAndValues) {
        java.util.Map<String, Object> r = new java.util.LinkedHashMap<>();
        r.put("userid", "102");
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            r.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return store().save(collection, r);
    }

    /** Starts a screen with the intent its caller uses, permissions granted as on install. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        intent.setClass(app(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + started);
        }
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Clicks and lets the main looper (and the click debounce) run. */
    protected static void click(View v) {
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

    /** Lays the whole window out as a phone does (1080×1920) and returns the row at the position that it shows. */
    protected static View shownRow(RecyclerView list, int position) {
        View window = list.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || !holder.itemView.isShown()) {
            throw new AssertionError("row " + position + " not shown: the list is " + list.getHeight() + " px high");
        }
        return holder.itemView;
    }

    /** The caption of a form field: the words of the view laid just before it in its row or block. */
    protected static String caption(View screen, int field) {
        View view = screen.findViewById(field);
        android.view.ViewGroup row = (android.view.ViewGroup) view.getParent();
        return ((android.widget.TextView) row.getChildAt(row.indexOfChild(view) - 1)).getText().toString();
    }

    /** A small picture in the device's picture folder. */
    protected static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
