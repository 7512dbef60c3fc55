/*
 * Posts the "discardPin" task for a token and a user, adds the registration type read from the
 * session, and forwards the server reply to the delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

public class DiscardPin extends AsyncTask<String, String, String> {

    private AsyncDelegateInterface delegate = null;
    private SessionManager sessionManager = null;

    public DiscardPin(SessionManager sessionManager, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.sessionManager = sessionManager;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    protected String doInBackground(String... strings) {
        HashMap<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "discardPin");
        // The caller must pass execute(tokenGenId, userId) in that order; with fewer than two
        // arguments an ArrayIndexOutOfBoundsException is thrown on the worker thread.
        parameters.put("userId", strings[1]);
        parameters.put("tokenGenId", strings[0]);
        // The user type is read from the SessionManager when the task runs, not when it is built.
        parameters.put("regType", sessionManager.getUserType());

        return OkRetro.doPost(parameters, "https://app-server.example");
    }

    protected void onPostExecute(String result) {
        delegate.processFinish(result);
        super.onPostExecute(result);

    }
}
