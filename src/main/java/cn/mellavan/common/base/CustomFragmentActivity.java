package cn.mellavan.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

/** Base of the home screens (fragment hosts), with the same services as CustomActivity. */
public class CustomFragmentActivity extends FragmentActivity {

    private final ScreenSupport support = new ScreenSupport(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Asks for the permissions not yet granted (explaining why first) and tells listener the outcome. */
    public void checkpressmision(String[] permissions, CustomActivity.PermissionListener listener) {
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

    public String getUserid() {
        return ScreenSupport.getUserid(this);
    }

    public String getUserType() {
        return ScreenSupport.getUserType(this);
    }

    public boolean isEmployee() {
        return ScreenSupport.isEmployee(this);
    }

    public String getSystemUserRegno() {
        return ScreenSupport.getSystemUserRegno(this);
    }

    public int getVersionCode(Context context) {
        return ScreenSupport.getVersionCode(context);
    }

    public String getVersionName(Context context) {
        return ScreenSupport.getVersionName(context);
    }

    public int getWidth() {
        return ScreenSupport.getWidth(this);
    }

    public int getHeight() {
        return ScreenSupport.getHeight(this);
    }

    public float getDensity() {
        return ScreenSupport.getDensity(this);
    }

    public void showCustomDialog(String msg) {
        ScreenSupport.showMessage(this, msg);
    }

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
}
