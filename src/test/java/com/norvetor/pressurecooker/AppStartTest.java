/*
 * One Robolectric test that starts the app as the launcher would and walks the first-run screens,
 * checking each screen's class and printing its texts to standard output. A local translation
 * service runs for the whole class, and its address reaches the app through a system property.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, and the README's start command: starts the app from its manifest's launcher as a new user,
 * answers the welcome question, closes the premium offer and prints each screen it reaches. The
 * translation stand-in runs beside it on this machine, as the app's setting names it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Port 0 lets the system choose a free port; whatever start returns is used as the port in the
     * address.
     */
    @BeforeClass
    public static void startTranslationService() throws Exception {
        System.setProperty("translation.url", "http://127.0.0.1:" + translation.TranslationServer.start(0));
    }

    @AfterClass
    public static void stopTranslationService() {
        translation.TranslationServer.stop();
    }

    @Test
    public void newUserReachesTheMainScreenWithTheCategories() {
        // The launch intent comes from the manifest's launcher entry, so the test follows whatever
        // activity that entry names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Screens.open(launcherClass(launch), launch);
        print(screen);
        // Lets the first screen's delayed work run before following where it leads.
        Screens.idle(5000);
        screen = Screens.follow();
        print(screen);
        assertEquals(WelcomeActivity.class, screen.getClass());
        screen.findViewById(R.id.non_personalized_ads_button).performClick();
        screen = Screens.follow();
        print(screen);
        assertEquals(PremiumActivity.class, screen.getClass());
        screen.findViewById(R.id.close_button).performClick();
        screen = Screens.follow();
        Screens.idle(2000);
        print(screen);
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(Screens.texts(screen).contains("Desserts"));
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> launcherClass(Intent launch) {
        try {
            // A launcher entry naming a missing class fails the test instead of returning null.
            return (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== Screen: " + screen.getClass().getSimpleName() + "\n" + Screens.texts(screen));
    }
}
