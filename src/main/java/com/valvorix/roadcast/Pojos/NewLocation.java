package com.valvorix.roadcast.Pojos;

import android.location.Location;

/**
 * A position as the live room stores it, {latitude, longitude}: the "location" node of a
 * follower, a marker and a path point. Also the event posted when the leader's location service
 * keeps a new fix.
 */
public class NewLocation {

    private double latitude;
    private double longitude;

    public NewLocation() {
    }

    public NewLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public NewLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
