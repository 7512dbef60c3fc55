// Stand-in for the Maps SDK's LatLngBounds (play-services-maps): a lat/lng rectangle. Its
// (southwest, northeast) constructor and contains(LatLng) are what android-maps-utils calls.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * There is no check here, while the Maps SDK throws IllegalArgumentException when the south
     * latitude is above the north latitude.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** A box whose west edge is east of its east edge crosses the 180th meridian. */
    public boolean contains(LatLng point) {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
            return false;
        }
        if (southwest.longitude <= northeast.longitude) {
            return southwest.longitude <= point.longitude && point.longitude <= northeast.longitude;
        }
        return southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        double east = northeast.longitude;
        if (east < southwest.longitude) {
            east += 360.0;
        }
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, (southwest.longitude + east) / 2.0);
    }

    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        /**
         * Plain min and max longitudes never give a box across the 180th meridian, while the Maps
         * SDK grows the box toward the nearer side and may cross it.
         */
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
