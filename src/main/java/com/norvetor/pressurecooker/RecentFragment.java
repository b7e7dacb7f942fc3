/*
 * Shows locally stored recipes in a two-column grid, kept sorted in an order the user picks, and
 * starts either a background refresh or a one-time Firebase read. onCreateView opens Realm and
 * watches an asynchronous query of all RecipesModelClass rows. Each change is copied, sorted by
 * recentFilter and passed to publishData, which builds the RecipeAdapter once per view and
 * afterwards only refills the shared recipes list. Three seconds after the view is created, a
 * non-empty list starts refreshData from the first item's key, while an empty one starts a single
 * Firebase read that is handed to FirebaseMethods. Non-pro users also get an interstitial ad
 * loaded into static fields shared with RecipeAdapter, and onDestroy removes the Realm listener,
 * clears state and cancels the tagged work.
 */
package com.norvetor.pressurecooker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Interfaces.RecipesCallback;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.Utils.FirebaseMethods;
import com.norvetor.pressurecooker.Utils.RecipesSortUtils;
import com.norvetor.pressurecooker.Workers.RecipesListUpdateWorker;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Much of its state is static, so preferences, typeface and the loaded interstitial are shared by
 * every instance and by the static requestNewInterstitial.
 */
public class RecentFragment extends Fragment {

    /**
     * Passed unchanged into each RecipeAdapter that publishData builds.
     */
    static int AdCounter;

    private static final int SIZE_THRESHOLD = 150;

    private static final long TIMEOUT_MS = 5000;
    private int previousSize = 0;

    private long lastUpdateTime = 0;
    /**
     * Read from PurchasePrefManager in onCreateView; when true no interstitial is requested, and
     * the value is also handed to the adapter.
     */
    public boolean proVersion = false;

    static int chef_id;
    /**
     * Set in onCreateView before requestNewInterstitial runs, because that static method reads it
     * directly.
     */
    static SharedPreferences preferences;
    public static int currentPosition;

    static String orderBy;
    /**
     * Stays -1 until the delayed check in onCreateView copies the first listed recipe's key into
     * it; refreshData sends it to the worker as a string.
     */
    public static int itemIndexLast = -1;
    RecipeAdapter mAdapter;
    /**
     * Holds the most recently loaded interstitial; being static, it outlives a single fragment
     * instance.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * The live asynchronous result of all RecipesModelClass rows; it is replaced on each
     * onCreateView after the old one's listeners are removed.
     */
    private RealmResults<RecipesModelClass> recipesTable = null;

    Realm realm;
    /**
     * Runs on every change of recipesTable, including its first asynchronous load. It copies the
     * rows into a plain list so sorting does not touch the Realm results, then sorts by the
     * current filter and publishes. With zero rows or invalid results nothing is published, and
     * this listener does not dismiss the HUD.
     */
    private RealmChangeListener<RealmResults<RecipesModelClass>> realmChangeListener = new RealmChangeListener<RealmResults<RecipesModelClass>>() {
        @Override
        public void onChange(@NonNull RealmResults<RecipesModelClass> recipesModelClasses) {
            if (recipesModelClasses.isValid() && recipesModelClasses.size() > 0){
                ArrayList<RecipesModelClass> classArrayList = new ArrayList<>(recipesModelClasses);
                // recentFilter only ever holds one of these three strings, so exactly one case
                // matches.
                switch (recentFilter){
                    case "entry":
                        Collections.sort(classArrayList, RecipesSortUtils.BY_ID);
                        publishData(classArrayList);
                        break;
                    case "alphabetical":
                        Collections.sort(classArrayList, RecipesSortUtils.BY_ALPHABETICALLY);
                        publishData(classArrayList);
                        break;
                    case "rating":
                        Collections.sort(classArrayList, RecipesSortUtils.BY_RATING_DESCENDING);
                        publishData(classArrayList);
                        break;
                }
            }
        }
    };

    /**
     * Current sort key, changed by the popup; this listener and getFromDB both read it at change
     * time, so a chosen order is kept when Realm data changes later.
     */
    private String recentFilter = "entry";


