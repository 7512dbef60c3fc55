/*
 * Drives the app's background work end to end on the signed-in fixture from GroupTestBase:
 * geofence alerts, periodic location uploads by alarm, driving mode switched by simulated speeds,
 * uploads asked for by push, which pushes become notifications, and the home screen reopened after
 * a boot broadcast. Each test writes Firestore documents directly, feeds locations through fix(),
 * then reads the outcome from the app's log file, the device user's uploaded document, the shadow
 * alarm, location and notification managers, or the intents the app asked to start. Services are
 * never started by the framework here, so tests take the recorded start intent and build the
 * service by hand.
 */
package com.valvorix.roadcast.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.FacebookSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valvorix.roadcast.GeofenceIntentService;
import com.valvorix.roadcast.GroupLocation.BackgroundDetectedActivitiesService;
import com.valvorix.roadcast.GroupLocation.DrivingService;
import com.valvorix.roadcast.HomeActivityForFollower;
import com.valvorix.roadcast.HomeActivityForLeader;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.CommonMethods;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** J27-J32: geofence alerts, background uploads, driving mode, pushes and the start after boot. */
public class GroupBackgroundTest extends GroupTestBase {

    /**
     * Reads the whole of the app's log.txt from its files directory on every call, so the geofence
     * tests see every push line appended so far and can poll it with waitUntil.
     */
    private String log() {
        try {
            return new String(Files.readAllBytes(new File(app.getFilesDir(), "log.txt").toPath()));
        } catch (IOException e) {
            // A missing or unreadable file counts as an empty log, so a waitUntil on it keeps
            // polling instead of failing on the exception.
            return "";
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reads one field of Anna's own user document as the app last uploaded it; doc() blocks until
     * the Firestore read completes, so the value is current at the time of the call.
     */
    private Object uploaded(String field) {
        return doc("Users/101").get(field);
    }

    /** The last service the app asked the system to start of that class, taken off the list. */
    private Intent started(Class<?> service) {
        // Every queued start is consumed, matching or not, so a later call only sees services
        // started after this one, and the result is null when no start of that class was queued.
        Intent found = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) found = intent;
        }
        return found;
    }

    /** The app's AsyncTasks run at once, so a run can tell that none was started. */
    private void inlineAsyncTasks() {
        // Routes every AsyncTask execution through Runnable::run on the calling thread, so a
        // task's work is finished when the starting call returns; it is called first in the tests
        // that use it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void j27_geofenceEnterAndExitPushToTheGroup() {
        // Location is off at the first start, so registering the geofences fails.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Anna belongs only to g1, so f9 of group g9 must never be watched and its name must never
        // reach the log.
        group("g1", "Family", "101");
        db.collection("Geofences").document("f1").set(new GeofencePojo("f1", "Home", 52.52, 13.40, 200, "g1"));
        db.collection("Geofences").document("f9").set(new GeofencePojo("f9", "Gym", 52.53, 13.40, 200, "g9"));
        open(HomeActivity.class, null);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The second open, with GPS back on, is expected to register the geofences the first open
        // could not.
        open(HomeActivity.class, null);

        // 52.53 is about 1.1 km north of Home's center at 52.52, outside its 200 m radius;
        // 52.5201, 13.4001 is about 13 m from the center, inside it, so the pair forms an entry
        // and the return to 52.53 an exit.
        fix(52.53, 13.40, 0);
        fix(52.5201, 13.4001, 0);
        waitUntil("the enter push", () -> log().contains("Event Anna Berg entered Home"));
        fix(52.53, 13.40, 0);
        waitUntil("the exit push", () -> log().contains("Event Anna Berg exited Home"));
        // A geofence made now is watched as well; one of another group is not.
        db.collection("Geofences").document("f2").set(new GeofencePojo("f2", "School", 52.50, 13.42, 300, "g1"));
        // Lets the snapshot listener deliver the new School geofence before the next location
        // arrives.
        idle();
        // About 13 m from School's center at 52.50, 13.42, well inside its 300 m radius.
        fix(52.5001, 13.4201, 0);
        waitUntil("the School push", () -> log().contains("Event Anna Berg entered School"));
        assertFalse(log().contains("Gym"));

        // The leader host watches every group's geofences through GeofenceIntentService.
        group("g2", "Club", "101");
        db.collection("Geofences").document("f3").set(new GeofencePojo("f3", "Court", 52.40, 13.30, 200, "g2"));
        open(HomeActivityForLeader.class, null);
        // The last GeofenceIntentService start the leader home asked for, replayed below as the
        // system would deliver it.
        Intent alert = started(GeofenceIntentService.class);
        // Started as the system starts it: the intent is handled on the service's own thread.
        Robolectric.buildService(GeofenceIntentService.class, alert).create().startCommand(0, 1);
        // Splitting on the phrase gives one more part than it has occurrences, so a length minus
        // one of 2 means the replayed service logged a second School entry.
        waitUntil("the second School push", () -> log().split("Event Anna Berg entered School").length - 1 == 2);
        fix(52.5201, 13.4001, 0);
        // Moving back inside Home is expected to make the leader host start GeofenceIntentService
        // again.
        assertNotNull(started(GeofenceIntentService.class));
    }

