/*
 * Keeps the app's user details, session flags, tokens, coordinates and numeric tuning values in
 * one Android SharedPreferences file, with a setter and a getter for each entry. The constructor
 * opens the file and takes one Editor that every setter reuses. Each setter calls commit(), so the
 * value is written before the setter returns and any instance bound to the same file then reads
 * it. Getters return a fallback when a key is absent, and the fallback differs per entry ("ON",
 * "0", true, false, null). The last visited group and the notification list are stored as Gson
 * JSON strings, while reset() and logout() rewrite many entries at once.
 */
package com.valvorix.roadcast.helper.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.helper.NotificationType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds its own Editor, but instances opened on the same file name share one
 * SharedPreferences object within the process, so a commit from one instance is seen by getters on
 * another.
 */
public class SessionManager
{

    /**
     * These public key names are stored with putInt by the setters below, so any code reading them
     * directly must use getInt with the same key, or the read throws a ClassCastException.
     */
    public static final String LEADER_LOCATION_POLLING_INTERVAL_IN_SECONDS = "leader_location_polling_interval_in_seconds";
    public static final String LEADER_LOCATION_UPDATE_TIME_INTERVAL_IN_SECONDS = "leader_location_update_time_interval_in_seconds";
    public static final String LEADER_LOCATION_UPDATE_MIN_DISTANCE_IN_METERS = "leader_location_update_min_distance_in_meters";

    public static final String NO_OF_RETRIES_PERSONAL_USER = "no_of_retries_personal_user";
    public static final String NO_OF_RETRIES_CORPORATE_USER = "no_of_retries_corporate_user";
    public static final String WAIT_FOR_GPS_IN_SECONDS = "wait_for_gps_fix_in_seconds";
    public static final String NETWORK_WAITING_FOR_GPS_FIX_IN_SECONDS = "network_waiting_for_gps_fix_in_seconds";

    public static final String REFRESH_TIME_INTERVAL_FOR_BUS_ROUTE = "refresh_time_interval_for_bus_route";
    public static final String REFRESH_FOLLOWERS_ON_LEADER_PHONE = "refresh_followers_on_leader_phone";
    /**
     * Holds the whole notification list as one JSON array string; saveMsgdetails, getMsgdetails,
     * delNotifiRow and clearNotifications all go through this single entry.
     */
    private static final String NOTIFICATIONS = "myobject";
    public static final String UPDATE_FOLLOWER_LOCATION_TIME = "update_follower_location_time";

    private static final String RECEIVE_NOTIFICATION = "receive_notification";
    private static final String SAVE_ORIGINAL_PHOTOS = "save_original_photos";
    private static final String OFFLINE_MODE = "offline_mode";
    public static final String YOUTUBE_LINK = "youtube_link";
    private static final String SHOULD_UPDATE_FOLLOWER_LOCATION = "shouldUpdateFollowerLocation";

    public static final Object lockObject = new Object();
    private SharedPreferences pref;
    /**
     * Obtained once in the constructor and shared by every setter; a put that is not followed by
     * commit() stays pending and is written by the next setter's commit.
     */
    private SharedPreferences.Editor editor;
    private Context _context;
    private int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "com.valvorix.roadcast";
    private static final String KEY_PHONENUMBER = "password";
    private static final String DEVICE_ID = "deviceId";
    private static final String KEY_NAME = "name";
    private static final String REG_TYPE = "regType";
    private static final String KEY_EMAIL = "email";
    private static final String FOLLOWERJOURNEYTOKEN = "followerjourneytoken";
    private static final String LEADERSESSIONACTIVE = "leadersessionactive";
    private static final String STARTFOLLOWERSESSION = "startfollowersession";
    private static final String LEADERACTIVITYACTIVE = "leaderactivityactive";
    private static final String FOLLOWERACTIVITYACTIVE = "followeractivityactive";
    private static final String NEWSEARCHTOKEN = "newsearchtoken";
    private static final String FIREBASEDATABASECALLEDALREADY = "firebasedatabasecalledalready";
    private static final String SHOULDCREATECHATINFOLLOWER = "shouldcreatechatinfollower";
    /**
     * These keys are instance fields rather than static constants, but each holds a fixed string,
     * so every instance maps them to the same entries.
     */
    private String ISINTERNETAVAILABLE = "isinternetavailable";
    private String ISFIRSTTIME = "isfirsttime";
    private String DOWNLOADINGROUTES = "downloadingroutes";
    private static final String FOLLOWERLASTUPDATEDLATLNGTSTAMP = "FOLLOWERLASTUPDATEDLATLNGTSTAMP";
    private static final String LEADERLASTUPDATEDLATLNGTSTAMP = "leaderlastupdatedlatlngtstamp";
    private static final String LASTSENTLOCATIONKEY = "last_sent_location_key";
    private static final String LEADER_NAME_FOR_FOLLOWER = "leaderNameForFollower";
    private static final String LAST_VISITED_GROUP = "last_visited_group";

