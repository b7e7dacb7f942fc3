// Stand-in for the Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a
// location in the in-memory tree, read through its Query side and written with setValue and
// removeValue. The tree changes at once, and the returned Task is already complete.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;


public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String path) {
        // No check is made on the keys, whereas Firebase throws a DatabaseException for a path
        // that holds '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /** The last part of this location's path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes value (a String, Boolean, number or object; null removes) here. */
    public Task<Void> setValue(Object value) {
        database.write(path, FirebaseDatabase.toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
