package cn.mellavan.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.xutils.image.ImageOptions;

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

    /** Options of the screens' x.image().bind calls. */
    protected ImageOptions options = new ImageOptions.Builder().setUseMemCache(true).build();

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

    /** The logged-in enterprise's user id (the id its own cold store is bound to). */
    public String getSystemUserId() {
        return ScreenSupport.getUserid(this);
    }

    /** The logged-in enterprise's name. */
    public String getSystemUserName() {
        return ScreenSupport.getSystemUserName(this);
    }

    /** Shows msg in the message dialog, which only its button closes. */
    public void showCustomDialog2(String msg) {
        ScreenSupport.showMessage(this, msg, false, false);
    }

    /** Shows msg in the message dialog; its button closes this screen. */
    public void showCustomDialogFinish(String msg) {
        ScreenSupport.showMessage(this, msg, true, true);
    }

    /** Shows msg in the message dialog, which only its button closes, and that closes this screen. */
    public void showCustomDialogFinish2(String msg) {
        ScreenSupport.showMessage(this, msg, false, true);
    }

    /** Hides the soft keyboard of activity. */
    public void hideSoftInput(Activity activity) {
        ScreenSupport.hideSoftInput(activity);
    }

    /** Opens the home screen of the logged-in enterprise's type. */
    public void toMainActivity() {
        ScreenSupport.toMainActivity(this);
    }

    /** The title bar's back control (android:onClick="onClickBack"): leaves the screen. */
    public void onClickBack(View v) {
        onBackPressed();
    }
}
