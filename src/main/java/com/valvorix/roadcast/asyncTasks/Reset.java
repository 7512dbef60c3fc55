/*
 * Sends a reset_password request using the mobile number as the username, together with the new
 * password and its confirmation. It then hands the raw server reply to the delegate on the UI
 * thread.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

public class Reset extends AsyncTask<Void, Void, String> {
    private final AsyncDelegateInterface delegate;
    private String mobileNum;
    private String password;
    private String confirmPassword;

    public Reset(String mobileNum, String password, String confirmPassword, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.mobileNum = mobileNum;
        this.confirmPassword = confirmPassword;
        this.password = password;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HashMap<String, String> postparams = new HashMap<>();
        postparams.put("task", "reset_password");
        postparams.put("username", mobileNum);
        postparams.put("new_password", password);
        // Both password values are sent exactly as given; this class does not compare them.
        postparams.put("new_password_confirm", confirmPassword);
        return OkRetro.doPost(postparams, "https://roadcast.example");

    }

    @Override
    protected void onPostExecute(String s) {
        // The reply string is delivered to the delegate unparsed.
        delegate.processFinish(s);
    }
}
