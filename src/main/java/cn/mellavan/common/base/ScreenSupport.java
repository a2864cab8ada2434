/*
 * Gives CustomActivity and CustomFragmentActivity one shared set of services: runtime permission
 * requests, session values read from SystemUtils preferences under fixed keys, display metrics,
 * message dialogs, keyboard hiding and home-screen routing. Each host activity owns one instance
 * bound to itself for the permission flow, while the static helpers take a context or activity
 * directly. checkPermissions stores the listener and may show an explanation dialog before the
 * system prompt. The host must forward onRequestPermissionsResult to onPermissionsResult so that
 * stored listener hears the outcome.
 */
package cn.mellavan.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.common.constant.SystemUtils;

/** What CustomActivity and CustomFragmentActivity share: permissions, session values, screen, dialogs. */
class ScreenSupport {

    /**
     * onPermissionsResult ignores every other request code, so requests the host makes with other
     * codes are left to the host.
     */
    private static final int PERMISSION_REQUEST = 1;
    private static final String CAMERAPMS = "拍照功能需要使用摄像头权限，禁止将无法使用此功能";
    private static final String LOCATIONPMS = "定位功能需要使用位置权限，禁止将无法使用此功能";
    private static final String STORAGEPMS = "查看图片功能需要使用文件存储权限，禁止将无法使用此功能";
    private static final String STORAGEPMS_READ = "读取图片功能需要使用文件存储权限，禁止将无法使用此功能";
    /** The QR-code scanner screen. */
    private static final String CAPTURE_ACTIVITY = "cn.mellavan.common.activity.CaptureActivity";

    private final Activity activity;
    /**
     * Only the latest listener is kept: a second checkPermissions before the first is answered
     * replaces it, and both the dialog's deny button and the system result then report to the
     * newer one.
     */
    private CustomActivity.PermissionListener listener;

    ScreenSupport(Activity activity) {
        this.activity = activity;
    }

    void checkPermissions(String[] permissions, CustomActivity.PermissionListener permissionListener) {
        listener = permissionListener;
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below Android 6.0 permissions are granted at install, so the listener is told "granted"
        // at once; an empty permissions array also leaves missing empty and goes straight to
        // onGranted.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onGranted();
            return;
        }
        String msg;
        // One explanation is chosen by priority: location, then write storage, then read storage,
        // else the camera text, so asking for camera plus location shows only the location
        // message.
        if (missing.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || missing.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            msg = LOCATIONPMS;
        } else if (missing.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            msg = STORAGEPMS;
        } else if (missing.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            msg = STORAGEPMS_READ;
        } else {
            msg = CAMERAPMS;
        }
        new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the permissions still missing are requested, so the result arrays
                        // line up with missing, not with the caller's array.
                        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST);
                    }
                })
                .setNegativeButton("禁止", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing "禁止" skips the system prompt entirely and reports every missing
                        // permission as denied.
                        listener.onDenied(missing);
                    }
                })
                .show();
    }

    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults (an interrupted request) is dropped without telling the listener;
        // the listener is not cleared afterwards.
        if (requestCode != PERMISSION_REQUEST || listener == null || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // permissions[i] and grantResults[i] describe the same permission, so the denied list
        // holds names, e.g. CAMERA when grantResults is {-1}.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    void checkCamera() {
        // A refusal does nothing here: the scanner is not opened and no message is shown.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
            @Override
            public void onGranted() {
                activity.startActivity(new Intent().setClassName(activity, CAPTURE_ACTIVITY));
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    static String getUserid(Context context) {
        return SystemUtils.getSharedPreferences(context, "userid");
    }

    static String getUserType(Context context) {
        return SystemUtils.getSharedPreferences(context, "enttypes");
    }

    /** Employees log in with their ID number; the login stores "TEST" under isEmployee for them. */
    static boolean isEmployee(Context context) {
        // The constant is the receiver of equals, so a missing preference gives false instead of
        // failing.
        return "TEST".equals(SystemUtils.getSharedPreferences(context, "isEmployee"));
    }

    static String getSystemUserName(Context context) {
        return SystemUtils.getSharedPreferences(context, "username");
    }

    static String getSystemUserRegno(Context context) {
        return SystemUtils.getSharedPreferences(context, "userregno");
    }

    static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Falls back to 0 (and the name to "") when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    static int getWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    static int getHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    static float getDensity(Activity activity) {
        return metrics(activity).density;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    static void showMessage(Context context, String msg) {
        showMessage(context, msg, true, false);
    }

    /** The message dialog: cancelable or not; its button closes the screen when finish is set. */
    static void showMessage(Context context, String msg, boolean cancelable, final boolean finish) {
        // A dialog is not shown over a screen that is already closing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // With a non-Activity context the finish flag has no effect, because there is no screen to
        // close.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        new AlertDialog.Builder(context).setTitle("系统提示").setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish && activity != null) {
                            activity.finish();
                        }
                    }
                }).show();
    }

    static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view holds focus, since the keyboard is hidden through the
        // focused view's window token.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Homes by enterprise type ("enttypes"): 1 production, 2 circulation, anything else catering. */
    static void toMainActivity(Activity activity) {
        // A missing or unknown type, including null, falls through to the catering home.
        String type = getUserType(activity);
        String home;
        if ("1".equals(type)) {
            home = "cn.mellavan.bright_kitchen.SC_HomeActivity2";
        } else if ("2".equals(type)) {
            home = "cn.mellavan.bright_kitchen.LT_HomeActivity2";
        } else {
            home = "cn.mellavan.bright_kitchen.KitchenHomeActivity2";
        }
        activity.startActivity(new Intent().setClassName(activity, home));
    }
}
