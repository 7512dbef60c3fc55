/*
 * Foreground service that keeps sending a follower's user record to Firebase while it runs. GPS
 * fixes arrive in onLocationChanged, which stores a fix in Realm when it is more than 3 s past the
 * last send, passes every fix to the follower communicator and pushes the user. A handler loop
 * runs every 30 s and adds a keep-alive push with a fresh timestamp when nothing has been sent for
 * over 45 s. onCreate builds the notification and the auth listener; onStartCommand registers that
 * listener, then creates the session manager and the Realm manager, requests GPS updates and reads
 * the search token. On destroy the service restarts itself while isJourneyActive(0) is true.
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
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.FollowerJourneyFragment;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import io.realm.Realm;

public class LocationUpdaterFollowerService extends Service implements LocationListener {

    private static final String TAG = "AAAAFollowerService";
    LocationManager locationManager;
    private SessionManager sessionManager;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, the main
     * thread, so runnable runs there.
     */
    private Handler handler = new Handler();
    private RealmManagerClass realmManagerClass;
    /**
     * Only the "gps" provider toggles this flag; while it is false the periodic keep-alive is
     * skipped, but fixes are still handled.
     */
    private boolean isGPSOn = true;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private Context ctx;
    private CommunicatorForFollower communicator;
    /**
     * Holds the wall-clock time of the last push from onLocationChanged; it starts at 0, so the
     * first doWork always pushes.
     */
    private long lastSentLocTime = 0;
    /**
     * Read once per start command and used for each push from a fix, whereas doWork reads the
     * token again every time.
     */
    String searchToken;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        ctx=this;
        // ctx must already be set, because builtNotification uses it for the system service and
        // the builder.
        builtNotification();

        // The follower host, activity or View.HomeActivity's fragment, is captured once. If none
        // is alive when the service is created, the communicator stays null and fixes skip it.
        if (HomeActivityForFollower.getInstance() != null)
            communicator = HomeActivityForFollower.getInstance();
        else
            communicator = FollowerJourneyFragment.getInstance();

        // The first tick comes 100 ms after creation; runnable then reschedules itself every 30 s.
        handler.postDelayed(runnable, 100);

        mAuth = FirebaseAuth.getInstance();
        // When no user is signed in, the listener signs in anonymously and records success in the
        // session manager; a failed sign-in is only logged.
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
                                    Log.d(TAG, "signInAnonymously:onComplete:" + task.isSuccessful());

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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        mAuth.addAuthStateListener(mAuthListener);
        sessionManager = new SessionManager(this);
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }

        // Must come after the session manager is created, because the GPS update interval is read
        // from it.
        setUpLocationServices();
        searchToken = realmManagerClass.getTokenIdInFollower();
        // START_STICKY asks the system to recreate the service after it has been killed for
        // memory.
        return START_STICKY;
    }

    private void builtNotification(){

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(ctx.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves that channel in place, so repeated
            // creations of the service do not add channels.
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
                .setColor(Color.parseColor("#0f9595"))
                .setOngoing(true)
                .setContentTitle("RoadCast")
                .setContentText("Tap to see leader's path");

        Intent resultIntent = new Intent(ctx, HomeActivityForFollower.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with request code 0 reuses any matching pending intent and replaces
        // its extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // Id 7301 differs from the leader service's 7300, so both ongoing notifications can be
        // shown at once.
        startForeground(7301, mBuilder.build());
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (realmManagerClass == null) {
                realmManagerClass = new RealmManagerClass();
            }
            if(isGPSOn)
               doWork();
            // Reschedules whatever the GPS state, so the loop keeps running until onDestroy
            // removes the callback.
            handler.postDelayed(this, 30000);
        }
    };

    private void doWork() {

        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // Example: last push 50000 ms ago gives diff 50000 > 45000, so a keep-alive is sent; 30000
        // ms ago is skipped. doWork does not update lastSentLocTime, so once fixes stop, every
        // tick past the 45 s mark pushes.
        long diff = System.currentTimeMillis() - lastSentLocTime;

        if(diff>45000) {

            UserModelPojo userModelPojo = realmManagerClass.getUser();
            // The stored coordinates are sent again with the current time as their timestamp, so
            // receivers see a recent update.
            userModelPojo.getLocation().setTimestamp(System.currentTimeMillis());
            FirebaseHandler.getInstance().updateFollowerInFollower(userModelPojo, realmManagerClass.getTokenIdInFollower());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }

        // Must run before lastSentLocTime is updated below, because it measures against the
        // previous send.
        if(isSignificant(location)){
            // Save the significant location in realm
             realmManagerClass.saveLeaderCurrentLatLng(location.getLatitude(),location.getLongitude(),location.getProvider(), location.getAccuracy());
        }

        // The communicator was captured in onCreate; when no follower screen existed then, fixes
        // are not forwarded.
        if (communicator != null)
            communicator.onLocationChange(location);

        lastSentLocTime = System.currentTimeMillis();

        // Update follower's location in firebase
        FirebaseHandler.getInstance().updateFollowerInFollower(realmManagerClass.getUser(),this.searchToken);
    }

    private boolean isSignificant(Location location){

        // Compares the fix's own time with a device clock reading. Example: last send at 10000,
        // fix time 14000 gives 4000 > 3000, which is significant for a gps fix; with
        // lastSentLocTime 0 the first gps fix always passes.
        long timePassed = location.getTime() - lastSentLocTime;

        if(location.getProvider().equals("gps") && timePassed>3*1000){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {

        if (provider.equals("gps")) {
            isGPSOn = true;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (provider.equals("gps")) {
            isGPSOn = false;
        }
    }

    /**
     * Returns false without a request when GPS and network are both off. Only GPS is requested, so
     * it returns true without any request when only network is on or the fine location permission
     * is missing.
     */
    private boolean setUpLocationServices() {

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return false;
        }

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, sessionManager.getUpdateFollowerLocationTime(), 0, this);

        }
        return true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onDestroy() {
        // Updates are removed only with a location permission; the rest of the teardown runs
        // either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);
        }
        handler.removeCallbacks(runnable);

        // Starts the service again when the follower journey is still active and no running
        // instance of this service is found.
        if (realmManagerClass.isJourneyActive(0) && !CommonMethods.isServiceRunning(ctx, LocationUpdaterFollowerService.class)) {
            Intent intent = new Intent(ctx, LocationUpdaterFollowerService.class);
            startService(intent);
        }
        Realm.getDefaultInstance().close();

        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
        super.onDestroy();
    }

    /**
     * Stops the service from any context through an explicit intent, which ends in onDestroy and
     * its restart check.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, LocationUpdaterFollowerService.class);
        context.stopService(intent);
    }

}
