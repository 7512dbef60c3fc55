/*
 * Runs as a WorkManager job that reads the device's last known location and pushes it to the
 * user's document in the Firestore "Users" collection, along with battery level and GPS state.
 * doWork reads the stored user from Realm and records GPS on or off in the session. It then asks
 * the fused location client for the last location. The completion listener either overwrites the
 * whole document or, when there is no fix, updates only battery, gps and timestamp. A one-shot
 * update request with an empty callback is also started, and that callback is removed after a full
 * write succeeds.
 */
package com.valvorix.roadcast.GroupLocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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

import java.text.DateFormat;
import java.util.Date;

/**
 * Every field is assigned inside doWork, not in the constructor, so each run builds its own Realm
 * manager, Firestore handle, session and location client.
 */
public class UploadLocation extends Worker {

    private SessionManager sessionManager;
    private RealmManagerClass realmManagerClass;
    private Context context;
    private FirebaseFirestore firestoreDB;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    public UploadLocation(Context appContext, WorkerParameters params) {
        super(appContext, params);
        context = appContext;
    }

    @Override
    public ListenableWorker.Result doWork() {

        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());

        new CommonMethods(context).appendLog("Workmanager Hit at " + currentDateTimeString);

        realmManagerClass = new RealmManagerClass();

        // Access a Cloud Firestore instance
        firestoreDB = FirebaseFirestore.getInstance();

        sessionManager = new SessionManager(context);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        // This is a one-shot request: setNumUpdates(1) ends it after the first update. Zero
        // smallest displacement lets that fix through however little the device has moved.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // The stored user supplies the e-mail, full name and id that key the Firestore document.
        // It is final so the listeners below can read it later.
        final UserModelPojo whereUser = realmManagerClass.getUser();

        // The callback ignores results. This instance is what requestLocationUpdates asks with and
        // removeLocationUpdates receives after a successful write.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
            }
        };


        Bundle bundleData = CommonMethods.getBatteryPercentage(getApplicationContext());
        // Falls back to 0 when the bundle has no "battery" entry.
        float battery = bundleData.getFloat("battery", 0);

        // gps starts true, so when the location service is unavailable (lm is null) the device
        // counts as GPS on and "ON" is saved, the same as for an enabled provider.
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
                            // A successful task can still return a null location when no fix is
                            // cached, so both checks must pass before the full write runs.
                            if (task.isSuccessful() && task.getResult() != null) {
                                Location location = task.getResult();

                                UserPojo userPojo = new UserPojo(battery, whereUser.getEmail(), finalGps, System.currentTimeMillis(), whereUser.getFullName(), String.valueOf(whereUser.getUserId()), location.getLatitude(), location.getLongitude());

                                // set() replaces the whole document whose id is the user id; for
                                // example, user id 42 writes Users/42. Location updates are
                                // removed with the same callback instance only once this write
                                // succeeds.
                                firestoreDB.collection("Users").document(String.valueOf(whereUser.getUserId())).set(userPojo).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                    }
                                });

                                Log.d("Fabric", "Location : " + location);
                            } else {
                                Log.w("Fabric", "Failed to get location.");
                                // Without a fix, only battery, gps and last_timestamp change and
                                // the previous coordinates stay. Firestore's update fails if the
                                // document does not exist yet.
                                firestoreDB.collection("Users").document(String.valueOf(whereUser.getUserId())).update("battery",battery,"gps",finalGps
                                , "last_timestamp", System.currentTimeMillis());
                                Log.w("Fabric", "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e("Fabric", "Lost location permission." + unlikely);
        }

        // Registers the one-shot request with callbacks delivered on the main looper, whether or
        // not the last-location listener has run yet.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());


        // Success is returned at once. The location task and Firestore writes finish later on
        // their listeners, so the worker reports success whatever they produce.
        return Result.success();
    }


}
