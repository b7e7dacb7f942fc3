// Stand-in for the Firebase Realtime Database's ValueEventListener (see FirebaseDatabase): told of
// the whole value at a query's location, first when attached and then whenever it changes.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
