/*
 * Lets the user set a longitude, latitude and address and hands them back to the caller. onCreate
 * fills the three fields from the intent and runs locate() at once if either coordinate is blank.
 * locate() fills the coordinates from the freshest cached fix of the enabled providers, then tries
 * a reverse geocode for the address. The fields themselves are the only state. The confirm branch
 * of onClick reads them back as trimmed text, and the back branch cancels.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Pick a location: opens at the coordinates ("lang", "lat") and address ("shopaddr") the caller
 * passes, "定位" fills them from the device's last known position (address by the geocoder), and
 * "确定" returns RESULT_OK with "newlang", "newlat" and "address".
 */
public class MyMapActivity extends Activity implements View.OnClickListener {

    /**
     * These three fields hold all the screen's data; they are written by onCreate and locate() and
     * read back as trimmed text on confirm.
     */
    private EditText langEdt;
    private EditText latEdt;
    private EditText addressEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_map_common);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("选择位置");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(this);
        langEdt = (EditText) findViewById(R.id.map_lang_edt);
        latEdt = (EditText) findViewById(R.id.map_lat_edt);
        addressEdt = (EditText) findViewById(R.id.map_address_edt);
        findViewById(R.id.map_locate_btn).setOnClickListener(this);
        findViewById(R.id.map_confirm_btn).setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra becomes an empty string, so the emptiness check below treats an absent
        // coordinate like an empty one.
        langEdt.setText(nonNull(intent.getStringExtra("lang")));
        latEdt.setText(nonNull(intent.getStringExtra("lat")));
        addressEdt.setText(nonNull(intent.getStringExtra("shopaddr")));
        // Only the coordinates trigger automatic locating; a missing address alone does not.
        if (TextUtils.isEmpty(langEdt.getText()) || TextUtils.isEmpty(latEdt.getText())) {
            locate();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccwb_common_title_bar_layout_left) {
            // Back in the title bar returns RESULT_CANCELED with no data intent.
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.map_locate_btn) {
            locate();
        } else if (id == R.id.map_confirm_btn) {
            String lang = langEdt.getText().toString().trim();
            String lat = latEdt.getText().toString().trim();
            // Only emptiness is checked, after trimming, so a field holding just spaces counts as
            // empty.
            if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(lat)) {
                Toast.makeText(this, "请先定位或输入经纬度", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra("newlang", lang);
            data.putExtra("newlat", lat);
            // The address may be empty; it is returned whether it was typed, passed in or
            // geocoded.
            data.putExtra("address", addressEdt.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Fills the fields from the newest last-known fix of any provider. */
    @SuppressLint("MissingPermission")
    private void locate() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers; the fix with the largest getTime()
            // wins, e.g. a gps fix older than a network fix loses to the network one.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException, raised when location permission is missing, is treated the same
            // as having no cached fix.
            best = null;
        }
        if (best == null) {
            Toast.makeText(this, "定位失败，请输入经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        // The coordinates are written before geocoding, so they stay set even if the address
        // lookup fails.
        langEdt.setText(String.valueOf(best.getLongitude()));
        latEdt.setText(String.valueOf(best.getLatitude()));
        try {
            // getFromLocation takes latitude first, then longitude, and at most one result is
            // asked for; Locale.CHINA sets the language of the address text.
            List<Address> list = new Geocoder(this, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            // Only the first address line is used; if there is none, the address field keeps what
            // it held.
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                addressEdt.setText(list.get(0).getAddressLine(0));
            }
        } catch (Exception e) {
            // no geocoder: the address stays as typed
        }
    }
}
