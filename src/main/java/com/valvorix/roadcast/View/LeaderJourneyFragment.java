/*
 * Drives the leader side of a shared journey: four child pages (followers, chat, map, markers)
 * share one container and are swapped by tag, device fixes arrive in onLocationChanged and are
 * stored through realmManagerClass, and journeys are started, saved or discarded. startJourney
 * checks permission, network, GPS and the age of the stored fix, then sendLocationStartLocation
 * and sendLocationUpdate upload the path, and a reply whose fields value is "1" leads to
 * setLeaderSessionActive. Save (SaveJourney) and discard (DiscardPin) both end in
 * setLeaderSessionInactive, which undoes that setup. EventBus events received between onStart and
 * onStop, and delegate callbacks from the pages, keep the pages and badges current.
 */
package com.valvorix.roadcast.View;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.valvorix.roadcast.EventBus.InternetStatus;
import com.valvorix.roadcast.EventBus.RefreshList;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.FollowerFragmentForLeader;
import com.valvorix.roadcast.HomeActivityForFollower;
import com.valvorix.roadcast.LeaderMapFragment;
import com.valvorix.roadcast.LeaderMarkerFragment;
import com.valvorix.roadcast.LocationUpdaterLeaderService;
import com.valvorix.roadcast.MarkerActivity;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.NewLocation;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.DiscardPin;
import com.valvorix.roadcast.asyncTasks.SendLocationUpdateAsync;
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.WakeLocker;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;
import com.valvorix.roadcast.rcchat.ChatFragmentForLeader;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Play services connection and location callbacks itself, so buildGoogleApiClient
 * and requestLocationUpdates pass this as the listener. The delegate interfaces let the child
 * pages report counts, taps and readiness back here.
 */
public class LeaderJourneyFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, CommunicatorDelegate, AdapterToActivty {


    @BindView(R.id.start_journey)
    Button start_journey;
    @BindView(R.id.startJourneyLayout)
    LinearLayout startJourneyLayout;
    @BindView(R.id.stopJourneyLayout)
    LinearLayout stopJourneyLayout;
    @BindView(R.id.viewpager)
    LinearLayout viewpager;
    /**
     * Created in onCreateView by buildGoogleApiClient. onStart checks it for null, but the
     * settings checks and onDestroy use it directly, so it must be built before those run.
     */
    public GoogleApiClient mGoogleApiClient;
    private String routeName;
    /**
     * Copied from the latest fix in onLocationChanged and handed to startSavingLeaderPath when a
     * journey starts. Until a first fix arrives it stays 0, and the same holds for accuracy and
     * course below.
     */
    private float speed;

