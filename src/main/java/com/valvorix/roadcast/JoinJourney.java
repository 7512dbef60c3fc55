package com.valvorix.roadcast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.valvorix.roadcast.EventBus.MessageType;
import com.valvorix.roadcast.EventBus.RefreshList;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.NewLocation;
import com.valvorix.roadcast.Pojos.PathPojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.CheckPin;
import com.valvorix.roadcast.asyncTasks.ExpandUrl;
import com.valvorix.roadcast.asyncTasks.GetLeaderDetailInFollower;
import com.valvorix.roadcast.asyncTasks.GetPersonalMarkersInFollower;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.rcchat.ChatFragmentForFollower;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Joining, following and leaving a journey, shared by both follower hosts (HomeActivityForFollower
 * and View.FollowerJourneyFragment): the local follower journey, the live room's listeners, the
 * follower service and the topic, and the room's events drawn in the host's four children
 * ("follower", "chat", "map", "marker"). The host registers it on EventBus while it is started.
 */
public abstract class JoinJourney {

    private final Context context;
    private final ProgressDialog pd;
    private final RealmManagerClass realmManagerClass = new RealmManagerClass();
    private final SessionManager sessionManager;
    private final FragmentManager fragmentManager;

    public JoinJourney(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        sessionManager = new SessionManager(context);
        pd = new ProgressDialog(context);
        pd.setTitle("Please Wait ...");
        pd.setMessage("Validating Pin");
        pd.setCanceledOnTouchOutside(false);
    }

    /**
     * The host's four children, with the same fixed tags as the leader's: "follower", "chat",
     * "map" and "marker"; the map is shown.
     */
    public void addChildren(int containerId) {
        FollowerFragmentForFollower followerFragment = new FollowerFragmentForFollower();
        ChatFragmentForFollower chatFragment = new ChatFragmentForFollower();
        FollowerMapFragment followerMapFragment = new FollowerMapFragment();
        FollowerMarkerFragment followerMarkerFragment = new FollowerMarkerFragment();
        fragmentManager.beginTransaction()
                .add(containerId, followerFragment, "follower")
                .add(containerId, chatFragment, "chat")
                .add(containerId, followerMapFragment, "map")
                .add(containerId, followerMarkerFragment, "marker")
                .show(followerMapFragment)
                .hide(followerFragment)
                .hide(chatFragment)
                .hide(followerMarkerFragment)
                .commitAllowingStateLoss();
    }

    /** The journey is joined: the host shows it once its map is ready. */
    protected abstract void onJoined();

    /** The leader ended the journey: the host leaves it. */
    protected abstract void onJourneyEnded();

    private FollowerFragmentForFollower followers() {
        return (FollowerFragmentForFollower) fragmentManager.findFragmentByTag("follower");
    }

    private ChatFragmentForFollower chat() {
        return (ChatFragmentForFollower) fragmentManager.findFragmentByTag("chat");
    }

    private FollowerMapFragment map() {
        return (FollowerMapFragment) fragmentManager.findFragmentByTag("map");
    }

    private FollowerMarkerFragment markers() {
        return (FollowerMarkerFragment) fragmentManager.findFragmentByTag("marker");
    }

    /** The followed journey in the children: its chat room, path, followers and markers. */
    public void showJourney() {
        chat().refreshChatRoom("ongoing");
        map().createStartMarker();
        map().appendLeaderPath();
        map().createEndMarker();
        map().refreshFollowersMarker();
        followers().updateUi();
        markers().loadPersonalMarkersToAdapter("");
    }

    /**
     * Leaves the live room (the leader sees this follower removed), stops sharing the location and
     * drops the local journey and its messages; the children show no journey.
     */
    public void leave() {
        String token = realmManagerClass.getTokenIdInFollower();
        FirebaseHandler.getInstance().removeListenerInFollower(String.valueOf(realmManagerClass.getUserId()));
        realmManagerClass.exitJourneyInFollower();
        realmManagerClass.deleteMessages(false);
        context.stopService(new Intent(context, LocationUpdaterFollowerService.class));
        if (!token.equals(""))
            CommonMethods.unSubscribeFirebaseNotifications(token);
        sessionManager.setLeaderDestinationLat("0");
        sessionManager.setLeaderDestinationLng("0");
        chat().clearChatRoom();
        followers().updateUi();
        map().clearMap();
        markers().loadPersonalMarkersToAdapter("");
    }

