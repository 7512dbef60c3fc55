// Stand-in for Google Play services' LocationCallback (play-services-location): the callback of
// FusedLocationProviderClient updates.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