    @Test
    public void j27_geofencesOfALeftGroupNoLongerAlert() {
        group("g1", "Family", "101");
        group("g2", "Club", "101");
        db.collection("Geofences").document("f1").set(new GeofencePojo("f1", "Home", 52.52, 13.40, 200, "g1"));
        db.collection("Geofences").document("f3").set(new GeofencePojo("f3", "Court", 52.40, 13.30, 200, "g2"));
        open(HomeActivity.class, null);
        // Outside both Home and Court, so the later locations count as entries.
        fix(52.53, 13.40, 0);
        // Removing Anna's membership document for g2 is expected to drop Court from the watched
        // geofences.
        db.collection("Users").document("101").collection("Groups").document("g2").delete();
        idle();
        // About 13 m from Court's center, inside its 200 m radius; an alert here would mean Court
        // is still watched, and waiting for the Home push afterwards makes sure both locations
        // were handled before Court is checked.
        fix(52.4001, 13.3001, 0);
        fix(52.5201, 13.4001, 0);
        waitUntil("the Home push", () -> log().contains("Event Anna Berg entered Home"));
        assertFalse(log().contains("Court"));
    }

    @Test
    public void j28_workerAndAlarmUploadTheLocation() {
        open(HomeActivity.class, null);
        // No fix known yet: battery, GPS and time are uploaded, the place stays.
        waitUntil("the first upload", () -> ((Double) uploaded("battery")).floatValue() == 0.8f);
        // A latitude of 0.0 is how the upload shows that no place is known yet.
        assertEquals(0.0, uploaded("latitude"));
        assertEquals(true, uploaded("gps"));

        fix(48.2, 16.37, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The first alarm is expected 295 s after now, within 1000 ms.
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(295), alarm.getTriggerAtMs(), 1000);
        alarms.fireAlarm(alarm);
        waitUntil("the alarm's upload", () -> Double.valueOf(48.2).equals(uploaded("latitude")));
        // The alarm sets the next one, half an hour on.
        alarm = alarms.peekNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(30), alarm.getTriggerAtMs(), 1000);

