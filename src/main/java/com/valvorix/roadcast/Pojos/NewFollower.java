package com.valvorix.roadcast.Pojos;

import com.valvorix.roadcast.helper.CommonMethods;

/**
 * One follower entry of the live room, rooms/<token>/followers/<userId>:
 * {userId, name, imagePath, color, location: {latitude, longitude}, timestamp}. The room stores
 * userId as a number; it is kept here as its decimal string. type ("add", "update" or "remove")
 * and leader (whether the event was heard in the leader's session) are set by the reader, not
 * stored in the room.
 */
public class NewFollower {

    private String userId;
    private String name;
    private String imagePath;
    private int color;
    private NewLocation location;
    private String timestamp;
    private String type;
    private boolean leader;

    public NewFollower() {
    }

    /**
     * Builds the entry a user would write: the same fields the follower writes for itself, with
     * the location's unix time turned into the room's timestamp string. user.getLocation() must be
     * non-null.
     */
    public NewFollower(UserModelPojo user) {
        this.userId = String.valueOf(user.getUserId());
        this.name = user.getFullName();
        this.imagePath = user.getProfileImageURL();
        this.color = user.getColor();
        this.location = new NewLocation(user.getLocation().getLatitute(), user.getLocation().getLongitude());
        this.timestamp = CommonMethods.convertDateUnixToStringFormat(user.getLocation().getTimestamp());
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLeader() {
        return leader;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
    }
}
