/*
 * Home screen that holds a group tab and a journey tab as fragments in one container, switched by
 * show and hide under the tags "group" and "journey", which onCreate adds before any tab click,
 * new intent or permission result looks them up. Drawers carry the options and a swipe-to-dismiss
 * list of stored notifications. Startup schedules periodic UploadLocation work and an alarm. With
 * location permission held, it also connects a Google API client, whose connection starts activity
 * detection and geofence registration. Each resume asks the server whether the account is bound
 * elsewhere; if so, only logout is offered.
 */
package com.valvorix.roadcast.View;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvorix.roadcast.AppSettingsActivity;
import com.valvorix.roadcast.GeofenceIntentService;
import com.valvorix.roadcast.GroupLocation.AlarmReceiver;
import com.valvorix.roadcast.GroupLocation.BackgroundDetectedActivitiesService;
import com.valvorix.roadcast.GroupLocation.RegisterGeofence;
import com.valvorix.roadcast.GroupLocation.UploadLocation;
import com.valvorix.roadcast.HomeActivityForFollower;
import com.valvorix.roadcast.LeaderMapFragment;
import com.valvorix.roadcast.LocationUpdaterFollowerService;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.SavedRoute;
import com.valvorix.roadcast.StartLogin;
import com.valvorix.roadcast.asyncTasks.GetAppConfig;
import com.valvorix.roadcast.asyncTasks.GetProfilePic;
import com.valvorix.roadcast.delegates.AppVersionHandler;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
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
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.FileUtils;
import com.valvorix.roadcast.retrofit.ServiceGenerator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own GoogleApiClient callback; of the three callbacks, only onConnected does any
 * work.
 */