        // With GPS off the next upload must report gps false while the last known latitude 48.2
        // stays.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        alarms.fireAlarm(alarm);
        waitUntil("GPS off uploaded", () -> Boolean.FALSE.equals(uploaded("gps")));
        assertEquals(48.2, uploaded("latitude"));
    }

    @Test
    public void j29_drivingModeUploadsWhileMovingAndStopsAfterFiveStillMinutes() {
        inlineAsyncTasks();
        open(HomeActivity.class, null);
        // Builds the activity-detection service from the start intent the home screen recorded and
        // delivers one start command.
        Robolectric.buildService(BackgroundDetectedActivitiesService.class, started(BackgroundDetectedActivitiesService.class))
                .create().startCommand(0, 1);
        fix(52.50, 13.40, 0);
        // 6 m/s could be a bicycle or a car: too unsure to start driving mode.
        fix(52.51, 13.40, 6f);
        assertNull(started(DrivingService.class));

        // 15 m/s, 54 km/h, is expected to start DrivingService, unlike the 6 m/s before it.
        fix(52.52, 13.40, 15f);
        ServiceController<DrivingService> driving = Robolectric.buildService(DrivingService.class, started(DrivingService.class)).create();
        Notification shown = shadowOf(driving.get()).getLastForegroundNotification();
        assertEquals("In Driving Mode now", shown.extras.getString(Notification.EXTRA_TEXT));
        // Lets the driving service's first upload run so the 52.52 position reaches Firestore.
        idle();
        assertEquals(52.52, uploaded("latitude"));
        fix(52.60, 13.40, 15f);
        // Advancing the paused main looper by 30 s runs the delayed posts due in that window,
        // after which the new position 52.60 must be uploaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(52.60, uploaded("latitude"));

        fix(52.60, 13.40, 0);
        // A speed of 0 is expected to start the still timer kept in the session; a value above
        // zero shows it started.
        long stillSince = session.getContinuousStillCountTime();
        assertTrue(stillSince > 0);
        // Five still minutes pass (the app measures them on the wall clock).
        session.setContinuousStillCountTime(stillSince - TimeUnit.MINUTES.toMillis(5) - 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(driving.get()).isStoppedBySelf());
        // Destroying the stopped service ends its lifecycle; a new position and 90 s later, the
        // latitude must still be 52.60, so nothing uploads after driving mode ends.
        driving.destroy();
        fix(52.70, 13.40, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(52.60, uploaded("latitude"));
    }

    @Test
    public void j30_locationUpdatePushMakesTheDeviceUpload() {
        inlineAsyncTasks();
        // The push wakes a process where no home screen has started the Facebook SDK.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", null);
        // Subscribes this device to the topic of Anna's own id, where location requests for her
        // are sent.
        CommonMethods.subscribeFirebaseNotifications("101");
        idle();
        // No fix known yet: the device is asked for one.
        CommonMethods.sendNotification("Location requested", 202, false, "LocationUpdate", "101");
        idle();
        // With no known position the device must register a location listener to get one.
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        // Without the location grant the request is left unanswered.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(48.1, 16.3, 0);
        CommonMethods.sendNotification("Location requested", 202, false, "LocationUpdate", "101");
        idle();
        // Although a location of 48.1 was simulated, the missing grant leaves the stored latitude
        // at 0.0.
        assertEquals(0.0, uploaded("latitude"));

        // Only the fine grant is given back; that alone must be enough for the upload.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CommonMethods.sendNotification("Location requested", 202, false, "LocationUpdate", "101");
        idle();
        assertEquals(48.1, uploaded("latitude"));
        fix(48.2, 16.37, 0);
        CommonMethods.sendNotification("Location requested", 303, false, "LocationUpdate", "101");
        idle();
        // A request from another sender, 303, makes the device upload its newest position, 48.2.
        assertEquals(48.2, uploaded("latitude"));
        // Answered silently.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void j31_pushShownUnlessOwnOrItsChatIsOnScreen() {
        // The device id kept in the session must be the Firebase token pushes are addressed by.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), session.getDeviceID());
        CommonMethods.subscribeFirebaseNotifications("g1");
        CommonMethods.subscribeFirebaseNotifications("T300");
        idle();
        CommonMethods.sendNotification("Ben Ode entered Home", 202, false, "Event", "g1");
        // Sender 101 is Anna herself, so this push must not be shown.
        CommonMethods.sendNotification("Anna Berg entered Home", 101, false, "Event", "g1");
        session.setChatFragmentFollowerVisible(true);
        // Sent while the follower chat is marked visible, so it must not be shown either; of the
        // four pushes only the first and last remain.
        CommonMethods.sendNotification("hi", 202, true, "Ben Ode", "T300");
        idle();
        session.setChatFragmentFollowerVisible(false);
        CommonMethods.sendNotification("see you", 202, true, "Ben Ode", "T300");
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(2, shown.size());
        StringBuilder texts = new StringBuilder();
        for (Notification notification : shown) {
            // Android 8.0 and later show a notification only on a channel that exists.
            assertNotNull(notification.getChannelId());
            assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
            texts.append(notification.extras.getString(Notification.EXTRA_TITLE)).append(": ")
                    .append(notification.extras.getString(Notification.EXTRA_TEXT)).append(';');
        }
        // The message argument prints every shown title and text when the check fails.
        assertTrue(texts.toString(), texts.toString().contains("Event: Ben Ode entered Home;")
                && texts.toString().contains("Ben Ode: see you;"));
    }

    @Test
    public void j32_afterBootReopensTheActiveJourneysHome() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // With no journey saved, the boot broadcast must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        RealmManagerClass realm = new RealmManagerClass();
        realm.saveLeaderCurrentLatLng(52.52, 13.40, "gps", 5f);
        // A leader journey in progress is saved in Realm before the next boot.
        realm.startSavingLeaderPath(5f, 0f, "T100", 0f);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivityForLeader.class.getName(), home.getComponent().getClassName());
        // The activity is started from the receiver rather than from an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Exactly one home start per boot broadcast.
        assertNull(shadowOf(app).getNextStartedActivity());

        realm.discardJourneyRoute();
        // With the leader route discarded and a follower journey created, the boot must open the
        // follower home instead.
        realm.createFollowerJourney(realm.getUser(), "T200");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(HomeActivityForFollower.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
