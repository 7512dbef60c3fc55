/*
 * Hosts a follower's journey screen: four child tabs (followers, chat, map, markers) with count
 * badges, plus controls to drop a marker and to exit, placed in the home activity's journey slot.
 * A JoinJourney helper built in onCreateView owns the room session. Its onJoined and
 * onJourneyEnded callbacks switch this fragment's layouts, and it is registered on the EventBus
 * alongside this fragment between onStart and onStop. setFollowerSessionActive runs from whichever
 * of onJoined and onMapReady comes second: onJoined checks isMapReady, while onMapReady checks for
 * a stored active journey. Ending the journey, through the exit dialog or the helper, leaves the
 * room and swaps this fragment for a new LeaderJourneyFragment.
 */
package com.valvorix.roadcast.View;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.valvorix.roadcast.EventBus.InternetStatus;
import com.valvorix.roadcast.FollowerMapFragment;
import com.valvorix.roadcast.FollowerMarkerFragment;
import com.valvorix.roadcast.JoinJourney;
import com.valvorix.roadcast.MarkerActivity;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.WakeLocker;
import com.valvorix.roadcast.helper.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The follower's journey inside View.HomeActivity, the twin of LeaderJourneyFragment. The
 * activity's link (its intent has an action) joins the journey whose pin it carries.
 */
public class FollowerJourneyFragment extends Fragment implements CommunicatorForFollower {

    /**
     * Static handle, set in onCreateView and cleared in onDestroy only while it still points to
     * this fragment, so an older fragment being destroyed does not wipe a newer one's handle.
     */
    private static FollowerJourneyFragment instance;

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
    @BindView(R.id.startJourneyLayout)
    LinearLayout startJourneyLayout;
    @BindView(R.id.stopJourneyLayout)
    LinearLayout stopJourneyLayout;
    @BindView(R.id.start_journey)
    Button start_journey;
    @BindView(R.id.drop_marker_follower)
    Button dropMarker;
    @BindView(R.id.noOfFollowers)
    TextView noOfFollowers;
    @BindView(R.id.noOfmessages)
    TextView noOfMessages;
    @BindView(R.id.noOfmarkers)
    TextView noOfMarkers;

    /**
     * Stored in onAttach before super runs, and used for the session, dialogs, intents and the
     * wake lock.
     */
    private Context context;
    private FragmentManager fragmentManager;
    private SessionManager sessionManager;
    private RealmManagerClass realmManagerClass;
    private JoinJourney join;
    /**
     * Set by onMapReady and never reset here; while it is false, onJoined leaves activation to
     * onMapReady.
     */
    private boolean isMapReady;

