// Stands in for FirebaseApp (Google's servers and Play services are not reachable here): set up
// by the app's Application with its context; generates this install's messaging token when there
// is none yet and hands it to the app's messaging service's onNewToken.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.internal.InstallToken;
import com.google.firebase.internal.ServiceDelivery;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** The app for this context's application; a new application (a new run) gets a new one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.context == application) {
            return instance;
        }
        instance = new FirebaseApp(application);
        if (InstallToken.get(application) == null) {
            String token = InstallToken.generate(application);
            ServiceDelivery.deliver(application, service -> service.onNewToken(token));
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
