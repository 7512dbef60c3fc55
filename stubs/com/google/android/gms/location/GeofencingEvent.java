// Stand-in for Google Play services' GeofencingEvent (play-services-location): reads the Intent
// the stand-in geofencing sends to the app's PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    private static final String EXTRA_ERROR = "com.google.android.gms.location.stand_in.GEOFENCE_ERROR";
    private static final String EXTRA_TRANSITION = "com.google.android.gms.location.stand_in.GEOFENCE_TRANSITION";
    private static final String EXTRA_REQUEST_IDS = "com.google.android.gms.location.stand_in.GEOFENCE_IDS";
    private static final String EXTRA_LOCATION = "com.google.android.gms.location.stand_in.GEOFENCE_LOCATION";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggeringGeofences;
    private final Location triggeringLocation;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggeringGeofences, Location triggeringLocation) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
        this.triggeringLocation = triggeringLocation;
    }

    /** Null for a null Intent; an Intent without geofence data gives transition -1. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        List<Geofence> geofences = null;
        String[] ids = intent.getStringArrayExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            geofences = new ArrayList<>();
            for (String id : ids) {
                // Each fence is rebuilt from its request id alone, with fixed values for the rest,
                // so only the id matches the fence the app registered.
                geofences.add(new Geofence(id, 0, 0, 0f, 0, Geofence.NEVER_EXPIRE));
            }
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR, -1), intent.getIntExtra(EXTRA_TRANSITION, -1),
                geofences, (Location) intent.getParcelableExtra(EXTRA_LOCATION));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    /** The fences that made this transition (each with its request id), null on error. */
    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }

    public Location getTriggeringLocation() {
        return triggeringLocation;
    }

    static Intent transitionIntent(int transition, List<String> requestIds, Location fix) {
        return new Intent()
                .putExtra(EXTRA_TRANSITION, transition)
                .putExtra(EXTRA_REQUEST_IDS, requestIds.toArray(new String[0]))
                .putExtra(EXTRA_LOCATION, fix);
    }

    static Intent errorIntent(int errorCode) {
        return new Intent().putExtra(EXTRA_ERROR, errorCode);
    }
}
