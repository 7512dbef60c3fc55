package com.valvorix.roadcast;

import com.google.android.gms.maps.model.Marker;

/**
 * Pairs a personal marker drawn on the map with that marker's unique id. The id is read back
 * through getMarkerId.
 */
public class MarkeHashPMarker {

    private Marker marker;
    private String markerId;

    public MarkeHashPMarker(Marker marker, String markerId) {
        this.marker = marker;
        this.markerId = markerId;
    }

    public Marker getMarker() {
        return marker;
    }

    public String getMarkerId() {
        return markerId;
    }
}
