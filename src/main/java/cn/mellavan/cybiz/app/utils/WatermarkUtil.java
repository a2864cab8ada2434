package cn.mellavan.cybiz.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cn.mellavan.common.util.LogUtil;

/** Stamps photos: text (date, name), a small inset picture (face photo), rotation, scaling, saving. */
public class WatermarkUtil {

    /** The photo with text drawn at (x, y) (baseline), text left-aligned. */
    public static Bitmap addTextWatermark(Bitmap src, String text, float textSize, int color, float x, float y, boolean recycle) {
        return addTextWatermark(src, text, textSize, color, x, y, Paint.Align.LEFT, recycle);
    }

    /** The photo with text drawn at (x, y) (baseline) with the given alignment; recycle frees src. */
    public static Bitmap addTextWatermark(Bitmap src, String text, float textSize, int color, float x, float y, Paint.Align align, boolean recycle) {
        if (src == null || text == null) {
            return src;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
        if (recycle && !src.isRecycled() && src != out) {
            src.recycle();
        }
        return out;
    }

    /** The photo with watermark drawn framed in its top-left corner; recycle frees src. */
    public static Bitmap addRectWatermark(Bitmap src, Bitmap watermark, boolean recycle) {
        if (src == null || watermark == null) {
            return src;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(watermark, 0, 0, null);
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(2);
        canvas.drawRect(1, 1, watermark.getWidth() - 1, watermark.getHeight() - 1, frame);
        if (recycle && !src.isRecycled() && src != out) {
            src.recycle();
        }
        return out;
    }

    /** bitmap scaled down (keeping its shape) to fit within maxHeight and maxWidth; a limit of 0 or less is no limit. */
    public static Bitmap scaleBitmapLimit(Bitmap bitmap, int maxHeight, int maxWidth) {
        if (bitmap == null) {
            return null;
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** bitmap turned clockwise by degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** How far the camera turned the photo at path (0, 90, 180 or 270), from its EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Writes bitmap to file (folders made as needed); recycle frees it after. Whether it was written. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        boolean written = false;
        try (OutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LogUtil.e("WatermarkUtil", "cannot save " + file + ": " + e);
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return written;
    }

    /** Deletes the file at path, if there is one. */
    public static void delFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
