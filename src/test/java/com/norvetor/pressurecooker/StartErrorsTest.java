/*
 * Robolectric tests of app start-up through SplashActivity and InitialActivity: account checks
 * against Firebase Auth, billing deciding the pro flag, the favourites on a second start, and
 * launches carrying a recipe id. Each test sets up state first (signing in, rewriting the accounts
 * file, recording a purchase or setting the pro flag), opens a start screen, idles long enough for
 * its delayed steps, then checks what it stored, the toast it showed and the next screen it
 * started. The After method restores the accounts file path, the recorded purchase and the static
 * FavoriteFragment.favRecipes, which would otherwise leak into the next test.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;

import games.moisoni.google_iab.BillingConnector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start's error paths (a disabled account locks the device, billing decides paid or free) and
 * a start from a notification (a launch with a recipe "id" opens that recipe), through SplashActivity and InitialActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartErrorsTest {

    /**
     * Read when the test instance is made, before any test changes the property, so restore can
     * put the original path back.
     */
    private final String sampleAccounts = System.getProperty("firebase.accounts");

    @After
    public void restore() {
        System.setProperty("firebase.accounts", sampleAccounts);
        BillingConnector.recordPurchaseForTest(null);
        FavoriteFragment.favRecipes = new ArrayList<>();
    }

    @Test
    public void disabledAccountLocksTheDeviceAndIsSignedOut() throws Exception {
        signIn();
        // The signed-in account, now marked disabled, so the next reload of the current user is
        // expected to fail.
        accountsServerNowHolds("{\"user-anna\": {\"email\": \"anna@example.com\", \"password\": \"anna-cooks-1\", \"disabled\": true}}");
        Screens.open(SplashActivity.class);
        Screens.idle(1000);
        // Expected: the device's id is written under BlockedDevices as "locked", the user is
        // signed out and the blocked_device toast shows.
        assertEquals("locked", Screens.read("BlockedDevices/" + LoginActivity.getUniqueID()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(string(R.string.blocked_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedAccountDoesNotLockTheDevice() throws Exception {
        signIn();
        // An empty accounts object: the signed-in user no longer exists.
        accountsServerNowHolds("{}");
        Screens.open(SplashActivity.class);
        Screens.idle(1000);
        // The whole BlockedDevices node stays absent and the generic authentication_failed toast
        // shows instead.
        assertNull(Screens.read("BlockedDevices"));
        assertEquals(string(R.string.authentication_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidAnswerMakesAFormerProUserFreeAndOpensWelcome() {
        // Starts as pro; with no purchase recorded the billing answer is expected to clear the
        // flag.
        new PurchasePrefManager(RuntimeEnvironment.getApplication()).setIsProVersion(true);
        Screens.open(SplashActivity.class);
        Screens.idle(5000);
        assertEquals(WelcomeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertFalse(new PurchasePrefManager(RuntimeEnvironment.getApplication()).isProVersion());
    }

    @Test
    public void verifiedUserStaysSignedInAndGoesOnToWelcome() {
        signIn();
        Screens.open(SplashActivity.class);
        Screens.idle(5000);
        assertNotNull("still signed in", FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(WelcomeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void restartWithAPurchaseMakesTheUserPro() {
        BillingConnector.recordPurchaseForTest(string(R.string.sub_id));
        // Only InitialActivity is opened, as after a restart; 2 s lets it reach WelcomeActivity.
        Screens.open(InitialActivity.class);
        Screens.idle(2000);
        assertEquals(WelcomeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertTrue(new PurchasePrefManager(RuntimeEnvironment.getApplication()).isProVersion());
    }

    @Test
    public void secondStartInTheSameProcessListsEachFavouriteOnce() throws Exception {
        signIn();
        Screens.open(SplashActivity.class);
        Screens.open(SplashActivity.class);
        // Two opens in one process must not duplicate the signed-in user's favourite in the static
        // list: exactly one entry is expected.
        assertEquals(1, FavoriteFragment.favRecipes.size());
    }

    @Test
    public void notificationIdOnSplashOpensThatRecipe() {
        // Recipe "4" given as a notification would give it: the splash is expected to finish at
        // once and start the details screen.
        Activity splash = Screens.open(SplashActivity.class, launch(SplashActivity.class, "4"));
        assertTrue(splash.isFinishing());
        Activity details = Screens.follow();
        assertEquals(RecipeDetailsActivity.class, details.getClass());
        assertEquals("Beef Ragu", details.getIntent().getStringExtra("title"));
        assertTrue(Screens.texts(details).contains("700 g beef chuck"));
        Screens.idle(5000);
        // The details screen replaces the usual start, so even after 5 s no WelcomeActivity
        // follows.
        assertNull("no billing, no welcome", Screens.nextIntent());
    }

    @Test
    public void notificationIdOnInitialOpensThatRecipe() {
        Activity initial = Screens.open(InitialActivity.class, launch(InitialActivity.class, "2"));
        assertTrue(initial.isFinishing());
        Intent details = Screens.nextIntent();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent is expected to carry the key as "p", the title, and catP, "1,2" for
        // this recipe.
        assertEquals("2", details.getStringExtra("p"));
        assertEquals("Mushroom Risotto", details.getStringExtra("title"));
        assertEquals("1,2", details.getStringExtra("catP"));
    }

    private static Intent launch(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    private static void signIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("anna@example.com", "anna-cooks-1");
        // The 200 ms idle lets the sign-in result arrive before the test goes on.
        Screens.idle(200);
    }

    /** The auth server's accounts from now on (the stand-in reads its file at each reload). */
    private static void accountsServerNowHolds(String json) throws Exception {
        // A fresh temp file per call, removed when the JVM exits; pointing the property at it
        // changes what the accounts are read from on the next reload.
        File file = File.createTempFile("accounts", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.accounts", file.getPath());
    }


    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
