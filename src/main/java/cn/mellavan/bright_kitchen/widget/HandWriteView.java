/*
 * Collects finger strokes into a single Path and paints them over a white background; clear
 * empties that path, and save renders the same path onto a bitmap and writes it as a PNG file.
 * init must run before use: until it does, path and paint are null, touches are not taken, nothing
 * is drawn and save writes a blank white sheet.
 */
package cn.mellavan.bright_kitchen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the finger draws black strokes on a white sheet; save writes the sheet as a PNG.
 */
public class HandWriteView extends View {

    private Paint paint;
    /**
     * All strokes share this one path; each ACTION_DOWN starts a new subpath with moveTo, so
     * earlier strokes stay drawn and are not joined to the new one.
     */
    private Path path;

    public HandWriteView(Context context) {
        super(context);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = new Path();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (path == null) {
            // Returning false before init lets the touch pass on to the views behind.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            // The up event also adds its point, so the stroke ends exactly where the finger
            // lifted.
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void clear() {
        if (path != null) {
            path.reset();
        }
        invalidate();
    }

    /**
     * Draws the strokes on a white sheet of the view's size and writes it to path as a PNG.
     */
    public void save(String filePath) throws IOException {
        // Before layout the view's size is 0, which createBitmap rejects; clamping to 1 gives a
        // 1x1 image instead.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new bitmap starts transparent, so the white that the view shows as its background is
        // painted in explicitly.
        canvas.drawColor(Color.WHITE);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
