// Part of the stand-in for Google Play services location (no counterpart in the real library):
// one running fused-location request. It hears the device's fixes (DeviceLocation), drops those
// closer than the request's smallest displacement to the last one delivered, hands the rest to
// the app's sink and ends itself after the request's number of updates. Requests are keyed by the
// app's listener, callback or PendingIntent: asking again with the same key replaces the request.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

final class FusedUpdates implements LocationListener {

    interface Sink {
        /** Returns false when the receiver is gone and the request should end. */
        boolean deliver(Location fix);
    }

    private static Context currentDevice;
    private static final Map<Object, FusedUpdates> RUNNING = new HashMap<>();

    private final Context device;
    private final Object key;
    private final LocationRequest request;
    private final Sink sink;
    private Location lastDelivered;
    private int delivered;

    private FusedUpdates(Context device, Object key, LocationRequest request, Sink sink) {
        this.device = device;
        this.key = key;
        this.request = request;
        this.sink = sink;
    }

    static synchronized void start(Context context, Object key, LocationRequest request, Looper looper, Sink sink) {
        stop(context, key);
        Context device = context.getApplicationContext();
        FusedUpdates updates = new FusedUpdates(device, key, request, sink);
        running(device).put(key, updates);
        DeviceLocation.listen(device, updates, looper);
    }

    static synchronized void stop(Context context, Object key) {
        Context device = context.getApplicationContext();
        FusedUpdates updates = running(device).remove(key);
        if (updates != null) {
            DeviceLocation.stop(device, updates);
        }
    }

    /** A new application context (each Robolectric test has its own) is a new device. */
    private static Map<Object, FusedUpdates> running(Context device) {
        if (device != currentDevice) {
            RUNNING.clear();
            currentDevice = device;
        }
        return RUNNING;
    }

    @Override
    public void onLocationChanged(Location fix) {
        synchronized (FusedUpdates.class) {
            if (running(device).get(key) != this) {
                return;
            }
        }
        if (lastDelivered != null && fix.distanceTo(lastDelivered) < request.smallestDisplacement) {
            return;
        }
        lastDelivered = fix;
        delivered++;
        boolean receiverAlive = sink.deliver(fix);
        if (!receiverAlive || delivered >= request.numUpdates) {
            synchronized (FusedUpdates.class) {
                if (running(device).get(key) == this) {
                    stop(device, key);
                }
            }
        }
    }
}
