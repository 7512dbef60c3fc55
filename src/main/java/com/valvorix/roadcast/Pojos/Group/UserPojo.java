/*
 * Holds one user's battery level, email, GPS flag, last timestamp, name, id and map position.
 * Fields are set only through the full constructor and read back through getters, and two
 * instances count as equal when their ids match.
 */
package com.valvorix.roadcast.Pojos.Group;

public class UserPojo {
    private float battery;

    private String email;

    private boolean gps;

    private long last_timestamp;

    private String user_name;

    private String id;

    private double latitude;

    private double longitude;

    /**
     * Leaves every field at its default: zero, false or null.
     */
    public UserPojo() {

    }

    public UserPojo(float battery, String email, boolean gps, long last_timestamp, String user_name, String id, double latitude, double longitude) {
        this.battery = battery;
        this.email = email;
        this.gps = gps;
        this.last_timestamp = last_timestamp;
        this.user_name = user_name;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getBattery() {
        return battery;
    }

    public String getEmail() {
        return email;
    }

    public boolean isGps() {
        return gps;
    }

    public long getLast_timestamp() {
        return last_timestamp;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserPojo) {
            UserPojo userPojo = (UserPojo) obj;
            // Compares ids only, so two snapshots of the same user taken at different positions or
            // battery levels are equal. This instance's id must be non-null, or the call throws a
            // NullPointerException.
            return id.equals(userPojo.getId());
        }
        return false;
    }
}
