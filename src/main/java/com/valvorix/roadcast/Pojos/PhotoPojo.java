/*
 * Holds one photo's id, URL and unique id as plain strings. The Photo-based constructor copies
 * only the URL and leaves both ids null, while the three-argument constructor sets all three
 * fields.
 */
package com.valvorix.roadcast.Pojos;

import com.valvorix.roadcast.Models.Photo;

public class PhotoPojo {


    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String photoId;
    String photoURL;
    String uniqueId;

    public PhotoPojo(Photo photo) {
        this.photoURL = photo.getPhotoURL();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public PhotoPojo() {
    }

    public PhotoPojo(String PhotoId, String PhotoUrl, String uniqueId) {
        this.photoId = PhotoId;
        this.photoURL = PhotoUrl;
        this.uniqueId = uniqueId;
    }
}
