// Stands in for com.lxj.xpopup (XPopup): its size helper.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** Height of the window (the display) in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
