// Stands in for com.bm.library.PhotoView: an ImageView that, once enable() is called, can be zoomed
// with two fingers (1x to 4x) and dragged while zoomed; a plain tap still reaches the click listener.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private boolean enabled;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        enabled = true;
    }

    /**
     * A double tap does nothing here, while the library's view also zooms on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        if (scale > 1f || event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void apply() {
        if (scale <= 1f) {
            zoom.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix m = new Matrix();
        if (getDrawable() != null) {
            float sx = (float) getWidth() / Math.max(1, getDrawable().getIntrinsicWidth());
            float sy = (float) getHeight() / Math.max(1, getDrawable().getIntrinsicHeight());
            float fit = Math.min(sx, sy);
            m.postScale(fit, fit);
            m.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2,
                    (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2);
        }
        m.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }
}
