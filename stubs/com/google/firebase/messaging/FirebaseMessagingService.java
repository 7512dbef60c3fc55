// Stands in for Firebase Messaging's FirebaseMessagingService (Google's push servers are not
// reachable here): the base of the app's service, which the stand-in hands data messages to
// topics this device subscribed to and this install's token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
