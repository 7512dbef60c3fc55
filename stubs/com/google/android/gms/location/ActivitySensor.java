// Part of the stand-in for Google Play services activity recognition (no counterpart in the real
// library): tells the activity from the device's speed. The speed is the fix's own speed when it
// has one, else the distance from the previous fix over the time between them. Speed bands (m/s):
// STILL below 0.5, ON_FOOT below 2.5, ON_BICYCLE below 6, IN_VEHICLE from 6. The confidence of the
// band grows from 50 at a band edge to 100 at half that edge's speed away from it; the band
// across the nearer edge gets the rest.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ActivitySensor implements LocationListener {

    private static final int[] BANDS = {DetectedActivity.STILL, DetectedActivity.ON_FOOT, DetectedActivity.ON_BICYCLE, DetectedActivity.IN_VEHICLE};
    private static final double[] EDGES = {0.5, 2.5, 6.0};

    private static Context currentDevice;
    private static final Map<PendingIntent, ActivitySensor> RUNNING = new HashMap<>();

    private final Context device;
    private final PendingIntent intent;
    private Location previous;

    private ActivitySensor(Context device, PendingIntent intent) {
        this.device = device;
        this.intent = intent;
    }

    static synchronized void start(Context context, PendingIntent intent) {
        stop(context, intent);
        Context device = context.getApplicationContext();
        ActivitySensor sensor = new ActivitySensor(device, intent);
        running(device).put(intent, sensor);
        DeviceLocation.listen(device, sensor, Looper.getMainLooper());
    }

    static synchronized void stop(Context context, PendingIntent intent) {
        Context device = context.getApplicationContext();
        ActivitySensor sensor = running(device).remove(intent);
        if (sensor != null) {
            DeviceLocation.stop(device, sensor);
        }
    }

    /** A new application context (each Robolectric test has its own) is a new device. */
    private static Map<PendingIntent, ActivitySensor> running(Context device) {
        if (device != currentDevice) {
            RUNNING.clear();
            currentDevice = device;
        }
        return RUNNING;
    }

    @Override
    public void onLocationChanged(Location fix) {
        synchronized (ActivitySensor.class) {
            if (running(device).get(intent) != this) {
                return;
            }
        }
        Double speed = speedOf(fix);
        previous = fix;
        if (speed == null) {
            return;
        }
        ActivityRecognitionResult result = new ActivityRecognitionResult(classify(speed), fix.getTime(), SystemClock.elapsedRealtime());
        if (!DeviceLocation.send(device, intent, result.toIntent())) {
            stop(device, intent);
        }
    }

    /** Null while the speed cannot be told (first fix without speed, or no time between fixes). */
    private Double speedOf(Location fix) {
        if (fix.hasSpeed()) {
            return (double) fix.getSpeed();
        }
        if (previous == null) {
            return null;
        }
        long millis = fix.getTime() - previous.getTime();
        if (millis <= 0) {
            millis = (fix.getElapsedRealtimeNanos() - previous.getElapsedRealtimeNanos()) / 1000000L;
        }
        if (millis <= 0) {
            return null;
        }
        return fix.distanceTo(previous) * 1000.0 / millis;
    }

    static List<DetectedActivity> classify(double speed) {
        int band = 0;
        while (band < EDGES.length && speed >= EDGES[band]) {
            band++;
        }
        double toLower = band > 0 ? speed - EDGES[band - 1] : Double.POSITIVE_INFINITY;
        double toUpper = band < EDGES.length ? EDGES[band] - speed : Double.POSITIVE_INFINITY;
        boolean lowerNearer = toLower <= toUpper;
        double edge = lowerNearer ? EDGES[band - 1] : EDGES[band];
        double distance = lowerNearer ? toLower : toUpper;
        int confidence = 50 + (int) Math.round(50 * Math.min(1.0, distance / (edge / 2)));

        List<DetectedActivity> activities = new ArrayList<>();
        activities.add(new DetectedActivity(BANDS[band], confidence));
        if (confidence < 100) {
            activities.add(new DetectedActivity(BANDS[lowerNearer ? band - 1 : band + 1], 100 - confidence));
        }
        return activities;
    }
}
