package com.valvorix.roadcast.Pojos;

/**
 * One point of the leader's path as stored under rooms/<token>/locations/<key>:
 * {location: {latitude, longitude, ...}, timestamp}. The timestamp is the formatted date string
 * the writers store; key is the push key of the point, set by the reader.
 */
public class PathPojo {

    private NewLocation location;
    private String timestamp;
    private String key;

    public PathPojo() {
    }

    public NewLocation getLocation() {
        return location;
    }

    public void setLocation(NewLocation location) {
        this.location = location;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
