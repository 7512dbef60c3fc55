/*
 * Realm entity for a map marker, keyed by a string id. It carries title, note, creation time,
 * status, author details (user id, name, colour, leader flag), a location, and lists of photos and
 * reactions. One constructor converts a MarkersPojo into child Photo, Reactions and LocationRealm
 * objects; another takes values directly. Two delete overloads remove a marker's linked objects
 * before the markers themselves.
 */
package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Markers extends RealmObject {

    @PrimaryKey
    private String uniqueId;
    private String title;
    private String note;
    private int markerId;
    private long createdOn;
    private String status;
    private RealmList<Photo> images;
    private LocationRealm location;
    private RealmList<Reactions> reactions;
    private boolean isLeader = false;
    private int userId;

    private int color;
    private String username;

    public RealmList<Reactions> getReactions() {
        return reactions;
    }

    public void setReactions(RealmList<Reactions> reactions) {
        this.reactions = reactions;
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

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * markerId and status are not copied from the pojo and keep their defaults, 0 and null.
     */
    public Markers(MarkersPojo markersPojo) {
        this.title = markersPojo.getTitle();
        this.note = markersPojo.getNote();
        this.createdOn = markersPojo.getCreatedOn();
        this.uniqueId = markersPojo.getUniqueId();
        this.userId = markersPojo.getUserId();
        this.username = markersPojo.getUsername();
        this.color = markersPojo.getColor();
        this.isLeader = markersPojo.isleader();

        RealmList<Photo> photos = new RealmList<>();
        // images is assigned only when the pojo has photos, so a marker without photos keeps a
        // null list. This check assumes getImages() returns a list, whereas reactions are checked
        // for null.
        if(markersPojo.getImages().size()>0){
            for (PhotoPojo photo : markersPojo.getImages()){
                photos.add(new Photo(photo));
            }
            this.images = photos;
        }

        // The location gets a fresh generated id through the LocationRealm pojo constructor.
        this.location = new LocationRealm(markersPojo.getLocation());


        RealmList<Reactions> reactions = new RealmList<>();
        // As with photos, reactions stays null unless the pojo supplies at least one.
        if(markersPojo.getReactions()!=null && markersPojo.getReactions().size()>0){
            for (ReactionsPojo reaction : markersPojo.getReactions()){
                reactions.add(new Reactions(reaction));
            }
            this.reactions = reactions;
        }

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Markers(String uniqueId, String title, String note, int markerId, long createdOn, RealmList<Photo> images, LocationRealm location) {
        this.uniqueId = uniqueId;
        this.title = title;
        this.note = note;
        this.markerId = markerId;
        this.createdOn = createdOn;
        this.images = images;
        this.location = location;
    }

    public Markers() {
    }

    public LocationRealm getLocation() {
        return location;
    }

    public void setLocation(LocationRealm location) {
        this.location = location;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    public int getMarkerId() {
        return markerId;
    }

    public void setMarkerId(int markerId) {
        this.markerId = markerId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public RealmList<Photo> getImages() {
        return images;
    }

    public void setImages(RealmList<Photo> images) {
        this.images = images;
    }

    /**
     * For each marker, its reactions, images and location are deleted first, since the marker
     * objects cannot be read once the list is deleted. Every marker must have non-null reaction
     * and image lists and a location for these calls to run.
     */
    public void delete(RealmList<Markers> markers) {

        for(Markers mark: markers){
            mark.getReactions().deleteAllFromRealm();
            mark.getImages().deleteAllFromRealm();
            mark.getLocation().deleteFromRealm();
        }
        markers.deleteAllFromRealm();

    }


    /**
     * Images are removed only when present, then the location, then this receiver. Reactions are
     * not deleted by this overload.
     */
    public void delete(Markers marker){
        if(marker.getImages().size()>0)
            marker.getImages().deleteAllFromRealm();
        marker.getLocation().deleteFromRealm();
        deleteFromRealm();
    }
}
