/*
 * Sends one POST asking the server to run the "activatePersonalAccount" task for the given user id
 * on a background thread, then hands the server's reply string to the delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class ActivateAccount extends AsyncTask<Void, Void, String>

{
    private String userId;

    private final AsyncDelegateInterface delegate;


    public ActivateAccount(String userId, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.userId = userId;
    }

    protected String doInBackground(Void... v) {

        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "activatePersonalAccount");
        parameters.put("userId", userId);

        return OkRetro.doPost(parameters, "https://app-server.example");

    }

    @Override
    protected void onPostExecute(String result) {

        // The reply is passed on unchanged, so the delegate does all parsing and error handling.
        delegate.processFinish(result);
    }

}
