/*
 * Handles activity recognition results on the IntentService worker thread, using the same rules as
 * the broadcast receiver. Activities above 70 confidence, tilting excluded, are logged. A moving
 * one clears the stored still time and starts the foreground service, and a still one records when
 * stillness began. broadcastActivity packs a detected activity's type code and confidence into a
 * local "activity_intent" broadcast.
 */
package com.valvorix.roadcast.GroupLocation;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;

public class DetectedActivitiesIntentService extends IntentService {

    /**
     * Also names the worker thread through the constructor.
     */
    protected static final String TAG = DetectedActivitiesIntentService.class.getSimpleName();
    private SessionManager sessionManager;

    public DetectedActivitiesIntentService() {
        // Set a label for the worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created per intent before the loop, because getType uses it for the still timestamp.
        sessionManager = new SessionManager(this);
        // Extract activity recognition results from the returned intent
        ArrayList<DetectedActivity> detectedActivities = (ArrayList) ActivityRecognitionResult.extractResult(intent).getProbableActivities();

        // Activities are handled in list order, so when more than one passes the threshold the
        // last one decides whether the still timestamp ends up 0 or set.
        for (DetectedActivity activity : detectedActivities) {
            getType(activity);
        }
    }

    /**
     * Extras are "type" as the DetectedActivity int code and "confidence" as an int;
     * LocalBroadcastManager delivers it only to receivers registered in this app's process.
     */
    private void broadcastActivity(DetectedActivity activity) {
        Intent intent = new Intent("activity_intent");
        intent.putExtra("type", activity.getType());
        intent.putExtra("confidence", activity.getConfidence());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The label string is both logged and compared; tilting and still are told apart by matching
     * it against their resource strings.
     */
    public void getType(DetectedActivity activity) {
        String type = getString(R.string.activity_unknown);

        switch (activity.getType()) {
            case DetectedActivity.IN_VEHICLE: {
                type = getString(R.string.activity_in_vehicle);
                break;
            }
            case DetectedActivity.ON_BICYCLE: {
                type = getString(R.string.activity_on_bicycle);
                break;
            }
            case DetectedActivity.ON_FOOT: {
                type = getString(R.string.activity_on_foot);
                break;
            }
            case DetectedActivity.RUNNING: {
                type = getString(R.string.activity_running);
                break;
            }
            case DetectedActivity.STILL: {
                type = getString(R.string.activity_still);
                break;
            }
            case DetectedActivity.TILTING: {
                type = getString(R.string.activity_tilting);
                break;
            }
            case DetectedActivity.WALKING: {
                type = getString(R.string.activity_walking);
                break;
            }
            case DetectedActivity.UNKNOWN: {
                type = getString(R.string.activity_unknown);
                break;
            }
        }

        int confidence = activity.getConfidence();

        // Example: WALKING at 90 logs the walking label with " Confidence - 90" and starts the
        // service; STILL at 72 only sets the still time; TILTING at 95 does nothing.
        if (confidence > 70 && !type.matches(getString(R.string.activity_tilting))) {
            new CommonMethods(this).appendLog(type + " Confidence - " + confidence);

            if (!type.matches(getString(R.string.activity_still))) {
                // Written only when set, so a moving reading leaves 0, meaning not still.
                if (sessionManager.getContinuousStillCountTime() != 0) {
                    sessionManager.setContinuousStillCountTime(0l);
                }
                ForegroundServiceLauncher.getInstance().startService(this);
            } else {
                if (sessionManager.getContinuousStillCountTime() == 0) {
                    sessionManager.setContinuousStillCountTime(System.currentTimeMillis());
                }
            }
        }
    }
}
