/*
 * Runs in the foreground and, every 30 seconds on the Handler, starts an UploadLocationAsyncTask.
 * It stops itself once the continuous-still time stored in SessionManager is more than five
 * minutes old. onCreate shows the ongoing notification built by builtNotification and posts the
 * first tick. Each tick re-posts itself in finally, and removing it in onDestroy is what ends the
 * chain. The GoogleApiClient and ResultCallback methods have empty bodies.
 */
package com.valvorix.roadcast.GroupLocation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.concurrent.TimeUnit;

public class DrivingService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

    private SessionManager sessionManager;
    /**
     * Adds the tick length on each run and returns to 0 once above 300000: with 30000 ms ticks it
     * reaches 300000 after ten ticks and resets on the eleventh at 330000.
     */
    int internetCounter = 0;
    /**
     * Tick period in ms, 30000 once onCreate sets it; it must be set before the first post.
     */
    private long timerTime;
    /**
     * Bound to the looper of the thread that creates the service, the main thread, so the ticks
     * run there and not in the background.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {


        @Override
        public void run() {
            try {

                long currentTime = System.currentTimeMillis();
                internetCounter += timerTime;

                if (internetCounter > 300000) {
                    internetCounter = 0;

                }

                // Stop the service once the device has been still for more than five minutes.
                if (sessionManager.getContinuousStillCountTime() != -1l && sessionManager.getContinuousStillCountTime() != 0l) {
                    // Example: still since T, a tick at T plus 330000 ms sees 330000 > 300000 and
                    // stops; exactly five minutes is not enough, and stored values 0 and -1 are
                    // skipped.
                    if (currentTime - sessionManager.getContinuousStillCountTime() > TimeUnit.MINUTES.toMillis(5)) {
                        // Removes the notification and cancels 62318, the id given to
                        // startForeground.
                        stopForeground(true);
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(62318);
                        stopSelf();
                    }
                }

                // Runs on every tick, including the one that asks the service to stop.
                new UploadLocationAsyncTask(DrivingService.this).execute();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Re-posted even after an exception or stopSelf; only removeCallbacks in onDestroy
                // ends the loop.
                timerHandler.postDelayed(this, timerTime);
            }
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new SessionManager(this);
        timerTime = TimeUnit.SECONDS.toMillis(30);

        startForeground(62318, builtNotification(this, "Delivery"));
        // Delay 0 queues the first tick to run right after onCreate returns, so an upload starts
        // at once.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    @Override
    public void onDestroy() {
        // The tick re-posts itself; once stopped, no further uploads.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: if the process is killed the system recreates the service, possibly with a null
        // intent, which is ignored here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onResult(@NonNull Status status) {

    }

    /**
     * rideType picks the text: the four listed values show "In Driving Mode now" and anything else
     * keeps the default; onCreate passes "Delivery".
     */
    public Notification builtNotification(Context context, String rideType) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.raw.sound);

        NotificationCompat.Builder notificationBuilder;

        // From Android O the channel, not the builder, carries the sound, and re-creating a
        // channel with the same id keeps the sound it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel =
                    new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH);

            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build());

            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {

            notificationBuilder = new NotificationCompat.Builder(context);
        }

        notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        notificationBuilder.setSound(soundUri);

        String bodyText = "Rider Service is active.";

        if (rideType.matches("Delivery") || rideType.matches("Fused") ||
                rideType.matches("Still") || rideType.matches("No-Track")) {
            bodyText = "In Driving Mode now";
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_strokeicon)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(soundUri)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setColor(Color.parseColor("#0f9595"))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(bodyText);

        // Tapping the notification opens the app's launcher activity, brought to the front of a
        // new or existing task.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        return notification;
    }
}
