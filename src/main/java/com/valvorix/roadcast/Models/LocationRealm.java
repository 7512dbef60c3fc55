/*
 * Realm entity for one location sample, keyed by a string id. It stores latitude, longitude,
 * timestamp, accuracy, course, speed and provider. One constructor takes every value including the
 * id; another converts a LocationRealmPojo and gives it a new generated id; the no-argument one
 * serves Realm.
 */
package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.helper.UuidGenerator;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocationRealm extends RealmObject {
    @PrimaryKey
    private String uniqueId;
    private double latitute;
    private double longitude;
    private long timestamp;
    private float accuracy;
    private float course;
    private float speed;
    private String provider;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }


    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public double getLatitute() {
        return latitute;
    }

    public void setLatitute(double latitute) {
        this.latitute = latitute;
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

    /**
     * The caller supplies the primary key, so giving an id already stored would clash with the
     * existing object of that key.
     */
    public LocationRealm(String uniqueId, double latitute, double longitude, long timestamp, float accuracy, float course, float speed, String provider) {
        this.uniqueId = uniqueId;
        this.latitute = latitute;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.course = course;
        this.speed = speed;
        this.provider = provider;
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public LocationRealm() {
    }

    /**
     * No id is copied from the pojo; a new UUID is generated. Converting the same pojo twice
     * therefore yields two objects with different primary keys.
     */
    public LocationRealm(LocationRealmPojo pojo) {
        this.latitute = pojo.getLatitute();
        this.longitude = pojo.getLongitude();
        this.timestamp = pojo.getTimestamp();
        this.accuracy = pojo.getAccuracy();
        this.course = pojo.getCourse();
        this.speed  =pojo.getSpeed();
        this.provider = pojo.getProvider();
        this.uniqueId = new UuidGenerator().generateUuid();
    }


}
