/*
 * Realm-stored photo entry keyed by uniqueId, holding a photo id and a URL. It can be built empty,
 * from a PhotoPojo, or from the three values directly. The unique id has a private setter, so only
 * these constructors can assign it.
 */
package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.helper.UuidGenerator;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Photo extends RealmObject {

    @PrimaryKey
    private String uniqueId;
    private String photoId;
    private String photoURL;

    @Ignore
    private UuidGenerator uidGenerator;

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * This setter is private, so code outside this class cannot change the primary key after
     * construction.
     */
    private void setUniqueId(String uniqueId) {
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

    /**
     * This leaves all three stored fields null. Realm also builds objects through this
     * constructor.
     */
    public Photo() {
        uidGenerator=new UuidGenerator();
    }

    /**
     * This copies the id, URL and unique id from the pojo. A null pojo throws
     * NullPointerException.
     */
    public Photo(PhotoPojo photoPojo) {
        uidGenerator=new UuidGenerator();
            this.setPhotoId(photoPojo.getPhotoId());
            this.setPhotoURL(photoPojo.getPhotoURL());
            this.setUniqueId(photoPojo.getUniqueId());

    }

    public Photo(String photoId, String photoURL, String uniqueId){
        uidGenerator=new UuidGenerator();
        this.setPhotoId(photoId);
        this.setPhotoURL(photoURL);
        this.setUniqueId(uniqueId);

    }

}
