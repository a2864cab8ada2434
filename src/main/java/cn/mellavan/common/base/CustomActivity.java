package cn.mellavan.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * Base of the app's screens: runtime permissions (checkpressmision), the logged-in session's values,
 * the device's screen and version, and the common message dialog.
 */
public class CustomActivity extends AppCompatActivity {

    /** Told the outcome of checkpressmision. */
    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    private final ScreenSupport support = new ScreenSupport(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Asks for the permissions not yet granted (explaining why first) and tells listener the outcome. */
    public void checkpressmision(String[] permissions, PermissionListener listener) {
        support.checkPermissions(permissions, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        support.onPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Opens the QR-code scanner once the camera may be used. */
    public void checkCamera() {
        support.checkCamera();
    }

    /** The logged-in user's id. */
    public String getUserid() {
        return ScreenSupport.getUserid(this);
    }

    /** The logged-in enterprise's type: "1" production, "2" circulation, "3" catering. */
    public String getUserType() {
        return ScreenSupport.getUserType(this);
    }

    /** Whether the logged-in account is an employee (not an enterprise). */
    public boolean isEmployee() {
        return ScreenSupport.isEmployee(this);
    }

    /** The logged-in enterprise's registration number. */
    public String getSystemUserRegno() {
        return ScreenSupport.getSystemUserRegno(this);
    }

    public int getVersionCode(Context context) {
        return ScreenSupport.getVersionCode(context);
    }

    public String getVersionName(Context context) {
        return ScreenSupport.getVersionName(context);
    }

    /** Screen width in pixels. */
    public int getWidth() {
        return ScreenSupport.getWidth(this);
    }

    /** Screen height in pixels. */
    public int getHeight() {
        return ScreenSupport.getHeight(this);
    }

    public float getDensity() {
        return ScreenSupport.getDensity(this);
    }

    /** Shows msg in the app's message dialog. */
    public void showCustomDialog(String msg) {
        ScreenSupport.showMessage(this, msg);
    }

    /** Shows msg in the app's message dialog over context. */
    public void showCustomDialog(Context context, String msg) {
        ScreenSupport.showMessage(context, msg);
    }
}
