package com.valvorix.roadcast.delegates;

import android.location.Location;

/**
 * Implemented by the follower's host screen. Its child fragments and the follower location
 * service report badge counts, map events and location changes through it.
 */
public interface CommunicatorForFollower {

    void noOFFollowers(int size);

    void noOFMessages(int size);

    void noOFMarkers(int size);

    void onMapReady();

    /**
     * markerId is the tapped map marker's snippet.
     */
    void onMarkerClick(String markerId);

    void onLocationChange(Location location);
}
