// Part of the stand-in for Google Play services location (no counterpart in the real library):
// where the stand-in's fixes come from. The device is the platform LocationManager (which
// Robolectric drives in tests); its GPS and network providers feed the fused provider, geofencing
// and activity recognition. Their state belongs to the application context it was made with, so
// each test's fresh application starts with a clean device.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

final class DeviceLocation {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private DeviceLocation() {
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Every fix of the GPS and network providers goes to listener, on looper. */
    static void listen(Context context, LocationListener listener, Looper looper) {
        LocationManager manager = manager(context);
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
            }
        }
    }

    static void stop(Context context, LocationListener listener) {
        manager(context).removeUpdates(listener);
    }

    /** The newest last known fix of the GPS and network providers, or null. */
    static Location last(Context context) {
        LocationManager manager = manager(context);
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    static boolean anyProviderEnabled(Context context) {
        LocationManager manager = manager(context);
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** Sends the app's PendingIntent with data filled in; false when it has been cancelled. */
    static boolean send(Context context, PendingIntent intent, Intent data) {
        try {
            intent.send(context, 0, data);
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }
}
