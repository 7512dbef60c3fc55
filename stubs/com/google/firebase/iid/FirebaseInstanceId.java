// Stands in for Firebase Instance ID (Google Play services are not reachable here): reads this
// install's messaging token, which FirebaseApp.initializeApp generated.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.InstallToken;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return InstallToken.get(FirebaseApp.getInstance().getApplicationContext());
    }
}