public class HomeActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tab icons; the two tab click handlers swap them between their selected and plain drawables.
     */
    @BindView(R.id.group)
    ImageView group;
    @BindView(R.id.journey)
    ImageView journey;
    @BindView(R.id.mylocation)
    TextView mylocation;
    @BindView(R.id.username)
    TextView username;
    /**
     * Drawn behind a row while it is being swiped. ACTION_MOVE shows it, and it is hidden when the
     * row settles or after a removal.
     */
    @BindView(R.id.listViewBackground)
    BackgroundContainer mBackgroundContainer;
    /**
     * Shows the notifications stored in SessionManager. Its adapter is rebuilt on create, on
     * resume and after each swipe removal.
     */
    @BindView(R.id.linear)
    ListView mListView;
    @BindView(R.id.customSnack)
    TextView customSnack;
    @BindView(R.id.layout_groups)
    LinearLayout layout_groups;
    @BindView(R.id.layout_journey)
    LinearLayout layout_journey;
    @BindView(R.id.viewpagerHome)
    LinearLayout viewpager;
    /**
     * Holds two drawers: START opens from the options button and END from the notification bell.
     */
    @BindView(R.id.drawer)
    CustomLinearLayout nav_drawer;
    @BindView(R.id.noOfNotifications)
    TextView noOfNotifications;
    @BindView(R.id.profilePicHome)
    ImageView profilePic;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    /**
     * Length in ms of a full swipe animation. On release it is scaled by the fraction of the width
     * still left to travel.
     */
    private static final int SWIPE_DURATION = 250;
    /**
     * Length in ms of the slide that moves the remaining rows into the gap after a dismissal.
     */
    private static final int MOVE_DURATION = 150;


    private LocationManager mLocationManager;

    private FragmentManager fragmentManager;
    private long saveCalledTimeStamp;
    private Context context;
    private SessionManager sessionManager;
    /**
     * Window in ms within which a second back press leaves for the launcher.
     */
    private final static int TIME_INTERVAL = 2000;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * only shows the hint.
     */
    private long mBackPressed;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private NetworkReceiver receiver;
    private boolean isMapReady;
    private RealmManagerClass realmManagerClass;
    private ProgressDialog uploadPd;
    private ProgressDialog startJourneyPd;
    private Dialog waitDialog;
    /**
     * Realm user id as text, set once in onCreate. Notification subscription and geofence
     * registration both use it.
     */
    String userId;
    private GoogleApiClient mGoogleApiClient;
    private String routeName;
    ArrayList<NotificationType> notifications;
    StableArrayAdapter mAdapter;
    private String activitySource = "";
    /**
     * Becomes true once a drag passes the touch slop. It is cleared when the release animation or
     * animateRemoval's slide ends, and is shared by the touch listener and animateRemoval.
     */
    boolean mSwiping = false;
    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL. A DOWN that arrives while it is set is
     * refused, so only one row is tracked at a time.
     */
    boolean mItemPressed = false;
    /**
     * Maps adapter item id to the row's top in pixels before a removal. animateRemoval fills it
     * and clears it.
     */
    HashMap<Long, Integer> mItemIdTopMap = new HashMap<>();

    private List<GroupPojo> groups;
    private CollectionReference groupsReference;
    private CollectionReference geofenceReference;
    int itemIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds the @BindView fields and @OnClick methods; every view field is null before this
        // call.
        ButterKnife.bind(this);
        // setStatusBarColor exists from LOLLIPOP on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }

        // The geofence lists must exist before any GeofenceSnapshotListener event, because that
        // listener clears and refills them in place.
        geofenceList = new ArrayList<>();
        groups = new ArrayList<>();
        firebaseDB = FirebaseFirestore.getInstance();
        geofences = new ArrayList<>();
        context = this;
        sessionManager = new SessionManager(this);

        // The field is always null at this point in a fresh instance, so userId is read here
        // exactly once and stays fixed for the activity's life.
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
            userId = String.valueOf(realmManagerClass.getUserId());
        }
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }

        // buildGoogleApiClient only builds a client when location permission is already held.
        // Without it, mGoogleApiClient stays null and onConnected, with its geofence registration,
        // does not run for this instance.
        if (mGoogleApiClient == null)
            buildGoogleApiClient();

        // 15 minutes is the shortest period WorkManager accepts. REPLACE under one unique name
        // means each onCreate swaps in a fresh schedule instead of adding a second one.
        PeriodicWorkRequest periodicWork = new PeriodicWorkRequest
                .Builder(UploadLocation.class, 15, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("Upload_Location", ExistingPeriodicWorkPolicy.REPLACE, periodicWork);

        // Arms one exact wake-up for AlarmReceiver about 295 seconds from now.
        startAlarmReceiver();

        CommonMethods.subscribeFirebaseNotifications(userId);

        activitySource = "onCreate";

        // Both tabs share one container and are switched by show and hide. Exactly one fragment is
        // added under "group" and exactly one under "journey", whichever branch below runs.
        fragmentManager = getSupportFragmentManager();
        LeaderJourneyFragment leaderJourneyFragment = new LeaderJourneyFragment();
        GroupFragment groupFragment = new GroupFragment();
        FollowerJourneyFragment followerJourneyFragment = new FollowerJourneyFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.viewpagerHome, groupFragment, "group");
        // Without a markerId extra (the block below picks then), a non-empty intent action, or an
        // active journey of type 0, selects the follower journey fragment; otherwise the leader one
        // is used.
        if (getIntent().getStringExtra("markerId") == null) {
            if (getIntent().getAction() != null && !getIntent().getAction().isEmpty()) {
                ft.add(R.id.viewpagerHome, followerJourneyFragment, "journey");
                ft.hide(followerJourneyFragment);
            } else if (!realmManagerClass.isJourneyActive(0)) {
                ft.add(R.id.viewpagerHome, leaderJourneyFragment, "journey");
                ft.hide(leaderJourneyFragment);
            } else {
                ft.add(R.id.viewpagerHome, followerJourneyFragment, "journey");
                ft.hide(followerJourneyFragment);
            }
        }
        // With a markerId extra, the role decides instead: isLeader, which defaults to true when
        // absent, gives the leader fragment.
        if (getIntent().hasExtra("markerId") && getIntent().getStringExtra("markerId") != null) {
            if (getIntent().getBooleanExtra("isLeader", true)) {
                ft.add(R.id.viewpagerHome, leaderJourneyFragment, "journey");
                ft.hide(leaderJourneyFragment);
            }
            else {
                ft.add(R.id.viewpagerHome, followerJourneyFragment, "journey");
                ft.hide(followerJourneyFragment);
            }

        }
        // Every branch above adds the journey fragment hidden, so the group tab is the only one
        // visible at launch.
        ft.show(groupFragment);
        // The transaction is carried out later on the main thread, not inside this call.
        // commitAllowingStateLoss does not throw if state was already saved.
        ft.commitAllowingStateLoss();
        setUpMainUI();
        startJourneyPd = new ProgressDialog(context);
        // Online, the path is refreshed from the server, and getProfilePic calls setProfilePic
        // itself when it gets a non-empty path. Offline, the cached path is shown at once.
        if (sessionManager.isInternetAvailable()) {
            getProfilePic();
        } else {
            setProfilePic();
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkReceiver();
        this.registerReceiver(receiver, filter);

        nav_drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            // Each opening of a drawer refreshes the name and picture, so changes show up without
            // recreating the activity.
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                username.setText(realmManagerClass.getUser().getFullName());

                if (sessionManager.isInternetAvailable()) {
                    getProfilePic();
                } else {
                    setProfilePic();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // While saved journeys are downloading, a four-second banner is shown. onClickSavedRoutes
        // checks the same flag to block opening the list.
        if (sessionManager.isDownloadingRoutes()) {
            showCustomSnack("Syncing saved journeys", true);
        }

        // Fetches remote config for the "leader" role. Its callback runs handleDialog to compare
        // the installed version with the limits held in SessionManager.
        new GetAppConfig(this, "leader", new AppVersionHandler() {
            @Override
            public void onHandle() {
                handleDialog();
            }
        }).execute();

        // The flag is cleared before the intro starts, so a later create does not show the intro
        // again.
        if (sessionManager.isFirstTime()) {
            sessionManager.setFirstTime(false);
            startActivity(new Intent(this, GroupIntro.class));
        }
    }


    /**
     * Filled by GeofenceSnapshotListener in step with geofences. It is package-private so that
     * listener can reach it.
     */
    ArrayList<GeofencePojo> geofenceList;
    /**
     * Built once by getGeofencePendingIntent. Adding and removing geofences must use the same
     * PendingIntent to refer to the same registrations.
     */
    PendingIntent geofencePendingIntent;
    /**
     * Geofence objects rebuilt from each snapshot; monitorGeofence registers this list.
     */
    List<Geofence> geofences;
    private GeofencingClient geofencingClient;
    FirebaseFirestore firebaseDB;

    private void removeGeofences() {
        geofencingClient.removeGeofences(getGeofencePendingIntent())
                .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Geofences removed
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failed to remove geofences
                    }
                });
    }

    /**
     * Called by GeofenceSnapshotListener after each rebuild. An empty list is skipped because the
     * request builder refuses a request with no geofences. Success and failure are only logged,
     * and nothing here retries.
     */
    void monitorGeofence() {
        if (geofences.size() > 0) {
            geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // Geofences added
                            Log.d("TAG", "SUCCESS");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Failed to add geofences
                            Log.d("TAG", "FAILURE");
                        }
                    });
        }
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // 0 sets none of the INITIAL_TRIGGER flags. A device already inside a fence therefore gets
        // no event at registration, only on a later entry or exit.
        builder.setInitialTrigger(0);
        builder.addGeofences(geofences);
        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        // The explicit action and request code 0 give one identity. FLAG_UPDATE_CURRENT keeps a
        // matching existing PendingIntent and replaces its extras rather than making a second one.
        Intent intent = new Intent(this, GeofenceIntentService.class);
        intent.setAction("com.valvorix.roadcast.GEOFENCE_TRANSITION");
        geofencePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencePendingIntent;
    }


    /**
     * Loads the stored notifications into the list. A null result leaves the list without an
     * adapter.
     */
    private void setUpMainUI() {
        notifications = sessionManager.getMsgdetails();
        if (notifications != null) {
            mAdapter = new StableArrayAdapter(getApplicationContext(), notifications, mTouchListener);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The value is not read back; onRestoreInstanceState reacts only to saved state being
        // present.
        outState.putLong("param", 10000);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any restore, whether after process death or a configuration change, starts the launch
        // activity in a fresh task and ends the process with System.exit. No restored state is
        // ever applied to this screen.
        if (savedInstanceState != null) {
            Intent intent = Intent.makeRestartActivityTask(context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName())
                    .getComponent());
            context.startActivity(intent);
            System.exit(0);
        }
    }

    public void handleDialog() {
        // If the package lookup fails, code stays 0, which is below any positive limit, so the
        // forced-update dialog appears.
        int code = 0;
        try {
            code = getApplicationContext().getPackageManager().getPackageInfo("com.valvorix.roadcast", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The forced limit is checked first. For example, with forced 42 and store 45, installed
        // 40 shows only the forced dialog, 43 shows the optional one, and 45 shows neither.
        if (code < sessionManager.getForcedUpdateVersion()) {
            CommonMethods.forcedUpdateDialog(context);
        } else if (code < sessionManager.getCurrentAppVersionOnAppStore()) {
            CommonMethods.showDialogForUpdate(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        isMapReady = true;
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        CommonMethods.closeKeyboard(context, this);

        // With a connection, each resume asks the server whether this user id is still bound to
        // this device.
        if (sessionManager.isInternetAvailable()) {
            int userId = realmManagerClass.getUserId();
            // THREAD_POOL_EXECUTOR lets the check run in parallel with other AsyncTasks such as
            // GetAppConfig instead of queuing behind them on the default serial executor.
            new CheckIfUserRegisteredAlready().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(userId));
        }
        // The switch row is shown only for more than one journey: 2 shows it, while 1 or 0 hides
        // it.
        switchVisibilityDecider();
        // Rebuilt on every resume, so rows SessionManager stored while the activity was away
        // appear.
        notifications = sessionManager.getMsgdetails();
        if (notifications != null) {
            mAdapter = new StableArrayAdapter(this, notifications, mTouchListener);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A "fields" value of "0" means there is no picture, and the cached path is cleared without
     * redrawing. Otherwise the first entry's img_path is cached and shown; an empty img_path
     * changes nothing. Parse errors are printed and swallowed.
     */
    private void getProfilePic() {
        int userId = realmManagerClass.getUserId();
        new GetProfilePic(userId, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String output) {
                try {
                    JSONObject obj = new JSONObject(output);
                    if (obj.optString("fields").trim().equals("0")) {
                        realmManagerClass.saveProfilePic("");
                    } else {
                        String profilePath = obj.getJSONArray("fields").getJSONObject(0).optString("img_path");
                        if (!profilePath.equals("")) {
                            realmManagerClass.saveProfilePic(profilePath);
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
     * The first press stores its time and shows a hint. A second press within 2000 ms sends the
     * user to the home screen without finishing this activity. For example, presses at t=0 and
     * t=1500 exit, while t=0 and t=2500 just show the hint again.
     */
    @Override
    public void onBackPressed() {
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else {
            Toast.makeText(getBaseContext(), "Press again to exit", Toast.LENGTH_SHORT).show();
            mBackPressed = System.currentTimeMillis();
        }
    }

    private void switchVisibilityDecider() {
        if (realmManagerClass.getNoOfJourneys() > 1) {
            linear1.setVisibility(View.VISIBLE);
        } else {
            linear1.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.savedroutes)
    void onClickSavedRoutes() {
        if (!sessionManager.isDownloadingRoutes()) {
            startActivity(new Intent(context, SavedRoute.class));
        } else {
            Toast.makeText(context, "Please wait, Syncing saved journeys", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.appSettings)
    void onClickAppSettings() {
        startActivity(new Intent(context, AppSettingsActivity.class));
    }

    @OnClick(R.id.help)
    void onClickHelp() {
        startActivity(new Intent(context, HelpMenu.class));

    }

    @OnClick(R.id.logout)
    void onClickLogout() {
        logout();
    }

    /**
     * Each tab click swaps both icons and shows its own tag while hiding the other.
     */
    @OnClick(R.id.layout_groups)
    void onClickFollowers() {
        group.setImageResource(R.drawable.ic_tab_bar_follower_selected);
        journey.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("group", "journey");
    }

    @OnClick(R.id.layout_journey)
    void onClickMarker() {
        group.setImageResource(R.drawable.ic_tab_bar_follower);
        journey.setImageResource(R.drawable.ic_tab_bar_drop_marker_selected);
        setCurrentFragment("journey", "group");
    }

    /**
     * Opening the notifications drawer counts as reading them, so the badge is emptied and hidden.
     */
    @OnClick(R.id.notifications)
    void onClickNotifiBell() {
        noOfNotifications.setText("");
        noOfNotifications.setVisibility(View.GONE);
        nav_drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.optionmenu)
    void onClickOptionMenu() {
        nav_drawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.clearnotifications)
    void onClickClearAll() {
        // Detaching the adapter empties the list on screen; the stored rows are cleared separately
        // through SessionManager.
        mListView.setAdapter(null);
        sessionManager.clearNotifications();
    }

    @OnClick(R.id.startFollowerSession)
    void onClickSwitchSession() {
        // The follower session flag is set before switching, and finish removes this screen so
        // back does not return to it.
        sessionManager.shouldStartFollowerSession(true);
        startActivity(new Intent(context, HomeActivityForFollower.class));
        finish();
    }

    @OnClick(R.id.profilePicHome)
    void onClickProfilePic() {
        // Opens the image chooser; the picked image comes back through onActivityResult for
        // cropping.
        CropImage.startPickImageActivity((Activity) context);
    }


    /**
     * Shows one tagged tab and hides the other in a single transaction, committing nothing if the
     * target is already visible. Both tags must already be in the fragment manager, which onCreate
     * ensures.
     */
    private void setCurrentFragment(String tabToShow, String tabToHide) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!fragmentManager.findFragmentByTag(tabToShow).isVisible()) {
            ft.show(fragmentManager.findFragmentByTag(tabToShow));
            ft.hide(fragmentManager.findFragmentByTag(tabToHide));
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Main-thread handler that hides the banner after a delay. showCustomSnack removes any pending
     * run before scheduling a new one.
     */
    private final Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showCustomSnack("", false);
        }
    };

    /**
     * Every call first cancels a pending hide. When showing, a banner already up is hidden and
     * shown again with the new text, and a new 4000 ms timer starts. Back-to-back messages
     * therefore each stay four seconds from their own call.
     */
    private void showCustomSnack(String textToSHow, boolean shouldShow) {
        customSnack.setText(textToSHow);
        handler.removeCallbacks(runnable);
        if (!shouldShow) {
            disableNotificationView();
        } else {
            if (customSnack.getVisibility() == View.VISIBLE) {
                disableNotificationView();
            }
            enableNotificationView();
            handler.postDelayed(runnable, 4000);
        }


    }

    /**
     * Shows the banner with the window in fullscreen, hiding the status bar. FORCE_NOT_FULLSCREEN
     * is cleared because it overrides FULLSCREEN.
     */
    public void enableNotificationView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        customSnack.setVisibility(View.VISIBLE);

    }

    /**
     * Reverses enableNotificationView: FORCE_NOT_FULLSCREEN brings the status bar back, and GONE
     * takes the banner out of the layout.
     */
    public void disableNotificationView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        customSnack.setVisibility(View.GONE);

    }

    /**
     * Signs out of Facebook and unsubscribes only while a journey of type 1 is active. It then
     * stops the follower location service, wipes the Realm data and the session, and opens login
     * with CLEAR_TOP. The unsubscribe reads the token id from the same store clearRealm wipes, so
     * it must stay ahead of it.
     */
    private void logout() {
        LoginManager.getInstance().logOut();
        if (realmManagerClass.isJourneyActive(1))
            CommonMethods.unSubscribeFirebaseNotifications(realmManagerClass.getTokenId());
        context.stopService(new Intent(context, LocationUpdaterFollowerService.class));
        realmManagerClass.clearRealm();
        sessionManager.logout();
        Intent i = new Intent(this, StartLogin.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
    }

    /**
     * Each stop closes both drawers, clears activitySource and calls WakeLocker.release, so a
     * return to the screen starts with the drawers shut.
     */
    @Override
    public void onStop() {
        nav_drawer.closeDrawers();
        activitySource = "";
        WakeLocker.release();
        super.onStop();
    }

    @Override
    public void onDestroy(){
        // Resets the Firebase auth flag. The receiver check skips unregistering when onCreate
        // never got as far as creating it.
        sessionManager.firebaseAuthSuccessful(false);
        if(receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
    }


    /**
     * This method animates all other views in the ListView container (not including viewToRemove)
     * into their final positions. It is called after viewToRemove has been removed from the
     * adapter, but before layout has been run. The approach here is to figure out where
     * everything is now, then allow layout to run, then figure out where everything is after
     * layout, and then to run animations between all of those start/end positions.
     */
    private void animateRemoval(final ListView listview, View viewToRemove) {
        // Records the top of every visible row except the removed one, keyed by item id, so each
        // row can be matched after the adapter is replaced.
        int firstVisiblePosition = listview.getFirstVisiblePosition();
        for (int i = 0; i < listview.getChildCount(); ++i) {
            View child = listview.getChildAt(i);
            if (child != viewToRemove) {
                // Child i is adapter position firstVisiblePosition + i; for example, first visible
                // 5 and child 2 give position 7.
                int position = firstVisiblePosition + i;
                long itemId = mAdapter.getItemId(position);
                mItemIdTopMap.put(itemId, child.getTop());
            }
        }


        // The swiped row's adapter position is used as the index into the stored list, so the
        // adapter must show that list in the same order.
        int index = mListView.getPositionForView(viewToRemove);
        // Size 1 means this removal empties the list, so the badge text goes too.
        if (sessionManager.getMsgdetails().size() == 1) {
            noOfNotifications.setText("");
        }
        // The row is deleted from storage and a new adapter is built from the reloaded list. The
        // before/after matching needs getItemId to give a row the same id in both adapters.
        sessionManager.delNotifiRow(index);
        mAdapter.notifyDataSetChanged();
        notifications = sessionManager.getMsgdetails();
        mAdapter = new StableArrayAdapter(getApplicationContext(), notifications, mTouchListener);
        mListView.setAdapter(mAdapter);


        // Runs once after the new layout but before it is drawn. It removes itself first so later
        // frames do not call it again.
        final ViewTreeObserver observer = listview.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                boolean firstAnimation = true;
                int firstVisiblePosition = listview.getFirstVisiblePosition();
                for (int i = 0; i < listview.getChildCount(); ++i) {
                    final View child = listview.getChildAt(i);
                    int position = firstVisiblePosition + i;
                    long itemId = mAdapter.getItemId(position);
                    Integer startTop = mItemIdTopMap.get(itemId);
                    int top = child.getTop();
                    if (startTop != null) {
                        if (startTop != top) {
                            // A moved row is drawn back at its old top and slid to 0. For example,
                            // startTop 300 and new top 180 give delta 120, so the row starts 120
                            // px lower and rises into the gap.
                            int delta = startTop - top;
                            child.setTranslationY(delta);
                            child.animate().setDuration(MOVE_DURATION).translationY(0);
                            // Only the first animated row gets the end action, so the cleanup runs
                            // once. All rows share MOVE_DURATION, so they finish together.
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
                        int childHeight = child.getHeight() + listview.getDividerHeight();
                        // A row that scrolled into view starts one row plus divider away: below
                        // for i > 0, above for the first child. For example, height 100 and
                        // divider 2 with i > 0 give startTop = top + 102.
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
                // With no row left to move (the only or the bottom row removed) no end action was
                // attached, so its work is done here.
                if (firstAnimation) {
                    mBackgroundContainer.hideBackground();
                    mSwiping = false;
                    mListView.setEnabled(true);
                }
                // Emptied so the next removal starts from a clean map.
                mItemIdTopMap.clear();
                return true;
            }
        });
    }

    /**
     * Posts the user id, ANDROID_ID under the key "imei", and the user type. A "fields" value of
     * "0" means the account is registered on another device. A null result from a thrown post, or
     * the text "Timed Out", is ignored.
     */
    private class CheckIfUserRegisteredAlready extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String responseStr = null;
            HashMap<String, String> nameValuePairs = new HashMap<>();
            nameValuePairs.put("task", "checkIfUserRegistered");
            nameValuePairs.put("userId", params[0]);
            nameValuePairs.put("imei", android_id);
            nameValuePairs.put("userType", sessionManager.getUserType());
            try {
                responseStr = OkRetro.doPost(nameValuePairs, "https://api.example");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseStr;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null || result.equals("Timed Out")) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(result);
                // The dialog appears only while SessionManager says the leader screen is alive.
                if (obj.optString("fields").equals("0")) {
                    if (sessionManager.isLeaderActivityAlive())
                        showUserRegisteredOnDifferentDevice(getString(R.string.registered_on_different_device));
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    private void showNotAvailInternetDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_location_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView txtTitle = dialog.findViewById(R.id.txtTitleDialog);
        txtTitle.setText(R.string.no_internet_connection);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(R.string.journey_cant_be_saved);
        TextView buttonCancel = dialog.findViewById(R.id.btnCancel);
        buttonCancel.setText("");
        TextView txtMessage3 = dialog.findViewById(R.id.txtMessage3);
        txtMessage3.setVisibility(View.GONE);
        EditText edtRouteName = dialog.findViewById(R.id.edtRouteName);
        edtRouteName.setVisibility(View.GONE);
        EditText editText = dialog.findViewById(R.id.edtRouteName);
        editText.setVisibility(View.GONE);
        View btnYes = dialog.findViewById(R.id.btnOk);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btnNo = dialog.findViewById(R.id.btnCancel);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Non-OK results, such as a cancelled pick, are ignored. A pick goes on to the cropper,
        // and a finished crop is uploaded.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                    Uri imageUri = CropImage.getPickImageResultUri(this, imageReturnedIntent);
                    // handle result of pick image chooser
                    startCropImageActivity(imageUri);
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(imageReturnedIntent);
                    Uri resultUri = result.getUri();
                    try {
                        uploadProfilePic(resultUri);
                        // The local URI is cached right after the upload is queued, even offline
                        // where the upload is skipped. A later successful upload makes
                        // getProfilePic replace it with the server path.
                        realmManagerClass.saveProfilePic(String.valueOf(resultUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    private void startCropImageActivity(Uri imageUri) {
        // The cropper uses a fixed 1:1 aspect with an oval guide. Its result returns with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(this);
    }

    /**
     * Sends the cropped file as a multipart POST under the part name photo[], with text fields
     * type and userId. A non-cancellable progress dialog is shown meanwhile. A reply with status
     * "success" triggers a fresh fetch of the server picture.
     */
    private void uploadProfilePic(final Uri uri) {
        if (sessionManager.isInternetAvailable()) {
            uploadPd = ProgressDialog.show(context, "Please wait ...", "Uploading pic...", true);
            uploadPd.setCancelable(false);
            FileUploadService service = ServiceGenerator.createService(FileUploadService.class);

            List<MultipartBody.Part> parts = new ArrayList<>();

            File file = FileUtils.getFile(this, uri);

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("photo[]", file.getName(), requestFile);

            parts.add(body);

            HashMap<String, RequestBody> requestMap = new HashMap<>();

            requestMap.put("type", createPartFromString("PROFILEPIC"));
            requestMap.put("userId", createPartFromString(String.valueOf(realmManagerClass.getUserId())));
            // finally, execute the request
            Call<ResponseBody> call = service.uploadMultipleWithParams(requestMap, parts);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    Log.v("Upload", "success");
                    // isDestroyed keeps a late reply from dismissing a dialog whose window has
                    // already gone with the activity.
                    if (uploadPd != null && uploadPd.isShowing() && !HomeActivity.this.isDestroyed()) {
                        uploadPd.dismiss();
                    }
                    try {
                        // An unsuccessful HTTP reply is parsed as "", which throws JSONException
                        // and shows the error toast; a 500 reply, for example, ends there. A
                        // success body with any other status does nothing.
                        JSONObject obj = new JSONObject(response.isSuccessful() ? response.body().string() : "");
                        if (obj.optString("status").equals("success")) {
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
                    if (uploadPd != null && uploadPd.isShowing() && !HomeActivity.this.isDestroyed()) {
                        uploadPd.dismiss();
                    }
                    Toast.makeText(context, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(context, "Please connect to internet.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Wraps a plain value as a multipart/form-data body, so Retrofit sends it as a text field
     * beside the file.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * A cached path that already contains the API folder name is appended to the host, and others
     * get the folder inserted. An empty path leaves the URL null, so Glide shows the placeholder
     * drawable.
     */
    private void setProfilePic() {
        String picPath = realmManagerClass.getProfilePic();
        String finalUrl = null;
        if (!picPath.equals("")) {

            if (picPath.contains("webserviceos_followme_api")) {
                finalUrl = OkRetro.serverUrl(String.valueOf(Uri.parse("https://api.example" + picPath)));
            } else {
                finalUrl = OkRetro.serverUrl(String.valueOf(Uri.parse("https://api.example/webserviceos_followme_api/" + picPath)));
            }
        }
        // Before LOLLIPOP the drawables are resolved through ContextCompat; later versions pass
        // resource ids. Both branches load the same image.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Glide.with(context)
                    .load(finalUrl)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_profile))
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_profile))
                    .into(profilePic);
        } else {
            Glide.with(context)
                    .load(finalUrl)
                    .placeholder(R.drawable.placeholder_profile)
                    .error(R.drawable.placeholder_profile)
                    .into(profilePic);
        }
    }


    /**
     * Schedules one exact wake-up 295 seconds ahead on the elapsed-realtime clock, which keeps
     * counting during sleep; from M on, setExactAndAllowWhileIdle also fires in Doze. Request code
     * 234 with flags 0 returns the same PendingIntent on later calls, so a new alarm replaces the
     * old one instead of adding a second.
     */
    public void startAlarmReceiver() {
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 234, alarmIntent, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(295), alarmPendingIntent);
        } else {
            alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(295), alarmPendingIntent);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Activity detection is started and the groups' geofences are registered on every
        // connect: registrations do not outlive a reboot, and a failed one is tried again.
        Intent intent = new Intent(this, BackgroundDetectedActivitiesService.class);
        startService(intent);
        RegisterGeofence rg = new RegisterGeofence(this, userId);
        rg.register();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * As in HomeActivityForLeader: the marker this leader just dropped ("markerId", from
     * MarkerActivity) goes on the journey tab's map, and the followers are told.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("markerId") != null) {
            ((LeaderMapFragment) fragmentManager.findFragmentByTag("journey").getChildFragmentManager().findFragmentByTag("map")).addPersonalMarker(intent.getStringExtra("markerId"));
            CommonMethods.sendNotification(" Leader Updated Markers \uD83D\uDCF8", realmManagerClass.getUserId(), false, realmManagerClass.getUser().getFullName(), realmManagerClass.getTokenId());
        }
        // A journey link tapped while this screen is open is joined as on a cold start: the
        // journey tab takes a follower journey, which joins the link.
        if (intent.getData() != null && !realmManagerClass.isJourneyActive(0)) {
            // setIntent makes later getIntent calls return the link instead of the launch intent.
            setIntent(intent);
            Fragment journey = fragmentManager.findFragmentByTag("journey");
            FollowerJourneyFragment followerJourneyFragment = new FollowerJourneyFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction().remove(journey).add(R.id.viewpagerHome, followerJourneyFragment, "journey");
            // The replacement keeps the old fragment's visibility, so it stays hidden while the
            // group tab is showing.
            if (journey.isHidden()) ft.hide(followerJourneyFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The location permission is asked through this activity; the answer goes on to the journey
     * tab, which loads its map on a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragmentManager.findFragmentByTag("journey").onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when both fine and coarse location are granted; either one missing gives
     * false.
     */
    public boolean checkPermission(Context context) {
        int fineLocationPer = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPer = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLocationPer == PackageManager.PERMISSION_GRANTED && coarseLocationPer == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * connect is asynchronous and answers through onConnected or onConnectionFailed.
     */
    private void buildGoogleApiClient() {
        if (checkPermission(this)) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            mGoogleApiClient = new GoogleApiClient
                    .Builder(HomeActivity.this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    private void showUserRegisteredOnDifferentDevice(String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) stops both back and outside touches from cancelling, since outside
        // touches only cancel a cancelable dialog. The only way out is OK, which logs the user
        // out.
        dialog.setCancelable(false);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        View btnYes = dialog.findViewById(R.id.btnOk);
        dialog.findViewById(R.id.btnOk).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logout();
                // In a new task that clears this one, so the login logout opened and this screen
                // are gone behind it.
                Intent in = new Intent(HomeActivity.this, StartLogin.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });
        dialog.show();
    }



    /**
     * Recreating adapter when item is swiped
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        // X of the ACTION_DOWN in the row's own coordinates.
        float mDownX;
        // -1 marks the slop as not yet read; the first event fills it from the scaled touch slop.
        private int mSwipeSlop = -1;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            if (mSwipeSlop < 0) {
                mSwipeSlop = ViewConfiguration.get(HomeActivity.this).getScaledTouchSlop();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Returning false on DOWN means this row gets no further events from that
                    // gesture.
                    if (mItemPressed) {
                        return false;
                    }
                    mItemPressed = true;
                    mDownX = event.getX();
                }


                break;
                case MotionEvent.ACTION_CANCEL: {
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    mItemPressed = false;

                }


                break;
                case MotionEvent.ACTION_UP: {
                    if (mSwiping) {
                        // Same resting-frame position as in ACTION_MOVE.
                        float x = event.getX() + view.getTranslationX();
                        float deltaX = x - mDownX;
                        float deltaXAbs = Math.abs(deltaX);
                        float fractionCovered;
                        float endX;
                        float endAlpha;
                        final boolean remove;
                        // The dismiss threshold is a third of the width: on a 900 px row that is
                        // 300 px, so a 350 px drag removes the row and 250 px springs back. A
                        // removed row flies off on the side of the drag.
                        if (deltaXAbs > view.getWidth() / 3) {
                            // Greater than a third of the width - animate it out
                            fractionCovered = deltaXAbs / view.getWidth();
                            endX = deltaX < 0 ? -view.getWidth() : view.getWidth();
                            endAlpha = 0;
                            remove = true;
                        } else {
                            // Not far enough - animate it back
                            fractionCovered = 1 - (deltaXAbs / view.getWidth());
                            endX = 0;
                            endAlpha = 1;
                            remove = false;
                        }
                        // Animate position and alpha of swiped item
                        long duration = (int) ((1 - fractionCovered) * SWIPE_DURATION);
                        // The list stays disabled while the row animates. It is re-enabled by the
                        // spring-back end action, or after a removal by animateRemoval.
                        mListView.setEnabled(false);
                        view.animate().setDuration(duration).alpha(endAlpha).translationX(endX).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Restore animated values
                                view.setAlpha(1);
                                view.setTranslationX(0);
                                if (remove) {
                                    animateRemoval(mListView, view);
                                    mBackgroundContainer.hideBackground();
                                } else {
                                    mBackgroundContainer.hideBackground();
                                    mSwiping = false;
                                    mListView.setEnabled(true);
                                }
                            }
                        });
                    }
                    // Cleared on every UP, swipe or not, so the next DOWN is accepted.
                    mItemPressed = false;
                }


                break;
                case MotionEvent.ACTION_MOVE: {
                    // getX is relative to the row, which moves with translationX. Adding the
                    // translation back gives a position in the row's resting frame, so deltaX does
                    // not shrink as the row follows the finger.
                    float x = event.getX() + view.getTranslationX();
                    float deltaX = x - mDownX;
                    float deltaXAbs = Math.abs(deltaX);
                    if (!mSwiping) {
                        // From here on, requestDisallowInterceptTouchEvent keeps the ListView from
                        // taking the gesture as a vertical scroll.
                        if (deltaXAbs > mSwipeSlop) {
                            mSwiping = true;
                            mListView.requestDisallowInterceptTouchEvent(true);
                            mBackgroundContainer.showBackground(view.getTop(), view.getHeight());

                        }
                    }
                    if (mSwiping) {
                        mBackgroundContainer.showBackground(view.getTop(), view.getHeight());
                        view.setTranslationX(x - mDownX);
                        // Alpha fades with distance: a drag of half the width leaves alpha 0.5.
                        view.setAlpha(1 - deltaXAbs / view.getWidth());
                    }
                }


                break;
                default: {
                    // getAction is compared whole, so pointer and other actions land here and are
                    // reported as unhandled.
                    return false;
                }
            }
            // Handled actions return true so the row keeps receiving the rest of the gesture.
            return true;
        }
    };
}
