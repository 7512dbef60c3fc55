/*
 * Posts a getPersonalMarkers request for one user and group token on a background thread, then
 * passes the raw response string to the delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class GetPersonalMarkersInFollower extends AsyncTask<String, String, String> {

    private AsyncDelegateInterface delegate = null;
    private int userId;
    private String searchCode;

    public GetPersonalMarkersInFollower(int userId, String searchCode, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.userId = userId;
        this.searchCode = searchCode;

    }

    @Override
    protected String doInBackground(String... params) {
        // lastMarkerId is fixed at 0, and the search code supplied by the caller is sent under the
        // tokenId key.
        Map<String, String> postparams = new HashMap<>();
        postparams.put("task", "getPersonalMarkers");
        postparams.put("userId", String.valueOf(userId));
        postparams.put("tokenId", searchCode);
        postparams.put("lastMarkerId", "0");
        return OkRetro.doPost(postparams, "https://roadcast.example");
    }

    @Override
    protected void onPostExecute(String s) {
        // The response is passed on unparsed; the delegate interprets it.
        delegate.processFinish(s);
        super.onPostExecute(s);
    }
}
