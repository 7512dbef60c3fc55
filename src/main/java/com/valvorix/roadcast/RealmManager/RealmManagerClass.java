/*
 * Keeps the app's local Realm store of users, journeys, routes, track points, markers with photos
 * and reactions, and chat messages, and converts them to and from the pojo types used elsewhere.
 * Almost every method opens the default Realm, does its reads or writes inside a synchronous
 * transaction, and builds pojos or plain lists before the instance closes. A journey with
 * journeyType 1 is the leader's own trip and one with journeyType 0 is a followed trip.
 * startSavingLeaderPath creates the leader journey, updateLeaderPath grows its route, and
 * saveJourney turns that route into a saved one and removes the journey. Values computed inside
 * transaction callbacks are handed back through instance fields, so one object carries state from
 * call to call. Pending markers, those with status "I", are fed to UploadMarkerImagesService,
 * onUploadPicSuccess switches them to "S", and message changes post a RefreshList event.
 */
package com.valvorix.roadcast.RealmManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvorix.roadcast.EventBus.RefreshList;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Models.Journey;
import com.valvorix.roadcast.Models.LocationRealm;
import com.valvorix.roadcast.Models.Markers;
import com.valvorix.roadcast.Models.Messages;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Models.Photo;
import com.valvorix.roadcast.Models.Reactions;
import com.valvorix.roadcast.Models.ReactionsPojo;
import com.valvorix.roadcast.Models.Route;
import com.valvorix.roadcast.Models.UserModel;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.PathPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.UploadMarkerImagesService;
import com.valvorix.roadcast.delegates.MarkerDelegate;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.UuidGenerator;
import com.valvorix.roadcast.helper.session.SessionManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RealmManagerClass {
    /**
     * Single Location reused by getLeaderLastLocaion: each call overwrites its latitude, longitude
     * and time and returns this same object, so a caller that keeps the reference sees later
     * updates.
     */
    private Location location = new Location("gps");
    private Route route;
    private LocationRealm locationRealm;
    private Journey journey;
    private RealmList<LocationRealm> locationList;
    private ArrayList<LatLng> latLngList;
    /**
     * Scratch values set inside transaction callbacks and read after them. userId starts at 0 and
     * keeps its last value, so getUserId returns the previously found id, or 0, when no user is
     * stored.
     */
    private int size, userId = 0, activeJourneys;
    private String url, markerId;
    private UserModel userModel;
    private Markers markers;
    private UuidGenerator uidGenerator;
    private UserModelPojo user;
    private MarkersPojo markerPojo;
    private ArrayList<MarkersPojo> personalMarkerList, markerList;
    private RealmResults<Markers> marker;
    private int markerCount;
    /**
     * Starts empty and is overwritten only when a leader journey exists, so getTokenId returns the
     * last token it found, or "" before any.
     */
    private String tokenId = "";
    private ArrayList<UserModelPojo> followerListArray;
    private LocationRealmPojo locationRealmPojo;
    private LocationRealmPojo loc;
    private ArrayList<String> photoList;
    private SessionManager sessionManager;

    /**
     * Receives onMarkerSaved from the addPersonalMarker overload that takes a title and photos;
     * only the Context constructor sets it.
     */
    private MarkerDelegate markerDelegate;

    /**
     * The context must implement MarkerDelegate, otherwise this cast throws ClassCastException.
     */
    public RealmManagerClass(Context context) {
        markerDelegate = (MarkerDelegate) context;
    }

    /**
     * Leaves markerDelegate null, so an instance built this way must not call the
     * addPersonalMarker overload that takes a title and photos, because that overload notifies the
     * delegate.
     */
    public RealmManagerClass() {

    }

    /**
     * Filled by getLeaderLatLngTemp; a fresh list is assigned at the start of each call.
     */
    private ArrayList<LocationRealmPojo> sendLocations;

    // Save route in database
    public void startSavingLeaderPath(final float accuracy, final float bearing, final String tokenId, final float speed) {

        // Creates the leader journey of type 1, its route and the first track point, each keyed by
        // a new UUID, in one transaction, so none of them is stored without the others. The first
        // point takes its coordinates from the stored user location read through getUser. Its
        // timestamp, like the route's start time, is the current time.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    uidGenerator = new UuidGenerator();
                    journey = realm.createObject(Journey.class, uidGenerator.generateUuid());
                    route = realm.createObject(Route.class, uidGenerator.generateUuid());
                    locationRealm = realm.createObject(LocationRealm.class, uidGenerator.generateUuid());
                    locationList = new RealmList<LocationRealm>();
                    RealmResults<UserModel> results = realm.where(UserModel.class).findAll();

                    locationRealm.setLatitute(getUser().getLocation().getLatitute());
                    locationRealm.setLongitude(getUser().getLocation().getLongitude());
                    locationRealm.setTimestamp(System.currentTimeMillis());
                    locationRealm.setAccuracy(accuracy);
                    locationRealm.setCourse(bearing);
                    locationRealm.setSpeed(speed);

                    locationList.add(locationRealm);
                    route.setLocation(locationList);
                    route.setStartTime(System.currentTimeMillis());
                    // The tokenId parameter shadows the tokenId field, so the field is not changed
                    // here.
                    route.setTokenId(tokenId);
                    route.setActive(true);

                    journey.setJourneyType(1);
                    // With no stored user the journey has no leader, and
                    // getFollowersForBothSession then returns an empty list for it because it
                    // requires a leader.
                    if (results.size() > 0)
                        journey.setLeader(results.first());
                    journey.setRoute(route);
                }
            });
        }
    }

    // Update Leader  path
    public void updateLeaderPath(final Location loc) {

        // Appends one track point to the first leader journey's route. Nothing is written when
        // there is no leader journey, no route or no location list.
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    uidGenerator = new UuidGenerator();
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    RealmList<LocationRealm> locations = new RealmList<LocationRealm>();

                    if (journey != null)
                        if (journey.getRoute() != null)
                            if (journey.getRoute().getLocation() != null) {

                                // The existing points are copied into a new list, the new point is
                                // appended, and the whole list is set back on the route, so points
                                // stay in the order of the calls.
                                locations.addAll(journey.getRoute().getLocation());
                                locationRealm = realm.createObject(LocationRealm.class, uidGenerator.generateUuid());

                                locationRealm.setLatitute(loc.getLatitude());
                                locationRealm.setLongitude(loc.getLongitude());
                                // Unlike startSavingLeaderPath, the point keeps the fix's own time
                                // from Location.getTime(), and that is the value
                                // getLeaderLatLngTemp and getLeaderPath compare against.
                                locationRealm.setTimestamp(loc.getTime());
                                locationRealm.setAccuracy(loc.getAccuracy());
                                locationRealm.setCourse(loc.getBearing());
                                locationRealm.setSpeed(loc.getSpeed());
                                locationRealm.setProvider(loc.getProvider());
                                locations.add(locationRealm);
                                journey.getRoute().setLocation(locations);

                                realm.copyToRealmOrUpdate(journey.getRoute());
                                journey.setRoute(journey.getRoute());
                                realm.copyToRealmOrUpdate(journey);
                            }
                }
            });

        }
    }

    // get Leader lat lng to server
    public ArrayList<LocationRealmPojo> getLeaderLatLngTemp(final long lastUpdatedLatLngTstamp) {

        sendLocations = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Returns leader track points strictly newer than the given timestamp,
                    // converted to pojos so that they stay usable after the Realm closes.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();

                    if (journey != null)
                        if (journey.getRoute() != null)
                            if (journey.getRoute().getLocation() != null) {

                                locationList = journey.getRoute().getLocation();
                                RealmResults<LocationRealm> locations = locationList.where()
                                        .greaterThan("timestamp", lastUpdatedLatLngTstamp).findAll();

                                // With stored stamps 100, 200 and 300 and lastUpdatedLatLngTstamp
                                // 200, only the 300 point is returned.
                                for (LocationRealm loc : locations) {
                                    LocationRealmPojo pojo = new LocationRealmPojo(loc);
                                    sendLocations.add(pojo);
                                }
                                // if there are no new locations found then
                                //just send current location(Most Recent)
                                if (sendLocations.isEmpty()) {

                                    // Here the route must hold at least one point, because last()
                                    // on an empty list throws. Example: with stamps 100, 200 and
                                    // 300 and 300 passed in, nothing is newer, so a copy of the
                                    // 300 point stamped with the current time is sent instead.
                                    LocationRealm loc = locationList.last();
                                    LocationRealmPojo pojo = new LocationRealmPojo(loc);
                                    pojo.setTimestamp(System.currentTimeMillis());
                                    sendLocations.add(pojo);
                                }
                            }
                }
            });

        }
        // Empty when there is no leader journey, route or location list.
        return sendLocations;
    }

    // get Leader path
    public ArrayList<LatLng> getLeaderPath(final long lastUpdatedLatLngTstamp, Context context) {
        // A SessionManager is created on each call from the given context, to store the newest
        // timestamp.
        sessionManager = new SessionManager(context);
        latLngList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();

                    if (journey != null)
                        if (journey.getRoute() != null)
                            if (journey.getRoute().getLocation() != null) {

                                locationList = journey.getRoute().getLocation();
                                // Uses greaterThanOrEqualTo, unlike getLeaderLatLngTemp, so the
                                // point at exactly lastUpdatedLatLngTstamp is returned again on
                                // the next call.
                                RealmResults<LocationRealm> locations = locationList.where()
                                        .greaterThanOrEqualTo("timestamp", lastUpdatedLatLngTstamp)
                                        .findAll();

                                for (LocationRealm loc : locations) {
                                    LatLng latLng = new LatLng(loc.getLatitute(), loc.getLongitude());
                                    latLngList.add(latLng);
                                }
                                // Stores the timestamp of the route's last point, not of the last
                                // filtered point, and the route must have at least one point here.
                                // Example: with stamps 100, 200 and 300 and 200 passed in, the 200
                                // and 300 points are returned and 300 is saved.
                                sessionManager.saveLeaderLastUpdatedLatLngTstamp(locationList.last().getTimestamp());
                            }
                }
            });

        }
        return latLngList;
    }

    // get Leader last location in database
    public Location getLeaderLastLocaion() {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Copies the leader route's last point into the shared location field. When
                    // there is no leader journey, route or location list, the field keeps whatever
                    // an earlier call left in it, which at first is a Location with zero
                    // coordinates and time.
                    RealmResults<Journey> journey = realm.where(Journey.class).equalTo("journeyType", 1).findAll();

                    if (!journey.isEmpty())
                        if (journey.first().getRoute() != null)
                            if (journey.first().getRoute().getLocation() != null) {

                                locationList = journey.first().getRoute().getLocation();
                                location.setLatitude(locationList.last().getLatitute());
                                location.setLongitude(locationList.last().getLongitude());
                                location.setTime(locationList.last().getTimestamp());
                            }
                }
            });
        }
        return location;
    }

    // for joining of the followers
    public void addFollowerInLeaderSession(NewFollower newFollower) {
        // The follower is mapped from NewFollower to UserModelPojo and then to an unmanaged
        // UserModel outside the transaction; only the list add below writes it.
        UserModelPojo followerPojo = new UserModelPojo(newFollower);
        final UserModel follower = new UserModel(followerPojo);

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // session as leader journey
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();

                    if (journey != null) {
                        // A follower is added only when no follower with the same userId is
                        // already in the leader journey's list, so a repeated join leaves a single
                        // entry. Nothing happens when there is no leader journey.
                        if (journey.getFollowers().where().equalTo("userId", follower.getUserId()).count() == 0) {
                            userModel = follower;
                            journey.getFollowers().add(userModel);
                        }
                    }
                }
            });
        }
    }

    // update followers in both leader and followers session as per changes mode by the followers
    public void updateFollowerInBothSession(NewFollower newFollower) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Looks the user up across all stored UserModel objects rather than within one
                    // journey. The id string must parse as an int, otherwise Integer.parseInt
                    // throws NumberFormatException; an unknown id changes nothing.
                    UserModel userModel = realm.where(UserModel.class).equalTo("userId", Integer.parseInt(newFollower.getUserId())).findFirst();
                    if (userModel != null) {
                        userModel.setProfileImageURL(newFollower.getImagePath());
                        userModel.setColor(newFollower.getColor());
                        // The matched user must already have a location, because its fields are
                        // set in place.
                        userModel.getLocation().setLatitute(newFollower.getLocation().getLatitude());
                        userModel.getLocation().setLongitude(newFollower.getLocation().getLongitude());
                        // The follower's timestamp arrives as a formatted string and is stored as
                        // the value that CommonMethods.convertDateFromStringFormatToUnix returns.
                        userModel.getLocation().setTimestamp(CommonMethods.convertDateFromStringFormatToUnix(newFollower.getTimestamp()));
                    }
                }
            });
        }
    }

    // remove followers in both leader and followers session
    public void removeFollower(NewFollower newFollower, final int userId) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // The notEqualTo clause keeps the record whose id equals userId from being
                    // deleted: if the follower's id equals userId, the query finds nothing.
                    // Example: follower 42 with userId 7 deletes user 42, while follower 7 with
                    // userId 7 deletes nothing.
                    UserModel follower =
                            realm.where(UserModel.class).equalTo("userId",
                                    Integer.parseInt(newFollower.getUserId())).notEqualTo("userId", userId).findFirst();
                    if (follower != null) {
                        // The location is deleted first because, once the user object is deleted,
                        // its getLocation link can no longer be read.
                        LocationRealm.deleteFromRealm(follower.getLocation());
                        UserModel.deleteFromRealm(follower);
                    }
                }
            });
        }
    }

    // get followers for leader and follower session
    public ArrayList<UserModelPojo> getFollowersForBothSession(final String role) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // A new list is assigned on every call, so each call returns its own list,
                    // which is empty when nothing matches.
                    followerListArray = new ArrayList<>();

                    Journey journey;

                    // role must be non-null. "leader" selects the type 1 journey and any other
                    // value selects the type 0 journey.
                    if (role.equals("leader"))
                        journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    else
                        journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    if (journey != null) {
                        if (journey.getFollowers() != null)
                            if (journey.getFollowers().size() > 0)
                                if (journey.getLeader() != null) {

                                    RealmList<UserModel> followers = journey.getFollowers();

                                    for (int i = 0; i < followers.size(); i++) {
                                        // Entries carrying the leader's own userId are skipped, so
                                        // the leader is never among the returned followers.
                                        // Example: followers 3, 5 and 9 with leader 5 yield pojos
                                        // for 3 and 9.
                                        if (followers.get(i).getUserId() != journey.getLeader().getUserId()) {
                                            UserModelPojo userPojo = new UserModelPojo(followers.get(i));
                                            followerListArray.add(userPojo);
                                        }
                                    }
                                }
                    }
                }
            });
        }
        return followerListArray;
    }

    // Creating new user in Realm
    public void createUser(final String user_id, final String user_name, final String email, final String username, final Context context) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // createUserOnFirebase only starts an asynchronous Firestore read and returns
                    // at once, so the local user below is committed before the remote profile
                    // check finishes.
                    createUserOnFirebase(user_id, user_name, email, username, context);
                    uidGenerator = new UuidGenerator();
                    userModel = realm.createObject(UserModel.class, uidGenerator.generateUuid());

                    // user_id must be an integer string and username a numeric string. Both are
                    // parsed, and a NumberFormatException cancels the transaction, so no user is
                    // stored.
                    userModel.setUserId(Integer.parseInt(user_id));
                    userModel.setUsername(username);
                    userModel.setPhoneNumber(Long.parseLong(username));
                    userModel.setFullName(user_name);
                    userModel.setEmail(email);
                    // New users get the fixed colour from this hex string; setColor can change it
                    // later.
                    userModel.setColor(Color.parseColor("#464580"));
                }
            });
        }
    }

    private void createUserOnFirebase(String uid, String user_name, String email, String username, Context context) {

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // The profile document is keyed by the user id in the Users collection.
        final DocumentReference profileReference = db.collection("Users").document(uid);

        profileReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {

                // A profile is written only when the read succeeded and no document exists. An
                // existing profile is never overwritten, and a failed read writes nothing.
                if (task.isSuccessful()) {

                    DocumentSnapshot document = task.getResult();
                    if (!document.exists()) {

                        // The remote profile's colour starts at 0, separate from the local colour
                        // set in createUser.
                        Float colour = 0.0f;
                        UserPojo newProfile = new UserPojo(colour, email,
                                false, System.currentTimeMillis(), user_name, uid, 0.0,
                                0.0);
                        profileReference.set(newProfile);
                    }
                }
            }
        });
    }


    // save journey route in realm database
    public void saveJourney(final String rName, final int routeId, final Context context, final String distance) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Requires an existing leader journey with a route. The route is closed rather
                    // than deleted, so it stays stored as a saved route, and getSavedRoutes lists
                    // it because isActive is now false.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    Route route = journey.getRoute();

                    route.setActive(false);
                    route.setName(rName);
                    route.setEndTime(System.currentTimeMillis());
                    route.setRouteId(routeId);
                    route.setDistance(distance);
                    // After the route is written back, the followers are removed, only when the
                    // list is non-empty because get(0) needs an element, and then the journey
                    // object itself. Deleting the journey does not delete the route it points to.
                    realm.copyToRealmOrUpdate(route);

                    // delete followers
                    if (journey.getFollowers().size() > 0)
                        journey.getFollowers().get(0).deleteAll(journey.getFollowers());

                    // delete journey

                    Journey.deleteFromRealm(journey);
                }
            });
        }
    }

    public void deleteMessages(final boolean isLeader) {

        // Deletes every stored message of one side: isLeader true removes the leader-session chat
        // and false removes the follower-session chat. The finally block closes the instance, just
        // as try-with-resources does in the other methods.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(Messages.class).equalTo("isLeader", isLeader).findAll().deleteAllFromRealm();
                }
            });

        } finally {

            if (realm != null) {
                realm.close();
            }
        }
    }

    // Delete leader journeys
    public void discardJourneyRoute() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Every type 1 journey is passed to Journey.cascadeDeleteAll, not just the
                    // first one. An empty result does nothing.
                    RealmResults<Journey> journey = realm.where(Journey.class).equalTo("journeyType", 1).findAll();
                    if (journey.size() > 0) {
                        for (int i = 0; i < journey.size(); i++) {
                            Journey j = journey.get(i);
                            j.cascadeDeleteAll(j);
                        }
                    }

                }
            });

        }
    }

    // Save current location of the user
    public void saveLeaderCurrentLatLng(final double latitute, final double longitude,
                                        final String provider, final float accuracy) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    uidGenerator = new UuidGenerator();
                    // Updates the first stored user's current location, creating a location object
                    // when the user has none; nothing happens without a user. Course and speed are
                    // not written here, unlike in updateUserPosition.
                    UserModel model = realm.where(UserModel.class).findFirst();

                    if (model != null) {
                        if (model.getLocation() != null) {

                            LocationRealm loc = model.getLocation();
                            loc.setLatitute(latitute);
                            loc.setLongitude(longitude);
                            loc.setTimestamp(System.currentTimeMillis());
                            loc.setProvider(provider);
                            loc.setAccuracy(accuracy);
                            model.setLocation(loc);
                            realm.copyToRealmOrUpdate(model);
                        } else {
                            // A new location needs a fresh UUID primary key from the generator
                            // created above.
                            LocationRealm location = realm.createObject(LocationRealm.class, uidGenerator.generateUuid());
                            location.setLatitute(latitute);
                            location.setLongitude(longitude);
                            location.setTimestamp(System.currentTimeMillis());
                            location.setProvider(provider);
                            location.setAccuracy(accuracy);
                            model.setLocation(location);
                        }
                    }
                }
            });

        }
    }

    // Get user id from local
    public int getUserId() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // The id passes out through the userId field, because the callback cannot
                    // assign a local variable of the enclosing method.
                    UserModel model = realm.where(UserModel.class).findFirst();

                    if (model != null)
                        userId = model.getUserId();
                }
            });
        }
        return userId;
    }

    // add marker in personal marker array
    public void addPersonalMarker(final String title, final String note, final ArrayList<String> selectedPhotos, final String status,
                                  final Boolean isLeader, final int userId, final Context context, final int color, final String username) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Creates a marker on the route of the leader (type 1) or follower (type 0)
                    // journey, and that journey and its route must exist. isLeader is a Boolean
                    // and is unboxed here, so it must not be null.
                    uidGenerator = new UuidGenerator();
                    Journey j;
                    if (isLeader) {
                        j = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    } else
                        j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    route = j.getRoute();

                    RealmList<Markers> allMarkers = new RealmList<Markers>();
                    Markers markers = realm.createObject(Markers.class, uidGenerator.generateUuid());
                    // Existing markers are copied into a new list, the new marker is appended, and
                    // the list is set back on the route, keeping earlier markers first.
                    allMarkers.addAll(route.getMarker());
                    LocationRealm loc = realm.createObject(LocationRealm.class, uidGenerator.generateUuid());
                    // The marker's position and timestamp come from the stored user location via
                    // getUser, not from the moment of creation, which createdOn records
                    // separately.
                    loc.setLatitute(getUser().getLocation().getLatitute());
                    loc.setLongitude(getUser().getLocation().getLongitude());
                    loc.setTimestamp(getUser().getLocation().getTimestamp());

                    RealmList<Photo> photos = new RealmList<>();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        Photo photo = realm.createObject(Photo.class, uidGenerator.generateUuid());
                        // Each selected photo path is stored with a ".compress_" prefix. For
                        // example, "img1.jpg" becomes ".compress_img1.jpg", and this string is
                        // what the upload service later receives.
                        String imageUrl = ".compress_" + selectedPhotos.get(i);
                        photo.setPhotoURL(imageUrl);
                        // The photo gets a second UUID as its photoId, separate from the primary
                        // key passed to createObject.
                        photo.setPhotoId(uidGenerator.generateUuid());
                        photos.add(photo);
                    }

                    markers.setUserId(userId);
                    markers.setTitle(title);
                    markers.setNote(note);
                    markers.setCreatedOn(System.currentTimeMillis());
                    markers.setImages(photos);
                    markers.setLocation(loc);
                    // status decides whether resendMarkers and getAndUploadPendingMarkers treat
                    // the marker as pending, because they pick markers whose status is "I".
                    markers.setStatus(status);
                    markers.setLeader(isLeader);
                    markers.setColor(color);
                    markers.setUsername(username);

                    // The pojo is taken inside the transaction while the managed marker can still
                    // be read; it is what the delegate receives after the Realm closes.
                    markerPojo = new MarkersPojo(markers);

                    allMarkers.add(markers);
                    route.setMarker(allMarkers);

                    realm.copyToRealmOrUpdate(route);
                    j.setRoute(route);
                    realm.copyToRealmOrUpdate(j);
                }
            });

        }

        // Runs after the transaction commits, so the delegate and the upload step see a stored
        // marker. markerDelegate must be set, which means the object was built with the Context
        // constructor.
        markerDelegate.onMarkerSaved(markerPojo, isLeader);
        // uploadMarkerImages reads the marker again by its unique id and starts the service only
        // when the marker has photos.
        uploadMarkerImages(markerPojo.getUniqueId(), context);
    }

    // add marker from other to local database
    public void addPersonalMarker(final NewMarker newMarker, final boolean isLeader) {

        final MarkersPojo markersPojo = new MarkersPojo(newMarker);
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // The incoming marker is mapped from NewMarker to a pojo outside the
                    // transaction and then to an unmanaged Markers object here.
                    Markers markers = new Markers(markersPojo);
                    Journey j;
                    if (isLeader)
                        j = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    else
                        j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    // The existence check searches all stored markers, not just this route, so a
                    // marker already saved anywhere, such as one from an earlier delivery of the
                    // same event, is not added twice. Nothing is written when the selected journey
                    // is missing.
                    Markers marker = realm.where(Markers.class).equalTo("uniqueId", markers.getUniqueId()).findFirst();

                    if (marker == null && j != null)
                        j.getRoute().getMarker().add(markers);
                }
            });
        }
    }

    // update marker in local database
    public void updatePersonalMarker(NewMarker newMarker) {

        // Applies a remote marker change to the stored marker with the same unique id, and that
        // marker must exist.
        final MarkersPojo markersPojo = new MarkersPojo(newMarker);
        uidGenerator = new UuidGenerator();
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    Markers marker = realm.where(Markers.class).equalTo("uniqueId", markersPojo.getUniqueId()).findFirst();
                    marker.setTitle(markersPojo.getTitle());
                    marker.setNote(markersPojo.getNote());
                    // Photos are filled in only when the stored marker has none and the incoming
                    // marker has some, so local photos are kept once they exist.
                    if (marker.getImages().size() == 0)
                        if (markersPojo.getImages().size() > 0) {
                            RealmList<Photo> photoList = new RealmList<>();
                            for (PhotoPojo photo : markersPojo.getImages()) {
                                Photo p = realm.createObject(Photo.class, uidGenerator.generateUuid());
                                p.setPhotoURL(photo.getPhotoURL());
                                photoList.add(p);
                            }
                            marker.setImages(photoList);
                        }
                    // Stored reactions are deleted from the Realm first and then replaced by the
                    // incoming set, so the marker ends up with exactly the remote reactions; an
                    // empty incoming list leaves it with none.
                    marker.getReactions().deleteAllFromRealm();
                    marker.getReactions().addAll(convertList(markersPojo.getReactions()));
                    realm.copyToRealmOrUpdate(marker);
                }
            });
        }
    }

    public RealmList<Reactions> convertList(ArrayList<ReactionsPojo> reactionsPojos) {
        // Builds one unmanaged Reactions object per pojo, in input order; an empty input gives an
        // empty list.
        RealmList<Reactions> reactionsRealmList = new RealmList<>();
        for (ReactionsPojo r : reactionsPojos) {
            Reactions reactions = new Reactions(r);
            reactionsRealmList.add(reactions);
        }
        return reactionsRealmList;
    }

    // remove marker for personal list
    public void removePersonalMarker(final NewMarker newMarker) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Looks the marker up by the id carried in NewMarker; an unknown id does
                    // nothing.
                    Markers markers = realm.where(Markers.class).equalTo("uniqueId", newMarker.getMarkerID()).findFirst();
                    if (markers != null)
                        markers.delete(markers);
                }
            });
        }
    }

    // start image upload service for the marker
    private void uploadMarkerImages(String markerId, Context context) {

        // The image paths are gathered by reading the stored marker through getMarkerImages, which
        // opens its own Realm.
        ArrayList<String> allImages = new ArrayList<>();
        allImages.addAll(getMarkerImages(markerId));

        // The service starts only for a marker with at least one photo. The marker id and the
        // photo list travel as the "markerId" and "fileList" extras.
        if (allImages.size() > 0) {
            Intent intent = new Intent(context, UploadMarkerImagesService.class);
            intent.putExtra("markerId", markerId);
            intent.putStringArrayListExtra("fileList", allImages);
            context.startService(intent);
        }
    }


    private ArrayList<String> getMarkerImages(final String markerId) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    photoList = new ArrayList<>();
                    personalMarkerList = new ArrayList<>();

                    // The marker must exist, or reading its images throws. The returned list holds
                    // photo URLs in stored order, and a fresh list is assigned on each call.
                    Markers m = realm.where(Markers.class).equalTo("uniqueId", markerId).findFirst();

                    for (int j = 0; j < m.getImages().size(); j++) {
                        photoList.add(m.getImages().get(j).getPhotoURL());
                    }
                }
            });
        }
        return photoList;
    }

    // get personal markers from followers journey
    public ArrayList<MarkersPojo> getPersonalMarkersInFollowers() {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    personalMarkerList = new ArrayList<>();

                    ArrayList<Markers> followerMarkerList = new ArrayList<>();
                    // Returns the follower journey's route markers as pojos; the list is empty
                    // when there is no follower journey or route.
                    Journey j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    if (j != null)
                        if (j.getRoute() != null) {
                            followerMarkerList.addAll(j.getRoute().getMarker());

                            for (int i = 0; i < followerMarkerList.size(); i++) {
                                MarkersPojo pojo = new MarkersPojo(followerMarkerList.get(i));
                                personalMarkerList.add(pojo);
                            }
                        }
                }
            });

        }
        return personalMarkerList;
    }

    // get personal markers in leader journey
    public ArrayList<MarkersPojo> getPersonalMarkersInLeaderWithId() {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    markerList = new ArrayList<>();

                    // The pojos follow the route's marker order, which is the same order
                    // getMarkerId indexes into.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();

                    if (journey != null)
                        if (journey.getRoute() != null)
                            if (journey.getRoute().getMarker() != null) {
                                for (int i = 0; i < journey.getRoute().getMarker().size(); i++) {
                                    markerList.add(new MarkersPojo(journey.getRoute().getMarker().get(i)));
                                }
                            }
                }
            });

        }
        return markerList;
    }

    //returns number of available markers in journey
    public int getPersonalMarkersCount(final int journeyType) {
        // Returns the number of markers on the chosen journey's route plus one, and 1 when there
        // is no journey or route. Example: a route with 3 markers gives 4.
        markerCount = 1;
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    markerList = new ArrayList<>();
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", journeyType).findFirst();
                    if (journey != null)
                        if (journey.getRoute() != null)
                            if (journey.getRoute().getMarker() != null) {
                                markerCount = journey.getRoute().getMarker().size();
                                markerCount++;
                            }
                }
            });
        }
        return markerCount;
    }

    // return saved routes
    public ArrayList<RoutePojo> getSavedRoutes() {
        ArrayList<RoutePojo> savedRoutes = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {

            // Only routes that are no longer active count as saved, and they are sorted by start
            // time with the newest first. Reads need no transaction, and the pojos are built
            // before the Realm closes because managed objects cannot be used after that.
            RealmResults<Route> routes = realm.where(Route.class).equalTo("isActive", false).findAll().sort("startTime", Sort.DESCENDING);
            for (int i = 0; i < routes.size(); i++) {
                savedRoutes.add(new RoutePojo(routes.get(i)));
            }

        }
        return savedRoutes;
    }

    // get route detail
    public ArrayList<MarkersPojo> getRouteDetail(String tokenId) {
        ArrayList<MarkersPojo> markers = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            // The route with this token must exist; its markers come back as pojos in stored
            // order.
            Route route = realm.where(Route.class).equalTo("tokenId", tokenId).findFirst();
            for (int i = 0; i < route.getMarker().size(); i++) {
                markers.add(new MarkersPojo(route.getMarker().get(i)));
            }
        }
        return markers;
    }

    // get paths in saved routes
    public ArrayList<LatLng> getPathInSavedRoute(String token) {
        ArrayList<LatLng> latLngList = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {

            // The route must exist. Points are converted to LatLng inside the block, because the
            // managed location list is unusable once the Realm closes.
            Route route = realm.where(Route.class).equalTo("tokenId", token).findFirst();
            locationList = route.getLocation();

            for (int i = 0; i < locationList.size(); i++) {
                double lat = locationList.get(i).getLatitute();
                double lng = locationList.get(i).getLongitude();
                latLngList.add(new LatLng(lat, lng));
            }

        }
        return latLngList;
    }

    // get Start Marker in Saved Route
    public LocationRealmPojo getstartMarkerInSavedRoute(final String token) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Gives the route's first stored point, or an empty pojo when the token
                    // matches no route or the route has no points.
                    Route route = realm.where(Route.class).equalTo("tokenId", token).findFirst();
                    if (route != null && route.getLocation().size() > 0)
                        locationRealmPojo = new LocationRealmPojo(route.getLocation().first());
                    else
                        locationRealmPojo = new LocationRealmPojo();
                }
            });
        }
        return locationRealmPojo;
    }

    // get end Marker in Saved Route
    public LocationRealmPojo getendMarkerInSavedRoute(final String token) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Unlike the start-marker lookup, this one requires the route to exist. The
                    // last point's own timestamp is replaced by the route's end time, which
                    // saveJourney records.
                    Route route = realm.where(Route.class).equalTo("tokenId", token).findFirst();
                    if (route.getLocation().size() > 0) {
                        locationRealmPojo = new LocationRealmPojo(route.getLocation().last());
                        locationRealmPojo.setTimestamp(route.getEndTime());
                    } else
                        locationRealmPojo = new LocationRealmPojo();
                }
            });
        }
        return locationRealmPojo;
    }

    // get Leader name
    public String getLeaderName() {

        String leaderName = "";

        try (Realm realm = Realm.getDefaultInstance()) {

            // The name comes from the first stored UserModel, the same record that getUser and
            // getUserId read; it is "" when no user is stored.
            UserModel leader = realm.where(UserModel.class).findFirst();
            if (leader != null)
                leaderName = leader.getFullName();
        }
        return leaderName;
    }

    // check whether route is saved or active
    public boolean isSavedRoute(String token) {
        boolean isSavedRoute = false;

        try (Realm realm = Realm.getDefaultInstance()) {
            Route route = realm.where(Route.class).equalTo("tokenId", token).findFirst();

            // True only for a route that is inactive and has at least one marker, so an inactive
            // route without markers counts as not saved. The route must exist.
            if (!route.isActive() && route.getMarker().size() > 0)
                isSavedRoute = true;
        }
        return isSavedRoute;
    }

    //delete route from saved routes
    public void deleteRoute(final String token) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Deletes a route together with its track points, marker photos and markers;
                    // the route must exist.
                    Route route = realm.where(Route.class).equalTo("tokenId", token).findFirst();
                    RealmList<LocationRealm> locations = new RealmList<>();

                    // Points, markers and photos are first copied into unmanaged lists, because
                    // deleting an object also removes it from the managed lists that hold it,
                    // which would shift indices during the loops.
                    locations.addAll(route.getLocation());
                    for (int i = 0; i < locations.size(); i++)
                        LocationRealm.deleteFromRealm(locations.get(i));

                    RealmList<Markers> markers = new RealmList<>();
                    RealmList<Photo> photos = new RealmList<>();

                    // deleting markers
                    markers.addAll(route.getMarker());
                    // Photos are collected before any marker is deleted, since a deleted marker's
                    // image list can no longer be read. The route is deleted last for the same
                    // reason.
                    for (int i = 0; i < markers.size(); i++) {
                        for (int j = 0; j < markers.get(i).getImages().size(); j++) {
                            photos.add(markers.get(i).getImages().get(j));
                        }
                    }

                    for (int i = 0; i < photos.size(); i++)
                        Photo.deleteFromRealm(photos.get(i));

                    for (int i = 0; i < markers.size(); i++)
                        Markers.deleteFromRealm(markers.get(i));
                    Route.deleteFromRealm(route);
                }
            });

        }
    }

    // create follower journey
    public void createFollowerJourney(final UserModelPojo leader, final String tokenId) {
        try (Realm realm = Realm.getDefaultInstance()) {

            // The follower journey is built outside the transaction by Journey.initFollowerJourney
            // from the leader pojo and token, and then inserted as a whole.
            final Journey j = new Journey().initFollowerJourney(leader, tokenId);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insert(j);
                }
            });
        }
    }

    // Update user position and profile image
    public void updateFollowerJourney(final UserModelPojo user) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // The user with this id must exist and must have a location. Only latitude,
                    // longitude and profile image change, and the location timestamp is left as it
                    // was.
                    UserModel userNew = realm.where(UserModel.class).equalTo("userId", user.getUserId()).findFirst();
                    userNew.getLocation().setLatitute(user.getLocation().getLatitute());
                    userNew.getLocation().setLongitude(user.getLocation().getLongitude());
                    userNew.setProfileImageURL(user.getProfileImageURL());
                }
            });
        }
    }

    // get Leader start marker in follower session
    public LocationRealmPojo getLeaderStartMarkerInFollower() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
                    if (journey != null) {

                        // When a follower journey exists, its route must hold at least one point,
                        // or first() throws. Without a journey, an empty pojo is returned.
                        loc = new LocationRealmPojo(journey.getRoute().getLocation().first());

                    } else
                        loc = new LocationRealmPojo();
                }
            });
        }
        return loc;
    }

    // to check the journey running or not
    public boolean isJourneyActive(final int journeyType) {
        boolean isActive = false;
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // The count passes out through activeJourneys and is read after the
                    // transaction; any journey of the given type counts as active.
                    RealmResults<Journey> journeyResult = realm.where(Journey.class).equalTo("journeyType", journeyType).findAll();
                    activeJourneys = journeyResult.size();
                }
            });
            if (activeJourneys > 0)
                isActive = true;
        }
        return isActive;
    }

    // get Leader end marker in follower session
    public LocationRealmPojo getLeaderEndMarkerInFollower() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
                    // Unlike the start marker, an empty point list also yields an empty pojo. The
                    // route itself must exist whenever the journey does.
                    if (journey != null && journey.getRoute().getLocation().size() > 0) {
                        loc = new LocationRealmPojo(journey.getRoute().getLocation().last());

                    } else
                        loc = new LocationRealmPojo();
                }
            });
            return loc;
        }
    }


    // get token Id in follower session
    public String getTokenIdInFollower() {

        String token = "";
        try (Realm realm = Realm.getDefaultInstance()) {

            // Returns the token of the follower journey's route, or "" when there is no follower
            // journey or route.
            Journey j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
            if (j != null)
                if (j.getRoute() != null)
                    token = j.getRoute().getTokenId();

        }
        return token;
    }

    // add follower in follower session
    public void addFollowerInFollowerSession(NewFollower newFollower) {

        try (Realm realm = Realm.getDefaultInstance()) {

            final UserModelPojo user = new UserModelPojo(newFollower);
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    UserModel follower = new UserModel(user);

                    // session as follower journey
                    Journey j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    if (j != null)
                        if (j.getFollowers() != null)
                            if (j.getFollowers().where().equalTo("userId", user.getUserId()).count() == 0) {
                                userModel = follower;
                                j.getFollowers().add(userModel);
                            }

                }
            });
        }
    }

    // exit journey in follower session
    public void exitJourneyInFollower() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // The leader's location is deleted before the leader itself, because a deleted
                    // leader's location link can no longer be read; a leader without a location is
                    // not deleted here. The journey is then passed to cascadeDeleteAll.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    if (journey != null) {
                        if (journey.getLeader() != null)
                            if (journey.getLeader().getLocation() != null) {
                                journey.getLeader().getLocation().deleteFromRealm();
                                journey.getLeader().deleteFromRealm();
                            }

                        journey.cascadeDeleteAll(journey);
                    }
                }
            });
        }
    }

    // Get Count of journey
    public int getNoOfJourneys() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Counts journeys of both types; the if and else branches give the same value
                    // as journeys.size().
                    RealmResults<Journey> journeys = realm.where(Journey.class).findAll();
                    if (journeys.size() > 0)
                        size = journeys.size();
                    else
                        size = 0;
                }
            });
        }
        return size;
    }

    // get User Start Journey Time
    public long getLeaderJourneyStartTime() {

        try (Realm realm = Realm.getDefaultInstance()) {

            // Falls back to the current time when there is no leader journey or route.
            Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();

            if (journey != null)
                if (journey.getRoute() != null)
                    return journey.getRoute().getStartTime();
                else
                    return System.currentTimeMillis();
            else
                return System.currentTimeMillis();
        }
    }

    // Save route in database
    public void addSavedRoute(RoutePojo routePojo) {

        try (Realm realm = Realm.getDefaultInstance()) {

            // The route is built from the pojo outside the transaction and then inserted. Whether
            // it appears in getSavedRoutes depends on its isActive value.
            Route savedRoute = new Route(routePojo);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insert(savedRoute);
                }
            });

        }
    }

    // save leader profile picture
    public void saveProfilePic(final String imgurl) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Sets the URL on the first stored user; nothing happens when no user is
                    // stored.
                    userModel = realm.where(UserModel.class).findFirst();

                    if (userModel != null) {
                        userModel.setProfileImageURL(imgurl);
                        realm.copyToRealmOrUpdate(userModel);
                    }
                }
            });
        }
    }

    // returns profile pic url
    public String getProfilePic() {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // A missing user and a null or empty URL all give "".
                    userModel = realm.where(UserModel.class).findFirst();
                    if (userModel != null && userModel.getProfileImageURL() != null
                            && !userModel.getProfileImageURL().equals(""))
                        url = userModel.getProfileImageURL();
                    else
                        url = "";
                }
            });

        }
        return url;
    }

    // Cleaning databases
    public void clearRealm() {

        try (Realm realm = Realm.getDefaultInstance()) {

            // The delete runs asynchronously, so this method returns before the data is gone, and
            // the success callback does nothing.
            realm.executeTransactionAsync(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.deleteAll();
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                }
            });
        }

    }

    // cleaning database
    public void cleanDataBase() {
        // Removes only the leader journeys, through discardJourneyRoute; users, saved routes,
        // follower journeys and messages stay.
        discardJourneyRoute();
    }

    // check user is logged in or not
    public boolean isLoggedIn() {
        boolean isLoggedIn;

        try (Realm realm = Realm.getDefaultInstance()) {

            // Any stored UserModel counts as a logged-in user.
            RealmResults<UserModel> userModel = realm.where(UserModel.class).findAll();

            isLoggedIn = userModel.size() > 0;
        }
        return isLoggedIn;
    }

    // get personal user model
    public UserModelPojo getUser() {
        try (Realm realm = Realm.getDefaultInstance()) {

            // Returns a pojo copy of the first stored user, or an empty pojo when none exists.
            // startSavingLeaderPath and addPersonalMarker read the current location through this
            // method.
            UserModel userModel = realm.where(UserModel.class).findFirst();
            if (userModel != null)
                return new UserModelPojo(userModel);
            else
                return new UserModelPojo();
        }
    }

    // rename route in saved route
    public void editRouteName(final String token, final String routeName) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Renames the route with this token; an unknown token changes nothing.
                    Route route = realm.where(Route.class).equalTo("tokenId", token).findFirst();
                    if (route != null) {
                        route.setName(routeName);
                        realm.copyToRealmOrUpdate(route);
                    }
                }
            });
        }
    }

    // delete marker from active route
    public void deletePersonalMarker(final String uniqueId) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Works on the first route still marked active. When such a route exists, the
                    // marker id must be on it, or the delete call throws.
                    Route route = realm.where(Route.class).equalTo("isActive", true).findFirst();
                    if (route != null) {
                        Markers marker = route.getMarker().where().equalTo("uniqueId", uniqueId).findFirst();
                        marker.delete(marker);
                    }
                }
            });

        }
    }

    // edit marker
    public void editPersonalMarker(final String markerId, final String title, final String des) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Uses the same lookup as deletePersonalMarker, and only the title and note
                    // change.
                    Route route = realm.where(Route.class).equalTo("isActive", true).findFirst();
                    if (route != null) {
                        Markers marker = route.getMarker().where().equalTo("uniqueId", markerId).findFirst();
                        marker.setTitle(title);
                        marker.setNote(des);
                        realm.copyToRealmOrUpdate(marker);
                    }
                }
            });
        }
    }

    // get leader in follower session
    public UserModelPojo getLeaderInFollower() {

        try (Realm realm = Realm.getDefaultInstance()) {

            // Returns the followed journey's leader as a pojo, or an empty pojo when there is no
            // follower journey or leader.
            Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
            if (journey != null)
                if (journey.getLeader() != null)
                    return new UserModelPojo(journey.getLeader());
                else
                    return new UserModelPojo();
            else
                return new UserModelPojo();
        }
    }

    //  get leader start position in leader session
    public LocationRealmPojo getLeaderStartPosition() {

        try (Realm realm = Realm.getDefaultInstance()) {

            // Gives the first point of the leader route. The location list must be non-empty
            // whenever it exists, and any missing journey or route gives an empty pojo.
            Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
            if (journey != null)
                if (journey.getRoute() != null)
                    if (journey.getRoute().getLocation() != null)
                        return new LocationRealmPojo(journey.getRoute().getLocation().first());
                    else
                        return new LocationRealmPojo();
                else
                    return new LocationRealmPojo();
            else
                return new LocationRealmPojo();
        }
    }

    // mark marker image status as 'S' means success when images are uploaded successfully
    public void onUploadPicSuccess(final String markerId) {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Marks the marker's images as uploaded and pushes the updated marker to
                    // FirebaseHandler with the marker's own isLeader flag. The pojo is built after
                    // the status change, so it already carries "S". An unknown id does nothing.
                    Markers markers = realm.where(Markers.class).equalTo("uniqueId", markerId).findFirst();
                    boolean isLeader = false;
                    if (markers != null) {
                        isLeader = markers.isLeader();
                        markers.setStatus("S");
                        MarkersPojo pojo = new MarkersPojo(markers);
                        FirebaseHandler.getInstance().updateMarker(pojo, isLeader);

                        // update markers status in database as 'S' when images are updates successfully
                        realm.copyToRealmOrUpdate(markers);
                    }
                }
            });
        }
    }

    // Upload images of markers still pending
    public void resendMarkers(final Context context, final boolean isLeader) {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey j;
                    if (isLeader)
                        j = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    else
                        j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    // Pending markers are those with status "I"; onUploadPicSuccess switches them
                    // to "S". If the journey or route is missing, there are none.
                    marker = null;
                    if (j != null)
                        if (j.getRoute() != null)
                            marker = j.getRoute().getMarker().where().equalTo("status", "I").findAll();


                }
            });
            // The results are read after the transaction but while the Realm is still open, since
            // they become unusable once it closes. Each pending marker triggers its own
            // uploadMarkerImages call; for example, two pending markers with photos start the
            // service twice.
            if (marker != null) {
                for (int i = 0; i < marker.size(); i++) {
                    uploadMarkerImages(new MarkersPojo(marker.get(i)).getUniqueId(), context);
                }
            }
        }
    }

    // returns user with id stored in local
    public UserModelPojo getUserWithId(final int id) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Returns the user with this id as a pojo, or an empty pojo when no user
                    // matches.
                    UserModel userModel = realm.where(UserModel.class).equalTo("userId", id).findFirst();
                    if (userModel != null)
                        user = new UserModelPojo(userModel);
                    else
                        user = new UserModelPojo();
                }
            });

            return user;
        }
    }

    // returns marker id with specific position stored in local
    public String getMarkerId(final int position) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    // The leader journey must exist, and position must lie between 0 and the
                    // marker count minus 1; index 0 is the first marker added to the route.
                    markerId = journey.getRoute().getMarker().get(position).getUniqueId();
                }
            });


            return markerId;
        }
    }

    // get follower path in follower session
    public ArrayList<LatLng> getFollowerPath(final long lastUpdatedLatLngTstamp, Context context) {

        sessionManager = new SessionManager(context);
        latLngList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
                    // time stays 0 when no point matches or no follower journey exists, and that 0
                    // is still saved below.
                    long time = 0;  // time of last update in routes
                    if (journey != null)
                        if (journey.getRoute() != null)
                            if (journey.getRoute().getLocation() != null) {

                                // Points at or after the timestamp are returned in stored order,
                                // and time ends as the last one's timestamp. Example: with stamps
                                // 100, 200 and 300, passing 200 returns two points and saves 300,
                                // while passing 400 returns none and saves 0.
                                RealmResults<LocationRealm> locations = journey.getRoute().getLocation().where()
                                        .greaterThanOrEqualTo("timestamp", lastUpdatedLatLngTstamp)
                                        .findAll();

                                for (LocationRealm loc : locations) {
                                    LatLng latLng = new LatLng(loc.getLatitute(), loc.getLongitude());
                                    latLngList.add(latLng);
                                    time = loc.getTimestamp();
                                }
                            }
                    // Save the time of last update
                    sessionManager.saveFollowerLastUpdatedLatLngTstamp(time);
                }
            });
        }
        return latLngList;
    }

    // append leader path in follower session
    public void appendLeaderPathInFollower(final PathPojo pojo) {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
                    if (journey != null) {

                        // The new point gets a fresh UUID and a timestamp converted from the
                        // pojo's string, and it is appended after the route's existing points.
                        LocationRealm locationRealm = new LocationRealm();
                        locationRealm.setUniqueId(new UuidGenerator().generateUuid());
                        locationRealm.setLatitute(pojo.getLocation().getLatitude());
                        locationRealm.setLongitude(pojo.getLocation().getLongitude());
                        locationRealm.setTimestamp(CommonMethods.convertDateFromStringFormatToUnix(pojo.getTimestamp()));
                        journey.getRoute().getLocation().add(locationRealm);

                        // update leader current position
                        journey.getLeader().getLocation().setLatitute(pojo.getLocation().getLatitude());
                        journey.getLeader().getLocation().setLongitude(pojo.getLocation().getLongitude());
                        journey.getLeader().getLocation().setTimestamp(CommonMethods.convertDateFromStringFormatToUnix(pojo.getTimestamp()));
                        // The follower journey's route, leader and leader location must all exist
                        // whenever the journey does. The leader takes the same coordinates and
                        // time as the appended point.
                        realm.copyToRealmOrUpdate(journey);
                    }
                }
            });

        }
    }

    // get marker from local with its unique id
    public MarkersPojo getPersonalMarkersInLeaderWithId(final String markerId) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Finds a marker by unique id in any journey or saved route, whatever the
                    // method name suggests; the pojo is built while the Realm is still open.
                    markers = realm.where(Markers.class).equalTo("uniqueId", markerId).findFirst();
                }
            });
            return new MarkersPojo(markers);
        }
    }

    // append leader path in follower session
    public void appendLeaderPathInFollower(final ArrayList<LocationRealmPojo> newLatLng) {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // The follower journey must exist and newLatLng must be non-empty, since its
                    // last point sets the leader's current position. Example: points stamped 400
                    // and 500 are appended in that order, and the leader moves to the 500 point.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
                    RealmList<LocationRealm> locationList = new RealmList<LocationRealm>();
                    for (LocationRealmPojo pojo : newLatLng)
                        locationList.add(new LocationRealm(pojo));

                    //update leader current location in follower session
                    journey.getLeader().getLocation().setLatitute(locationList.last().getLatitute());
                    journey.getLeader().getLocation().setLongitude(locationList.last().getLongitude());
                    journey.getLeader().getLocation().setTimestamp(locationList.last().getTimestamp());
                    journey.getRoute().getLocation().addAll(locationList);
                    realm.copyToRealmOrUpdate(journey);
                }
            });

        }
    }

    public void removeLeaderLocationInFollower() {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Deletes every point of the follower journey's route from the Realm but keeps
                    // the journey and the route; the route must exist whenever the journey does.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();

                    if (journey != null)
                        if (journey.getRoute().getLocation().size() > 0)
                            journey.getRoute().getLocation().deleteAllFromRealm();
                }
            });
        }
    }

    // update user current position
    public void updateUserPosition(final Location loc, final long currentTimeStamp) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Updates the first stored user's location using the given timestamp rather
                    // than the fix's own time, and creates a location with a fresh UUID when the
                    // user has none. Nothing happens without a user.
                    UserModel userModel = realm.where(UserModel.class).findFirst();
                    if (userModel != null) {

                        if (userModel.getLocation() != null) {
                            userModel.getLocation().setLatitute(loc.getLatitude());
                            userModel.getLocation().setLongitude(loc.getLongitude());
                            userModel.getLocation().setTimestamp(currentTimeStamp);
                            userModel.getLocation().setProvider(loc.getProvider());
                            userModel.getLocation().setAccuracy(loc.getAccuracy());
                            userModel.getLocation().setCourse(loc.getBearing());
                            userModel.getLocation().setSpeed(loc.getSpeed());

                        } else {
                            LocationRealm location = realm.createObject(LocationRealm.class,
                                    new UuidGenerator().generateUuid());
                            location.setLatitute(loc.getLatitude());
                            location.setLongitude(loc.getLongitude());
                            location.setTimestamp(currentTimeStamp);
                            location.setProvider(loc.getProvider());
                            location.setAccuracy(loc.getAccuracy());
                            location.setCourse(loc.getBearing());
                            location.setSpeed(loc.getSpeed());
                            userModel.setLocation(location);
                        }
                    }
                }
            });
        }
    }

    // Remove all followers in leader journey
    public void removeAllFollowersInLeader() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // The leader journey must exist. Followers are copied into an unmanaged list
                    // first, because deleting an object also removes it from the journey's managed
                    // list and would disturb the loop; each follower's location is deleted before
                    // the follower.
                    Journey journey = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    RealmList<UserModel> list = new RealmList<>();
                    list.addAll(journey.getFollowers());
                    if (list.size() > 0)
                        for (UserModel model : list) {
                            LocationRealm.deleteFromRealm(model.getLocation());
                            UserModel.deleteFromRealm(model);
                        }
                }
            });
        }
    }

    // set color for followers and leader
    public void setColor(final int id, final int color) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // The user with this id must exist.
                    UserModel userModel = realm.where(UserModel.class).equalTo("userId", id).findFirst();
                    userModel.setColor(color);
                }
            });

        }
    }

    // check if any pending marker to be uploaded
    public boolean getAndUploadPendingMarkers(final boolean isLeader, Context context) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    Journey j;
                    if (isLeader) {
                        j = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();
                    } else
                        j = realm.where(Journey.class).equalTo("journeyType", 0).findFirst();
                    // The journey's route must exist when the journey does. Without a journey
                    // there are no pending markers.
                    marker = null;
                    if (j != null)
                        marker = j.getRoute().getMarker().where().equalTo("status", "I").findAll();
                }
            });
            if (marker != null) {
                // Uploads start only when the upload service is not already running. The result is
                // true when at least one pending marker was sent, and false when none is pending
                // or the service is busy. Example: three pending markers and an idle service give
                // three upload calls and true.
                if (!CommonMethods.isServiceRunning(context, UploadMarkerImagesService.class)) {
                    for (int i = 0; i < marker.size(); i++) {
                        uploadMarkerImages(new MarkersPojo(marker.get(i)).getUniqueId(), context);
                    }
                    return marker.size() > 0;
                }
            }
        }
        return false;
    }

    // Check whether this is a leader session or not
    public boolean isLeaderSession(String token) {
        // getTokenId returns "" before any leader journey has been seen, so the token is compared
        // against the last leader token found or against the empty string.
        return getTokenId().equals(token);
    }

    // Get token Id from local
    public String getTokenId() {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Whenever a leader journey exists, its route must exist too.
                    Journey j = realm.where(Journey.class).equalTo("journeyType", 1).findFirst();

                    if (j != null)
                        tokenId = j.getRoute().getTokenId();
                }
            });
        }
        return tokenId;
    }


    /**
     * Returned by getMessages, and replaced with a fresh copy on each call.
     */
    List<Messages> list = new ArrayList<>();

    public List<Messages> getMessages(final boolean isLeader) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // copyFromRealm gives unmanaged copies, so the returned messages stay usable
                    // after the Realm closes.
                    list = realm.copyFromRealm(realm.where(Messages.class).equalTo("isLeader", isLeader).findAll());
                }
            });
        } finally {

            if (realm != null) {
                realm.close();
            }
        }

        return list;
    }

    public void addMessage(final String msg, final String senderName, final String senderId, final long time, final String type, final String url,
                           final boolean isLeader, final int downloadStatus, final String key, final String currentUserId) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // A message is stored only when its key is new; a key already present leaves
                    // the stored message untouched, even though insertOrUpdate is used.
                    Messages m = realm.where(Messages.class).equalTo("msgKey", key).findFirst();
                    if (m == null) {
                        Messages messages = new Messages();
                        messages.setMsgKey(key);
                        messages.setText(msg);
                        messages.setSenderName(senderName);
                        messages.setSenderId(senderId);
                        messages.setTime(time);
                        messages.setType(type);
                        messages.setUrl(url);
                        messages.setCurrentUserId(currentUserId);
                        messages.setLeader(isLeader);
                        messages.setDownloadedStatus(downloadStatus);
                        realm.insertOrUpdate(messages);
                    }
                }
            });
        } finally {

            if (realm != null) {
                realm.close();
            }
        }
        // The event is posted after the write has committed and the Realm has closed, and it is
        // posted even when the key was a duplicate.
        EventBus.getDefault().post(new RefreshList());
    }


    public void changeChatMessageAttachmentStatus(final String key, final int status) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // A message with this key must exist, since isValid is called on the lookup
                    // result.
                    Messages m = realm.where(Messages.class).equalTo("msgKey", key).findFirst();
                    if (m.isValid()) {
                        m.setDownloadedStatus(status);
                    }
                }
            });


        } finally {

            if (realm != null) {
                realm.close();
            }
        }
        // Posted after commit, so listeners that reload the list see the new download status.
        EventBus.getDefault().post(new RefreshList());

    }
}
