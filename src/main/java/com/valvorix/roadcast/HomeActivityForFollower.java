/*
 * The follower's home screen, which hosts the four tab children created by JoinJourney, a
 * navigation drawer on the start side and a notification drawer on the end side. The children
 * report counts, map readiness, marker taps and location changes back through the
 * CommunicatorForFollower callbacks. Joining and leaving go through the JoinJourney subclass built
 * in onCreate, whose hooks swap the start and stop layouts and the wake lock. Both this activity
 * and that JoinJourney receive EventBus events only between onStart and onStop. Other classes
 * reach the live screen through getInstance.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.valvorix.roadcast.EventBus.InternetStatus;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.BackgroundContainer;
import com.valvorix.roadcast.helper.CustomLinearLayout;
import com.valvorix.roadcast.helper.HelpMenu;
import com.valvorix.roadcast.helper.NetworkManager.NetworkReceiver;
import com.valvorix.roadcast.helper.StableArrayAdapter;
import com.valvorix.roadcast.helper.WakeLocker;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The follower's home during a journey, the twin of HomeActivityForLeader. A link in the intent
 * (action VIEW) joins the journey whose pin it carries.
 */
public class HomeActivityForFollower extends AppCompatActivity implements CommunicatorForFollower {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so an
     * older screen being destroyed cannot wipe out a newer one; it is null when no follower home
     * exists.
     */
    private static HomeActivityForFollower instance;

