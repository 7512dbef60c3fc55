package com.valvorix.roadcast.Pojos.Group;

/**
 * One document of the Firestore "Geofences" collection: a circle of radius metres around
 * latitude/longitude, belonging to the group groupId. id is also the document's key and the
 * request id the geofence is registered under. Firestore maps it through the getters and setters
 * and the empty constructor.
 */
public class GeofencePojo {

    private String id;
    private String name;
    private double latitude;
    private double longitude;
    private float radius;
    private String groupId;

    public GeofencePojo() {
    }

    public GeofencePojo(String id, String name, double latitude, double longitude, float radius, String groupId) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
