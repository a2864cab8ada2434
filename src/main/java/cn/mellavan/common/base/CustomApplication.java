package cn.mellavan.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts xUtils and keeps the live activities, so that manager.exit() can close
 * them all (used on logout and when the server reports the session as timed out).
 */
public class CustomApplication extends Application {

    /** Every activity between its onCreate and onDestroy, oldest first. */
    public static final ActivityManager manager = new ActivityManager();

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(manager);
    }

    /** Glide options for QR codes the server renders afresh under the same URL: never cached. */
    public static RequestOptions getGlideOptions() {
        return new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /** Keeps the live activities and finishes them all on exit(). */
    public static class ActivityManager implements ActivityLifecycleCallbacks {

        private final List<Activity> activities = new ArrayList<>();

        /** Finishes every live activity. */
        public void exit() {
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
