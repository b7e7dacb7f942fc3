package com.norvetor.pressurecooker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    static { System.setProperty("firebase.data", "stubs/sample-data.json"); System.setProperty("firebase.accounts", "stubs/sample-accounts.json"); }

    @Test
    public void starts() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("NEXT " + next);
        assertNotNull(next);
    }
}