    private float accuracy;
    private float course;
    private RealmManagerClass realmManagerClass;
    private FragmentManager fragmentManager;
    @BindView(R.id.chat)
    ImageView chat;
    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.marker)
    ImageView marker;
    @BindView(R.id.followers)
    ImageView followers;
    private SessionManager sessionManager;
    /**
     * Timestamp of the newest point in the batch sent by sendLocationUpdate. It becomes the
     * session's last-uploaded mark only after the server accepts the start, so a failed start does
     * not move the mark past unsent points.
     */
    private long saveCalledTimeStamp;


    /**
     * Alphabet for the five random characters at the front of generateCode's result. It has 36
     * symbols, so nextInt(_CHAR.length()) draws 0 to 35.
     */
    private final String _CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    /**
     * Journey code, made fresh on each start attempt. It goes to startSavingLeaderPath and, after
     * a confirmed start, is subscribed for Firebase notifications.
     */
    private String codeRCast = "";
    /**
     * A SecureRandom, so the drawn code characters come from a cryptographically strong generator
     * rather than a predictable seeded sequence.
     */
    private Random random = new SecureRandom();
    @BindView(R.id.noOfFollowers)
    TextView noOfFollowers;
    @BindView(R.id.noOfMarkers)
    TextView noOfMarkers;
    @BindView(R.id.noOfMessages)
    TextView noOfMessages;

    /**
     * Blocking dialog shown while a journey starts. It is dismissed by the sign-in failure path,
     * by sendLocationStartLocation when a journey is already active, in the upload callback, and
     * by both session setters.
     */
    private ProgressDialog startJourneyPd, uploadPd;

    /**
     * Set once onFragmentCreated fires. onLocationChanged moves the map camera only after that.
     */
    private boolean isMapReady;
    /**
     * Non-cancelable loading dialog shown while a save or discard request runs. SaveJourney and
     * the discard callback dismiss it when the reply comes back.
     */
    private Dialog waitDialog;
    private String activitySource = "";
    boolean mSwiping = false;
    boolean mItemPressed = false;
    HashMap<Long, Integer> mItemIdTopMap = new HashMap<>();


    /**
     * Stores the context before anything else runs. onCreateView builds SessionManager, the
     * progress dialog and the Google client from this field.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey, container, false);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(context);
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();


        // A child manager, so the four pages belong to this fragment. Every tag lookup below goes
        // through it, and each cast assumes the tag was added here.
        fragmentManager = getChildFragmentManager();

        FollowerFragmentForLeader follower = new FollowerFragmentForLeader();
        ChatFragmentForLeader chat = new ChatFragmentForLeader();
        LeaderMapFragment leaderMapFragment = new LeaderMapFragment();
        LeaderMarkerFragment leaderMarkerFragment = new LeaderMarkerFragment();

        // All four pages go into the same container and stay added. Switching tabs only shows one
        // page and hides the other three, so each page keeps its state, and the map starts out
        // visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.viewpagerHome, follower, "follower");
        fragmentTransaction.add(R.id.viewpagerHome, chat, "chat");
        fragmentTransaction.add(R.id.viewpagerHome, leaderMapFragment, "map");
        fragmentTransaction.add(R.id.viewpagerHome, leaderMarkerFragment, "marker");
        fragmentTransaction.show(leaderMapFragment);
        fragmentTransaction.hide(follower);
        fragmentTransaction.hide(chat);
        fragmentTransaction.hide(leaderMarkerFragment);
        // commitAllowingStateLoss lets the commit go through even after the host state was saved.
        // The cost is that the transaction is not kept in a restored state.
        fragmentTransaction.commitAllowingStateLoss();
        // Anonymous Firebase sign-in with an empty caller only records success in the session.
        // startJourney later reads that flag to decide whether it must sign in before starting.
        chatAnonymousAuth("");
        // Zeroing the last-uploaded mark makes the next sendLocationUpdate ask for stored points
        // from timestamp 0.
        sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);
        startJourneyPd = new ProgressDialog(context);
        // The client must exist before connect is called. Connecting leads to onConnected, which
        // asks for location updates.
        buildGoogleApiClient();
        sessionManager.setLeaderSession(true);
        if (!mGoogleApiClient.isConnected())
            mGoogleApiClient.connect();
        // When a journey is still marked active, the map redraws its path and follower markers,
        // the follower list refreshes and the wake lock is taken again.
        if (realmManagerClass.isJourneyActive(1)) {
            if (fragmentManager.findFragmentByTag("map") != null) {
                ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).appendPolyLine();
                ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).refreshFollowersMarker();
            }
            if (fragmentManager.findFragmentByTag("follower") != null) {
                ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
            }
            WakeLocker.acquire(context);
        }
        return view;
    }

    /**
     * Delegate callback. It selects the map tab, then brings the UI in line with the stored
     * journey state: an active journey restores the full session, otherwise everything is torn
     * down with an empty save flag. That teardown can also open HomeActivityForFollower.
     */
    @Override
    public void onFragmentCreated() {
        isMapReady = true;
        onClickMap();
        if (realmManagerClass.isJourneyActive(1))
            setLeaderSessionActive();
        else
            setLeaderSessionInactive("");
    }

    @Override
    public void clickedOnFollower(int followerNo) {
        // Switches to the map tab before focusing, so the follower marker tapped in the list is on
        // screen.
        onClickMap();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).setFocusOnFollowerMarker(followerNo);
    }

    @Override
    public void clickedOnPersonalMarker(String markerId) {
        // Switches to the marker tab first, then passes the tapped marker's id to the list loader.
        onClickMarker();
        ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter(markerId);
    }

    @Override
    public void markersUpdated(String action, String markerId) {
        // Any action switches to the marker tab and reloads the list with no id. Only "delete"
        // also removes the marker from the map, and action must not be null.
        onClickMarker();
        if (action.equals("delete")) {
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).removePersonalMarker(markerId);
            ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
        } else
            ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");

    }

    @Override
    public void noOfFollowers(int size) {
        // A positive size shows the count, and zero or a negative size hides the badge.
        // noOfMarkers and noOfMessages follow the same rule.
        if (size > 0) {
            noOfFollowers.setVisibility(View.VISIBLE);
            noOfFollowers.setText("" + size);
        } else
            noOfFollowers.setVisibility(View.GONE);
    }

    @Override
    public void noOfMarkers(int size) {
        if (size > 0) {
            noOfMarkers.setVisibility(View.VISIBLE);
            noOfMarkers.setText("" + size);
        } else
            noOfMarkers.setVisibility(View.GONE);
    }

    @Override
    public void noOfMessages(int size) {
        if (size > 0) {
            noOfMessages.setVisibility(View.VISIBLE);
            noOfMessages.setText("" + size);
        } else
            noOfMessages.setVisibility(View.GONE);
    }

    @OnClick(R.id.stopJourney)
    void stopJourney() {
        // Both save and discard need a network round trip, so without internet only an explanatory
        // dialog appears.
        if (sessionManager.isInternetAvailable()) {
            showStopCastingDialog();
        } else {
            showNotAvailInternetDialog();
        }
    }

    @OnClick(R.id.startJourney)
    void startJourney() {
        // Without fine location the permission request is raised on the host activity and this tap
        // is dropped. Once permission is granted, the user has to tap again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CommonMethods.requestLocationPermission((Activity) context);
            return;
        }
        if (sessionManager.isInternetAvailable()) {
            // With the GPS provider off, the journey is not started. Instead a dialog offers
            // enableLoc's settings check.
            if (!((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
                showDialogToSettings();
            else {
                // Without a fix younger than 30000 ms this branch asks for one, whether or not
                // the sign-in has finished.
                if (sessionManager.isFirebaseAuthSuccessful()
                        || System.currentTimeMillis() - realmManagerClass.getUser().getLocation().getTimestamp() >= 30000) {
                    // The 30000 ms window works like this: a fix stored 20000 ms ago starts the
                    // journey, while one 40000 ms old asks for fresh updates and tells the user to
                    // retry.
                    if (realmManagerClass.getUser().getLocation() != null) {
                        if ((System.currentTimeMillis() - realmManagerClass.getUser().getLocation().getTimestamp()) < 30000) {

                            showStartJourneyPd();
                            // Disabling the button blocks a second start while the upload runs.
                            // The failure paths in the auth and upload callbacks and in
                            // sendLocationStartLocation enable it again.
                            start_journey.setEnabled(false);
                            codeRCast = generateCode();
                            sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);
                            sendLocationStartLocation();
                        } else {
                            requestLocationUpdates();
                            Toast.makeText(context, "Location not available. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        requestLocationUpdates();
                        Toast.makeText(context, "Location not available. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Sign-in has not finished yet, and a fresh fix is stored. chatAnonymousAuth
                    // with "fromStartJourney" starts the journey from its success callback, and on
                    // failure it dismisses startJourneyPd and enables the button again.
                    showStartJourneyPd();
                    chatAnonymousAuth("fromStartJourney");
                    start_journey.setEnabled(false);
                    codeRCast = generateCode();
                    sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);

                }
            }
        } else {
            Toast.makeText(context, "Please connect to the internet to start your journey.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The dialog can't be cancelled by the back key or by an outside tap, so the start can't be
     * left half done. Only code dismisses it.
     */
    private void showStartJourneyPd() {
        startJourneyPd.setTitle("Please Wait");
        startJourneyPd.setMessage("Starting Your Journey...");
        startJourneyPd.setCanceledOnTouchOutside(false);
        startJourneyPd.setCancelable(false);
        startJourneyPd.show();
    }

    @OnClick(R.id.dropMarker)
    void dropMarker() {
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), MarkerActivity.class);
        intent.putExtra("isLeader", true);
        // For a result, so the marker screen knows its host and hands the new marker back to the
        // host's onNewIntent.
        startActivityForResult(intent, 0);
    }


    @OnClick(R.id.followers)
    void onClickFollowers() {
        // Each tab handler swaps all four icons so that exactly one shows its selected drawable,
        // then shows its page. Every tab except chat turns chat's menu visibility off.
        followers.setImageResource(R.drawable.ic_follower_selected);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_marker);

        setCurrentFragment("follower", "map", "chat", "marker");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
        // Made visible, the followers page refreshes its list and shows its first-run tip.
        fragmentManager.findFragmentByTag("follower").setMenuVisibility(true);
    }

    @OnClick(R.id.chat)
    void onClickChat() {
        followers.setImageResource(R.drawable.ic_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat_selected);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_marker);
        setCurrentFragment("chat", "map", "marker", "follower");
        // Opening chat clears the unread-message badge.
        noOfMessages(0);
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(true);
    }

    @OnClick(R.id.map)
    void onClickMap() {
        followers.setImageResource(R.drawable.ic_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map_selected);
        marker.setImageResource(R.drawable.ic_marker);
        setCurrentFragment("map", "chat", "marker", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.marker)
    void onClickMarker() {
        followers.setImageResource(R.drawable.ic_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_marker_selected);

        setCurrentFragment("marker", "chat", "map", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);

    }


    /**
     * Shows one tag and hides the other three in a single transaction. It commits only when the
     * target is not already visible, so tapping the current tab does nothing. A tag with no added
     * fragment makes the lookup return null, and the call then throws a NullPointerException.
     */
    private void setCurrentFragment(String tabToShow, String tabToHide1, String tabToHide2, String tabToHide3) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragmentManager.findFragmentByTag(tabToShow).isVisible()) {
            fragmentTransaction.show(fragmentManager.findFragmentByTag(tabToShow));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tabToHide1));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tabToHide2));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tabToHide3));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * The listener is registered with the activity, so it is dropped when that activity stops. On
     * success the session flag is set and the "fromStartJourney" caller continues into
     * sendLocationStartLocation. On failure a showing start dialog is closed and the button is
     * enabled again.
     */
    private void chatAnonymousAuth(final String caller) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signInAnonymously()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            sessionManager.firebaseAuthSuccessful(true);
                            if (caller.equals("fromStartJourney")) {
                                sendLocationStartLocation();
                            }
                        } else {
                            if (startJourneyPd.isShowing()) {
                                startJourneyPd.dismiss();
                                start_journey.setEnabled(true);
                            }
                            Toast.makeText(context, "Please check your internet and try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so the events below reach this page
        // only while it is started.
        EventBus.getDefault().register(this);
        sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The device location mode is re-checked only when the client is already connected. On the
        // first start the connect begun in onCreateView may still be pending.
        if (manager != null && mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected())
                checkLocationSettings(manager);
        }
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        WakeLocker.release();
        super.onStop();
    }

    public void checkLocationSettings(LocationManager manager) {
        try {
            // Returns quietly only when GPS is on and the mode is high accuracy; any other mode
            // goes to locationChecker. If the mode setting can't be read, the exception is printed
            // and no check happens.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
                    return;

            locationChecker(mGoogleApiClient);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void locationChecker(GoogleApiClient mGoogleApiClient) {
        // Asks Play services whether the device settings satisfy a high-accuracy request with a 30
        // s interval and a 5 s fastest interval. setAlwaysShow(true) shows the dialog without a
        // "never" option. RESOLUTION_REQUIRED opens the system dialog with request code 1000, and
        // the other outcomes only log.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        Log.i("aaaaaa", "aaaaaaa");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(getActivity(), 1000);

                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i("aaaaaa", "aaaaaaa");
                        break;
                }
            }
        });
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested only here, because requestLocationUpdates needs a connected
        // client.
        requestLocationUpdates();
    }

    private void requestLocationUpdates() {
        // Uses high accuracy and a 5000 ms fastest interval with no interval set, so the request's
        // default interval applies. With neither fine nor coarse permission it returns without
        // registering. Save and discard call it again because onLocationChanged removes updates
        // while a journey is active.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setFastestInterval(5000);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, this);
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    @Override
    public void onLocationChanged(Location location) {
        // Each fix refreshes the accuracy, bearing and speed fields. It is then stored through
        // updateUserPosition together with System.currentTimeMillis() rather than the fix's own
        // time.
        accuracy = location.getAccuracy();
        course = location.getBearing();
        speed = location.getSpeed();
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        realmManagerClass.updateUserPosition(location, System.currentTimeMillis());

        // The camera follows the leader only when that preference is on and the map page has
        // reported ready.
        if (sessionManager.isFocusOnMyLocLeader()) {
            if (isMapReady)
                ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).focusCurrentLocation();
        }

        // While a journey is active, this fragment removes its own fused updates once the fix is
        // stored. setLeaderSessionActive is where LocationUpdaterLeaderService gets started.
        if (realmManagerClass.isJourneyActive(1)) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }

    }


    synchronized void buildGoogleApiClient() {
        // Builds a client limited to the location API, with this fragment as both callbacks, but
        // does not connect it.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }


    /**
     * Turns the stored journey into a live session: chat room, start marker, path and personal
     * markers on the map, the Firebase journey and listeners, the leader service (started only if
     * not already running), the stop controls and a wake lock. It runs after a confirmed server
     * start, and from onFragmentCreated when a journey is already active.
     */
    private void setLeaderSessionActive() {
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).refreshChatRoom();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).createStartMarker();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).appendPolyLine();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).createPersonalMarkersOnStart();
        createJourneyInFirebase();
        if (!CommonMethods.isServiceRunning(context,LocationUpdaterLeaderService.class)) {
            Intent myService = new Intent(context, LocationUpdaterLeaderService.class);
            context.startService(myService);
        }
        stopJourneyLayout.setVisibility(View.VISIBLE);
        startJourneyLayout.setVisibility(View.GONE);
        WakeLocker.acquire(context);
        if (startJourneyPd.isShowing())
            startJourneyPd.dismiss();
    }


    /* ********************************************** LISTNERS *********************************************** */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewLocation newLocation) {
        //Drawing path on map with new location
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).appendPolyLine();
    }

    /**
     * Only a leader "hide" status triggers the resend. Every other type and status pair is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        //this will tell whether its a leader or follower,hide or show
        if (internetStatus.getType().equals("leader") && internetStatus.getStatus().equals("hide")) {
            //here resend all the pending markers
            realmManagerClass.resendMarkers(context, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMarker newMarker) {
        // Only events flagged as the leader's are handled. "add" and "remove" touch both the map
        // and the list, while "update" only reloads the list with the marker's id. Any other type
        // does nothing.
        if (newMarker.isLeader()) {
            switch (newMarker.getType()) {
                case "add":
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).addPersonalMarker(newMarker.getMarkerID());
                    ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
                    break;
                case "update":
                    ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter(newMarker.getMarkerID());
                    break;
                case "remove":
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).removePersonalMarker(newMarker.getMarkerID());
                    ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
                    break;
            }
        }

    }

    /**
     * Forwards to the chat page whatever tab is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshList refreshList) {
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).refreshList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFollower newFollower) {
        // "add" parses the user id as an int for the map, so a non-numeric id throws
        // NumberFormatException, while "remove" passes the id as a string. "update" only moves the
        // map marker and leaves the follower list as it is.
        if (newFollower.isLeader()) {
            switch (newFollower.getType()) {
                case "add":
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).addFollower(Integer.parseInt(newFollower.getUserId()));
                    ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
                    break;
                case "update":
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).updateFollMarker(newFollower);
                    break;
                case "remove":
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).removeFollMarker(newFollower.getUserId());
                    ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
                    break;
            }
        }
    }


    /* ********************************************** HELPER METHODS *********************************************** */

    private void createJourneyInFirebase() {
        // Copies the stored location into a fresh LocationRealmPojo field by field. It then clears
        // this leader's stored followers before creating the journey and registering follower and
        // marker listeners under the token id. getLocation() must not be null here.
        LocationRealmPojo position = new LocationRealmPojo();
        position.setLatitute(realmManagerClass.getUser().getLocation().getLatitute());
        position.setLongitude(realmManagerClass.getUser().getLocation().getLongitude());
        position.setTimestamp(realmManagerClass.getUser().getLocation().getTimestamp());
        position.setAccuracy(realmManagerClass.getUser().getLocation().getAccuracy());
        position.setCourse(realmManagerClass.getUser().getLocation().getCourse());
        position.setSpeed(realmManagerClass.getUser().getLocation().getSpeed());

        realmManagerClass.removeAllFollowersInLeader();
        FirebaseHandler database = FirebaseHandler.getInstance();
        database.createUpdateLeaderJourney(position, realmManagerClass.getTokenId(), context);
        database.addFollowerListernerInLeader(realmManagerClass.getTokenId());
        database.addMarkerListernerInLeader(realmManagerClass.getTokenId());
    }


    /**
     * Undoes setLeaderSessionActive. It stops the service and removes the Firebase listeners with
     * isSaved ("", "saved" or "discarded" from the callers). It then restores the start controls,
     * clears the badge, the stored location key and encoded path, empties the chat, refreshes the
     * other pages and releases the wake lock.
     */
    private void setLeaderSessionInactive(String isSaved) {
        context.stopService(new Intent(context, LocationUpdaterLeaderService.class));
        FirebaseHandler database = FirebaseHandler.getInstance();
        database.removeListenerInLeader(isSaved);
        stopJourneyLayout.setVisibility(View.GONE);
        startJourneyLayout.setVisibility(View.VISIBLE);
        noOfMessages(0);
        sessionManager.saveLastLocationKey("");
        sessionManager.saveEncodedPath("");
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).clearChatRoom();
        ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).clearMap();
        ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
        // Notifications are unsubscribed only when a token id is stored. An empty token skips this
        // step.
        if (!realmManagerClass.getTokenId().equals(""))
            CommonMethods.unSubscribeFirebaseNotifications(realmManagerClass.getTokenId());
        if (startJourneyPd.isShowing())
            startJourneyPd.dismiss();
        WakeLocker.release();
        // When isJourneyActive(0) is true, the user is sent to HomeActivityForFollower, clearing
        // any activities above an existing instance of it.
        if (realmManagerClass.isJourneyActive(0)) {
            Intent intent = new Intent(context, HomeActivityForFollower.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    /**
     * OK runs enableLoc's settings check. CANCEL leaves GPS off and the journey unstarted.
     */
    public void showDialogToSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Location not available");
        builder.setMessage("Please enable GPS for accurate path");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enableLoc();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sends the same settings request as locationChecker but with request code 101, and acts only
     * on RESOLUTION_REQUIRED. Success and an unfixable setting do nothing.
     */
    private void enableLoc() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(getActivity(), 101);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;

                }
            }
        });
    }

    /**
     * Returns five characters of _CHAR followed by the local day of month, the 1-based month, the
     * last two year digits, the 12-hour clock hour, the minute and the second, none zero-padded.
     * Hour 3, minute 7, second 9 append 379, while hour 10, minute 45, second 30 append 104530, so
     * the length varies between calls.
     */
    private String generateCode() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            int number = getRandomNumber();
            char ch = _CHAR.charAt(number);
            sb.append(ch);
        }
        Calendar calendar = GregorianCalendar.getInstance();
        String year = "";
        year += calendar.get(Calendar.YEAR);
        sb.append("");
        sb.append(calendar.get(Calendar.DATE));
        sb.append(calendar.get(Calendar.MONTH) + 1);
        // substring(2, 4) keeps the last two digits of a four-digit year.
        sb.append((year).substring(2, 4));
        sb.append(calendar.get(Calendar.HOUR));
        sb.append(calendar.get(Calendar.MINUTE));
        sb.append(calendar.get(Calendar.SECOND));
        return sb.toString();
    }

    /**
     * Shifts each draw down by one except a draw of 0. A draw of 10 gives index 9 and a draw of 0
     * stays 0, so every result is a valid index into _CHAR.
     */
    private int getRandomNumber() {
        int randomInt = random.nextInt(_CHAR.length());
        if (randomInt - 1 == -1) {
            return randomInt;
        } else {
            return randomInt - 1;
        }
    }


    /* ********************************************** SERVER Opt.*********************************************** */

    private void sendLocationStartLocation() {
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        // Saving starts only when no journey is active, using the latest accuracy, course and
        // speed, and then the path is uploaded. If a journey is already active, the attempt is
        // rolled back: the dialog closes, the button is enabled, the local database is cleaned and
        // the user is asked to retry.
        if (!realmManagerClass.isJourneyActive(1)) {
            realmManagerClass.startSavingLeaderPath(accuracy, course, codeRCast, speed);
            sendLocationUpdate();
        } else {
            if (startJourneyPd.isShowing())
                startJourneyPd.dismiss();
            start_journey.setEnabled(true);
            realmManagerClass.cleanDataBase();
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }


    private void sendLocationUpdate() {

        // Reads stored points for the session's last-uploaded mark, which is 0 right after a
        // reset.
        ArrayList<LocationRealmPojo> list = realmManagerClass.getLeaderLatLngTemp(sessionManager.getLeaderLastUpdatedLatLngTstamp());
        // With an empty list, saveCalledTimeStamp keeps its previous value.
        if (list.size() > 0)
            saveCalledTimeStamp = list.get(list.size() - 1).getTimestamp();


        SendLocationUpdateAsync sendLocationUpdateAsync = new SendLocationUpdateAsync(context, String.valueOf(realmManagerClass.getUserId()), realmManagerClass.getTokenId(), list, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String output) {

                if (startJourneyPd.isShowing()) {
                    startJourneyPd.dismiss();
                    // Both dismiss and cancel are called, so any cancel listener on startJourneyPd also
                    // fires.
                    startJourneyPd.cancel();
                }
                // A null reply or "Timed Out" ends the attempt with a toast and a full session
                // teardown, and the button is enabled again.
                if (output == null || output.trim().equals("Timed Out")) {
                    Toast.makeText(context,R.string.no_internet_try_again, Toast.LENGTH_SHORT).show();
                    setLeaderSessionInactive("");
                    start_journey.setEnabled(true);
                } else {
                    // Unparsable JSON leaves obj null, so result stays empty and the failure
                    // branch below runs.
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(output);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (startJourneyPd.isShowing()) {
                            startJourneyPd.dismiss();
                            startJourneyPd.cancel();
                        }
                    }
                    String result = "";
                    if (obj != null) {
                        result = obj.optString("fields");
                    }
                    // Only a fields value of exactly "1" starts the session, compared here without
                    // trimming. The upload mark advances to the last sent point only on this
                    // branch.
                    if (result.equals("1")) {
                        setLeaderSessionActive();
                        Answers.getInstance().logCustom(new CustomEvent("Journey Started"));
                        CommonMethods.subscribeFirebaseNotifications(codeRCast);
                        Toast.makeText(context, "Your journey has been successfully started", Toast.LENGTH_SHORT).show();
                        sessionManager.saveLeaderLastUpdatedLatLngTstamp(saveCalledTimeStamp);
                    } else {
                        Toast.makeText(context, "Problem in Starting Journey. Please try again", Toast.LENGTH_SHORT).show();
                        setLeaderSessionInactive("");
                        start_journey.setEnabled(true);
                    }
                }
            }
        });
        // Runs on the thread pool executor, so this upload runs alongside other AsyncTasks instead
        // of queuing behind them on the default serial executor.
        sendLocationUpdateAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Offers save, cancel or discard for the running journey.
     */
    private void showStopCastingDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txtTitleDialog)).setText(R.string.stop_current_journey);
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(R.string.save_this_journey);
        ((TextView) dialog.findViewById(R.id.btnOk)).setText(R.string.save);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When getAndUploadPendingMarkers returns true, saving is refused and the dialog
                // closes, as the toast tells the user to retry later.
                if (realmManagerClass.getAndUploadPendingMarkers(true, context)) {
                    Toast.makeText(context, "Uploading pending markers please try again later", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    routeName = ((EditText) dialog.findViewById(R.id.edtRouteName)).getText().toString();
                    // A blank or whitespace-only name keeps the dialog open with a warning.
                    if (routeName.trim().isEmpty())
                        Toast.makeText(context, R.string.enter_valid_journey_name, Toast.LENGTH_SHORT).show();
                    else {
                        if (sessionManager.isFirebaseAuthSuccessful() && sessionManager.isInternetAvailable()) {
                            // The leader service is stopped before the save request is sent, and
                            // any earlier wait dialog is closed before a new one is made.
                            context.stopService(new Intent(context, LocationUpdaterLeaderService.class));
                            if (waitDialog != null && waitDialog.isShowing())
                                waitDialog.dismiss();
                            waitDialog = new Dialog(context);
                            waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            waitDialog.setContentView(R.layout.dialog_load);
                            waitDialog.setCancelable(false);
                            waitDialog.setCanceledOnTouchOutside(false);
                            waitDialog.show();
                            if (realmManagerClass == null)
                                realmManagerClass = new RealmManagerClass();
                            long journeyTsStart = realmManagerClass.getLeaderJourneyStartTime();

                            long journeyTsNow = System.currentTimeMillis();
                            double journeyWithMilli = journeyTsNow - journeyTsStart;
                            // The duration is counted in whole minutes: 150000 ms gives 2.5, which
                            // the long cast truncates to 2.
                            double journeyWithMin = journeyWithMilli / 60000;
                            SaveJourney saveJourney = new SaveJourney(routeName, (long) journeyWithMin);
                            // The params are read by position in doInBackground: token id first,
                            // then user id.
                            saveJourney.execute(realmManagerClass.getTokenId(), String.valueOf(realmManagerClass.getUserId()));
                            start_journey.setEnabled(true);
                        } else
                            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                        // Dismissed after any attempt with a valid name, whether or not the
                        // request was sent.
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnDiscard).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Needs both a finished anonymous sign-in and a network connection, as save does.
                if (sessionManager.isFirebaseAuthSuccessful() && sessionManager.isInternetAvailable()) {
                    waitDialog = new Dialog(context);
                    waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    waitDialog.setContentView(R.layout.dialog_load);
                    waitDialog.setCancelable(false);
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.show();

                    DiscardPin discardPin = new DiscardPin(sessionManager, new AsyncDelegateInterface() {
                        @Override
                        public void processFinish(String output) {
                            if (output == null || output.equals("Timed Out")) {
                                Toast.makeText(context,R.string.no_internet_try_again, Toast.LENGTH_SHORT).show();

                            } else {
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(output);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The fields value is trimmed before the check, and a JSON parse
                                // failure gives an empty result, which counts as a failure.
                                String result = obj != null ? obj.optString("fields").trim() : "";
                                if (result.equals("1")) {
                                    // On success the service stops and followers are notified. The
                                    // route and the leader's messages are deleted locally, and the
                                    // session is torn down with "discarded". Fused updates are
                                    // then requested again, because onLocationChanged removed them
                                    // during the journey.
                                    context.stopService(new Intent(context, LocationUpdaterLeaderService.class));
                                    if (realmManagerClass == null)
                                        realmManagerClass = new RealmManagerClass();
                                    CommonMethods.sendNotification(realmManagerClass.getLeaderName() + " discarded journey \uD83D\uDC4B", realmManagerClass.getUserId(), false, realmManagerClass.getLeaderName(), realmManagerClass.getTokenId());
                                    realmManagerClass.discardJourneyRoute();
                                    realmManagerClass.deleteMessages(true);
                                    setLeaderSessionInactive("discarded");
                                    requestLocationUpdates();
                                } else
                                    Toast.makeText(context, "Problem in discarding journey, Please try again", Toast.LENGTH_SHORT).show();
                            }
                            // The wait dialog closes on every reply, whether it succeeded or not.
                            if (waitDialog != null && waitDialog.isShowing())
                                waitDialog.dismiss();
                        }
                    });
                    discardPin.execute(realmManagerClass.getTokenId(), String.valueOf(realmManagerClass.getUserId()));
                    // The start button is enabled as soon as the request is sent, not when it
                    // returns.
                    start_journey.setEnabled(true);
                } else {
                    Toast.makeText(context,R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Adapter events are forwarded to the chat page.
     */
    @Override
    public void handleCallFromAdapter(Object object) {
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).handleCallFromAdapter(object);
    }

    /**
     * Reuses the share-location layout as a plain notice. The cancel label is emptied and the
     * extra message and route field are hidden, and both buttons just close the dialog.
     */
    private void showNotAvailInternetDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_location_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txtTitleDialog)).setText(R.string.no_internet_connection);
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(R.string.journey_cant_be_saved);
        ((TextView) dialog.findViewById(R.id.btnCancel)).setText("");

        dialog.findViewById(R.id.txtMessage3).setVisibility(View.GONE);
        dialog.findViewById(R.id.edtRouteName).setVisibility(View.GONE);
        dialog.findViewById(R.id.edtRouteName).setVisibility(View.GONE);

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the route name and duration. The reply decides whether the session ends as saved, the
     * stop dialog reopens, or the journey keeps running.
     */
    private class SaveJourney extends AsyncTask<String, String, String> {

        String routeName;
        String tokenId;
        long duration;

        SaveJourney(String routeName, long duration) {
            this.routeName = routeName;
            this.duration = duration;
        }

        @Override
        protected String doInBackground(String... param) {
            Map<String, String> call = new HashMap<>();
            // param[0] is the token id and param[1] the user id. The request map is sent as a
            // POST, and the raw reply text, or null, is handed to onPostExecute.
            tokenId = param[0];
            call.put("task", "saveRouteName");
            call.put("userId", param[1]);
            call.put("tokenGenId", tokenId);
            call.put("routeName", routeName);
            call.put("regType", "user");
            call.put("durationTime", String.valueOf(duration));

            return OkRetro.doPost(call, "https://api.example");
        }

        @Override
        protected void onPostExecute(String output) {
            super.onPostExecute(output);
            try {
                // The wait dialog closes first, whatever the reply.
                if (waitDialog != null && waitDialog.isShowing())
                    waitDialog.dismiss();
                if (output == null || output.equals("Timed Out")) {
                    Toast.makeText(context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject obj = new JSONObject(output);
                    String result = obj.optString("fields").trim();
                    // On a saved reply, followers are notified and the path length is computed
                    // from the stored path since the start position. The journey is then saved
                    // locally, messages are deleted and the session is torn down with "saved".
                    // requestLocationUpdates restores this fragment's own updates.
                    if (result.equals("1")) {
                        Toast.makeText(context, "Your journey has been saved", Toast.LENGTH_SHORT).show();
                        requestLocationUpdates();
                        CommonMethods.subscribeFirebaseNotifications(realmManagerClass.getTokenId());
                        CommonMethods.sendNotification(realmManagerClass.getLeaderName() + " saved journey \uD83D\uDC4B", realmManagerClass.getUserId(), false, realmManagerClass.getLeaderName(), realmManagerClass.getTokenId());
                        String pathLenght = CommonMethods.getRouteLength(realmManagerClass.getLeaderPath(realmManagerClass.getLeaderStartPosition().getTimestamp(), context));
                        realmManagerClass.saveJourney(routeName, 1223, context, pathLenght);
                        realmManagerClass.deleteMessages(true);
                        setLeaderSessionInactive("saved");
                    } else if (result.equals("2")) {
                        Toast.makeText(context, "A journey with the same title already exists.", Toast.LENGTH_SHORT).show();
                        showStopCastingDialog();
                    } else
                        Toast.makeText(context, "Unable to save journey. Please try again", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that is not JSON is reported the same way as a timeout.
                Toast.makeText(context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onDestroy() {
        // Disconnects the location client and clears the sign-in flag. A later instance therefore
        // relies on its own sign-in from onCreateView.
        mGoogleApiClient.disconnect();
        sessionManager.firebaseAuthSuccessful(false);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled, and other codes do nothing. Once the grant is confirmed
        // and fine or coarse location is held, the map page loads its map; a denial shows a toast.
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    LeaderMapFragment l = (LeaderMapFragment) fragmentManager.findFragmentByTag("map");
                    l.initializeLoadMap();

                } else {
                    // permission denied
                    Toast.makeText(context, "This permission is mandatory", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }


}
