/*
 * Posts a "tokenSearch" request that combines a search code, the user id, a rot_id read from the
 * session and a given location, then hands the reply to the delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class GetLeaderDetailInFollower extends AsyncTask<String, String, String> {


    private AsyncDelegateInterface delegate = null;
    private String rotId;
    private LocationRealmPojo leaderCurrentLocation;
    private int userId;
    private String searchCode;


    public GetLeaderDetailInFollower(Context context, int userId, String searchCode, LocationRealmPojo leaderCurrentLocation, AsyncDelegateInterface delegate) {
        SessionManager sessionManager = new SessionManager(context);
        this.delegate = delegate;
        this.userId = userId;
        this.searchCode = searchCode;
        this.leaderCurrentLocation = leaderCurrentLocation;
        // rot_id is read once here, at construction, so a later change in the session does not
        // affect a task already built.
        this.rotId = sessionManager.getRotId();
    }

    protected String doInBackground(String... strings) {

        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "tokenSearch");
        parameters.put("userId", String.valueOf(userId));
        // The registration type is always "user" here, whereas DiscardPin reads it from the
        // session.
        parameters.put("regType", "user");
        parameters.put("tokenId", searchCode);
        parameters.put("rot_id", rotId);
        // leaderCurrentLocation must be non-null; its coordinates are sent as decimal text.
        parameters.put("latitude", String.valueOf(leaderCurrentLocation.getLatitute()));
        parameters.put("longitude", String.valueOf(leaderCurrentLocation.getLongitude()));
        // The timestamp is the device clock in milliseconds at the moment doInBackground runs, not
        // when the task was created.
        parameters.put("ftimestamp", String.valueOf(System.currentTimeMillis()));

        return OkRetro.doPost(parameters, "https://app-server.example");
    }

    protected void onPostExecute(String result) {
        delegate.processFinish(result);
        super.onPostExecute(result);
    }
}
