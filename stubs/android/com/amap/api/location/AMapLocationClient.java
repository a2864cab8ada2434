// Stand-in for AMap's com.amap.api.location.AMapLocationClient (location service), over Android's LocationManager and
// Geocoder: asks the providers the mode names (GPS and/or network) for a fix, fills the street address from the Geocoder,
// and reports to the listener on the main thread; errors (no permission, no fix in time, mock fix) come back as error codes.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private final List<String> mProviders = new ArrayList<>();
    private boolean mStarted;
    private Runnable mPendingError;
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            // A timeout here ends locating even in repeated mode, whereas AMap's client keeps
            // locating at the interval and reports each failure.
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location fix within " + mOption.getHttpTimeOut() + " ms");
        }
    };
    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option.clone();
    }

    /** Starts (or restarts) locating with the current option. */
    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        stopLocation();
        if (!hasPermission()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
            return;
        }
        mProviders.clear();
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            mProviders.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            mProviders.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String p : mProviders) {
            if (mLocationManager != null && mLocationManager.isProviderEnabled(p)) {
                enabled.add(p);
            }
        }
        if (enabled.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider enabled for mode " + mode);
            return;
        }
        mStarted = true;
        for (String p : enabled) {
            mLocationManager.requestLocationUpdates(p, mOption.getInterval(), 0f, mProviderListener, Looper.getMainLooper());
        }
        // The option's HTTP timeout is used as the longest wait for a fix; in AMap it limits the
        // client's network requests.
        mMain.postDelayed(mTimeout, mOption.getHttpTimeOut());
    }

    public void stopLocation() {
        mMain.removeCallbacks(mTimeout);
        if (mPendingError != null) {
            mMain.removeCallbacks(mPendingError);
            mPendingError = null;
        }
        if (mStarted && mLocationManager != null) {
            mLocationManager.removeUpdates(mProviderListener);
        }
        mStarted = false;
    }

    /** Stops locating and drops the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void onFix(final Location fix) {
        if (!mStarted) {
            return;
        }
        mMain.removeCallbacks(mTimeout);
        if (mOption.isOnceLocation()) {
            stopLocation();
        } else {
            mMain.postDelayed(mTimeout, mOption.getHttpTimeOut());
        }
        if (!mOption.isMockEnable() && fix.isFromMockProvider()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION, "mock location refused");
            return;
        }
        // The Geocoder blocks, so the address is looked up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = new AMapLocation(fix);
                result.setAddress(addressOf(fix));
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onLocationChanged(result);
                        }
                    }
                });
            }
        }).start();
    }

    private String addressOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> list = new Geocoder(mContext, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return "";
            }
            Address a = list.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Posts the error; a restart before it is delivered drops it, so one start gives one answer. */
    private void deliverError(final int code, final String info) {
        mMain.post(mPendingError = new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    AMapLocation error = new AMapLocation("");
                    error.setErrorCode(code);
                    error.setErrorInfo(info);
                    mListener.onLocationChanged(error);
                }
            }
        });
    }
}