    @BindView(R.id.profilePicHome)
    RoundedImageView profilePic;
    @BindView(R.id.followers)
    ImageView followers;
    @BindView(R.id.chat)
    ImageView chat;
    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.marker)
    ImageView marker;
    @BindView(R.id.viewpagerHome)
    LinearLayout viewpager;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.startJourneyLayout)
    LinearLayout startJourneyLayout;
    @BindView(R.id.stopJourneyLayout)
    LinearLayout stopJourneyLayout;
    @BindView(R.id.linear)
    ListView mListView;
    @BindView(R.id.customSnack)
    TextView customSnack;
    @BindView(R.id.noOfNotifications)
    TextView noOfNotifications;
    @BindView(R.id.noOfFollowers)
    TextView noOfFollowers;
    @BindView(R.id.noOfmessages)
    TextView noOfMessages;
    @BindView(R.id.noOfmarkers)
    TextView noOfMarkers;
    @BindView(R.id.listViewBackground)
    BackgroundContainer mBackgroundContainer;
    @BindView(R.id.drawer)
    CustomLinearLayout nav_drawer;
    @BindView(R.id.drop_marker_follower)
    Button dropMarker;

    private Context context;
    private FragmentManager fragmentManager;
    private SessionManager sessionManager;
    private RealmManagerClass realmManagerClass;
    private JoinJourney join;
    private NetworkReceiver receiver;
    /**
     * Becomes true once the map fragment calls onMapReady; onJoined shows the journey only after
     * that, and onMapReady shows it itself when a journey is active, so the journey is shown
     * whichever of the two comes first.
     */
    private boolean isMapReady;
    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000;

    /**
     * Created on the thread that builds the activity, so the delayed runnable hides the snack on
     * the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Hides the snack; posted with a 4000 ms delay by showCustomSnack.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showCustomSnack("", false);
        }
    };

    public static HomeActivityForFollower getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialised here because the logout handler calls LoginManager.
        FacebookSdk.sdkInitialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_follower);
        ButterKnife.bind(this);
        // Published only once the views are bound.
        instance = this;

        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        context = HomeActivityForFollower.this;
        sessionManager = new SessionManager(context);
        realmManagerClass = new RealmManagerClass();
        // onJoined leaves the journey unshown while the map is not ready, because onMapReady will
        // show it; onJourneyEnded leaves the journey and then this screen.
        join = new JoinJourney(context, getSupportFragmentManager()) {
            @Override
            protected void onJoined() {
                if (isMapReady)
                    setFollowerSessionActive();
            }

            @Override
            protected void onJourneyEnded() {
                setFollowerSessionInactive();
                leaveFollowerHome();
            }
        };
        fragmentManager = getSupportFragmentManager();
        // Must run before any tab click or callback, since all of them look up the children by
        // these tags.
        join.addChildren(R.id.viewpagerHome);

        // Restores the notification list kept in the session.
        if (sessionManager.getMsgdetails() != null)
            mListView.setAdapter(new StableArrayAdapter(getApplicationContext(), sessionManager.getMsgdetails(), null));
        // Signs in anonymously for the chat; whether it succeeded is stored in the session.
        chatAnonymousAuth();
        setProfilePic();
        // Unregistered in onDestroy, as in the other home screens.
        receiver = new NetworkReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A link joins its journey unless a follower journey is already running.
        if (getIntent().getData() != null && !realmManagerClass.isJourneyActive(0))
            join.joinFromLink(getIntent().getDataString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same rule as in onCreate, for a link delivered to the screen that is already
        // running.
        if (intent.getData() != null && !realmManagerClass.isJourneyActive(0))
            join.joinFromLink(intent.getDataString());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if an object is registered twice, so both registrations are paired with
        // the unregistrations in onStop.
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(join);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number of journeys can change while this screen is hidden, so the switch row is
        // rechecked each time it comes back.
        switchVisibilityDecider();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(join);
        // The wake lock is held only while this screen is visible; it is acquired again only
        // through setFollowerSessionActive.
        nav_drawer.closeDrawers();
        WakeLocker.release();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms falls
        // inside 10000 + 2000 and sends the user to the launcher; a later press at 12500 ms would
        // show the toast again. The activity is not finished, only moved behind the launcher.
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
     * The session switch row appears only when there is more than one journey.
     */
    private void switchVisibilityDecider() {
        // More than one journey means the other role's home is available to switch to.
        if (realmManagerClass.getNoOfJourneys() > 1) {
            linear1.setVisibility(View.VISIBLE);
        } else {
            linear1.setVisibility(View.GONE);
        }
    }

    //////////////////////////////////////////buttonPressed
    /**
     * The picture is changed in the settings.
     */
    @OnClick(R.id.profilePicHome)
    void onClickProfilePic() {
        startActivity(new Intent(context, AppSettingsActivity.class));
    }

    @OnClick(R.id.followers)
    void onClickFollowersTab() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower_selected);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("follower", "map", "chat", "marker");
        // The chat child's menu is shown only while the chat tab is selected, so each of the other
        // tabs hides it.
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.chat)
    void onClickChatTab() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat_selected);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("chat", "map", "marker", "follower");
        // Opening the chat resets the unread badge.
        noOFMessages(0);
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(true);
    }

    @OnClick(R.id.map)
    void onClickMapTab() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map_selected);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker);
        setCurrentFragment("map", "chat", "marker", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.marker)
    void onClickMarkerTab() {
        followers.setImageResource(R.drawable.ic_tab_bar_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_tab_bar_drop_marker_selected);
        setCurrentFragment("marker", "chat", "map", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.linear1)
    void onClickSwitchSession() {
        Intent intent = new Intent(context, HomeActivityForLeader.class);
        startActivity(intent);
        // Finished so that only one home screen stays in the task.
        finish();
    }

    @OnClick(R.id.linear2)
    void onClickSavedRoutes() {
        // Saved routes open only once the sync has finished.
        if (!sessionManager.isDownloadingRoutes()) {
            startActivity(new Intent(context, SavedRoute.class));
        } else {
            Toast.makeText(context, "Please wait, Syncing saved journeys", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linear3)
    void onClickAppSettings() {
        startActivity(new Intent(context, AppSettingsActivity.class));
    }

    @OnClick(R.id.linear5)
    void onClickHelpMenu() {
        startActivity(new Intent(context, HelpMenu.class));
    }

    /**
     * Leaves the journey first, so the leader sees this follower go, then clears the local data.
     */
    @OnClick(R.id.linear6)
    void onClickLogout() {
        setFollowerSessionInactive();
        LoginManager.getInstance().logOut();
        realmManagerClass.clearRealm();
        sessionManager.logout();
        Intent intent = new Intent(context, StartLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.drop_marker_follower)
    void onClickDropMarker() {
        Intent intent = new Intent(getApplicationContext(), MarkerActivity.class);
        // Marks the dropped marker as a follower's.
        intent.putExtra("isLeader", false);
        startActivity(intent);
    }

    @OnClick(R.id.exit_journey)
    void onClickExitJourney() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_dialog);
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText("Do you want to exit this journey?");
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before leaveFollowerHome finishes the activity, so the dialog is not
                // left attached to a finished window.
                dialog.dismiss();
                setFollowerSessionInactive();
                leaveFollowerHome();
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

    @OnClick(R.id.notification)
    void onClickNotificationDrawer() {
        // Opening the notification drawer counts as reading them, so the badge is cleared.
        noOfNotifications.setText("");
        noOfNotifications.setVisibility(View.GONE);
        nav_drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.option_menu)
    void onClickOptionsMenu() {
        nav_drawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.btnClearAll)
    void onClickClearAll() {
        // Clears both the list on screen and the copy in the session, so the list stays empty when
        // the screen is created again.
        mListView.setAdapter(null);
        sessionManager.clearNotifications();
    }

    /**
     * tag1 is shown and the other three hidden in one transaction, as in the leader's home.
     */
    private void setCurrentFragment(String tag1, String tag2, String tag3, String tag4) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Nothing is committed when tag1 is already visible, so tapping the current tab again does
        // nothing. commitAllowingStateLoss avoids an exception when a click arrives after the
        // state has been saved, at the cost of losing the change if the activity is restored.
        if (!fragmentManager.findFragmentByTag(tag1).isVisible()) {
            fragmentTransaction.show(fragmentManager.findFragmentByTag(tag1));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag2));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag3));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag4));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void showCustomSnack(String text, boolean isVisible) {
        customSnack.setText(text);
        // Any pending hide is cancelled first, so each new message gets its full 4000 ms. Example:
        // a message shown at 0 ms and another at 3000 ms hide at 7000 ms, not at 4000 ms. A call
        // with false hides the snack and leaves nothing pending.
        handler.removeCallbacks(runnable);
        customSnack.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible)
            handler.postDelayed(runnable, 4000);
    }

    private void chatAnonymousAuth() {
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        sessionManager.firebaseAuthSuccessful(task.isSuccessful());
                    }
                });
    }

    private void setProfilePic() {
        String picPath = realmManagerClass.getProfilePic();
        String uri = null;
        // With no stored path, uri stays null and Glide shows the placeholder drawable.
        if (!picPath.equals("")) {
            // A path that already holds the API folder is joined straight to the host; any other
            // path gets the folder added first, e.g. "img/a.jpg" becomes
            // ".../webserviceos_followme_api/img/a.jpg".
            if (picPath.contains("webserviceos_followme_api"))
                uri = String.valueOf(Uri.parse(OkRetro.serverUrl("https://api.example" + picPath)));
            else
                uri = String.valueOf(Uri.parse(OkRetro.serverUrl("https://api.example/webserviceos_followme_api/" + picPath)));
        }
        Glide.with(context).load(uri).placeholder(R.drawable.placeholder_profile).error(R.drawable.placeholder_profile).into(profilePic);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The map is loaded only when request 0 was granted and fine location is actually held.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            ((FollowerMapFragment) fragmentManager.findFragmentByTag("map")).initializeLoadMap();
    }

    private void setFollowerSessionActive() {
        // Fills the children with the running journey, swaps in the stop layout and keeps the
        // screen awake until setFollowerSessionInactive or onStop releases the lock.
        join.showJourney();
        stopJourneyLayout.setVisibility(View.VISIBLE);
        startJourneyLayout.setVisibility(View.GONE);
        switchVisibilityDecider();
        WakeLocker.acquire(context);
    }

    /**
     * Leaves the live room (the leader sees this follower removed), stops sharing the location and
     * drops the local journey and its messages.
     */
    private void setFollowerSessionInactive() {
        join.leave();
        stopJourneyLayout.setVisibility(View.GONE);
        startJourneyLayout.setVisibility(View.VISIBLE);
        noOFMessages(0);
        switchVisibilityDecider();
        WakeLocker.release();
    }

    /**
     * Without a follower journey this screen has nothing to show: back to the leader's home when
     * a leader journey runs, else to the home screen.
     */
    private void leaveFollowerHome() {
        // isJourneyActive(1) checks for the leader journey here, while 0 is the follower journey
        // checked elsewhere in this class.
        Intent intent = new Intent(context, realmManagerClass.isJourneyActive(1) ? HomeActivityForLeader.class : HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    ///////////////////////////////////////////////////////////////////communicator
    @Override
    public void noOFFollowers(int count) {
        // Each badge is hidden at zero or below; its text is still set, so it is correct when it
        // shows again.
        noOfFollowers.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noOfFollowers.setText(count + "");
    }

    @Override
    public void noOFMessages(int count) {
        noOfMessages.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noOfMessages.setText(count + "");
    }

    @Override
    public void noOFMarkers(int count) {
        noOfMarkers.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noOfMarkers.setText(count + "");
    }

    /**
     * Called back when the map fragment is ready: selects the map tab and shows the running journey.
     */
    @Override
    public void onMapReady() {
        isMapReady = true;
        // Selecting the map tab first also hides the chat menu.
        onClickMapTab();
        if (realmManagerClass.isJourneyActive(0))
            setFollowerSessionActive();
    }

    @Override
    public void onMarkerClick(String markerId) {
        // The marker tab is selected before the list is asked to load, so the chosen marker
        // appears in the visible tab.
        onClickMarkerTab();
        ((FollowerMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter(markerId);
    }

    @Override
    public void onLocationChange(Location location) {
        ((FollowerMapFragment) fragmentManager.findFragmentByTag("map")).onLocChange(location);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus message) {
        // Only banner events meant for the follower are handled. On "hide", markers are resent
        // through realmManagerClass. On "show", the snack appears and hides itself after 4000 ms,
        // so a "hide" event does not close it.
        if (message.getType().equals("follower")) {
            if (message.getStatus().equals("hide"))
                realmManagerClass.resendMarkers(context, false);
            if (message.getStatus().equals("show"))
                showCustomSnack(message.getMsg(), true);
        }
    }
}
