// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the one current player and its full-screen window.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer mCurrentPlayer;
    private StandardGSYVideoPlayer mFullWindowPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        mCurrentPlayer = player;
    }

    public void setFullWindowPlayer(StandardGSYVideoPlayer player) {
        mFullWindowPlayer = player;
    }

    public StandardGSYVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer;
    }

    /** Position of the current player in ms; nothing is decoded here, so it stays at the seek-on-start point. */
    public long getCurrentPosition() {
        return mCurrentPlayer == null ? 0 : mCurrentPlayer.getCurrentPositionWhenPlaying();
    }

    /** Closes an open full-screen window; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = INSTANCE.mFullWindowPlayer;
        if (full == null) {
            return false;
        }
        full.closeWindowFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mFullWindowPlayer != null) {
            INSTANCE.mFullWindowPlayer.closeWindowFullscreen();
        }
        if (INSTANCE.mCurrentPlayer != null) {
            INSTANCE.mCurrentPlayer.release();
        }
        INSTANCE.mCurrentPlayer = null;
    }
}
