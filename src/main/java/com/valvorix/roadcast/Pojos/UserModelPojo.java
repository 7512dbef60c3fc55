/*
 * Holds one user's identity, contact data, colour and last location, built from a NewFollower, a
 * UserModel or explicit values. The NewFollower path generates fresh UUIDs for the user and its
 * location, parses the user id from a string, converts a string timestamp to Unix time and fixes
 * countryCode at 91. The UserModel path copies the contact fields and the location fields it
 * reads. It always leaves a non-null location object.
 */
package com.valvorix.roadcast.Pojos;

import com.valvorix.roadcast.Models.UserModel;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.UuidGenerator;

public class UserModelPojo {

    private String uniqueId;
    private int userId;
    private String username;
    private int countryCode;
    private long phoneNumber;
    private String fullName;
    private String profileImageURL;
    private LocationRealmPojo location;
    private String email;
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * username, phoneNumber and email are not set here and keep their defaults.
     */
    public UserModelPojo(NewFollower follower) {

        // A new UUID is generated on every call, so two conversions of the same follower get
        // different uniqueIds.
        this.uniqueId =new UuidGenerator().generateUuid();
        // The follower's id is a string, and a non-numeric value such as "x1" throws
        // NumberFormatException before the remaining fields are set.
        this.userId = Integer.parseInt(follower.getUserId());
        this.fullName = follower.getName();
        // Fixed at 91 for every follower; nothing in the follower is consulted for it.
        this.countryCode = 91;
        this.profileImageURL = follower.getImagePath();
        this.color = follower.getColor();

        LocationRealmPojo locationRealmPojo=new LocationRealmPojo();
        locationRealmPojo.setUniqueId(new UuidGenerator().generateUuid());
        // follower.getLocation() must be non-null or these calls throw NullPointerException. Only
        // longitude, latitude and the converted timestamp are filled.
        locationRealmPojo.setLongitude(follower.getLocation().getLongitude());
        locationRealmPojo.setLatitute(follower.getLocation().getLatitude());
        long time=CommonMethods.convertDateFromStringFormatToUnix(follower.getTimestamp());
        locationRealmPojo.setTimestamp(time);
        this.location=locationRealmPojo;

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * uniqueId is not copied and stays null here.
     */
    public UserModelPojo(UserModel user) {

        this.userId = user.getUserId();
        this.username = user.getUsername();
        this.countryCode = user.getCountryCode();
        this.phoneNumber = user.getPhoneNumber();
        this.fullName = user.getFullName();
        this.profileImageURL = user.getProfileImageURL();
        this.email = user.getEmail();
        this.color = user.getColor();

        // The location object is created even when the user has none, so getLocation() is non-null
        // right after this constructor. In that case none of its setters are called and it gets no
        // uniqueId.
        LocationRealmPojo locationRealmPojo = new LocationRealmPojo();
        if (user.getLocation() != null) {
            locationRealmPojo.setLatitute(user.getLocation().getLatitute());
            locationRealmPojo.setLongitude(user.getLocation().getLongitude());
            locationRealmPojo.setTimestamp(user.getLocation().getTimestamp());
            locationRealmPojo.setAccuracy(user.getLocation().getAccuracy());
            locationRealmPojo.setCourse(user.getLocation().getCourse());
            locationRealmPojo.setSpeed(user.getLocation().getSpeed());
            locationRealmPojo.setProvider(user.getLocation().getProvider());
        }
        this.location = locationRealmPojo;
    }

    public long getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(long phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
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

    public LocationRealmPojo getLocation() {
        return location;
    }

    public void setLocation(LocationRealmPojo location) {
        this.location = location;
    }

    public UserModelPojo() {
    }

    /**
     * email and color are not parameters, so they stay null and 0; location is stored by
     * reference.
     */
    public UserModelPojo(String uniqueId, int userId, String username, int countryCode, long phoneNumber, String fullName, String profileImageURL, LocationRealmPojo location) {
        this.uniqueId = uniqueId;
        this.userId = userId;
        this.username = username;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
        this.profileImageURL = profileImageURL;
        this.location = location;
    }
}
