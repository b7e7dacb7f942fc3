// Stand-in for the Firebase Realtime Database's DatabaseError (see FirebaseDatabase). The
// in-memory database has no access rules and no network, so it never cancels a listener and
// never makes one of these; the type is here for the listeners' onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
