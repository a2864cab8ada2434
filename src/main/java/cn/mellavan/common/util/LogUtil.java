package cn.mellavan.common.util;

import android.util.Log;

/** Error-level logging that tolerates null messages. */
public class LogUtil {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
