// Stand-in for Vitamio's io.vov.vitamio.utils.Log: logs under one tag, formatting the message only when arguments are given.
package io.vov.vitamio.utils;

public class Log {
    public static final String TAG = "Vitamio[Player]";

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
