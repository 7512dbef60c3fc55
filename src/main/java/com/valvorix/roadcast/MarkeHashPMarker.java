package com.valvorix.roadcast;

import com.google.android.gms.maps.model.Marker;

/**
 * Pairs a personal marker drawn on the map with that marker's unique id. The id is read back
 * through getUserId.
 */
public class MarkeHashPMarker {

    private Marker marker;
    private String userId;

    public MarkeHashPMarker(Marker marker, String userId) {
        this.marker = marker;
        this.userId = userId;
    }

    public Marker getMarker() {
        return marker;
    }

    public String getUserId() {
        return userId;
    }
}