    private static final String LEADER_LAST_LATITUDE = "leader_last_latitude";
    private static final String LEADER_LAST_LONGITUDE = "leader_last_longitude";
    private static final String LEADER_FIRST_UPDATE_TIME = "leadder_first_update_time";
    private static final String LEADER_LAST_UPDATE_TIME = "leader_last_update_time";
    private static final String LEADER_LAST_PROVIDER = "leader_last_provider";

    private String FOCUSONMYLOCFOLL = "FOCUSONMYLOCFOLL";
    private String FOCUSONMYLOCLEADER = "FOCUSONMYLOCLEADER";
    private String FIREBASEAUTHSUCCESSFUL = "firebaseauthsuccessful";
    private static final String FOCUSONLEADER = "FOCUSONLEADER";
    private String SHOULDZOOMONMAP = "shouldzoomonmap";
    private static final String LAST_GPS_STATE = "last_gps_state";

    private static final String CHATFRAGMENTLEADERVISIBLE = "chatfragmentleadervisible";
    private static final String CHATFRAGMENTFOLLOWERVISIBLE = "chatfragmentfollowervisible";
    private static final String REMEMBER_PASSWORD = "rememberpassword";
    private static final String SAVE_ROT_ID = "RotId";
    private static final String SAVE_LEADER_LATLNG = "LeaderLatLng";
    private static final String SAVE_PERSONAL_MARKER_ID = "personalMarkerId";
    public static final String APP_VERSION_ON_STORE = "android_playstore_current_version";
    private static final String SEARCH_CODE = "SearchCode";
    private static final String STILL_COUNT = "still_count";

    private static final String DESTINATIONENDLAT = "destination_end_lng";
    private static final String DESTINATIONENDLNG = "destination_end_lat";

    private static final String LEADERDESTINATIONLAT = "LeaderDestinationLat";
    private static final String LEADERDESTINATIONLNG = "LeaderDestinationLng";
    private static final String TEMPMARKERS = "tempmarkers";
    public static final String FORCED_UPDATE_VERSION = "android_force_update_version";
    private static final String GEOFENCES_ADDED = "geofences_added";

