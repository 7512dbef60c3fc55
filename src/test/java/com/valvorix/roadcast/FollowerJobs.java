/*
 * Plays both sides of a journey in one process: the leader's side registers a journey on the
 * backend replacement through OkRetro.doPost, then writes its status and points to the live room
 * through the app's FirebaseHandler; the follower's side opens the subclass's host for a link and
 * reads the outcome from the map fragment, Realm, SessionManager, the room and the backend. A
 * static counter keeps every user's email, mobile and journey code distinct, since the backend
 * lives for the whole class. follower runs before each job, join must come before anything that
 * reads token or the map, and close tears down the host and any service a job started.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpServer;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;
import com.valvorix.roadcast.rcchat.ChatFragmentForFollower;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * J45 and J47-J53, following a journey, with a leader on another device in the same process: the
 * leader's journey on the server and in the live room as the leader's app writes them. Each
 * subclass runs them under one follower host.
 */
public abstract class FollowerJobs extends AppTestBase {

    /**
     * Bumped once per user; for example the first follower in a run is fay1 with mobile 555021,
     * and a leader started after it gets leo2, 555032 and code JRNY2.
     */
    private static int n;
    /**
     * The one host open at a time; open destroys the one before, close destroys the last, and jobs
     * that destroy it themselves set it to null so close skips it.
     */
    protected ActivityController<? extends Activity> host;
    /**
     * Set only by jobs that run the follower's location service, so close can destroy it.
     */
    private ServiceController<LocationUpdaterFollowerService> service;
    /**
     * The follower's id on the backend, which is also its key under the room's followers.
     */
    protected int me;
    /**
     * Set by join only after joining succeeds; jobs read the room through it.
     */
    protected String token;

    /** Opens the follower host for a tapped journey link. */
    protected abstract ActivityController<? extends Activity> openHost(Intent link);

    /** What the host shows once this device no longer follows. */
    protected abstract void assertLeftFollowing();

    /** The screen the session switch opens. */
    protected abstract Class<?> switchTarget();

    @Before
    public void follower() {
        new SessionManager(app).setFirstTime(false);
        BackendServer.User user = server.addUser("Fay", "Low", "fay" + (++n) + "@mail.example", "91", "55502" + n, "pw");
        user.imei = "device-1";
        me = user.id;
        new RealmManagerClass().createUser(String.valueOf(me), "Fay Low", user.email, user.mobile, app);
        new RealmManagerClass().updateUserPosition(fix(59.30, 18.004), System.currentTimeMillis());
    }

    /**
     * The service goes first, then the host is paused and stopped before it is destroyed, as the
     * system would, so no listener outlives the job.
     */
    @After
    public void close() {
        if (service != null) service.destroy();
        if (host != null) host.pause().stop().destroy();
    }

    // ---- the leader's side, as the leader's app writes it

