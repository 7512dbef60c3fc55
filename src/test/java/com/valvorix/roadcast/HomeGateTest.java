/*
 * Checks the gates the home screens run after start: forced and optional update dialogs driven by
 * the fake server's config, logout when the server holds another device for the account, the
 * drawer logout, and the connectivity banner. J16 and J17 repeat every step for both HomeActivity
 * and HomeActivityForLeader. Both logout paths end in assertLoggedOut, which expects the login
 * screen next and the local user and session values cleared.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J15 update gate, J16 one device per account, J17 log out, J18 connectivity banner. */
public class HomeGateTest extends AccountTestBase {

    /**
     * Dialogs show up after asynchronous work, so the latest AlertDialog is polled until its title
     * matches. The dialog returned is the one that passed that check.
     */
    AlertDialog waitForAlert(String title) {
        waitUntil("the dialog " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The next screen must be StartLogin. The local login flag is polled because it may be cleared
     * after the screen starts, and an empty YouTube link shows the session values were wiped too.
     */
    void assertLoggedOut(Activity home) {
        assertEquals(StartLogin.class.getName(), nextScreen(home).getComponent().getClassName());
        waitUntil("the local data cleared", () -> !new RealmManagerClass().isLoggedIn());
        assertEquals("", new SessionManager(app).getYoutubeLink());
    }

    @Test
    public void j15_configBelowForcedVersionLocksBelowStoreVersionOffers() {
        loggedIn("Jon", "5551010");
        // The test expects the number before the colon, 3, to be stored as the forced version, and
        // the config's YouTube id to be stored alongside it.
        server.config().put("android_force_update_version", "3:1.2");
        HomeActivity home = open(HomeActivity.class, null);
        AlertDialog forced = waitForAlert("Update required");
        assertEquals(3, new SessionManager(app).getForcedUpdateVersion());
        assertEquals("M7lc1UVf-VE", new SessionManager(app).getYoutubeLink());
        // The update button opens the store page but leaves the dialog up, and back does not close
        // it either, so the forced dialog cannot be dismissed.
        click(forced.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.valvorix.roadcast", nextScreen(home).getDataString());
        assertTrue(forced.isShowing());
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // With the forced value lowered to 1 and the store value at 2, the leader home is expected
        // to offer the optional dialog instead, which its negative button closes.
        server.config().put("android_force_update_version", "1:1.0");
        server.config().put("android_playstore_current_version", "2:1.1");
        open(HomeActivityForLeader.class, null);
        AlertDialog optional = waitForAlert("Update available");
        click(optional.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(optional.isShowing());
    }

    @Test
    public void j16_accountInUseOnAnotherDeviceIsLoggedOutHere() {
        String message = app.getString(R.string.registered_on_different_device);
        for (Class<? extends Activity> host : List.of(HomeActivity.class, HomeActivityForLeader.class)) {
            // This device reports device-1, as LoginTest checks, so a server record holding
            // device-2 makes the account look registered elsewhere.
            loggedIn("Kim", "5551111").imei = "device-2";
            Activity home = open(host, null);
            Dialog[] shown = new Dialog[1];
            waitUntil("the other-device dialog", () -> {
                // The other-device dialog is a plain Dialog with a custom layout, so every shown
                // dialog is scanned for a visible one whose txtMessage text matches.
                for (Dialog d : ShadowDialog.getShownDialogs())
                    if (d.isShowing() && d.findViewById(R.id.txtMessage) != null
                            && message.equals(((TextView) d.findViewById(R.id.txtMessage)).getText().toString())) shown[0] = d;
                return shown[0] != null;
            });
            click(shown[0].findViewById(R.id.btnOk));
            // The login the dialog opens last closes the home behind it.
            assertTrue((nextScreen(home).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertLoggedOut(home);
        }
    }

    @Test
    public void j17_drawerLogoutClearsTheDataLeavesTheJourneyTopicAndOpensLogin() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (Class<? extends Activity> host : List.of(HomeActivity.class, HomeActivityForLeader.class)) {
            loggedIn("Lo", "5551212");
            RealmManagerClass local = new RealmManagerClass();
            // A stored position, a running journey and a subscription to its topic give the logout
            // something to clear.
            local.saveLeaderCurrentLatLng(59.33, 18.06, "gps", 5);
            local.startSavingLeaderPath(5, 0, "T-lo", 0);
            CommonMethods.subscribeFirebaseNotifications("T-lo");
            Activity home = open(host, null);
            // Waits until the home has stored the config's YouTube link, so the later empty-link
            // check reflects the logout and not a fetch still to come.
            waitUntil("the config", () -> !new SessionManager(app).getYoutubeLink().isEmpty());
            click(home.findViewById(R.id.linear6));
            assertLoggedOut(home);
            // The first-run flag stays cleared, so a later launch routes to login rather than the
            // onboarding, as LaunchTest traces.
            assertFalse(new SessionManager(app).isFirstTime());
            // A notification for the T-lo topic sent after logout must post nothing, which shows
            // the topic was left.
            CommonMethods.sendNotification("Where are you?", 999, false, "Lea", "T-lo");
            idle();
            assertEquals(0, shadowOf(notifications).size());
        }
    }

    @Test
    public void j18_lostConnectionShowsTheBannerAndReconnectClearsTheFlag() {
        loggedIn("Mo", "5551313");
        HomeActivityForLeader home = open(HomeActivityForLeader.class, null);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        TextView banner = home.findViewById(R.id.customSnack);

        // With no active network, the connectivity broadcast makes the home show the banner and
        // store the offline flag.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Internet Not Available!", banner.getText().toString());
        assertFalse(new SessionManager(app).isInternetAvailable());
        // Four seconds on the main looper hide the banner, while the stored flag stays false until
        // a connection returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, banner.getVisibility());

        // A connected Wi-Fi network sets the flag back to true without showing the banner again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(new SessionManager(app).isInternetAvailable());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
