/*
 * Realm-stored record of one chat message. It holds the sender's id and name, the current user's
 * id, a type, text, a time, an optional attachment URL and name, an int download status and a
 * leader flag. It has no logic: every method is a plain getter or setter over one stored field.
 */
package com.valvorix.roadcast.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Messages extends RealmObject {

    /**
     * Realm keeps msgKey unique across stored Messages, so two objects with the same key cannot
     * exist as separate rows.
     */
    @PrimaryKey
    private String msgKey;
    private String senderId;
    private String currentUserId;

    private String type;
    private String url;
    /**
     * This is a plain int with no values defined here. A new message holds 0 until
     * setDownloadedStatus is called.
     */
    private int downloadedStatus;

    public String getNameOfAttachment() {
        return nameOfAttachment;
    }

    public void setNameOfAttachment(String nameOfAttachment) {
        this.nameOfAttachment = nameOfAttachment;
    }

    private String nameOfAttachment;

    private long time;
    private String text;

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    private String senderName;

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    /**
     * This defaults to false, so a message built without calling setLeader is stored as not coming
     * from a leader.
     */
    private boolean isLeader=false;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads rows back.
     */
    public Messages() {
    }


    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownloadedStatus() {
        return downloadedStatus;
    }

    public void setDownloadedStatus(int downloadedStatus) {
        this.downloadedStatus = downloadedStatus;
    }
}
