// Stands in for the Realtime Database's DatabaseError (Google's servers are not reachable here).
// The in-memory tree refuses no read, so no listener is ever cancelled with one.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
