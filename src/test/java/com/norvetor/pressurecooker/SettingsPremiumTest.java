/*
 * Robolectric tests of settings, the premium screen, notes and the weight converter, each reached
 * through the screen a user would pass: drawer items are fired on MainActivity's NavigationView
 * and the started activity is followed. BillingConnector.recordPurchaseForTest sets the purchase
 * the billing library reports; the After method sets it back to none so one test's purchase does
 * not make the next a pro user. Started intents are read with Screens.nextIntent, which takes each
 * off Robolectric's record, so every click is checked against exactly one intent.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvetor.pressurecooker.Preferences.NotificationsPrefManager;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.Settings.SettingsActivity;
import com.norvetor.pressurecooker.converter.WeightConverterActivity;

import games.moisoni.google_iab.BillingConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, premium and notes, and the units converter, each reached the way the app reaches it:
 * settings and premium from the main screen's drawer, notes and the converter from a recipe's details.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPremiumTest {

    @After
    public void forgetPurchase() {
        BillingConnector.recordPurchaseForTest(null);
    }

    @Test
    public void settingsFromTheDrawerStoreTheToggleOpenMailShareAndPremiumAndResetConsent() {
        Activity welcome = Screens.open(WelcomeActivity.class);
        // Answers the welcome screen's ad choice first; the intent it starts is taken and thrown
        // away so the follow inside fromDrawer opens settings rather than that screen.
        welcome.findViewById(R.id.non_personalized_ads_button).performClick();
        Screens.nextIntent();
        Activity settings = fromDrawer(Screens.open(MainActivity.class), R.id.nav_settings);
        assertEquals(SettingsActivity.class, settings.getClass());

        SwitchButton toggle = settings.findViewById(R.id.notification_toogle);
        // The toggle starts on; one click is expected to save false through
        // NotificationsPrefManager, and a newly opened settings screen is expected to read that
        // value back.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(new NotificationsPrefManager(settings).getNotificationPreference());
        assertFalse(((SwitchButton) Screens.open(SettingsActivity.class).findViewById(R.id.notification_toogle)).isChecked());

        settings.findViewById(R.id.contact_us_button).performClick();
        Intent mail = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mail is expected as a VIEW intent on a mailto URI whose subject is percent-encoded.
        assertEquals("mailto:support@example.invalid?subject=Instant%20Pot%20%2F%20Air%20Fryer%20Recipes", mail.getDataString());
        settings.findViewById(R.id.share_button).performClick();
        // Share goes through a chooser, so the SEND intent sits in the chooser's EXTRA_INTENT.
        Intent share = Screens.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Pressure Cooker:"));
        settings.findViewById(R.id.remove_ads_button).performClick();
        Intent premium = Screens.nextIntent();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // The FROM extra tells the premium screen where it was opened from; the splash and sign-in
        // case below checks where closing leads for other values.
        assertEquals("MainActivity", premium.getStringExtra("FROM"));

        settings.findViewById(R.id.reset_ads_button).performClick();
        // Resetting ad consent is expected to restart at InitialActivity, which after 2 s starts
        // WelcomeActivity again; that screen must stay open so the choice can be made anew.
        Activity initial = Screens.follow();
        assertEquals(InitialActivity.class, initial.getClass());
        Screens.idle(2000);
        welcome = Screens.follow();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertFalse(welcome.isFinishing());
        welcome.findViewById(R.id.personalized_ads_button).performClick();
        // Picking personalized ads is expected to store "p" under "ads" in the default shared
        // preferences.
        assertEquals("p", PreferenceManager.getDefaultSharedPreferences(welcome).getString("ads", ""));
    }

    @Test
    public void contactWithoutAMailAppSaysSo() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity resolves, so the mail intent fails and the screen is expected to show
        // a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity settings = Screens.open(SettingsActivity.class);
        settings.findViewById(R.id.contact_us_button).performClick();
        assertEquals("There is no email app installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumFromTheDrawerShowsThePriceLeavesTheUserFreeAndGoesBack() {
        Activity premium = fromDrawer(Screens.open(MainActivity.class), R.id.nav_remove_ads);
        assertEquals(PremiumActivity.class, premium.getClass());
        assertEquals("$1.99", ((TextView) premium.findViewById(R.id.sku_text)).getText().toString());
        assertEquals("per month", ((TextView) premium.findViewById(R.id.duration_text)).getText().toString());

        // With no purchase recorded, subscribing is expected to leave the user free and start no
        // screen.
        premium.findViewById(R.id.subscribe_now).performClick();
        Screens.idle(500);
        assertFalse(new PurchasePrefManager(premium).isProVersion());
        assertNull(Screens.nextIntent());
        premium.findViewById(R.id.close_button).performClick();
        // Opened from the drawer, closing only finishes the screen and starts nothing.
        assertTrue(premium.isFinishing());
        assertNull(Screens.nextIntent());
    }

    @Test
    public void premiumClosedAfterTheSplashOrSignInOpensTheMainScreen() {
        for (String from : new String[]{"SplashActivity", "LoginSignup"}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class).putExtra("FROM", from);
            Screens.open(PremiumActivity.class, open).findViewById(R.id.close_button).performClick();
            Intent main = Screens.nextIntent();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // From the splash or sign-in, closing is expected to start MainActivity with
            // CLEAR_TASK and NEW_TASK, so it becomes the only screen in its task.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags());
        }
    }

    @Test
    public void notesAreForProUsersOnlyAndKeepWhatWasWritten() {
        Activity details = recipeDetails("2");
        details.findViewById(R.id.notes_button).performClick();
        // Without a purchase the notes button is expected to lead to premium.
        assertEquals(PremiumActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        BillingConnector.recordPurchaseForTest(details.getString(R.string.sub_id));
        // After the purchase is recorded the splash start-up runs for 5 s, and the test expects it
        // to have stored the pro flag by the time it reaches WelcomeActivity.
        Screens.open(SplashActivity.class);
        Screens.idle(5000);
        assertEquals(WelcomeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertTrue(new PurchasePrefManager(details).isProVersion());
        details.findViewById(R.id.notes_button).performClick();
        Intent open = Screens.nextIntent();
        // The notes screen is keyed by the recipe id, passed as recipe_id.
        assertEquals("2", open.getStringExtra("recipe_id"));
        Activity notes = Screens.open(NotesActivity.class, open);
        ((TextView) notes.findViewById(R.id.notes_text)).setText("Less rice, more stock");
        notes.findViewById(R.id.notes_save_button).performClick();
        // A second notes screen opened with the same intent checks that the saved text is read
        // back, not just kept in the old view.
        notes = Screens.open(NotesActivity.class, open);
        assertEquals("Less rice, more stock", ((TextView) notes.findViewById(R.id.notes_text)).getText().toString());
    }

    @Test
    public void converterFromARecipeConvertsAWeightAndReturns() {
        recipeDetails("1").findViewById(R.id.units_converter_button).performClick();
        Activity converter = Screens.follow();
        assertEquals(WeightConverterActivity.class, converter.getClass());
        ((TextView) converter.findViewById(R.id.weight_input)).setText("2");
        ((Spinner) converter.findViewById(R.id.from_unit)).setSelection(1);
        ((Spinner) converter.findViewById(R.id.to_unit)).setSelection(3);
        converter.findViewById(R.id.convert_button).performClick();
        // startsWith, because the screen's other texts follow in the depth-first order
        // Screens.texts produces.
        assertTrue(Screens.texts(converter).startsWith("2\nKilograms\n=\n4.4092\nPounds\n"));

        // Return is expected to bring back the input form; a non-numeric weight then leaves no
        // txtConvertedValue view in the hierarchy.
        converter.findViewById(R.id.ImageButtonReturn).performClick();
        ((TextView) converter.findViewById(R.id.weight_input)).setText("two");
        converter.findViewById(R.id.convert_button).performClick();
        assertNull(converter.findViewById(R.id.txtConvertedValue));
    }

    /** Opens a recipe's details as a notification does: the entry screen started with the recipe's "id". */
    private static Activity recipeDetails(String key) {
        // The details screen is the one SplashActivity starts for the "id" extra; a further second
        // lets it load.
        Screens.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("id", key));
        Activity details = Screens.follow();
        Screens.idle(1000);
        return details;
    }

    private static Activity fromDrawer(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        return Screens.follow();
    }
}
