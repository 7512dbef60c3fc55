/*
 * Performs the same upload as the WorkManager job, but as an AsyncTask. The constructor prepares
 * the session, fused location client, one-shot high-accuracy request, Realm manager and Firestore
 * handle. doInBackground reads battery and GPS state, then asks for the last location. With a fix
 * it writes the full user record to Users/<userId>; without one it updates only battery, gps and
 * timestamp. It also registers a single-update request whose callback is removed after a
 * successful full write.
 */
package com.valvorix.roadcast.GroupLocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

public class UploadLocationAsyncTask extends AsyncTask<Void, Void, Void> {

       SessionManager sessionManager;
       private Context context;
       private Location lastUpdatedLocation;
       int counter = 0;
       private RealmManagerClass realmManagerClass;
       FirebaseFirestore firebaseDB;
       FusedLocationProviderClient mFusedLocationClient;
       LocationRequest mLocationRequest;
       LocationCallback mLocationCallback;

    /**
     * Runs on the thread that creates the task, so every client and the location request are ready
     * before execute() hands off to the background thread.
     */
    public UploadLocationAsyncTask(Context context) {
        sessionManager = new SessionManager(context);
        this.context = context;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        // Requests a single high-accuracy fix: one update at most, with a 5000 ms interval and
        // zero minimum displacement.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        realmManagerClass = new RealmManagerClass();

        firebaseDB = FirebaseFirestore.getInstance();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Read on the background thread; the completion listener captures it to build the document
        // id and the record.
        final UserModelPojo whereUser = realmManagerClass.getUser();

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
            }
        };


        Bundle bundleData = CommonMethods.getBatteryPercentage(context);
        float battery = bundleData.getFloat("battery", 0);

        // A null LocationManager leaves gps true and stores "ON", just as an enabled GPS provider
        // does.
        boolean gps = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gps = false;
            sessionManager.setLastGpsState("OFF");
        }else {
            sessionManager.setLastGpsState("ON");
        }

        try {
            final boolean finalGps = gps;
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // Both checks are needed because a successful task may still deliver
                            // null when the device has no cached location.
                            if (task.isSuccessful() && task.getResult() != null) {
                                Location location = task.getResult();

                                // Taken when the listener runs, not when doInBackground started,
                                // so the stored time reflects when the fix was handled.
                                final long timestamp = System.currentTimeMillis();
                                UserPojo userPojo = new UserPojo(battery, whereUser.getEmail(), finalGps, timestamp, whereUser.getFullName(), String.valueOf(whereUser.getUserId()), location.getLatitude(), location.getLongitude());

                                firebaseDB.collection("Users").document(String.valueOf(whereUser.getUserId())).set(userPojo).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                    }
                                });

                                Log.d("Fabric", "Location : " + location);
                            } else {
                                Log.w("Fabric", "Failed to get location.");
                                // This partial update keeps the previous coordinates, and
                                // Firestore rejects it if Users/<userId> does not exist.
                                firebaseDB.collection("Users").document(String.valueOf(whereUser.getUserId())).update("battery",battery,"gps",finalGps
                                        , "last_timestamp", System.currentTimeMillis());
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e("Fabric", "Lost location permission." + unlikely);
        }
        // Update callbacks arrive on the main looper, not on this background thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        // Returns before the location and Firestore listeners complete, so onPostExecute does not
        // wait for the upload.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
