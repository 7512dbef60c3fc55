/*
 * UI tests for groups: the intro pager, the home screen's group tab with its members, invitations,
 * group picker, rename, leave, refresh and remove, the geofence list, and creating and editing a
 * geofence on the map. Data is written to Firestore through GroupTestBase, screens are opened with
 * open(), driven through click, tap and row, and outcomes are read from shown texts, toasts, the
 * next started intent and doc(). popup() and dialogOk() act on whatever window or dialog was
 * opened last, so each relies on the click just before it having opened one.
 */
package com.valvorix.roadcast.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.View.CreateGeofenceActivity;
import com.valvorix.roadcast.View.GeofenceActivity;
import com.valvorix.roadcast.View.GroupIntro;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.HelpMenu;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** J20-J26: the group intro, the groups tab of View.HomeActivity and a group's geofences. */
public class GroupsTest extends GroupTestBase {

    private View groupScreen(HomeActivity home) {
        // The groups tab is the fragment added under the tag "group"; its view holds every widget
        // these tests read.
        return home.getSupportFragmentManager().findFragmentByTag("group").getView();
    }

    private String shown(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int image(View view) {
        // Compares images by the resource id Robolectric records for a drawable, not by pixels.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The row showing the text, scrolled into view. */
    private View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and read in turn; the match is fetched again so the
            // returned view is bound.
            if (texts(row(list, i)).contains(text)) return row(list, i);
        }
        // The error names the text and the row count to show what the list held.
        throw new AssertionError(text + " not in " + list.getAdapter().getItemCount() + " rows");
    }

    /** The popup window opened last. */
    private View popup(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // The views of the activity's window manager in order of adding; the last one is the popup
        // the previous click opened, e.g. index 2 of three.
        return views.get(views.size() - 1);
    }

    private void dialogOk(String text) {
        // Always the latest dialog, so after a refused entry the next dialogOk types into the same
        // dialog, still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtGroupName)).setText(text);
        click(dialog.findViewById(R.id.btnOk));
        idle();
    }

    private void geofence(String id, String name, double lat, double lng, float radius, String groupId) {
        db.collection("Geofences").document(id).set(new GeofencePojo(id, name, lat, lng, radius, groupId));
    }

    @Test
    public void j20_groupIntroOnFirstHomeThenFromHelp() {
        session.setFirstTime(true);
        HomeActivity home = open(HomeActivity.class, null);
        assertEquals(GroupIntro.class.getName(), nextScreen(home).getComponent().getClassName());
        // Only the first home shows it.
        assertNull(shadowOf(open(HomeActivity.class, null)).getNextStartedActivity());

        GroupIntro intro = open(GroupIntro.class, null);
        LinearLayout dots = intro.findViewById(R.id.pager_dots);
        // One dot per intro page; the selected image moves with the current page, here to the
        // third dot at index 2.
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.selected_dots, image(dots.getChildAt(0)));
        ((ViewPager) intro.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        assertEquals(R.drawable.unselected_dots, image(dots.getChildAt(0)));
        assertEquals(R.drawable.selected_dots, image(dots.getChildAt(2)));
        click(intro.findViewById(R.id.imgCross));
        assertTrue(intro.isFinishing());

        HelpMenu help = open(HelpMenu.class, null);
        click(help.findViewById(R.id.walkThrough));
        assertEquals(GroupIntro.class.getName(), nextScreen(help).getComponent().getClassName());
    }

