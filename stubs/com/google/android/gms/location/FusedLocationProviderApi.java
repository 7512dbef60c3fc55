// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi,
// play-services-location): fused location through a connected GoogleApiClient, fed by the
// device's LocationManager fixes. Listeners are called on the Looper of the requesting thread
// (the main Looper if it has none).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        // Fixes pass on as the device reports them. Of the request only its smallest displacement
        // and number of updates are applied, so interval and priority do not pace updates as they
        // do in the real fused provider.
        FusedUpdates.start(connected(client), listener, request, callerLooper(), new FusedUpdates.Sink() {
            @Override
            public boolean deliver(Location fix) {
                listener.onLocationChanged(fix);
                return true;
            }
        });
        return success();
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final PendingIntent callbackIntent) {
        final Context context = connected(client);
        FusedUpdates.start(context, callbackIntent, request, Looper.getMainLooper(), new FusedUpdates.Sink() {
            @Override
            public boolean deliver(Location fix) {
                return DeviceLocation.send(context, callbackIntent, LocationResult.create(Collections.singletonList(fix)).toIntent());
            }
        });
        return success();
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        FusedUpdates.stop(connected(client), listener);
        return success();
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
        FusedUpdates.stop(connected(client), callbackIntent);
        return success();
    }

    /** The device's newest last known fix, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        return DeviceLocation.last(connected(client));
    }

    private static Context connected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client.getContext();
    }

    static Looper callerLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /**
     * A fixed SUCCESS status, whatever the request was.
     */
    private static PendingResult<Status> success() {
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
