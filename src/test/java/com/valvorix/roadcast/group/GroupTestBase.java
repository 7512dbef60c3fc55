/*
 * Shared fixture for the group tests: before each test Anna (101) is created in Realm and the
 * session marked past its first run, then helpers write users, groups and memberships into
 * Firestore in the document layout the app reads. Other helpers read a document back by polling
 * until its read completes, inject a GPS location into the shadow LocationManager, and drive views
 * by click, scroll and touch, each ending in idle() so the work they post runs before a test
 * asserts.
 */
package com.valvorix.roadcast.group;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvorix.roadcast.AppTestBase;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;

/**
 * The device's user Anna (101), signed in; groups, members and geofences are put into the
 * Firestore replacement as the outside that makes them would.
 */
public abstract class GroupTestBase extends AppTestBase {

    protected FirebaseFirestore db;
    protected SessionManager session;

    @Before
    public void signedIn() {
        session = new SessionManager(app);
        session.setFirstTime(false);
        new RealmManagerClass().createUser("101", "Anna Berg", "anna@mail.example", "5550101", app);
        // Runs what creating the user posted, so every test starts with Anna stored.
        idle();
        db = FirebaseFirestore.getInstance();
    }

    protected void user(String id, String name, float battery, boolean gps, double lat, double lng) {
        // The email's local part is the lowercased first name, e.g. "Ben Ode" gives "ben"; the
        // name needs a space, since indexOf returns −1 without one and substring then throws.
        String email = name.substring(0, name.indexOf(' ')).toLowerCase() + "@mail.example";
        db.collection("Users").document(id).set(new UserPojo(battery, email, gps, 1700049600000L, name, id, lat, lng));
    }

    /**
     * Writes the group document, then for each member a group entry under the user and an
     * ActiveMembers entry whose "details" holds a reference to that user's document; with no
     * member ids only the group is written.
     */
    protected void group(String groupId, String name, String... memberIds) {
        db.collection("Groups").document(groupId).set(new GroupPojo(groupId, name));
        for (String id : memberIds) {
            DocumentReference user = db.collection("Users").document(id);
            user.collection("Groups").document(groupId).set(new GroupPojo(groupId, name));
            db.collection("Groups").document(groupId).collection("ActiveMembers").document(id)
                    .set(Collections.singletonMap("details", user));
        }
    }

    /** The stored fields of a document, null when there is none. */
    protected Map<String, Object> doc(String path) {
        // The path is split at its first slash: "Users/101" gives collection Users and document
        // 101, while "Groups/g1/Invitations/202" passes "g1/Invitations/202" to document(), which
        // Firestore resolves as a nested path.
        int slash = path.indexOf('/');
        Object[] data = new Object[1];
        db.collection(path.substring(0, slash)).document(path.substring(slash + 1)).get()
                .addOnSuccessListener(snapshot -> data[0] = snapshot.exists() ? snapshot.getData() : "none");
        waitUntil("reading " + path, () -> data[0] != null);
        return data[0] instanceof Map ? (Map<String, Object>) data[0] : null;
    }

    protected void fix(double lat, double lng, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(speed);
        // Both clocks are stamped so the location carries a current time on the wall clock and
        // since boot.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the location to the listeners registered with the shadow manager,
        // and idle() then runs what they post.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Every text shown under the view, "|"-separated. */
    protected static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Only the view's own visibility is checked; recursion stops at an invisible group, so its
        // children add nothing, e.g. a row with one visible text gives "School|".
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** A tap on the view; what it posts runs (as between two real taps). */
    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** The list's row at position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for laid-out positions, so the row is scrolled to and
        // laid out before its holder is looked up.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on the list's row at position. */
    protected void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's center in the list's coordinates, e.g. left 0, width 400, top 100, height 80
        // gives (200, 140).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point 50 ms later, short enough to count as a tap rather
        // than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
