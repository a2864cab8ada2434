// Stand-in for org.videolan.libvlc.MediaPlayer (a renderer): no decoder is present, so play() draws the stream's URL and a
// "not played" note on the attached SurfaceView; no video layout is ever reported.
package org.videolan.libvlc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.mellavan.scbiz.app.ui.R;

public class MediaPlayer {
    private final LibVLC mLibVLC;
    private Media mMedia;
    private boolean mPlaying;
    private final VLCVout mVout = new VLCVout();

    public MediaPlayer(LibVLC libVLC) {
        mLibVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return mVout;
    }

    public void setMedia(Media media) {
        mMedia = media;
    }

    public Media getMedia() {
        return mMedia;
    }

    public void play() {
        mPlaying = mMedia != null;
        mVout.drawState();
    }

    /**
     * Always false, even after play(); libvlc's player reports whether playback is running.
     */
    public boolean isPlaying() {
        return false;
    }

    public void stop() {
        mPlaying = false;
        mVout.drawState();
    }

    public void release() {
        mPlaying = false;
        mMedia = null;
    }

    private class VLCVout implements IVLCVout, SurfaceHolder.Callback {
        private SurfaceView mView;
        private OnNewVideoLayoutListener mListener;
        private boolean mAttached;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            mView = videoSurfaceView;
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener listener) {
            mListener = listener;
            mAttached = mView != null;
            if (mAttached) {
                mView.getHolder().addCallback(this);
            }
        }

        @Override
        public void detachViews() {
            if (mView != null) {
                mView.getHolder().removeCallback(this);
            }
            mAttached = false;
            mListener = null;
        }

        @Override
        public boolean areViewsAttached() {
            return mAttached;
        }

        /** Draws the URL and the note that no decoder is present, or clears the surface when stopped. */
        void drawState() {
            if (!mAttached || mView == null || !mView.getHolder().getSurface().isValid()) {
                return;
            }
            Canvas c = mView.getHolder().lockCanvas();
            if (c == null) {
                return;
            }
            c.drawColor(Color.BLACK);
            if (mPlaying) {
                Context ctx = mView.getContext();
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.WHITE);
                p.setTextSize(14 * ctx.getResources().getDisplayMetrics().density);
                c.drawText(ctx.getString(R.string.video_url, String.valueOf(mMedia.getUri())), 16, 2 * p.getTextSize(), p);
                c.drawText(ctx.getString(R.string.video_no_decoder), 16, 4 * p.getTextSize(), p);
            }
            mView.getHolder().unlockCanvasAndPost(c);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            drawState();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            drawState();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
