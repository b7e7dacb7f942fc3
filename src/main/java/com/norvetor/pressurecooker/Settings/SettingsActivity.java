/*
 * Settings screen whose buttons launch outgoing intents (web links, mail drafts, the share sheet,
 * the store page), store a notification on/off preference and route ad and purchase actions.
 * onCreate inflates the binding, creates both preference managers and restores the toggle, and
 * only then calls setListeners, so every listener can rely on mBinding and both managers being
 * set. Resetting ad consent and a successful purchase callback both leave the screen by starting
 * InitialActivity. Of the outgoing intents, only the two mail actions catch a missing handler.
 */
package com.norvetor.pressurecooker.Settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.InitialActivity;
import com.norvetor.pressurecooker.Interfaces.PurchaseCallback;
import com.norvetor.pressurecooker.Model.PurchaseObject;
import com.norvetor.pressurecooker.Preferences.NotificationsPrefManager;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.PremiumActivity;
import com.norvetor.pressurecooker.R;
import com.norvetor.pressurecooker.databinding.ActivitySettingsBinding;
import com.google.ads.consent.ConsentInformation;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate; every listener reaches its widget through it, so it must be set before
     * setListeners runs.
     */
    ActivitySettingsBinding mBinding;

    private NotificationsPrefManager notificationPrefManager;
    /**
     * Read for the remove-ads button label and the log lines, and written by the purchase callback
     * in dummyTableCreation.
     */
    PurchasePrefManager prefManager;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like a back press; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=ActivitySettingsBinding.inflate(getLayoutInflater());
        prefManager = new PurchasePrefManager(this);
        setContentView(mBinding.getRoot());
        notificationPrefManager = new NotificationsPrefManager(this);
        // requireNonNull throws if the theme gives no action bar, and the next line relies on that
        // check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toggle is restored before setListeners attaches its change listener, so restoring it
        // neither writes the preference back nor cancels notifications.
        if (notificationPrefManager.getNotificationPreference()) {
            mBinding.notificationToogle.setChecked(true);
        }

        setListeners();
    }

    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Marks the chosen share target to be dropped from this task when the task is reset.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ":  https://bit.ly/example");
        // A chooser makes the user pick a target each time instead of reusing a saved default.
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
    }

    void setListeners() {
        //Privacy and Policy redirection
        mBinding.policyButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.gdpr_privacypolicy)));
            startActivity(intent);
        });

        //Term of Use redirection
        mBinding.termsButton.setOnClickListener(v -> {
            Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.termOfUseURL)));
            startActivity(url);
        });

        // Facebook page
        mBinding.facebookPageButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/"));
            startActivity(intent);
        });

        // Youtube channel
        mBinding.youtubeButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
            startActivity(intent);
        });

        //Other Apps redirection
        mBinding.moreappsButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=EXAMPLE_DEVELOPER_ID"));
            startActivity(intent);
        });

        //Website redirection
        mBinding.websiteButton.setOnClickListener(v -> {
            Intent website = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example"));
            startActivity(website);
        });

        //Contact
        mBinding.contactUsButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The address comes from a string resource and the subject is already percent-encoded:
            // %20 for each space and %2F for the slash.
            intent.setData(Uri.parse("mailto:" + getString(R.string.email) + "?subject=Instant%20Pot%20%2F%20Air%20Fryer%20Recipes"));
            // A device with no app for mailto links throws ActivityNotFoundException, which
            // becomes a long toast instead of a crash.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this,
                        getString(R.string.no_email_client),
                        Toast.LENGTH_LONG).show();
            }
        });

        //Submit Recipe
        mBinding.submitrecipeButton.setOnClickListener(v -> {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The body is a percent-encoded template: each label ends in %3A (a colon) and %0D%0A
            // (CRLF), followed by one more CRLF, so the draft opens with one labelled line per
            // recipe field and a blank line under each.
            intent.setData(Uri.parse("mailto:" + getString(R.string.email)
                    + "?subject=Submit%20Recipe&body=" +
                    "Recipe%20Link%20(if%20any)%3A%0D%0A" +
                    "%0D%0A" +
                    "Title%3A%0D%0A" +
                    "%0D%0A" +
                    "Category%3A%0D%0A" +
                    "%0D%0A" +
                    "Cuisine%3A%0D%0A" +
                    "%0D%0A" +
                    "Ingredients%3A%0D%0A" +
                    "%0D%0A" +
                    "Instructions%3A%0D%0A" +
                    "%0D%0A" +
                    "Photo%3A%0D%0A" +
                    "%0D%0A" +
                    "Video%20(if%20any)%3A%0D%0A" +
                    "%0D%0A" +
                    "Author%20name%3A%0D%0A" +
                    "%0D%0A" +
                    "Author%20photo%3A"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this,
                        getString(R.string.no_email_client),
                        Toast.LENGTH_LONG).show();
            }
        });

        //Share App
        mBinding.shareButton.setOnClickListener(v -> {
            shareTextUrl();
        });

        //Rate us redirection
        mBinding.rateUsButton.setOnClickListener(v -> {
            // The store link uses this app's own package name, so it always points at the
            // installed build's id.
            String appPackageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName));
            startActivity(intent);
        });


        // Turning the toggle on only stores the preference; turning it off also cancels every
        // notification this app currently shows.
        mBinding.notificationToogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mBinding.notificationToogle.isChecked()) {
                    notificationPrefManager.setNOtificationPreference(true);
                } else {
                    notificationPrefManager.setNOtificationPreference(false);
                    NotificationManagerCompat.from(SettingsActivity.this).cancelAll();
                }
            }
        });

        //Settings ads resetting
        mBinding.resetAdsButton.setOnClickListener(v -> {
            adsSettings();
        });

        // In both purchase states the button opens the same premium screen, tagged with the home
        // origin extra; only the label differs.
        mBinding.removeAdsButton.setOnClickListener(view -> {
            Log.d("Pro Version", "=====>" + prefManager.isProVersion());
            Log.d("Pro User ID", "=====>" + prefManager.getProUserID());

            Intent intent = new Intent(SettingsActivity.this, PremiumActivity.class);
            intent.putExtra(PremiumActivity.Companion.getFROM(), PremiumActivity.Companion.getFROM_HOME());
            startActivity(intent);
        });
        // The label is picked once, when the listeners are set, from the stored flag; it does not
        // change while this screen stays open.
        if (prefManager.isProVersion()) {
            mBinding.removeAdsButton.setText(getString(R.string.unsubscribe));
        } else {
            mBinding.removeAdsButton.setText(getString(R.string.remove_ads));
        }
    }

    /**
     * Clears the stored ad-consent information, then restarts at InitialActivity; NEW_TASK with
     * CLEAR_TASK removes every existing activity in the task, this one included, so back cannot
     * return here.
     */
    public void adsSettings() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.reset();
        Intent intent = new Intent(this, InitialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sends a new PurchaseObject through the app-wide firebaseMethods helper, and the outcome
     * arrives in the callback.
     */
    public void dummyTableCreation(){
        JSONObject purchaseNode = new JSONObject();
        try {
            purchaseNode.put("purchased","done");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ((App) getApplication()).firebaseMethods.updateUserPurchase(new PurchaseObject(), new PurchaseCallback() {
                @Override
                public void savedPurchase(Boolean isFreezAccount, boolean isPermanent) {
                    // When the flag is true, the current user's id is stored, the pro flag is
                    // cleared, and the app restarts at InitialActivity while this screen finishes;
                    // otherwise a long toast asks the user to get in touch.
                    if (isFreezAccount){
                        String userID = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        prefManager.setProUserId(userID);
                        prefManager.setIsProVersion(false);
                        startActivity(new Intent(SettingsActivity.this,InitialActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    } else {
                        Toast.makeText(SettingsActivity.this, "Error! Please contact us to add it manually.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e){
            // An exception thrown while starting the update is only printed, and the screen stays
            // as it is.
            e.printStackTrace();
        }
    }
}
