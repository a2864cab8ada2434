// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult: the query and its matches.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    /**
     * Kept but never returned in this stub; AMap's GeocodeResult gives it back through
     * getGeocodeQuery.
     */
    private final GeocodeQuery query;
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.query = query;
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
