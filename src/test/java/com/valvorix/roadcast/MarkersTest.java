package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Models.Markers;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** J39 drop a photo marker, J40 the marker list, J60 pending marker photos sent again. */
public class MarkersTest extends AppTestBase {

    /**
     * JUnit makes a new test instance per test, so each test gets its own RealmManagerClass for
     * seeding and reading.
     */
    private final RealmManagerClass store = new RealmManagerClass();

    /** What the leader host has done once a journey runs: the user at a place, the journey, the live room. */
    private void leaderJourney(String token) {
        // Adds the follower and marker listeners for the token on top of the stored journey; j60's
        // connection test uses only the stored part.
        storedLeaderJourney(token);
        FirebaseHandler.getInstance().addFollowerListernerInLeader(token);
        FirebaseHandler.getInstance().addMarkerListernerInLeader(token);
    }

    /** The user at a place and a running journey, as the local store holds them. */
    private void storedLeaderJourney(String token) {
        store.createUser("101", "Anna Berg", "anna@mail.example", "5550101", app);
        Location here = new Location("gps");
        here.setLatitude(59.3293);
        here.setLongitude(18.0686);
        // The marker screen is expected to place markers here: J39 reads 59.3293 back from the
        // shared marker's latitude.
        store.updateUserPosition(here, System.currentTimeMillis());
        store.startSavingLeaderPath(5f, 0f, token, 0f);
    }

    /** What a follower host has done once it joined a journey: its user at a place, the journey, the live room. */
    private void followerJourney(String token) {
        store.createUser("102", "Ben Ek", "ben@mail.example", "5550102", app);
        Location here = new Location("gps");
        here.setLatitude(57.7089);
        here.setLongitude(11.9746);
        store.updateUserPosition(here, System.currentTimeMillis());
        // The leader record is built in place with 101 and 5550101, matching the user that
        // storedLeaderJourney creates.
        UserModelPojo leader = new UserModelPojo("leader-101", 101, "5550101", 46, 5550101L, "Anna Berg", "", new LocationRealmPojo());
        store.createFollowerJourney(leader, token);
        FirebaseHandler.getInstance().setLocationListenersInFollower(token);
    }

