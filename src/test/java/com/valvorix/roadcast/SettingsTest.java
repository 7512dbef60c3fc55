/*
 * Exercises the settings screen and the screens it leads to: the user's name and email, the three
 * toggles and their effect on notifications and session flags, the profile picture upload and
 * where the picture then appears, the invite share and the help menu. A toggle's state is read
 * from the drawable resource its image was created from. Pictures loaded by Glide are unwrapped
 * from the cross-fade drawable before they are checked. The picture tests reuse SignUpTest's
 * picker and cropper helper and wait for the server to record the upload.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sun.net.httpserver.HttpServer;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.GroupIntro;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.HelpMenu;
import com.valvorix.roadcast.helper.HelpScreens.VerticalTutorial;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J11 settings, J12 profile picture, J13 invite friends, J14 help menu. */
public class SettingsTest extends AccountTestBase {

    /**
     * Asks the shadow which drawable resource the toggle's image was created from, e.g.
     * R.drawable.off_new after notifications are switched off.
     */
    int toggleImage(AppSettingsActivity settings, int id) {
        return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void j11_settingsShowTheUserAndToggleNotificationsOfflineModeAndPhotos() {
        loggedIn("Gus", "5550707");
        RealmManagerClass local = new RealmManagerClass();
        // The local store gets a leader position and a path being saved for T-journey, the journey
        // the notifications below name.
        local.saveLeaderCurrentLatLng(59.33, 18.06, "gps", 5);
        local.startSavingLeaderPath(5, 0, "T-journey", 0);
        SessionManager session = new SessionManager(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        AppSettingsActivity settings = open(AppSettingsActivity.class, null);
        assertEquals("Gus Ahl", ((TextView) settings.findViewById(R.id.name)).getText().toString());
        assertEquals("gus@mail.example", ((TextView) settings.findViewById(R.id.email)).getText().toString());

        // The first toggle turns notifications off, so one sent now must not be posted; idle lets
        // anything queued on the main looper run before counting.
        click(settings.findViewById(R.id.notificationToggle1));
        assertEquals(R.drawable.off_new, toggleImage(settings, R.id.notificationToggle1));
        CommonMethods.sendNotification("Stopped for lunch", 999, false, "Lea", "T-journey");
        idle();
        assertEquals(0, shadowOf(notifications).size());
        // Switching back on sets the session flag again, and the next notification, with the same
        // id 999, is posted once.
        click(settings.findViewById(R.id.notificationToggle1));
        assertTrue(session.canReceiveNotification());
        CommonMethods.sendNotification("On the road again", 999, false, "Lea", "T-journey");
        idle();
        assertEquals(1, shadowOf(notifications).size());

        click(settings.findViewById(R.id.notificationToggle2));
        assertTrue(session.isEnabledOfflineMode());
        assertEquals(R.drawable.on_new, toggleImage(settings, R.id.notificationToggle2));
        // The photo toggle is compared with its starting value rather than a fixed one, and two
        // clicks must bring it back.
        boolean original = session.shouldSaveOriginalPhotos();
        click(settings.findViewById(R.id.notificationToggle3));
        assertEquals(!original, session.shouldSaveOriginalPhotos());
        click(settings.findViewById(R.id.notificationToggle3));
        assertEquals(original, session.shouldSaveOriginalPhotos());
    }

    /** The picture Glide put into the view (after its cross-fade from the placeholder), or null. */
    static Bitmap loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        // getCurrent unwraps a container drawable to the one shown; anything that is not a
        // GlideBitmapDrawable, such as a placeholder, counts as not loaded.
        shown = shown == null ? null : shown.getCurrent();
        return shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : null;
    }

    @Test
    public void j12_pictureFromSettingsIsUploadedAndShownInTheDrawersAndSettings() throws IOException {
        BackendServer.User hal = loggedIn("Hal", "5550808");
        AppSettingsActivity settings = open(AppSettingsActivity.class, null);
        click(settings.findViewById(R.id.imageView_round));
        SignUpTest.pickAndCrop(settings);
        // The upload has finished once the server has recorded an image path; until then imgPath
        // is empty.
        waitUntil("the picture upload", () -> !hal.imgPath.isEmpty());
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) settings.findViewById(R.id.imageView_round)).getDrawable();
        // The preview shows the crop result, which comes back 40 pixels wide from the 60 by 40
        // picture.
        assertEquals(40, preview.getBitmap().getWidth());
        waitUntil("the server's picture stored", () -> hal.imgPath.equals(new RealmManagerClass().getProfilePic()));

        // The drawers of both home screens must load the picture the store now holds.
        for (Class<? extends Activity> host : List.of(HomeActivity.class, HomeActivityForLeader.class)) {
            ImageView drawerPicture = open(host, null).findViewById(R.id.profilePicHome);
            waitUntil("the picture in the drawer", () -> loaded(drawerPicture) != null);
        }
        assertEquals(hal.imgPath, new RealmManagerClass().getProfilePic());
        ImageView settingsPicture = open(AppSettingsActivity.class, null).findViewById(R.id.imageView_round);
        waitUntil("the picture in the settings", () -> loaded(settingsPicture) != null);
    }

    @Test
    public void j12_uploadRefusedByTheServerIsToldOnTheHome() throws IOException {
        loggedIn("Ivy", "5550810");
        HomeActivity home = open(HomeActivity.class, null);
        // The HttpServer from failingServer is stopped in the finally block, and the
        // roadcast.server property is set back to the test server so later code reaches it.
        HttpServer refusing = failingServer();
        try {
            click(home.findViewById(R.id.profilePicHome));
            SignUpTest.pickAndCrop(home);
            // The failure is told by toast on the home screen that started the pick.
            waitUntil("the failure told", () -> "Profile pic not set. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("roadcast.server", server.url());
            refusing.stop(0);
        }
    }

    @Test
    public void j13_inviteFriendsOpensTheShareSheet() {
        loggedIn("Ida", "5550909");
        AppSettingsActivity settings = open(AppSettingsActivity.class, null);
        click(settings.findViewById(R.id.inviteFriends));
        // The invite is wrapped in a chooser, and the inner send intent's text ends with the
        // download link.
        Intent chooser = nextScreen(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.app-site.example/download.html"));
    }

    @Test
    public void j14_helpMenuLeadsToWalkthroughTutorialFaqAndVideo() {
        // The video entry uses the video id stored in the session.
        new SessionManager(app).setYoutubeLink("M7lc1UVf-VE");
        HelpMenu help = open(HelpMenu.class, null);
        click(help.findViewById(R.id.walkThrough));
        assertEquals(GroupIntro.class.getName(), nextScreen(help).getComponent().getClassName());
        click(help.findViewById(R.id.about));
        Intent about = nextScreen(help);
        assertEquals(VerticalTutorial.class.getName(), about.getComponent().getClassName());
        assertEquals("help_menu", about.getStringExtra("source"));
        click(help.findViewById(R.id.FAQ));
        FAQ faq = open(FAQ.class, nextScreen(help));
        WebView page = (WebView) ((ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.tripshare.example/faq.html", shadowOf(page).getLastLoadedUrl());

        click(help.findViewById(R.id.youtube_view));
        text(help, "Video cued: M7lc1UVf-VE");
        // Back from the help menu starts the home screen instead of just finishing, so the
        // activity is not finishing afterwards.
        help.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextScreen(help).getComponent().getClassName());
        assertFalse(help.isFinishing());
    }
}