    FirebaseAuth mAuth;
    FirebaseDatabase database;
    DatabaseReference myRef;

    static Query query2;
    Query query;

    /**
     * Stays false until the first publishData builds the adapter. After that, publishData only
     * swaps list contents. onCreateView resets it so each new view gets its own adapter.
     */
    private boolean flag = false;

    static String cp;
    static String queryText = "";
    static String p;

    static int allNods;


    /**
     * Loaded from the app's font asset in onCreateView and passed to each adapter.
     */
    static Typeface typeface;


    RecyclerView mRecipesList;
    FloatingActionButton filterButton;
    ImageView noData;
    ProgressBar loadMoreIndicator;
    ProgressBar listprogressBar;


    /**
     * The one list the adapter is given. publishData and the sort popup change it in place rather
     * than replacing it, which is why notifyDataSetChanged alone refreshes the grid.
     */
    ArrayList<RecipesModelClass> recipes = new ArrayList<>();
    public KProgressHUD progressHUD;
    /**
     * Must run before any progressHUD.show or dismiss; the HUD can be cancelled by the user and
     * dims the screen by half.
     */
    private void initLoading(){
        progressHUD = KProgressHUD.create(requireContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getString(R.string.please_wait))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }
    PurchasePrefManager purchasePrefs;

    public RecentFragment() {

    }

