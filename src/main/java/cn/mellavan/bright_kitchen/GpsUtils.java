package cn.mellavan.bright_kitchen;

import android.content.Context;
import android.location.LocationManager;

import org.xutils.x;

/** Location switches of the device. */
public class GpsUtils {

    /** True when satellite or network location is switched on. */
    public static boolean isOPen() {
        LocationManager manager = (LocationManager) x.app().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
