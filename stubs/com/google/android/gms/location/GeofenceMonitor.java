// Part of the stand-in for Google Play services geofencing (no counterpart in the real library):
// the device's registered geofences. It hears every fix of the device (DeviceLocation) while any
// fence is registered. A fence's first known position (the last known fix at registration, else
// the first fix after) fires an enter if the device is inside and the request asked for
// INITIAL_TRIGGER_ENTER; after that each crossing of the circle fires an enter or exit, if the
// fence's transition types include it. Fences triggered together with one PendingIntent and
// transition go out in one Intent that GeofencingEvent reads. Re-adding a request id replaces the
// fence; expired fences are dropped. When the last location provider is turned off every
// PendingIntent gets a GEOFENCE_NOT_AVAILABLE error and the fences are removed.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GeofenceMonitor implements LocationListener {

    static final int GEOFENCE_NOT_AVAILABLE = 1000;

    private static GeofenceMonitor current;

    private static final class Fence {
        final Geofence geofence;
        final PendingIntent intent;
        final int initialTrigger;
        final long expiresAt;
        Boolean inside;

        Fence(Geofence geofence, PendingIntent intent, int initialTrigger) {
            this.geofence = geofence;
            this.intent = intent;
            this.initialTrigger = initialTrigger;
            this.expiresAt = geofence.expirationDuration < 0 ? Long.MAX_VALUE
                    : SystemClock.elapsedRealtime() + geofence.expirationDuration;
        }
    }

    private static final class Send {
        final PendingIntent intent;
        final Intent data;

        Send(PendingIntent intent, Intent data) {
            this.intent = intent;
            this.data = data;
        }
    }

    private final Context device;
    private final Map<String, Fence> fences = new LinkedHashMap<>();
    private boolean listening;

    private GeofenceMonitor(Context device) {
        this.device = device;
    }

    /** A new application context (each Robolectric test has its own) is a new device. */
    static synchronized GeofenceMonitor of(Context context) {
        Context device = context.getApplicationContext();
        if (current == null || current.device != device) {
            current = new GeofenceMonitor(device);
        }
        return current;
    }

    void add(GeofencingRequest request, PendingIntent intent) {
        List<Send> sends;
        synchronized (this) {
            for (Geofence geofence : request.geofences) {
                fences.put(geofence.getRequestId(), new Fence(geofence, intent, request.initialTrigger));
            }
            if (!listening) {
                DeviceLocation.listen(device, this, Looper.getMainLooper());
                listening = true;
            }
            Location last = DeviceLocation.last(device);
            sends = last != null ? evaluate(last) : new ArrayList<Send>();
        }
        send(sends);
    }

    synchronized void remove(PendingIntent intent) {
        Iterator<Fence> it = fences.values().iterator();
        while (it.hasNext()) {
            if (it.next().intent.equals(intent)) {
                it.remove();
            }
        }
        stopIfEmpty();
    }

    @Override
    public void onLocationChanged(Location fix) {
        List<Send> sends;
        synchronized (this) {
            sends = evaluate(fix);
        }
        send(sends);
    }

    @Override
    public void onProviderDisabled(String provider) {
        List<Send> sends = new ArrayList<>();
        synchronized (this) {
            if (DeviceLocation.anyProviderEnabled(device)) {
                return;
            }
            Set<PendingIntent> intents = new LinkedHashSet<>();
            for (Fence fence : fences.values()) {
                intents.add(fence.intent);
            }
            for (PendingIntent intent : intents) {
                sends.add(new Send(intent, GeofencingEvent.errorIntent(GEOFENCE_NOT_AVAILABLE)));
            }
            fences.clear();
            stopIfEmpty();
        }
        send(sends);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    private List<Send> evaluate(Location fix) {
        long now = SystemClock.elapsedRealtime();
        // PendingIntent -> transition -> request ids
        Map<PendingIntent, Map<Integer, List<String>>> events = new LinkedHashMap<>();
        Iterator<Fence> it = fences.values().iterator();
        while (it.hasNext()) {
            Fence fence = it.next();
            if (now >= fence.expiresAt) {
                it.remove();
                continue;
            }
            boolean inside = fence.geofence.contains(fix);
            int transition = 0;
            if (fence.inside == null) {
                if (inside && (fence.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                    transition = Geofence.GEOFENCE_TRANSITION_ENTER;
                }
            } else if (inside != fence.inside) {
                transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            }
            fence.inside = inside;
            if (transition != 0 && (fence.geofence.transitionTypes & transition) != 0) {
                Map<Integer, List<String>> byTransition = events.get(fence.intent);
                if (byTransition == null) {
                    byTransition = new LinkedHashMap<>();
                    events.put(fence.intent, byTransition);
                }
                List<String> ids = byTransition.get(transition);
                if (ids == null) {
                    ids = new ArrayList<>();
                    byTransition.put(transition, ids);
                }
                ids.add(fence.geofence.getRequestId());
            }
        }
        stopIfEmpty();
        List<Send> sends = new ArrayList<>();
        for (Map.Entry<PendingIntent, Map<Integer, List<String>>> entry : events.entrySet()) {
            for (Map.Entry<Integer, List<String>> event : entry.getValue().entrySet()) {
                sends.add(new Send(entry.getKey(), GeofencingEvent.transitionIntent(event.getKey(), event.getValue(), fix)));
            }
        }
        return sends;
    }

    private void stopIfEmpty() {
        if (fences.isEmpty() && listening) {
            DeviceLocation.stop(device, this);
            listening = false;
        }
    }

    /** A cancelled PendingIntent loses its fences. */
    private void send(List<Send> sends) {
        for (Send send : sends) {
            if (!DeviceLocation.send(device, send.intent, send.data)) {
                remove(send.intent);
            }
        }
    }
}
