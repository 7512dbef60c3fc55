// Stand-in for Google Play services' com.google.android.gms.location.LocationListener
// (play-services-location): the listener of FusedLocationApi updates.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
