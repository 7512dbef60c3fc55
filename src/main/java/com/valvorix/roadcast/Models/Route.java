/*
 * Realm-stored route keyed by uniqueId, holding a token id, a name, start and end times, an active
 * flag, a distance string, and lists of LocationRealm points and Markers. A route is built from a
 * RoutePojo by converting each marker and location pojo into its Realm class, or it is started
 * live by initOnStart. setMarker(List<MarkersPojo>) rebuilds the marker list from pojos.
 * cascadeDelete and deleteLocationOnly act on the route passed in, not on this one, and need an
 * open Realm write transaction.
 */
package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.helper.UuidGenerator;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Route extends RealmObject {

    /**
     * Realm keeps uniqueId unique among stored routes. The routeId int is a separate, unkeyed
     * field.
     */
    @PrimaryKey
    private String uniqueId;
    private int routeId;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public RealmList<Markers> getMarker() {
        return marker;
    }

    public void setMarker(RealmList<Markers> marker) {
        this.marker = marker;
    }

    private  String distance;
    private RealmList<Markers> marker;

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

    public long getEndTime() { return endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    private String tokenId;
    private String name;
    private long startTime;
    private long endTime;
    private boolean isActive;
    private RealmList<LocationRealm> location;



    @Ignore
    private UuidGenerator uidGenerator;


    public Route() {uidGenerator=new UuidGenerator();}

    /**
     * Every field is assigned directly except distance, which stays null.
     */
    public Route(String uniqueId, int routeId, String tokenId, String name, long startTime, long endTime, boolean isActive, RealmList<LocationRealm> location, RealmList<Markers> marker) {
        uidGenerator=new UuidGenerator();
        this.uniqueId = uniqueId;
        this.routeId = routeId;
        this.tokenId = tokenId;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isActive = isActive;
        this.location = location;
        this.marker = marker;
    }

    /**
     * Scalar fields are copied first. Each MarkersPojo and LocationRealmPojo is then wrapped in a
     * new Markers or LocationRealm, so no pojo object is stored in Realm.
     */
    public Route(RoutePojo pojo){

        uidGenerator=new UuidGenerator();
        this.setRouteId(pojo.getRouteId());
        this.setTokenId(pojo.getTokenId());
        this.setName(pojo.getName());
        this.setStartTime(pojo.getStartTime());
        this.setEndTime(pojo.getEndTime());
        this.setActive(pojo.isActive());
        this.setDistance(pojo.getDistance());
        this.setUniqueId(pojo.getUniqueId());

        RealmList<Markers> listOfMarker = new RealmList<>();
        // The lists from pojo.getMarker() and pojo.getLocation("") are iterated directly, so a
        // null list throws NullPointerException.
        for (MarkersPojo markersPojo : pojo.getMarker()) {
            listOfMarker.add(new Markers(markersPojo));
        }

        this.setMarker(listOfMarker);

        RealmList<LocationRealm> listOfLocation = new RealmList<>();
        for (LocationRealmPojo locationRealmPojo : pojo.getLocation("")) {
            listOfLocation.add(new LocationRealm(locationRealmPojo));
        }

        this.setLocation(listOfLocation);

    }

    public RealmList<LocationRealm> getLocation() { return location; }

    public void setLocation(RealmList<LocationRealm> location) { this.location = location; }

    /**
     * Locations are deleted before the route because a deleted managed route's lists can no longer
     * be read. The route row itself is removed last for the same reason.
     */
    public void cascadeDelete(Route route) {
        route.getLocation().deleteAllFromRealm();
        // This guard avoids get(0) on an empty list, which would throw. The marker list is handed
        // to the first marker's delete method.
        if(route.getMarker().size()>0)
        route.getMarker().get(0).delete(route.getMarker());
        route.deleteFromRealm();
    }
    /**
     * This removes the route's location rows but keeps the route and its markers, leaving the
     * location list empty.
     */
    public void deleteLocationOnly(Route route) {
        route.getLocation().deleteAllFromRealm();
    }

    /**
     * For each pojo, this copies the title, note, marker id, createdOn and unique id. It adds new
     * Photo objects carrying only the URL and photo id, and a new LocationRealm carrying only
     * latitude and longitude. Every marker gets status "S".
     */
    public void setMarker(List<MarkersPojo> markerPojoList){
        RealmList<Markers> markersRealmList=new RealmList<>();

        for (int i = 0; i < markerPojoList.size(); i++) {
            Markers newMarker=new Markers();

            RealmList<Photo> realmList=new RealmList<>();

            for (PhotoPojo photo : markerPojoList.get(i).getImages()) {
                Photo newPhoto = new Photo();
                newPhoto.setPhotoURL(photo.getPhotoURL());
                newPhoto.setPhotoId(photo.getPhotoId());

                realmList.add(newPhoto);
            }

            newMarker.setImages(realmList);
            newMarker.setTitle(markerPojoList.get(i).getTitle());

            newMarker.setNote(markerPojoList.get(i).getNote());
            newMarker.setMarkerId(markerPojoList.get(i).getMarkerId());
            newMarker.setStatus("S");
            newMarker.setCreatedOn(markerPojoList.get(i).getCreatedOn());

            LocationRealm locationRealm = new LocationRealm();
            locationRealm.setLatitute(markerPojoList.get(i).getLocation().getLatitute());
            locationRealm.setLongitude(markerPojoList.get(i).getLocation().getLongitude());
            newMarker.setLocation(locationRealm);

            newMarker.setUniqueId(markerPojoList.get(i).getUniqueId());

            markersRealmList.add(newMarker);
        }

        // An empty input leaves the current marker list untouched rather than clearing it. For
        // example, passing an empty list to a route with two markers keeps both.
        if(markerPojoList.size()>0){
        this.setMarker(markersRealmList);
        }

    }

    /**
     * This stamps a fresh UUID, the given token, System.currentTimeMillis() as the start time and
     * active=true, and sets a one-entry location list built from loc. The name, end time, distance
     * and markers keep their current values. It returns this, so the call can be chained.
     */
    public Route initOnStart(String tokenId, LocationRealmPojo loc) {
        this.setUniqueId(new UuidGenerator().generateUuid());
        this.setTokenId(tokenId);
        this.setStartTime(System.currentTimeMillis());
        this.setActive(true);
        RealmList<LocationRealm> locationRealms = new RealmList<>();
        LocationRealm newLoc = new LocationRealm(loc);
        locationRealms.add(newLoc);
        this.setLocation(locationRealms);
        return this;
    }


}