    @Test
    public void j21_groupsScreenShowsGroupsMembersAndInvitations() {
        HomeActivity home = open(HomeActivity.class, null);
        View screen = groupScreen(home);
        // With no group yet the header shows this placeholder.
        assertEquals("No group yet", shown(screen, R.id.txtGroup));

        // The groups arrive from outside while the screen is open.
        user("202", "Ben Ode", 0.146f, false, 0, 0);
        user("303", "Cara Lind", 0.9f, true, 48.137, 11.575);
        group("g1", "Family", "101", "202");
        group("g2", "Work", "101", "303");
        db.collection("Groups").document("g1").collection("Invitations").document("404")
                .set(new UserPojo(0.5f, "dan@mail.example", true, 1L, "Dan Roe", "404", 1, 1));
        idle();
        assertEquals("Family", shown(screen, R.id.txtGroup));
        RecyclerView members = screen.findViewById(R.id.recycler_members);
        // Members load asynchronously, so their count is polled instead of read once.
        waitUntil("two members", () -> members.getAdapter().getItemCount() == 2);
        View ben = rowOf(members, "Ben Ode");
        String benTexts = texts(ben);
        // Battery 0.146 is shown as "14 %", so 14.6 is cut down, not rounded; gps false shows the
        // offline texts.
        assertTrue(benTexts, benTexts.contains("14 %") && benTexts.contains("Offline : ") && benTexts.contains("No network or phone off since"));
        assertEquals(R.drawable.ic_low_battery, image(ben.findViewById(R.id.imgBattery)));
        // The pending header shows because g1 has an invitation; Work has none, so it hides after
        // switching.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtHeaderPending).getVisibility());
        assertTrue(texts(row(screen.findViewById(R.id.recycler_invitations), 0)).contains("Dan Roe"));

        // Pick the other group from the list.
        click(screen.findViewById(R.id.layout_group_list));
        RecyclerView groups = screen.findViewById(R.id.recycler_groups);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_sheet).getVisibility());
        assertTrue(texts(row(groups, 0)).contains("Family"));
        click(row(groups, 1).findViewById(R.id.groupName));
        idle();
        assertEquals("Work", shown(screen, R.id.txtGroup));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txtHeaderPending).getVisibility());
        waitUntil("Work's members", () -> members.getAdapter().getItemCount() == 2);
        String cara = texts(rowOf(members, "Cara Lind"));
        // Robolectric's geocoder knows no addresses, so a member with a fix shows only when updated.
        assertTrue(cara, cara.contains("90 %") && cara.contains("Online : ") && cara.contains("Updated 15th November, 2023"));

        // The chosen group opens again next time.
        assertEquals("Work", shown(groupScreen(open(HomeActivity.class, null)), R.id.txtGroup));

        // Back online with a fix the geocoder knows no address for: no old text stays.
        user("303", "Cara Lind", 0.9f, true, 0, 0);
        waitUntil("Cara offline", () -> texts(rowOf(members, "Cara Lind")).contains("No network"));
        user("303", "Cara Lind", 0.9f, true, 48.14, 11.58);
        waitUntil("Cara online", () -> !texts(rowOf(members, "Cara Lind")).contains("No network"));
    }

    @Test
    public void j22_addMemberByEmailThenAcceptAndReject() {
        user("202", "Ben Ode", 0.5f, true, 1, 1);
        user("303", "Cara Lind", 0.5f, true, 1, 1);
        group("g1", "Family", "101");
        View screen = groupScreen(open(HomeActivity.class, null));

        click(screen.findViewById(R.id.btnAddMember));
        // Each refused entry leaves the dialog open for the next dialogOk.
        dialogOk("");
        assertEquals("Please enter an email.", ShadowToast.getTextOfLatestToast());
        dialogOk("nobody@mail.example");
        assertEquals("No registered user with this email.", ShadowToast.getTextOfLatestToast());
        dialogOk("ben@mail.example");
        assertEquals("Invitation sent to Ben Ode", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(screen.findViewById(R.id.btnAddMember));
        dialogOk("cara@mail.example");
        // The invitation is stored under the invited user's id with the user's name.
        assertEquals("Ben Ode", doc("Groups/g1/Invitations/202").get("user_name"));

        RecyclerView invitations = screen.findViewById(R.id.recycler_invitations);
        waitUntil("two invitations", () -> invitations.getAdapter().getItemCount() == 2);
        // Accepting is expected to write both membership documents and delete the invitation,
        // checked below.
        click(rowOf(invitations, "Ben Ode").findViewById(R.id.imgAcceptInvitation));
        idle();
        assertEquals("Family", doc("Users/202/Groups/g1").get("groupName"));
        assertTrue(doc("Groups/g1/ActiveMembers/202") != null);
        assertNull(doc("Groups/g1/Invitations/202"));
        RecyclerView members = screen.findViewById(R.id.recycler_members);
        // Two members now: Anna and Ben.
        waitUntil("Ben a member", () -> members.getAdapter().getItemCount() == 2);
        rowOf(members, "Ben Ode");

        click(rowOf(invitations, "Cara Lind").findViewById(R.id.imgRejectInvitation));
        idle();
        assertNull(doc("Groups/g1/Invitations/303"));
        assertNull(doc("Users/303/Groups/g1"));
        // With both invitations handled the pending header hides.
        assertEquals(View.GONE, screen.findViewById(R.id.txtHeaderPending).getVisibility());
    }

    @Test
    public void j23_renameThenLeaveGroup() {
        group("g1", "Family", "101");
        group("g2", "Work", "101");
        HomeActivity home = open(HomeActivity.class, null);
        View screen = groupScreen(home);
        click(screen.findViewById(R.id.layout_group_list));
        RecyclerView groups = screen.findViewById(R.id.recycler_groups);

        click(row(groups, 0).findViewById(R.id.imgGroupMenu));
        click(popup(home).findViewById(R.id.renameGroup));
        assertEquals("Family", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtGroupName)).getText().toString());
        // A name of only spaces is refused like an empty one.
        dialogOk("  ");
        assertEquals("Please enter a Group name.", ShadowToast.getTextOfLatestToast());
        dialogOk("Home crew");
        assertEquals("Successfully renamed", ShadowToast.getTextOfLatestToast());
        assertEquals("Home crew", doc("Groups/g1").get("groupName"));
        // The rename must also reach the group kept as last visited, and the header.
        assertEquals("Home crew", session.getLastVisitedGroup().getGroupName());
        assertEquals("Home crew", shown(screen, R.id.txtGroup));

        click(row(groups, 0).findViewById(R.id.imgGroupMenu));
        click(popup(home).findViewById(R.id.leaveGroup));
        idle();
        assertNull(doc("Users/101/Groups/g1"));
        assertNull(doc("Groups/g1/ActiveMembers/101"));
        // Leaving removes g1 from the list, so the remaining Work becomes the shown group.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("Work", shown(screen, R.id.txtGroup));
    }

    @Test
    public void j24_refreshAsksTheMemberDeviceAndRemoveTakesMemberOut() {
        user("202", "Ben Ode", 0.5f, true, 1, 1);
        group("g1", "Family", "101", "202");
        HomeActivity home = open(HomeActivity.class, null);
        RecyclerView members = groupScreen(home).findViewById(R.id.recycler_members);
        waitUntil("two members", () -> members.getAdapter().getItemCount() == 2);

        // Gives Anna's own device a known position to answer the refresh request with.
        fix(52.52, 13.405, 0);
        click(rowOf(members, "Anna Berg").findViewById(R.id.imgRefresh));
        click(popup(home).findViewById(R.id.refresh));
        assertEquals("Asked Anna Berg for a location", ShadowToast.getTextOfLatestToast());
        // Anna's device answers the push by uploading where it is.
        waitUntil("Anna's location", () -> Double.valueOf(52.52).equals(doc("Users/101").get("latitude")));

        click(rowOf(members, "Ben Ode").findViewById(R.id.imgRefresh));
        // The same member popup also offers removal; it must delete both membership documents.
        click(popup(home).findViewById(R.id.txtRemoveGroup));
        idle();
        assertNull(doc("Groups/g1/ActiveMembers/202"));
        assertNull(doc("Users/202/Groups/g1"));
        waitUntil("Ben gone", () -> members.getAdapter().getItemCount() == 1);
    }

    @Test
    public void j25_geofencesButtonOpensTheGroupsGeofences() {
        HomeActivity home = open(HomeActivity.class, null);
        View screen = groupScreen(home);
        click(screen.findViewById(R.id.btnGeofences));
        // With no group chosen the button only shows a hint.
        assertEquals("Please select a group first.", ShadowToast.getTextOfLatestToast());

        group("g1", "Family", "101");
        group("g2", "Work", "101");
        geofence("f1", "Home", 52.52, 13.40, 500, "g1");
        geofence("f2", "School", 52.50, 13.42, 600, "g1");
        geofence("f3", "Office", 48.1, 11.5, 700, "g2");
        idle();
        click(screen.findViewById(R.id.btnGeofences));
        Intent list = nextScreen(home);
        assertEquals("g1", list.getStringExtra("groupId"));
        GeofenceActivity geofences = open(GeofenceActivity.class, list);
        RecyclerView rows = geofences.findViewById(R.id.recycler_geofences);
        // Two of the three geofences belong to g1; f3 belongs to g2 and is not listed.
        waitUntil("two geofences", () -> rows.getAdapter().getItemCount() == 2);
        // A geofence row shows only its name.
        assertEquals("School|", texts(row(rows, 1)));

        tap(rows, 1);
        Intent edit = nextScreen(geofences);
        assertEquals(CreateGeofenceActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping a row opens the editor with the geofence's id; the add button below passes only
        // the group id.
        assertEquals("f2", edit.getStringExtra("geofenceId"));
        click(geofences.findViewById(R.id.fabAddGeofence));
        Intent add = nextScreen(geofences);
        assertEquals("g1", add.getStringExtra("groupId"));
        assertFalse(add.hasExtra("geofenceId"));

        // Once the list is closed, later changes no longer reach it.
        ActivityController<GeofenceActivity> closed = Robolectric.buildActivity(GeofenceActivity.class, list).setup();
        idle();
        closed.pause().stop().destroy();
        geofence("f4", "Gym", 52.51, 13.41, 500, "g1");
        idle();
        // f4 was added after destroy, so the count stays at the two loaded before.
        assertEquals(2, ((RecyclerView) closed.get().findViewById(R.id.recycler_geofences)).getAdapter().getItemCount());
    }

    @Test
    public void j26_createThenEditGeofence() {
        Intent intent = new Intent(app, CreateGeofenceActivity.class).putExtra("groupId", "g1");
        CreateGeofenceActivity create = open(CreateGeofenceActivity.class, intent);
        GoogleMap map = map(create);
        // A long press clears a tapped area.
        map.performMapClick(new LatLng(52.52, 13.40));
        // After the tap the long press must leave no area, so submitting is refused.
        map.performMapLongClick(new LatLng(52.52, 13.40));
        click(create.findViewById(R.id.img_submitGeo));
        assertEquals("Please add an area first", ShadowToast.getTextOfLatestToast());

        map.performMapClick(new LatLng(52.52, 13.40));
        // A tapped area starts with a radius of 150 m.
        assertEquals(150, map.getCircles().get(0).getRadius(), 0.1);
        ((SeekBar) create.findViewById(R.id.seekBar_geofenceMap)).setProgress(4);
        // Bar position 4 gives a radius of 700 m.
        assertEquals(700, map.getCircles().get(0).getRadius(), 0.1);
        // Search a place instead, then drag its marker a little.
        click(create.findViewById(R.id.img_searchPlaces));
        Intent search = nextScreen(create);
        AutocompleteActivity places = open(AutocompleteActivity.class, search);
        ((EditText) places.findViewById(android.R.id.edit)).setText("48.2,16.37");
        click(places.findViewById(android.R.id.button1));
        // The search result is handed back to the creating activity by hand, as the system would
        // on return.
        shadowOf(create).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals(48.2, map.getCircles().get(0).getCenter().latitude, 1e-9);
        // Dragging the marker must move the circle's center with it.
        map.performMarkerDrag(map.getMarkers().get(0), new LatLng(48.21, 16.38));
        Circle circle = map.getCircles().get(0);
        assertEquals(48.21, circle.getCenter().latitude, 1e-9);

        click(create.findViewById(R.id.img_submitGeo));
        dialogOk("");
        assertEquals("Please enter a Geofence name.", ShadowToast.getTextOfLatestToast());
        dialogOk("Office");
        assertTrue(create.isFinishing());
        // The new geofence's id is chosen by the app, so it is looked up by name.
        String id = storedId("Office");
        Map<String, Object> office = doc("Geofences/" + id);
        assertEquals("g1", office.get("groupId"));
        assertEquals(48.21, (Double) office.get("latitude"), 1e-9);
        assertEquals(700.0, (Double) office.get("radius"), 0.1);

        // Editing keeps the radius unless the bar moves.
        CreateGeofenceActivity edit = open(CreateGeofenceActivity.class,
                new Intent(app, CreateGeofenceActivity.class).putExtra("groupId", "g1").putExtra("geofenceId", id));
        GoogleMap editMap = map(edit);
        waitUntil("the loaded area", () -> !editMap.getCircles().isEmpty());
        // The loaded radius of 700 m puts the bar back at position 4.
        assertEquals(4, ((SeekBar) edit.findViewById(R.id.seekBar_geofenceMap)).getProgress());
        click(edit.findViewById(R.id.img_submitGeo));
        assertEquals("Office", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtGroupName)).getText().toString());
        dialogOk("Office West");
        office = doc("Geofences/" + id);
        assertEquals("Office West", office.get("name"));
        assertEquals(700.0, (Double) office.get("radius"), 0.1);
    }

    @Test
    public void j26_editKeepsTheLoadedRadiusSavesAGoneOneAndWaitsForLocation() {
        geofence("f1", "Pond", 52.52, 13.40, 725, "g1");
        Intent edit = new Intent(app, CreateGeofenceActivity.class).putExtra("groupId", "g1").putExtra("geofenceId", "f1");
        GoogleMap map = map(open(CreateGeofenceActivity.class, edit));
        waitUntil("the loaded area", () -> !map.getCircles().isEmpty());
        // A loaded radius of 725 m is kept as stored.
        assertEquals(725, map.getCircles().get(0).getRadius(), 0.1);

        // Another member deleted the geofence meanwhile: the area drawn is saved under its id.
        CreateGeofenceActivity gone = open(CreateGeofenceActivity.class, new Intent(edit).putExtra("geofenceId", "f9"));
        map(gone).performMapClick(new LatLng(52.50, 13.40));
        click(gone.findViewById(R.id.img_submitGeo));
        dialogOk("Lake");
        assertEquals("Lake", doc("Geofences/f9").get("name"));

        // Location is asked for first; once granted the map takes taps.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CreateGeofenceActivity create = open(CreateGeofenceActivity.class, new Intent(app, CreateGeofenceActivity.class).putExtra("groupId", "g1"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission result is delivered by hand with request code 201, after which the map
        // must accept taps.
        create.onRequestPermissionsResult(201, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        map(create).performMapClick(new LatLng(52.50, 13.40));
        assertEquals(1, map(create).getCircles().size());
    }

    private GoogleMap map(CreateGeofenceActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_addGeofence)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private String storedId(String name) {
        String[] id = new String[1];
        // The first document with that name; waitUntil polls until the query's callback has set
        // its id.
        db.collection("Geofences").whereEqualTo("name", name).get()
                .addOnSuccessListener(result -> id[0] = result.getDocuments().get(0).getId());
        waitUntil("the stored geofence", () -> id[0] != null);
        return id[0];
    }
}
