/*
 * Uploads a batch of buffered location fixes in one createTokenId POST from a background thread,
 * then passes the server reply to the delegate. Every fix goes into a JSON array under latlong.
 * The single-value fields (latitude, longitude, accuracy, speed, timestamp, provider) all come
 * from the last fix in the list. Battery level and charging state are read through RcCommonMethods
 * at send time. Any exception results in an empty reply string.
 */
package com.valvorix.roadcast.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.RcCommomMethods.RcCommonMethods;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendLocationUpdateAsync extends AsyncTask<Void, Void, String> {
    private AsyncDelegateInterface delegate = null;
    private String userId;
    private ArrayList<LocationRealmPojo> latlngList = new ArrayList<>();
    private RcCommonMethods commonMethods;
    private String latitude;
    private String longitude;
    private String tokenId;
    private String accuracy;
    private String speed;
    private String timestamp;
    private String latlng;
    private String provider;

    public SendLocationUpdateAsync(Context context, String userId, String sharedPrefTokenInGroup, ArrayList<LocationRealmPojo> locations, AsyncDelegateInterface delegate) {
        // The fixes are copied into this task's own list, so later additions to or removals from
        // the caller's list do not change what is sent.
        latlngList.addAll(locations);
        commonMethods = new RcCommonMethods(context);
        this.delegate = delegate;
        this.userId = userId;
        this.tokenId = sharedPrefTokenInGroup;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            // With an empty list, the scalar fields and provider stay null, so the switch below
            // throws. That exception is caught and an empty string is returned without posting.
            if (latlngList.size() > 0) {
                for (int i = 0; i < latlngList.size(); i++) {
                    JSONObject jsonObjectItem = new JSONObject();
                    jsonObjectItem.put("lat", latlngList.get(i).getLatitute());
                    jsonObjectItem.put("lng", latlngList.get(i).getLongitude());
                    jsonObjectItem.put("timestam", latlngList.get(i).getTimestamp());
                    jsonArray.put(jsonObjectItem);
                    // Only the last fix fills the scalar fields. With three fixes, for example,
                    // latlong holds all three, while latitude, speed and provider come from the
                    // third.
                    if (i == latlngList.size() - 1) {
                        latitude = String.valueOf(latlngList.get(i).getLatitute());
                        longitude = String.valueOf(latlngList.get(i).getLongitude());
                        accuracy = String.valueOf(latlngList.get(i).getAccuracy());
                        speed = String.valueOf(latlngList.get(i).getSpeed());
                        timestamp = String.valueOf(latlngList.get(i).getTimestamp());
                        provider = String.valueOf(latlngList.get(i).getProvider());
                    }
                }
                latlng = jsonArray.toString();
            }
            Map<String, String> map = new HashMap<>();
            map.put("task", "createTokenId");
            map.put("userId", userId);
            map.put("tokenId", tokenId);
            map.put("latitude", latitude);
            map.put("timestam", timestamp);
            map.put("longitude", longitude);
            map.put("accuracy", accuracy);
            map.put("speed", speed);
            // maxSpeed carries the same value as speed, both taken from the last fix.
            map.put("maxSpeed", speed);
            map.put("battery", commonMethods.getbatteryPerc() + "");
            // Charging is sent as 1 or 0 rather than true or false.
            map.put("charging", String.valueOf(commonMethods.ischarging() ? 1 : 0));
            map.put("regType", "user");
            map.put("latlong", latlng);
            // Provider names are shortened to single letters: network becomes N, gps becomes G,
            // and any other value becomes F.
            switch (provider) {
                case "network":
                    map.put("provider", "N");
                    break;
                case "gps":
                    map.put("provider", "G");
                    break;
                default:
                    map.put("provider", "F");
                    break;
            }
            result = OkRetro.doPost(map, "https://roadcast.example", 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        // Receives the server reply, or an empty string when building or posting the request
        // threw.
        delegate.processFinish(s);
        super.onPostExecute(s);
    }
}
