/*
 * Builds a plain marker record from either a Markers model or a NewMarker, and exposes it through
 * getters and setters. Each converting constructor copies the scalar fields, rebuilds the photo
 * list as new PhotoPojo objects, builds a new LocationRealmPojo and turns reactions into
 * ReactionsPojo entries. The NewMarker path parses a string timestamp into Unix time, assigns
 * fresh UUIDs to each photo and to the location, and tolerates missing image and reaction
 * collections. The Markers path copies markerId and the numeric creation time directly.
 */
package com.valvorix.roadcast.Pojos;

import com.valvorix.roadcast.Models.Markers;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Models.Reactions;
import com.valvorix.roadcast.Models.ReactionsPojo;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.UuidGenerator;

import java.util.ArrayList;
import java.util.List;

public class MarkersPojo {

    private String uniqueId;
    private String title;
    private String note;
    private int markerId;
    private long createdOn;
    private List<PhotoPojo> images;
    private LocationRealmPojo location;
    private int userId;
    private String username;
    private int color;
    /**
     * Neither converting constructor sets this; only setType writes it.
     */
    private String type;
    private boolean isleader;

    public boolean isleader() {
        return isleader;
    }

    public void setIsleader(boolean isleader) {
        this.isleader = isleader;
    }

    private ArrayList<ReactionsPojo>reactions;

    public ArrayList<ReactionsPojo> getReactions() {
        return reactions;
    }

    public void setReactions(ArrayList<ReactionsPojo> reactions) {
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The source's image and reaction lists must be non-null. Only the photo URL is carried over,
     * so photoId and uniqueId stay null on every copied photo.
     */
    public MarkersPojo(Markers mMarker) {

        this.uniqueId = mMarker.getUniqueId();
        this.title = mMarker.getTitle();
        this.note = mMarker.getNote();
        this.markerId = mMarker.getMarkerId();
        this.createdOn = mMarker.getCreatedOn();
        this.userId = mMarker.getUserId();
        this.username = mMarker.getUsername();
        this.color = mMarker.getColor();
        List<PhotoPojo> list = new ArrayList<PhotoPojo>();
        for (int i = 0; i < mMarker.getImages().size(); i++) {
            PhotoPojo photoPojo = new PhotoPojo();
            photoPojo.setPhotoURL(mMarker.getImages().get(i).getPhotoURL());
            list.add(photoPojo);
        }
        // The source location is handed whole to LocationRealmPojo's converting constructor,
        // rather than copied field by field as in the NewMarker path.
        LocationRealmPojo locationRealmPojo = new LocationRealmPojo(mMarker.getLocation());
        this.images = list;
        this.location = locationRealmPojo;
        this.isleader=mMarker.isLeader();
        ArrayList<ReactionsPojo> reactionsPojos=new ArrayList<>();
        for (Reactions reactions:mMarker.getReactions()){
            reactionsPojos.add(new ReactionsPojo(reactions));
        }
        this.reactions=reactionsPojos;
    }

    /**
     * markerId and type are not set here and keep 0 and null; the marker's id string becomes
     * uniqueId.
     */
    public MarkersPojo(NewMarker newMarker) {
        this.uniqueId = newMarker.getMarkerID();
        this.title = newMarker.getTitle();
        this.note =newMarker.getNote() ;
        this.userId = newMarker.getUserId();
        this.color = newMarker.getColor();
        this.username = newMarker.getUsername();
        this.isleader=newMarker.isLeader();
        // The timestamp arrives as a string and is converted to Unix time before being stored as
        // createdOn.
        long time=CommonMethods.convertDateFromStringFormatToUnix(newMarker.getTimestamp());
        this.createdOn = time;
        List<PhotoPojo> list = new ArrayList<PhotoPojo>();
        // A null image list yields an empty list, so getImages() is non-null right after this
        // constructor.
        if(newMarker.getImages()!=null){
            for (int i = 0; i < newMarker.getImages().size(); i++) {
                PhotoPojo photoPojo = new PhotoPojo();
                photoPojo.setPhotoURL(newMarker.getImages().get(i));
                // Each photo gets a newly generated UUID, so converting the same NewMarker twice
                // gives photos with different ids; photoId stays null.
                photoPojo.setUniqueId(new UuidGenerator().generateUuid());
                list.add(photoPojo);
            }
        }
        ArrayList<ReactionsPojo> reactionsPojos=new ArrayList<>();
        // Reactions arrive as a map keyed by user id; a null map leaves an empty reaction list.
        if (newMarker.getReactions()!=null){
            for (Object object: newMarker.getReactions().keySet()){
                ReactionsPojo reactions=new ReactionsPojo();
                // Each key is read through toString() and parsed as an int, so a key such as "abc"
                // throws NumberFormatException and aborts construction.
                int userId=Integer.parseInt(object.toString());
                reactions.setUserId(userId);
                reactions.setReaction(newMarker.getReactions().get(userId));
                reactionsPojos.add(reactions);
            }
        }
        this.reactions=reactionsPojos;
        // Only latitude and longitude are copied, and newMarker.getLocation() must be non-null or
        // this throws NullPointerException.
        LocationRealmPojo locationRealmPojo = new LocationRealmPojo();
        locationRealmPojo.setLatitute(newMarker.getLocation().getLatitude());
        locationRealmPojo.setLongitude(newMarker.getLocation().getLongitude());
        // The location gets its own UUID, separate from the photo UUIDs.
        locationRealmPojo.setUniqueId(new UuidGenerator().generateUuid());

        this.images = list;
        this.location = locationRealmPojo;
    }


    public LocationRealmPojo getLocation() {
        return location;
    }

    public void setLocation(LocationRealmPojo location) {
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

    public List<PhotoPojo> getImages() {
        return images;
    }

    public void setImages(List<PhotoPojo> images) {
        this.images = images;
    }

    public MarkersPojo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
