// Stands in for Firestore's EventListener (Google's servers are not reachable here): receives
// snapshots of a watched document or query on the main thread.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
