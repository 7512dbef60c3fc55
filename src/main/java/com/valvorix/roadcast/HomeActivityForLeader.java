/*
 * Drives the leader's home screen. It hosts four tab fragments (map, followers, chat, markers) in
 * one container and shows one at a time. It tracks the device location through a GoogleApiClient,
 * and it starts, saves or discards a shared journey through a backend and Firebase. A start runs
 * startJourney, then an anonymous Firebase sign-in if needed, then sendLocationStartLocation and
 * sendLocationUpdate; the server's answer switches the screen to setLeaderSessionActive or
 * setLeaderSessionInactive. Firestore listeners keep the user's groups and each group's geofences
 * registered with the geofencing client, and EventBus events received between onStart and onStop
 * pass location, marker, follower and chat changes on to the fragments, found by tag.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvorix.roadcast.EventBus.InternetStatus;
import com.valvorix.roadcast.EventBus.RefreshList;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.GroupLocation.UploadLocation;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.NewLocation;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.DiscardPin;
import com.valvorix.roadcast.asyncTasks.GetAppConfig;
import com.valvorix.roadcast.asyncTasks.GetProfilePic;
import com.valvorix.roadcast.asyncTasks.SendLocationUpdateAsync;
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.delegates.AppVersionHandler;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.helper.BackgroundContainer;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.CustomLinearLayout;
import com.valvorix.roadcast.helper.HelpMenu;
import com.valvorix.roadcast.helper.NetworkManager.NetworkReceiver;
import com.valvorix.roadcast.helper.NotificationType;
import com.valvorix.roadcast.helper.StableArrayAdapter;
import com.valvorix.roadcast.helper.WakeLocker;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;
import com.valvorix.roadcast.rcchat.ChatFragmentForLeader;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.FileUtils;
import com.valvorix.roadcast.retrofit.ServiceGenerator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.utils.SpotlightSequence;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the Play Services connection and location callback target, and as the delegate that
 * fragments and adapters call back into. Every fragment cast in this class is looked up by the tag
 * follower, chat, map or marker, so those tags must match the ones added in onCreate, or the casts
 * and calls fail.
 */
public class HomeActivityForLeader extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,CommunicatorDelegate,AdapterToActivty {
    /**
     * Built in onCreate by buildGoogleApiClient and connected there; onConnected then starts
     * location updates, and onDestroy disconnects it. Because connect finishes asynchronously, the
     * code checks isConnected before it removes updates or checks settings.
     */
    public GoogleApiClient mGoogleApiClient;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Set true by onFragmentCreated and onResume; onLocationChanged recentres the map on the user
     * only once this is true.
     */
    private boolean isMapReady;
    /**
     * Timestamp of the newest point handed to the last sendLocationUpdate. It becomes the stored
     * last-upload timestamp only after the server confirms the start, so a failed start leaves the
     * stored value as it was.
     */
    private long saveCalledTimeStamp;

