/*
 * Runs the shared follower jobs with HomeActivityForFollower as the host, filling in the three
 * hooks FollowerJobs calls: how the host opens for a tapped link, what it shows once the device
 * stops following, and which screen the session switch leads to. Adds one job of its own: with the
 * connection gone, the offline banner shows, and a marker saved with a photo is handed to
 * UploadMarkerImagesService, which puts the photo on the backend replacement once it runs after
 * the connection returns.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J45, J47-J53 under the follower's own home, HomeActivityForFollower. */
public class FollowerHomeActivityTest extends FollowerJobs {

    @Override
    protected ActivityController<? extends Activity> openHost(Intent link) {
        // setClass keeps the link's action and data but points the intent at this host; setup
        // takes the screen through create, start and resume before the controller is returned.
        return Robolectric.buildActivity(HomeActivityForFollower.class, link.setClass(app, HomeActivityForFollower.class)).setup();
    }

    @Override
    protected void assertLeftFollowing() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so the home screen must
        // be the next start the host asked for, and the host must be finishing as well.
        assertEquals(HomeActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.get().isFinishing());
    }

    @Override
    protected Class<?> switchTarget() {
        // From the follower's own home, the switch leads to the leader's home.
        return HomeActivityForLeader.class;
    }

    /** J18 and J60 in this host: offline the banner shows; a marker photo not sent goes when the connection returns. */
    @Test
    public void j60_markerPhotoDroppedOfflineIsSentWhenTheConnectionReturns() {
        join(leaderStarts(59.30, 18.004));
        // The user came from the home screen, whose leader map, on stopping, marked itself gone.
        new SessionManager(app).LeaderActivityAlive(false);
        // With no active network, the broadcast makes the host show its offline banner, read here
        // by its text.
        connection(null);
        assertEquals("Internet Not Available!", text(R.id.customSnack));
        tap(R.id.drop_marker_follower);
        // Building from the host's started intent gives the marker screen the same extras the host
        // passed it.
        MarkerActivity screen = Robolectric.buildActivity(MarkerActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
        // Runs the camera screen the marker screen asked for and delivers its result, so the
        // marker has a photo before it is saved.
        camera(screen);
        ((EditText) screen.findViewById(R.id.title)).setText("Cafe");
        screen.findViewById(R.id.save_marker).performClick();
        // started drains the queue of service starts, so the marker id comes from the last upload
        // start made while offline.
        String cafe = started(UploadMarkerImagesService.class).getStringExtra("markerId");

        connection(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Robolectric does not run started services on its own; the test builds one from the
        // latest start request and runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(UploadMarkerImagesService.class, started(UploadMarkerImagesService.class)).create().startCommand(0, 1);
        // Passes only when the backend replacement holds exactly one image for the marker saved
        // above.
        waitUntil("the photo on the server", () -> server.markerImages(cafe).size() == 1);
    }
}
