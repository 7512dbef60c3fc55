// Stands in for Firebase Messaging (Google's push servers are not reachable here): this device's
// topic subscriptions, kept in the process, and the transport that hands a data message sent to
// "/topics/<topic>" to the app's messaging service when this device is subscribed to that topic.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.MainThread;
import com.google.firebase.internal.ServiceDelivery;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FirebaseMessaging {

    private static final String TOPICS = "/topics/";
    private static FirebaseMessaging instance;
    private static FirebaseApp app;

    private final Set<String> topics = ConcurrentHashMap.newKeySet();
    private final AtomicLong sent = new AtomicLong();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        // One per run of the app: a new application (a new process) starts with a new one.
        if (instance == null || app != FirebaseApp.getInstance()) {
            instance = new FirebaseMessaging();
            app = FirebaseApp.getInstance();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return MainThread.succeed(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return MainThread.succeed(null);
    }

    /** Delivers the message's data to onMessageReceived when it is addressed to a subscribed topic. */
    public void send(RemoteMessage message) {
        String to = message.getTo();
        if (to == null || !to.startsWith(TOPICS) || !topics.contains(to.substring(TOPICS.length()))) {
            return;
        }
        String messageId = "0:" + System.currentTimeMillis() + "%" + sent.incrementAndGet();
        RemoteMessage received = new RemoteMessage(null, to, messageId, message.getData());
        ServiceDelivery.deliver(FirebaseApp.getInstance().getApplicationContext(),
                service -> service.onMessageReceived(received));
    }
}
