/*
 * Shows a spinning splash screen and, unless the launch intent carries a recipe "id", checks the
 * signed-in account and opens the welcome screen once billing answers. With an "id" extra it
 * instead reads that recipe from the "Recipes" node, opens RecipeDetailsActivity with the recipe's
 * fields as extras and finishes at once. Otherwise it loads the user's favorites into
 * FavoriteFragment.favRecipes when initId() is non-null, and reloads the Firebase user, which may
 * sign them out or record a device block in PurchasePrefManager. After 4000 ms it connects
 * billing, stores whether any subscription purchase exists and then moves to WelcomeActivity.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.Utils.FirebaseMethods;
import com.norvetor.pressurecooker.Workers.RecipesListUpdateWorker;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends Activity {

    /**
     * Log tag for the account-reload failure messages in checkLoginStatus.
     */
    private static final String TAG = "SPLASH";
    FirebaseAnalytics mFirebaseAnalytics;
    ImageView imageView, animatedBackground;
    TextView title;
    Runnable runnable;
    /**
     * Bound to the main looper, so the delayed billing start runs on the UI thread, and onDestroy
     * can cancel it through the same handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Device id from LoginActivity.getUniqueID(), sent to blockDevice when a disabled account
     * locks this device.
     */
    String UUID = null;
    PurchasePrefManager purchasePrefs = null;
    private FirebaseAuth mAuth;
    private BillingConnector billingConnector;
    /**
     * Filled in initBiling only when empty, so running it again does not add the subscription id
     * twice.
     */
    private ArrayList<String> subscriptionIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        mAuth = FirebaseAuth.getInstance();
        UUID = LoginActivity.getUniqueID();
        purchasePrefs = new PurchasePrefManager(SplashActivity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // With a recipe id the activity is already finishing here, so no animation, favorites
        // load, account check or billing start for that launch.
        if (checkIntent()) return;

        ((App) getApplication()).setCounter(1);

        imageView = findViewById(R.id.imageView);
        animatedBackground = findViewById(R.id.animated_background);
        title = findViewById(R.id.title);


        // Four full turns (0 to 1440 degrees) around the view's centre every 5000 ms, which with
        // the linear interpolator is a steady 288 degrees per second, restarting forever.
        RotateAnimation rotate = new RotateAnimation(0, 360 * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(5000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);

        // Fill-after keeps the last angle if the animation is ever stopped, so the image does not
        // snap back to 0 degrees.
        rotate.setFillEnabled(true);
        rotate.setFillAfter(true);

        animatedBackground.startAnimation(rotate);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/didact.otf");
        title.setTypeface(customFont);


        // Favorites load only when an id is available, and the empty onError leaves the shared
        // list holding whatever it had before.
        if (((App) getApplication()).firebaseMethods.initId() != null) {

            ((App) getApplication()).firebaseMethods.getAllFavoriteRecipes(new FirebaseMethods.GetRecipesCallback() {

                @Override
                public void onRecipesRetrieved(ArrayList<FavoriteRecipe> recipes) {

                    // The retrieved recipes replace whatever an earlier start left in the list.
                    FavoriteFragment.favRecipes = new ArrayList<>(recipes);


                }

                @Override
                public void onError(String errorMessage) {

                }
            });

        }


        checkLoginStatus();


        // Navigation happens only from the billing callbacks, so the splash stays up at least
        // these 4000 ms plus the billing round trip. onDestroy drops the callback if it has not run.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                initBiling();


            }
        }, 4000);


    }

    /**
     * Does nothing when no user is signed in. Otherwise reloads the user from the server: a
     * successful reload with an unverified email signs out and opens LoginActivity, while a failed
     * reload decides the device block from the exception message.
     */
    private void checkLoginStatus() {

        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {


            currentUser.reload().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    // This branch does not finish the splash, so its delayed billing start still
                    // runs later.
                    if (task.isSuccessful() && !currentUser.isEmailVerified()) {
                        FirebaseAuth.getInstance().signOut();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }

                    if (!task.isSuccessful()) {
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        Toast.makeText(SplashActivity.this, getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();


                        // A failed task is expected to carry an exception; requireNonNull throws
                        // if it does not.
                        String exp = Objects.requireNonNull(task.getException()).getMessage();

                        Log.w(TAG, "signInWithEmail" + exp);
                        Log.w(TAG, "signInWithEmail", task.getException());

                        // A disabled account locks this device
                        if (exp != null && exp.contains("disable")) {

                            // The lock is saved locally before the remote call, so it holds even
                            // if blockDevice never replies; the callback then confirms or clears
                            // it.
                            purchasePrefs.setBlockedDevice(true, "locked");

                            ((App) getApplication()).firebaseMethods.blockDevice(UUID, "locked", new RecipeAdapter.SuccessCallback() {
                                @Override
                                public void success(boolean success, String message) {


                                    if (success) {
                                        purchasePrefs.setBlockedDevice(true, "locked");


                                        Toast.makeText(SplashActivity.this, getString(R.string.blocked_device), Toast.LENGTH_LONG).show();


                                    } else {

                                        // If the remote block fails, the local lock written above
                                        // is cleared again.
                                        purchasePrefs.setBlockedDevice(false, "");

                                    }


                                    // The user is signed out after the remote reply whether the
                                    // block succeeded or not.
                                    FirebaseAuth.getInstance().signOut();

                                }
                            });

                        } else {
                            // Any other reload failure clears a block stored earlier.
                            purchasePrefs.setBlockedDevice(false, "");


                        }

                    }

                }
            });

        }

    }

    /**
     * NEW_TASK together with CLEAR_TASK removes this splash and everything else in the task, so
     * Back from the welcome screen cannot return here.
     */
    private void navigateWelcomeScreen() {


        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.goup, R.anim.godown);


    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // checkIntent reads getIntent(), so the new intent is stored first.
        setIntent(intent);
        checkIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending billing start so initBiling and navigation do not run after the
        // activity is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Returns false when there is no "id" extra. Otherwise it starts the recipe read, finishes
     * this activity and returns true; the read's listener still opens the details screen once the
     * data arrives.
     */
    private boolean checkIntent() {

        String Value = getIntent().getStringExtra("id");
        if (Value == null) {

            return false;
        }
        if (Value != null) {
            firebaseRetrieve(Value);

        }
        finish();

        return true;

    }


    /**
     * One read of the whole "Recipes" node, ordered by key, then the fields are taken from the
     * child named by Value. String.valueOf turns a missing child into the text "null"; for
     * example, a recipe without "v" sends video_url "null", which VideoFragment shows as no video.
     */
    public void firebaseRetrieve(final String Value) {
        DatabaseReference databaseRootReference = FirebaseDatabase.getInstance().getReference("Recipes");
        databaseRootReference.orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String Title;
                String Ing;
                String Dir;
                String VideoUrl;
                String Rating;
                String numRating;
                String CuisineType;
                String imageUrl;
                String catP;
                imageUrl = String.valueOf((dataSnapshot.child(Value + "/i")).getValue());
                Title = String.valueOf((dataSnapshot.child(Value + "/t")).getValue());
                Ing = String.valueOf((dataSnapshot.child(Value + "/ing")).getValue());
                Dir = String.valueOf((dataSnapshot.child(Value + "/dir")).getValue());
                VideoUrl = String.valueOf((dataSnapshot.child(Value + "/v")).getValue());
                Rating = String.valueOf((dataSnapshot.child(Value + "/r")).getValue());
                numRating = String.valueOf((dataSnapshot.child(Value + "/nr")).getValue());
                CuisineType = String.valueOf((dataSnapshot.child(Value + "/cuisineType")).getValue());

                catP = String.valueOf((dataSnapshot.child(Value + "/c")).getValue());


                // The recipe key goes along as "p", and "notification" is set to "yes" on this
                // path.
                Intent intent = new Intent(SplashActivity.this, RecipeDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("notification", "yes");
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("title", Title);
                intent.putExtra("ingredients", Ing);
                intent.putExtra("direction", Dir);
                intent.putExtra("video_url", VideoUrl);
                intent.putExtra("rating", Rating);
                intent.putExtra("num_rating", numRating);
                intent.putExtra("p", Value);
                intent.putExtra("cuisineType", CuisineType);
                intent.putExtra("catP", catP);
                startActivity(intent);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read only the error text appears; the splash has already finished
                // and nothing else opens.
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the billing connector with automatic acknowledge and consume for the one subscription
     * id, then connects. Only onPurchasedProductsFetched and onBillingError move on to the welcome
     * screen, so the splash stays until one of them fires.
     */
    private void initBiling() {


        if (subscriptionIds.isEmpty()) {
            subscriptionIds.add(getString(R.string.sub_id));
        }


        billingConnector = new BillingConnector(SplashActivity.this, getString(R.string.billing_hash))

                .setSubscriptionIds(subscriptionIds)

                .autoAcknowledge()
                .autoConsume()
                .enableLogging()
                .connect();

        billingConnector.setBillingEventListener(new BillingEventListener() {


            @Override
            public void onProductsFetched(List<ProductInfo> productInfoList) {

                Log.e("", "===>" + new Gson().toJson(productInfoList));

            }

            @Override
            public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {


                // Any purchase at all, whatever its state, marks the pro version; an empty list
                // clears it.
                if (purchases.isEmpty()) {
                    setPurchasePrefs(false);

                } else {

                    setPurchasePrefs(true);

                }


                navigateWelcomeScreen();
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {

                // A purchase made during the splash only updates the stored flag; it does not
                // navigate.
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
            public void onBillingError(BillingConnector billingConnector,
                                       BillingResponse response) {


                String message = "\n==============>" + response.getDebugMessage();
                Log.e("Billing Error", message);
                // Only USER_CANCELED is listed and it does nothing extra, so every error type
                // reaches the navigation below and a billing failure never leaves the user on the
                // splash.
                switch (response.getErrorType()) {
                    case USER_CANCELED: {
                        break;
                    }
                }

                navigateWelcomeScreen();

            }
        });


    }


    /**
     * Stores the result of the billing checks through PurchasePrefManager.
     */
    private void setPurchasePrefs(Boolean isProVersion) {

        purchasePrefs.setIsProVersion(isProVersion);
    }


    /**
     * Queues one RecipesListUpdateWorker that runs only with a network connection, passing
     * RecentFragment.itemIndexLast as the string input "key". Under the unique name
     * "RecipesFetchWorker" with KEEP, a request made while one is still pending or running is
     * dropped. Any exception while building or queueing is only printed.
     */
    public void refreshData() {

        try {
            Data myDatas = new Data.Builder()
                    .putString("key", String.valueOf(RecentFragment.itemIndexLast))
                    .build();


            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build();


            OneTimeWorkRequest fetchRequest =
                    new OneTimeWorkRequest.Builder(RecipesListUpdateWorker.class)
                            .addTag("LatestRecipesWorker")
                            .setConstraints(constraints)
                            .setInitialDelay(0, TimeUnit.MILLISECONDS)
                            .setInputData(myDatas)
                            .build();


            WorkManager.getInstance(this)
                    .beginUniqueWork("RecipesFetchWorker", ExistingWorkPolicy.KEEP, fetchRequest)
                    .enqueue();

        } catch (Exception e) {

            e.printStackTrace();
        }


    }
}
