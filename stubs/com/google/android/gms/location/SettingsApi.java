// Stand-in for Google Play services' SettingsApi (LocationServices.SettingsApi,
// play-services-location). The answer is computed from the device's LocationManager: a
// high-accuracy request needs the GPS provider on, any other request GPS or network. When the
// settings fall short the status is RESOLUTION_REQUIRED and its resolution opens the system
// location settings screen.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager manager = DeviceLocation.manager(context);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.requests) {
            if (locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                satisfied &= gps;
            } else {
                satisfied &= DeviceLocation.anyProviderEnabled(context);
            }
        }
        Status status;
        if (satisfied) {
            status = new Status(CommonStatusCodes.SUCCESS);
        } else {
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", settings);
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
