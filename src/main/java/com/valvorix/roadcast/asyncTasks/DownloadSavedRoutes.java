/*
 * Downloads all of a user's saved routes and turns the server's JSON into RoutePojo objects on a
 * background thread, then delivers the list to the delegate on the UI thread. The reply's "fields"
 * object maps each route token to a route object whose "marker" and "latlong" members hold JSON
 * arrays. Each route, marker, photo and path point gets a fresh UUID. A null or "Timed Out" reply
 * stops DownloadSavedRoutesService and yields an empty list, while a JSON error keeps the routes
 * parsed so far.
 */
package com.valvorix.roadcast.asyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.valvorix.roadcast.DownloadSavedRoutesService;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.delegates.AsyncDelegateForSavedRoutes;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.UuidGenerator;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSavedRoutes extends AsyncTask<String, String, ArrayList<RoutePojo>> {

    private AsyncDelegateForSavedRoutes delegate = null;
    private int userId;
    private Context ctx;

    public DownloadSavedRoutes(int userId, Context ctx, AsyncDelegateForSavedRoutes delegate) {
        this.delegate = delegate;
        this.userId = userId;
        this.ctx = ctx;
    }

    protected ArrayList<RoutePojo> doInBackground(String... strings) {
        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("task", "downloadAllSavedRoutes");
        parameters.put("userId", String.valueOf(userId));

        String json = OkRetro.doPost(parameters, "https://app-server.example");
        ArrayList<RoutePojo> routesDownloadedList = new ArrayList<>();
        if (json != null && !json.trim().equals("Timed Out")) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                // When "fields" is the string "0" there is nothing to parse and the empty list is
                // returned; otherwise "fields" is itself parsed as a JSON object.
                if (!jsonObject.optString("fields").equals("0")) {
                    JSONObject rootJson = new JSONObject(jsonObject.optString("fields"));
                    Iterator<String> rootJsonKeys = rootJson.keys();

                    while (rootJsonKeys.hasNext()) {
                        String key = rootJsonKeys.next();
                        // Each child is re-parsed from its string form, so the value may be a
                        // nested object or a JSON string that contains one.
                        JSONObject jsonObjectChild = new JSONObject(rootJson.optString(key));

                        // Routes with an empty "latlong" path are skipped entirely, even if they
                        // have markers.
                        if (!jsonObjectChild.optString("latlong").isEmpty()) {

                            RoutePojo routePojo = new RoutePojo();
                            routePojo.setTokenId(key);
                            routePojo.setName(jsonObjectChild.optString("search_route_name"));
                            // handleTimeStamp cannot parse an empty string, so a missing time
                            // stays 0.
                            if (!jsonObjectChild.optString("startTimestamp").equals(""))
                                routePojo.setStartTime(handleTimeStamp(jsonObjectChild.optString("startTimestamp")));
                            if (!jsonObjectChild.optString("endTimestamp").equals(""))
                                routePojo.setEndTime(handleTimeStamp(jsonObjectChild.optString("endTimestamp")));
                            routePojo.setActive(false);
                            // The id is generated locally on every download, so downloading the
                            // same route twice gives it two different unique ids.
                            routePojo.setUniqueId(new UuidGenerator().generateUuid());

                            ArrayList<MarkersPojo> markersList = new ArrayList<>();

                            if (!jsonObjectChild.optString("marker").isEmpty()) {

                                // The "marker" value is re-parsed as a JSON array; getJSONObject
                                // throws JSONException for an entry that is not an object, and
                                // that ends the whole parse.
                                JSONArray markerArray = new JSONArray(jsonObjectChild.optString("marker"));

                                for (int i = 0; i < markerArray.length(); i++) {
                                    JSONObject markerObject = markerArray.getJSONObject(i);
                                    MarkersPojo markersPojo = new MarkersPojo();

                                    ArrayList<PhotoPojo> photoList = new ArrayList<>();

                                    // "imagePath" is a comma-separated list and each part becomes
                                    // one PhotoPojo; for example "a.jpg,b.jpg" gives two photos,
                                    // each with its own UUID.
                                    String[] imageArray = markerObject.optString("imagePath").split(",");

                                    for (String imagePath : imageArray) {
                                        PhotoPojo photoPojo = new PhotoPojo();
                                        photoPojo.setPhotoURL(imagePath);
                                        photoPojo.setUniqueId(new UuidGenerator().generateUuid());
                                        photoList.add(photoPojo);
                                    }

                                    markersPojo.setImages(photoList);
                                    markersPojo.setTitle(markerObject.optString("title"));
                                    markersPojo.setNote(markerObject.optString("note"));
                                    markersPojo.setUniqueId(new UuidGenerator().generateUuid());

                                    // This empty check is needed because handleTimeStamp cannot
                                    // parse an empty string.
                                    if (!markerObject.optString("timestamp").equals("")) {
                                        markersPojo.setCreatedOn(handleTimeStamp(markerObject.optString("timestamp")));
                                    }

                                    // The marker's own location takes the marker's coordinates and
                                    // the same timestamp as createdOn.
                                    LocationRealmPojo locPojo = new LocationRealmPojo();
                                    locPojo.setLatitute(Double.parseDouble(markerObject.optString("latitude")));
                                    locPojo.setLongitude(Double.parseDouble(markerObject.optString("longitude")));

                                    if (!markerObject.optString("timestamp").equals("")) {
                                        locPojo.setTimestamp(handleTimeStamp(markerObject.optString("timestamp")));
                                    }

                                    markersPojo.setLocation(locPojo);
                                    markersList.add(markersPojo);
                                }
                            }

                            // The marker list is attached even when empty, so a route without
                            // markers gets an empty list rather than none.
                            routePojo.setMarker(markersList);
                            ArrayList<LocationRealmPojo> locationRealmPojoList = new ArrayList<>();
                            ArrayList<LatLng> latLngArrayList = new ArrayList<>();

                            if (!jsonObjectChild.optString("latlong").isEmpty()) {

                                JSONArray locationArray = new JSONArray(jsonObjectChild.optString("latlong"));

                                for (int i = 0; i < locationArray.length(); i++) {
                                    JSONObject arrayObject = locationArray.getJSONObject(i);
                                    LocationRealmPojo location = new LocationRealmPojo();

                                    location.setLatitute(Double.parseDouble(arrayObject.optString("lat")));
                                    location.setLongitude(Double.parseDouble(arrayObject.optString("lng")));
                                    location.setUniqueId(new UuidGenerator().generateUuid());

                                    // Each path point is built twice from the same "lat"/"lng"
                                    // strings: once as a LocationRealmPojo for storage and once as
                                    // a LatLng for the length calculation.
                                    LatLng latLng = new LatLng(Double.parseDouble(arrayObject.optString("lat")),
                                            Double.parseDouble(arrayObject.optString("lng")));

                                    latLngArrayList.add(latLng);

                                    // Every path point is stamped with the route's startTimestamp;
                                    // no per-point time is read.
                                    if (!jsonObjectChild.optString("startTimestamp").equals("")) {
                                        location.setTimestamp(handleTimeStamp(jsonObjectChild.optString("startTimestamp")));
                                    }


                                    locationRealmPojoList.add(location);
                                }
                            }

                            routePojo.setLocation(locationRealmPojoList);
                            // The distance comes from CommonMethods.getRouteLength over the LatLng
                            // points, in the order they appear in "latlong".
                            routePojo.setDistance(CommonMethods.getRouteLength(latLngArrayList));

                            routesDownloadedList.add(routePojo);
                        }
                    }
                }

            } catch (JSONException e) {
                // On a JSONException the routes added before the failure are still returned and
                // the rest are dropped.
                e.printStackTrace();
            }
        } else {
            // On a null or timed-out reply the download service is stopped here, but an empty list
            // is still returned and delivered to the delegate.
            ctx.stopService(new Intent(ctx, DownloadSavedRoutesService.class));
        }
        return routesDownloadedList;
    }

    protected void onPostExecute(ArrayList<RoutePojo> result) {
        // Whenever this runs, the list is non-null, though it may be empty.
        delegate.processFinish(result);
        super.onPostExecute(result);
    }

    // Drops any fractional part and keeps at most the first 13 digits.
    private long handleTimeStamp(String time) {
        String timeStamp = time;
        if (timeStamp.contains(".")) {
            timeStamp = timeStamp.substring(0, timeStamp.indexOf("."));
        }
        // For example, "1500000000123.45" is cut to "1500000000123" at the dot, and the 14-digit
        // "15000000001234" is cut to its first 13 digits, "1500000000123".
        if (timeStamp.length() > 12) {
            // Cutting the original string gives the same digits, because once the fractional part
            // is removed, what remains is a prefix of it.
            timeStamp = time.substring(0, 13);
        }
        return Long.parseLong(timeStamp);
    }
}
