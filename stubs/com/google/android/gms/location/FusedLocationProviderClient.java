// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location): fused
// location fed by the device's LocationManager fixes.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The device's newest last known fix; the task's result is null when none is known. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(DeviceLocation.last(context));
    }

    /** The callback runs on looper (the calling thread's Looper, or the main one, when null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : FusedLocationProviderApi.callerLooper();
        FusedUpdates.start(context, callback, request, target, new FusedUpdates.Sink() {
            @Override
            public boolean deliver(Location fix) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
                return true;
            }
        });
        return Tasks.forResult(null);
    }

    /**
     * Each update sends callbackIntent with a LocationResult that LocationResult.extractResult
     * reads. Without a PendingIntent there is nowhere to deliver, so the task fails.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final PendingIntent callbackIntent) {
        if (callbackIntent == null) {
            return Tasks.forException(new IllegalArgumentException("PendingIntent must not be null"));
        }
        FusedUpdates.start(context, callbackIntent, request, Looper.getMainLooper(), new FusedUpdates.Sink() {
            @Override
            public boolean deliver(Location fix) {
                return DeviceLocation.send(context, callbackIntent, LocationResult.create(Collections.singletonList(fix)).toIntent());
            }
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        FusedUpdates.stop(context, callback);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        FusedUpdates.stop(context, callbackIntent);
        return Tasks.forResult(null);
    }
}
