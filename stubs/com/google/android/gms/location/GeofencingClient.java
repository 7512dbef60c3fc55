// Stand-in for Google Play services' GeofencingClient (play-services-location). Geofences are
// watched against the device's LocationManager fixes by GeofenceMonitor, which sends the app's
// PendingIntent on each enter or exit.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeofencingClient {

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Fails with GEOFENCE_NOT_AVAILABLE while the device has no location provider on. */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (!DeviceLocation.anyProviderEnabled(context)) {
            return Tasks.forException(new ApiException(new Status(GeofenceMonitor.GEOFENCE_NOT_AVAILABLE)));
        }
        GeofenceMonitor.of(context).add(request, pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        GeofenceMonitor.of(context).remove(pendingIntent);
        return Tasks.forResult(null);
    }
}
