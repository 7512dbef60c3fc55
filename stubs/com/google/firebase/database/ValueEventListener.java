// Stands in for the Realtime Database's ValueEventListener (Google's servers are not reachable
// here): receives the data at a location, on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
