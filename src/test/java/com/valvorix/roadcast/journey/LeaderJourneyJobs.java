package com.valvorix.roadcast.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valvorix.roadcast.AppTestBase;
import com.valvorix.roadcast.LocationUpdaterLeaderService;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The leader's jobs (J33-J46) from the journey screen, run under each leader host by a subclass:
 * HomeActivityForLeader, and View.HomeActivity with its LeaderJourneyFragment.
 */
public abstract class LeaderJourneyJobs extends AppTestBase {

    protected ActivityController<? extends Activity> controller;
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
        if (server.user("5550101") == null)
            server.addUser("Anna", "Berg", "anna@mail.example", "46", "5550101", "secret").imei = "device-1";
        new RealmManagerClass().createUser("101", "Anna Berg", "anna@mail.example", "5550101", app);
        new SessionManager(app).setFirstTime(false);
        reopenHost();
    }

    protected void reopenHost() {
        controller = Robolectric.buildActivity(hostClass()).setup();
        host = controller.get();
        idle();
        showJourney();
        idle();
    }

    protected void click(int id) {
        screen().findViewById(id).performClick();
        idle();
    }

    /** The device's GPS reports a fix. */
    protected void fix(double lat, double lng, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis() + shift);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Starts a journey from a fresh fix; returns its code. */
    protected String startJourney() {
        fix(59.3300, 18.0600, 0);
        click(R.id.start_journey);
        waitUntil("the journey to start", () -> screen().findViewById(R.id.stopJourneyLayout).getVisibility() == View.VISIBLE);
        return new RealmManagerClass().getTokenId();
    }

    /** Whether the app has asked for this service to start. */
    protected boolean started(Class<?> service) {
        for (android.content.Intent intent : shadowOf(app).getAllStartedServices())
            if (intent.getComponent().getClassName().equals(service.getName())) return true;
        return false;
    }

    protected GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment f : tabs().getFragments())
            if (f instanceof SupportMapFragment) ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** What the Realtime Database holds at rooms/<path>. */
    protected Object room(String path) {
        Object[] value = new Object[1];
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
        return value[0];
    }

    @Test
    public void j33_startJourney() {
        click(R.id.start_journey);
        assertEquals("Location not available. Please try again.", ShadowToast.getTextOfLatestToast());

        String code = startJourney();
        assertEquals("Your journey has been successfully started", ShadowToast.getTextOfLatestToast());
        BackendServer.Journey journey = server.journey(code);
        assertEquals(101, journey.leaderId);
        assertEquals(59.33, journey.points.get(0).lat, 1e-9);
        assertEquals("ongoing", room(code + "/status"));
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
        shift += seconds * 1000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void j34_castLocation() {
        String code = startJourney();
        Robolectric.buildService(LocationUpdaterLeaderService.class).create().startCommand(0, 1);
        later(5);
        fix(59.33002, 18.0600, 3f);
        later(5);
        fix(59.3310, 18.0600, 3f);
        assertEquals(2, new RealmManagerClass().getLeaderPath(0, app).size());
        Map<?, ?> locations = (Map<?, ?>) room(code + "/locations");
        assertEquals(2, locations.size());
        List<LatLng> track = map().getPolylines().get(0).getPoints();
        assertEquals(59.3310, track.get(track.size() - 1).latitude, 1e-9);

        // The last significant fix a minute old: the heartbeat restamps the room's last point.
        Location still = new Location(LocationManager.GPS_PROVIDER);
        still.setLatitude(59.3310);
        new RealmManagerClass().updateUserPosition(still, System.currentTimeMillis() - 60000);
        String lastKey = new SessionManager(app).getLastSentLocationKey();
        Object stamp = room(code + "/locations/" + lastKey + "/timestamp");
        later(31);
        assertNotEquals(stamp, room(code + "/locations/" + lastKey + "/timestamp"));
    }

    /** Taps stop, types the name in the stop dialog and taps the given button. */
    protected Dialog stop(String name, int button) {
        click(R.id.stop_journey);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRouteName)).setText(name);
        dialog.findViewById(button).performClick();
        idle();
        return dialog;
    }

    protected void waitForToast(String text) {
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j35_stopAndSave() {
        String first = startJourney();
        stop("Morning ride", R.id.btnOk);
        waitForToast("Your journey has been saved");
        String code = startJourney();

        assertTrue(stop(" ", R.id.btnOk).isShowing());
        assertEquals("Please enter a valid journey name", ShadowToast.getTextOfLatestToast());
        stop("Morning ride", R.id.btnOk);
        waitForToast("A journey with the same title already exists.");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        stop("Evening ride", R.id.btnOk);
        waitForToast("Your journey has been saved");

        assertEquals("saved", server.journey(code).status);
        assertEquals("Evening ride", server.journey(code).name);
        assertEquals("saved", room(code + "/status"));
        assertEquals("saved", room(first + "/status"));
        assertEquals(2, new RealmManagerClass().getSavedRoutes().size());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.startJourneyLayout).getVisibility());
    }

    @Test
    public void j36_discard() {
        String code = startJourney();
        new SessionManager(app).setInternetAvailable(false);
        click(R.id.stop_journey);
        assertEquals("No internet connection", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitleDialog)).getText().toString());
        assertEquals("active", server.journey(code).status);

        new SessionManager(app).setInternetAvailable(true);
        stop("", R.id.btnDiscard);
        waitUntil("the discard", () -> screen().findViewById(R.id.startJourneyLayout).getVisibility() == View.VISIBLE);
        assertEquals("discarded", server.journey(code).status);
        assertEquals("discarded", room(code + "/status"));
        assertFalse(new RealmManagerClass().isJourneyActive(1));
    }

    /** The location permission asked from the journey screen loads the map once granted. */
    @Test
    public void locationGrantLoadsTheMap() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).denyPermissions(location);
        reopenHost();
        click(R.id.start_journey);
        assertEquals(0, shadowOf(host).getLastRequestedPermission().requestCode);
        assertFalse(map().isMyLocationEnabled());

        shadowOf(app).grantPermissions(location);
        host.onRequestPermissionsResult(0, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(map().isMyLocationEnabled());
    }
}