    /**
     * Each choice records the filter for later Realm updates and, when items are loaded, re-sorts
     * recipes in place and redraws. Latest and alphabetical first call a RecipesSortUtils toggle
     * method before sorting; rating calls none.
     */
    public void showPopup(View anchor) {
        PopupMenu popup = new PopupMenu(requireActivity(), anchor);
        popup.getMenuInflater().inflate(R.menu.sort_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_sort_by_latest:
                        recentFilter = "entry";
                        RecipesSortUtils.toggleSortingOrderId();
                        try {
                            // An empty list is left alone, but the filter is still recorded, so
                            // the first Realm publish uses it.
                            if (!recipes.isEmpty()) {
                                Collections.sort(recipes, RecipesSortUtils.BY_ID);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_sort_by_alphabetical:
                        recentFilter = "alphabetical";
                        RecipesSortUtils.toggleSortingOrderAlph();
                        try {
                            if (!recipes.isEmpty()) {
                                Collections.sort(recipes, RecipesSortUtils.BY_ALPHABETICALLY);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_sort_by_rating:
                        recentFilter = "rating";
                        try {
                            if (!recipes.isEmpty()) {
                                Collections.sort(recipes, RecipesSortUtils.BY_RATING_DESCENDING);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                }
                // Menu items other than the three sorts are reported as not handled.
                return false;
            }
        });

        popup.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home,
                container, false);
        purchasePrefs = new PurchasePrefManager(requireActivity());
        // Read before the ad request below so that pro users skip the ad load.
        proVersion = purchasePrefs.isProVersion();
        initLoading();
        // Stays up until publishData or a favorites callback dismisses it.
        progressHUD.show();
        typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/didact.otf");
        noData = view.findViewById(R.id.noData);
        loadMoreIndicator = view.findViewById(R.id.progressBarLoadMore);
        listprogressBar = view.findViewById(R.id.listProgressBar);
        mRecipesList = view.findViewById(R.id.list);
        // Reset so the first publish for this view builds a fresh adapter bound to the new
        // RecyclerView instead of refilling the old one.
        flag = false;
        // Must be set before requestNewInterstitial, which reads this static field.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());

        if (!proVersion) {
            requestNewInterstitial(requireActivity());
        }

        realm = Realm.getDefaultInstance();
        // Drops listeners from the previous view's query so the old results stop publishing into
        // this fragment.
        if (recipesTable != null) {
            recipesTable.removeAllChangeListeners();
        }
        // The query is asynchronous, so rows arrive later through realmChangeListener rather than
        // here.
        recipesTable = realm.where(RecipesModelClass.class).findAllAsync();
        recipesTable.addChangeListener(realmChangeListener);
        filterButton = view.findViewById(R.id.filterFab);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        mRecipesList.setHasFixedSize(false);
        // Two columns, scrolling vertically.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(
                requireActivity(), 2, RecyclerView.VERTICAL, false);
        mRecipesList.setLayoutManager(gridLayoutManager);

        // Use locally stored recipes if available, otherwise load them from Firebase
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The three-second wait gives the asynchronous Realm query time to fill recipes
                // through publishData. Local rows lead to a background refresh from the first
                // listed key; for example, key 512 under the current sort becomes worker input
                // "512". With no rows, the whole Recipes node is read once from Firebase, ordered
                // by key.
                if (recipes != null && !recipes.isEmpty()) {
                    itemIndexLast = recipes.get(0).getKey();
                    refreshData();
                    Log.w("Data came from local DB", "=========line 240");
                }else {
                    query = FirebaseDatabase.getInstance().getReference("Recipes").orderByKey();
                    setupFirebaseForRecipes();
                    Log.w("Data came from Firebase", "=========line 245");
                }
            }
        }, 3000);


        return view;
    }

    /**
     * Redraws the grid from the current recipes list each time the fragment resumes.
     */
    public void onResume() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Stops the listener before closing the Realm it belongs to, empties the shared list, resets
     * flag and cancels pending refresh work by its tag.
     */
    public void onDestroy() {
        recipesTable.removeAllChangeListeners();
        realm.close();
        recipes.clear();
        flag = false;
        cancelWorker();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added with a shown view, so a hint that
        // arrives earlier does nothing.
        if (isVisible() && isVisibleToUser) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads one interstitial based on the stored ad choice. "p" sends a plain request, "n" adds
     * the non-personalized extras bundle from MainActivity, and any other value, including a
     * missing key, loads nothing. A loaded ad is stored in mInterstitialAd and handed to
     * RecipeAdapter only if the adapter's static slot is still empty, so an ad already there is
     * not replaced. Load failures are not retried.
     */
    public static void requestNewInterstitial(Context context) {
        if (preferences.getString("ads", "").equals("p")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, context.getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if(RecipeAdapter.mInterstitialAdRecipeAdapter == null) {
                        RecipeAdapter.setInterAdRecipeAdapter(mInterstitialAd);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            });

        } else if (preferences.getString("ads", "").equals("n")) {
            AdRequest adRequest = new AdRequest.Builder().
                    addNetworkExtrasBundle(AdMobAdapter.class, MainActivity.getNonPersonalizedAdsBundle()).build();
            InterstitialAd.load(context, context.getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if(RecipeAdapter.mInterstitialAdRecipeAdapter == null) {
                        RecipeAdapter.setInterAdRecipeAdapter(mInterstitialAd);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            });

        }
    }
    /**
     * query must be set first, which the delayed check in onCreateView does. This clears recipes,
     * then reads the query result once. The snapshot is passed to
     * FirebaseMethods.retriveRecipeList unless the fragment is detached; requireActivity throws
     * when there is no activity, and that exception is caught and printed.
     */
    private void setupFirebaseForRecipes() {
        recipes.clear();
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    if(!isDetached()){
                        FirebaseMethods firebase = ((App) requireActivity().getApplication()).firebaseMethods;
                        firebase.retriveRecipeList(snapshot);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                error.toException().printStackTrace();
            }
        });
    }

    /**
     * Each call registers a new asynchronous query whose listener is never removed, so the
     * callback fires again, with the table's current rows, on every later table change. When there
     * are no rows, the callback still runs, with an empty list.
     */
    public void getFromDB(final RecipesCallback recipesCallback) {
        // The same list object is cleared and refilled on every change, so a callback that keeps
        // it sees its contents change on later updates.
        final ArrayList<RecipesModelClass> localRecipes = new ArrayList<>();
        try {
            realm.where(RecipesModelClass.class).findAllAsync().addChangeListener(new RealmChangeListener<RealmResults<RecipesModelClass>>() {
                @Override
                public void onChange(@NonNull RealmResults<RecipesModelClass> recipesModelClasses) {
                    localRecipes.clear();
                    if (recipesModelClasses.isValid() && recipesModelClasses.size() > 0) {
                        ArrayList<RecipesModelClass> recipesModelClassArrayList = new ArrayList<>(recipesModelClasses);

                        switch (recentFilter) {
                            case "entry":
                                Collections.sort(recipesModelClassArrayList, RecipesSortUtils.BY_ID);
                                break;
                            case "alphabetical":
                                Collections.sort(recipesModelClassArrayList, RecipesSortUtils.BY_ALPHABETICALLY);
                                break;
                            case "rating":
                                Collections.sort(recipesModelClassArrayList, RecipesSortUtils.BY_RATING_DESCENDING);
                                break;
                        }
                        localRecipes.addAll(recipesModelClassArrayList);
                    }
                    recipesCallback.publishRecipies(localRecipes);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Copies the given rows into recipes. On the first call after onCreateView it also builds the
     * adapter with the favorites handlers and attaches it to the grid; later calls only refill the
     * list and notify. Either way the loading HUD is dismissed at the end.
     */
    public void publishData(ArrayList<RecipesModelClass> recipesModelClassArrayList) {
        if (!flag) {
            flag = true;
            recipes.clear();
            recipes.addAll(recipesModelClassArrayList);
            Log.i("Size of request List", "======================>" + recipes.size());
            // Adding a favorite shows the HUD before the login check. When initId returns null, a
            // toast is shown and LoginActivity is opened instead; otherwise the Firebase result is
            // passed back to the adapter with an empty message.
            mAdapter = new RecipeAdapter(requireActivity(), recipes, typeface, orderBy, queryText, chef_id, preferences, AdCounter, false,proVersion, null, new RecipeAdapter.AddFavorites() {
                @Override
                public void add(FavoriteRecipe recipe, RecipeAdapter.SuccessCallback addSuccess) {
                    progressHUD.show();
                    if (((App) requireActivity().getApplication()).firebaseMethods.initId() != null) {
                        ((App) requireActivity().getApplication()).firebaseMethods.addRecipeToFavorites(recipe, new FirebaseMethods.AddFavRecipeCallback() {
                            @Override
                            public void success(boolean success) {
                                addSuccess.success(success, "");
                                progressHUD.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        progressHUD.dismiss();
                    }
                }
            }, new RecipeAdapter.RemoveFavorites() {
                @Override
                public void remove(FavoriteRecipe recipe, RecipeAdapter.SuccessCallback removeSucccess) {
                    // Unlike add, this shows the HUD only after the login check passes.
                    if (((App) requireActivity().getApplication()).firebaseMethods.initId() != null) {
                        progressHUD.show();
                        ((App) requireActivity().getApplication()).firebaseMethods.removeFavoriteRecipe(recipe.getKey(), new FirebaseMethods.RemoveFavRecipeCallback() {
                            @Override
                            public void success(boolean success) {
                                removeSucccess.success(success, "");
                                progressHUD.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        progressHUD.dismiss();
                    }
                }
            });
            mRecipesList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        } else {
            // flag becomes true only after mAdapter is assigned above, so mAdapter is non-null
            // here.
            recipes.clear();
            recipes.addAll(recipesModelClassArrayList);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
        progressHUD.dismiss();
    }


    /**
     * Cancels every request tagged by refreshData; requireActivity throws when there is no
     * activity, and that exception is caught.
     */
    public void cancelWorker(){
        try {
            WorkManager.getInstance(requireActivity()).cancelAllWorkByTag("LatestRecipesWorker");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Enqueues RecipesListUpdateWorker to run once the network is connected, passing itemIndexLast
     * under "key". The unique name with KEEP means a request made while an earlier one with that
     * name is still pending or running is dropped, so repeated view creation does not stack
     * fetches.
     */
    public void refreshData(){
        try {

            Data data = new Data.Builder()
                    .putString("key", String.valueOf(itemIndexLast))
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RecipesListUpdateWorker.class)
                    .addTag("LatestRecipesWorker")
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .build();

            WorkManager.getInstance(requireActivity()).beginUniqueWork("RecipesFetchWorker", ExistingWorkPolicy.KEEP, request).enqueue();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
