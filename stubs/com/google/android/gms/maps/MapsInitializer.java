// Stand-in for the Maps SDK's MapsInitializer (play-services-maps). The stand-in map needs no
// renderer or Play services, so there is nothing to load and initialization succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
