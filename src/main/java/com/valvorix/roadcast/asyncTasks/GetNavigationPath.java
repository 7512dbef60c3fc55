/*
 * Fetches a driving route between two points from the Google Directions web service on a
 * background thread. It hands the encoded overview polyline of the first route to the delegate on
 * the UI thread. doInBackground builds the request with getUrl, reads the whole reply with
 * downloadUrl, then parses it. When the type is "Leader", it also sends the first leg's end
 * location to FirebaseHandler as a destination marker. Any download or parse failure gives the
 * delegate an empty string.
 */
package com.valvorix.roadcast.asyncTasks;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.delegates.GetLeaderPathInFollowerDelegate;
import com.valvorix.roadcast.httputil.OkRetro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNavigationPath extends AsyncTask<String, Void, String> {

    private GetLeaderPathInFollowerDelegate delegate = null;
    private String type;
    private LatLng startPoint;
    private LatLng endPoint;
    private ArrayList<LatLng> locations;

    public GetNavigationPath(LatLng latLng, String type, LatLng point, GetLeaderPathInFollowerDelegate delegate) {
        this.delegate = delegate;
        this.startPoint = latLng;
        this.endPoint = point;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Stays empty unless the polyline extraction succeeds, so any earlier failure reaches the
        // delegate as "".
        String result = "";
        String data = "";
        // A download failure is swallowed here and data stays empty, so the JSONObject constructor
        // below throws and the second catch returns the empty result.
        try {
            data = downloadUrl(getUrl(startPoint, endPoint));
        } catch (Exception e) {

        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("routes");
            // Extracts the encoded polyline points of the first route
            result =  ((JSONObject)jsonArray.get(0)).optJSONObject("overview_polyline").optString("points");
            // The polyline is already assigned before the legs are parsed, so a malformed legs
            // section still returns the route and only skips the destination marker.
            String legsJson=((JSONObject)jsonArray.get(0)).optString("legs");
            JSONArray legs = new JSONArray(legsJson);
            String firstLegJson=legs.getJSONObject(0).toString();
            JSONObject firstLeg = new JSONObject(firstLegJson);
            // The end coordinates are read as strings and parsed to doubles only in the Leader
            // branch; a missing end_location throws and is caught below.
            String end_lat=firstLeg.optJSONObject("end_location").optString("lat");
            String end_long=firstLeg.optJSONObject("end_location").optString("lng");
            // Only the Leader variant publishes a destination marker, and this call runs on the
            // background thread, not the UI thread.
            if(type.equals("Leader")){
                FirebaseHandler.getInstance().addDestinationMarker(Double.parseDouble(end_lat)
                        ,Double.parseDouble(end_long));
            }
        } catch (Exception e) {
          e.printStackTrace();

        }
        return result;
    }

    @Override
    protected void onPostExecute(String encodedPath) {
        // Runs on the UI thread; an empty string here means the route could not be fetched or
        // parsed.
        delegate.processFinish(encodedPath);
        super.onPostExecute(encodedPath);
    }

    /**
     * Coordinates use Java's default double formatting, e.g.
     * origin=12.5,77.25&destination=12.6,77.3&sensor=false, and the assembled URL is passed
     * through OkRetro.serverUrl before it is returned.
     */
    private String getUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=false";
        return OkRetro.serverUrl("https://maps.googleapis.com/maps/api/directions/json?" + parameters);

    }

    /**
     * Joins the response lines with no separators, which does not affect JSON parsing. The stream
     * is closed by try-with-resources, and the connection is disconnected in finally even when
     * reading throws. A failing HTTP status makes getInputStream throw an IOException, which
     * propagates to doInBackground.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data;
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(strUrl).openConnection();
        urlConnection.connect();
        try (InputStream iStream = urlConnection.getInputStream()) {
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();

        } finally {
            urlConnection.disconnect();
        }
        return data;
    }
}
