// Stands in for Firestore's QueryDocumentSnapshot (Google's servers are not reachable here): a
// document that a query returned, so one that exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
