/*
 * Drives the leader's journey screen through Robolectric. Each test opens the host fresh after
 * seeding one signed-in user in the backend server, Realm and the session, then acts through
 * clicks, simulated GPS fixes, clock moves and writes under rooms/<code> in the Firebase Realtime
 * Database. It checks the backend's journey record, the room, Realm, the map, toasts, dialogs and
 * notifications. Subclasses choose the host activity, the manager holding the tab fragments and
 * the view holding the controls; every helper reaches views through those hooks, so the same tests
 * run under each host. startJourney is the usual first step, and the code it returns keys both the
 * room and the backend journey that later checks read.
 */
package com.valvorix.roadcast.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.maps.android.PolyUtil;
import com.sun.net.httpserver.HttpServer;
import com.valvorix.roadcast.AppSettingsActivity;
import com.valvorix.roadcast.AppTestBase;
import com.valvorix.roadcast.HomeActivityForFollower;
import com.valvorix.roadcast.LocationUpdaterLeaderService;
import com.valvorix.roadcast.MarkerActivity;
import com.valvorix.roadcast.Models.Messages;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.SavedRoute;
import com.valvorix.roadcast.StartLogin;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.HelpMenu;
import com.valvorix.roadcast.helper.NotificationType;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.wooplr.spotlight.SpotlightView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import net.sourceforge.opencamera.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The leader's jobs (J33-J46) from the journey screen, run under each leader host by a subclass:
 * HomeActivityForLeader, and View.HomeActivity with its LeaderJourneyFragment.
 */
public abstract class LeaderJourneyJobs extends AppTestBase {

    /**
     * Replaced by each reopenHost; tests drive the host's lifecycle (pause, stop, destroy,
     * newIntent, restart) through it.
     */
    protected ActivityController<? extends Activity> controller;
    /**
     * The activity of controller, replaced with it; subclasses cast it to their own host class.
     */
    protected Activity host;

    protected abstract Class<? extends Activity> hostClass();

    /** The user's way to the journey screen once the host is open. */
    protected void showJourney() {
    }

    /** Holds the journey screen's tabs: the "map", "follower", "chat" and "marker" fragments. */
    protected abstract FragmentManager tabs();

    /** The journey screen's own views: start, stop, drop marker, the tabs and their badges. */
    protected abstract View screen();

    @Before
    public void openHost() {
        // Guarded by the lookup by phone number, so a second openHost against the same server adds
        // no duplicate user; only a newly added record gets the imei.
        if (server.user("5550101") == null)
            server.addUser("Anna", "Berg", "anna@mail.example", "46", "5550101", "secret").imei = "device-1";
        // Realm user 101 is the id j33 expects as the journey's leaderId on the server, and "Anna
        // Berg" is the title of the leader's own map marker.
        new RealmManagerClass().createUser("101", "Anna Berg", "anna@mail.example", "5550101", app);
        new SessionManager(app).setFirstTime(false);
        // The setup above runs before the activity is built, so the host reads the seeded user and
        // session during its creation.
        reopenHost();
    }

