/*
 * Posts the "tokenFollowUsers" task for a user id and a token id and passes the raw reply to the
 * delegate on the UI thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class GetFollowersInLeaderSessionAsync extends AsyncTask<String, String, String> {

    private AsyncDelegateInterface delegate = null;
    private String tokenId;


    private int userId;

    public GetFollowersInLeaderSessionAsync(int userId, String tokenId, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.userId = userId;
        this.tokenId = tokenId;

    }

    protected String doInBackground(String... strings) {

        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "tokenFollowUsers");
        // The int user id is sent as decimal text, so 42 becomes "42"; the token id is sent as
        // given, and execute() arguments are ignored.
        parameters.put("userId", String.valueOf(userId));
        parameters.put("tokenId", tokenId);
        return OkRetro.doPost(parameters, "https://app-server.example");
    }

    protected void onPostExecute(String result) {
        delegate.processFinish(result);
        super.onPostExecute(result);
    }

}
