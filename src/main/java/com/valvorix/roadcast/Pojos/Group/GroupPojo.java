package com.valvorix.roadcast.Pojos.Group;

/**
 * A group as stored in Firestore, both as a "Groups" document and under each member's
 * Users/<id>/Groups: its id (the document key) and its name. Firestore maps it through the
 * getters and setters and the empty constructor; the session keeps the last visited group as
 * Gson JSON of the same two fields.
 */
public class GroupPojo {

    private String groupId;
    private String groupName;

    public GroupPojo() {
    }

    public GroupPojo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
