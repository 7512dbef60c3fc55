/*
 * Keeps the Play Services geofences in step with the Firestore geofences of the user's groups.
 * register listens to the user's Groups. On each snapshot it removes the previous per-group
 * listeners, empties the shared fence list, and attaches one listener per group on Geofences
 * filtered by groupId. Each per-group snapshot swaps that group's fences in the shared list and
 * counts a load. Once the count reaches the group count, monitorGeofence removes the fences
 * registered through the cached PendingIntent and adds the current list.
 */
package com.valvorix.roadcast.GroupLocation;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvorix.roadcast.GeofenceBroadcastReceiver;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class RegisterGeofence {
    private FirebaseFirestore firebaseDB = FirebaseFirestore.getInstance();
    private Context context;
    private String userId;
    /**
     * All groups' fences combined; this is what the GeofencingRequest registers.
     */
    private List<Geofence> geofences;
    /**
     * Emptied on each group snapshot, so it holds only the geofences of the group delivered last.
     */
    private ArrayList<GeofencePojo> geofenceList;
    private List<GroupPojo> groups;
    private CollectionReference groupsReference;
    private CollectionReference geofenceReference;
    /**
     * The per-group geofence listeners of the latest groups snapshot.
     */
    private List<ListenerRegistration> geofenceListeners = new ArrayList<>();
    private SessionManager sessionManager;
    /**
     * Group snapshots delivered since the last groups snapshot; a group that changes again counts
     * again, so with groups A and B monitoring starts at B's first load and repeats on every later
     * one.
     */
    int loadedGroups;
    private GeofencingClient geofencingClient;
    private PendingIntent geofencePendingIntent;

    public RegisterGeofence(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        this.geofences = new ArrayList<>();
        this.geofenceList = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.sessionManager = new SessionManager(context);
        this.geofencingClient = LocationServices.getGeofencingClient(context);
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // 0 sets no initial trigger, so adding a fence the device is already inside fires nothing.
        builder.setInitialTrigger(0);
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * One cached PendingIntent serves both removeGeofences and addGeofences, so removal matches
     * the fences added before.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        intent.setAction("com.valvorix.roadcast.GEOFENCE_TRANSITION");
        geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencePendingIntent;
    }

    public void register() {

        // The snapshot listener fires once with the current groups and again on each change.
        groupsReference = firebaseDB.collection("Users").document(userId).collection("Groups");

        groupsReference.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot querySnapshot,
                                @Nullable FirebaseFirestoreException e) {

                // On an error the snapshot is skipped and the previous groups, listeners and
                // fences stay in place.
                if (e != null)
                    return;

                // Rebuilt from scratch so groups matches only the current snapshot; its size is
                // compared with the loaded count below. The previous snapshot's geofence listeners
                // are removed and their fences dropped; the new listeners load them again.
                groups.clear();
                for (ListenerRegistration listener : geofenceListeners) {
                    listener.remove();
                }
                geofenceListeners.clear();
                geofences.clear();
                // With no groups no per-group listener exists, so monitorGeofence is not reached
                // for this snapshot.
                for (DocumentSnapshot groupDoc : querySnapshot) {
                    GroupPojo groupPojo = groupDoc.toObject(GroupPojo.class);
                    groups.add(groupPojo);
                    // Runs on every groups snapshot, so each group is subscribed again whenever
                    // any group changes.
                    CommonMethods.subscribeFirebaseNotifications(groupPojo.getGroupId());
                    geofenceReference = firebaseDB.collection("Geofences");
                    // Reset inside the loop; per-group callbacks arrive later, so counting starts
                    // from 0 for this snapshot.
                    loadedGroups = 0;
                    // Kept so the next groups snapshot can remove it.
                    geofenceListeners.add(geofenceReference.whereEqualTo("groupId", groupPojo.getGroupId())
                            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                /**
                                 * This group's fences in geofences, replaced on each of its snapshots.
                                 */
                                private List<Geofence> groupFences = new ArrayList<>();

                                @Override
                                public void onEvent(@Nullable QuerySnapshot querySnapshot,
                                                    @Nullable FirebaseFirestoreException e) {

                                    if (e != null)
                                        return;

                                    geofenceList.clear();
                                    // removeAll drops the very instances this group added earlier,
                                    // leaving other groups' fences untouched.
                                    geofences.removeAll(groupFences);
                                    groupFences.clear();
                                    // Counted before parsing, so a group with no geofences still
                                    // counts as loaded.
                                    loadedGroups++;

                                    for (QueryDocumentSnapshot geofenceDoc : querySnapshot) {
                                        GeofencePojo geofencePojo = geofenceDoc.toObject(GeofencePojo.class);

                                        // The request id is the geofence document's id, and the
                                        // circle uses its latitude, longitude and radius in
                                        // metres; both enter and exit fire, and the fence never
                                        // expires.
                                        groupFences.add(new Geofence.Builder().setRequestId(geofencePojo.getId())
                                                .setCircularRegion(geofencePojo.getLatitude(), geofencePojo.getLongitude(), geofencePojo.getRadius())
                                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).setExpirationDuration(Geofence.NEVER_EXPIRE)
                                                .build());

                                        geofenceList.add(geofencePojo);
                                    }
                                    geofences.addAll(groupFences);

                                    // Start monitoring once every group's geofences have been loaded.
                                    if (loadedGroups >= groups.size()) {
                                        // After that first load every change (a geofence added
                                        // or edited later) registers again.
                                        monitorGeofence();
                                    }
                                }
                            }));
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void monitorGeofence() {
        // The fences registered before are removed first, so a deleted geofence or one of a group
        // left no longer fires.
        geofencingClient.removeGeofences(getGeofencePendingIntent());
        // With no fences only the removal happens, since a request needs at least one geofence.
        if (geofences.size() > 0) {

            geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d("TAG", "SUCCESS");
                            sessionManager.setGeofencesAdded(true);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.d("TAG", "FAILURE");
                            sessionManager.setGeofencesAdded(true);
                        }
                    });
        }
    }
}
