package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valvorix.roadcast.Pojos.MarkersPojo;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** J54-J59: saved journeys downloaded after activation, browsed, renamed, deleted, shared and shown on a map. */
public class SavedJourneysTest extends AppTestBase {

    private final RealmManagerClass store = new RealmManagerClass();

    private static String post(String task, String... fields) {
        Map<String, String> form = new HashMap<>();
        form.put("task", task);
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return OkRetro.doPost(form, "https://api.example");
    }

    /** A journey the user led, as the leader's tasks leave it on the server, saved under a name. */
    private static void savedOnServer(int userId, String token, String name, double... latLng) throws JSONException {
        JSONArray path = new JSONArray();
        for (int i = 0; i < latLng.length; i += 2)
            path.put(new JSONObject().put("lat", latLng[i]).put("lng", latLng[i + 1]).put("timestam", 1_700_000_000_000L + i * 60_000L));
        post("createTokenId", "userId", "" + userId, "tokenId", token, "latlong", path.toString());
        if (name != null) post("saveRouteName", "userId", "" + userId, "tokenGenId", token, "routeName", name, "durationTime", "30");
    }

    /** A photo marker of a journey on the server, its photo sent as the app's upload sends it. */
    private static void markerOnServer(String token, String markerId, String title, double lat, double lng) throws IOException {
        post("savePersonalMarker", "tokenId", token, "markerId", markerId, "title", title, "note", "Seen from " + title,
                "latitude", "" + lat, "longitude", "" + lng, "timestamp", "1700000300000");
        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3});
        ServiceGenerator.createService(FileUploadService.class).uploadMultiple(RequestBody.create(MultipartBody.FORM, markerId),
                Collections.singletonList(MultipartBody.Part.createFormData("photo[]", "p.jpg", photo))).execute();
    }

    /** Runs DownloadSavedRoutesService for the user, as activation starts it, until its routes are stored. */
    private List<RoutePojo> download(int userId, int expected) {
        Intent intent = new Intent(app, DownloadSavedRoutesService.class).putExtra("userId", "" + userId);
        ServiceController<DownloadSavedRoutesService> service = Robolectric.buildService(DownloadSavedRoutesService.class, intent);
        service.create().startCommand(0, 1);
        waitUntil("the download to stop", () -> shadowOf(app).getNextStoppedService() != null);
        service.destroy();
        assertEquals(expected, store.getSavedRoutes().size());
        return store.getSavedRoutes();
    }

    private BackendServer.User account(String first, String mobile) {
        BackendServer.User u = server.addUser(first, "Berg", first.toLowerCase() + "@mail.example", "46", mobile, "secret1");
        store.createUser("" + u.id, u.fullName(), u.email, mobile, app);
        return u;
    }

    @Test
    public void j59_downloadAfterActivationStoresTheUsersSavedJourneys() throws Exception {
        BackendServer.User anna = account("Anna", "5550101");
        download(anna.id, 0);
        assertFalse(new SessionManager(app).isDownloadingRoutes());

        savedOnServer(anna.id, "RC5001", "Coast road", 59.0, 18.0, 59.01, 18.02, 59.02, 18.03);
        markerOnServer("RC5001", "m-1", "Lighthouse", 59.01, 18.02);
        savedOnServer(anna.id, "RC5002", "City loop", 57.7, 11.9, 57.71, 11.91);
        savedOnServer(anna.id, "RC5003", null, 55.6, 13.0);
        savedOnServer(server.addUser("Ola", "Lind", "ola@mail.example", "46", "5550199", "pw").id, "RC5004", "Not hers", 1, 1);

        List<RoutePojo> routes = download(anna.id, 2);
        RoutePojo coast = routes.get(0).getTokenId().equals("RC5001") ? routes.get(0) : routes.get(1);
        assertEquals("Coast road", coast.getName());
        assertEquals(3, coast.getLocation().size());
        assertEquals(59.02, coast.getLocation().get(2).getLatitute(), 1e-9);
        MarkersPojo marker = coast.getMarker().get(0);
        assertEquals("Lighthouse", marker.getTitle());
        assertEquals(server.markerImages("m-1").get(0), marker.getImages().get(0).getPhotoURL());
    }

    /**
     * The user drags the list down and lets go. The host draws no frames, so the end of the
     * spinner's move, which hands the pull to the screen, is played here.
     */
    private void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 900; y += 100)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(layout)).onAnimationEnd(null);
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

        screen.findViewById(R.id.searchglass).performClick();
        search.setText("COAST");
        waitUntil("the search result", () -> list.getAdapter().getCount() == 1);
        assertEquals("Coast road", ((RoutePojo) list.getAdapter().getItem(0)).getName());
        search.setText("harbour");
        waitUntil("no match", () -> list.getAdapter().getCount() == 0);
        search.setText("");
        waitUntil("all journeys again", () -> list.getAdapter().getCount() == 2);

        store.addSavedRoute(new RoutePojo("u-3", 3, "RC5403", "Forest trail", 1L, 2L, false, new ArrayList<>(), new ArrayList<>()));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        pull(refresh);
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(refresh.isRefreshing());
    }
}
