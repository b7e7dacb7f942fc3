/*
 * Runs one Firebase single-value query for the keys after a given key. The worker thread blocks on
 * a latch until the listener answers, then turns the outcome into a WorkManager result. The stored
 * flag and the latch are the only state shared between the main-thread callback and the worker
 * thread.
 */
package com.norvetor.pressurecooker.Workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norvetor.pressurecooker.Application.App;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.CountDownLatch;

/**
 * Fetches the recipes whose keys come after input "key" (the newest local recipe key, "-1" when
 * there is none) and stores them in Realm through FirebaseMethods.retriveRecipeList, so the Recent
 * tab's change listener shows them. The answer arrives on the main looper, where the Realm write
 * happens; this worker thread only waits for it.
 */
public class RecipesListUpdateWorker extends Worker {

    private static final String TAG = "RecipesListUpdateWorker";

    public RecipesListUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The value must parse as an int; a missing or non-numeric key makes parseInt throw before
        // any query starts.
        String key = getInputData().getString("key");
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous listener set the flag, because captured locals
        // must be effectively final.
        final boolean[] stored = {false};

        // The query starts one past the given key: "41" starts at "42", and "-1" starts at "0".
        FirebaseDatabase.getInstance().getReference("Recipes").orderByKey()
                .startAt(String.valueOf(Integer.parseInt(key) + 1))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        try {
                            ((App) getApplicationContext()).firebaseMethods.retriveRecipeList(snapshot);
                            // Set only when storing finished without an exception.
                            stored[0] = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Counted down on both paths, so await returns even when storing failed.
                        latch.countDown();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e(TAG, "=====>" + error.getMessage());
                        // A cancelled query leaves stored false, so the work ends as failure.
                        latch.countDown();
                    }
                });

        try {
            // There is no timeout, so the worker waits until one of the two callbacks has run.
            latch.await();
        } catch (InterruptedException e) {
            return Result.failure();
        }
        // Returns failure rather than retry, so WorkManager does not run this request again.
        return stored[0] ? Result.success() : Result.failure();
    }
}
