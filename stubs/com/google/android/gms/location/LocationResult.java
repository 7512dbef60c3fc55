// Stand-in for Google Play services' LocationResult (play-services-location): the fixes of one
// fused update. Updates sent through a PendingIntent carry it in the Intent, where extractResult
// finds it.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private static final String EXTRA_LOCATIONS = "com.google.android.gms.location.stand_in.LOCATIONS";

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_LOCATIONS);
    }

    public static LocationResult extractResult(Intent intent) {
        if (!hasResult(intent)) {
            return null;
        }
        ArrayList<Location> locations = intent.getParcelableArrayListExtra(EXTRA_LOCATIONS);
        return new LocationResult(locations);
    }

    /** The newest fix, or null if there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() {
        return locations;
    }

    Intent toIntent() {
        return new Intent().putParcelableArrayListExtra(EXTRA_LOCATIONS, new ArrayList<>(locations));
    }
}
