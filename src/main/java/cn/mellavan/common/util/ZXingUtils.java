/*
 * Turns text into black-on-white bitmaps: QR codes at an exact requested size, and CODE-128
 * barcodes that can carry their contents as a caption. Both encoders produce a ZXing BitMatrix,
 * and the shared toBitmap paints it pixel by pixel. Any failure is logged and comes back as null,
 * so callers must allow for a missing bitmap.
 */
package cn.mellavan.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.oned.Code128Writer;

import java.util.Hashtable;

/**
 * Draws QR codes and CODE-128 barcodes into bitmaps.
 */
public class ZXingUtils {

    /**
     * QR code of the text, width x height pixels, black on white; null if the text cannot be encoded.
     */
    public static Bitmap createQRImage(String text, int width, int height) {
        try {
            // Null or empty text, or a zero or negative size, returns null before the encoder is
            // called.
            if (text == null || "".equals(text) || width <= 0 || height <= 0) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded, and MARGIN 1 keeps the quiet
            // zone around the code to one module.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Only width x height cells of the matrix are read, so the bitmap always has the size
            // the caller asked for.
            return toBitmap(bitMatrix, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * CODE-128 barcode of the contents; when displayCode is true the contents are written below the bars.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
            boolean displayCode) {
        try {
            // The encoder can return a matrix wider than desiredWidth when the contents need more
            // bars, so the bitmap below uses the matrix's own size, not the requested one.
            BitMatrix bitMatrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
            Bitmap barcode = toBitmap(bitMatrix, bitMatrix.getWidth(), bitMatrix.getHeight());
            if (!displayCode) {
                return barcode;
            }
            // A quarter of the requested height is added under the bars for the caption. For
            // example, desiredHeight 100 gives a 25 px band, a text size of 20 and a text baseline
            // 20 px below the bars.
            int textHeight = desiredHeight / 4;
            Bitmap result = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(barcode, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textHeight * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(contents, barcode.getWidth() / 2f, barcode.getHeight() + textHeight * 0.8f, paint);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix bitMatrix, int width, int height) {
        // Pixels are stored row by row, so cell (x, y) is at index y * width + x. That matches a
        // stride of width in setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
