/*
 * Checks a pin against the server by posting the "checkLeaderPin" task on a background thread,
 * then delivers the raw reply to the delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class CheckPin extends AsyncTask<String, String, String> {

    private AsyncDelegateInterface delegate = null;

    private String token;

    public CheckPin(String token, AsyncDelegateInterface delegate) {
        this.token = token;
        this.delegate = delegate;
    }

    protected String doInBackground(String... strings) {
        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "checkLeaderPin");
        // The constructor's token is what is sent as the pin; any arguments passed to execute()
        // are ignored.
        parameters.put("pin", token);

        return OkRetro.doPost(parameters, "https://app-server.example");
    }

    protected void onPostExecute(String result) {
        delegate.processFinish(result);
        super.onPostExecute(result);

    }
}