    @BindView(R.id.followers_tab)
    ImageView followers;
    @BindView(R.id.map_tab)
    ImageView map;
    @BindView(R.id.chat_tab)
    ImageView chat;
    @BindView(R.id.marker_tab)
    ImageView marker;
    @BindView(R.id.profilePic)
    RoundedImageView profilePic;
    @BindView(R.id.usrname_stopcasting)
    TextView username;
    @BindView(R.id.profileMenu)
    CustomLinearLayout nav_drawer;
    @BindView(3451)
    LinearLayout stopJourneyLayout;
    @BindView(3448)
    LinearLayout startJourneyLayout;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.rel_notifi)
    BackgroundContainer mBackgroundContainer;
    @BindView(R.id.list) ListView mListView;
    @BindView(R.id.noOfMessages)
    TextView noOfMessages;
    @BindView(R.id.noOfFollowers)
    TextView noOfFollowers;
    @BindView(R.id.noOfMarkers)
    TextView noOfMarkers;
    @BindView(R.id.notifi) TextView customSnack;
    @BindView(R.id.viewpagerHome)
    LinearLayout viewpager;
    @BindView(R.id.mylocation) TextView mylocation;
    @BindView(R.id.start_journey) Button start_journey;
    String userId;
    ArrayList<NotificationType> notifications;
    StableArrayAdapter mAdapter;
    /**
     * The 36 characters from which getRandomNumber picks the five random characters at the head of
     * a journey code.
     */
    private final String _CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private Dialog waitDialog;
    /**
     * codeRCast holds the journey code from generateCode, set as each start begins; it goes to
     * startSavingLeaderPath and, once the server confirms, becomes a notification topic. routeName
     * holds the title typed into the stop dialog.
     */
    private String codeRCast = "", routeName;
    private NetworkReceiver receiver;
    /**
     * Random source behind getRandomNumber, and so behind the random part of each journey code.
     */
    private Random random = new SecureRandom();
    private RealmManagerClass realmManagerClass;
    private SessionManager sessionManager;
    /**
     * Copied from each fix in onLocationChanged and handed to startSavingLeaderPath when a journey
     * starts. Once a journey is active, onLocationChanged removes the activity's own updates, so
     * these keep the values of the last fix seen before that.
     */
    private float accuracy;
    private float course;
    private float speed;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares it with
     * TIME_INTERVAL, in milliseconds.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000;
    /**
     * Set to onCreate at creation and to empty in onStop. onResume refreshes the map and follower
     * list only when it is empty, so that refresh runs when the user returns to the screen but not
     * on the first resume after creation.
     */
    private String activitySource = "";
    /**
     * Progress dialog shown while a journey starts. Success, failure and a failed sign-in each
     * dismiss it, always after checking isShowing and isDestroyed, so a callback that lands after
     * the activity is gone does not touch the window.
     */
    private ProgressDialog startJourneyPd;
    private ProgressDialog uploadPd;


    FirebaseFirestore firebaseDB;
    /**
     * geofenceReference is pointed at the Geofences collection again for each group in each groups
     * snapshot.
     */
    private CollectionReference groupsReference, geofenceReference;
    /**
     * groups is rebuilt on each groups snapshot. geofenceList holds the geofence documents from
     * the latest snapshot of whichever group fired last, not the union over all groups.
     */
    private List<GroupPojo> groups;
    ArrayList<GeofencePojo> geofenceList;

    /**
     * Swipe state shared by mTouchListener and animateRemoval. mItemPressed keeps a second finger
     * from starting another swipe; mSwiping stays true, with the list disabled, until the row's
     * slide-back or the list's collapse animation ends.
     */
    boolean mSwiping = false;
    boolean mItemPressed = false;
    /**
     * Top edge of each visible row just before a removal, keyed by adapter item id. It is filled
     * and then cleared within one animateRemoval run.
     */
    HashMap<Long, Integer> mItemIdTopMap = new HashMap<>();
    /**
     * Time in ms for a swipe across the full row width, scaled down by the fraction already
     * covered. MOVE_DURATION is the time the rows below take to slide into a removed row's gap.
     */
    private static final int SWIPE_DURATION = 250;
    private static final int MOVE_DURATION = 150;

    /**
     * The runnable hides the top notification bar. showCustomSnack posts it 4000 ms after showing
     * a message and cancels any pending one first, so each new message restarts the countdown.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showCustomSnack("",false);
        }
    };

    /**
     * Sets up in a fixed order: the Facebook SDK before super, ButterKnife after setContentView so
     * bound views exist, then the user id the Firestore paths need, the listeners, the four tab
     * fragments, sign-in, the Play Services client and the connectivity receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect; both
        // exist only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }

        // The lists are created before any listener is attached, because the listener callbacks
        // clear and refill them.
        geofenceList = new ArrayList<>();
        groups = new ArrayList<>();

        firebaseDB = FirebaseFirestore.getInstance();

        // One geofencing client for the activity's lifetime; geofences is the shared list that
        // monitorGeofence turns into a request.
        geofencingClient = LocationServices.getGeofencingClient(this);
        geofences = new ArrayList<>();

        context = HomeActivityForLeader.this;
        sessionManager = new SessionManager(context);
        // realmManagerClass is null on a fresh creation, so userId is set here; the groups path
        // built just below depends on it.
        if(realmManagerClass==null) {
            realmManagerClass = new RealmManagerClass();
            userId = String.valueOf(realmManagerClass.getUserId());
        }

        // Groups are read from Users/<userId>/Groups. Each snapshot rebuilds the groups list and
        // subscribes the device to every group id for notifications. The listeners are removed in
        // onDestroy.
        groupsReference = firebaseDB.collection("Users").document(userId).collection("Groups");
        // On an error the toast appears and the previous groups list and geofence listeners are
        // left as they were.
        groupsListener = groupsReference.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Toast.makeText(context, "Not able to show groups. Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                groups.clear();
                // The previous snapshot's geofence listeners give way to this snapshot's.
                for (ListenerRegistration listener : geofenceListeners)
                    listener.remove();
                geofenceListeners.clear();
                // For every group, each snapshot subscribes its id for notifications again; the
                // group is added to groups only after its geofence listener is attached.
                for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                    GroupPojo groupPojo = documentSnapshot.toObject(GroupPojo.class);
                    CommonMethods.subscribeFirebaseNotifications(groupPojo.getGroupId());

                    geofenceReference = firebaseDB.collection("Geofences");
                    // Each group gets its own geofence listener. An event for a group registers
                    // that group's fences again under the one PendingIntent; a fence added with a
                    // request id it already holds replaces the old one, and the other groups'
                    // fences stay registered.
                    geofenceListeners.add(geofenceReference.whereEqualTo("groupId", groupPojo.getGroupId()).addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                            if (e != null) {
                                return;
                            }
                            // geofences and geofenceList are shared by all group listeners, so
                            // clearing them here also drops entries from other groups; the request
                            // monitorGeofence builds then carries only this group's fences.
                            geofenceList.clear();
                            geofences.clear();
                            for (QueryDocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                GeofencePojo geofencePojo = documentSnapshot.toObject(GeofencePojo.class);
                                // Each fence takes the document's id as request id, a circle from
                                // its latitude, longitude and radius (metres, as the Geofence API
                                // expects), enter and exit transitions, and no expiry.
                                geofences.add(new Geofence.Builder()
                                        .setRequestId(geofencePojo.getId())
                                        .setCircularRegion(
                                                geofencePojo.getLatitude(),
                                                geofencePojo.getLongitude(),
                                                geofencePojo.getRadius()
                                        )
                                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                                                Geofence.GEOFENCE_TRANSITION_EXIT)
                                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                        .setLoiteringDelay(2)
                                        .build());
                                geofenceList.add(geofencePojo);
                            }
                            // Called once after the loop so that a single request registers the
                            // group's whole set; a group with no fences leaves geofences empty and
                            // registers nothing.
                            monitorGeofence();
                        }
                    }));
                    groups.add(groupPojo);
                }
            }
        });

        // Marks this pass so the first onResume skips the refresh block, which is meant for
        // returning to the screen.
        activitySource = "onCreate";

        // Enqueues UploadLocation to run every 15 minutes, the shortest period WorkManager accepts
        // for periodic work.
        PeriodicWorkRequest saveRequest = new PeriodicWorkRequest.Builder(UploadLocation.class, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(this).enqueue(saveRequest);

        // All four tab fragments are added at once to the same container and toggled with show and
        // hide, so each keeps its state while hidden. The map starts visible.
        // commitAllowingStateLoss lets the commit go through even if state has already been saved.
        fragmentManager = getSupportFragmentManager();
        FollowerFragmentForLeader followerFragmentForLeader = new FollowerFragmentForLeader();
        ChatFragmentForLeader chatFragment = new ChatFragmentForLeader();
        LeaderMapFragment leaderMapFragment = new LeaderMapFragment();
        LeaderMarkerFragment leaderMarkerFragment = new LeaderMarkerFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.viewpagerHome, followerFragmentForLeader, "follower");
        fragmentTransaction.add(R.id.viewpagerHome, chatFragment, "chat");
        fragmentTransaction.add(R.id.viewpagerHome, leaderMapFragment, "map");
        fragmentTransaction.add(R.id.viewpagerHome, leaderMarkerFragment, "marker");
        fragmentTransaction.show(leaderMapFragment);
        fragmentTransaction.hide(followerFragmentForLeader);
        fragmentTransaction.hide(chatFragment);
        fragmentTransaction.hide(leaderMarkerFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Fills the notification drawer from the stored messages before any listener or network
        // result arrives.
        setUpMainUI();

        // Signs in anonymously with an empty tag, so success only records the flag. The stored
        // last-upload timestamp is then reset to 0 before any journey upload runs.
        chatAnonymousAuth("");
        sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);

        startJourneyPd = new ProgressDialog(context);
        buildGoogleApiClient();
        sessionManager.setLeaderSession(true);
        // Online, the picture path is fetched from the server, and getProfilePic redraws on
        // success; offline, the path already stored is drawn.
        if (sessionManager.isInternetAvailable())
            getProfilePic();
        else
            setProfilePic();
        // connect returns at once; onConnected runs later and starts location updates.
        if (!mGoogleApiClient.isConnected())
            mGoogleApiClient.connect();

        // Watches connectivity changes through NetworkReceiver for as long as the activity lives;
        // onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkReceiver();
        this.registerReceiver(receiver, intentFilter);

        // Each time the drawer opens, the name is reloaded from the realm and the picture is
        // fetched again or redrawn, so edits made elsewhere show up.
        nav_drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                username.setText(realmManagerClass.getUser().getFullName());
                if (sessionManager.isInternetAvailable())
                    getProfilePic();
                else
                    setProfilePic();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // A route sync still running from earlier is announced in the top bar, which hides itself
        // after 4000 ms.
        if(sessionManager.isDownloadingRoutes()) {
            showCustomSnack("Syncing saved journeys",true);
        }
        // Fetches the app config in the background as the leader; its callback compares the
        // installed version with the stored limits in handleDialog.
        new GetAppConfig(HomeActivityForLeader.this, "leader", new AppVersionHandler() {
            @Override
            public void onHandle() {
                handleDialog();
            }
        }).execute();
    }

    /**
     * Registers the current geofences list under the shared PendingIntent, and only logs success
     * or failure. An empty list skips the call, since GeofencingRequest.Builder refuses to build a
     * request with no fences.
     */
    private void monitorGeofence() {
        if(geofences.size() > 0) {
            geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d("TAG", "SUCCESS");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d("TAG", "FAILURE");
                }
            });
        }
    }

    /**
     * groupsListener and geofenceListeners hold the Firestore registrations that onDestroy
     * removes; geofenceListeners is also emptied on every groups snapshot before new listeners are
     * added.
     */
    private GeofencingClient geofencingClient;
    private ListenerRegistration groupsListener;
    private final List<ListenerRegistration> geofenceListeners = new ArrayList<>();
    List<Geofence> geofences;
    /**
     * Built on first use by getGeofencePendingIntent and then reused.
     */
    PendingIntent geofencePendingIntent;

    // Create a Geofence Request
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_ENTER makes a fence report an enter as soon as it is added if the device
        // is already inside it.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Returns the cached PendingIntent when there is one, so every addGeofences call targets the
     * same service intent; FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and
     * refreshes its extras.
     */
    private PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceIntentService.class);
        geofencePendingIntent =  PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencePendingIntent;
    }

    /**
     * Shows the stored notifications in the drawer list; with none stored the list gets no adapter
     * and mAdapter stays null.
     */
    private void setUpMainUI() {
        notifications = sessionManager.getMsgdetails();
        if(notifications!=null)
        {
            mAdapter = new StableArrayAdapter(getApplicationContext(), notifications, mTouchListener);
            mListView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes one long under the key param ahead of the normal save; whatever is saved,
     * onRestoreInstanceState restarts the app when a restore happens.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        long param=10000L;
        outState.putLong("param", param);
        super.onSaveInstanceState(outState);
    }

    /**
     * When the system recreates the activity from saved state, the app is relaunched from its
     * launcher activity in a fresh task and the process ends through System.exit, so no restored
     * fragment or field state is ever used.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null)
        {
            Intent mStartActivity = Intent.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
            context.startActivity(mStartActivity);
            System.exit(0);
        }
    }

    /**
     * Compares the installed versionCode with the two limits stored by GetAppConfig. Example:
     * installed 40 and forced 42 shows the forced dialog and returns; forced 38 and store 41
     * offers the optional update; store 40 shows nothing. If the package lookup fails, versionCode
     * stays 0 and any positive forced limit applies.
     */
    public void handleDialog() {
        int versionCode = 0;
        try {
            versionCode = getApplicationContext().getPackageManager().getPackageInfo("com.valvorix.roadcast", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionCode < sessionManager.getForcedUpdateVersion()) {
            CommonMethods.forcedUpdateDialog(context);
            return;
        }
        if (versionCode < sessionManager.getCurrentAppVersionOnAppStore())
            CommonMethods.showDialogForUpdate(context);
    }

    /**
     * Called back once the map fragment is ready. It shows the map tab and then brings the screen
     * into line with the realm: an active leader journey restores the live session, otherwise
     * everything is reset.
     */
    @Override
    public void onFragmentCreated() {
        isMapReady = true;
        onClickMap();
        if (realmManagerClass.isJourneyActive(1)) {
            setLeaderSessionActive();
        } else {
            setLeaderSessionInactive("");
        }
    }

    /**
     * Switches to the map tab first, then asks the map to centre on the follower at index.
     */
    @Override
    public void clickedOnFollower(int index) {
        onClickMap();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).setFocusOnFollowerMarker(index);
    }

    /**
     * Switches to the marker tab and reloads the list with markerId as the marker to single out.
     */
    @Override
    public void clickedOnPersonalMarker(String markerId) {
        onClickMarker();
        ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter(markerId);
    }

    /**
     * Always switches to the marker tab. A delete also takes the marker off the map; either way
     * the list reloads with no marker singled out.
     */
    @Override
    public void markersUpdated(String action, String markerId) {
        onClickMarker();
        if (action.equals("delete")) {
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).removePersonalMarker(markerId);
            ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
        } else {
            ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
        }
    }

    /**
     * The badge shows the number only when it is above 0; 0 or less hides it. noOfMarkers and
     * noOfMessages below follow the same rule for their own badges.
     */
    @Override
    public void noOfFollowers(int size) {
        if (size > 0) {
            noOfFollowers.setVisibility(View.VISIBLE);
            noOfFollowers.setText(size + "");
        } else {
            noOfFollowers.setVisibility(View.GONE);
        }
    }

    @Override
    public void noOfMarkers(int size) {
        if (size > 0) {
            noOfMarkers.setVisibility(View.VISIBLE);
            noOfMarkers.setText(size + "");
        } else {
            noOfMarkers.setVisibility(View.GONE);
        }
    }

    /**
     * Opening the chat tab calls this with 0, which is how the message badge is cleared.
     */
    @Override
    public void noOfMessages(int size) {
        if (size > 0) {
            noOfMessages.setVisibility(View.VISIBLE);
            noOfMessages.setText(size + "");
        } else {
            noOfMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to the screen: the slide transition, the tutorial, the registration
     * check, the session switch button and a fresh notification list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        isMapReady = true;
        showTutorial();
        // Only after an onStop, with a leader journey active, are the path, follower markers and
        // follower list redrawn and the wake lock taken again.
        if (activitySource.equals("") && realmManagerClass.isJourneyActive(1)) {
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).appendPolyLine();
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).refreshFollowersMarker();
            ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
            WakeLocker.acquire(context);
        }
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        CommonMethods.closeKeyboard(context, HomeActivityForLeader.this);
        // Asks the server whether this account is still bound to this device;
        // CheckIfUserRegisteredAlready forces a logout if it is not.
        if (sessionManager.isInternetAvailable()) {
            int uid = realmManagerClass.getUserId();
            new CheckIfUserRegisteredAlready().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(uid));
        }
        switchVisibilityDecider();
        // Rebuilds the adapter on each resume so notifications stored while the screen was away
        // appear.
        notifications = sessionManager.getMsgdetails();
        if(notifications!=null)
        {
            mAdapter = new StableArrayAdapter(HomeActivityForLeader.this, notifications, mTouchListener);
            mListView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Connection failures and suspensions are not handled; location updates simply do not start
     * until onConnected runs.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Asks for a settings change only when GPS is off or the location mode is below high accuracy.
     * A missing LOCATION_MODE setting is caught and logged, and no check follows.
     */
    public void checkLocationSettings(LocationManager lm) {
        try {
            if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
                locationChecker(mGoogleApiClient);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play Services whether the device settings meet a high-accuracy request (30 s interval,
     * 5 s fastest); setAlwaysShow keeps the system dialog from offering a never option.
     */
    public void locationChecker(GoogleApiClient mGoogleApiClient) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);  //30 seconds
        locationRequest.setFastestInterval(5 * 1000); //5 seconds

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED leads to action: the system dialog opens, and its
                // answer returns through onActivityResult with request code 1000. The other two
                // outcomes are only logged.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("aaaaaa", "aaaaaaa");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(HomeActivityForLeader.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("aaaaaa", "aaaaaaa");
                        break;
                }
            }
        });
    }

    /**
     * The server answers with fields equal to 0 when there is no picture, which clears the stored
     * path, or with an array whose first item carries img_path. A non-empty path is stored and
     * drawn; an empty one changes nothing. Parse errors are printed and ignored.
     */
    private void getProfilePic() {
        int uid = realmManagerClass.getUserId();
        new GetProfilePic(uid, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String result) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.optString("fields").trim().equals("0")) {
                        realmManagerClass.saveProfilePic("");
                    } else {
                        JSONArray fields = jObj.getJSONArray("fields");
                        JSONObject jsonObject = fields.getJSONObject(0);
                        String profilePicUrl = jsonObject.optString("img_path");
                        if (!profilePicUrl.equals("")) {
                            realmManagerClass.saveProfilePic(profilePicUrl);
                            setProfilePic();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * A second press within TIME_INTERVAL sends the user to the home screen without finishing this
     * activity. Example: a press at 0 ms shows the toast and records 0; one at 1500 ms leaves; one
     * at 2500 ms shows the toast again and records 2500.
     */
    @Override
    public void onBackPressed() {
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {

            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return;
        } else {
            Toast.makeText(getBaseContext(), "Press again to exit", Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    /**
     * The switch-session row is shown only when the realm holds more than one journey.
     */
    private void switchVisibilityDecider() {
        if (realmManagerClass.getNoOfJourneys() > 1) {
            linear1.setVisibility(View.VISIBLE);
        } else {
            linear1.setVisibility(View.GONE);
        }
    }

    //////////////////////////////////////////buttonPressed
    @OnClick(R.id.layout1jou)
    void onClickSavedRoutes() {
        // Saved journeys open only once the background route sync has ended; while it runs, a
        // toast asks the user to wait.
        if (!sessionManager.isDownloadingRoutes()) {
            Intent intent = new Intent(context, SavedRoute.class);
            startActivity(intent);
        } else {
            Toast.makeText(context, "Please wait, Syncing saved journeys", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.layout2jou)
    void onClickAppSettings() {
        Intent intent = new Intent(context, AppSettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout3jou)
    void onClickHelp() {
        Intent intent = new Intent(context, HelpMenu.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout4jou)
    void onClickLogout() {
        logout();
    }

    /**
     * With internet the save or discard dialog opens; without it an information dialog says the
     * journey cannot be saved, and the journey keeps running.
     */
    @OnClick(R.id.stop_journey_home)
    void stopJourney() {
        if (sessionManager.isInternetAvailable())
            showStopCastingDialog();
        else
            showNotAvailInternetDialog();
    }

    /**
     * Checks location permission, internet and GPS in that order and stops at the first that
     * fails. The start itself needs a stored fix under 30000 ms old, and the button stays disabled
     * until the server answers or sign-in fails.
     */
    @OnClick(R.id.start_journey_home)
    void startJourney() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            CommonMethods.requestLocationPermission((Activity) context);
            return;
        }
        if (sessionManager.isInternetAvailable()) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showDialogToSettings();
                return;
            } else {
                // Without a completed anonymous Firebase sign-in, the start continues inside
                // chatAnonymousAuth's success callback. The tag "fromStartJourney" makes that
                // callback call sendLocationStartLocation. That needs a fix younger than 30000 ms
                // as well; without one the branch below asks for one.
                if (!sessionManager.isFirebaseAuthSuccessful()
                        && System.currentTimeMillis() - realmManagerClass.getUser().getLocation().getTimestamp() < 30000) {
                    showStartJourneyPd();
                    chatAnonymousAuth("fromStartJourney");
                    start_journey.setEnabled(false);
                    codeRCast = generateCode();
                    sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);
                } else {
                    // Reached when sign-in has already succeeded, or when the stored fix is too
                    // old for the branch above. Example: a fix 12000 ms old starts the journey at
                    // once; one 45000 ms old asks for fresh updates, shows a toast and leaves the
                    // user to tap again.
                    if (realmManagerClass.getUser().getLocation() != null) {
                        long locToUse = realmManagerClass.getUser().getLocation().getTimestamp();
                        long diff = System.currentTimeMillis() - locToUse;
                        if (diff < 30000) {
                            showStartJourneyPd();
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
                }
            }
        } else {
            Toast.makeText(context, "Please connect to the internet to start your journey.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not cancellable by back or an outside touch; only the start callbacks close it.
     */
    private void showStartJourneyPd() {
        startJourneyPd.setTitle("Please Wait");
        startJourneyPd.setMessage("Starting Your Journey...");
        startJourneyPd.setCanceledOnTouchOutside(false);
        startJourneyPd.setCancelable(false);
        startJourneyPd.show();
    }

    @OnClick(R.id.set_marker)
    void dropMarker() {
        Intent intent = new Intent(getApplicationContext(), MarkerActivity.class);
        intent.putExtra("isLeader", true);
        // For a result, so the marker screen knows its host and hands the new marker back to
        // onNewIntent.
        startActivityForResult(intent, 0);
    }

    /**
     * Each tab handler marks its own icon as selected, resets the other three and shows its
     * fragment; the chat fragment's menu visibility is turned off whenever another tab is chosen.
     */
    @OnClick(R.id.followers_tab)
    void onClickFollowers() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower_selected);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("follower", "map", "chat", "marker");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
        // Made visible, the followers page refreshes its list and shows its first-run tip.
        fragmentManager.findFragmentByTag("follower").setMenuVisibility(true);
    }

    /**
     * Showing chat clears the message badge and makes the chat fragment's menu visible.
     */
    @OnClick(R.id.chat_tab)
    void onClickChat() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat_selected);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("chat", "map", "marker", "follower");
        noOfMessages(0);
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(true);
    }

    @OnClick(R.id.map_tab)
    void onClickMap() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map_selected);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("map", "chat", "marker", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.marker_tab)
    void onClickMarker() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker_selected);
        setCurrentFragment("marker", "chat", "map", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @BindView(R.id.messageCount)
    TextView noOfNotifications;

    /**
     * The bell clears and hides its counter and opens the notification side of the drawer.
     */
    @OnClick(R.id.notifi_Layout)
    void onClickNotifiBell() {
        noOfNotifications.setText("");
        noOfNotifications.setVisibility(View.GONE);
        nav_drawer.openDrawer(Gravity.END);
    }

    /**
     * Opens the options side of the drawer, opposite the notifications.
     */
    @OnClick(R.id.footer_leader)
    void onClickOptionMenu() {
        nav_drawer.openDrawer(Gravity.START);
    }

    /**
     * Detaches the adapter and clears the stored notifications; mAdapter still refers to the old
     * list until setUpMainUI or onResume builds a new one.
     */
    @OnClick(R.id.clearAll)
    void onClickClearAll() {
        mListView.setAdapter(null);
        sessionManager.clearNotifications();
    }


    /**
     * Records that the follower session should start, opens the follower home and finishes this
     * screen.
     */
    @OnClick(R.id.linear1)
    void onClickSwitchSession() {
        sessionManager.shouldStartFollowerSession(true);
        Intent intent = new Intent(context, HomeActivityForFollower.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the image chooser; the pick and crop results come back through onActivityResult.
     */
    @OnClick(R.id.profilePic)
    void onClickProfilePic() {
        CropImage.startPickImageActivity((Activity) context);
    }


    /**
     * Shows tag1 and hides the other three in one transaction, committing nothing if tag1 is
     * already visible. All four tags must name fragments added in onCreate, since each lookup is
     * used without a null check.
     */
    private void setCurrentFragment(String tag1, String tag2, String tag3, String tag4) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragmentManager.findFragmentByTag(tag1).isVisible()) {
            fragmentTransaction.show(fragmentManager.findFragmentByTag(tag1));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag2));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag3));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag4));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets the text, cancels any pending hide, then hides the bar when isVisible is false or shows
     * it for 4000 ms.
     */
    private void showCustomSnack(String text,boolean isVisible) {
        customSnack.setText(text);
        handler.removeCallbacks(runnable);
        if(!isVisible) {
            disableNotificationView();
        }else  {
            // Hiding first when the bar is already up lets a second message replace the first and
            // get its own full 4000 ms.
            if(customSnack.getVisibility() == View.VISIBLE){
                disableNotificationView();
            }
            enableNotificationView();
            handler.postDelayed(runnable, 4000);
        }
    }

    /**
     * The bar takes the status bar's place: fullscreen is switched on while it shows, and
     * disableNotificationView switches it back.
     */
    public void enableNotificationView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        customSnack.setVisibility(View.VISIBLE);
    }

    public void disableNotificationView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        customSnack.setVisibility(View.GONE);
    }

    /**
     * The listener is tied to this activity, so Play Services drops it if the activity stops
     * before sign-in completes. Only the tag fromStartJourney carries a successful sign-in on into
     * the journey start.
     */
    private void chatAnonymousAuth(final String fromstartJourney) {
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            sessionManager.firebaseAuthSuccessful(true);
                            if (fromstartJourney.equals("fromStartJourney")) {
                                sendLocationStartLocation();
                            }
                        } else {
                            // A failed sign-in during a start closes the progress dialog and
                            // re-enables the start button so the user can try again.
                            if (startJourneyPd.isShowing() && !isDestroyed()) {
                                startJourneyPd.dismiss();
                                start_journey.setEnabled(true);
                            }
                            Toast.makeText(context, "Please check your internet and try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //////////////////////////////////////////////////////////////////check permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 0. A grant loads the map, provided either fine or coarse
        // location is actually granted at that moment; a refusal shows a toast and nothing else.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).initializeLoadMap();
            } else {
                Toast.makeText(this, "This permission is mandatory", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //////////////////////////////////////////////////logout
    private void logout() {
        // The session is torn down before clearRealm, since setLeaderSessionInactive and the
        // unsubscribe call below still read the token id from the realm.
        setLeaderSessionInactive("discarded");
        LoginManager.getInstance().logOut();
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
        }
        if (realmManagerClass.isJourneyActive(1)) {
            CommonMethods.unSubscribeFirebaseNotifications(realmManagerClass.getTokenId());
        }
        context.stopService(new Intent(context, LocationUpdaterFollowerService.class));
        realmManagerClass.clearRealm();
        sessionManager.logout();
        Intent intent = new Intent(HomeActivityForLeader.this, StartLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Registers for EventBus here and unregisters in onStop, so the subscriber methods, which
     * reach into fragments, run only while the screen is started. The settings check runs only if
     * the client has already connected, which is not yet the case on the first start after
     * creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        sessionManager.saveLeaderLastUpdatedLatLngTstamp(0);
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    checkLocationSettings(lm);
                }
            }
        }

    }

    /**
     * Closes the drawer, marks the stop for onResume's refresh, releases the wake lock and drops
     * the EventBus registration.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        nav_drawer.closeDrawers();
        activitySource = "";
        WakeLocker.release();
        super.onStop();
    }

    /////////////////////////////////////////////////////////////////////////////location listerner
    @Override
    public void onConnected(Bundle bundle) {
        // Location updates begin as soon as the Play Services client connects.
        requestLocationUpdates();
    }

    /**
     * Requests high-accuracy fixes no more often than every 5000 ms, delivered to
     * onLocationChanged. Without fine or coarse permission it returns silently and no updates
     * arrive.
     */
    private void requestLocationUpdates() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setFastestInterval(5000);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Keeps the latest accuracy, bearing and speed for a journey start and saves the position with
     * the device clock as its timestamp; startJourney compares that timestamp against 30000 ms.
     * The map follows the user only when that option is on and the map is ready.
     */
    @Override
    public void onLocationChanged(Location location) {
        accuracy = location.getAccuracy();
        course = location.getBearing();
        speed = location.getSpeed();
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        realmManagerClass.updateUserPosition(location, System.currentTimeMillis());
        if (sessionManager.isFocusOnMyLocLeader() && isMapReady) {
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).focusCurrentLocation();
        }

        // Once a leader journey is active the activity removes its own updates; the fields above
        // then keep their last values.
        if (realmManagerClass.isJourneyActive(1)) {
            if(mGoogleApiClient != null) {
                if(mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                }
            }
        }
    }


    /**
     * Registers this activity for connection callbacks and adds the LocationServices API needed by
     * the fused location and settings calls.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(HomeActivityForLeader.this).addConnectionCallbacks(HomeActivityForLeader.this).addOnConnectionFailedListener(HomeActivityForLeader.this).addApi(LocationServices.API).build();
    }

    /**
     * Puts the screen into the live journey state: the chat room, the start marker, the path and
     * stored markers are drawn, the journey is written to Firebase, the leader location service is
     * started if not already running, the stop layout replaces the start layout and the wake lock
     * is held.
     */
    private void setLeaderSessionActive() {
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).refreshChatRoom();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).createStartMarker();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).appendPolyLine();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).createPersonalMarkersOnStart();
        createJourneyInFirebase();
        if (!CommonMethods.isServiceRunning(context, LocationUpdaterLeaderService.class))
            startService(new Intent(HomeActivityForLeader.this, LocationUpdaterLeaderService.class));
        stopJourneyLayout.setVisibility(View.VISIBLE);
        startJourneyLayout.setVisibility(View.GONE);
        switchVisibilityDecider();
        WakeLocker.acquire(context);
        if (startJourneyPd.isShowing() && !isDestroyed()) {
            startJourneyPd.dismiss();
        }
    }

    /**
     * Each new stored location extends the path drawn on the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewLocation message) {
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).appendPolyLine();
    }

    /**
     * Only leader-type messages apply. hide, the end of an outage, resends stored markers; show
     * puts the message in the top bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus message) {
        if (message.getType().equals("leader")) {
            if (message.getStatus().equals("hide")) {
                realmManagerClass.resendMarkers(context, true);
            }
            if (message.getStatus().equals("show")) {
                showCustomSnack(message.getMsg(),true);
            }
        }
    }

    /**
     * Only leader markers apply: add draws the marker and reloads the list, update reloads the
     * list singling out that marker, and remove takes it off the map and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMarker message) {
        if (message.isLeader()) {
            switch (message.getType()) {
                case "add": {
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).addPersonalMarker(message.getMarkerID());
                    ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");
                    break;
                }
                case "update": {
                    ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter(message.getMarkerID());
                    break;
                }
                case "remove": {
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).removePersonalMarker(message.getMarkerID());
                    ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");

                    break;
                }
            }
        }
    }

    /**
     * Reloads the chat list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshList r) {
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).refreshList();
    }

    /**
     * Only leader-side follower events apply. add parses the user id as an int for the map, so a
     * non-numeric id throws; remove and update pass the id or whole event as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFollower follower) {
        if (follower.isLeader()) {
            switch (follower.getType()) {
                case "add": {
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).addFollower(Integer.parseInt(follower.getUserId()));
                    ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
                    break;
                }
                case "remove": {
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).removeFollMarker(follower.getUserId());
                    ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
                    break;
                }
                case "update": {
                    ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).updateFollMarker(follower);
                    break;
                }
            }
        }
    }


    /**
     * Copies the user's stored location into a new pojo for the Firebase journey; it needs a
     * stored location, and each field is read from the realm afresh.
     */
    private void createJourneyInFirebase() {
        LocationRealmPojo locationPojo = new LocationRealmPojo();
        locationPojo.setLatitute(realmManagerClass.getUser().getLocation().getLatitute());
        locationPojo.setLongitude(realmManagerClass.getUser().getLocation().getLongitude());
        locationPojo.setTimestamp(realmManagerClass.getUser().getLocation().getTimestamp());
        locationPojo.setAccuracy(realmManagerClass.getUser().getLocation().getAccuracy());
        locationPojo.setCourse(realmManagerClass.getUser().getLocation().getCourse());
        locationPojo.setSpeed(realmManagerClass.getUser().getLocation().getSpeed());

        // Local followers are cleared before the journey is written and the follower and marker
        // listeners, keyed by the token id, are attached.
        realmManagerClass.removeAllFollowersInLeader();
        FirebaseHandler firebaseHandler = FirebaseHandler.getInstance();
        firebaseHandler.createUpdateLeaderJourney(locationPojo, realmManagerClass.getTokenId(), context);
        firebaseHandler.addFollowerListernerInLeader(realmManagerClass.getTokenId());
        firebaseHandler.addMarkerListernerInLeader(realmManagerClass.getTokenId());
    }

    /**
     * Tears down the live journey in the reverse order of setLeaderSessionActive and resets each
     * fragment. message is handed to removeListenerInLeader, so callers pass saved, discarded or
     * empty to say why.
     */
    private void setLeaderSessionInactive(String message) {
        context.stopService(new Intent(context, LocationUpdaterLeaderService.class));
        FirebaseHandler firebaseHandler = FirebaseHandler.getInstance();
        firebaseHandler.removeListenerInLeader(message);
        stopJourneyLayout.setVisibility(View.GONE);
        startJourneyLayout.setVisibility(View.VISIBLE);
        switchVisibilityDecider();
        noOfMessages(0);
        sessionManager.saveLastLocationKey("");
        sessionManager.saveEncodedPath("");
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).clearChatRoom();
        ((FollowerFragmentForLeader) fragmentManager.findFragmentByTag("follower")).updateUI();
        ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).clearMap();
        ((LeaderMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter("");

        // An empty token id means no journey topic to leave.
        if (!realmManagerClass.getTokenId().equals("")) {
            CommonMethods.unSubscribeFirebaseNotifications(realmManagerClass.getTokenId());
        }
        if (startJourneyPd.isShowing() && !isDestroyed()) {
            startJourneyPd.dismiss();
        }
        WakeLocker.release();
        // If a follower journey is active, the follower home is opened on top with CLEAR_TOP.
        if (realmManagerClass.isJourneyActive(0)) {
            Intent intent = new Intent(context, HomeActivityForFollower.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * GPS is off: OK runs the settings check in enableLoc, while CANCEL only closes the dialog.
     */
    public void showDialogToSettings() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Location not available");
        dialog.setMessage("Please enable GPS for accurate path");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                enableLoc();
            }
        });
        dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                paramDialogInterface.dismiss();
            }
        });
        AlertDialog alert_d = dialog.create();
        alert_d.setCanceledOnTouchOutside(false);
        alert_d.show();
    }

    /**
     * Same settings check as locationChecker, but the resolution dialog returns with request code
     * 101.
     */
    private void enableLoc() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);  //30 seconds
        locationRequest.setFastestInterval(5 * 1000); //5 seconds

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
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
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            status.startResolutionForResult(HomeActivityForLeader.this, 101);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied and cannot be fixed by a dialog.
                        break;
                }
            }
        });
    }

    /**
     * Builds the journey code from five random characters followed by the day of the month, the
     * month number (Calendar months start at 0, hence the +1), the last two digits of the year,
     * the 12-hour clock hour (Calendar.HOUR runs 0 to 11), minute and second. None of the numbers
     * is zero-padded, so the length varies.
     */
    private String generateCode() {
        StringBuffer randStr = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            int number = getRandomNumber();
            char ch = _CHAR.charAt(number);
            randStr.append(ch);
        }
        Calendar calendar = GregorianCalendar.getInstance();
        String year = calendar.get(Calendar.YEAR) + "";
        randStr = randStr.append("").append(calendar.get(Calendar.DAY_OF_MONTH)).append(calendar.get(Calendar.MONTH) + 1).append(year.substring(2, 4)).append(calendar.get(Calendar.HOUR)).append(calendar.get(Calendar.MINUTE)).append(calendar.get(Calendar.SECOND));
        return randStr.toString();
    }

    /**
     * Draws from 0 to length-1; 0 is returned as is and any other draw n becomes n-1. Example:
     * draws of 0 and of 1 both give index 0, and a draw of 35 gives 34, so the index stays inside
     * _CHAR.
     */
    private int getRandomNumber() {
        int randomInt = random.nextInt(_CHAR.length());
        if (randomInt - 1 == -1) {
            return randomInt;
        } else {
            return randomInt - 1;
        }
    }

    /**
     * Collapses the list after a swiped row is removed. The top of every other visible row is
     * recorded by item id, the row is deleted from storage and the adapter rebuilt, and on the
     * next pre-draw each row starts at its old top and slides to its new one.
     */
    private void animateRemoval(final ListView listView, View viewToRemove) {
       int firstVisiblePosition = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); ++i) {
            View child = listView.getChildAt(i);
            if (child != viewToRemove) {
                int position = firstVisiblePosition + i;
                long itemId = mAdapter.getItemId(position);
                mItemIdTopMap.put(itemId, child.getTop());
            }
        }
        // The position is read before the stored list changes, so it names the swiped row's index
        // in storage.
        int pos = mListView.getPositionForView(viewToRemove);
        // Removing the last notification also clears the bell counter.
        if(sessionManager.getMsgdetails().size() == 1) {
            noOfNotifications.setText("");
        }
        sessionManager.delNotifiRow(pos);
        mAdapter.notifyDataSetChanged();
        notifications = sessionManager.getMsgdetails();
        mAdapter = new StableArrayAdapter(getApplicationContext(), notifications,mTouchListener);
        mListView.setAdapter(mAdapter);
        // The listener removes itself on its first call, so the collapse animation runs once per
        // removal.
        final ViewTreeObserver observer = listView.getViewTreeObserver();
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);

                        boolean firstAnimation = true;
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        for (int i = 0; i < listView.getChildCount(); ++i) {
                            final View child = listView.getChildAt(i);
                            int position = firstVisiblePosition + i;
                            long itemId = mAdapter.getItemId(position);
                            Integer startTop = mItemIdTopMap.get(itemId);
                            int top = child.getTop();
                            if (startTop != null) {
                                // Example: a row that was at 240 and is now at 120 gets
                                // translation 120 and slides up over MOVE_DURATION; only the first
                                // moving row carries the end action that re-enables the list.
                                if (startTop != top) {
                                    int delta = startTop - top;
                                    child.setTranslationY(delta);
                                    child.animate().setDuration(MOVE_DURATION).translationY(0);
                                    if (firstAnimation) {
                                        child.animate().withEndAction(new Runnable() {
                                            public void run() {
                                                mBackgroundContainer.hideBackground();
                                                mSwiping = false;
                                                mListView.setEnabled(true);
                                            }
                                        });
                                        firstAnimation = false;
                                    }
                                }
                            } else {
                                // Animate new views along with the others. The catch is that they did not
                                // exist in the start state, so we must calculate their starting position
                                // based on neighboring views.
                                int childHeight = child.getHeight() + listView.getDividerHeight();
                                // Example: with row height 118 and divider 2, childHeight is 120;
                                // a new row at index 2 starts 120 px lower, one at index 0 starts
                                // 120 px higher.
                                startTop = top + (i > 0 ? childHeight : -childHeight);
                                int delta = startTop - top;
                                child.setTranslationY(delta);
                                child.animate().setDuration(MOVE_DURATION).translationY(0);
                                if (firstAnimation) {
                                    child.animate().withEndAction(new Runnable() {
                                        public void run() {
                                            mBackgroundContainer.hideBackground();
                                            mSwiping = false;
                                            mListView.setEnabled(true);
                                        }
                                    });
                                    firstAnimation = false;
                                }
                            }
                        }
                        // With no row left to move (the only or the bottom row removed) no end
                        // action was attached, so its work is done here.
                        if (firstAnimation) {
                            mBackgroundContainer.hideBackground();
                            mSwiping = false;
                            mListView.setEnabled(true);
                        }
                        mItemIdTopMap.clear();
                        return true;
                    }
                });
    }

    /**
     * Starts a journey only when the realm has no active leader journey. Otherwise the dialog
     * closes, the button comes back, the database is cleaned and a toast asks the user to try
     * again.
     */
    private void sendLocationStartLocation() {
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        if (!realmManagerClass.isJourneyActive(1)) {
            realmManagerClass.startSavingLeaderPath(accuracy, course, codeRCast, speed);
            sendLocationUpdate();
        } else {
            if (startJourneyPd.isShowing() && !isDestroyed()) {
                startJourneyPd.dismiss();
            }
            start_journey.setEnabled(true);
            realmManagerClass.cleanDataBase();
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the stored points newer than the last-upload timestamp, which is 0 at the start of a
     * journey, and remembers the newest one for when the server confirms. The request runs on the
     * thread-pool executor, and processFinish handles the answer.
     */
    private void sendLocationUpdate() {
        ArrayList<LocationRealmPojo> temp = realmManagerClass.getLeaderLatLngTemp(sessionManager.getLeaderLastUpdatedLatLngTstamp());
        if (temp.size() > 0) {
            saveCalledTimeStamp = temp.get(temp.size() - 1).getTimestamp();
        }
        new SendLocationUpdateAsync(context, String.valueOf(realmManagerClass.getUserId()), realmManagerClass.getTokenId(), temp, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String result) {
                if (startJourneyPd.isShowing() && !isDestroyed()) {
                    startJourneyPd.dismiss();
                    startJourneyPd.cancel();
                }
                // A null answer or the Timed Out marker counts as no connection and resets the
                // screen; any other text is parsed, and anything that is not JSON leaves status
                // empty and falls to the failure branch.
                if (result != null && !result.trim().equals("Timed Out")) {
                    JSONObject jObj = null;
                    String status = "";
                    try {
                        jObj = new JSONObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (startJourneyPd.isShowing() && !isDestroyed()) {
                            startJourneyPd.dismiss();
                            startJourneyPd.cancel();
                        }
                        if (jObj != null) {
                            status = jObj.optString("fields");
                        }
                    }
                    // Only fields equal to 1 starts the session: the screen goes live, the event
                    // is logged, the journey code is subscribed and the newest sent timestamp is
                    // stored.
                    if (status.equals("1")) {
                        setLeaderSessionActive();
                        Answers.getInstance().logCustom(new CustomEvent("Journey Started"));
                        CommonMethods.subscribeFirebaseNotifications(codeRCast);
                        Toast.makeText(context, "Your journey has been successfully started",Toast.LENGTH_SHORT).show();
                        sessionManager.saveLeaderLastUpdatedLatLngTstamp(saveCalledTimeStamp);
                    } else {
                        Toast.makeText(context, "Problem in Starting Journey. Please try again",Toast.LENGTH_SHORT).show();
                        setLeaderSessionInactive("");
                        start_journey.setEnabled(true);
                    }
                } else {
                    Toast.makeText(context, R.string.no_internet_try_again,Toast.LENGTH_SHORT).show();
                    setLeaderSessionInactive("");
                    start_journey.setEnabled(true);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * An empty stored path leaves uri null, and since the same placeholder is set for loading and
     * error, an empty path or a failed load both show it. Pre-Lollipop takes the Drawable
     * overloads.
     */
    private void setProfilePic() {
        String picPath = realmManagerClass.getProfilePic();
        String uri = null;
        if (!picPath.equals("")) {
            Uri picUri;
            // A path that already holds the api folder segment gets only the server base in front;
            // any other gets base plus that folder. OkRetro.serverUrl maps the result.
            if (picPath.contains("webserviceos_followme_api"))
                picUri = Uri.parse("https://api.example" + picPath);
            else
                picUri = Uri.parse("https://api.example/webserviceos_followme_api/" + picPath);
            uri = OkRetro.serverUrl(String.valueOf(picUri));
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Glide.with(context).load(uri).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_profile)).error(ContextCompat.getDrawable(context, R.drawable.placeholder_profile)).into(profilePic);
        } else {
            Glide.with(context).load(uri).placeholder(R.drawable.placeholder_profile).error(R.drawable.placeholder_profile).into(profilePic);
        }

    }

    /**
     * Saves the running journey under a title: params[0] is the token id and params[1] the user
     * id, and duration is in whole minutes. The answer drives the local save and the end of the
     * session.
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
        protected String doInBackground(String... params) {
            Map<String, String> params2 = new HashMap<String, String>();
            tokenId = params[0];
            params2.put("task", "saveRouteName");
            params2.put("userId", params[1]);
            params2.put("tokenGenId", tokenId);
            params2.put("routeName", routeName);
            params2.put("regType", "user");
            params2.put("durationTime", String.valueOf(duration));
            return OkRetro.doPost(params2, "https://api.example");
        }

        /**
         * The wait dialog closes first whatever the answer. fields equal to 1 saves, 2 means the
         * title is taken, and anything else, a timeout or text that is not JSON only shows a
         * toast.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (waitDialog != null && waitDialog.isShowing() && !isDestroyed())
                    waitDialog.dismiss();
                if (result != null && !result.equals("Timed Out")) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("fields").trim().equals("1")) {
                        Toast.makeText(context, "Your journey has been saved", Toast.LENGTH_SHORT).show();
                        requestLocationUpdates();
                        CommonMethods.subscribeFirebaseNotifications(realmManagerClass.getTokenId());
                        CommonMethods.sendNotification(realmManagerClass.getLeaderName()+" saved journey \uD83D\uDC4B", realmManagerClass.getUserId(), false, realmManagerClass.getLeaderName(), realmManagerClass.getTokenId());
                        // The distance and local save run before setLeaderSessionInactive ends the
                        // session's listeners and clears the map.
                        String distance = CommonMethods.getRouteLength(realmManagerClass.getLeaderPath(realmManagerClass.getLeaderStartPosition().getTimestamp(), context));
                        realmManagerClass.saveJourney(routeName, 1223, context, distance);
                        realmManagerClass.deleteMessages(true);
                        setLeaderSessionInactive("saved");
                    } else if (jsonObject.optString("fields").trim().equals("2")) {
                        Toast.makeText(context, "A journey with the same title already exists.", Toast.LENGTH_SHORT).show();
                        showStopCastingDialog();
                    } else
                        Toast.makeText(context, "Unable to save journey. Please try again", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                Toast.makeText(context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Save, cancel and discard dialog for a running journey. Save and discard both need a
     * completed sign-in and internet, and each shows a wait dialog until its server call answers.
     */
    private void showStopCastingDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.txtTitleDialog);
        title.setText(R.string.stop_current_journey);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(R.string.save_this_journey);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        btnOk.setText(R.string.save);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While markers are still being uploaded the journey is not saved; the dialog
                // closes and the user must try again.
                if (realmManagerClass.getAndUploadPendingMarkers(true, context)) {
                    Toast.makeText(context, "Uploading pending markers please try again later", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    routeName = ((EditText) dialog.findViewById(R.id.edtRouteName)).getText().toString();
                    if (routeName.trim().isEmpty()) {
                        Toast.makeText(context, R.string.enter_valid_journey_name, Toast.LENGTH_SHORT).show();
                    } else {
                        if (sessionManager.isFirebaseAuthSuccessful() && sessionManager.isInternetAvailable()) {
                            // The leader location service stops before the save request, so the
                            // points no longer grow while the server stores the journey.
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

                            // Duration in whole minutes, rounded down. Example: a start 5,730,000
                            // ms ago gives 95 minutes.
                            long diff = System.currentTimeMillis() - realmManagerClass.getLeaderJourneyStartTime();
                            long diffMins = diff / (60 * 1000);

                            new SaveJourney(routeName, diffMins).execute(realmManagerClass.getTokenId(), String.valueOf(realmManagerClass.getUserId()));
                            // The start button is re-enabled right after the save request is sent,
                            // not when the answer arrives.
                            start_journey.setEnabled(true);
                        } else
                            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }

            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sends the discard request with the token id and user id; the start button is re-enabled
        // once it is sent.
        dialog.findViewById(R.id.btnDiscard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionManager.isFirebaseAuthSuccessful() && sessionManager.isInternetAvailable()) {
                    waitDialog = new Dialog(context);
                    waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    waitDialog.setContentView(R.layout.dialog_load);
                    waitDialog.setCancelable(false);
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.show();

                    DiscardPin discardPin = new DiscardPin(sessionManager, new AsyncDelegateInterface() {
                        @Override
                        public void processFinish(String result) {
                            if (result != null && !result.equals("Timed Out")) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Only fields == "1" stops the service and discards the route
                                // locally. On any other answer, or one that is not JSON, the
                                // journey stays active.
                                if (jsonObject != null && jsonObject.optString("fields").trim().equals("1")) {
                                    context.stopService(new Intent(context, LocationUpdaterLeaderService.class));
                                    if (realmManagerClass == null)
                                        realmManagerClass = new RealmManagerClass();
                                    CommonMethods.sendNotification(realmManagerClass.getLeaderName()+" discarded journey \uD83D\uDC4B", realmManagerClass.getUserId(), false, realmManagerClass.getLeaderName(), realmManagerClass.getTokenId());
                                    realmManagerClass.discardJourneyRoute();
                                    realmManagerClass.deleteMessages(true);
                                    setLeaderSessionInactive("discarded");
                                    requestLocationUpdates();
                                } else
                                    Toast.makeText(context, "Problem in discarding journey, Please try again", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(context, R.string.no_internet_try_again, Toast.LENGTH_SHORT).show();
                            if (waitDialog != null && waitDialog.isShowing() && !isDestroyed())
                                waitDialog.dismiss();
                        }
                    });
                    discardPin.execute(realmManagerClass.getTokenId(), String.valueOf(realmManagerClass.getUserId()));
                    start_journey.setEnabled(true);
                } else
                    Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether the user id, this device's ANDROID_ID and the user type still match
     * a registration. fields equal to 0, while the leader screen is alive, opens the dialog that
     * forces a logout; timeouts and parse errors are ignored.
     */
    private class CheckIfUserRegisteredAlready extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("task", "checkIfUserRegistered");
            params2.put("userId", params[0]);
            params2.put("imei", android_id);
            params2.put("userType", sessionManager.getUserType());
            try {
                response = OkRetro.doPost(params2, "https://api.example");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null || result.equals("Timed Out")) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("fields").equals("0") && sessionManager.isLeaderActivityAlive()) {
                    showUserRegisteredOnDifferentDevice(getString(R.string.registered_on_different_device));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The picked image goes to the cropper, and the cropped result is uploaded while its local uri
     * is stored as the picture path. Any exception there is printed and the upload is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                startCropImageActivity(imageUri);
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                try {
                    uploadProfilePic(resultUri);
                    realmManagerClass.saveProfilePic(String.valueOf(resultUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Crops to a 1:1 oval to suit the round profile view.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(this);
    }

    /**
     * Uploads the cropped file as a multipart photo part with type and userId fields, behind a
     * progress dialog that cannot be cancelled. A success status makes getProfilePic fetch the
     * server's path for the new picture.
     */
    private void uploadProfilePic(Uri resultUri) {
        if (sessionManager.isInternetAvailable()) {
            uploadPd = ProgressDialog.show(context, "Please wait ...", "Uploading pic...", true);
            uploadPd.setCancelable(false);


            FileUploadService service = ServiceGenerator.createService(FileUploadService.class);
            List<MultipartBody.Part> files = new ArrayList<>();

            File file = FileUtils.getFile(this, resultUri);

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            MultipartBody.Part body = MultipartBody.Part.createFormData("photo[]", file.getName(), requestFile);

            files.add(body);

            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("type", createPartFromString("PROFILEPIC"));
            params.put("userId", createPartFromString(String.valueOf(realmManagerClass.getUserId())));

            Call<ResponseBody> call = service.uploadMultipleWithParams(params, files);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    Log.v("Upload", "success");
                    if (uploadPd != null && uploadPd.isShowing() && !isDestroyed())
                        uploadPd.dismiss();

                    try {
                        // A response that is not successful parses an empty string, which throws
                        // JSONException and ends in the failure toast.
                        JSONObject jsonObject= new JSONObject(response.isSuccessful() ? response.body().string() : "");

                        String responseMsg = jsonObject.optString("status");
                        if (responseMsg.equals("success")) {
                            getProfilePic();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Upload error:", t.getMessage());
                    if (uploadPd != null && uploadPd.isShowing() && !isDestroyed())
                        uploadPd.dismiss();
                    Toast.makeText(context, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(context, "Please connect to internet.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps a plain string as a form-data part for the multipart call.
     */
    private RequestBody createPartFromString(String value) {
        return RequestBody.create(
                MultipartBody.FORM, value);
    }

    /**
     * Only OK is shown and the dialog cannot be cancelled, so logging out is the one way on.
     */
    private void showUserRegisteredOnDifferentDevice(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(msg);
        dialog.findViewById(R.id.btnOk).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logout();
                // In a new task that clears this one, so the login logout opened and this screen
                // are gone behind it.
                Intent intent = new Intent(HomeActivityForLeader.this, StartLogin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Undoes what onCreate set up: disconnects Play Services, removes every Firestore listener,
     * clears the sign-in flag so the next start signs in again, and unregisters the connectivity
     * receiver.
     */
    @Override
    public void onDestroy() {
        mGoogleApiClient.disconnect();
        groupsListener.remove();
        for (ListenerRegistration listener : geofenceListeners)
            listener.remove();
        sessionManager.firebaseAuthSuccessful(false);
        if(receiver!=null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Looks up the map's location button now and, 400 ms later, spotlights the start button and
     * that button in turn; the two strings at the end are the spotlight ids. It runs on every
     * resume.
     */
    public void showTutorial()
    {
        View locBtn = ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).getMyLocationView();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SpotlightConfig config = new SpotlightConfig();
                config.setMaskColor(Color.parseColor("#dc000000"));
                config.setDismissOnTouch(true);
                SpotlightSequence.getInstance((Activity) context,config)
                        .addSpotlight(start_journey,"Start Journey","Tap here to start your journey","START")
                        .addSpotlight(locBtn,"My Location","Tap here to see your current location","FOLL_TAB")
                        .startSequence();
            }
        },400);

    }


    /**
     * Forwards adapter callbacks to the chat fragment.
     */
    @Override
    public void handleCallFromAdapter(Object object) {
        ((ChatFragmentForLeader) fragmentManager.findFragmentByTag("chat")).handleCallFromAdapter(object);
    }


    /**
     * Reuses the share-location layout with its route name and extra message hidden and the cancel
     * label emptied; both buttons only close it.
     */
    private void showNotAvailInternetDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_location_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.txtTitleDialog);
        title.setText(R.string.no_internet_connection);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(R.string.journey_cant_be_saved);
        TextView cancel = (TextView) dialog.findViewById(R.id.btnCancel);
        cancel.setText("");
        TextView txtMessage3 = (TextView) dialog.findViewById(R.id.txtMessage3);
        txtMessage3.setVisibility(View.GONE);
        EditText routeName = (EditText) dialog.findViewById(R.id.edtRouteName);
        routeName.setVisibility(View.GONE);
        dialog.findViewById(R.id.edtRouteName).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new intent carrying markerId, as MarkerActivity sends, adds that marker to the map and
     * notifies followers of the marker change.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getStringExtra("markerId")!=null) {
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("map")).addPersonalMarker(intent.getStringExtra("markerId"));
            CommonMethods.sendNotification(" Leader Updated Markers \uD83D\uDCF8", realmManagerClass.getUserId(), false, realmManagerClass.getUser().getFullName(), realmManagerClass.getTokenId());
        }
    }

    /**
     * X of the last ACTION_DOWN; each later move measures from it.
     */
    float mDownX;
    /**
     * Touch slop, fetched on the first touch and cached.
     */
    private int mSwipeSlop = -1;
    /**
     * Swipe-to-dismiss for notification rows: a horizontal drag past the touch slop slides and
     * fades the row, and on release a move past a third of its width removes it through
     * animateRemoval, while a shorter move snaps it back.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
        if (mSwipeSlop < 0) {
            mSwipeSlop = ViewConfiguration.get(HomeActivityForLeader.this).
                    getScaledTouchSlop();
        }
        switch (event.getAction()) {
            // A second finger pressing while a row is held is refused, so one swipe runs at a
            // time.
            case MotionEvent.ACTION_DOWN: {
                if (mItemPressed) {
                    // Multi-item swipes not handled
                    return false;
                }
                mItemPressed = true;
                mDownX = event.getX();
                break;
            }
            // A cancelled gesture puts the row straight back to full opacity and no offset.
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1);
                v.setTranslationX(0);
                mItemPressed = false;
                break;
            // The row's translation is added to the event x, because the event is in the moved
            // row's own coordinates.
            case MotionEvent.ACTION_UP: {
                if (mSwiping) {
                    float x = event.getX() + v.getTranslationX();
                    float deltaX = x - mDownX;
                    float deltaXAbs = Math.abs(deltaX);
                    float fractionCovered;
                    float endX;
                    float endAlpha;
                    final boolean remove;
                    // Example: width 900 puts the threshold at 300. A 450 px swipe covers 0.5,
                    // animates out in 125 ms and is removed; a 150 px swipe covers 0.83 of the way
                    // back and snaps home in about 41 ms.
                    if (deltaXAbs > v.getWidth() / 3) {
                        // Greater than a third of the width - animate it out
                        fractionCovered = deltaXAbs / v.getWidth();
                        endX = deltaX < 0 ? -v.getWidth() : v.getWidth();
                        endAlpha = 0;
                        remove = true;
                    } else {
                        // Not far enough - animate it back
                        fractionCovered = 1 - (deltaXAbs / v.getWidth());
                        endX = 0;
                        endAlpha = 1;
                        remove = false;
                    }
                    // Animate position and alpha of swiped item
                    long duration = (int) ((1 - fractionCovered) * SWIPE_DURATION);
                    // The list stays disabled until the end action or the collapse animation turns
                    // it back on.
                    mListView.setEnabled(false);
                    v.animate().setDuration(duration).
                            alpha(endAlpha).translationX(endX).withEndAction(new Runnable() {
                        @Override
                        public void run() {

                            v.setAlpha(1);
                            v.setTranslationX(0);
                            // For a removal the row's offset and alpha are reset first, because
                            // the recycled view is reused for another row after the collapse.
                            if (remove) {
                                animateRemoval(mListView, v);
                                mBackgroundContainer.hideBackground();


                            } else {
                                mBackgroundContainer.hideBackground();
                                mSwiping = false;
                                mListView.setEnabled(true);
                            }
                        }
                    });
                }
                mItemPressed = false;
                break;
            }
            // Past the slop the list may no longer intercept the gesture, so vertical scrolling
            // stops, and the background behind the row is shown.
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX() + v.getTranslationX();
                float deltaX = x - mDownX;
                float deltaXAbs = Math.abs(deltaX);
                if (!mSwiping) {
                    if (deltaXAbs > mSwipeSlop) {
                        mSwiping = true;
                        mListView.requestDisallowInterceptTouchEvent(true);
                        mBackgroundContainer.showBackground(v.getTop(), v.getHeight());
                    }
                }
                if (mSwiping) {
                    mBackgroundContainer.showBackground(v.getTop(), v.getHeight());
                    v.setTranslationX((x - mDownX));
                    // Alpha falls with the distance: a 300 px drag on a 900 px row leaves about
                    // 0.67.
                    v.setAlpha(1 - deltaXAbs / v.getWidth());
                }
                break;
            }
            // Other actions are not consumed, so the list handles them.
            default:
                return false;
        }
        return true;
    }
    };




}
