/*
 * Posts a getProfile request for the given user id in the background and hands the server's raw
 * response string to the delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class GetProfilePic extends AsyncTask<String, String, String> {

    private AsyncDelegateInterface delegate = null;
    private int userId;

    public GetProfilePic(int userId, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.userId = userId;
    }

    @Override
    protected String doInBackground(String... strings) {
        Map<String, String> map = new HashMap<>();
        map.put("task", "getProfile");
        map.put("userId", String.valueOf(userId));
        // The result of OkRetro.doPost reaches the delegate unchanged.
        return OkRetro.doPost(map, "https://roadcast.example");

    }

    @Override
    protected void onPostExecute(String s) {
        delegate.processFinish(s);
        super.onPostExecute(s);
    }
}
