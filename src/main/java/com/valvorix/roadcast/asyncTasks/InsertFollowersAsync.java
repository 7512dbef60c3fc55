/*
 * Converts the "fields" array of a server JSON object into UserModelPojo followers off the UI
 * thread, then gives the list to the delegate's insertFollowers. Each follower carries a
 * LocationRealmPojo holding its last position and timestamp. Parsing stops at the first bad entry,
 * but followers parsed before it are still delivered.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.delegates.InsertFollowersAsyncDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsertFollowersAsync extends AsyncTask<String, String, ArrayList<UserModelPojo>> {

    private InsertFollowersAsyncDelegate delegate = null;
    /**
     * Starts as the whole response, but the loop reuses it for each follower entry. After the loop
     * it references the last element, not the original object.
     */
    JSONObject jb;

    public InsertFollowersAsync(JSONObject jsonObject, InsertFollowersAsyncDelegate delegate) {
        this.delegate = delegate;
        this.jb = jsonObject;
    }

    @Override
    protected ArrayList<UserModelPojo> doInBackground(String... strings) {
        ArrayList<UserModelPojo> userFollowers = new ArrayList<>();
        try {
            JSONArray followersArray = jb.getJSONArray("fields");
            for (int i = 0; i < followersArray.length(); i++) {
                UserModelPojo userModelPojo = new UserModelPojo();
                LocationRealmPojo locationRealmPojo = new LocationRealmPojo();
                // Overwriting jb does not disturb the loop, because followersArray was already
                // taken from the original object.
                jb = followersArray.getJSONObject(i);
                // Every value arrives as a string and is parsed, e.g. user_id "42" becomes 42. A
                // non-numeric value throws and ends the loop, keeping the followers already added.
                userModelPojo.setUserId(Integer.parseInt(jb.getString("user_id")));
                userModelPojo.setUsername(jb.getString("user_name"));
                // The full name is also filled from user_name, so both fields hold the same value.
                userModelPojo.setFullName(jb.getString("user_name"));
                userModelPojo.setProfileImageURL(jb.getString("img_path"));
                locationRealmPojo.setLatitute(Double.parseDouble(jb.getString("latitude")));
                locationRealmPojo.setLongitude(Double.parseDouble(jb.getString("longitude")));
                locationRealmPojo.setTimestamp(Long.parseLong(jb.getString("ftimestamp")));
                userModelPojo.setLocation(locationRealmPojo);
                userFollowers.add(userModelPojo);
            }
        } catch (Exception e) {

        }
        return userFollowers;

    }

    @Override
    protected void onPostExecute(ArrayList<UserModelPojo> s) {
        delegate.insertFollowers(s);
        super.onPostExecute(s);
    }
}