    protected void reopenHost() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the host is showing before any test step.
        controller = Robolectric.buildActivity(hostClass()).setup();
        host = controller.get();
        idle();
        // showJourney runs between two idle() calls, one before the tap and one after it.
        showJourney();
        idle();
    }

    protected void click(int id) {
        // Looked up under screen(), the view each host subclass names, not under the whole
        // activity.
        screen().findViewById(id).performClick();
        idle();
    }

    /** The device's GPS reports a fix. */
    protected void fix(double lat, double lng, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A 5 m accuracy on every fix.
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        // Wall-clock time plus shift, so a fix sent after later(5) is stamped 5 s after one sent
        // before it, matching how far the looper's clock moved.
        fix.setTime(System.currentTimeMillis() + shift);
        // Robolectric's SystemClock is the clock that later()'s idleFor moves, so fix ages
        // measured against elapsed realtime follow the test's time.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivered through the shadow LocationManager to the listeners the app has registered for
        // the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Starts a journey from a fresh fix; returns its code. */
    protected String startJourney() {
        // The fix comes first because, as j33 shows, a start tapped with no fix gives "Location
        // not available" and starts nothing.
        fix(59.3300, 18.0600, 0);
        click(R.id.start_journey);
        // Waits for the stop controls to appear, which marks the journey as started on screen.
        waitUntil("the journey to start", () -> screen().findViewById(R.id.stopJourneyLayout).getVisibility() == View.VISIBLE);
        // The code is the token Realm holds for the running journey.
        return new RealmManagerClass().getTokenId();
    }

    /** Whether the app has asked for this service to start. */
    protected boolean started(Class<?> service) {
        // Robolectric only records startService intents, so this reports whether the app asked for
        // the service, matching on the component's class name; it does not mean the service ran.
        for (Intent intent : shadowOf(app).getAllStartedServices())
            if (intent.getComponent().getClassName().equals(service.getName())) return true;
        return false;
    }

    protected GoogleMap map() {
        // A one-element array, because the lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        // The map is a SupportMapFragment among the "map" tab's child fragments.
        for (Fragment f : tabs().findFragmentByTag("map").getChildFragmentManager().getFragments())
            if (f instanceof SupportMapFragment) ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
        idle();
        // Null when no SupportMapFragment is found or the callback has not run by the time idle()
        // returns.
        return map[0];
    }

    /** What the Realtime Database holds at rooms/<path>. */
    protected Object room(String path) {
        Object[] value = new Object[1];
        // A one-time read: getValue() gives a Map for a node with children, a plain value for a
        // leaf, and null when nothing is stored at the path.
        FirebaseDatabase.getInstance().getReference("rooms/" + path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // Stays null on cancellation or when no data has arrived by the time idle() returns.
        return value[0];
    }

    @Test
    public void j33_startJourney() {
        // Tapped while the sign-in is still under way and with no fix yet: no journey starts.
        new SessionManager(app).firebaseAuthSuccessful(false);
        click(R.id.start_journey);
        // The tap made while the sign-in flag is false leaves no journey in Realm.
        assertFalse(new RealmManagerClass().isJourneyActive(1));
        new SessionManager(app).firebaseAuthSuccessful(true);
        click(R.id.start_journey);
        // With the sign-in flag set but no fix sent yet, the tap is refused with this toast.
        assertEquals("Location not available. Please try again.", ShadowToast.getTextOfLatestToast());

        String code = startJourney();
        assertEquals("Your journey has been successfully started", ShadowToast.getTextOfLatestToast());
        BackendServer.Journey journey = server.journey(code);
        assertEquals(101, journey.leaderId);
        // The first stored point is the 59.33 fix startJourney sent.
        assertEquals(59.33, journey.points.get(0).lat, 1e-9);
        assertEquals("ongoing", room(code + "/status"));
        // Exactly one location in the room: the fix taken at start.
        assertEquals(1, ((Map<?, ?>) room(code + "/locations")).size());
        assertTrue(started(LocationUpdaterLeaderService.class));
        assertEquals("Anna Berg", map().getMarkers().get(0).getTitle());
        // The device now hears the journey's topic: a follower's push reaches it.
        CommonMethods.sendNotification("joined your journey", 202, false, "Bob Lund", code);
        idle();
        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Bob Lund", shadowOf(push).getContentTitle());
    }

    /** How far the fixes' clock is ahead of the wall clock, which the test cannot move. */
    private long shift;

    /** Moves the device's clocks on, running what falls due on the main thread. */
    protected void later(int seconds) {
        // Kept in milliseconds; the long multiplier keeps large seconds from overflowing int, e.g.
        // later(31) adds 31000.
        shift += seconds * 1000L;
        // Runs the main-looper tasks that fall due within the span and moves SystemClock by the
        // same amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void j34_castLocation() {
        String code = startJourney();
        // Created and started by hand, because Robolectric does not run a service the app asks to
        // start; flags 0, start id 1.
        Robolectric.buildService(LocationUpdaterLeaderService.class).create().startCommand(0, 1);
        later(5);
        // About 2 m north of the start fix (0.00002 degrees of latitude at roughly 111 km per
        // degree), at 3 m/s.
        fix(59.33002, 18.0600, 3f);
        later(5);
        fix(59.3310, 18.0600, 3f);
        // Three fixes with the start one, yet two points in Realm and in the room (one after the
        // start in j33), and the track ends at 59.3310, so the 2 m fix is the one left out.
        assertEquals(2, new RealmManagerClass().getLeaderPath(0, app).size());
        Map<?, ?> locations = (Map<?, ?>) room(code + "/locations");
        assertEquals(2, locations.size());
        List<LatLng> track = map().getPolylines().get(0).getPoints();
        assertEquals(59.3310, track.get(track.size() - 1).latitude, 1e-9);

        // The last significant fix a minute old: the heartbeat restamps the room's last point.
        Location still = new Location(LocationManager.GPS_PROVIDER);
        still.setLatitude(59.3310);
        // Records the last significant fix as 60 s old, against the wall clock.
        new RealmManagerClass().updateUserPosition(still, System.currentTimeMillis() - 60000);
        String lastKey = new SessionManager(app).getLastSentLocationKey();
        // The stamp is read before the wait so it can be compared after 31 s of looper time.
        Object stamp = room(code + "/locations/" + lastKey + "/timestamp");
        later(31);
        assertNotEquals(stamp, room(code + "/locations/" + lastKey + "/timestamp"));
    }

    /** Casting started before the location grant records once it comes, and stops with the service. */
    @Test
    public void j34_castOnceLocationIsGranted() {
        startJourney();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Denied before the service starts, so the service begins without location access.
        shadowOf(app).denyPermissions(location);
        ServiceController<LocationUpdaterLeaderService> service = Robolectric.buildService(LocationUpdaterLeaderService.class).create().startCommand(0, 1);
        shadowOf(app).grantPermissions(location);
        // The grant comes only after the start; the fix that follows is still recorded, making two
        // points with the start fix.
        later(31);
        fix(59.3310, 18.0600, 3f);
        assertEquals(2, new RealmManagerClass().getLeaderPath(0, app).size());
        // Denied again and the service destroyed, so the 5 s later fix adds no third point.
        shadowOf(app).denyPermissions(location);
        service.destroy();
        later(5);
        fix(59.3320, 18.0600, 3f);
        assertEquals(2, new RealmManagerClass().getLeaderPath(0, app).size());
    }

    /** Taps stop, types the name in the stop dialog and taps the given button. */
    protected Dialog stop(String name, int button) {
        click(R.id.stop_journey);
        // The stop dialog opened by the tap above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRouteName)).setText(name);
        dialog.findViewById(button).performClick();
        idle();
        return dialog;
    }

    protected void waitForToast(String text) {
        // Waits until the latest toast has this exact text; an earlier toast with the same text
        // also satisfies it.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j35_stopAndSave() {
        String first = startJourney();
        // The first journey is saved as "Morning ride" so the second can meet the duplicate-name
        // check.
        stop("Morning ride", R.id.btnOk);
        waitForToast("Your journey has been saved");
        String code = startJourney();

        // A name of only a space is refused: the dialog stays open with a toast.
        assertTrue(stop(" ", R.id.btnOk).isShowing());
        assertEquals("Please enter a valid journey name", ShadowToast.getTextOfLatestToast());
        stop("Morning ride", R.id.btnOk);
        // The duplicate title is refused by a toast, and the dialog just opened stays showing.
        waitForToast("A journey with the same title already exists.");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A new tap on stop opens a new dialog, which the unique name saves.
        stop("Evening ride", R.id.btnOk);
        waitForToast("Your journey has been saved");

        assertEquals("saved", server.journey(code).status);
        assertEquals("Evening ride", server.journey(code).name);
        assertEquals("saved", room(code + "/status"));
        // The first journey's room keeps its saved status after the second is saved.
        assertEquals("saved", room(first + "/status"));
        // Both saves are held in Realm as saved routes.
        assertEquals(2, new RealmManagerClass().getSavedRoutes().size());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.startJourneyLayout).getVisibility());
    }

    @Test
    public void j36_discard() {
        String code = startJourney();
        // With the session's internet flag off, stop shows a "No internet connection" dialog and
        // the server journey stays active.
        new SessionManager(app).setInternetAvailable(false);
        click(R.id.stop_journey);
        assertEquals("No internet connection", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitleDialog)).getText().toString());
        assertEquals("active", server.journey(code).status);

        new SessionManager(app).setInternetAvailable(true);
        // Discarding needs no name; an empty one is typed.
        stop("", R.id.btnDiscard);
        waitUntil("the discard", () -> screen().findViewById(R.id.startJourneyLayout).getVisibility() == View.VISIBLE);
        assertEquals("discarded", server.journey(code).status);
        assertEquals("discarded", room(code + "/status"));
        assertFalse(new RealmManagerClass().isJourneyActive(1));
    }

    /**
     * A follower's device writes its entry of the live room, as LocationUpdaterFollowerService
     * does through FirebaseHandler.updateFollowerInFollower.
     */
    protected void follower(String code, int id, String name, double lat, double lng) {
        // The location is a nested map, so it is stored as a child node with latitude and
        // longitude fields.
        Map<String, Object> location = new HashMap<>();
        location.put("latitude", lat);
        location.put("longitude", lng);
        Map<String, Object> entry = new HashMap<>();
        entry.put("imagePath", "");
        entry.put("location", location);
        entry.put("name", name);
        entry.put("userId", id);
        entry.put("timestamp", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
        // updateChildren merges these fields into followers/<id>, so a second call for the same id
        // moves that follower rather than adding one.
        FirebaseDatabase.getInstance().getReference("rooms").child(code).child("followers").child(String.valueOf(id)).updateChildren(entry);
        idle();
    }

    protected Marker marker(String title) {
        // The first marker whose title matches, or null when none does; a marker with a null title
        // does not throw.
        for (Marker m : map().getMarkers())
            if (title.equals(m.getTitle())) return m;
        return null;
    }

    protected String badge(int id) {
        TextView badge = screen().findViewById(id);
        // A hidden badge reads as "" whatever text it holds, so "" means no count is shown.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void j37_followersLive() {
        String code = startJourney();
        follower(code, 202, "Bob Lund", 59.3400, 18.0700);
        follower(code, 203, "Cara Holm", 59.3500, 18.0800);
        // One count per follower entry in the room.
        assertEquals("2", badge(R.id.noOfFollowers));
        assertEquals(59.34, marker("Bob Lund").getPosition().latitude, 1e-9);

        follower(code, 202, "Bob Lund", 59.3450, 18.0750);
        // The moved marker is checked only after two seconds of looper time.
        later(2);
        assertEquals(59.345, marker("Bob Lund").getPosition().latitude, 1e-9);

        // A tap on Bob in the followers list brings the map to him.
        click(R.id.followers);
        RecyclerView list = screen().findViewById(R.id.followerList);
        // measure and layout with a fixed 480 by 800 box make the list bind its rows; without them
        // getChildAt(0) is null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        idle();
        // The camera goes to Bob's newest position, 59.345, not the first one.
        assertEquals(59.345, map().getCameraPosition().target.latitude, 1e-9);

        // Deleting Cara's node in the room removes her marker and lowers the count.
        FirebaseDatabase.getInstance().getReference("rooms").child(code).child("followers").child("203").removeValue();
        idle();
        assertNull(marker("Cara Holm"));
        assertEquals("1", badge(R.id.noOfFollowers));
    }

    /** The journey screen opened again while the journey runs shows each follower once. */
    @Test
    public void j37_followerShownOnceAfterReopening() {
        String code = startJourney();
        // The whole activity is torn down while the journey keeps running.
        controller.pause().stop().destroy();
        reopenHost();
        follower(code, 202, "Bob Lund", 59.3400, 18.0700);
        // Exactly one marker titled Bob Lund after the reopen.
        assertEquals(1, map().getMarkers().stream().filter(m -> "Bob Lund".equals(m.getTitle())).count());
    }

    @Test
    public void j38_inviteFollowers() {
        click(R.id.followers);
        click(R.id.fab);
        // Before any journey starts the invite button only shows this toast.
        assertEquals("Please Start Journey to invite friends to it.", ShadowToast.getTextOfLatestToast());

        String code = startJourney();
        click(R.id.followers);
        click(R.id.fab);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // The share list's first item starts an activity whose data ends with the encoded pin link
        // carrying the journey code.
        shadowOf(share).clickOnItem(0);
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertTrue(sent.getDataString().endsWith(Uri.encode("https://short-link.example/pin?pin=" + code)));
    }

    /**
     * Drops a photo marker from the journey screen: the marker screen the host opens for a
     * result (covering the host, which stops), its camera, the title, save; then the intent the
     * marker screen sends back brings the (single-task) host back. Returns the marker's id.
     */
    protected String dropMarker(String title) {
        click(R.id.drop_marker);
        // The host is paused and stopped, as it is when the marker screen covers it.
        controller.pause().stop();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<MarkerActivity> screen = Robolectric.buildActivity(MarkerActivity.class, asked.intent);
        // Set before setup(), so the marker screen has its caller from creation on.
        shadowOf(screen.get()).setCallingActivity(host.getComponentName());
        MarkerActivity markerScreen = screen.setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(markerScreen).getNextStartedActivityForResult();
        // The camera screen is built from the intent the marker screen asked a result for, and its
        // result code and data are handed back to the marker screen.
        Activity shot = Robolectric.buildActivity(MainActivity.class, camera.intent).setup().get();
        shadowOf(markerScreen).receiveResult(camera.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        ((EditText) markerScreen.findViewById(R.id.title)).setText(title);
        markerScreen.findViewById(R.id.save_marker).performClick();
        // Saving sends an intent back to the host's component rather than just finishing.
        Intent back = shadowOf(markerScreen).getNextStartedActivity();
        assertEquals(host.getComponentName(), back.getComponent());
        // Delivered through newIntent and followed by restart and resume, as a single-task
        // activity gets an intent while it is stopped.
        controller.newIntent(back).restart().resume();
        idle();
        // The marker's id rides on the return intent as the markerId extra.
        return back.getStringExtra("markerId");
    }

    @Test
    public void j39_dropMarkerShowsOnTheLeadersMap() {
        String code = startJourney();
        String bridge = dropMarker("Old bridge");
        String harbour = dropMarker("Harbour");
        // Each marker's title is stored in the room under markers/<id>.
        assertEquals("Old bridge", room(code + "/markers/" + bridge + "/title"));
        assertEquals("Harbour", room(code + "/markers/" + harbour + "/title"));
        List<String> onMap = new ArrayList<>();
        // Dropped markers have the title "personal" and carry their id as the snippet; the list
        // checks both ids in drop order.
        for (Marker m : map().getMarkers())
            if ("personal".equals(m.getTitle())) onMap.add(m.getSnippet());
        assertEquals(Arrays.asList(bridge, harbour), onMap);
        assertEquals("2", badge(R.id.noOfmarkers));
        // A tap on a marker of the map opens the markers tab (J40's list).
        assertTrue(map().performMarkerClick(map().getMarkers().get(map().getMarkers().size() - 1)));
        idle();
        assertTrue(tabs().findFragmentByTag("marker").isVisible());
    }

    /** A finger drags the list's first row most of the list's width to the right and lifts. */
    protected void swipeFirstRow(ListView list) {
        long t = SystemClock.uptimeMillis();
        // The touch is 5 px below the row's top and moves from x = 10 to 10 px short of the list's
        // right edge.
        int y = list.getChildAt(0).getTop() + 5, end = list.getWidth() - 10;
        // Down, move and up at 0, 50 and 100 ms from one start time, all at the same height.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, end, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, end, y, 0));
        // A second of looper time follows before the caller checks the list.
        later(1);
    }

    /** Taps a view of the host's own layout (its drawers come last), returns the screen it opened. */
    protected Intent tap(int id) {
        ViewGroup root = host.findViewById(R.id.drawer);
        View view = null;
        // Searches the drawer's children from last to first, so a drawer's view wins over a
        // same-id view in the main content; it stops at the first match.
        for (int i = root.getChildCount() - 1; view == null; i--)
            view = root.getChildAt(i).findViewById(id);
        view.performClick();
        idle();
        // Null when the tap started no activity.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void j19_notificationAndOptionDrawers() {
        String code = startJourney();
        CommonMethods.sendNotification("joined your journey", 202, false, "Bob Lund", code);
        CommonMethods.sendNotification("joined your journey", 203, false, "Cara Holm", code);
        // Three pushes are sent but the bell's list holds two; the one from the user's own id 101
        // is not listed.
        CommonMethods.sendNotification("saved journey", 101, false, "Anna Berg", code);
        idle();
        // Back on the home screen (from the notification), the bell opens the list of the pushes shown.
        controller.pause().resume();
        tap(R.id.notifybell);
        // The list is the first child of the list container.
        ListView list = (ListView) ((ViewGroup) host.findViewById(R.id.listViewBackground)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        // The newest push is at the top: Cara's, sent second.
        assertEquals("Cara Holm joined your journey", ((NotificationType) list.getAdapter().getItem(0)).getMessage());
        swipeFirstRow(list);
        assertEquals(1, list.getAdapter().getCount());
        // Swiping Cara's row out also drops it from the session's stored list, leaving Bob's.
        assertEquals("Bob Lund joined your journey", new SessionManager(app).getMsgdetails().get(0).getMessage());
        // The last row goes too, and the list takes touches again.
        swipeFirstRow(list);
        assertEquals(0, list.getAdapter().getCount());
        // After the last row goes the list is enabled again.
        assertTrue(list.isEnabled());
        tap(R.id.btnClearAll);
        // Clear all drops the adapter and the stored list alike.
        assertNull(list.getAdapter());
        assertNull(new SessionManager(app).getMsgdetails());

        tap(R.id.option_menu);
        new SessionManager(app).downloadingRoutes(true);
        // While the session says saved routes are downloading, the entry opens nothing and shows
        // this toast.
        assertNull(tap(R.id.linear2));
        assertEquals("Please wait, Syncing saved journeys", ShadowToast.getTextOfLatestToast());
        new SessionManager(app).downloadingRoutes(false);
        assertEquals(SavedRoute.class.getName(), tap(R.id.linear2).getComponent().getClassName());
        assertEquals(AppSettingsActivity.class.getName(), tap(R.id.linear3).getComponent().getClassName());
        assertEquals(HelpMenu.class.getName(), tap(R.id.linear5).getComponent().getClassName());
        // Signing out opens StartLogin and clears the local Realm data.
        assertEquals(StartLogin.class.getName(), tap(R.id.linear6).getComponent().getClassName());
        waitUntil("the local data cleared", () -> !new RealmManagerClass().isLoggedIn());
    }

    /** Taps the map's action button with this title. */
    protected void mapAction(String title) {
        FloatingActionsMenu menu = tabs().findFragmentByTag("map").getView().findViewById(R.id.multiple_actions);
        // Clicks every FloatingActionButton with this title; a title that matches none clicks
        // nothing.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && title.equals(((FloatingActionButton) menu.getChildAt(i)).getTitle()))
                menu.getChildAt(i).performClick();
        idle();
    }

    /** Answers the place search the map opened with the typed text. */
    protected void searchPlace(String typed) {
        // The place search is the activity the host last asked a result from.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(AutocompleteActivity.class, asked.intent).setup().get();
        ((EditText) picker.findViewById(android.R.id.edit)).setText(typed);
        picker.findViewById(android.R.id.button1).performClick();
        // The picker's result goes to the host under the request it was asked with.
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void j41_destinationAndRoute() {
        String code = startJourney();
        mapAction("Search destination");
        // Latitude 95 lies outside the valid range of -90 to 90, so no destination marker appears.
        searchPlace("95,18");
        assertNull(marker("Destination"));
        mapAction("Search destination");
        searchPlace("59.4000,18.1000");
        // Waits for the Destination marker, which comes once the route is fetched.
        waitUntil("the route", () -> marker("Destination") != null);
        Map<?, ?> destination = (Map<?, ?>) room(code + "/destination/location");
        assertEquals(59.4, ((Number) destination.get("latitude")).doubleValue(), 1e-3);
        // The route the session stores is an encoded polyline, decoded here; it begins near the
        // 59.33 start fix.
        List<LatLng> route = PolyUtil.decode(new SessionManager(app).getEncodedPath());
        assertEquals(59.33, route.get(0).latitude, 1e-3);
        // drawn matches a polyline with exactly these points, so the route must be drawn
        // unchanged.
        assertTrue(drawn(route));

        mapAction("Traffic");
        assertTrue(map().isTrafficEnabled());
        mapAction("Hide path");
        assertFalse(drawn(route));
        mapAction("Show path");
        assertTrue(drawn(route));
        mapAction("Delete");
        // Delete removes the room's destination node, the marker and the route line.
        assertNull(room(code + "/destination"));
        assertNull(marker("Destination"));
        assertFalse(drawn(route));
    }

    private boolean drawn(List<LatLng> points) {
        // True when any polyline's point list equals the given one; List.equals compares each
        // LatLng in order.
        for (Polyline line : map().getPolylines())
            if (line.getPoints().equals(points)) return true;
        return false;
    }

    private double cameraLatitude() {
        return map().getCameraPosition().target.latitude;
    }

    @Test
    public void j42_followMeCamera() {
        fix(59.3300, 18.0600, 0);
        // No journey is started; the first fix alone centres the camera.
        assertEquals(59.33, cameraLatitude(), 1e-9);
        // Six seconds pass before each later fix.
        later(6);
        fix(59.3400, 18.0700, 0);
        assertEquals(59.34, cameraLatitude(), 1e-9);

        // A drag on the map stops following.
        View mapView = tabs().findFragmentByTag("map").getView();
        long t = SystemClock.uptimeMillis();
        mapView.findViewById(R.id.mapFragmentFollower).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Down, a camera move and an up form a drag that takes the camera to 59.0.
        map().performCameraMove(CameraUpdateFactory.newLatLngZoom(new LatLng(59.0, 18.0), 15));
        mapView.findViewById(R.id.mapFragmentFollower).dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 50, 0));
        later(6);
        fix(59.3500, 18.0800, 0);
        // After the drag a new fix leaves the camera where the drag put it.
        assertEquals(59.0, cameraLatitude(), 1e-9);

        // The location button follows again, from the newest fix.
        mapView.findViewById(R.id.locationBtn).performClick();
        idle();
        // The location button recentres on the newest fix, 59.35.
        assertEquals(59.35, cameraLatitude(), 1e-9);
    }

    /**
     * A follower's chat sends a text: the message in the live room and a push to the room's
     * topic, as ChatFragmentForFollower does.
     */
    protected void followerSays(String code, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("senderId", "uid-202");
        message.put("senderName", "Bob Lund");
        message.put("text", text);
        message.put("type", "text");
        message.put("messageTime", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
        // push() adds each message under its own generated key in the room's messages node.
        FirebaseDatabase.getInstance().getReference("rooms").child(code).child("messages").push().setValue(message);
        // The third argument is true here, where the join pushes pass false.
        CommonMethods.sendNotification(text, 202, true, "Bob Lund", code);
        idle();
    }

    protected int pushesShown() {
        // Counts all notifications posted so far.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void j43_chat() {
        String code = startJourney();
        // The chat tab's view is taken before the chat tab is opened.
        View chat = tabs().findFragmentByTag("chat").getView();
        followerSays(code, "On my way");
        followerSays(code, "Stuck in traffic");
        assertEquals("2", badge(R.id.noOfmessages));
        // One shown push per message while the chat tab is not open.
        assertEquals(2, pushesShown());
        Map<String, Object> typing = new HashMap<>();
        typing.put("status", true);
        typing.put("senderName", "Bob Lund");
        // A typing entry under the room's typingIndicator with status true names the sender.
        FirebaseDatabase.getInstance().getReference("rooms").child(code).child("typingIndicator").child("bob").setValue(typing);
        idle();
        assertEquals("Bob Lund is typing", ((TextView) chat.findViewById(R.id.typingText)).getText().toString());

        click(R.id.chat);
        assertEquals("", badge(R.id.noOfmessages));
        followerSays(code, "Almost there");
        // With the chat tab open a new message shows no push, yet the list grows to three.
        assertEquals(2, pushesShown());
        assertEquals(3, ((RecyclerView) chat.findViewById(R.id.chatList)).getAdapter().getItemCount());
        FirebaseDatabase.getInstance().getReference("rooms").child(code).child("typingIndicator").child("bob").removeValue();
        idle();
        // Removing the entry hides the typing text.
        assertEquals(View.GONE, chat.findViewById(R.id.typingText).getVisibility());

        EditText text = chat.findViewById(R.id.edittextMessage2);
        text.setText(" ");
        // A message of only a space is not sent; the count below stays at three plus one.
        chat.findViewById(R.id.send2).performClick();
        text.setText("See you at the bridge");
        // Typing the real text leaves one entry in typingIndicator.
        assertEquals(1, ((Map<?, ?>) room(code + "/typingIndicator")).size());
        chat.findViewById(R.id.send2).performClick();
        idle();
        Map<?, ?> messages = (Map<?, ?>) room(code + "/messages");
        assertEquals(4, messages.size());
        // Sending clears the whole typingIndicator node.
        assertNull(room(code + "/typingIndicator"));
        assertEquals(4, new RealmManagerClass().getMessages(true).size());
        // The leader's own message is the fourth in Realm, under the Realm user's name.
        assertEquals("Anna Berg", new RealmManagerClass().getMessages(true).get(3).getSenderName());
    }

    /** The next journey's chat hears its own room only: someone typing in the room before is not shown. */
    @Test
    public void j43_chatHearsOnlyTheCurrentJourneysRoom() {
        String first = startJourney();
        // The first journey is discarded so a second starts with a new code.
        stop("", R.id.btnDiscard);
        waitUntil("the discard", () -> screen().findViewById(R.id.startJourneyLayout).getVisibility() == View.VISIBLE);
        startJourney();
        Map<String, Object> typing = new HashMap<>();
        typing.put("status", true);
        typing.put("senderName", "Bob Lund");
        // The typing entry is written in the first journey's room, not the current one.
        FirebaseDatabase.getInstance().getReference("rooms").child(first).child("typingIndicator").child("bob").setValue(typing);
        idle();
        assertEquals(View.GONE, tabs().findFragmentByTag("chat").getView().findViewById(R.id.typingText).getVisibility());
    }

    /** A press on the record button during which the device's microphone records this many bytes. */
    protected void record(View button, int bytes) throws IOException {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The file is written between down and up, while the press is held.
        Files.write(new File(Environment.getExternalStorageDirectory(), "deliveryAudio/last_recorded_audio.mp3").toPath(), new byte[bytes]);
        // The press lasts 2000 ms.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    protected View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void j44_audioMessages() throws IOException {
        String code = startJourney();
        click(R.id.chat);
        View chat = tabs().findFragmentByTag("chat").getView();
        // 6 * 1048576 = 6,291,456 bytes, over 5 * 1048576 = 5,242,880, so the clip is refused with
        // a toast.
        record(chat.findViewById(R.id.button_record_audio), 6 * 1048576);
        assertEquals("File should be less than 5mb", ShadowToast.getTextOfLatestToast());
        // 4000 bytes is under the limit, so this clip is sent.
        record(chat.findViewById(R.id.button_record_audio), 4000);
        waitUntil("the audio message", () -> room(code + "/messages") != null);
        // The first message in the room is the one sent.
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) room(code + "/messages")).values().iterator().next();
        assertEquals("audio", sent.get("type"));

        // Shown in the list, the clip is downloaded; a tap plays it.
        RecyclerView list = chat.findViewById(R.id.chatList);
        // The row's label turns to "Play audio" once the clip is downloaded.
        waitUntil("the download", () -> "Play audio".equals(
                ((TextView) firstRow(list).findViewById(R.id.textview_attachment_audio_right)).getText().toString()));
        Messages message = new RealmManagerClass().getMessages(true).get(0);
        // The downloaded clip is stored under the message's key on external storage; its 4000-byte
        // length shows it is the recorded clip.
        File clip = new File(Environment.getExternalStorageDirectory(), "roadcast/" + message.getMsgKey());
        assertEquals(4000, clip.length());
        // ShadowMediaPlayer needs media info for the data source before it can be played; 3000 is
        // the duration in ms, 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        firstRow(list).findViewById(R.id.linear_attachment_audio_right).performClick();
        idle();
        // The seek bar's maximum is the clip's 3000 ms duration.
        assertEquals(3000, ((SeekBar) chat.findViewById(R.id.seekbar)).getMax());
        // Played again, the clip gets a new player; the one before is released.
        MediaPlayer played = ReflectionHelpers.getField(tabs().findFragmentByTag("chat"), "mediaPlayer");
        firstRow(list).findViewById(R.id.linear_attachment_audio_right).performClick();
        idle();
        // END is the shadow player's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
    }

    @Test
    public void j44_audioCancelledRefusedOrLeftUploading() throws IOException {
        String code = startJourney();
        click(R.id.chat);
        View button = tabs().findFragmentByTag("chat").getView().findViewById(R.id.button_record_audio);
        // A press the system takes away ends the recording unsent.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // ACTION_CANCEL after 500 ms ends the press with no dialog left showing.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        HttpServer failing = failingServer();
        // The recording is made while the failing server is set up, so its upload fails with a
        // toast.
        record(button, 4000);
        waitForToast("File not uploaded");
        failing.stop(0);
        // The system property is pointed back at the working server.
        System.setProperty("roadcast.server", server.url());
        // The user leaves while the clip uploads; it is still sent.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        // The host is destroyed just after the press ends, while the clip is still uploading.
        controller.pause().stop().destroy();
        waitUntil("the clip sent", () -> room(code + "/messages") != null);
    }

    @Test
    public void j45_switchSession() {
        startJourney();
        // The switch entry is hidden while the user follows no journey.
        assertEquals(View.GONE, host.findViewById(R.id.linear1).getVisibility());
        // The user also follows Bob's journey (as the follower host stores it on joining).
        UserModelPojo bob = new UserModelPojo("leader-202", 202, "5550202", 46, 5550202L, "Bob Lund", "", new LocationRealmPojo());
        // Bob's journey code is stored as a journey the user follows.
        new RealmManagerClass().createFollowerJourney(bob, "BOBJOURNEY1");
        // Pause and resume, after which the entry shows.
        controller.pause().resume();
        assertEquals(View.VISIBLE, host.findViewById(R.id.linear1).getVisibility());
        assertEquals(HomeActivityForFollower.class.getName(), tap(R.id.linear1).getComponent().getClassName());
        // The tap opens the follower host and finishes this one.
        assertTrue(host.isFinishing());
    }

    /** The heading of the spotlight over the host, or null. */
    protected String spotlight() {
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        // Returns the heading of the first SpotlightView among the decor view's children: the
        // first text of that view's first child group.
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof SpotlightView) {
                ViewGroup texts = (ViewGroup) ((ViewGroup) decor.getChildAt(i)).getChildAt(0);
                return ((TextView) texts.getChildAt(0)).getText().toString();
            }
        return null;
    }

    protected void dismissSpotlight() {
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        // Clicks every spotlight, from the last added child down.
        for (int i = decor.getChildCount() - 1; i >= 0; i--)
            if (decor.getChildAt(i) instanceof SpotlightView) decor.getChildAt(i).performClick();
        idle();
    }

    @Test
    public void j46_inviteTipOnFirstFollowersTab() {
        later(1);
        while (spotlight() != null) dismissSpotlight();
        click(R.id.followers);
        assertEquals("Invite Friends", spotlight());
        dismissSpotlight();
        click(R.id.map);
        click(R.id.followers);
        // After going to the map and back, the followers tab shows no tip again.
        assertNull(spotlight());
    }

    /** The location permission asked from the journey screen loads the map once granted. */
    @Test
    public void locationGrantLoadsTheMap() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Denied before reopening, so the host opens without location access.
        shadowOf(app).denyPermissions(location);
        reopenHost();
        click(R.id.start_journey);
        // The start tap asks for permission with request code 0.
        assertEquals(0, shadowOf(host).getLastRequestedPermission().requestCode);
        assertFalse(map().isMyLocationEnabled());

        shadowOf(app).grantPermissions(location);
        // The grant result is handed to the host under that request code, 0, and both permissions
        // granted.
        host.onRequestPermissionsResult(0, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(map().isMyLocationEnabled());
    }
}
