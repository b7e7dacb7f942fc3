/*
 * Shows a splash screen with a spinning background, then restores the user's subscription state
 * through a BillingConnector and moves on to the welcome screen. When launched with an "id" extra,
 * it skips the splash, finishes itself, and reads that recipe from the Firebase "Recipes" node to
 * open RecipeDetailsActivity. onCreate posts initBiling on a main-looper Handler after 1200 ms,
 * and onDestroy removes that same runnable. The billing listener stores the pro flag in
 * PurchasePrefManager and then navigates, both when purchased products arrive and when any billing
 * error is reported.
 */
package com.norvetor.pressurecooker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

public class InitialActivity extends Activity {

    ImageView imageView;
    ImageView animatedBackground;
    TextView title;
    FirebaseAnalytics mFirebaseAnalytics;
    Runnable runnable;
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread, where initBiling
     * builds the connector and later starts activities.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created early in onCreate, before the notification check, and stays null until then; every
     * billing callback writes through it.
     */
    PurchasePrefManager purchasePrefs = null;

    private BillingConnector billingConnector;
    /**
     * Holds the subscription ids passed to the connector; the isEmpty check in initBiling adds the
     * id only once, even if billing is set up again on the same instance.
     */
    private ArrayList<String> subscriptionIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        purchasePrefs = new PurchasePrefManager(InitialActivity.this);

        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A notification launch stops here, so the counter, animation, font and delayed billing
        // are never set up; checkIntent has already called finish.
        if (checkIntent()) {
            return;
        }

        App app = (App) getApplication();
        // Only normal launches reach this line, so the App counter is set to 1 only on the splash
        // and billing path.
        app.setCounter(1);

        imageView = findViewById(R.id.imageView);
        animatedBackground = findViewById(R.id.animated_background);
        title = findViewById(R.id.title);

