/*
 * Sets up process-wide services once per process. onCreate initialises Firebase before it builds
 * the shared FirebaseMethods, because that constructor reads the default database reference.
 * Activities reach firebaseMethods and the counter by casting getApplication() to App.
 */
package com.norvetor.pressurecooker.Application;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.norvetor.pressurecooker.Utils.FirebaseMethods;

import io.realm.Realm;

/**
 * The application: starts Firebase and Realm, holds the shared FirebaseMethods and the ad
 * counter (taps since the last interstitial). WorkManager is initialised on first use from the
 * configuration given here.
 */
public class App extends Application implements Configuration.Provider {

    public FirebaseMethods firebaseMethods;
    /**
     * Held only in memory, so it starts again at 0 in each new process.
     */
    private int counter;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Realm.init(this);
        firebaseMethods = new FirebaseMethods(this);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
