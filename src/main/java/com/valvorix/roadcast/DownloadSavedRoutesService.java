/*
 * A started service that fetches a user's saved routes, stores each one through RealmManagerClass
 * and then stops itself. onStartCommand sets the session's downloading flag and posts a syncing
 * InternetStatus on EventBus before running DownloadSavedRoutes on the thread pool. The callback
 * stores the results and stops the service, and onDestroy clears the flag and posts a synced
 * message.
 */
package com.valvorix.roadcast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.valvorix.roadcast.EventBus.InternetStatus;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.DownloadSavedRoutes;
import com.valvorix.roadcast.delegates.AsyncDelegateForSavedRoutes;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DownloadSavedRoutesService extends Service {

    Context context;
    SessionManager sessionManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent must carry "userId" as a String of digits; Integer.parseInt below throws on
        // anything else.
        String uid = (String) intent.getExtras().get("userId");
        context = this;
        sessionManager = new SessionManager(context);
        sessionManager.downloadingRoutes(true);
        EventBus.getDefault().post(new InternetStatus("show", "Syncing saved journeys", "leader"));
        new DownloadSavedRoutes(Integer.parseInt(uid), context, new AsyncDelegateForSavedRoutes() {
            @Override
            public void processFinish(ArrayList<RoutePojo> result) {
                onResultSavedRoutes(result, context);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // If the process is killed before the service stops, the system restarts it with the same
        // intent, so the sync runs again for the same user.
        return START_REDELIVER_INTENT;

    }

    private void onResultSavedRoutes(ArrayList<RoutePojo> result, Context ctx) {
        RealmManagerClass realmManagerClass = new RealmManagerClass();
        for (RoutePojo routePojo : result) {
            realmManagerClass.addSavedRoute(routePojo);
        }
        // Stopping here triggers onDestroy, which undoes the downloading flag set in
        // onStartCommand.
        this.context.stopService(new Intent(ctx, DownloadSavedRoutesService.class));
    }

    @Override
    public void onDestroy() {
        sessionManager.downloadingRoutes(false);
        EventBus.getDefault().post(new InternetStatus("show", "Journeys synced successfully", "leader"));
        super.onDestroy();
    }
}
