// Stands in for Firebase Auth (the sign-in service is not reachable here): one per process,
// anonymous sign-in giving a user with a generated uid, and auth state listeners told on the main
// thread when they are added and whenever the signed-in user changes.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.internal.MainThread;
import com.google.firebase.internal.RandomIds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static FirebaseAuth instance;
    private static FirebaseApp app;

    private volatile FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        // One per run of the app: a new application (a new process) starts with a new one.
        if (instance == null || app != FirebaseApp.getInstance()) {
            instance = new FirebaseAuth();
            app = FirebaseApp.getInstance();
        }
        return instance;
    }

    /** Null until a sign-in has completed. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes with the signed-in anonymous user, a new one unless a user is signed in already. */
    public Task<AuthResult> signInAnonymously() {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        MainThread.post(() -> {
            FirebaseUser user = currentUser;
            if (user == null) {
                user = new FirebaseUser(RandomIds.alphanumeric(28));
                currentUser = user;
                for (AuthStateListener listener : listeners) {
                    listener.onAuthStateChanged(this);
                }
            }
            FirebaseUser signedIn = user;
            source.setResult(() -> signedIn);
        });
        return source.getTask();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        MainThread.post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }
}
