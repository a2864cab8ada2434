// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeAddress: one match of a geocode search, built from an Android Address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String district;
    private final String building;
    private final String adcode;
    private final String level;
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(String formatAddress, String city, String district, String building,
                          String adcode, String level, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
        this.building = building;
        this.adcode = adcode;
        this.level = level;
        this.latLonPoint = latLonPoint;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuilding() {
        return building;
    }

    /** The postal code the Geocoder gives (AMap gives its area code here). */
    public String getAdcode() {
        return adcode;
    }

    /** How precise the match is: the finest part the Geocoder filled (e.g. "门牌号", "道路", "区县"). */
    public String getLevel() {
        return level;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
