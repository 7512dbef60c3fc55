// Stands in for Firestore's FirebaseFirestoreException (Google's servers are not reachable here):
// the error a failed Firestore call reports, e.g. an update of a missing document.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
