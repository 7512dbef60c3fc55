/*
 * Fetches the app configuration from the server on a background thread, copies each setting into
 * SessionManager, then calls the AppVersionHandler on the UI thread. The handler runs whether or
 * not the fetch or parse succeeded. It therefore reads whatever values the session holds at that
 * point, whether fresh ones or those left from an earlier run.
 */
package com.valvorix.roadcast.asyncTasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.valvorix.roadcast.delegates.AppVersionHandler;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAppConfig extends AsyncTask<Void, Void, Void> {

    Activity activity;
    SessionManager sessionManager;
    String type;
    AppVersionHandler appVersionHandler;

    public GetAppConfig(Activity activity, String type, AppVersionHandler appVersionHandler) {

        this.activity = activity;
        sessionManager = new SessionManager(activity);
        this.type = type;
        this.appVersionHandler = appVersionHandler;
    }

    protected Void doInBackground(Void... voids) {


        try {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("task", "getAppConfig");
            String result = OkRetro.doPost(parameters, "https://app-server.example", 3);


            // A null or "Timed Out" reply leaves every stored setting unchanged.
            if (result == null || result.equals("Timed Out"))
                return null;

            JSONObject jsonObject = new JSONObject(result);
            // When "fields" is the string "0" nothing is saved; otherwise getJSONObject requires
            // "fields" to be a JSON object, not a string.
            if (!jsonObject.optString("fields").equals("0")) {
                JSONObject fieldsJsonObject = jsonObject.getJSONObject("fields");
                // Settings are written one at a time in this order, and a missing or non-numeric
                // key throws. Values written before that key stay saved and the rest keep their
                // old values.
                sessionManager.setWaitForGPSInSeconds(fieldsJsonObject.getInt("wait_for_gps_fix_in_seconds"));
                sessionManager.setNoOfRetriesPersonalUser(fieldsJsonObject.getInt("no_of_retries_personal_user"));
                sessionManager.setNoOfRetriesCorporateUser(fieldsJsonObject.getInt("no_of_retries_corporate_user"));
                sessionManager.setLeaderLocationUpdateTimeIntervalInSeconds(fieldsJsonObject.getInt("leader_location_update_time_interval_in_seconds"));
                sessionManager.setLeaderLocationUpdateMinDistanceInMeters(fieldsJsonObject.getInt("leader_location_update_min_distance_in_meters"));
                sessionManager.setNetworkWaitingForGPSFixInSeconds(fieldsJsonObject.getInt("network_waiting_for_gps_fix_in_seconds"));
                sessionManager.setLeaderLocationPollingIntervalInSeconds(fieldsJsonObject.getInt("leader_location_polling_interval_in_seconds"));
                sessionManager.setRefreshTimeIntervalForBusRoute(fieldsJsonObject.getInt("refresh_time_interval_for_bus_route"));
                sessionManager.setRefreshFollowersOnLeaderPhone(fieldsJsonObject.getInt("refresh_followers_on_leader_phone"));
                sessionManager.setUpdateFollowerLocationTime(fieldsJsonObject.getInt("update_follower_location_time"));
                sessionManager.setYoutubeLink(fieldsJsonObject.getString("youtube_link"));
                sessionManager.setForcedUpdateVersion(fieldsJsonObject.getString("android_force_update_version"));
                sessionManager.setCurrentAppVersionOnAppStore(fieldsJsonObject.getString("android_playstore_current_version"));
                Log.d(getClass().getSimpleName(), "Saved all data from app config table to Shared Preferences.");
            }
        } catch (Exception e) {
            // The broad catch covers both JSON errors and exceptions from the request, so an error
            // here never stops onPostExecute from calling the handler.
            Log.d(getClass().getSimpleName(), "Exception while sending data to server" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onHandle runs after super.onPostExecute on the UI thread, even after a timeout or a
        // parse failure.
        appVersionHandler.onHandle();
    }
}
