/*
 * Tests saved journeys end to end: journeys and photo markers are created on the test server
 * through the same form tasks and upload service the app uses, DownloadSavedRoutesService copies
 * them into the local Realm store, and SavedRoute and RouteDetail show them. post sends one form
 * task, savedOnServer and markerOnServer build server data on top of it, and download runs the
 * service until it stops and checks how many routes the store holds. savedJourneysScreen chains
 * these into a screen with two journeys, one of them with a marker. The static start clock is
 * shared by every test in the class, so each journey gets a later start than every one created
 * before it in the run.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.ServiceGenerator;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** J54-J59: saved journeys downloaded after activation, browsed, renamed, deleted, shared and shown on a map. */
public class SavedJourneysTest extends AppTestBase {

    /**
     * Reads and writes the local store directly, both to seed routes without the server and to
     * check what downloads and screen actions left behind.
     */
    private final RealmManagerClass store = new RealmManagerClass();
    /** Each journey starts an hour after the one before, so the list (newest first) has a known order. */
    private static long start = 1_700_000_000_000L;

    /**
     * Fields after the task name are read as key, value pairs; for example post("t", "a", "1")
     * sends task=t and a=1. An odd number of fields throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static String post(String task, String... fields) {
        Map<String, String> form = new HashMap<>();
        form.put("task", task);
        // The form is a map, so a pair whose key is task overwrites the task name.
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return OkRetro.doPost(form, "https://api.example");
    }

    /** A journey the user led, as the leader's tasks leave it on the server, saved under a name. */
    private static void savedOnServer(int userId, String token, String name, double... latLng) throws JSONException {
        // Points come as flat latitude, longitude pairs; i steps by two, so consecutive points are
        // two minutes apart, e.g. the third point (i = 4) is stamped start + 240000 ms.
        JSONArray path = new JSONArray();
        // The start is advanced before the path is built, so every journey starts an hour after
        // the previous call's.
        start += 3_600_000L;
        for (int i = 0; i < latLng.length; i += 2)
            path.put(new JSONObject().put("lat", latLng[i]).put("lng", latLng[i + 1]).put("timestam", start + i * 60_000L));
        post("createTokenId", "userId", "" + userId, "tokenId", token, "latlong", path.toString());
        // A null name skips saveRouteName, and such an unnamed journey is left out of the
        // download, as j59 expects two of the user's three journeys.
        if (name != null) post("saveRouteName", "userId", "" + userId, "tokenGenId", token, "routeName", name, "durationTime", "30");
    }

