/*
 * Shows its drawable through three matrices: baseMatrix fits the picture into the view, userMatrix
 * holds the user's zoom and pan on top of that, and drawMatrix combines the two for the ImageView.
 * Gesture listeners change only userMatrix and then call applyMatrix, which also corrects
 * userMatrix so the picture stays centred or fills the view edge to edge. A new drawable resets
 * the user's zoom, while a size change only refits the base.
 */
package cn.mellavan.bright_kitchen.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that shows its picture fitted to the view and lets the user zoom it with two fingers
 * (1x to 4x), drag it while zoomed, and double-tap to switch between fitted and 2x. A single tap
 * is a normal click.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    /**
     * Rebuilt on every applyMatrix call from baseMatrix followed by userMatrix, so the user's
     * changes act in view coordinates after fitting.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                // The factor is recomputed so the result lands exactly on the clamped scale; e.g.
                // at 3.5x a pinch of 1.5 would give 5.25, which is clamped to 4, and the applied
                // factor becomes 4/3.5, about 1.14.
                factor = target / current;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() > 1f) {
                    // distanceX and distanceY are the last position minus the new one, so they are
                    // negated to move the picture with the finger; at 1x a drag does nothing.
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (currentScale() > 1f) {
                    userMatrix.reset();
                } else {
                    // Scaling about the tapped point keeps that spot under the finger.
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call this before this class's field initializers run, when
        // userMatrix is still null.
        if (userMatrix != null) {
            userMatrix.reset();
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true so the detectors receive the whole gesture, including the moves
        // after the down event.
        return true;
    }

    /**
     * Zoomed in, the picture can move sideways, so an enclosing pager does not take the drag.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return currentScale() > 1f;
    }

    private float currentScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // userMatrix only ever gets uniform scales and translations, so its x scale entry is the
        // zoom factor, 1 after a reset.
        return values[Matrix.MSCALE_X];
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int w = getWidth();
        int h = getHeight();
        baseMatrix.reset();
        // With no drawable, no size yet, or no intrinsic size, baseMatrix stays identity and the
        // picture is drawn unscaled.
        if (drawable != null && w > 0 && h > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, w, h);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view where it can, then shows it.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // Narrower than the view, the picture is centred, e.g. view 1000 wide and picture 800
            // wide at left 50 give dx = 100 - 50 = 50; wider, any gap at the left or right edge is
            // closed.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction is also written into userMatrix, so the next gesture starts from the
            // corrected position instead of from the uncorrected one.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
