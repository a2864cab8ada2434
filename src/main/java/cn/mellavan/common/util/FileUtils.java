package cn.mellavan.common.util;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes for its own use.
 */
public class FileUtils {

    /** The file the OCR camera writes its photo to and recognition reads back. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
