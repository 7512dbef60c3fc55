// Stands in for Firestore's ListenerRegistration (Google's servers are not reachable here): the
// handle that stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
