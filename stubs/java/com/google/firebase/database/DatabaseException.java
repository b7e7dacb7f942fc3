// Stand-in for the Firebase Realtime Database's DatabaseException (see FirebaseDatabase): thrown
// when a value cannot be stored or mapped onto a class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