    /**
     * The fragment while it exists, for LocationUpdaterFollowerService.
     */
    public static FollowerJourneyFragment getInstance() {
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey_follower, container, false);
        ButterKnife.bind(this, view);
        instance = this;
        sessionManager = new SessionManager(context);
        // Kept when the view is rebuilt, so a recreated view reuses the same manager.
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        // Built on every view creation and given the child fragment manager. The tab handlers
        // below look up fragments tagged "follower", "chat", "map" and "marker" in that same
        // manager.
        join = new JoinJourney(context, getChildFragmentManager()) {
            @Override
            protected void onJoined() {
                // If the map child is not ready yet, nothing is activated here; onMapReady later
                // does it by checking the stored journey.
                if (isMapReady)
                    setFollowerSessionActive();
            }

            @Override
            protected void onJourneyEnded() {
                // Deactivates first, so the room is left and the wake lock released before this
                // fragment removes itself.
                setFollowerSessionInactive();
                showLeaderJourney();
            }
        };
        fragmentManager = getChildFragmentManager();
        join.addChildren(R.id.viewpagerHome);
        // Without a journey to follow, the tab offers the user's own journey.
        start_journey.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLeaderJourney();
            }
        });
        // Signs in anonymously each time the view is created; the outcome only sets a flag in the
        // session.
        chatAnonymousAuth();
        // A link joins its journey unless a follower journey is already running.
        Intent intent = getActivity().getIntent();
        // Checked on every view creation, so returning with the same launch intent does not rejoin
        // while a journey is stored as active.
        if (intent.getData() != null && !realmManagerClass.isJourneyActive(0))
            join.joinFromLink(intent.getDataString());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so InternetStatus events and the helper's events are not
        // received while the fragment is stopped.
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(join);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(join);
        // Stopping releases the wake lock even in the middle of a journey; it is taken again only
        // through setFollowerSessionActive.
        WakeLocker.release();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @OnClick(R.id.followers)
    void onClickFollowersTab() {
        followers.setImageResource(R.drawable.ic_follower_selected);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_marker);
        // Each tab handler swaps the four icons, shows its own child, hides the other three, and
        // then lets only the chat child add options-menu items.
        setCurrentFragment("follower", "map", "chat", "marker");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.chat)
    void onClickChatTab() {
        followers.setImageResource(R.drawable.ic_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat_selected);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_marker);
        setCurrentFragment("chat", "map", "marker", "follower");
        // Opening chat clears the unread badge, since a count of 0 hides it.
        noOFMessages(0);
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(true);
    }

    @OnClick(R.id.map)
    void onClickMapTab() {
        followers.setImageResource(R.drawable.ic_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map_selected);
        marker.setImageResource(R.drawable.ic_marker);
        setCurrentFragment("map", "chat", "marker", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.marker)
    void onClickMarkerTab() {
        followers.setImageResource(R.drawable.ic_follower);
        chat.setImageResource(R.drawable.ic_tab_bar_chat);
        map.setImageResource(R.drawable.ic_tab_bar_map);
        marker.setImageResource(R.drawable.ic_marker_selected);
        setCurrentFragment("marker", "chat", "map", "follower");
        fragmentManager.findFragmentByTag("chat").setMenuVisibility(false);
    }

    @OnClick(R.id.drop_marker_follower)
    void onClickDropMarker() {
        // The extra isLeader=false marks this drop as made from the follower screen.
        Intent intent = new Intent(context, MarkerActivity.class);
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
            public void onClick(View v) {
                dialog.dismiss();
                // The same teardown as onJourneyEnded: leave the room, reset the layouts, then
                // hand the slot back to a LeaderJourneyFragment.
                setFollowerSessionInactive();
                showLeaderJourney();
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
     * The first tag is shown and the other three are hidden, as in LeaderJourneyFragment.
     */
    private void setCurrentFragment(String tabToShow, String tabToHide1, String tabToHide2, String tabToHide3) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // If the requested tab is already visible, nothing is committed, so repeated taps cost no
        // transaction; every tag passed must exist in the child manager, because a missing one
        // gives null here.
        if (!fragmentManager.findFragmentByTag(tabToShow).isVisible()) {
            fragmentTransaction.show(fragmentManager.findFragmentByTag(tabToShow));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tabToHide1));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tabToHide2));
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(tabToHide3));
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, at the cost of the change not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void chatAnonymousAuth() {
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The listener is scoped to the activity, so it is removed if the activity
                        // stops before sign-in finishes.
                        sessionManager.firebaseAuthSuccessful(task.isSuccessful());
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The map child loads only for request code 0 when the first result is granted and fine
        // location is actually held; any other result leaves the map unloaded.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            ((FollowerMapFragment) fragmentManager.findFragmentByTag("map")).initializeLoadMap();
    }

    private void setFollowerSessionActive() {
        // Shows the journey, swaps the start layout for the stop layout, and keeps the device
        // awake through WakeLocker until the session ends or the fragment stops.
        join.showJourney();
        stopJourneyLayout.setVisibility(View.VISIBLE);
        startJourneyLayout.setVisibility(View.GONE);
        WakeLocker.acquire(context);
    }

    /**
     * Leaves the live room (the leader sees this follower removed), stops sharing the location and
     * drops the local journey and its messages.
     */
    private void setFollowerSessionInactive() {
        // Leaving comes first; resetting the badge then clears any chat count left over from the
        // journey.
        join.leave();
        stopJourneyLayout.setVisibility(View.GONE);
        startJourneyLayout.setVisibility(View.VISIBLE);
        noOFMessages(0);
        WakeLocker.release();
    }

    /**
     * Without a follower journey the journey tab holds the leader's journey again, as
     * View.HomeActivity chooses when it opens.
     */
    private void showLeaderJourney() {
        LeaderJourneyFragment leaderJourneyFragment = new LeaderJourneyFragment();
        // The remove and the add share one transaction, so the slot under R.id.viewpagerHome is
        // never left empty; the new fragment is tagged "journey".
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction().remove(this)
                .add(R.id.viewpagerHome, leaderJourneyFragment, "journey");
        // The groups tab may be the one on screen.
        if (isHidden())
            fragmentTransaction.hide(leaderJourneyFragment);
        // State loss is allowed because this can run from a dialog click or a journey-ended
        // callback after the activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /* ********************************************** COMMUNICATOR *********************************************** */

    @Override
    public void noOFFollowers(int count) {
        // Each badge is hidden at zero or below and otherwise shows the raw count; for example, 3
        // shows "3" and 0 hides the view.
        noOfFollowers.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noOfFollowers.setText("" + count);
    }

    @Override
    public void noOFMessages(int count) {
        noOfMessages.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noOfMessages.setText("" + count);
    }

    @Override
    public void noOFMarkers(int count) {
        noOfMarkers.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        noOfMarkers.setText("" + count);
    }

    /**
     * Called once the map child is ready: selects the map tab and shows the running journey.
     */
    @Override
    public void onMapReady() {
        // The flag is set before the tab switch, so a join that finishes afterwards activates the
        // session by itself.
        isMapReady = true;
        onClickMapTab();
        // A journey already stored as active, for example after the screen is recreated, is shown
        // again without a new join.
        if (realmManagerClass.isJourneyActive(0))
            setFollowerSessionActive();
    }

    @Override
    public void onMarkerClick(String markerId) {
        // Switches to the markers tab first, then passes the tapped marker id to that child's
        // loadPersonalMarkersToAdapter.
        onClickMarkerTab();
        ((FollowerMarkerFragment) fragmentManager.findFragmentByTag("marker")).loadPersonalMarkersToAdapter(markerId);
    }

    @Override
    public void onLocationChange(Location location) {
        ((FollowerMapFragment) fragmentManager.findFragmentByTag("map")).onLocChange(location);
    }

    /* ********************************************** LISTNERS *********************************************** */

    /**
     * When the follower's offline banner is hidden, meaning the connection is back, pending markers
     * are resent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        // Events of any other type or status are ignored; only the follower banner's "hide" status
        // triggers the resend.
        if (internetStatus.getType().equals("follower") && internetStatus.getStatus().equals("hide"))
            realmManagerClass.resendMarkers(context, false);
    }
}
