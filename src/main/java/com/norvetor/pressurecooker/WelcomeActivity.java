/*
 * Shows the ad-consent choice only when the consent library reports no decision, and records the
 * choice both in shared preferences and in the consent library. It then routes the user by
 * purchase state. Every path ends in openNext, which finishes this activity so Back does not
 * return to it.
 */
package com.norvetor.pressurecooker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;

/**
 * Opened by the splash. While the ad consent is unknown (never given, or reset in Settings) it asks
 * for it and stores the "ads" preference ("p" personalised, "n" non-personalised, read by the ad
 * code); then a free user goes on to PremiumActivity, whose close
 * opens MainActivity, and a pro user straight to MainActivity.
 */
public class WelcomeActivity extends AppCompatActivity {

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns before setContentView, so a user with a stored decision never sees the welcome
        // layout.
        if (ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.UNKNOWN) {
            openNext();
            return;
        }
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.personalized_ads_button).setOnClickListener(v -> saveAdsChoice("p"));
        findViewById(R.id.non_personalized_ads_button).setOnClickListener(v -> saveAdsChoice("n"));
    }

    private void saveAdsChoice(String choice) {
        // apply writes to disk asynchronously, but later reads of these preferences see the new
        // value at once.
        preferences.edit().putString("ads", choice).apply();
        // Once this status is written, the next launch takes the early return in onCreate.
        ConsentInformation.getInstance(this).setConsentStatus(choice.equals("p") ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        openNext();
    }

    private void openNext() {
        if (new PurchasePrefManager(this).isProVersion()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, PremiumActivity.class);
            // Marks the launch as coming from the splash flow, so PremiumActivity can act on that.
            intent.putExtra(PremiumActivity.Companion.getFROM(), PremiumActivity.Companion.getFROM_SPLASH());
            startActivity(intent);
        }
        // Takes this activity off the back stack once the next screen has been started.
        finish();
    }
}
