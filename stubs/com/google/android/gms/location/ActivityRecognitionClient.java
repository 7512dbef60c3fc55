// Stand-in for Google Play services' ActivityRecognitionClient (play-services-location). The real
// one reads the device's motion sensors; here ActivitySensor derives the activity from the speed
// of the device's LocationManager fixes and sends the app's PendingIntent with an
// ActivityRecognitionResult on each fix.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {

    private final Context context;

    ActivityRecognitionClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Results follow the device's fixes, so the interval is only a hint, as for the real API. */
    public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        ActivitySensor.start(context, callbackIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
        ActivitySensor.stop(context, callbackIntent);
        return Tasks.forResult(null);
    }
}
