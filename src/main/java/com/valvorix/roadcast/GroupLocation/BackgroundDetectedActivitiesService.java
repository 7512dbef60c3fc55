package com.valvorix.roadcast.GroupLocation;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.location.ActivityRecognition;

import java.util.concurrent.TimeUnit;

/**
 * Keeps activity recognition running for driving mode. Each result is delivered to
 * ActivityRecognitionBroadcastReceiver, which starts DrivingService on movement and records when
 * stillness began.
 */
public class BackgroundDetectedActivitiesService extends Service {

    // DrivingService ticks every 30 s, so readings are asked at the same pace.
    private static final long DETECTION_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    private PendingIntent activityPendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, ActivityRecognitionBroadcastReceiver.class);
        intent.setAction(ActivityRecognitionBroadcastReceiver.INTENT_ACTION);
        // Mutable, because the result is added to this intent when it is sent.
        activityPendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        ActivityRecognition.getClient(this).requestActivityUpdates(DETECTION_INTERVAL, activityPendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started again on every connect of the home screen; updates were asked for in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ActivityRecognition.getClient(this).removeActivityUpdates(activityPendingIntent);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
