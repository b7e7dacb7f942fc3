/*
 * Helpers that drive Robolectric activities as a user would, then read what they show or store.
 * open builds an activity through setup and idles the main looper. follow takes the intent the
 * application last started and opens its component with it, so tests chain screens as open, click,
 * follow. idle alternates looper time with a short real sleep so results posted from other threads
 * get run. read and copyRecipesToRealm register single-value Firebase listeners whose callbacks
 * only run while the looper idles, so each idles after registering.
 */
package com.norvetor.pressurecooker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norvetor.pressurecooker.Application.App;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app in Robolectric as a person would: opens screens, follows the ones they start, reads them. */
final class Screens {

    private Screens() {}

    /** Lets the main looper run for the given time, in small steps so that background threads can answer. */
    static void idle(long millis) {
        // Rounds up to whole 100 ms steps: idle(250) runs three steps (t = 0, 100, 200), 300 ms of
        // looper time; idle(0) runs none.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives other threads time to post their results before the
                // next step runs them.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible; the
        // 500 ms idle that follows lets work posted during start-up run before the test reads the
        // screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(500);
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The next screen the app started, or null. */
    static Intent nextIntent() {
        // Robolectric removes the intent from its record as it returns it, so each call gives the
        // next one started, and a call made only to discard an intent clears the way for the next
        // check.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next screen the app started, skipping none; fails when there is none. */
    @SuppressWarnings("unchecked")
    static Activity follow() {
        Intent next = nextIntent();
        if (next == null) throw new AssertionError("no screen was started");
        try {
            // Assumes an explicit component; the class is loaded by its name and opened with the
            // same intent, so its extras reach the new activity.
            return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every shown text of the screen, one a line. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped with its whole subtree, so hidden texts never
        // appear; empty texts are skipped below too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, which fixes the order of lines
            // that tests compare against.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The value the database holds at the path, or null. */
    static Object read(String path) {
        // Screens.class marks no answer yet, so a stored null (an absent path) can be told apart
        // from a listener that never ran.
        Object[] value = {Screens.class};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Turns a cancelled read into an exception instead of leaving the marker or a
                // silent null.
                throw error.toException();
            }
        });
        idle(200);
        // 200 ms is all the wait there is; a listener that has not answered by then fails here
        // rather than returning stale data.
        if (value[0] == Screens.class) throw new AssertionError("the database did not answer for " + path);
        return value[0];
    }

    /** Copies the "Recipes" node into Realm as RecentFragment's first run and the update worker do. */
    static void copyRecipesToRealm() {
        FirebaseDatabase.getInstance().getReference("Recipes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ((App) RuntimeEnvironment.getApplication()).firebaseMethods.retriveRecipeList(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                throw error.toException();
            }
        });
        // The 300 ms idle lets the listener fire and the copy finish before the caller reads
        // Realm; unlike read, nothing checks that it answered.
        idle(300);
    }
}
