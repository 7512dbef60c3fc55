package com.valvorix.roadcast.Models;

import com.google.android.gms.maps.model.Marker;

/**
 * Pairs a follower's map marker with that follower's user id.
 */
public class MarkeHash {

    private Marker marker;
    private int userId;

    /**
     * userId must be a decimal string such as "17", or parseInt throws.
     */
    public MarkeHash(Marker marker, String userId) {
        this.marker = marker;
        this.userId = Integer.parseInt(userId);
    }

    public Marker getMarker() {
        return marker;
    }

    public int getUserId() {
        return userId;
    }
}
