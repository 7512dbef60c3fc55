/*
 * Handles geofence transition intents on the IntentService worker thread and turns them into group
 * notifications. For an enter or exit event it looks up each triggering geofence in the Firestore
 * Geofences collection by request id. For every matching document it sends a notification naming
 * the signed-in user, whether they entered or exited, and the geofence, addressed to the
 * geofence's group. Error events return early and other transition types are only logged. Fields
 * set at the start of onHandleIntent are read later by the query callbacks.
 */
package com.valvorix.roadcast;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GeofenceIntentService extends IntentService {

    private RealmManagerClass realmManagerClass;
    private SessionManager sessionManager;
    FirebaseFirestore firebaseDb;


    /**
     * Lets a caller choose the worker thread name. The system creates services through the
     * no-argument constructor below, which supplies a fixed name.
     */
    public GeofenceIntentService(String name) {
        super(name);
    }
    public GeofenceIntentService() {
        super("GeofenceTransitionsIntentService");
    }


    @Override
    protected void onHandleIntent( Intent intent) {
        // Get the Geofence Event from the Intent sent through
        firebaseDb = FirebaseFirestore.getInstance();
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        sessionManager = new SessionManager(this);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An error event returns before any query is issued.
        if (geofencingEvent.hasError()) {
            String errorMessage = "Error message";
            Log.e("TAG", errorMessage);
            return;
        }

        // Get the transition type.
        final int geofenceTransition = geofencingEvent.getGeofenceTransition();
        CommonMethods commonMethods = new CommonMethods(this);
        // Every transition is logged, including types filtered out below.
        commonMethods.appendLog("Geofence Transition " + geofenceTransition);

        // Check if the transition type is of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            // Get the geofences that were triggered.


            // Send notification and log the transition details.

            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
            // One query is issued per triggering geofence. Completion listeners are delivered on
            // the main thread, and this worker thread waits for the queries below so the service
            // does not stop before them.
            List<Task<QuerySnapshot>> queries = new ArrayList<>();
            for (int i = 0; i < triggeringGeofences.size(); i++) {

                // Documents whose id field equals the request id all match, so several documents
                // sharing an id each produce a notification.
                queries.add(firebaseDb.collection("Geofences").whereEqualTo("id", triggeringGeofences.get(i).getRequestId())
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        GeofencePojo geofencePojo = document.toObject(GeofencePojo.class);
                                        // The user is read from Realm each time a result arrives.
                                        UserModelPojo user = realmManagerClass.getUser();
                                        String message;
                                        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                            // Example: full name A and geofence name B give the
                                            // message "A entered B"; an exit gives "A exited B".
                                            message = user.getFullName() + " entered "+geofencePojo.getName();
                                        } else {
                                            message = user.getFullName() + " exited "+geofencePojo.getName();
                                        }
                                        CommonMethods.sendNotification(message, realmManagerClass.getUserId(), false, "Event",geofencePojo.getGroupId());
                                        Log.d("TAG", document.getId() + " => " + document.getData());
                                    }
                                } else {
                                    Log.d("TAG", "Error getting documents: ", task.getException());
                                }
                            }
                        }));
            }
            try {
                // Tasks.await blocks the calling thread and must not be called on the main thread;
                // onHandleIntent runs on the worker, so it is allowed here. With no triggering
                // geofences the list is empty and whenAll completes at once.
                Tasks.await(Tasks.whenAll(queries));
            } catch (ExecutionException | InterruptedException e) {
                // If any query fails, whenAll fails too and await throws ExecutionException; the
                // exception is only logged and the handler goes on to return.
                Log.d("TAG", "Error getting documents: ", e);
            }

            Log.i("TAG", "IN");
        } else {
            // Log the error.
            Log.e("TAG", "ERROR");
        }
    }
}
