// Stand-in for the Maps SDK's CameraUpdateFactory (play-services-maps).
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Width in dp of the whole world at zoom 0 (one Web Mercator tile). */
    private static final double WORLD_DP = 256.0;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current) {
                return position;
            }
        });
    }

    /**
     * Centres the bounds and takes the largest Web Mercator zoom at which they fit into a
     * width x height pixel view less padding on each side; bearing and tilt become 0. A bounds of
     * a single point fits at any zoom, so the map's maximum zoom is used.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current) {
                double density = Resources.getSystem().getDisplayMetrics().density;
                double usableWidth = Math.max(1, width - 2 * padding) / density;
                double usableHeight = Math.max(1, height - 2 * padding) / density;

                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360.0;
                }
                double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);

                double zoomX = log2(usableWidth / WORLD_DP / (lngSpan / 360.0));
                double zoomY = log2(usableHeight / WORLD_DP / (latSpan / (2 * Math.PI)));
                return new CameraPosition(bounds.getCenter(), (float) Math.min(zoomX, zoomY), 0f, 0f);
            }
        });
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
