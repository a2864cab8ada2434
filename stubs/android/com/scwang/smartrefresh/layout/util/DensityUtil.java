// Stands in for com.scwang.smartrefresh (SmartRefreshLayout): its dp/px conversion helper.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /** Pixels to dp, at the system's display density. */
    public static float px2dp(float pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