    /** The next start of the upload service the app asked for, or null. */
    private Intent uploadStarted() {
        // Takes started services off Robolectric's queue, skipping any that are not the upload
        // service, until one matches or the queue is empty. Each call consumes what it reads, so
        // two calls return two successive upload starts.
        Intent started;
        do started = shadowOf(app).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(UploadMarkerImagesService.class.getName()));
        return started;
    }

    /** Runs the upload service the app started, as the system would. */
    private void runUpload() {
        // Creates the service with that start intent and delivers one start with flags 0 and start
        // id 1, as the system would for a first start.
        Robolectric.buildService(UploadMarkerImagesService.class, uploadStarted()).create().startCommand(0, 1);
    }

    /**
     * The single-value listener stores the snapshot in a one-slot array the callback can write.
     * idle lets the callback run, and null comes back if it never fired.
     */
    private DataSnapshot live(String path) {
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    /**
     * Each read opens the default Realm and closes it through try-with-resources. findFirst gives
     * null for an unknown id, so callers pass ids of saved markers.
     */
    private String status(String markerId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Markers.class).equalTo("uniqueId", markerId).findFirst().getStatus();
        }
    }

    @Test
    public void j39_dropPhotoMarkerSavesItSharesItAndUploadsItsPhotos() {
        leaderJourney("RC1001");
        MarkerActivity screen = open(MarkerActivity.class, new Intent(app, MarkerActivity.class).putExtra("isLeader", true));
        camera(screen);
        TableLayout table = screen.findViewById(R.id.tablelayout);
        // The only photo picked and deleted: Save asks for a picture.
        ((TableRow) table.getChildAt(0)).getChildAt(0).performClick();
        screen.findViewById(R.id.delete).performClick();
        screen.findViewById(R.id.save_marker).performClick();
        assertEquals("Please take a picture to upload.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());

        // Each add followed by a photo appends a cell, so two rounds leave two in the first row.
        screen.findViewById(R.id.add).performClick();
        camera(screen);
        screen.findViewById(R.id.add).performClick();
        camera(screen);
        assertEquals(2, ((TableRow) table.getChildAt(0)).getChildCount());
        ((EditText) screen.findViewById(R.id.title)).setText("Lighthouse");
        ((EditText) screen.findViewById(R.id.desc)).setText("Windy cape");
        screen.findViewById(R.id.save_marker).performClick();
        assertTrue(screen.isFinishing());

        MarkersPojo marker = store.getPersonalMarkersInLeaderWithId().get(0);
        assertEquals("Lighthouse", marker.getTitle());
        assertEquals("Windy cape", marker.getNote());
        assertEquals(2, marker.getImages().size());
        // Before any upload the marker is already saved and shared: the status is I, and the room
        // copy carries the title and the user's latitude 59.3293.
        assertEquals("I", status(marker.getUniqueId()));
        DataSnapshot shared = live("rooms/RC1001/markers/" + marker.getUniqueId());
        assertEquals("Lighthouse", shared.child("title").getValue());
        assertEquals(59.3293, (Double) shared.child("location/latitude").getValue(), 1e-9);

        // Running the queued upload stores both photos on the server, moves the status to S and
        // writes two entries under the shared marker's images.
        runUpload();
        waitUntil("the photos to be stored", () -> server.markerImages(marker.getUniqueId()).size() == 2);
        waitUntil("the marker to be sent", () -> "S".equals(status(marker.getUniqueId())));
        assertEquals(2, live("rooms/RC1001/markers/" + marker.getUniqueId() + "/images").getChildrenCount());
    }

    @Test
    public void j39_followerHostDropsAnUntitledMarker() {
        followerJourney("RC2002");
        MarkerActivity screen = open(MarkerActivity.class, new Intent(app, MarkerActivity.class).putExtra("isLeader", false));
        camera(screen);
        // Saving with no title yields the name Marker-1. The shared copy marks a follower's marker
        // with isLeader false and the follower's name.
        screen.findViewById(R.id.save_marker).performClick();

        MarkersPojo marker = store.getPersonalMarkersInFollowers().get(0);
        assertEquals("Marker-1", marker.getTitle());
        DataSnapshot shared = live("rooms/RC2002/markers/" + marker.getUniqueId());
        assertEquals(false, shared.child("isLeader").getValue());
        assertEquals("Ben Ek", shared.child("username").getValue());
        runUpload();
        waitUntil("the marker to be sent", () -> "S".equals(status(marker.getUniqueId())));
        assertEquals(1, server.markerImages(marker.getUniqueId()).size());
    }

    /** The user cancels the camera the screen opened. */
    private void cancelCamera(Activity screen) {
        // Answers the activity the screen started for a result with RESULT_CANCELED and no data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void j39_photosPickedOrTakenStayWhenMoreAreAddedOrTheCameraIsCancelled() {
        leaderJourney("RC3003");
        MarkerActivity screen = open(MarkerActivity.class, new Intent(app, MarkerActivity.class).putExtra("isLeader", true));
        camera(screen);
        TableLayout table = screen.findViewById(R.id.tablelayout);
        // A photo picked, then another taken: the new table has none picked, so delete keeps both.
        ((TableRow) table.getChildAt(0)).getChildAt(0).performClick();
        screen.findViewById(R.id.add).performClick();
        camera(screen);
        screen.findViewById(R.id.delete).performClick();
        assertEquals(2, ((TableRow) table.getChildAt(0)).getChildCount());
        screen.findViewById(R.id.add).performClick();
        // A cancelled camera after photos exist keeps the screen open and the photos in place.
        cancelCamera(screen);
        assertFalse(screen.isFinishing());
        assertEquals(2, ((TableRow) table.getChildAt(0)).getChildCount());

        // Cancelled before any photo, a follower's screen leaves for the follower's home.
        MarkerActivity follower = open(MarkerActivity.class, new Intent(app, MarkerActivity.class).putExtra("isLeader", false));
        cancelCamera(follower);
        assertTrue(follower.isFinishing());
        assertEquals(HomeActivityForFollower.class.getName(), shadowOf(follower).getNextStartedActivity().getComponent().getClassName());
    }

    /** The leader drops a marker with one photo under this title; returns its id. */
    private String dropMarker(String title) {
        MarkerActivity screen = open(MarkerActivity.class, new Intent(app, MarkerActivity.class).putExtra("isLeader", true));
        camera(screen);
        ((EditText) screen.findViewById(R.id.title)).setText(title);
        screen.findViewById(R.id.save_marker).performClick();
        // The newest marker is taken as the last entry of the leader's marker list.
        List<MarkersPojo> markers = store.getPersonalMarkersInLeaderWithId();
        return markers.get(markers.size() - 1).getUniqueId();
    }

    /** Photos still to send belong to the running journey only: none are left once it is discarded. */
    @Test
    public void j60_noPendingPhotosOnceTheJourneyIsDiscarded() {
        leaderJourney("RC6002");
        dropMarker("Ferry");
        // Returns true while the saved marker still has photos to send; after discardJourneyRoute
        // the same call reports none.
        assertTrue(store.getAndUploadPendingMarkers(true, app));
        store.discardJourneyRoute();
        assertFalse(store.getAndUploadPendingMarkers(true, app));
    }

    /** Lets the host draw a frame, in which lists lay out their rows. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Dropped markers carry the title personal on the map, and other map markers are left out.
     */
    private List<Marker> flags(GoogleMap map) {
        List<Marker> flags = new ArrayList<>();
        for (Marker m : map.getMarkers()) if (m.getTitle().equals("personal")) flags.add(m);
        return flags;
    }

    @Test
    public void j40_markerListLikesEditsDeletesAndFollowsMapTaps() throws Exception {
        leaderJourney("RC4001");
        dropMarker("Lighthouse");
        String harbour = dropMarker("Harbour");
        newRun(); // the app starts again while the journey runs
        HomeActivityForLeader host = open(HomeActivityForLeader.class, null);
        GoogleMap[] map = new GoogleMap[1];
        // The map fragment sits in the child manager of the map tab's fragment. getMapAsync hands
        // the map over in a callback, which idle lets run.
        for (Fragment f : host.getSupportFragmentManager().findFragmentByTag("map").getChildFragmentManager().getFragments())
            if (f instanceof SupportMapFragment) ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
        idle();
        // Two flags stand for the two markers dropped before the restart.
        assertEquals(2, flags(map[0]).size());
        host.findViewById(R.id.marker).performClick();
        // frame lets the list lay out its rows, since getListChildAt reads laid-out children.
        frame();
        StickyListHeadersListView list = host.getSupportFragmentManager().findFragmentByTag("marker").getView().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        // The like is written under reactions/101, 101 being the id of the user
        // storedLeaderJourney created, and the row's count shows 1.
        list.getListChildAt(0).findViewById(R.id.likeBtn).performClick();
        idle();
        assertEquals(1L, live("rooms/RC4001/markers/" + store.getMarkerId(0) + "/reactions/101").getValue());
        assertEquals("1", ((TextView) list.getListChildAt(0).findViewById(R.id.likesCount)).getText().toString());

        list.getListChildAt(0).findViewById(R.id.editBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edtRouteName)).setText(" ");
        edit.findViewById(R.id.btnOk).performClick();
        assertEquals("Please enter a route name.", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edtRouteName)).setText("Old lighthouse");
        ((EditText) edit.findViewById(R.id.edtRouteDesc)).setText("Red roof");
        edit.findViewById(R.id.btnOk).performClick();
        idle();
        // The new title reaches the shared copy in the database, and the description is stored as
        // the marker's note.
        assertEquals("Old lighthouse", live("rooms/RC4001/markers/" + store.getMarkerId(0) + "/title").getValue());
        assertEquals("Red roof", store.getPersonalMarkersInLeaderWithId().get(0).getNote());

        // A tap on the second flag brings its row up; that row is deleted.
        map[0].performMarkerClick(flags(map[0]).get(1));
        frame();
        // After the tap on Harbour's flag, Harbour's row is first on screen, so child 0 is the row
        // to delete.
        assertEquals(1, list.getFirstVisiblePosition());
        list.getListChildAt(0).findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Deleting after the confirm button removes Harbour from the room, the store, the list and
        // the map, leaving one of each.
        idle();
        assertEquals(null, live("rooms/RC4001/markers/" + harbour).getValue());
        assertEquals(1, store.getPersonalMarkersInLeaderWithId().size());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, flags(map[0]).size());

        // A follower's marker, its photos not sent yet, shown in a row that showed one with a photo.
        Map<String, Object> cafe = new HashMap<>();
        cafe.put("markerID", "f-cafe");
        cafe.put("title", "Cafe");
        cafe.put("userId", 202);
        cafe.put("location", new HashMap<>(Map.of("latitude", 59.33, "longitude", 18.07)));
        cafe.put("timestamp", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
        FirebaseDatabase.getInstance().getReference("rooms/RC4001/markers/f-cafe").setValue(cafe);
        idle();
        ListAdapter rows = list.getAdapter();
        // Row 0, the remaining leader marker with one photo, is rendered first. Its view is then
        // reused as the convertView for the cafe row, whose photo count must be cleared to empty
        // rather than keep 1 Photos.
        View row = rows.getView(0, null, list);
        assertEquals("1 Photos", ((TextView) row.findViewById(R.id.noOfPhotos)).getText().toString());
        assertEquals("", ((TextView) rows.getView(1, row, list).findViewById(R.id.noOfPhotos)).getText().toString());
    }

    @Test
    public void j60_eachPendingMarkerRetriesWithItsOwnPhotos() {
        leaderJourney("RC6002");
        String ferry = dropMarker("Ferry"), pier = dropMarker("Pier");
        // Each call consumes one queued start, so first and second are the two markers' upload
        // starts.
        Intent first = uploadStarted(), second = uploadStarted();
        // Both first tries fail, the server out of reach; the retries reach it.
        System.setProperty("roadcast.server", "http://127.0.0.1:1/");
        ServiceController<UploadMarkerImagesService> upload = Robolectric.buildService(UploadMarkerImagesService.class, first).create().startCommand(0, 1);
        // The second start goes to the same service instance with start id 2, as the system
        // delivers a start to a service already running.
        upload.get().onStartCommand(second, 0, 2);
        // Restored right after both starts are handed over, so the retries reach the fake server.
        // Each marker must end with exactly its own one photo.
        System.setProperty("roadcast.server", server.url());
        waitUntil("both markers to be sent", () -> "S".equals(status(ferry)) && "S".equals(status(pier)));
        assertEquals(1, server.markerImages(ferry).size());
        assertEquals(1, server.markerImages(pier).size());
    }

    @Test
    public void j60_pendingMarkerPhotosAreSentAgainWhenTheConnectionReturns() {
        // Only the stored journey is set up. The host is opened so the marker is dropped through
        // its own drop_marker button, and the screen is opened with the intent that button
        // started.
        storedLeaderJourney("RC6001");
        HomeActivityForLeader host = open(HomeActivityForLeader.class, null);
        host.findViewById(R.id.drop_marker).performClick();
        MarkerActivity screen = open(MarkerActivity.class, nextScreen(host));
        camera(screen);
        ((EditText) screen.findViewById(R.id.title)).setText("Ferry");
        screen.findViewById(R.id.save_marker).performClick();
        String ferry = store.getMarkerId(0);

        // The photos cannot be sent: the server is out of reach.
        System.setProperty("roadcast.server", "http://127.0.0.1:1/");
        runUpload();
        // The service gives up with this toast once the send fails.
        waitUntil("the upload to give up", () -> "Couldn't able to upload image".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("roadcast.server", server.url());
        connection(null);
        assertEquals("I", status(ferry));
        assertEquals(null, uploadStarted());

        // A connected network makes the app start the upload again. Running it sends the one photo
        // and moves the status to S.
        connection(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        runUpload();
        waitUntil("the marker to be sent", () -> "S".equals(status(ferry)));
        assertEquals(1, server.markerImages(ferry).size());
    }
}
