// Stand-in for Google Play services' ActivityRecognitionResult (play-services-location): the
// probable activities of one detection, carried in the Intent the stand-in activity recognition
// sends to the app's PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionResult {

    /**
     * These extra keys belong to this stub, so hasResult and extractResult recognise only Intents
     * built by toIntent, not ones carrying a result from Play services.
     */
    private static final String EXTRA_TYPES = "com.google.android.gms.location.stand_in.ACTIVITY_TYPES";
    private static final String EXTRA_CONFIDENCES = "com.google.android.gms.location.stand_in.ACTIVITY_CONFIDENCES";
    private static final String EXTRA_TIME = "com.google.android.gms.location.stand_in.ACTIVITY_TIME";
    private static final String EXTRA_ELAPSED = "com.google.android.gms.location.stand_in.ACTIVITY_ELAPSED";

    private final List<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    /** probableActivities in decreasing confidence. */
    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        this.probableActivities = new ArrayList<>(probableActivities);
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_TYPES);
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        if (!hasResult(intent)) {
            return null;
        }
        int[] types = intent.getIntArrayExtra(EXTRA_TYPES);
        int[] confidences = intent.getIntArrayExtra(EXTRA_CONFIDENCES);
        List<DetectedActivity> activities = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            activities.add(new DetectedActivity(types[i], confidences[i]));
        }
        return new ActivityRecognitionResult(activities, intent.getLongExtra(EXTRA_TIME, 0L), intent.getLongExtra(EXTRA_ELAPSED, 0L));
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }

    public DetectedActivity getMostProbableActivity() {
        return probableActivities.get(0);
    }

    public long getTime() {
        return time;
    }

    public long getElapsedRealtimeMillis() {
        return elapsedRealtimeMillis;
    }

    Intent toIntent() {
        int[] types = new int[probableActivities.size()];
        int[] confidences = new int[probableActivities.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = probableActivities.get(i).getType();
            confidences[i] = probableActivities.get(i).getConfidence();
        }
        return new Intent()
                .putExtra(EXTRA_TYPES, types)
                .putExtra(EXTRA_CONFIDENCES, confidences)
                .putExtra(EXTRA_TIME, time)
                .putExtra(EXTRA_ELAPSED, elapsedRealtimeMillis);
    }
}
