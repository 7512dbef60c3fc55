/*
 * Keeps a shared journey in step between one leader device and its follower devices, all under the
 * Firebase Realtime Database node rooms/<token>, whose children are status, followers, markers,
 * locations, destination and Details. The leader marks the journey ongoing, pushes its location
 * points, writes markers and the destination, and listens to followers and markers. A follower
 * must first call setLocationListenersInFollower, which sets the token references that the other
 * follower methods read. Incoming snapshots are turned into model objects by a Gson JSON round
 * trip, stored through a lazily created RealmManagerClass, and posted on the default EventBus. A
 * single shared instance holds all references and listener objects, so both roles share state.
 */
package com.valvorix.roadcast.Firebase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.valvorix.roadcast.EventBus.MessageType;
import com.valvorix.roadcast.LocationUpdaterFollowerService;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.PathPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FirebaseHandler {


    /**
     * Leader-side references and listeners are set by addFollowerListernerInLeader and
     * addMarkerListernerInLeader. The listener objects are kept because removeListenerInLeader
     * must pass these same instances to removeEventListener.
     */
    private ChildEventListener          markerListernerInLeader;
    private DatabaseReference           followerReferenceInLeader;
    private DatabaseReference           markerReferenceInLeader;
    /**
     * Follower-side references are assigned by setLocationListenersInFollower. The other follower
     * methods read them, so they are only usable after that call.
     */
    private DatabaseReference           statusReferenceInFollower;
    private DatabaseReference           locationReferenceInFollower;
    private DatabaseReference           followerReferenceInFollower;
    private ChildEventListener          followerReferenceInFollowerListener;
    private ValueEventListener          statusListenerInFollower;
    /**
     * Created on demand by checkAndCreateRealm. It is not built in the constructor, so every
     * callback calls checkAndCreateRealm before using it.
     */
    private RealmManagerClass realmManagerClass;
    private ChildEventListener          locationChildTypeListnerInFollower;
    private ChildEventListener          markerListernerInFollower;
    private Query                       locationQueryInFollower;
    private DatabaseReference           markerReferenceInFollower;
    /**
     * Points at the "rooms" node. Every journey lives at rooms/<token>.
     */
    private DatabaseReference           rootReference ;
    private DatabaseReference           destinationReferenceFollower;
    private DatabaseReference           tokenReferenceFollower;
    private DatabaseReference           tokenReferenceLeader;
    private ChildEventListener          followerReferenceInLeaderListener;

    /**
     * The constructor is private, so getInstance is the only way in, and the rooms reference is
     * fixed once for the whole process.
     */
    private FirebaseHandler() {
        rootReference= FirebaseDatabase.getInstance().getReference().child("rooms");
    }

    /**
     * Uses double-checked locking. The outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both passed the outer check from building two
     * handlers.
     */
    public static FirebaseHandler getInstance() {
        if (instance == null) {
            synchronized (FirebaseHandler.class)
            {
                if (instance == null) {
                    instance = new FirebaseHandler();
                }
            }
        }

        // Return the instance
        return instance;
    }

    /**
     * volatile makes a fully constructed handler visible to threads that read it without taking
     * the lock in getInstance.
     */
    private static volatile FirebaseHandler instance=null;


    /**
     * The references are assigned before any listener is attached, because
     * addMarkerListenerInFollower reads markerReferenceInFollower and the later helpers read
     * tokenReferenceFollower. Each call attaches a new set of listeners and overwrites the stored
     * listener fields. After that, removeListenerInFollower can only detach the ones stored from
     * the latest call.
     */
    public void setLocationListenersInFollower(final String journeyToken) {
        tokenReferenceFollower =rootReference.child(journeyToken);
        followerReferenceInFollower =tokenReferenceFollower.child("followers");
        markerReferenceInFollower=tokenReferenceFollower.child("markers");
        statusReferenceInFollower=tokenReferenceFollower.child("status");
        addMarkerListenerInFollower(journeyToken);
        statusListenerInFollower= statusReferenceInFollower.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null value or "discarded" posts journey_ended. "saved" posts journey_saved and
                // "ongoing" posts journey_ongoing. Any other non-null string posts nothing. The
                // leader writes "ongoing" when it starts and "saved" or "discarded" through
                // removeListenerInLeader.
                if (dataSnapshot.getValue()!=null && !dataSnapshot.getValue().toString().equals("discarded")){
                    if (dataSnapshot.getValue()!=null && dataSnapshot.getValue().toString().equals("saved"))
                    {
                        EventBus.getDefault().post(new MessageType("journey_saved"));
                    }
                    else if (dataSnapshot.getValue()!=null && dataSnapshot.getValue().toString().equals("ongoing"))
                    {
                        EventBus.getDefault().post(new MessageType("journey_ongoing"));
                    }
                }
                else{
                    EventBus.getDefault().post(new MessageType("journey_ended"));
                }

            }

            // A cancelled listen posts nothing, so subscribers get no event in that case.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The initial read of the locations runs before the destination and follower listeners.
        // The live point listener is only attached from inside that read's callback.
        addValueLocationListernerInFollower(journeyToken);
        addDestinationListenerInFollower(journeyToken);
        addFollowerListenersInFollowerSession(journeyToken);
    }

    /**
     * The destination node holds a single "location" child, so each child event here delivers that
     * latitude and longitude map. The map is converted to a LocationRealmPojo by serializing it to
     * JSON and parsing it back.
     */
    private void addDestinationListenerInFollower(String token)
    {
        tokenReferenceFollower.child("destination").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Gson gson = new Gson();
                checkAndCreateRealm();
                LocationRealmPojo location= gson.fromJson(gson.toJson(dataSnapshot.getValue()),  LocationRealmPojo.class);
                EventBus.getDefault().post(location);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Gson gson = new Gson();
                checkAndCreateRealm();
                LocationRealmPojo location= gson.fromJson(gson.toJson(dataSnapshot.getValue()),  LocationRealmPojo.class);
                EventBus.getDefault().post(location);
            }

            // deleteDestination removes the whole destination node, which fires this once for its
            // location child. Subscribers then get destination_Marker_Deleted instead of a
            // location.
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                EventBus.getDefault().post(new MessageType("destination_Marker_Deleted"));
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Reads every stored point once and posts them as one list. Only children with a location
     * child are used. The string timestamp is turned back into unix time. key ends as the key of
     * the last usable child in iteration order. For example, with children k1, k2 (no location)
     * and k3, the list holds two points and key is k3. With no children, an empty list is posted
     * and key stays null.
     */
    public void addValueLocationListernerInFollower(final String token)
    {
        locationReferenceInFollower =tokenReferenceFollower.child("locations");
        locationReferenceInFollower.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {

                ArrayList<LocationRealmPojo> pathPojos= new ArrayList();
                String key=null;
                for (DataSnapshot pointSnapshot: dataSnapshot.getChildren())
                {
                    if (pointSnapshot.hasChild("location"))
                    {
                        LocationRealmPojo latlng= new LocationRealmPojo();
                        latlng.setLatitute((Double) pointSnapshot.child("location").child("latitude").getValue());
                        latlng.setLongitude((Double) pointSnapshot.child("location").child("longitude").getValue());
                        latlng.setTimestamp(CommonMethods.convertDateFromStringFormatToUnix((String) pointSnapshot.child("timestamp").getValue()));
                        pathPojos.add(latlng);
                        key=pointSnapshot.getKey();
                    }
                }
                // The whole path is posted before the live listener is attached, so subscribers
                // get the history first and then single points.
                EventBus.getDefault().post(pathPojos);
                addChildLocationListenerinFollower(key);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void addChildLocationListenerinFollower(String key) {
        // Push keys sort in creation order, so ordering by key replays the leader's points in the
        // order they were recorded. startAt is inclusive, so the point stored under this key
        // arrives once more through onChildAdded after the initial read has posted it. Without a
        // key (no point read yet) every point is listened to, since startAt takes no null key.
        locationQueryInFollower= key == null ? tokenReferenceFollower.child("locations").orderByKey()
                : tokenReferenceFollower.child("locations").orderByKey().startAt(key);
        // Each new or changed point is parsed into a PathPojo. Its Firebase key is copied onto it,
        // and then it is stored and posted. Any exception while parsing or storing is swallowed,
        // so that point is skipped without notice.
        locationChildTypeListnerInFollower=locationQueryInFollower.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Gson gson = new Gson();
                try {
                    PathPojo points= gson.fromJson(gson.toJson(dataSnapshot.getValue()),  PathPojo.class);
                    points.setKey(dataSnapshot.getKey());
                    checkAndCreateRealm();
                    realmManagerClass.appendLeaderPathInFollower(points);
                    EventBus.getDefault().post(points);

                }catch (Exception e){
                }

            }

            // updateLocationTimestamp rewrites a point's timestamp in place, which arrives here. A
            // changed point goes through the same append-and-post path as a new one.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                Gson gson = new Gson();
                try {
                    PathPojo points= gson.fromJson(gson.toJson(dataSnapshot.getValue()),  PathPojo.class);
                    points.setKey(dataSnapshot.getKey());
                    checkAndCreateRealm();
                    realmManagerClass.appendLeaderPathInFollower(points);
                    EventBus.getDefault().post(points);

                }catch (Exception e){
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * One Gson is shared by the callbacks below, which capture it. Adds are tagged "add", changes
     * "update" and removals "remove", all with leader set to false.
     */
    private void addFollowerListenersInFollowerSession(String token)
    {
        Gson gson = new Gson();
        followerReferenceInFollower=tokenReferenceFollower.child("followers");
        followerReferenceInFollowerListener= followerReferenceInFollower.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                try {
                    NewFollower follower= gson.fromJson(new Gson().toJson(dataSnapshot.getValue()),  NewFollower.class);
                    follower.setType("add");
                    follower.setLeader(false);
                    checkAndCreateRealm();
                    // The user's own follower entry is skipped by comparing its userId string with
                    // the stored user id as a string. For example, id 42 skips the entry whose
                    // userId is "42". Changes and removals below are not filtered this way.
                    if (!follower.getUserId().equals(String.valueOf(realmManagerClass.getUserId()))) {
                        realmManagerClass.addFollowerInFollowerSession(follower);
                        EventBus.getDefault().post(follower);
                    }
                }
                catch (Exception e){}

            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                try {
                    NewFollower follower= gson.fromJson(new Gson().toJson(dataSnapshot.getValue()),  NewFollower.class);
                    follower.setType("update");
                    follower.setLeader(false);
                    checkAndCreateRealm();
                    realmManagerClass.updateFollowerInBothSession(follower);
                    EventBus.getDefault().post(follower);
                }
                catch (Exception e){}
            }
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                try {
                    NewFollower follower= gson.fromJson(new Gson().toJson(dataSnapshot.getValue()),  NewFollower.class);
                    follower.setType("remove");
                    follower.setLeader(false);
                    checkAndCreateRealm();
                    // The removed entry and the local user id are both passed on, and the Realm
                    // manager decides what to delete with them.
                    realmManagerClass.removeFollower(follower,realmManagerClass.getUserId());
                    EventBus.getDefault().post(follower);
                }
                catch (Exception e){}
            }
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }

    /**
     * A new RealmManagerClass is built when none exists yet or when the default Realm instance
     * reports closed. Otherwise the existing one is reused.
     */
    private void checkAndCreateRealm()
    {
        if (realmManagerClass==null || Realm.getDefaultInstance().isClosed())
        {
            realmManagerClass= new RealmManagerClass();
        }

    }


    /**
     * Every call writes status "ongoing" and attaches a new follower listener. It also sets
     * markerReferenceInLeader, so addMarkerListernerInLeader, deletePersonalMarker,
     * updatePersonalMarker and the leader branches of the marker methods all need this call first.
     */
    public void addFollowerListernerInLeader(String token)
    {
        if (tokenReferenceLeader!=null)
        {
            // A different token means a new journey, so the previous one is marked "discarded" and
            // its listeners are detached first. The same token keeps its status, and only its
            // listeners are detached, since they are attached again below.
            if (!tokenReferenceLeader.getKey().equals(token))
            {
                removeListenerInLeader("discarded");
            }
            else
            {
                removeListenerInLeader("");
            }
        }

        // tokenReferenceLeader is reassigned only after any previous journey has been detached,
        // because removeListenerInLeader acts on the old reference.
        tokenReferenceLeader= rootReference.child(token);
        tokenReferenceLeader.child("status").setValue("ongoing");
        followerReferenceInLeader=tokenReferenceLeader.child("followers");
        markerReferenceInLeader=tokenReferenceLeader.child("markers");
        Log.d("aaaa", "addFollowerListernerInLeader");

        Gson gson = new Gson();

        // Unlike the follower side, the leader stores every added follower without filtering by
        // user id. Each event is tagged with leader set to true.
        followerReferenceInLeaderListener = followerReferenceInLeader.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                try {
                    NewFollower follower= gson.fromJson(gson.toJson(dataSnapshot.getValue()),  NewFollower.class);
                    follower.setType("add");
                    follower.setLeader(true);
                    checkAndCreateRealm();
                    realmManagerClass.addFollowerInLeaderSession(follower);
                    EventBus.getDefault().post(follower);
                }
                catch (Exception e){}

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                try {
                    NewFollower follower= gson.fromJson(gson.toJson(dataSnapshot.getValue()),  NewFollower.class);
                    follower.setType("update");
                    follower.setLeader(true);
                    checkAndCreateRealm();
                    realmManagerClass.updateFollowerInBothSession(follower);
                    EventBus.getDefault().post(follower);
                }
                catch (Exception e){}


            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                try {
                    NewFollower follower= gson.fromJson(gson.toJson(dataSnapshot.getValue()), NewFollower.class);
                    follower.setType("remove");
                    follower.setLeader(true);
                    checkAndCreateRealm();
                    realmManagerClass.removeFollower(follower, realmManagerClass.getUserId());
                    EventBus.getDefault().post(follower);
                }
                catch (Exception e){

                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Writes this user's full follower entry, color included, under followers/<userId>. setValue
     * replaces the whole entry. It relies on followerReferenceInFollower, which
     * setLocationListenersInFollower sets before setColorOfFollower can reach this.
     */
    private void addFollowerFirebase(UserModelPojo userModelPojo, String token)
    {
        Map<String, Object> latlongs= new HashMap<>();
        latlongs.put("latitude", userModelPojo.getLocation().getLatitute());
        latlongs.put("longitude", userModelPojo.getLocation().getLongitude());

        Map<String, Object> insideStructure= new HashMap<>();
        insideStructure.put("imagePath", userModelPojo.getProfileImageURL());
        insideStructure.put("location",latlongs);
        insideStructure.put("name", userModelPojo.getFullName());
        insideStructure.put("userId", userModelPojo.getUserId());
        insideStructure.put("color", userModelPojo.getColor());
        insideStructure.put("timestamp", CommonMethods.convertDateUnixToStringFormat(userModelPojo.getLocation().getTimestamp()));

        followerReferenceInFollower.child(String.valueOf(userModelPojo.getUserId())).setValue(insideStructure);
    }

    /**
     * The reference is built from the token when no follower journey has been set up.
     * updateChildren merges only the listed fields, so a color written earlier by
     * addFollowerFirebase is kept. For example, an entry holding color stays colored after a
     * location update.
     */
    public void updateFollowerInFollower(UserModelPojo userModelPojo, String token)
    {
        if (followerReferenceInFollower==null)
        {
            followerReferenceInFollower= rootReference.child(token).child("followers");
        }
        Map<String, Object> latlongs= new HashMap<>();
        latlongs.put("latitude", userModelPojo.getLocation().getLatitute());
        latlongs.put("longitude", userModelPojo.getLocation().getLongitude());
        Map<String, Object> insideStructure= new HashMap<>();
        insideStructure.put("imagePath", userModelPojo.getProfileImageURL());
        insideStructure.put("location",latlongs);
        insideStructure.put("name", userModelPojo.getFullName());
        insideStructure.put("userId", userModelPojo.getUserId());
        insideStructure.put("timestamp", CommonMethods.convertDateUnixToStringFormat(userModelPojo.getLocation().getTimestamp()));

        followerReferenceInFollower.child(String.valueOf(userModelPojo.getUserId())).updateChildren(insideStructure);
    }


    /**
     * The key comes from push() on the client, so it is known before the write and can be saved to
     * the session at once. updateLocationTimestamp later reads it back to restamp exactly this
     * point. The local locationsReference points at rooms/<token>/locations.
     */
    public void createUpdateLeaderJourney(LocationRealmPojo latlng, String token, Context context)
    {
        DatabaseReference locationsReference=FirebaseDatabase.getInstance().getReference().child("rooms").child(token).child("locations");
        Log.d("aaaa", "updateleaderjourney");
        String key= locationsReference.push().getKey();
        SessionManager session= new SessionManager(context);
        session.saveLastLocationKey(key);
        DatabaseReference lastRefrence= locationsReference.child(key);
        Map<String, Object> locationUpdate = new HashMap<>();
        Map<String, Object> finalStructure = new HashMap<>();
        locationUpdate.put("latitude", latlng.getLatitute());
        locationUpdate.put("longitude", latlng.getLongitude());
        locationUpdate.put("accuracy", latlng.getAccuracy());
        locationUpdate.put("course", latlng.getCourse());
        locationUpdate.put("speed", latlng.getSpeed());

        // The nested location map and the sibling timestamp string match the location/latitude,
        // location/longitude and timestamp paths that the follower's initial read expects.
        finalStructure.put("location",locationUpdate);
        finalStructure.put("timestamp", CommonMethods.convertDateUnixToStringFormat(latlng.getTimestamp()));

        // setValue writes the point as a whole, under its own key. Followers get it through
        // onChildAdded of the live location query.
        lastRefrence.setValue(finalStructure);
    }

    /**
     * Only rewrites the timestamp of the most recently pushed point, whose key
     * createUpdateLeaderJourney saved in the session. timestamp is a unix time and is stored in
     * the same string format as every other timestamp.
     */
    public void updateLocationTimestamp(long timestamp, String token, Context context)
    {
        SessionManager sessionManager= new SessionManager(context);
        String value= sessionManager.getLastSentLocationKey();
        DatabaseReference pointReference=FirebaseDatabase.getInstance().getReference().child("rooms").child(token).child("locations").child(value);
        Map<String, Object> locationUpdate = new HashMap<>();
        locationUpdate.put("timestamp", CommonMethods.convertDateUnixToStringFormat(timestamp));
        // updateChildren touches only timestamp, so the point's location stays as written.
        // Followers receive the change through onChildChanged.
        pointReference.updateChildren(locationUpdate);

    }

    /**
     * Detaches both leader listeners. The status is written only when type is "saved" or
     * "discarded", so "" leaves it untouched. Clearing tokenReferenceLeader makes a repeated call
     * do nothing and tells addFollowerListernerInLeader that no journey is active.
     */
    public void removeListenerInLeader(String type){
        if (tokenReferenceLeader!=null)
        {
            followerReferenceInLeader.removeEventListener(followerReferenceInLeaderListener);
            markerReferenceInLeader.removeEventListener(markerListernerInLeader);
            if (type.equals("saved"))
            {
                tokenReferenceLeader.child("status").setValue(type);
            }
            else  if (type.equals("discarded"))
            {
                tokenReferenceLeader.child("status").setValue(type);
            }
            tokenReferenceLeader=null;
            }
    }

    /**
     * The user's follower entry is removed first, which other devices see as a removal. The four
     * stored listeners are detached only when the live location listener exists, which happens
     * once the initial location read has completed. Before that point, only the entry is removed.
     */
    public void removeListenerInFollower(String userID)
    {
        if (followerReferenceInFollower!=null)
        {
            followerReferenceInFollower.child(userID).removeValue();
            if (tokenReferenceFollower!=null)
            {
                if (locationChildTypeListnerInFollower!=null)
                {
                    markerReferenceInFollower.removeEventListener(markerListernerInFollower);
                    followerReferenceInFollower.removeEventListener(followerReferenceInFollowerListener);
                    statusReferenceInFollower.removeEventListener(statusListenerInFollower);
                    locationQueryInFollower.removeEventListener(locationChildTypeListnerInFollower);
                }
            }
        }

    }

    /**
     * The marker is keyed by its unique id, so writing the same id again replaces the whole
     * marker. The isLeader flag both picks the leader or follower markers node and is stored in
     * the data. The matching reference must already be set by the leader or follower setup.
     */
    public void addPersonalMarker( MarkersPojo pojo, int userId, boolean isLeader)
    {
        DatabaseReference reference= null;
        Map<String, Object> locationst= new HashMap<>();
        locationst.put("latitude",pojo.getLocation().getLatitute());
        locationst.put("longitude", pojo.getLocation().getLongitude());

        Map<String, Object> markerstructure= new HashMap<>();
        markerstructure.put("title", pojo.getTitle());
        markerstructure.put("note", pojo.getNote());
        markerstructure.put("location", locationst);
        markerstructure.put("timestamp", CommonMethods.convertDateUnixToStringFormat(pojo.getCreatedOn()));
        markerstructure.put("userId", userId);
        markerstructure.put("images", new ArrayList<>());
        markerstructure.put("username", pojo.getUsername());
        markerstructure.put("color", pojo.getColor());
        markerstructure.put("markerID", pojo.getUniqueId());

        if (isLeader)
        {
            markerstructure.put("isLeader", true);
            reference=markerReferenceInLeader.child(pojo.getUniqueId());
        }
        else
        {
            markerstructure.put("isLeader", false);
            reference=markerReferenceInFollower.child(pojo.getUniqueId());
        }
        reference.setValue(markerstructure);


    }

    /**
     * Follower markers are not filtered by user id, so markers this user wrote are also stored and
     * posted. Unlike the other callbacks, onChildAdded has no try block, so an exception there is
     * not caught here.
     */
    private void addMarkerListenerInFollower(String token)
    {
        Gson gson = new Gson();
        markerListernerInFollower=markerReferenceInFollower.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                NewMarker marker = gson.fromJson(gson.toJson(dataSnapshot.getValue()),
                        NewMarker.class);
                // Each event is tagged with its kind and leader set to false, so subscribers and
                // the Realm manager can tell follower-side marker events apart.
                marker.setType("add");
                marker.setLeader(false);
                checkAndCreateRealm();
                realmManagerClass.addPersonalMarker(marker,false);
                EventBus.getDefault().post(marker);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                try {

                    NewMarker marker = gson.fromJson(gson.toJson(dataSnapshot.getValue()),  NewMarker.class);
                    marker.setType("update");
                    marker.setLeader(false);
                    checkAndCreateRealm();
                    realmManagerClass.updatePersonalMarker(marker);
                    EventBus.getDefault().post(marker);
                }catch (Exception e ){
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                try {

                    NewMarker marker = gson.fromJson(gson.toJson(dataSnapshot.getValue()),  NewMarker.class);
                    marker.setType("remove");
                    marker.setLeader(false);
                    checkAndCreateRealm();
                    realmManagerClass.removePersonalMarker(marker);
                    EventBus.getDefault().post(marker);
                }catch (Exception e ){
                }

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Only the images child is replaced, with the photo URLs in their list order. Other marker
     * fields stay as they are. For example, two photos are stored as images/0 and images/1.
     */
    public void updateMarker(MarkersPojo pojo, boolean isleader)
    {
        List<String> list_photos= new ArrayList<>();
        for (PhotoPojo photo: pojo.getImages())
        {
            list_photos.add(photo.getPhotoURL());
        }

        Map<String, Object> markerstructure= new HashMap<>();
        markerstructure.put("images", list_photos);

        if (isleader)
        {
            markerReferenceInLeader.child(pojo.getUniqueId()).updateChildren(markerstructure);

        }
        else
        {
           markerReferenceInFollower.child(pojo.getUniqueId()).updateChildren(markerstructure);
        }

    }

    /**
     * Works only on the leader's markers node, so it needs addFollowerListernerInLeader to have
     * run.
     */
    public void deletePersonalMarker(String uniqueId)
    {
        markerReferenceInLeader.child(uniqueId).removeValue();
    }

    /**
     * updateChildren changes only title and note on the leader's marker and keeps the location,
     * images and reactions.
     */
    public void updatePersonalMarker(String uniqueId, String title, String note)
    {
        Map<String, Object> markerstructure= new HashMap<>();
        markerstructure.put("title", title);
        markerstructure.put("note", note);
        markerReferenceInLeader.child(uniqueId).updateChildren(markerstructure);

    }

    /**
     * markerReferenceInLeader must already be set by addFollowerListernerInLeader before this is
     * called. This stores its own listener, which removeListenerInLeader later detaches.
     */
    public void addMarkerListernerInLeader(String token)
    {
        Gson gson = new Gson();
        markerListernerInLeader=markerReferenceInLeader.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                try {
                    NewMarker marker = gson.fromJson(gson.toJson(dataSnapshot.getValue()),
                            NewMarker.class);
                    marker.setType("add");
                    marker.setLeader(true);
                    checkAndCreateRealm();
                    // markers created by this user are skipped here
                    if (marker.getUserId() != realmManagerClass.getUserId()) {
                        realmManagerClass.addPersonalMarker(marker, true);
                        EventBus.getDefault().post(marker);
                    }
                }catch (Exception e ){
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                try {
                    NewMarker marker = gson.fromJson(gson.toJson(dataSnapshot.getValue()),  NewMarker.class);
                    marker.setType("update");
                    marker.setLeader(true);
                    checkAndCreateRealm();
                    realmManagerClass.updatePersonalMarker(marker);
                    EventBus.getDefault().post(marker);
                }catch (Exception e ){
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                try {
                    NewMarker marker = gson.fromJson(gson.toJson(dataSnapshot.getValue()),  NewMarker.class);
                    marker.setType("remove");
                    marker.setLeader(true);
                    checkAndCreateRealm();
                    realmManagerClass.removePersonalMarker(marker);
                    EventBus.getDefault().post(marker);
                }catch (Exception e ){
                }

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Reads the Details node once to find this user's color and treats 0 as "no color". Only then
     * does it write the follower entry and start the follower location service. It needs
     * tokenReferenceFollower, so it must come after setLocationListenersInFollower.
     */
    public void setColorOfFollower(final int userId, final String token, final Context context)
    {

        tokenReferenceFollower.child("Details").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                checkAndCreateRealm();
                int color=0;

                for (DataSnapshot snapshot: dataSnapshot.getChildren())
                {
                    // Every child is scanned, and the color is taken from the child whose key
                    // equals the user id as a string.
                    if (snapshot.getKey().equals(String.valueOf(userId)))
                    {
                        Map<String, Object> map =  (HashMap<String, Object>)snapshot.getValue();
                        // The stored number is read through String.valueOf and parseInt, which
                        // accepts whatever numeric type Firebase hands back as long as it fits in
                        // an int.
                        color= Integer.parseInt(String.valueOf(map.get("color")));
                    }
                }

                // A stored color of 0 reads the same as a missing one. In that case a generated
                // color is saved locally and written to Details/<userId>, so later joins on this
                // journey reuse it.
                if (color!=0)
                {
                    realmManagerClass.setColor(userId,color);
                }
                else
                {
                    Map<String, Object> map= new HashMap<>();
                    int value= CommonMethods.generateColor();
                    map.put("color",value);
                    realmManagerClass.setColor(userId,value);
                    tokenReferenceFollower.child("Details").child(String.valueOf(userId)).setValue(map);
                }

                // The follower entry is written only after the color is in Realm, so the user read
                // back carries the color that addFollowerFirebase stores.
                UserModelPojo pojo= realmManagerClass.getUser();
                addFollowerFirebase(pojo, token);

                // The service is started only when it is not already running, so repeated calls do
                // not start it a second time.
                if (!CommonMethods.isServiceRunning(context,LocationUpdaterFollowerService.class))
                {
                    Intent intent = new Intent(context, LocationUpdaterFollowerService.class);
                    context.startService(intent);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }


    /**
     * Returns false without writing when the chosen side's markers reference is not set. A type of
     * 1 sets reactions/<userid> to 1, and any other type removes that reaction. For example,
     * userid 5 with type 0 deletes reactions/5.
     */
    public boolean updateLikedStatus(MarkersPojo pojo, int type, boolean isLeader, int userid) {
        Map<String, Object> updateMapLike= new HashMap<>();
        updateMapLike.put(""+userid,type);
        if (!isLeader) {
            if (markerReferenceInFollower == null) {
                return false;
            }
            if (type == 1) {
                markerReferenceInFollower.child("" + pojo.getUniqueId()).child("reactions").updateChildren(updateMapLike);
            } else {
                markerReferenceInFollower.child("" + pojo.getUniqueId()).child("reactions").child("" + userid).removeValue();
            }
        } else {
            if (markerReferenceInLeader == null) {
                return false;
            }
            if (type == 1) {
                markerReferenceInLeader.child("" + pojo.getUniqueId()).child("reactions").updateChildren(updateMapLike);
            } else {
                markerReferenceInLeader.child("" + pojo.getUniqueId()).child("reactions").child("" + userid).removeValue();
            }
        }
        return true;
    }

    /**
     * setValue replaces the whole destination node with one location child. Followers receive it
     * through their destination listener as an add or a change. It needs an active leader journey.
     */
    public void addDestinationMarker(double lat, double lng) {

        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> location= new HashMap<>();
        location.put("latitude",lat);
        location.put("longitude", lng);
        map.put("location", location);

        tokenReferenceLeader.child("destination").setValue(map);

    }

    /**
     * Removes the whole destination node, which followers see as destination_Marker_Deleted.
     */
    public void deleteDestination() {
        tokenReferenceLeader.child("destination").removeValue();
    }
}