    /**
     * ExpandUrl stores the pin a known link carries as the journey token; a link it does not know
     * gives "".
     */
    public void joinFromLink(String link) {
        sessionManager.journeyToken("");
        new ExpandUrl(link, context, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String output) {
                if (output.equals("") || sessionManager.getJourneytoken().equals(""))
                    Toast.makeText(context, "This link is not a journey link", Toast.LENGTH_SHORT).show();
                else
                    checkPin(sessionManager.getJourneytoken());
            }
        }).execute();
    }

    /**
     * checkLeaderPin answers {"fields":"0"} for a pin it does not know and the journey's details
     * otherwise; its rot_id goes with the tokenSearch that joins an active journey.
     */
    private void checkPin(final String pin) {
        pd.show();
        new CheckPin(pin, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String output) {
                JSONObject journey = parseFields(output);
                if (journey == null) {
                    dismissPd();
                    Toast.makeText(context, output == null || output.equals("Timed Out") ? context.getString(R.string.no_internet_try_again) : "Invalid pin. Please check the link", Toast.LENGTH_SHORT).show();
                } else if (!journey.optString("journey_status").equals("active")) {
                    dismissPd();
                    Toast.makeText(context, "This journey is not active any more", Toast.LENGTH_SHORT).show();
                } else {
                    sessionManager.saveRotId(journey.optString("rot_id"));
                    new GetLeaderDetailInFollower(context, realmManagerClass.getUserId(), pin, realmManagerClass.getUser().getLocation(), new AsyncDelegateInterface() {
                        @Override
                        public void processFinish(String output) {
                            dismissPd();
                            joinJourney(pin, parseFields(output));
                        }
                    }).execute();
                }
            }
        }).execute();
    }

    /**
     * tokenSearch's fields hold the leader (user_id, user_name, img_path, latitude, longitude,
     * timestam) and the path so far, latlong [{lat, lng, timestam}], whose first point starts the
     * local journey.
     */
    private void joinJourney(String token, JSONObject leader) {
        if (leader == null) {
            Toast.makeText(context, "This journey is not active any more", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray path = leader.optJSONArray("latlong");
        JSONObject start = path != null && path.length() > 0 ? path.optJSONObject(0) : null;
        LocationRealmPojo location = new LocationRealmPojo();
        location.setLatitute(start != null ? start.optDouble("lat") : leader.optDouble("latitude"));
        location.setLongitude(start != null ? start.optDouble("lng") : leader.optDouble("longitude"));
        location.setTimestamp(start != null ? start.optLong("timestam") : leader.optLong("timestam"));
        UserModelPojo leaderPojo = new UserModelPojo();
        leaderPojo.setUserId(leader.optInt("user_id"));
        leaderPojo.setFullName(leader.optString("user_name"));
        leaderPojo.setProfileImageURL(leader.optString("img_path"));
        leaderPojo.setLocation(location);

        realmManagerClass.createFollowerJourney(leaderPojo, token);
        sessionManager.setRoomToken(token);
        sessionManager.setLeaderName(realmManagerClass.getUser().getFullName());
        sessionManager.setLeaderDestinationLat("0");
        sessionManager.setLeaderDestinationLng("0");
        sessionManager.saveFollowerLastUpdatedLatLngTstamp(0);
        CommonMethods.subscribeFirebaseNotifications(token);
        FirebaseHandler firebaseHandler = FirebaseHandler.getInstance();
        firebaseHandler.setLocationListenersInFollower(token);
        // Writes this follower into the room and starts LocationUpdaterFollowerService.
        firebaseHandler.setColorOfFollower(realmManagerClass.getUserId(), token, context);
        getPersonalMarkers(token);
        Toast.makeText(context, "You are following " + leaderPojo.getFullName(), Toast.LENGTH_SHORT).show();
        onJoined();
    }

    /**
     * getPersonalMarkers answers {"fields":"0"} or a list of {markerId, user_id, imagePath "a,b",
     * title, note, timestamp, latitude, longitude}; markers already held are skipped.
     */
    private void getPersonalMarkers(String token) {
        new GetPersonalMarkersInFollower(realmManagerClass.getUserId(), token, new AsyncDelegateInterface() {
            @Override
            public void processFinish(String output) {
                JSONArray markers = reply(output).optJSONArray("fields");
                if (markers == null || !realmManagerClass.isJourneyActive(0))
                    return;
                for (int i = 0; i < markers.length(); i++) {
                    JSONObject m = markers.optJSONObject(i);
                    NewMarker newMarker = new NewMarker();
                    newMarker.setMarkerID(m.optString("markerId"));
                    newMarker.setUserId(m.optInt("user_id"));
                    newMarker.setTitle(m.optString("title"));
                    newMarker.setNote(m.optString("note"));
                    newMarker.setTimestamp(m.optString("timestamp"));
                    newMarker.setLocation(new NewLocation(m.optDouble("latitude"), m.optDouble("longitude")));
                    newMarker.setImages(m.optString("imagePath").isEmpty() ? new ArrayList<String>() : Arrays.asList(m.optString("imagePath").split(",")));
                    realmManagerClass.addPersonalMarker(newMarker, false);
                }
                markers().loadPersonalMarkersToAdapter("");
            }
        }).execute();
    }

    private static JSONObject parseFields(String output) {
        return reply(output).optJSONObject("fields");
    }

    /**
     * The reply as JSON; null, "Timed Out" and anything else not JSON give an empty object.
     */
    private static JSONObject reply(String output) {
        try {
            return new JSONObject(output);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The room's status: "ongoing", "saved" (the journey stays on screen, its chat keeps only new
     * messages) or ended (discarded); and the leader clearing the destination.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType message) {
        if (!realmManagerClass.isJourneyActive(0))
            return;
        switch (message.getMessage()) {
            case "journey_ongoing":
                chat().refreshChatRoom("ongoing");
                break;
            case "journey_saved":
                chat().refreshChatRoom("saved");
                Toast.makeText(context, "The leader has saved this journey", Toast.LENGTH_SHORT).show();
                break;
            case "journey_ended":
                Toast.makeText(context, "The leader has ended this journey", Toast.LENGTH_SHORT).show();
                onJourneyEnded();
                break;
            case "destination_Marker_Deleted":
                map().deleteDestinationMarker();
                break;
        }
    }

    /**
     * The leader's destination.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationRealmPojo destination) {
        sessionManager.setLeaderDestinationLat(String.valueOf(destination.getLatitute()));
        sessionManager.setLeaderDestinationLng(String.valueOf(destination.getLongitude()));
        map().addDestinationMarker(destination);
    }

    /**
     * The leader's path so far, read once on joining; it replaces the local path when it has points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<LocationRealmPojo> path) {
        if (path.size() > 0 && realmManagerClass.isJourneyActive(0)) {
            realmManagerClass.removeLeaderLocationInFollower();
            realmManagerClass.appendLeaderPathInFollower(path);
            sessionManager.saveFollowerLastUpdatedLatLngTstamp(0);
            map().appendLeaderPath();
            map().createEndMarker();
        }
    }

    /**
     * A new point of the leader's path, already stored by FirebaseHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PathPojo point) {
        map().appendLeaderPath();
        map().createEndMarker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFollower follower) {
        if (!follower.isLeader()) {
            switch (follower.getType()) {
                case "add":
                    map().addFollowerMarker(Integer.parseInt(follower.getUserId()));
                    followers().updateUi();
                    break;
                case "update":
                    map().updateFollMarker(follower);
                    break;
                case "remove":
                    map().removeFollMarker(follower.getUserId());
                    followers().updateUi();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMarker marker) {
        if (!marker.isLeader()) {
            switch (marker.getType()) {
                case "add":
                    map().addPersonalMarker(marker.getMarkerID());
                    markers().loadPersonalMarkersToAdapter("");
                    break;
                case "update":
                    markers().loadPersonalMarkersToAdapter(marker.getMarkerID());
                    break;
                case "remove":
                    map().removePersonalMarker(marker);
                    markers().loadPersonalMarkersToAdapter("");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshList refreshList) {
        chat().refreshList();
    }

    private void dismissPd() {
        if (pd.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed()))
            pd.dismiss();
    }
}
