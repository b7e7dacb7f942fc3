/*
 * Shows a two-column grid of recipes read from the local Realm store, and picks the query from the
 * launch extras: one chef's recipes, a title or ingredient search, a category, a cuisine, or every
 * recipe when picking recipes. onCreate copies the extras into fields, many of them static and so
 * shared by every instance. It sets up banner and interstitial ads unless the pro flag is set,
 * then calls getFromDB, which runs the query and passes the rows to publishData. publishData
 * builds the RecipeAdapter on its first call and only refreshes it after that. The adapter reports
 * selections and favorite requests back through callbacks, and in selection mode a done button
 * returns the chosen recipes as a JSON string.
 */
package com.norvetor.pressurecooker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Interfaces.SelectRecipeCallback;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.Utils.FirebaseMethods;
import com.norvetor.pressurecooker.Utils.RecipesSortUtils;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipesListActivity extends AppCompatActivity {

    public static int currentPosition;
    /**
     * Set from the "chef_id" extra and matched against the "cn" field in the chef query. Being
     * static, it keeps its value when a later launch has no extras bundle.
     */
    static int chef_id;
    static Typeface typeface;
    static String positionOfCategory;
    static String positionOfCuisine;
    static SharedPreferences preferences;
    static InterstitialAd mInterstitialAd;
    static int itemIndex;
    static int pageSize = 20;
    static String orderBy;
    static Query query2;
    static String queryText;
    public KProgressHUD hud;
    ProgressBar listprogressBar;
    /**
     * Read from PurchasePrefManager in onCreate. When true, the banner is hidden, no interstitial
     * is requested, and the flag is passed on to the adapter.
     */
    public boolean proVersion = false;
    /**
     * Comes from the "selection" extra. It turns on the search box and done button, and it is also
     * the last fallback branch in getFromDB, which then loads all recipes.
     */
    boolean selection = false;
    /**
     * Filled and emptied by the adapter through SelectRecipeCallback, then serialized by the done
     * button.
     */
    ArrayList<RecipesModelClass> selectedRecipes = new ArrayList<>();
    String chef_name;
    String title;
    static int allNods;
    ImageView noData;
    FirebaseDatabase database;
    DatabaseReference myRef;
    RecipeAdapter mAdapter;
    RecyclerView mRecipesList;
    static int AdCounter;
    TextView doneButton;
    private Button searchButton;
    private EditText searchBox;
    FirebaseAuth mAuth;
    PurchasePrefManager prefs;
    private String recentFilter = "entry";
    AdView mAdView;
    Realm realm;
    Query query;
    private static final String TAG = "SPLASH";
    /**
     * Tells publishData whether the adapter already exists, so the first call builds it and later
     * calls only refresh it.
     */
    private boolean publishedOnce = false;
    List<String> storesCodes = new ArrayList<>();
    /**
     * The same list object is given to the adapter. publishData and the sort actions change it in
     * place, which is why notifyDataSetChanged is enough to show the new order or rows.
     */
    ArrayList<RecipesModelClass> recipes = new ArrayList<>();


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort case returns true even when the list is empty or the sort throws, so the menu
        // event never reaches super.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                onBackPressed();
                return true;
            case R.id.action_sort_by_latest:
                // The toggle runs before the sort, so BY_ID compares under the updated setting.
                // The rating case below makes no toggle call.
                RecipesSortUtils.toggleSortingOrderId();
                try {
                    // An empty list skips both the sort and the redraw.
                    if (!recipes.isEmpty()) {
                        Collections.sort(recipes, RecipesSortUtils.BY_ID);
                        if (mAdapter != null) {
                            // The redraw is posted to the main looper with a 10 ms delay instead
                            // of running inline, so it always happens on the UI thread after this
                            // handler returns.
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //update adapter
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }, 10);


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            case R.id.action_sort_by_alphabetical:
                // Same pattern as the latest sort: toggle the alphabetical setting first, then
                // sort with BY_ALPHABETICALLY.
                RecipesSortUtils.toggleSortingOrderAlph();
                try {
                    if (!recipes.isEmpty()) {
                        Collections.sort(recipes, RecipesSortUtils.BY_ALPHABETICALLY);
                        if (mAdapter != null) {
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //update adapter
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }, 10);


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_sort_by_rating:
                try {
                    if (!recipes.isEmpty()) {
                        // Uses a fixed descending comparator with no toggle, so tapping it again
                        // gives the same order.
                        Collections.sort(recipes, RecipesSortUtils.BY_RATING_DESCENDING);

                        // Logs each rating after the sort so the resulting order can be checked in
                        // logcat.
                        for (RecipesModelClass r : recipes)
                            Log.e("after sort rating", "r=========================>" + r.getRate());
                        if (mAdapter != null) {
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //update adapter
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }, 10);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void initLoading() {
        // Built once and kept in a field, because the favorite callbacks in publishData show and
        // dismiss it. It is cancellable, so the user can close it while a favorite request is
        // still pending.
        hud = KProgressHUD.create(RecipesListActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getString(R.string.please_wait))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Must run before getFromDB, since the adapter callbacks created there use hud.
        initLoading();
        prefs = new PurchasePrefManager(this);
        // Read early because the ad setup and the adapter constructor both depend on it.
        proVersion = prefs.isProVersion();
        searchBox = findViewById(R.id.search_box);
        searchButton = findViewById(R.id.search_button);

        mAuth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference();


        selectedRecipes.clear();
        doneButton = findViewById(R.id.done_select);


        // setNavigationBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        // Starts an asynchronous user reload. The rest of onCreate does not wait for it.
        checkLoginStatus();

        Bundle extras = getIntent().getExtras();
        // Missing keys give null, 0 or false, which resets the static fields. With no bundle at
        // all, the static fields keep the values from an earlier launch.
        if (extras != null) {
            positionOfCategory = extras.getString("p");
            positionOfCuisine = extras.getString("cuisinePosition");
            title = extras.getString("title");
            orderBy = extras.getString("orderBy");
            chef_name = extras.getString("chef_name");
            chef_id = extras.getInt("chef_id");
            queryText = extras.getString("queryText");
            selection = extras.getBoolean("selection");
            Log.d("Recipes====>", "Data in Extras " + extras.toString());
        }

        if (selection) {
            doneButton.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            // The button works as a toggle. With "soup" in the box, a tap filters by "soup" and
            // relabels the button "reset". The next tap clears the filter, the box and the label.
            // When the box is empty, a tap does nothing, even while the label reads "reset".
            searchButton.setOnClickListener(v -> {

                if (!searchBox.getText().toString().isEmpty()) {
                    if (searchButton.getText().toString().equals("Search")) {
                        searchButton.setText("reset");
                        String filterTXT = searchBox.getText().toString().trim();
                        mAdapter.getFilter().filter(filterTXT);
                    } else {
                        mAdapter.getFilter().filter("");
                        searchButton.setText("Search");
                        searchBox.setText("");
                    }

                }

            });

            doneButton.setOnClickListener(v -> {
                // Each selected recipe becomes an object whose keys match the field names the
                // Realm queries use ("Key", "t", "c", "cn"), plus "i", "r" and "nr".
                JSONArray jsonArray = new JSONArray();
                if (selectedRecipes.size() > 0) {
                    for (RecipesModelClass rmc : selectedRecipes) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Key", rmc.getKey());
                            jsonObject.put("t", rmc.getTitle());
                            jsonObject.put("i", rmc.getImage());
                            jsonObject.put("r", rmc.getRate());
                            jsonObject.put("nr", rmc.getnumRate());
                            jsonObject.put("c", rmc.getCategory());
                            jsonObject.put("cn", rmc.getChefId());

                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // The activity finishes only when at least one object was built, so if every
                    // put failed it stays open with no toast.
                    if (jsonArray.length() > 0) {

                        // The launching intent is reused as the result, so the caller gets its
                        // original extras back alongside "recipes".
                        Intent returnIntent = getIntent();
                        returnIntent.putExtra("recipes", jsonArray.toString());
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                } else {
                    Toast.makeText(this, "Please select recipe to add", Toast.LENGTH_SHORT).show();
                }

            });
        }
        // Opened before getFromDB, which queries through it, and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        mAdView = findViewById(R.id.adView);
        // Non-pro users get a banner only when the "ads" preference is "p" (plain request) or "n"
        // (non-personalized request). Any other stored value, or none, loads no ad but leaves the
        // banner view visible.
        if (!proVersion) {

            if (preferences.getString("ads", "").equals("p")) {
                showPersonalizedAds();
            } else if (preferences.getString("ads", "").equals("n")) {
                showNonPersonalizedAds();
            }

        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Loaded before getFromDB because publishData hands it to the adapter.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/didact.otf");
        noData = findViewById(R.id.noData);
        listprogressBar = findViewById(R.id.listProgressBar);
        mRecipesList = findViewById(R.id.list);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        mRecipesList.setHasFixedSize(false);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Lays the recipes out in a vertical grid two columns wide.
        mRecipesList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // All three branches run the same getFromDB. They differ only in the action bar title. The
        // chef branch replaces the title set a few lines above with the chef's name.
        if (orderBy != null && orderBy.equals("chef")) {
            getFromDB();
            getSupportActionBar().setTitle(chef_name);
        } else if (queryText != null) {
            getSupportActionBar().setTitle(getString(R.string.searchResulte));
            getFromDB();
        } else {
            getFromDB();
        }
        // Only non-pro users get an interstitial request. The method itself also loads nothing
        // unless the "ads" preference is "p" or "n".
        if (!proVersion) {
            requestNewInterstitial();
        }

    }


    private void requestNewInterstitial() {


        // Same preference switch as the banner: "p" sends a plain request and "n" adds the
        // non-personalized extras. Only a successful load is handled, so a failed load leaves the
        // stored ads unchanged.
        if (preferences.getString("ads", "").equals("p")) {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            InterstitialAd.load(this, getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    mInterstitialAd = interstitialAd;
                    // Hands the ad to RecipeAdapter only when its static slot is empty, so an ad
                    // the adapter already holds is not replaced.
                    if (RecipeAdapter.mInterstitialAdRecipeAdapter == null) {
                        RecipeAdapter.setInterAdRecipeAdapter(mInterstitialAd);
                    }
                }
            });


        } else if (preferences.getString("ads", "").equals("n")) {

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();


            InterstitialAd.load(this, getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if (RecipeAdapter.mInterstitialAdRecipeAdapter == null) {
                        RecipeAdapter.setInterAdRecipeAdapter(mInterstitialAd);
                    }
                }
            });

        }


    }

    private void showPersonalizedAds() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    private void showNonPersonalizedAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Returns the "npa" network extra that AdMob reads to serve non-personalized ads. Both the
     * banner and the interstitial requests on the "n" path use it.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    @Override
    protected void onResume() {
        // When the screen comes back into view, the current rows are redrawn, except when a text
        // or ingredient search is active.
        try {
            if (queryText == null) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The recipes in the list come from queries on this Realm instance, so after it closes
        // they can no longer be read.
        realm.close();
        super.onDestroy();
    }


    /**
     * Queries inside executeTransaction and publishes the rows before returning the same list.
     * Whether to filter depends on whether the search box has text, while the filter string comes
     * from txt. Realm's contains is case-sensitive by default, so "Soup" does not match a title
     * containing "soup". Results are ordered by "Key", highest first.
     */
    public ArrayList<RecipesModelClass> getSearchedFromDB(String txt) {

        ArrayList searcheResults = new ArrayList();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    if (!searchBox.getText().toString().isEmpty()) {
                        RealmResults<RecipesModelClass> realmResults = realm.where(RecipesModelClass.class).contains("t", txt).sort("Key", Sort.DESCENDING).findAll();
                        if (realmResults.isValid()) {
                            searcheResults.addAll(realmResults);
                            publishData(searcheResults);
                        }
                    } else {
                        RealmResults<RecipesModelClass> realmResults = realm.where(RecipesModelClass.class).sort("Key", Sort.DESCENDING).findAll();
                        if (realmResults.isValid()) {
                            searcheResults.addAll(realmResults);
                            publishData(searcheResults);
                        }
                    }


                }
            });
        } catch (Exception e) {
            // A failed query is only printed. The returned list is then empty and nothing is
            // published.
            e.printStackTrace();
        }
        return searcheResults;
    }

    public ArrayList<RecipesModelClass> getFromDB() {
        // The branches are tried in a fixed order: chef, then query text, then category, then
        // cuisine, then selection. Only the first that matches runs. If none matches, nothing is
        // published and no adapter is created.
        ArrayList recipesFromDB = new ArrayList();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RecipesModelClass> realmResults;

                    if (orderBy != null && orderBy.equals("chef")) {
                        // Matches chef_id exactly against the "cn" field, newest "Key" first.
                        realmResults = realm.where(RecipesModelClass.class).equalTo("cn", chef_id).sort("Key", Sort.DESCENDING).findAll();
                        if (realmResults.isValid()) {
                            recipesFromDB.addAll(realmResults);
                            publishData(recipesFromDB);
                        }
                    } else if (queryText != null) {
                        // With ingredient lists such as ["rice", "beans"], the group keeps only
                        // recipes whose "ing" contains "rice" and also contains "beans". Unlike
                        // the other branches, this one is not sorted by "Key".
                        if (queryText.equals(MainActivity.BY_INGREDIENTS)) {
                            RealmQuery<RecipesModelClass> realmQuery;
                            realmQuery = realm.where(RecipesModelClass.class).beginGroup();


                            for (int i = 0; i < MainActivity.ingredientsFilterList.size(); i++) {

                                realmQuery = realmQuery
                                        .contains("ing", MainActivity.ingredientsFilterList.get(i)).and();


                            }
                            realmResults = realmQuery.endGroup().findAll();

                            if (realmResults.isValid()) {
                                recipesFromDB.addAll(realmResults);
                                publishData(recipesFromDB);
                            }

                        } else {
                            // A plain text search loads all recipes and filters titles in Java
                            // with both sides lower-cased, so "Soup" matches "Chicken soup". The
                            // Key-descending order is kept.
                            realmResults = realm.where(RecipesModelClass.class).sort("Key", Sort.DESCENDING).findAll();
                            if (realmResults.isValid()) {
                                for (RecipesModelClass recipesModelClass : realmResults) {
                                    if (recipesModelClass.getTitle().toLowerCase().contains(queryText.toLowerCase())) {
                                        recipesFromDB.add(recipesModelClass);
                                    }
                                }
                                publishData(recipesFromDB);
                            }
                        }

                    } else if (positionOfCategory != null) {
                        // "c" holds comma-separated category ids, and the patterns find the id
                        // alone or at an inner, last or first position. For id "3": "3" equals it,
                        // "1,3,7" matches ",3,", "7,3" ends with ",3", and "3,12" begins with "3,".
                        // "13" and "31" match none of them.
                        realmResults = realm.where(RecipesModelClass.class)
                                .equalTo("c", positionOfCategory)
                                .or()
                                .contains("c", "," + positionOfCategory + ",")
                                .or()
                                .endsWith("c", "," + positionOfCategory)
                                .or()
                                .beginsWith("c", positionOfCategory + ",")
                                .sort("Key", Sort.DESCENDING).findAll();
                        if (realmResults.isValid()) {
                            recipesFromDB.addAll(realmResults);
                            publishData(recipesFromDB);
                        }
                    } else if (positionOfCuisine != null) {
                        // Matches the title extra as a substring of "cuisineType".
                        // positionOfCuisine only decides that this branch runs.
                        realmResults = realm.where(RecipesModelClass.class).contains("cuisineType", title).sort("Key", Sort.DESCENDING).findAll();
                        if (realmResults.isValid()) {
                            recipesFromDB.addAll(realmResults);
                            publishData(recipesFromDB);
                        }
                    } else if (selection) {
                        // In selection mode with no other criteria, every recipe is offered for
                        // picking.
                        realmResults = realm.where(RecipesModelClass.class).sort("Key", Sort.DESCENDING).findAll();
                        if (realmResults.isValid()) {
                            recipesFromDB.addAll(realmResults);
                            publishData(recipesFromDB);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from the query or from publishData are only printed, so the screen can be
            // left without rows.
            e.printStackTrace();
        }

        return recipes;
    }

    public void publishData(ArrayList<RecipesModelClass> list) {
        // Later calls swap the contents of the list in place. The adapter holds the same list, so
        // one notify shows the new rows.
        if (publishedOnce) {
            recipes.clear();
            recipes.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            publishedOnce = true;

            recipes.clear();
            recipes.addAll(list);

            Log.d("Size of request List", "======================>" + recipes.size());

            // The first call builds the adapter with the shared list, the display options, and
            // three callbacks for selection, adding favorites and removing favorites.
            mAdapter = new RecipeAdapter(this, recipes, typeface, orderBy, queryText,
                    chef_id, preferences, AdCounter, selection, proVersion, new SelectRecipeCallback() {
                @Override
                public void selectRecipe(RecipesModelClass rmc) {
                    // Duplicates are not checked here. The adapter decides when select and
                    // unselect are called.
                    selectedRecipes.add(rmc);
                }

                @Override
                public void unselectRecipe(RecipesModelClass rmc) {
                    // ArrayList.remove drops the first element equal to rmc and does nothing if
                    // none is equal.
                    selectedRecipes.remove(rmc);
                }
            }, new RecipeAdapter.AddFavorites() {
                @Override
                public void add(FavoriteRecipe recipe, RecipeAdapter.SuccessCallback addSuccess) {
                    // Favorite changes need an id from the app's FirebaseMethods. Without one, the
                    // user gets a toast and is sent to LoginActivity.
                    if (((App) getApplication()).firebaseMethods.initId() != null) {

                        hud.show();

                        ((App) getApplication()).firebaseMethods.addRecipeToFavorites(recipe, new FirebaseMethods.AddFavRecipeCallback() {
                            @Override
                            public void success(boolean isSuccess) {
                                // The outcome is passed back to the adapter with an empty message,
                                // and the HUD shown before the request is closed.
                                addSuccess.success(isSuccess, "");
                                hud.dismiss();
                            }

                        });

                    } else {
                        Toast.makeText(RecipesListActivity.this, getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(RecipesListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        hud.dismiss();
                    }

                }
            }, new RecipeAdapter.RemoveFavorites() {
                @Override
                public void remove(FavoriteRecipe recipe, RecipeAdapter.SuccessCallback removeSuccess) {
                    // Mirrors the add path, but removes by the recipe's key.
                    if (((App) getApplication()).firebaseMethods.initId() != null) {
                        hud.show();
                        ((App) getApplication()).firebaseMethods.removeFavoriteRecipe(recipe.getKey(), new FirebaseMethods.RemoveFavRecipeCallback() {
                            @Override
                            public void success(boolean isSucces) {
                                // The adapter receives the removal outcome, and the HUD opened
                                // before the request is closed.
                                removeSuccess.success(isSucces, "");
                                hud.dismiss();
                            }

                        });

                    } else {
                        Toast.makeText(RecipesListActivity.this, getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(RecipesListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        hud.dismiss();
                    }
                }
            });

            // Attached only once, since later calls reuse the same adapter.
            mRecipesList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }

    }


    public void checkLoginStatus() {
        // With no signed-in user, nothing happens. Otherwise the account is reloaded from the
        // server and only a failed reload is handled.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.reload().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    // A failed reload signs the user out before the error is inspected.
                    FirebaseAuth.getInstance().signOut();
                    Log.w(TAG, "signInWithCredential:failure", task.getException());
                    // requireNonNull throws if a failed task carries no exception.
                    String error = Objects.requireNonNull(task.getException()).getMessage();
                    Log.w(TAG, "signInWithEmail" + error);
                    Log.w(TAG, "signInWithEmail", task.getException());
                    // Only messages containing "disable" lead to the blocked path. Any other
                    // failure clears the local blocked flag.
                    if (error != null && error.contains("disable")) {
                        // The device is marked blocked locally before the server call, so the flag
                        // stays set even if no callback ever arrives.
                        prefs.setBlockedDevice(true, "locked");

                        ((App) getApplication()).firebaseMethods.blockDevice(LoginActivity.UUID, "locked", new RecipeAdapter.SuccessCallback() {
                            @Override
                            public void success(boolean isSuccess, String massage) {
                                // When the server records the block, the flag stays set and a long
                                // toast explains it. When it does not, the flag is cleared. Either
                                // way, the user is sent to the login screen.
                                if (isSuccess) {
                                    prefs.setBlockedDevice(true, "locked");
                                    Toast.makeText(RecipesListActivity.this, getString(R.string.blocked_device), Toast.LENGTH_LONG).show();

                                } else {
                                    prefs.setBlockedDevice(false, "");
                                }
                                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // the login screen becomes its only activity and back does not
                                // return here.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });


                    } else {
                        prefs.setBlockedDevice(false, "");
                    }

                }
            });

        }

    }


}
