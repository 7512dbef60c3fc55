/*
 * Handles activity recognition broadcasts by mapping every probable activity to a string resource
 * label. An activity is logged only when its confidence is above 70 and it is not tilting. A
 * moving reading clears the continuous-still timestamp kept in SessionManager and starts the
 * foreground service through ForegroundServiceLauncher. A still reading stores the time stillness
 * began, if none is stored yet. That timestamp, where 0 means not still, is the state this
 * receiver shares with the service that later checks it.
 */
package com.valvorix.roadcast.GroupLocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;

public class ActivityRecognitionBroadcastReceiver extends BroadcastReceiver {

    public static final String INTENT_ACTION = "com.valvorix.roadcast.ACTION_PROCESS_ACTIVITY_TRANSITIONS";
    private SessionManager sessionManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Created on each broadcast before the loop, because getType reads and writes the
            // stored still timestamp through this field.
            sessionManager = new SessionManager(context);
            // Extract activity recognition results from the returned intent
            ArrayList<DetectedActivity> detectedActivities = (ArrayList) ActivityRecognitionResult.extractResult(intent).getProbableActivities();

            for (DetectedActivity activity : detectedActivities) {
                getType(activity, context);
            }
        }
    }

    /**
     * Labels come from string resources, so the comparisons below compare localized text, and
     * String.matches treats each label as a regular expression.
     */
    public void getType(DetectedActivity activity, Context context) {
        // Stays unknown for any type code not listed in the switch.
        String type = context.getString(R.string.activity_unknown);

        switch (activity.getType()) {
            case DetectedActivity.IN_VEHICLE: {
                type = context.getString(R.string.activity_in_vehicle);
                break;
            }
            case DetectedActivity.ON_BICYCLE: {
                type = context.getString(R.string.activity_on_bicycle);
                break;
            }
            case DetectedActivity.ON_FOOT: {
                type = context.getString(R.string.activity_on_foot);
                break;
            }
            case DetectedActivity.RUNNING: {
                type = context.getString(R.string.activity_running);
                break;
            }
            case DetectedActivity.STILL: {
                type = context.getString(R.string.activity_still);
                break;
            }
            case DetectedActivity.TILTING: {
                type = context.getString(R.string.activity_tilting);
                break;
            }
            case DetectedActivity.WALKING: {
                type = context.getString(R.string.activity_walking);
                break;
            }
            case DetectedActivity.UNKNOWN: {
                type = context.getString(R.string.activity_unknown);
                break;
            }
        }

        int confidence = activity.getConfidence();

        // Example: IN_VEHICLE at 85 is logged as the vehicle label plus " Confidence - 85", clears
        // the still time and starts the service; a confidence of exactly 70 is ignored.
        if (confidence > 70 && !type.matches(context.getString(R.string.activity_tilting))) {
            new CommonMethods(context).appendLog(type + " Confidence - " + confidence);

            if (!type.matches(context.getString(R.string.activity_still))) {
                if (sessionManager.getContinuousStillCountTime() != 0) {
                    sessionManager.setContinuousStillCountTime(0l);
                }
                ForegroundServiceLauncher.getInstance().startService(context);
            } else {
                // Only the first still reading sets the time, so later still readings do not move
                // the start forward.
                if (sessionManager.getContinuousStillCountTime() == 0) {
                    sessionManager.setContinuousStillCountTime(System.currentTimeMillis());
                }
            }
        }
    }
}