    /**
     * Opens the default file; every getter and setter of this instance then acts on it.
     */
    public SessionManager(Context context)
    {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE); // 0 - for private mode
        editor = pref.edit();
    }

    /**
     * Works like the default constructor but on a file named by the caller, so entries written
     * here are kept apart from those in the default file.
     */
    public SessionManager(Context context, String sharedprefname)
    {
        this._context = context;
        pref = _context.getSharedPreferences(sharedprefname, PRIVATE_MODE); // 0 - for private mode
        editor = pref.edit();
    }


    /**
     * Serialises the whole group with Gson into one string; a null group is stored as the JSON
     * text null, which getLastVisitedGroup turns back into null.
     */
    public void setLastVisitedGroup(GroupPojo groupPojo)
    {
        String jsonString = new Gson().toJson(groupPojo);
        editor.putString(LAST_VISITED_GROUP, jsonString);
        editor.commit();
    }

    /**
     * Returns null when nothing was stored: the missing entry yields a null string, and Gson
     * returns null for null input.
     */
    public GroupPojo getLastVisitedGroup()
    {
        Gson gson = new Gson();
        String jsonString = pref.getString(LAST_VISITED_GROUP, null);
        return gson.fromJson(jsonString, GroupPojo.class);
    }

    /**
     * Chains commit() on the editor returned by putString, which has the same effect as the
     * separate put and commit used elsewhere.
     */
    public void setLastGpsState(String state) {
        editor.putString(LAST_GPS_STATE, state).commit();
    }

    /**
     * Falls back to "ON" when no state has been recorded, so a fresh file reports GPS as on.
     */
    public String getLastGpsState() {
        return pref.getString(LAST_GPS_STATE, "ON");
    }

    public void saveDeviceId(String id) {
        editor.putString(DEVICE_ID, id);
        editor.commit();
    }

    public void saveRotId(String id){
        editor.putString(SAVE_ROT_ID, id);
        editor.commit();
    }

    public void saveLeaderLatLng(String latlng){
        editor.putString(SAVE_LEADER_LATLNG, latlng);
        editor.commit();
    }

    public void saveSearchCode(String num){
        editor.putString(SEARCH_CODE, num);
        editor.commit();
    }

    /**
     * Writes fixed starting values for the user fields, the leader's last position, time and
     * provider, and the preference flags, without removing any other entry. Both leader times are
     * set to the current clock. Tokens, session flags and the device id keep their values.
     */
    public void reset()
    {
        editor.putString(KEY_NAME, "");
        editor.putString(KEY_PHONENUMBER, "");
        editor.putBoolean(REMEMBER_PASSWORD, false);
        editor.putString(KEY_EMAIL, "");
        editor.putString(LEADER_LAST_LATITUDE, "0");
        editor.putString(LEADER_LAST_LONGITUDE, "0");
        editor.putString(LEADER_NAME_FOR_FOLLOWER, "");
        editor.putString(LEADER_LAST_PROVIDER, LocationManager.NETWORK_PROVIDER);
        editor.putLong(LEADER_LAST_UPDATE_TIME, System.currentTimeMillis());
        editor.putLong(LEADER_FIRST_UPDATE_TIME, System.currentTimeMillis());
        editor.putBoolean(SHOULD_UPDATE_FOLLOWER_LOCATION, true);
        editor.putBoolean(OFFLINE_MODE, false);
        editor.putBoolean(SAVE_ORIGINAL_PHOTOS, true);
        editor.putBoolean(RECEIVE_NOTIFICATION, true);
        editor.putString("USER_ID", "");
        editor.commit();
    }

    /**
     * Wipes the file but keeps the device id, which is read before clear() and written back
     * afterwards. If no id was stored, the read gives null, and putString with null removes the
     * key, so no id is recreated. ISFIRSTTIME is then set to false and the Firebase database flag
     * to true. All other entries return their getter fallbacks afterwards.
     */
    public void logout()
    {
        String deviceId = getDeviceID();
        // The clear is committed by itself, so the wipe is on disk before the kept values are
        // written back.
        editor.clear();
        editor.commit();
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
        editor.putBoolean(ISFIRSTTIME, false);
        editor.commit();
        FirebaseDatabaseCalledAlready(true);
    }

    /**
     * Returns an empty string until saveRotId has stored a value.
     */
    public String getRotId(){
        return pref.getString(SAVE_ROT_ID, "");
    }

    public void savePersonalMarkerId(String markerId){
        editor.putString(SAVE_PERSONAL_MARKER_ID, markerId);
        editor.commit();
    }


    public String getSearchCode(){
        return pref.getString(SEARCH_CODE, "");
    }


    /**
     * Returns null, not an empty string, when no id has been saved; logout() passes this value
     * straight back into the file.
     */
    public String getDeviceID()
    {
        return pref.getString(DEVICE_ID, null);
    }

    /**
     * In this class USER_ID is written only by reset(), which stores an empty string.
     */
    public String getLoginId()
    {
        return pref.getString("USER_ID", "");
    }

    /**
     * The fallback here is null, but reset() writes an empty string: the value is "" after reset()
     * and null after logout() cleared the file.
     */
    public String getEmail()
    {
        return pref.getString(KEY_EMAIL, null);
    }

    /**
     * Returns an empty string both when nothing is stored and after reset(), which writes "".
     */
    public String getPhoneNumber()
    {
        return pref.getString(KEY_PHONENUMBER, "");
    }

    public void saveUserType(String type) {
        editor.putString(SessionManager.REG_TYPE, type);
        editor.commit();
    }
    /**
     * Falls back to "user" when no type has been saved, including after logout().
     */
    public String getUserType() {
        return pref.getString(REG_TYPE, "user");
    }



    /**
     * Stores the number of seconds as a plain int with no range check, so zero or negative values
     * are kept as given.
     */
    public void setWaitForGPSInSeconds(int seconds)
    {
        editor.putInt(WAIT_FOR_GPS_IN_SECONDS, seconds);
        editor.commit();
    }

    public void setNoOfRetriesPersonalUser(int noOfRetries)
    {
        editor.putInt(NO_OF_RETRIES_PERSONAL_USER, noOfRetries);
        editor.commit();
    }

    public void setNoOfRetriesCorporateUser(int noOfRetries)
    {
        editor.putInt(NO_OF_RETRIES_CORPORATE_USER, noOfRetries);
        editor.commit();
    }

    public void setLeaderLocationUpdateTimeIntervalInSeconds(int seconds)
    {
        editor.putInt(LEADER_LOCATION_UPDATE_TIME_INTERVAL_IN_SECONDS, seconds);
        editor.commit();
    }

    public void setLeaderLocationUpdateMinDistanceInMeters(int meters)
    {
        editor.putInt(LEADER_LOCATION_UPDATE_MIN_DISTANCE_IN_METERS, meters);
        editor.commit();
    }

    public void setNetworkWaitingForGPSFixInSeconds(int seconds)
    {
        editor.putInt(NETWORK_WAITING_FOR_GPS_FIX_IN_SECONDS, seconds);
        editor.commit();
    }


    public void setLeaderLocationPollingIntervalInSeconds(int seconds)
    {
        editor.putInt(LEADER_LOCATION_POLLING_INTERVAL_IN_SECONDS, seconds);
        editor.commit();
    }

    public void setRefreshTimeIntervalForBusRoute(int seconds)
    {
        editor.putInt(REFRESH_TIME_INTERVAL_FOR_BUS_ROUTE, seconds);
        editor.commit();
    }

    public void setRefreshFollowersOnLeaderPhone(int refreshOn)
    {
        editor.putInt(REFRESH_FOLLOWERS_ON_LEADER_PHONE, refreshOn);
        editor.commit();
    }


    /**
     * Expects seconds; getUpdateFollowerLocationTime converts the value to milliseconds on read.
     */
    public void setUpdateFollowerLocationTime(int updateTime){
        editor.putInt(UPDATE_FOLLOWER_LOCATION_TIME, updateTime);
        editor.commit();
    }

    /**
     * Stored in seconds but returned in milliseconds: with nothing saved the fallback 10 gives
     * 10000, and a saved 15 gives 15000. A saved value of 2147484 or more overflows the int
     * product.
     */
    public int getUpdateFollowerLocationTime(){
        return pref.getInt(UPDATE_FOLLOWER_LOCATION_TIME, 10)*1000;
    }


    public void setReceiveNotification(boolean receiveNotification)
    {
        editor.putBoolean(RECEIVE_NOTIFICATION, receiveNotification);
        editor.commit();
    }

    /**
     * Allowed until it is turned off explicitly; reset() also writes true.
     */
    public boolean canReceiveNotification()
    {
        return pref.getBoolean(RECEIVE_NOTIFICATION, true);
    }


    public void setSaveOriginalPhotos(boolean saveOriginalPhotos)
    {
        editor.putBoolean(SAVE_ORIGINAL_PHOTOS, saveOriginalPhotos);
        editor.commit();
    }

    /**
     * True when unset, which matches the value reset() writes.
     */
    public boolean shouldSaveOriginalPhotos()
    {
        return pref.getBoolean(SAVE_ORIGINAL_PHOTOS, true);
    }

    public void setUseOfflineMode(boolean useOfflineMode)
    {
        editor.putBoolean(OFFLINE_MODE, useOfflineMode);
        editor.commit();
    }

    /**
     * Off when unset; reset() also writes false.
     */
    public boolean isEnabledOfflineMode()
    {
        return pref.getBoolean(OFFLINE_MODE, false);
    }



    public void setYoutubeLink(String link)
    {
        editor.putString(YOUTUBE_LINK, link);
        editor.commit();
    }

    public String getYoutubeLink()
    {
        return pref.getString(YOUTUBE_LINK, "");
    }

    public void setShouldUpdateFollowerLocation(boolean show)
    {
        editor.putBoolean(SHOULD_UPDATE_FOLLOWER_LOCATION, show);
        editor.commit();
    }

    /**
     * Replaces the whole stored list with the given one as a single JSON array; a null list is
     * stored as the text null.
     */
    public void saveMsgdetails(ArrayList<NotificationType> notificationType) {

        Gson gson = new Gson();
        String json = gson.toJson(notificationType);
        editor.putString(NOTIFICATIONS, json);
        editor.commit();
    }
    /**
     * Parses the stored JSON back into a list. When there is no entry, the empty-string fallback
     * makes Gson return null, so callers get null rather than an empty list. Gson builds an
     * ArrayList for a List type, which lets the cast succeed.
     */
    public ArrayList<NotificationType> getMsgdetails() {
        Gson gson = new Gson();
        String json = pref.getString(NOTIFICATIONS, "");
        Type type = new TypeToken<List<NotificationType>>() {
        }.getType();
        List<NotificationType> notificationTypes = gson.fromJson(json,type);
        return (ArrayList<NotificationType>)notificationTypes;
    }
    /**
     * Reads the list, removes the element at the zero-based index and writes the shorter list
     * back; removing 1 from a list of three keeps the old elements 0 and 2. A stored list and an
     * in-range index are required: otherwise the call throws before anything is written.
     */
    public void delNotifiRow(int position) {
        Gson gson = new Gson();
        String json = pref.getString(NOTIFICATIONS, "");
        Type type = new TypeToken<List<NotificationType>>() {
        }.getType();
        List<NotificationType> notificationTypes = gson.fromJson(json,type);
        notificationTypes.remove(position);
        String json2 = gson.toJson(notificationTypes);
        editor.putString(NOTIFICATIONS, json2);
        editor.commit();
    }
    /**
     * Removes the key, so getMsgdetails returns null afterwards.
     */
    public void clearNotifications() {
        editor.remove(NOTIFICATIONS);
        editor.commit();
    }

    public void clearTempMarker() {
        editor.remove(TEMPMARKERS);
        editor.commit();
    }

    public void followerJourneyToken(String s) {
        editor.putString(FOLLOWERJOURNEYTOKEN, s);
        editor.commit();
    }
    public String getfollowerJourneyToken() {
        return pref.getString(FOLLOWERJOURNEYTOKEN, "");
    }

    /**
     * Returns 0 until saveLeaderLastUpdatedLatLngTstamp has stored a value.
     */
    public long getLeaderLastUpdatedLatLngTstamp() {
        return pref.getLong(LEADERLASTUPDATEDLATLNGTSTAMP, 0L);
    }

    public void saveLeaderLastUpdatedLatLngTstamp(long num) {
        editor.putLong(LEADERLASTUPDATEDLATLNGTSTAMP, num);
        editor.commit();
    }

    public void shouldStartFollowerSession(boolean b) {
        editor.putBoolean(STARTFOLLOWERSESSION, b);
        editor.commit();
    }

    public boolean isFollowerActivityActive() {
        return pref.getBoolean(FOLLOWERACTIVITYACTIVE, false);
    }

    public void FollowerActivityActive(boolean b) {
        editor.putBoolean(FOLLOWERACTIVITYACTIVE, b);
        editor.commit();
    }

    /**
     * Falls back to true, while isFollowerActivityActive falls back to false, so before the first
     * write the leader screen is reported alive.
     */
    public boolean isLeaderActivityAlive() {
        return pref.getBoolean(LEADERACTIVITYACTIVE, true);
    }

    public void LeaderActivityAlive(boolean b) {
        editor.putBoolean(LEADERACTIVITYACTIVE, b);
        editor.commit();
    }

    public void newSearchToken(String token) {
        editor.putString(NEWSEARCHTOKEN, token);
        editor.commit();
    }

    public String getNewSearchToken() {
        return pref.getString(NEWSEARCHTOKEN, "");
    }

    public void setLeaderSession(boolean b) {
        editor.putBoolean(LEADERSESSIONACTIVE, b);
        editor.commit();
    }

    public boolean isFirebaseDatabaseCalledAlready() {
        return pref.getBoolean(FIREBASEDATABASECALLEDALREADY, false);
    }

    /**
     * logout() sets this to true after wiping the file, so it reads true after a logout.
     */
    public void FirebaseDatabaseCalledAlready(boolean bool) {
        editor.putBoolean(FIREBASEDATABASECALLEDALREADY, bool);
        editor.commit();
    }

    /**
     * True until createChatInFollower(false) is stored.
     */
    public boolean shouldCreateChatInFollower() {
        return pref.getBoolean(SHOULDCREATECHATINFOLLOWER, true);
    }

    public void createChatInFollower(boolean bool) {
        editor.putBoolean(SHOULDCREATECHATINFOLLOWER, bool);
        editor.commit();
    }

    /**
     * Uses the literal key "SEARCHTOKEN", which is separate from NEWSEARCHTOKEN used by
     * newSearchToken and from FOLLOWERJOURNEYTOKEN.
     */
    public void journeyToken(String token) {
        editor.putString("SEARCHTOKEN", token);
        editor.commit();
    }

    public String getJourneytoken() {
        return pref.getString("SEARCHTOKEN", "");
    }

    /**
     * Uses the literal key "FOLLOWERSEARCHTOKEN", which is separate from FOLLOWERJOURNEYTOKEN used
     * by followerJourneyToken.
     */
    public void setRoomToken(String token){
        editor.putString("FOLLOWERSEARCHTOKEN", token);
        editor.commit();
    }

    public String getRoomToken(){
        return pref.getString("FOLLOWERSEARCHTOKEN", "");
    }

    /**
     * Uses the key "CHATFOLLOWERNAME", not LEADER_NAME_FOR_FOLLOWER, so reset() does not blank it;
     * only logout() clears it.
     */
    public void setLeaderName(String name) {
        editor.putString("CHATFOLLOWERNAME", name);
        editor.commit();
    }

    public String getLeaderName() {
        return pref.getString("CHATFOLLOWERNAME", "");
    }

    public void setInternetAvailable(boolean bool) {
        editor.putBoolean(ISINTERNETAVAILABLE, bool);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean that is never null, because the read has a true fallback.
     */
    public Boolean isInternetAvailable() {
        return pref.getBoolean(ISINTERNETAVAILABLE, true);
    }

    /**
     * True on a fresh file. logout() writes false, so after a logout this returns false even
     * though nearly everything else was cleared.
     */
    public boolean isFirstTime() {
        return pref.getBoolean(ISFIRSTTIME, true);
    }

    public void setFirstTime(boolean bool) {
        editor.putBoolean(ISFIRSTTIME, bool);
        editor.commit();
    }


    public void downloadingRoutes(boolean bool) {
        editor.putBoolean(DOWNLOADINGROUTES, bool);
        editor.commit();
    }

    public boolean isDownloadingRoutes() {
        return pref.getBoolean(DOWNLOADINGROUTES, false);
    }


    public long getFollowerLastUpdatedLatLngTstamp() {
        return pref.getLong(FOLLOWERLASTUPDATEDLATLNGTSTAMP, 0L);
    }

    public void saveFollowerLastUpdatedLatLngTstamp(long num) {
        editor.putLong(FOLLOWERLASTUPDATEDLATLNGTSTAMP, num);
        editor.commit();
    }

    public void setLastLocationKey(String   locationkeylast){
        // This writes "location_key_last". saveLastLocationKey writes LASTSENTLOCATIONKEY, and
        // getLastSentLocationKey reads only that key.
        editor.putString("location_key_last",   locationkeylast);
        editor.commit();
    }


    /**
     * Keeps only the integer before the first colon: "57:required" stores 57. The text must
     * contain a colon with digits before it; otherwise substring or parseInt throws and nothing is
     * stored.
     */
    public void setForcedUpdateVersion(String version){
        int ver = Integer.parseInt(version.substring(0, version.indexOf(":")));
        editor.putInt(FORCED_UPDATE_VERSION, ver);
        editor.commit();
    }

    /**
     * Returns 0 when no version has been stored, including after logout().
     */
    public int getForcedUpdateVersion()
    {
        return pref.getInt(FORCED_UPDATE_VERSION, 0);
    }

    public void focusOnLeader(boolean b) {
        editor.putBoolean(FOCUSONLEADER, b);
        editor.commit();
    }

    /**
     * Parses the text the same way as setForcedUpdateVersion: "61:x" stores 61 under
     * APP_VERSION_ON_STORE.
     */
    public void setCurrentAppVersionOnAppStore(String version)
    {
        int ver = Integer.parseInt(version.substring(0, version.indexOf(":")));
        editor.putInt(APP_VERSION_ON_STORE, ver);
        editor.commit();
    }

    public int getCurrentAppVersionOnAppStore()
    {
        return pref.getInt(APP_VERSION_ON_STORE, 0);
    }

    /**
     * False until focusOnLeader(true) is stored.
     */
    public boolean isFocusOnLeader() {
        return pref.getBoolean(FOCUSONLEADER, false);
    }

    public boolean isFocusOnMyLocFoll() {
        return pref.getBoolean(FOCUSONMYLOCFOLL, false);
    }

    public void focusOnMyLocFoll(boolean b) {
        editor.putBoolean(FOCUSONMYLOCFOLL, b);
        editor.commit();
    }

    /**
     * Falls back to true, while the follower counterpart isFocusOnMyLocFoll falls back to false.
     */
    public boolean isFocusOnMyLocLeader() {
        return pref.getBoolean(FOCUSONMYLOCLEADER, true);
    }

    public void focusOnMyLocLeader(boolean b) {
        editor.putBoolean(FOCUSONMYLOCLEADER, b);
        editor.commit();
    }

    public void firebaseAuthSuccessful(boolean b) {
        editor.putBoolean(FIREBASEAUTHSUCCESSFUL, b);
        editor.commit();
    }

    public boolean isFirebaseAuthSuccessful() {
        return pref.getBoolean(FIREBASEAUTHSUCCESSFUL, false);
    }

    /**
     * This is the key that getLastSentLocationKey reads.
     */
    public void saveLastLocationKey(String locationKey) {
        editor.putString(LASTSENTLOCATIONKEY, locationKey);
        editor.commit();
    }


    public String getLastSentLocationKey() {
        return pref.getString(LASTSENTLOCATIONKEY, "");
    }


    /**
     * Zooming is on until setShouldZoomOnMap(false) is stored.
     */
    public boolean shouldZoomOnMap() {
        return pref.getBoolean(SHOULDZOOMONMAP, true);
    }

    public void setShouldZoomOnMap(boolean b) {
        editor.putBoolean(SHOULDZOOMONMAP, b);
        editor.commit();
    }


    public void setChatFragmentLeaderVisible(boolean b) {
        editor.putBoolean(CHATFRAGMENTLEADERVISIBLE, b);
        editor.commit();
    }


    public boolean isChatFragmentLeaderVisible() {
        return pref.getBoolean(CHATFRAGMENTLEADERVISIBLE, false);
    }


    public void setChatFragmentFollowerVisible(boolean b) {
        editor.putBoolean(CHATFRAGMENTFOLLOWERVISIBLE, b);
        editor.commit();
    }


    public boolean isChatFragmentFollowerVisible() {
        return pref.getBoolean(CHATFRAGMENTFOLLOWERVISIBLE, false);
    }

    /**
     * Kept under the literal key "ENCODEDPATH"; getEncodedPath returns an empty string when it is
     * absent.
     */
    public void saveEncodedPath(String encodedPath) {
        editor.putString("ENCODEDPATH", encodedPath);
        editor.commit();
    }

    public String getEncodedPath() {
        return pref.getString("ENCODEDPATH", "");
    }


    public void setLeaderDestinationLat(String lat) {
        editor.putString(LEADERDESTINATIONLAT, lat);
        editor.commit();
    }


    public void setLeaderDestinationLng(String lng) {
        editor.putString(LEADERDESTINATIONLNG, lng);
        editor.commit();
    }


    /**
     * Coordinates are stored as text and "0" is returned when unset, so Double.parseDouble on the
     * result gives 0.0 instead of failing.
     */
    public String getLeaderDestinationLat() {
        return pref.getString(LEADERDESTINATIONLAT, "0");
    }


    public String getLeaderDestinationLng() {
        return pref.getString(LEADERDESTINATIONLNG, "0");
    }


    public void setDestinationEndLat(String lat) {
        editor.putString(DESTINATIONENDLAT, lat);
        editor.commit();
    }



    public void setDestinationEndLng(String lng) {
        editor.putString(DESTINATIONENDLNG, lng);
        editor.commit();
    }


    public String getDestinationEndLat() {
        return pref.getString(DESTINATIONENDLAT, "0");
    }



    public String getDestinationEndLng() {
        return pref.getString(DESTINATIONENDLNG, "0");
    }

    /**
     * Chains put and commit on the shared editor; getContinuousStillCountTime returns 0 until a
     * value is written.
     */
    public void setContinuousStillCountTime(long time) {
        editor.putLong(STILL_COUNT, time).commit();
    }

    public long getContinuousStillCountTime() {
        return pref.getLong(STILL_COUNT, 0L);
    }

    /**
     * Chains put and commit on the shared editor; isGeofencesAdded returns false until this stores
     * true.
     */
    public void setGeofencesAdded(boolean added) {
        editor.putBoolean(GEOFENCES_ADDED, added).commit();
    }

    public boolean isGeofencesAdded() {
        return pref.getBoolean(GEOFENCES_ADDED, false);
    }
}