    /** A photo marker of a journey on the server, its photo sent as the app's upload sends it. */
    private static void markerOnServer(String token, String markerId, String title, double lat, double lng) throws IOException {
        BackendServer.Marker m = new BackendServer.Marker();
        m.markerId = markerId;
        m.title = title;
        m.note = "Seen from " + title;
        m.lat = lat;
        m.lng = lng;
        m.timestamp = "1700000300000";
        // The change is made under the server object's lock, so it does not interleave with other
        // code that locks the same object.
        synchronized (server) {
            // The journey must already exist, so savedOnServer for the same token has to come
            // first.
            server.journey(token).markers.add(m);
        }
        // The photo is three arbitrary bytes; it is sent as the marker id plus one file part named
        // photo[], and execute() waits for the reply, so the image is on the server before the
        // method returns.
        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3});
        ServiceGenerator.createService(FileUploadService.class).uploadMultiple(RequestBody.create(MultipartBody.FORM, markerId),
                Collections.singletonList(MultipartBody.Part.createFormData("photo[]", "p.jpg", photo))).execute();
    }

    /** Runs DownloadSavedRoutesService for the user, as activation starts it, until its routes are stored. */
    private List<RoutePojo> download(int userId, int expected) {
        // The user id travels as a string extra.
        Intent intent = new Intent(app, DownloadSavedRoutesService.class).putExtra("userId", "" + userId);
        ServiceController<DownloadSavedRoutesService> service = Robolectric.buildService(DownloadSavedRoutesService.class, intent);
        // The service is started with no flags and start id 1; the wait ends once the application
        // has a stopped service on record.
        service.create().startCommand(0, 1);
        waitUntil("the download to stop", () -> shadowOf(app).getNextStoppedService() != null);
        // The count is checked against the whole store, so expected includes routes stored by
        // earlier downloads in the same test.
        service.destroy();
        assertEquals(expected, store.getSavedRoutes().size());
        return store.getSavedRoutes();
    }

    private BackendServer.User account(String first, String mobile) {
        // The same account is created on the server and in the local store, so downloads and
        // screens find it on both sides.
        BackendServer.User u = server.addUser(first, "Berg", first.toLowerCase() + "@mail.example", "46", mobile, "secret1");
        store.createUser("" + u.id, u.fullName(), u.email, mobile, app);
        return u;
    }

    @Test
    public void j59_downloadAfterActivationStoresTheUsersSavedJourneys() throws Exception {
        BackendServer.User anna = account("Anna", "5550101");
        // With nothing saved yet the download stores no routes, and the session's downloading flag
        // must be cleared afterwards.
        download(anna.id, 0);
        assertFalse(new SessionManager(app).isDownloadingRoutes());

        savedOnServer(anna.id, "RC5001", "Coast road", 59.0, 18.0, 59.01, 18.02, 59.02, 18.03);
        markerOnServer("RC5001", "m-1", "Lighthouse", 59.01, 18.02);
        savedOnServer(anna.id, "RC5002", "City loop", 57.7, 11.9, 57.71, 11.91);
        // An unnamed journey and another user's named journey are added so the download is seen to
        // skip both.
        savedOnServer(anna.id, "RC5003", null, 55.6, 13.0);
        savedOnServer(server.addUser("Ola", "Lind", "ola@mail.example", "46", "5550199", "pw").id, "RC5004", "Not hers", 1, 1);

        List<RoutePojo> routes = download(anna.id, 2);
        // The order of the two stored routes is not relied on; the coast journey is picked by its
        // token.
        RoutePojo coast = routes.get(0).getTokenId().equals("RC5001") ? routes.get(0) : routes.get(1);
        assertEquals("Coast road", coast.getName());
        assertEquals(3, coast.getLocation().size());
        assertEquals(59.02, coast.getLocation().get(2).getLatitute(), 1e-9);
        MarkersPojo marker = coast.getMarker().get(0);
        assertEquals("Lighthouse", marker.getTitle());
        // The stored photo URL must equal the path the server recorded for the uploaded image.
        assertEquals(server.markerImages("m-1").get(0), marker.getImages().get(0).getPhotoURL());
    }

    /**
     * The user drags the list down and lets go. The host draws no frames, so the end of the
     * spinner's move, which hands the pull to the screen, is played here.
     */
    private void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // All events share one timestamp: a down at y 50, then nine moves from y 100 to 900 in
        // steps of 100, then an up at 900, an 850-pixel drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 900; y += 100)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // The private listener field is looked up by name, so a SwipeRefreshLayout without that
        // field makes this throw NoSuchFieldException.
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(layout)).onAnimationEnd(null);
        // Lets the work the refresh queued on the main looper run before the caller asserts.
        idle();
    }

    @Test
    public void j54_browseSearchAndPullToRefreshSavedJourneys() throws Exception {
        BackendServer.User anna = account("Anna", "5550101");
        savedOnServer(anna.id, "RC5401", "Coast road", 59.0, 18.0, 59.01, 18.02);
        savedOnServer(anna.id, "RC5402", "City loop", 57.7, 11.9, 57.71, 11.91);
        download(anna.id, 2);
        SavedRoute screen = open(SavedRoute.class, null);
        StickyListHeadersListView list = screen.findViewById(R.id.list);
        MaterialSearchBar search = screen.findViewById(R.id.searchBar);
        assertEquals(2, list.getAdapter().getCount());

        // The search glass opens the bar; upper-case COAST still finds Coast road, so matching
        // ignores case, and each count is polled with a wait.
        screen.findViewById(R.id.searchglass).performClick();
        search.setText("COAST");
        waitUntil("the search result", () -> list.getAdapter().getCount() == 1);
        assertEquals("Coast road", ((RoutePojo) list.getAdapter().getItem(0)).getName());
        search.setText("harbour");
        waitUntil("no match", () -> list.getAdapter().getCount() == 0);
        search.setText("");
        waitUntil("all journeys again", () -> list.getAdapter().getCount() == 2);

        // A route added only to the local store after the screen opened appears only after the
        // pull, which shows the refresh rereads the store.
        store.addSavedRoute(new RoutePojo("u-3", 3, "RC5403", "Forest trail", 1L, 2L, false, new ArrayList<>(), new ArrayList<>()));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        pull(refresh);
        assertEquals(3, list.getAdapter().getCount());
        // The spinner must be stopped once the reload has finished.
        assertFalse(refresh.isRefreshing());
    }

    /** A journey whose first marker has no photo and a later one a photo is listed with its photo count. */
    @Test
    public void j54_journeyWhoseFirstMarkerHasNoPhoto() {
        account("Anna", "5550101");
        List<MarkersPojo> markers = new ArrayList<>();
        // The first marker has no photo and the second has one, so the row must still show 1 photo
        // when an empty marker comes first.
        for (String photo : new String[]{null, "personalmarkerimages/bay.jpg"}) {
            MarkersPojo marker = new MarkersPojo();
            // Unique ids are m-0 and m-1, taken from the list size before each add.
            marker.setUniqueId("m-" + markers.size());
            marker.setNote("");
            marker.setLocation(new LocationRealmPojo());
            marker.setImages(photo == null ? new ArrayList<>() : List.of(new PhotoPojo("p-1", photo, "u-p1")));
            markers.add(marker);
        }
        store.addSavedRoute(new RoutePojo("u-10", 10, "RC5410", "Bay ride", 1L, 2L, false, new ArrayList<>(), markers));
        SavedRoute screen = open(SavedRoute.class, null);
        assertEquals("1 Photos", ((TextView) row(screen, 0, R.id.noOfPhotos)).getText().toString());
    }

    /** Anna's saved journeys, downloaded, on the saved journeys screen: Coast road with a marker first, then City loop. */
    private SavedRoute savedJourneysScreen(String coast, String city) throws Exception {
        BackendServer.User anna = account("Anna", "5550101");
        // The city journey is created first, so the coast journey starts an hour later and, newest
        // first, lands in row 0 for the tests below.
        savedOnServer(anna.id, city, "City loop", 57.7, 11.9, 57.71, 11.91);
        savedOnServer(anna.id, coast, "Coast road", 59.0, 18.0, 59.01, 18.02, 59.02, 18.03);
        markerOnServer(coast, "m-" + coast, "Lighthouse", 59.01, 18.02);
        download(anna.id, 2);
        return open(SavedRoute.class, null);
    }

    private static View row(SavedRoute screen, int position, int view) {
        return ((StickyListHeadersListView) screen.findViewById(R.id.list)).getListChildAt(position).findViewById(view);
    }

    /**
     * Fills the name field of the latest dialog and presses OK, so the rename dialog must be the
     * one opened just before.
     */
    private static void okWithName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRouteName)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void j55_renameSavedJourney() throws Exception {
        SavedRoute screen = savedJourneysScreen("RC5501", "RC5502");
        row(screen, 0, R.id.editBtn).performClick();
        assertEquals("Coast road", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtRouteName)).getText().toString());
        // A name of spaces only is refused locally, as the toast is read without waiting.
        okWithName("  ");
        assertEquals("Please enter a route name.", ShadowToast.getTextOfLatestToast());
        // A name already used by the user's other journey is refused by the server, which keeps
        // the old name.
        okWithName("City loop");
        waitUntil("the name refused", () -> ShadowToast.getTextOfLatestToast().startsWith("This journey name has already been used"));
        assertEquals("Coast road", server.journey("RC5501").name);

        row(screen, 0, R.id.editBtn).performClick();
        okWithName("Harbour walk");
        waitUntil("the rename", () -> "Journey name has been changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Harbour walk", server.journey("RC5501").name);
        // Row 0 of the local store is the coast journey, so the local copy is renamed too.
        assertEquals("Harbour walk", store.getSavedRoutes().get(0).getName());
    }

    @Test
    public void j56_deleteSavedJourney() throws Exception {
        SavedRoute screen = savedJourneysScreen("RC5601", "RC5602");
        // With the session's internet flag off the delete is refused with a toast.
        new SessionManager(app).setInternetAvailable(false);
        row(screen, 0, R.id.deleteBtn).performClick();
        assertEquals("Internet not available, Please try again later", ShadowToast.getTextOfLatestToast());

        new SessionManager(app).setInternetAvailable(true);
        row(screen, 0, R.id.deleteBtn).performClick();
        // OK on the confirmation dialog sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitUntil("the deletion", () -> "Journey has been deleted.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.journey("RC5601"));
        // After the deletion the city journey moves to index 0 of the store and the list shows one
        // row.
        assertEquals("City loop", store.getSavedRoutes().get(0).getName());
        assertEquals(1, ((StickyListHeadersListView) screen.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void j57_shareSavedJourney() throws Exception {
        // A fictional messaging activity that accepts image sends is registered, giving the share
        // intent an activity to resolve to.
        ComponentName messages = new ComponentName("com.example.messages", "com.example.messages.Share");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(messages);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("image/*");
        packages.addIntentFilterForActivity(messages, sends);
        SavedRoute screen = savedJourneysScreen("RC5701", "RC5702");

        row(screen, 0, R.id.shareBtn).performClick();
        // Share item 0 sends the message with the journey link through the send intent; item 1
        // opens a web share page with the same link encoded as its u parameter.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(messages, sent.getComponent());
        // The shared link ends with the journey token as its pin.
        assertEquals("Anna Berg shared a journey with you 'Coast road' via RoadCast. \nhttps://share.example/pin?pin=RC5701",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        row(screen, 0, R.id.shareBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode("https://share.example/pin?pin=RC5701"),
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void j58_detailMapShowsPathEndsAndMarkers() throws Exception {
        SavedRoute screen = savedJourneysScreen("RC5801", "RC5802");
        // Tapping row 0 opens RouteDetail for the coast journey.
        row(screen, 0, R.id.row_root).performClick();
        RouteDetail detail = open(RouteDetail.class, nextScreen(screen));
        // A one-element array lets the lambda keep the map it is handed; idle then runs the
        // callback.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.mapviewRouteDetails)).getMapAsync(m -> map[0] = m);
        idle();
        // The three path points form one polyline; the markers are the start and end of the path
        // and then the photo marker, in that order.
        assertEquals(3, map[0].getPolylines().get(0).getPoints().size());
        List<String> titles = new ArrayList<>();
        for (Marker m : map[0].getMarkers()) titles.add(m.getTitle());
        assertEquals(List.of("Anna Berg's Initial Location", "Anna Berg's Last Location", "Lighthouse"), titles);
        View sheet = detail.findViewById(R.id.bottom_sheet);
        assertEquals(1, ((StickyListHeadersListView) detail.findViewById(R.id.list)).getAdapter().getCount());
        // The marker sheet starts visible and a map tap hides it; a map tap after a marker tap
        // shows it again.
        assertEquals(View.VISIBLE, sheet.getVisibility());
        map[0].performMapClick(new LatLng(59.0, 18.0));
        assertEquals(View.GONE, sheet.getVisibility());
        map[0].performMarkerClick(map[0].getMarkers().get(2));
        map[0].performMapClick(new LatLng(59.0, 18.0));
        assertEquals(View.VISIBLE, sheet.getVisibility());

        // A journey without markers: no sheet, and a tap on the map opens none.
        detail = open(RouteDetail.class, new Intent(app, RouteDetail.class).putExtra("routeId", "RC5802"));
        ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.mapviewRouteDetails)).getMapAsync(m -> map[0] = m);
        idle();
        assertEquals(2, map[0].getMarkers().size());
        map[0].performMapClick(new LatLng(57.7, 11.9));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_sheet).getVisibility());
    }
}
