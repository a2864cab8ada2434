// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils: switches the activity between portrait and landscape for the player's full screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private Activity mActivity;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private boolean mEnable = true;
    private boolean mClickLand = false;
    /** ActivityInfo orientation: 0 = landscape, 1 = portrait. */
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mVideoPlayer = player;
    }

    /** Turns sensor rotation on or off; this stand-in has no sensor, so it only records the choice. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /** Toggles between landscape and portrait, as the full-screen button does. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            mClickLand = true;
        } else {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mClickLand = false;
        }
        mActivity.setRequestedOrientation(mScreenType);
    }

    public boolean isClickLand() {
        return mClickLand;
    }

    public int getScreenType() {
        return mScreenType;
    }

    /** Returns to portrait if landscape; returns the delay the library waits (0 when already portrait). */
    public int backToProtVideo() {
        if (mActivity != null && mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mClickLand = false;
            mActivity.setRequestedOrientation(mScreenType);
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        mEnable = false;
        mActivity = null;
    }
}
