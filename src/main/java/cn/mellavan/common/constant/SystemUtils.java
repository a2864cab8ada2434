package cn.mellavan.common.constant;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import cn.mellavan.common.util.Encoder;

/**
 * The session and device values. Strings live in the preferences file "sysConfig", each one encoded
 * with Encoder and SystemConfig.String_key, and are decoded when read.
 */
public class SystemUtils {

    static final String PREFS = "sysConfig";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores value (encoded) under key. */
    public static void setSharedPreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, Encoder.encode(SystemConfig.String_key, value)).apply();
    }

    /** The decoded value stored under key, or "" when there is none. */
    public static String getSharedPreferences(Context context, String key) {
        String value = Encoder.decode(SystemConfig.String_key, prefs(context).getString(key, ""));
        return value == null ? "" : value;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** Whether a network is connected; when not, the user is told so. */
    public static boolean checkNet(Context context, Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /** The device value named by one of SystemConfig.MobileInfo's constants ("" if unknown). */
    public static String getMobileInfo(int which, Context context) {
        String value = null;
        switch (which) {
            case SystemConfig.MobileInfo.DeviceId:
                value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                break;
            case SystemConfig.MobileInfo.MAC:
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
                value = wifiInfo == null ? null : wifiInfo.getMacAddress();
                break;
            case SystemConfig.MobileInfo.BuildName:
                value = Build.MODEL;
                break;
            default:
                break;
        }
        return value == null ? "" : value;
    }

    /** The Android version of the device, e.g. "9". */
    public static String getMoblieSDK() {
        return Build.VERSION.RELEASE;
    }
}
