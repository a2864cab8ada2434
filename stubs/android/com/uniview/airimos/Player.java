// Stand-in for the Uniview camera-stream SDK's com.uniview.airimos.Player (a device decoder): keeps the surface and the
// play session it is given; with no stream ever received it shows nothing.
package com.uniview.airimos;

import android.view.SurfaceHolder;

public class Player {
    private SurfaceHolder mHolder;
    private String mPlaySession;
    private boolean mPlaying;
    private int mWidth;
    private int mHeight;

    public boolean AVInitialize(SurfaceHolder holder) {
        mHolder = holder;
        return holder != null;
    }

    public void changeDisplaySize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setPlaySession(String playSession) {
        mPlaySession = playSession;
    }

    public String getPlaySession() {
        return mPlaySession;
    }

    /** Starts decoding; true only with a play session from a started live view (the stand-in never gets one). */
    public boolean AVStartPlay() {
        mPlaying = mHolder != null && mPlaySession != null;
        return mPlaying;
    }

    public boolean AVIsPlaying() {
        return mPlaying;
    }

    public void AVStopPlay() {
        mPlaying = false;
        mPlaySession = null;
    }
}
