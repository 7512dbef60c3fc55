/*
 * Holds a route's identity, timing, distance, active flag, points and markers, built either from a
 * Route model or from explicit values. Points are kept in two forms. locationList holds the
 * RealmList of LocationRealm objects. location holds the LocationRealmPojo copies that
 * getLocation() rebuilds from locationList on each call. Markers are converted eagerly in the
 * Route constructor through MarkersPojo's Markers constructor.
 */
package com.valvorix.roadcast.Pojos;

import com.valvorix.roadcast.Models.LocationRealm;
import com.valvorix.roadcast.Models.Route;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RoutePojo {

    /**
     * Starts as an empty RealmList, so a RoutePojo built without a Route yields an empty point
     * list from getLocation().
     */
    private RealmList<LocationRealm> locationList = new RealmList<LocationRealm>();

    private String uniqueId;
    private int routeId;
    private String tokenId;
    private String name;
    private long startTime;
    private long endTime;
    private boolean isActive;
    private List<LocationRealmPojo> location;
    private List<MarkersPojo> marker;
    private String distance;

    public RoutePojo() {

    }

    /**
     * uniqueId is not copied and stays null. locationList keeps the list returned by
     * route.getLocation() without copying it, so later getLocation() calls read its content at
     * that time.
     */
    public RoutePojo(Route route) {

        this.routeId = route.getRouteId();
        this.tokenId = route.getTokenId();
        this.name = route.getName();
        this.startTime = route.getStartTime();
        this.endTime = route.getEndTime();
        this.isActive = route.isActive();
        this.distance = route.getDistance();
        this.locationList = route.getLocation();
        List<MarkersPojo> list = new ArrayList<MarkersPojo>();
        // route.getMarker() must be non-null. Each marker's image and reaction lists must be
        // non-null too, since MarkersPojo requires them.
        for (int i = 0; i < route.getMarker().size(); i++) {
            list.add(new MarkersPojo(route.getMarker().get(i)));
        }
        this.marker = list;
    }


    /**
     * Neither locationList nor distance is set here, so distance stays null. Because locationList
     * stays empty, a later getLocation() call replaces the given location list with an empty one,
     * while getLocation(String) still returns it.
     */
    public RoutePojo(String correlationId, int routeId, String tokenId, String name, long startTime, long endTime, boolean isActive, List<LocationRealmPojo> location, List<MarkersPojo> marker) {


        this.uniqueId = correlationId;
        this.routeId = routeId;
        this.tokenId = tokenId;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isActive = isActive;
        this.location = location;
        this.marker = marker;

    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<MarkersPojo> getMarker() {
        return marker;
    }

    public void setMarker(List<MarkersPojo> marker) {
        this.marker = marker;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Each call builds new LocationRealmPojo copies and overwrites the location field, discarding
     * what setLocation or a constructor stored. With three stored points, every call returns three
     * new objects.
     */
    public List<LocationRealmPojo> getLocation() {
        List<LocationRealmPojo> list = new ArrayList<LocationRealmPojo>();
        for (int i = 0; i < locationList.size(); i++) {
            list.add(new LocationRealmPojo(locationList.get(i)));
        }
        this.location = list;
        return list;
    }

    /**
     * Returns the stored field without rebuilding it; the argument is ignored.
     */
    public List<LocationRealmPojo> getLocation(String s) {
        return location;
    }

    public void setLocation(List<LocationRealmPojo> location) {
        this.location = location;
    }
}
