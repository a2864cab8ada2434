package cn.mellavan.common.constant;

import android.content.Context;

/**
 * Reads and writes the same "sysConfig" preferences as SystemUtils: strings go through its encoding,
 * so the session values it stores (userkey, username, enttypes...) read back here too.
 */
public class SharedPrefrenceUtils {

    public static void saveString(Context context, String key, String value) {
        SystemUtils.setSharedPreferences(context, key, value);
    }

    /** The stored string, or "" when there is none. */
    public static String getString(Context context, String key) {
        return SystemUtils.getSharedPreferences(context, key);
    }

    /** The stored string, or defValue when there is none. */
    public static String getString(Context context, String key, String defValue) {
        if (!SystemUtils.prefs(context).contains(key)) {
            return defValue;
        }
        return SystemUtils.getSharedPreferences(context, key);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SystemUtils.prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return SystemUtils.prefs(context).getBoolean(key, false);
    }

    public static void saveInteger(Context context, String key, int value) {
        SystemUtils.prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        return SystemUtils.prefs(context).getInt(key, defValue);
    }
}
