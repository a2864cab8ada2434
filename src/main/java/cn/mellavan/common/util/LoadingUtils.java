package cn.mellavan.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog shown while a request runs. */
public class LoadingUtils {

    private static ProgressDialog dialog;

    /** Shows the progress dialog ("加载中"), cancelable or not by Back. */
    public static void newInstance(Context context, boolean cancelable) {
        newInstance(context, cancelable, null, "加载中，请稍后...");
    }

    public static void newInstance(Context context, boolean cancelable, String title, String message) {
        hideDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Closes the progress dialog if one is showing. */
    public static void hideDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
            dialog = null;
        }
    }
}
