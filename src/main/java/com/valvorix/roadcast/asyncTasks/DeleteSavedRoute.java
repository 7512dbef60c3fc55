/*
 * Asks the server to delete one saved route, identified by its token id and the owning user id,
 * through the "deleteRouteName" task, and passes the reply to the delegate once the POST
 * completes.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class DeleteSavedRoute extends AsyncTask<String, String, String> {
    private SessionManager sessionManager;
    private AsyncDelegateInterface delegate = null;
    private String tokenId;
    private int userId;

    public DeleteSavedRoute(String tokenId, int userId, AsyncDelegateInterface delegate) {
        this.tokenId = tokenId;
        this.userId = userId;
        this.delegate = delegate;
    }

    /**
     * The arguments passed to execute() are unused; every value comes from the constructor.
     */
    protected String doInBackground(String... strings) {
        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "deleteRouteName");
        // String.valueOf on a String returns it unchanged, except that null is stored as the
        // literal text "null".
        parameters.put("tokenGenId", String.valueOf(tokenId));
        parameters.put("userId", String.valueOf(userId));


        return OkRetro.doPost(parameters, "https://app-server.example");
    }

    protected void onPostExecute(String result) {
        delegate.processFinish(result);
        super.onPostExecute(result);

    }
}
