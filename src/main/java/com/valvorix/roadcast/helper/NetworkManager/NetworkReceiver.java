/*
 * Reacts to connectivity broadcasts by recording in SessionManager whether any network is active
 * and posting an InternetStatus event on the default EventBus. The event carries "hide" with
 * "Available" when a network exists, and "show" with "Internet Not Available!" when none does. It
 * is tagged "leader" or "follower" according to the session's leader-activity flag.
 */
package com.valvorix.roadcast.helper.NetworkManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvorix.roadcast.EventBus.InternetStatus;
import com.valvorix.roadcast.helper.session.SessionManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Class: NetworkReceiver
 * Performed: Listens for network status changes and posts the internet status
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means there is no active network and leads to the last branch.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        SessionManager sessionManager = new SessionManager(context);

        // Wi-Fi and any other active network type take identical actions, so the type test does
        // not change the outcome.
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            // The flag is stored before the event is posted, so subscribers that read the session
            // see the new state.
            sessionManager.setInternetAvailable(true);
            if (sessionManager.isLeaderActivityAlive()) {
                InternetStatus status = new InternetStatus("hide", "Available", "leader");
                EventBus.getDefault().post(status);
            } else {
                InternetStatus status = new InternetStatus("hide", "Available", "follower");
                EventBus.getDefault().post(status);
            }

        } else if (activeNetwork != null) {
            sessionManager.setInternetAvailable(true);
            if (sessionManager.isLeaderActivityAlive()) {
                InternetStatus status = new InternetStatus("hide", "Available", "leader");
                EventBus.getDefault().post(status);
            } else {
                InternetStatus status = new InternetStatus("hide", "Available", "follower");
                EventBus.getDefault().post(status);
            }
        } else {
            sessionManager.setInternetAvailable(false);
            if (sessionManager.isLeaderActivityAlive()) {
                InternetStatus status = new InternetStatus("show", "Internet Not Available!", "leader");
                EventBus.getDefault().post(status);
            } else {
                InternetStatus status = new InternetStatus("show", "Internet Not Available!", "follower");
                EventBus.getDefault().post(status);
            }
        }
    }
}
