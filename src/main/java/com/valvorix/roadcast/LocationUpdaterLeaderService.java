/*
 * Foreground service that broadcasts the leader's route while it runs. MyLocationListener takes
 * GPS fixes at least 5 s apart and hands them to updateDecider. For fixes that pass
 * significantChange, updateDecider extends the Realm path, updates the user position, posts a
 * NewLocation event and sends the fix to Firebase with the token. A 30 s handler loop retries the
 * location request while no LocationManager is held and otherwise refreshes the Firebase timestamp
 * when the stored location is more than 40 s old. On destroy the service restarts itself while
 * isJourneyActive(1) is true.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.NewLocation;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class LocationUpdaterLeaderService extends Service {
    private static final String TAG = "AAAALocaionService";
    private Context ctx;
    private LocationManager locationManager;
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private LocationListener locationListener;
    private Handler handler = new Handler();
    private RealmManagerClass realmManagerClass;
    private SessionManager sessionManager;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // onCreate has already run, so mAuth and the listener exist by the time they are
        // registered here.
        mAuth.addAuthStateListener(mAuthListener);
        return START_STICKY;
    }


    @Override
    public void onCreate() {

        ctx = this;
        // Runs before the managers are created; this is still in order, because fixes are
        // delivered on this main-thread looper and so cannot arrive until onCreate has returned.
        requestLocationUpdates();
        sessionManager = new SessionManager(ctx);

        builtNotification();

        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }

        handler.postDelayed(runnable, 100);

        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                    sessionManager.firebaseAuthSuccessful(true);
                } else {
                    // User is signed out
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                    mAuth.signInAnonymously()
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {

                                    if (task.isSuccessful()) {
                                        sessionManager.firebaseAuthSuccessful(true);
                                    } else {
                                        Log.w(TAG, "signInAnonymously", task.getException());
                                    }
                                }
                            });
                }
            }
        };
    }

    /**
     * Shared by runnable and MyLocationListener; only the "gps" provider changes it.
     */
    private boolean isGPSOn = true;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (realmManagerClass == null) {
                realmManagerClass = new RealmManagerClass();
            }
            if(isGPSOn)
               doWork();
            // Reschedules whatever the GPS state, until onDestroy removes the callback.
            handler.postDelayed(this, 30000);
        }
    };

    private void requestLocationUpdates() {
        locationListener = new MyLocationListener();
        // Without permission, locationManager stays null, so doWork's null check calls this again
        // on the next tick, once the permission may have been granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 5000 ms minimum interval and 0 m minimum distance; fixes are filtered later in
        // significantChange.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
    }

    private void builtNotification(){

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(ctx.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel=new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);

            mBuilder= new NotificationCompat.Builder(ctx,notificationChannel.getId());

        }else {
            mBuilder = new NotificationCompat.Builder(ctx);
        }
        mBuilder.setSmallIcon(R.drawable.strokeicon)
                .setAutoCancel(false)
                .setVibrate(new long[]{0, 200})
                .setSound(defaultSoundUri)
                .setOngoing(true)
                .setColor(Color.parseColor("#0f9595"))
                .setContentTitle("RoadCast")
                .setContentText("Casting route as leader");

        // Tapping the notification opens HomeActivityForLeader in a new task.
        Intent resultIntent = new Intent(ctx, HomeActivityForLeader.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // Id 7300 keeps this notification apart from the follower service's 7301.
        startForeground(7300, mBuilder.build());
    }

    @Override
    public void onDestroy() {

        handler.removeCallbacks(runnable);
        // locationManager is set only once updates were requested, which needs a location
        // permission; the rest of the teardown runs either way.
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);

        // Starts the service again when the leader journey is still active and no running instance
        // of this service is found.
        if (realmManagerClass.isJourneyActive(1) && !CommonMethods.isServiceRunning(ctx, LocationUpdaterLeaderService.class)) {
            Intent intent = new Intent(ctx, LocationUpdaterLeaderService.class);
            startService(intent);
        }

        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
        super.onDestroy();
    }

    private boolean significantChange(Location location) {
        // Distance is in meters from the last leader location stored in Realm; the time gap is
        // taken from that same stored location.
        double distance = location.distanceTo(realmManagerClass.getLeaderLastLocaion());
        long timePassed = location.getTime() - realmManagerClass.getLeaderLastLocaion().getTime();

        // All five conditions must hold: provider gps, accuracy under 80 m, more than 16.1 m
        // moved, speed over 0.9 m/s, and more than 2500 ms elapsed. Example: accuracy 20, 30 m
        // moved, 2 m/s, 4000 ms gives true; the same fix at 0.5 m/s gives false, and so does any
        // fix that reports no speed, because that reads as 0.
        if (location.getProvider().equals("gps") && location.getAccuracy() < 80 && distance > 16.1f && location.getSpeed() > .9f && timePassed > 2.5 * 1000) {
            return true;

        } else {
            return false;
        }
    }

    private void doWork() {

        // A null manager means the permission was missing when updates were requested, so the
        // request is tried again on each tick.
        if (locationManager == null) {
            requestLocationUpdates();
        } else {

            // Example: a stored timestamp 45000 ms old gives 45000 > 40000, so the timestamp is
            // refreshed; updateDecider stores the current time on each significant fix, which
            // resets this gap.
            long difference = System.currentTimeMillis() - realmManagerClass.getUser().getLocation().getTimestamp();
            if (difference > 40000) {
                FirebaseHandler.getInstance().updateLocationTimestamp(System.currentTimeMillis(), realmManagerClass.getTokenId(), ctx);
            }
        }
    }

    private void updateDecider(Location location) {

        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        //Checking if significant change in location
        if (significantChange(location)) {

            //Update path to realm
            realmManagerClass.updateLeaderPath(location);

            //Update user location to realm
            realmManagerClass.updateUserPosition(location, System.currentTimeMillis());

            //Post Location changes to eventBus
            EventBus.getDefault().post(new NewLocation(location));

            //Update leader location to firebase
            LocationRealmPojo currentLocation = new LocationRealmPojo();
            currentLocation.setLatitute(location.getLatitude());
            currentLocation.setLongitude(location.getLongitude());
            // Firebase gets the fix's own time, while updateUserPosition above gets the device
            // clock.
            currentLocation.setTimestamp(location.getTime());
            currentLocation.setAccuracy(location.getAccuracy());
            currentLocation.setCourse(location.getBearing());
            currentLocation.setSpeed(location.getSpeed());
            FirebaseHandler.getInstance().createUpdateLeaderJourney(currentLocation, realmManagerClass.getTokenId(), ctx);
        }
    }

    private class MyLocationListener implements android.location.LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Runs on the main looper that requested the updates, the same thread as the handler
            // loop, so the two never run at the same time.
            updateDecider(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
            if (s.equals("gps")) {
                isGPSOn = true;
            }
        }

        @Override
        public void onProviderDisabled(String s) {
            if (s.equals("gps")) {
                isGPSOn = false;
            }
        }
    }

}