    /** A leader starts a journey along the points: createTokenId, then the live room. */
    protected String leaderStarts(double... latLngs) {
        // Arguments come in latitude, longitude pairs; an odd count throws on the missing
        // longitude. For (59.30, 18.004, 59.31, 18.01) the path is two points with timestamps
        // 1_700_000_000_000 and 1_700_000_002_000, since i moves by 2.
        BackendServer.User leader = server.addUser("Leo", "Nard", "leo" + (++n) + "@mail.example", "91", "55503" + n, "pw");
        String code = "JRNY" + n;
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < latLngs.length; i += 2)
            path.append(i == 0 ? "[" : ",").append("{\"lat\":").append(latLngs[i]).append(",\"lng\":").append(latLngs[i + 1])
                    .append(",\"timestam\":").append(1_700_000_000_000L + i * 1000L).append("}");
        Map<String, String> f = new HashMap<>();
        f.put("task", "createTokenId");
        f.put("userId", String.valueOf(leader.id));
        f.put("tokenId", code);
        f.put("latlong", path + "]");
        // The reply must contain "1" for the journey to count as created.
        assertTrue(OkRetro.doPost(f, "https://roadcast.example").contains("1"));
        // The room is marked ongoing before the first point, then each path point is sent again as
        // a live move.
        room(code).child("status").setValue("ongoing");
        for (int i = 0; i < latLngs.length; i += 2) leaderMoves(code, latLngs[i], latLngs[i + 1]);
        return code;
    }

    protected void leaderMoves(String code, double lat, double lng) {
        LocationRealmPojo point = new LocationRealmPojo();
        point.setLatitute(lat);
        point.setLongitude(lng);
        point.setTimestamp(System.currentTimeMillis());
        // Goes through the app's own singleton, which AppTestBase clears before each job, so the
        // room is written exactly as the leader's app would write it.
        FirebaseHandler.getInstance().createUpdateLeaderJourney(point, code, app);
    }

    protected DatabaseReference room(String code) {
        return FirebaseDatabase.getInstance().getReference().child("rooms").child(code);
    }

    /**
     * The latitude and longitude map the room uses for every location: followers, markers and the
     * destination.
     */
    protected static Map<String, Object> place(double lat, double lng) {
        Map<String, Object> location = new HashMap<>();
        location.put("latitude", lat);
        location.put("longitude", lng);
        return location;
    }

    // ---- the follower's side

    protected static String link(String pin) {
        // The journey code travels as the pin query parameter.
        return "https://short-link.example/pin?pin=" + pin;
    }

    /** Opens the host for the link and waits until this device follows the journey. */
    protected void join(String code) {
        // Joining is done only when Realm shows an active journey, the room lists this follower,
        // and the map has at least one polyline; token is set only after that.
        open(link(code));
        waitUntil("joining " + code, () -> new RealmManagerClass().isJourneyActive(0) && value(room(code).child("followers").child("" + me)) != null
                && map().getPolylines().size() > 0);
        token = code;
    }

    protected void open(String link) {
        // The old host is destroyed first so two hosts never listen to the same room.
        if (host != null) host.pause().stop().destroy();
        host = openHost(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // The cast is unchecked; a wrong type fails with a ClassCastException where the caller
        // assigns the result.
        return (T) host.get().findViewById(id);
    }

    protected void tap(int id) {
        // idle then runs on the main thread what the click posted.
        view(id).performClick();
        idle();
    }

    /**
     * A one-shot read whose callback is delivered while idle runs; the result is null both when
     * nothing is stored at the reference and when the callback has not arrived, so callers wait in
     * waitUntil.
     */
    protected Object value(DatabaseReference ref) {
        Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    protected GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        // The map fragment may sit inside another fragment, so find searches nested managers; if
        // none is found, getMapAsync throws a NullPointerException.
        SupportMapFragment fragment = find(((FragmentActivity) host.get()).getSupportFragmentManager(), SupportMapFragment.class);
        fragment.getMapAsync(m -> map[0] = m);
        idle();
        // Null if the map's callback did not run during idle.
        return map[0];
    }

    /**
     * Depth first: each fragment is tested before its own children, in the order the manager lists
     * them.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * The first marker with that exact title, or null.
     */
    protected Marker marker(String title) {
        for (Marker m : map().getMarkers())
            if (title.equals(m.getTitle())) return m;
        return null;
    }

    /**
     * LatLng equality compares the values exactly, so a point is found only if it comes back with
     * the same doubles that were written.
     */
    protected boolean pathHas(double lat, double lng) {
        for (Polyline p : map().getPolylines())
            if (p.getPoints().contains(new LatLng(lat, lng))) return true;
        return false;
    }

    /** The last start of this service, among those the app asked for. */
    protected Intent started(Class<?> service) {
        // Every pending start is taken off the queue, not only matches, so a later call sees only
        // starts made after this one; null when the app asked for none.
        Intent intent, found = null;
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            if (intent.getComponent().getClassName().equals(service.getName())) found = intent;
        return found;
    }

    protected static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // The elapsed time comes from Robolectric's clock, so it moves with
        // ShadowSystemClock.advanceBy.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the jobs

    @Test
    public void j47_joinsByLinkAfterAWrongPin() {
        String code = leaderStarts(59.30, 18.004, 59.31, 18.01);
        // No journey was registered under this pin, so the host answers with the invalid-pin toast
        // and joins nothing.
        open(link("NOSUCHPIN"));
        waitUntil("the wrong pin's answer", () -> "Invalid pin. Please check the link".equals(toast()));
        assertFalse(new RealmManagerClass().isJourneyActive(0));

        join(code);
        // After joining, the code, leader, route id and room token are stored on the device, and
        // the backend lists this follower under the journey.
        assertEquals(code, new RealmManagerClass().getTokenIdInFollower());
        assertEquals("Leo Nard", new RealmManagerClass().getLeaderInFollower().getFullName());
        assertTrue(server.journey(code).followers.containsKey(me));
        assertEquals(String.valueOf(server.journey(code).id), new SessionManager(app).getRotId());
        assertEquals(code, new SessionManager(app).getRoomToken());
        assertEquals("Fay Low", ((Map<?, ?>) value(room(code).child("followers").child("" + me))).get("name"));
        // Joining asks the app to start the follower's location service.
        assertNotNull(started(LocationUpdaterFollowerService.class));
        assertEquals(View.VISIBLE, view(R.id.stopJourneyLayout).getVisibility());
    }

    @Test
    public void j48_followsLeaderFollowersMarkersAndDestination() {
        String code = leaderStarts(59.30, 18.004, 59.31, 18.01);
        Map<String, Object> other = new HashMap<>();
        other.put("userId", 999);
        other.put("name", "Ola Other");
        other.put("imagePath", "");
        other.put("color", 0);
        other.put("location", place(59.32, 18.02));
        other.put("timestamp", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
        // Another follower is in the room before joining; with it and this device both listed, the
        // counter below must read 1.
        room(code).child("followers").child("999").setValue(other);
        join(code);
        // The whole leader path, the leader's marker under the leader's full name, the other
        // follower and the initial location must all appear.
        waitUntil("the path, leader and other follower", () -> pathHas(59.30, 18.004) && pathHas(59.31, 18.01)
                && marker("Leo Nard") != null && marker("Ola Other") != null && marker("Leader Initial Location") != null);
        assertEquals("1", text(R.id.noOfFollowers));

        leaderMoves(code, 59.33, 18.03);
        waitUntil("the leader's new point", () -> pathHas(59.33, 18.03));

        FloatingActionButton showPath = pathButton();
        // The path button stays hidden while the journey has no destination.
        assertEquals(View.GONE, showPath.getVisibility());
        room(code).child("destination").setValue(Collections.singletonMap("location", place(59.40, 18.10)));
        waitUntil("the destination", () -> marker("Destination") != null);
        // The destination latitude 59.40 is kept in the session as the string "59.4".
        assertEquals("59.4", new SessionManager(app).getLeaderDestinationLat());
        showPath.performClick();
        // The route counts when some polyline has more than one point and ends within 1e-4 of the
        // destination latitude.
        waitUntil("the route to the destination", () -> map().getPolylines().stream().anyMatch(
                p -> p.getPoints().size() > 1 && Math.abs(p.getPoints().get(p.getPoints().size() - 1).latitude - 59.40) < 1e-4));
    }

    /** A leader picture that fails to load leaves the leader's one marker. */
    @Test
    public void j48_oneLeaderMarkerWhenThePictureFails() {
        String code = leaderStarts(59.30, 18.004, 59.31, 18.01);
        // n has not moved since the leader was added, so this mobile finds that leader, whose
        // picture path now points at a missing file.
        server.user("55503" + n).imgPath = "profilepics/gone.jpg";
        join(code);
        leaderMoves(code, 59.33, 18.03);
        waitUntil("the leader's marker", () -> marker("Leo Nard") != null && pathHas(59.33, 18.03));
        // A further second of wall time lets any late picture load finish before markers are
        // counted.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil("the other loads", () -> System.currentTimeMillis() > settled);
        assertEquals(1, map().getMarkers().stream().filter(m -> "Leo Nard".equals(m.getTitle())).count());
    }

    private FloatingActionButton pathButton() {
        // The path button is found inside the floating menu by its title.
        ViewGroup menu = view(R.id.multiple_actions);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && "Show path".equals(((FloatingActionButton) menu.getChildAt(i)).getTitle()))
                return (FloatingActionButton) menu.getChildAt(i);
        throw new AssertionError("no path button");
    }

    @Test
    public void j49_sharesOwnLocationInTheRoom() {
        join(leaderStarts(59.30, 18.004));
        // Built from the app's own start request and kept in the field so close destroys it.
        service = Robolectric.buildService(LocationUpdaterFollowerService.class, started(LocationUpdaterFollowerService.class)).create().startCommand(0, 1);
        // Turns "my location" on, so the map camera follows the follower's fixes.
        tap(R.id.locationBtn);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (double lat : new double[]{59.35, 59.36}) {
            // The next GPS fix comes after the service's 10 s interval.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            Location next = fix(lat, 18.05);
            // The fix carries a time 11 s after now, like the next fix after the interval.
            next.setTime(System.currentTimeMillis() + 11000);
            shadowOf(locationManager).simulateLocation(next);
            idle();
            // The follower's entry in the room must carry each new latitude.
            Map<?, ?> location = (Map<?, ?>) ((Map<?, ?>) value(room(token).child("followers").child("" + me))).get("location");
            assertEquals(lat, (Double) location.get("latitude"), 1e-9);
            // The host hears the fix too: the camera follows it while "my location" is on.
            assertEquals(lat, map().getCameraPosition().target.latitude, 1e-9);
        }
    }

    @Test
    public void j50_chatsWithTheRoomByTextAndAudio() throws Exception {
        join(leaderStarts(59.30, 18.004));
        Map<String, Object> message = new HashMap<>();
        // A sender id other than the follower's makes it an incoming message, which raises the
        // unread badge to 1.
        message.put("senderId", "leader-uid");
        message.put("senderName", "Leo Nard");
        message.put("text", "Turn left");
        message.put("type", "text");
        message.put("messageTime", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
        room(token).child("messages").child("m1").setValue(message);
        waitUntil("the unread badge", () -> "1".equals(text(R.id.noOfmessages)));

        tap(R.id.chat);
        // Opening the chat clears the badge.
        assertEquals(View.GONE, view(R.id.noOfmessages).getVisibility());
        EditText field = view(R.id.edittextMessage2);
        // The blank message is not sent, so the room ends with two messages: the leader's and "On
        // my way".
        for (String typed : new String[]{" ", "On my way"}) {
            field.setText(typed);
            tap(R.id.send2);
        }
        waitUntil("the sent message", () -> ((Map<?, ?>) value(room(token).child("messages"))).size() == 2);
        assertTrue(value(room(token).child("messages")).toString().contains("senderName=Fay Low"));
        assertTrue(value(room(token).child("messages")).toString().contains("text=On my way"));

        View record = view(R.id.button_record_audio);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A press then release records a clip and sends it as an audio message.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitUntil("the audio message", () -> value(room(token).child("messages")).toString().contains("type=audio"));
        RecyclerView list = view(R.id.chatList);
        View[] row = new View[1];
        // Each pass lays the list out at 480 by 2000 so rows for the third message are bound; the
        // row is ready once its text reads "Play audio".
        waitUntil("the audio downloaded", () -> {
            list.scrollToPosition(2);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int i = 0; i < list.getChildCount(); i++)
                if ("Play audio".equals(((TextView) list.getChildAt(i).findViewById(R.id.textview_attachment_audio_right)).getText().toString()))
                    row[0] = list.getChildAt(i).findViewById(R.id.linear_attachment_audio_right);
            return row[0] != null;
        });
        // The third stored message is the clip; its file sits under the roadcast folder of
        // external storage, named by its message key.
        File audio = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast/" + new RealmManagerClass().getMessages(false).get(2).getMsgKey());
        // Registering a 1000 ms clip for that file lets ShadowMediaPlayer prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row[0].performClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.linear_seekbar).getVisibility());
        // Played again, the clip gets a new player; the one before is released.
        MediaPlayer played = ReflectionHelpers.getField(find(((FragmentActivity) host.get()).getSupportFragmentManager(), ChatFragmentForFollower.class), "mediaPlayer");
        row[0].performClick();
        idle();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
    }

    @Test
    public void j50_audioCancelledRefusedOrLeftUploading() throws Exception {
        join(leaderStarts(59.30, 18.004));
        tap(R.id.chat);
        View record = view(R.id.button_record_audio);
        // A press the system takes away ends the recording unsent.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel instead of a release ends the recording unsent, and the dialog the press opened
        // must be gone.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Every upload now gets a 503, so the clip is refused with a toast.
        HttpServer failing = failingServer();
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitUntil("the refusal", () -> "File not uploaded".equals(toast()));
        failing.stop(0);
        // Points the setting back at the backend replacement before the next clip.
        System.setProperty("roadcast.server", server.url());
        // The user leaves while the clip uploads; it is still sent.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The host is destroyed right after the release, and the clip must still reach the room.
        host.pause().stop().destroy();
        host = null;
        waitUntil("the clip sent", () -> value(room(token).child("messages")) != null);
    }

    @Test
    public void j51_listsAndDropsMarkersAsFollower() {
        String code = leaderStarts(59.30, 18.004);
        Map<String, Object> leaderMarker = new HashMap<>();
        leaderMarker.put("markerID", "lead-m1");
        leaderMarker.put("title", "Viewpoint");
        leaderMarker.put("note", "");
        leaderMarker.put("location", place(59.305, 18.005));
        leaderMarker.put("timestamp", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
        leaderMarker.put("userId", 1);
        leaderMarker.put("username", "Leo Nard");
        leaderMarker.put("color", 0);
        leaderMarker.put("isLeader", true);
        // The leader's marker is in the room before joining, so the follower lists it at once.
        room(code).child("markers").child("lead-m1").setValue(leaderMarker);
        join(code);
        waitUntil("the leader's marker", () -> "1".equals(text(R.id.noOfmarkers)) && marker("personal") != null);

        tap(R.id.drop_marker_follower);
        // A missing extra reads true and fails, so the follower's marker screen must be told it is
        // not the leader's.
        Intent drop = shadowOf(host.get()).getNextStartedActivity();
        assertFalse(drop.getBooleanExtra("isLeader", true));
        MarkerActivity screen = Robolectric.buildActivity(MarkerActivity.class, drop).setup().get();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Saving before any photo is refused with a dialog.
        screen.findViewById(R.id.save_marker).performClick();
        assertEquals("Please take a picture to upload.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // The camera result names a file in the cache folder that this job never creates.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filenames", new File(app.getCacheDir(), "m.jpg").getPath()));
        ((EditText) screen.findViewById(R.id.title)).setText("Cafe");
        screen.findViewById(R.id.save_marker).performClick();
        // The count goes from 1 to 2, and the room keeps the new marker with isLeader false.
        waitUntil("the dropped marker", () -> "2".equals(text(R.id.noOfmarkers)));
        assertTrue(value(room(code).child("markers")).toString().contains("title=Cafe"));
        assertTrue(value(room(code).child("markers")).toString().contains("isLeader=false"));
    }

    @Test
    public void j52_exitsTheJourney() {
        join(leaderStarts(59.30, 18.004));
        tap(R.id.exit_journey);
        // Cancelling the exit dialog leaves the journey active.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(new RealmManagerClass().isJourneyActive(0));

        tap(R.id.exit_journey);
        // Confirming ends it: Realm shows no journey, the room entry is gone, the location service
        // is stopped, and the host leaves as its subclass expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(new RealmManagerClass().isJourneyActive(0));
        assertNull(value(room(token).child("followers").child("" + me)));
        assertEquals(LocationUpdaterFollowerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertLeftFollowing();
        // Stopped without the location grant, the service shares nothing more.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A start without an intent, then destroy, with the location grant denied.
        service = Robolectric.buildService(LocationUpdaterFollowerService.class).create().startCommand(0, 1);
        service.destroy();
        service = null;
        // Advancing the main looper 31 s runs any work the service left posted before the last
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(value(room(token).child("followers").child("" + me)));
    }

    @Test
    public void j53_leaderDestinationSaveAndDiscardReachTheFollower() {
        String first = leaderStarts(59.30, 18.004);
        join(first);
        room(first).child("destination").setValue(Collections.singletonMap("location", place(59.40, 18.10)));
        waitUntil("the destination", () -> marker("Destination") != null);
        // Removing the destination drops its marker and resets the stored latitude to "0".
        room(first).child("destination").removeValue();
        waitUntil("the destination cleared", () -> marker("Destination") == null);
        assertEquals("0", new SessionManager(app).getLeaderDestinationLat());
        // A discarded journey ends following on the device, with a toast, and the host leaves.
        room(first).child("status").setValue("discarded");
        waitUntil("the journey ended", () -> !new RealmManagerClass().isJourneyActive(0));
        assertEquals("The leader has ended this journey", toast());
        assertLeftFollowing();

        String second = leaderStarts(59.50, 18.20);
        join(second);
        // A saved journey only shows a toast; the device keeps following.
        room(second).child("status").setValue("saved");
        waitUntil("the saved journey", () -> "The leader has saved this journey".equals(toast()));
        assertTrue(new RealmManagerClass().isJourneyActive(0));
    }

    @Test
    public void j45_switchesToTheOtherSession() {
        join(leaderStarts(59.30, 18.004));
        // The switch stays hidden while the device only follows.
        assertEquals(View.GONE, view(R.id.linear1).getVisibility());

        // Records in Realm that this device is also saving its own leader path.
        new RealmManagerClass().startSavingLeaderPath(5, 0, "OWNJOURNEY", 0);
        // Pausing and resuming makes the host check the sessions again, which shows the switch.
        host.pause().resume();
        assertEquals(View.VISIBLE, view(R.id.linear1).getVisibility());
        tap(R.id.linear1);
        assertEquals(switchTarget().getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
