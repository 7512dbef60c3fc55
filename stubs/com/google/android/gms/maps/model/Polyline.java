// Stand-in for the Maps SDK's Polyline (play-services-maps): a line drawn on a GoogleMap, kept in
// its map's polyline list until remove(). getPoints returns a copy; setPoints replaces the line.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> map;
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private final float zIndex;

    /** map is the live polyline list of the map this line is drawn on. */
    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.map = map;
        this.points = options.getPoints();
        this.width = options.getWidth();
        this.color = options.getColor();
        this.geodesic = options.isGeodesic();
        this.zIndex = options.getZIndex();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        map.remove(this);
    }
}
