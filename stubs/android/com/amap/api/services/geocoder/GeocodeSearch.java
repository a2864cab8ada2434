// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (map web service), over Android's Geocoder: looks the
// address up off the main thread, keeps the matches inside the query's city/province, and answers on the main thread with
// AMap's codes (1000 = success, CODE_SERVICE_UNAVAILABLE when the device has no geocoder or the lookup fails).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    /**
     * AMap keeps its result codes in AMapException, where 1000 is CODE_AMAP_SUCCESS; here they are
     * constants of this class.
     */
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_SERVICE_UNAVAILABLE = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                int code = CODE_SERVICE_UNAVAILABLE;
                if (Geocoder.isPresent() && !TextUtils.isEmpty(query.getLocationName())) {
                    try {
                        List<Address> found = new Geocoder(mContext, Locale.getDefault()).getFromLocationName(query.getLocationName(), 10);
                        List<GeocodeAddress> matches = new ArrayList<>();
                        if (found != null) {
                            for (Address a : found) {
                                if (inCity(a, query.getCity())) {
                                    matches.add(toGeocodeAddress(a));
                                }
                            }
                        }
                        result = new GeocodeResult(query, matches);
                        code = CODE_SUCCESS;
                    } catch (Exception e) {
                        result = null;
                    }
                }
                final GeocodeResult r = result;
                final int c = code;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGeocodeSearched(r, c);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Matches names only: the city is a substring of the province, city or district, or the other
     * way round. AMap also accepts a city code or area code, which here matches nothing.
     */
    private static boolean inCity(Address a, String city) {
        if (TextUtils.isEmpty(city)) {
            return true;
        }
        String[] parts = {a.getAdminArea(), a.getSubAdminArea(), a.getLocality(), a.getSubLocality()};
        for (String p : parts) {
            if (p != null && (p.contains(city) || city.contains(p))) {
                return true;
            }
        }
        return false;
    }

    private static GeocodeAddress toGeocodeAddress(Address a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            sb.append(a.getAddressLine(i));
        }
        String level = a.getSubThoroughfare() != null ? "门牌号" : a.getThoroughfare() != null ? "道路"
                : a.getSubLocality() != null ? "区县" : a.getLocality() != null ? "市" : "省";
        return new GeocodeAddress(sb.toString(), a.getLocality(), a.getSubLocality(), a.getPremises(),
                a.getPostalCode(), level, new LatLonPoint(a.getLatitude(), a.getLongitude()));
    }
}
