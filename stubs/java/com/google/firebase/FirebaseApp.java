// Stand-in for Firebase's FirebaseApp (the Firebase SDK is not served here): initializeApp starts a
// fresh app, so the next FirebaseDatabase / FirebaseAuth instances load their data anew (the
// database tree from the JSON file named by system property "firebase.data", the accounts from
// the file named by "firebase.accounts") with nobody signed in.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        // Replaces the instance on each call; Firebase instead returns the already initialized
        // default app.
        instance = new FirebaseApp();
        FirebaseDatabase.getInstance();
        FirebaseAuth.getInstance();
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }
}
