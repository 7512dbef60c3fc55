// Stands in for Firestore's CollectionReference (Google's servers are not reachable here): a
// collection path, queried as a whole or used to name its documents.
package com.google.firebase.firestore;

import com.google.firebase.internal.RandomIds;

import java.util.ArrayList;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>());
    }

    /** A reference to a new document with a random 20 character id. */
    public DocumentReference document() {
        return document(RandomIds.alphanumeric(20));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
