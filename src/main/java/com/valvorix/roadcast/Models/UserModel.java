/*
 * Realm-stored user keyed by uniqueId, with a numeric user id, username and full name, email,
 * country code, phone number, a color int, a profile image URL and one linked LocationRealm.
 * Instances come from a UserModelPojo, whose location is copied into a new LocationRealm, or from
 * the explicit constructor. deleteAll removes a list of managed users together with their linked
 * locations.
 */
package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.UserModelPojo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserModel extends RealmObject {

    @PrimaryKey
    private String uniqueId;
    private int userId;
    private String username;
    private int color;
    private int countryCode;
    private long phoneNumber;
    private String fullName;
    private String email;

    private String profileImageURL;
    /**
     * This is a single link to one LocationRealm row, not a list.
     */
    private LocationRealm location;

    /**
     * Both username and fullName are taken from the pojo's getFullName(). Email, country code and
     * phone number keep their defaults.
     */
    public UserModel(UserModelPojo userModelPojo) {
        this.setUniqueId(userModelPojo.getUniqueId());
        this.setUserId(userModelPojo.getUserId());
        this.setUsername(userModelPojo.getFullName());
        this.setFullName(userModelPojo.getFullName());
        this.setProfileImageURL(userModelPojo.getProfileImageURL());
        this.setColor(userModelPojo.getColor());

        // The location is copied field by field into a new LocationRealm, so a pojo with a null
        // location throws NullPointerException here.
        LocationRealm locationRealm = new LocationRealm();
        locationRealm.setUniqueId(userModelPojo.getLocation().getUniqueId());
        locationRealm.setLatitute(userModelPojo.getLocation().getLatitute());
        locationRealm.setLongitude(userModelPojo.getLocation().getLongitude());
        locationRealm.setTimestamp(userModelPojo.getLocation().getTimestamp());

        this.setLocation(locationRealm);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public long getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(long phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Color is not a parameter, so it stays 0, and email stays null.
     */
    public UserModel(String uniqueId, int userId, String username, int countryCode, long phoneNumber, String fullName, String profileImageURL, LocationRealm location) {

        this.uniqueId = uniqueId;
        this.userId = userId;
        this.username = username;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
        this.profileImageURL = profileImageURL;
        this.location = location;
    }

    public UserModel() {
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public LocationRealm getLocation() {
        return location;
    }

    public void setLocation(LocationRealm location) {
        this.location = location;
    }

    /**
     * Only the location delete is inside the loop. deleteAllFromRealm then runs once, after every
     * user's location is gone, and all of it needs an open write transaction.
     */
    public void deleteAll(RealmList<UserModel>user) {
        // Any user whose location is null makes this throw NullPointerException before any users
        // are deleted.
        for(UserModel u : user)
            u.getLocation().deleteFromRealm();
            user.deleteAllFromRealm();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
