/*
 * Turns each Firestore query snapshot of geofence records into Play services Geofence objects held
 * by HomeActivity, then asks the activity to register them. A snapshot that comes with an error
 * returns early, so the activity keeps its previous lists.
 */
package com.valvorix.roadcast.View;

import com.google.android.gms.location.Geofence;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;

class GeofenceSnapshotListener implements EventListener<QuerySnapshot> {

    final HomeActivity activity;

    GeofenceSnapshotListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(QuerySnapshot snapshots, FirebaseFirestoreException e) {
        if (e != null) {
            return;
        }
        // Both lists are emptied and then filled pairwise in one loop, so afterwards they hold one
        // entry per document, in the same order.
        activity.geofenceList.clear();
        activity.geofences.clear();
        for (QueryDocumentSnapshot document : snapshots) {
            GeofencePojo geofencePojo = document.toObject(GeofencePojo.class);
            // Each circle never expires and reports both entry and exit; the POJO's id becomes the
            // request id.
            Geofence geofence = new Geofence.Builder()
                    .setRequestId(geofencePojo.getId())
                    .setCircularRegion(geofencePojo.getLatitude(), geofencePojo.getLongitude(), geofencePojo.getRadius())
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setLoiteringDelay(2)
                    .build();

            activity.geofences.add(geofence);
            activity.geofenceList.add(geofencePojo);
        }
        activity.monitorGeofence();
    }
}
