/*
 * Zooms and pans the shown picture by editing one Matrix and handing it to the ImageView. Every
 * event first goes to the ScaleGestureDetector, whose onScale clamps the running scale.
 * onTouchEvent then pans with one finger, only while zoomed, and keeps lastX/lastY on the finger
 * still down. The shared moved flag is reset on each press and set by any zoom or pan; on release
 * it decides whether the gesture counts as a click.
 */
package com.gallerix.y_15_self_check.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers (1x to 4x, around the fingers) and move while
 * zoomed. A plain tap still reaches its click listener.
 */
public class SelfCheckPinchImageView extends ImageView {

    /**
     * Holds the running zoom and pan, but only drives drawing once startZoom has switched the
     * scale type to MATRIX.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom relative to the fitted picture, kept between 1 and 4 by onScale; panning is
     * allowed only while it is above 1.
     */
    private float scale = 1f;
    /**
     * Pointer position at the previous event, so each move pans by the distance since then.
     */
    private float lastX, lastY;
    /**
     * Set once the gesture zooms or pans, so its release is not also taken as a tap.
     */
    private boolean moved;

    public SelfCheckPinchImageView(Context context) {
        this(context, null);
    }

    public SelfCheckPinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new total first and then derives the step from it, so the matrix
                // never passes the limits: at scale 3.5, a factor of 1.5 would give 5.25, which is
                // cut to 4, and the applied step becomes 4 / 3.5 ≈ 1.14.
                float next = Math.max(1f, Math.min(4f, scale * factor));
                factor = next / scale;
                scale = next;
                // Must run before postScale, so the step is applied on top of the matrix that
                // currently fits the picture rather than on an identity matrix.
                startZoom();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                moved = true;
                return true;
            }
        });
    }

    /** The first zoom takes over from the fitted scale type, starting from what is on screen. */
    private void startZoom() {
        // The fitted transform the old scale type produced is copied before the switch, so the
        // picture stays where it is on screen.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, including pointer down/up, so it can track the
        // two-finger span; its return value is not used.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed, not mid-pinch, and with one finger, so a pinch does not
                // also drag the picture.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                    moved = true;
                }
                // Updated even when no pan happens, so a later pan starts from here instead of
                // jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Tracking continues from the finger that stays down: if pointer index 0 lifted,
                // index 1 is kept, otherwise index 0, so the next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
                // Only a press released without any zoom or pan is passed on as a click.
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture, including the moves and the release after
        // ACTION_DOWN, coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