        //Animate the background
        RotateAnimation rotate = new RotateAnimation(0, 1440f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotate.setInterpolator(new LinearInterpolator());
        // 1440 degrees in 5000 ms is four full turns per cycle, one turn every 1250 ms. Because
        // 1440 is a multiple of 360, the RESTART jump back to 0 on each repeat is not visible.
        rotate.setDuration(5000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(RotateAnimation.RESTART);
        rotate.setFillEnabled(true);
        rotate.setFillAfter(true);


        animatedBackground.startAnimation(rotate);

        //Duration to show the logo
        final int logo_loading_duration = 1200;
        //Typefaces for the texts

        Typeface sans = Typeface.createFromAsset(getAssets(),
                "fonts/didact.otf");

        // The typeface is loaded from assets on every create; only the title uses it.
        title.setTypeface(sans);

        //Billing starts after the logo has been shown for "logo_loading_duration" milliseconds,
        //unless onDestroy has dropped the callback first
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                initBiling();
            }
        }, logo_loading_duration);
    }


    /**
     * NEW_TASK with CLEAR_TASK removes this splash and anything below it, so Back from the welcome
     * screen does not return here. overridePendingTransition must follow startActivity for the
     * custom animations to apply.
     */
    private void navigateWelcomeScreen() {
        Intent i = new Intent(InitialActivity.this, WelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.goup, R.anim.godown);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so checkIntent reads the new "id" extra and not the
        // one the activity was first created with.
        setIntent(intent);
        checkIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed within the 1200 ms delay, this drops the pending initBiling
        // post, so no connector is built and no navigation starts afterwards.
        handler.removeCallbacks(runnable);
    }

    /**
     * Returns true when the launch intent carries an "id" extra: it starts the Firebase lookup and
     * finishes this activity at once. Returns false when the extra is absent, so the normal splash
     * continues. The lookup's callback still runs after finish and opens the detail screen with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private boolean checkIntent() {

        String p = getIntent().getStringExtra("id");

        if (p == null) {
            return false;
        }
        if (p != null) {
            //If the user clicked on a notification, we obtain info from firebase
            firebaseRetrieve(p);
        }
        finish();
        return true;
    }

    //Retrieve data from firebase
    public void firebaseRetrieve(final String Value) {
        // Reads the whole "Recipes" node ordered by key, once, then takes the children under the
        // given key in the callback.
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        DatabaseReference recipesDatabaseReference = firebaseDatabase.getReference("Recipes");
        Query query = recipesDatabaseReference.orderByKey();

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each field is read by the path key plus "/" plus a field name. String.valueOf
                // turns a missing child's null value into the text "null", so absent fields reach
                // the detail screen as the string "null" and never as null.
                String image_url = String.valueOf(dataSnapshot.child(Value + "/i").getValue());
                String title = String.valueOf(dataSnapshot.child(Value + "/t").getValue());
                String ingredients = String.valueOf(dataSnapshot.child(Value + "/ing").getValue());
                String direction = String.valueOf(dataSnapshot.child(Value + "/dir").getValue());
                String video_url = String.valueOf(dataSnapshot.child(Value + "/v").getValue());
                String rating = String.valueOf(dataSnapshot.child(Value + "/r").getValue());
                String num_rating = String.valueOf(dataSnapshot.child(Value + "/nr").getValue());
                String cuisineType = String.valueOf(dataSnapshot.child(Value + "/cuisineType").getValue());
                String catP = String.valueOf(dataSnapshot.child(Value + "/c").getValue());

                Intent intent = new Intent(InitialActivity.this, RecipeDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Alongside the recipe fields, the intent marks the notification origin and passes
                // the recipe key itself as "p".
                intent.putExtra("notification", "yes");
                intent.putExtra("image_url", image_url);
                intent.putExtra("title", title);
                intent.putExtra("ingredients", ingredients);
                intent.putExtra("direction", direction);
                intent.putExtra("video_url", video_url);
                intent.putExtra("rating", rating);
                intent.putExtra("num_rating", num_rating);
                intent.putExtra("p", Value);
                intent.putExtra("cuisineType", cuisineType);
                intent.putExtra("catP", catP);
                startActivity(intent);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read only a toast appears; no detail screen opens, and this
                // activity has already finished.
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /*
     * Look for existing purchases and restore them.
     * */
    private void initBiling() {
        if (subscriptionIds.isEmpty()) {
            subscriptionIds.add(getString(R.string.sub_id));
        }
        // The connector gets the subscription ids and has the library auto-acknowledge and
        // auto-consume purchases. connect() starts the connection, and results arrive through the
        // listener set below.
        billingConnector = new BillingConnector(InitialActivity.this, getString(R.string.billing_hash))
                .setSubscriptionIds(subscriptionIds)
                .autoAcknowledge()
                .autoConsume()
                .enableLogging()
                .connect();


        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(List<ProductInfo> activeProducts) {
                Log.e("", "===>" + new Gson().toJson(activeProducts));
            }

            @Override
            public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
                // Any returned purchase marks the user as pro; an empty list clears the flag. For
                // example, one active subscription record stores true, none stores false.
                // Navigation follows in both cases, so a fetch result always leaves the splash.
                if (purchases.isEmpty()) {
                    setPurchasePrefs(false);
                } else {
                    setPurchasePrefs(true);
                }
                navigateWelcomeScreen();
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {
                // Same mapping as the fetch callback, but without navigation, so a purchase
                // reported here only updates the stored flag.
                if (purchases.isEmpty()) {
                    setPurchasePrefs(false);
                } else {
                    setPurchasePrefs(true);
                }
            }

            @Override
            public void onPurchaseAcknowledged(PurchaseInfo purchase) {
            }

            @Override
            public void onPurchaseConsumed(PurchaseInfo purchase) {

            }

            @Override
            public void onBillingError(BillingConnector billingConnector, BillingResponse response) {
                Log.e("Billing Error", "\n==============>" + response.getDebugMessage());
                // Each case only breaks, so no error type changes the stored pro flag. Control
                // always falls through to navigateWelcomeScreen, which means a billing failure
                // still leaves the splash.
                switch (response.getErrorType()) {
                    case CLIENT_NOT_READY: {
                        break;
                    }
                    case CLIENT_DISCONNECTED: {
                        break;
                    }
                    case CONSUME_ERROR: {
                        break;
                    }
                    case CONSUME_WARNING: {
                        break;
                    }
                    case ACKNOWLEDGE_ERROR: {
                        break;
                    }
                    case ACKNOWLEDGE_WARNING: {
                        break;
                    }
                    case FETCH_PURCHASED_PRODUCTS_ERROR: {
                        break;
                    }
                    case BILLING_ERROR: {
                        break;
                    }
                    case USER_CANCELED: {
                        break;
                    }
                    case SERVICE_UNAVAILABLE: {
                        break;
                    }
                    case BILLING_UNAVAILABLE: {
                        break;
                    }
                    case ITEM_UNAVAILABLE: {
                        break;
                    }
                    case DEVELOPER_ERROR: {
                        break;
                    }
                    case ERROR: {
                        break;
                    }
                    case ITEM_ALREADY_OWNED: {
                        break;
                    }
                    case ITEM_NOT_OWNED: {
                        break;
                    }
                }
                navigateWelcomeScreen();
            }
        });
    }

    /**
     * Passes the boxed Boolean straight to the preference manager; both listener callbacks route
     * their pro status through here.
     */
    private void setPurchasePrefs(Boolean isProVersion) {
        purchasePrefs.setIsProVersion(isProVersion);
    }
}
