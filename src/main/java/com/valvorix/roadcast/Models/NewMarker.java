package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.NewLocation;

import java.util.HashMap;
import java.util.List;

/**
 * One marker entry of the live room, rooms/<token>/markers/<markerID>: {markerID, title, note,
 * location: {latitude, longitude}, timestamp, userId, username, color, images, isLeader,
 * reactions}. images holds the photo URLs. reactions maps a user id to that user's reaction, so
 * get(userId) finds it; the room stores the user ids as object keys. type ("add", "update" or
 * "remove") is set by the reader, and so is isLeader, which then says whether the event was heard
 * in the leader's session.
 */
public class NewMarker {

    private String markerID;
    private String title;
    private String note;
    private NewLocation location;
    private String timestamp;
    private int userId;
    private String username;
    private int color;
    private List<String> images;
    private boolean isLeader;
    private HashMap<Integer, Integer> reactions;
    private String type;

    public NewMarker() {
    }

    public String getMarkerID() {
        return markerID;
    }

    public void setMarkerID(String markerID) {
        this.markerID = markerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Null when the room has no "images" node, which is the case until photos are uploaded.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        this.isLeader = leader;
    }

    /**
     * Null when nobody has reacted.
     */
    public HashMap<Integer, Integer> getReactions() {
        return reactions;
    }

    public void setReactions(HashMap<Integer, Integer> reactions) {
        this.reactions = reactions;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
