package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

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

import io.realm.Realm;

import net.sourceforge.opencamera.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J39 drop a photo marker, J40 the marker list, J60 pending marker photos sent again. */
public class MarkersTest extends AppTestBase {

    private final RealmManagerClass store = new RealmManagerClass();

    /** What the leader host has done once a journey runs: the user at a place, the journey, the live room. */
    private void leaderJourney(String token) {
        store.createUser("101", "Anna Berg", "anna@mail.example", "5550101", app);
        Location here = new Location("gps");
        here.setLatitude(59.3293);
        here.setLongitude(18.0686);
        store.updateUserPosition(here, System.currentTimeMillis());
        store.startSavingLeaderPath(5f, 0f, token, 0f);
        FirebaseHandler.getInstance().addFollowerListernerInLeader(token);
        FirebaseHandler.getInstance().addMarkerListernerInLeader(token);
    }

    /** What a follower host has done once it joined a journey: its user at a place, the journey, the live room. */
    private void followerJourney(String token) {
        store.createUser("102", "Ben Ek", "ben@mail.example", "5550102", app);
        Location here = new Location("gps");
        here.setLatitude(57.7089);
        here.setLongitude(11.9746);
        store.updateUserPosition(here, System.currentTimeMillis());
        UserModelPojo leader = new UserModelPojo("leader-101", 101, "5550101", 46, 5550101L, "Anna Berg", "", new LocationRealmPojo());
        store.createFollowerJourney(leader, token);
        FirebaseHandler.getInstance().setLocationListenersInFollower(token);
    }

    /** Runs the camera screen the marker screen asked for and hands its result back. */
    private void camera(Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(MainActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Runs the upload service the app started, as the system would. */
    private void runUpload() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadMarkerImagesService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UploadMarkerImagesService.class, started).create().startCommand(0, 1);
    }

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
        assertEquals("I", status(marker.getUniqueId()));
        DataSnapshot shared = live("rooms/RC1001/markers/" + marker.getUniqueId());
        assertEquals("Lighthouse", shared.child("title").getValue());
        assertEquals(59.3293, (Double) shared.child("location/latitude").getValue(), 1e-9);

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
}
