/*
 * Boots the app from its manifest launcher under Robolectric and keeps following the explicit
 * activity intents it starts on its own, then reports on the last screen reached. start grants the
 * requested permissions and resolves the launcher. It then alternates real sleeps with virtual
 * main-looper time, because SERVER, inherited from AppTestBase, answers on background threads.
 * Each followed intent goes to launch. collectTexts and save then read the final window, plus any
 * dialog still showing, for the printout and the PNG.
 */
package cn.mellavan.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.mellavan.test.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): with the server stand-in running, launches the manifest's launcher activity
 * under Robolectric, lets the app go as far as it goes by itself (following the screens it starts), prints the
 * resumed activity and its visible texts and saves a screenshot to target/start.png.
 * Run: mvn -q test -Dtest=StartApp [-Dmellavan.evn=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * Runs the single test through JUnitCore so the class works as a plain program; the exit
     * status is 0 on success and 1 on any failure.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // GET_PERMISSIONS fills requestedPermissions from the manifest; it stays null when none
        // are requested, hence the check.
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions); // as installed with its permissions
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = pm.queryIntentActivities(launch, 0);
        // Takes the first launcher found; with none, get(0) throws and the test fails here.
        // Setting the class name makes the intent explicit, which launch needs.
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        Activity current = launch(launch);
        for (int step = 0; step < 20; step++) { // let timers run and follow each screen the app starts
            Thread.sleep(250); // the server's answers arrive on other threads, in real time
            // Advances the main looper's clock by two seconds, running due timers and the
            // callbacks the server threads posted meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                // A quiet round ends the loop only past step 3: nothing started at step 4 stops
                // it, while nothing at step 2 keeps waiting for slow answers.
                if (step > 3) {
                    break;
                }
                continue;
            }
            // An implicit intent names no class to build, so it is reported and skipped.
            if (next.getComponent() == null) {
                System.out.println("START: the app asked for " + next + " (not followed)");
                continue;
            }
            current = launch(next);
        }

        System.out.println("START: EVN=" + System.getProperty("mellavan.evn", "0") + ", server " + SERVER.base());
        System.out.println("START: resumed activity " + current.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(current.getWindow().getDecorView(), texts);
        // The latest dialog may already be dismissed or belong to an earlier screen, so only a
        // showing one is read and drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        for (String t : texts) {
            System.out.println("START:   " + t);
        }
        File png = new File("target/start.png");
        save(current, dialog != null && dialog.isShowing() ? dialog : null, png);
        System.out.println("START: screenshot " + png.getAbsolutePath());
    }

    /**
     * setup() drives the activity through create, start, resume and visible, and passing the
     * intent makes getIntent() return it with its extras.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("START: opened " + cls.getName());
        return controller.get();
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with its whole subtree,
     * and blank texts are dropped.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void save(Activity activity, Dialog dialog, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // The dialog is 90% of the width (972 px) and at most full height, so its own measured
            // height decides its size.
            d.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            canvas.drawColor(0x88000000);
            canvas.save();
            // Centres the dialog: 54 px margin each side (1080 − 972 = 108), top = (1920 − height)
            // / 2, e.g. 660 for a 600 px dialog; restore undoes the shift.
            canvas.translate(w / 20f, (h - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
