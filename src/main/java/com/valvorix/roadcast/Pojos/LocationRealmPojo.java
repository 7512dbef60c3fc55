package com.valvorix.roadcast.Pojos;

import com.google.gson.annotations.SerializedName;
import com.valvorix.roadcast.Models.LocationRealm;

/**
 * Plain copy of one location fix, the unmanaged twin of LocationRealm. The code spells the
 * latitude "latitute" while the live-room JSON says "latitude"; both names reach the same field,
 * through Gson's alternate name and through the two setters.
 */
public class LocationRealmPojo {

    private String uniqueId;
    @SerializedName(value = "latitute", alternate = {"latitude"})
    private double latitute;
    private double longitude;
    private long timestamp;
    private float accuracy;
    private float course;
    private float speed;
    private String provider;

    public LocationRealmPojo() {
    }

    /**
     * Copies every field, uniqueId included, so the copy names the same row.
     */
    public LocationRealmPojo(LocationRealm location) {
        this.uniqueId = location.getUniqueId();
        this.latitute = location.getLatitute();
        this.longitude = location.getLongitude();
        this.timestamp = location.getTimestamp();
        this.accuracy = location.getAccuracy();
        this.course = location.getCourse();
        this.speed = location.getSpeed();
        this.provider = location.getProvider();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public double getLatitute() {
        return latitute;
    }

    public void setLatitute(double latitute) {
        this.latitute = latitute;
    }

    /**
     * Same field as setLatitute, for data that uses the "latitude" key.
     */
    public void setLatitude(double latitude) {
        this.latitute = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
