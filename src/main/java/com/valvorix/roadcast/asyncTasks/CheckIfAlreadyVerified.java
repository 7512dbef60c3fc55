/*
 * Posts the "checkIfFbUserExist" task with the fb_id and device token plus device details (the
 * Android ID, OS release and app version), then returns the server's reply to the delegate on the
 * UI thread. The Context is read on the background thread to gather those device details.
 */
package com.valvorix.roadcast.asyncTasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;
import java.util.Map;

public class CheckIfAlreadyVerified extends AsyncTask<Void, Void, String> {


    private final AsyncDelegateInterface delegate;
    private String fb_id;
    Context ctx;
    String deviceToken;

    public CheckIfAlreadyVerified(String fb_id, Context ctx, String deviceToken, AsyncDelegateInterface delegate) {
        this.delegate = delegate;
        this.fb_id = fb_id;
        this.ctx = ctx;
        this.deviceToken = deviceToken;
    }

    protected String doInBackground(Void... v) {

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("task", "checkIfFbUserExist");
        parameters.put("fb_id", fb_id);
        parameters.put("deviceToken", deviceToken);
        parameters.put("flag", "2");
        // The "imei" parameter carries the Settings.Secure ANDROID_ID rather than a hardware IMEI.
        parameters.put("imei", Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        parameters.put("osVersion", Build.VERSION.RELEASE);
        // If the package lookup fails, the exception is only logged and "appVersion" is sent as an
        // empty string, so the request still goes out.
        String versionName = "";
        try {
            versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        parameters.put("appVersion", versionName);
        return OkRetro.doPost(parameters, "https://app-server.example");

    }

    @Override
    protected void onPostExecute(String result) {

        delegate.processFinish(result);
    }

}
