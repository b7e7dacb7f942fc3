/*
 * Shows recipe rows in a RecyclerView, narrows them by title through a Filter, and lets each row
 * toggle a favorite, open the admin editor, report checkbox selection, and open a details screen.
 * Opening a row reads the recipe once from Firebase Realtime Database and starts
 * RecipeDetailsActivity with the fields as extras. In the free version, row clicks first pass
 * through an interstitial ad gate driven by a click counter kept on the App object. Rows share
 * static state: FavoriteFragment.favRecipes for favorite status, the static interstitial swapped
 * in by setInterAdRecipeAdapter, and the static AdCounter. Adding and removing favorites is handed
 * to the AddFavorites and RemoveFavorites callbacks, which report back through SuccessCallback.
 */
package com.norvetor.pressurecooker.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.BaseActivity;
import com.norvetor.pressurecooker.Interfaces.SelectRecipeCallback;
import com.norvetor.pressurecooker.R;
import com.norvetor.pressurecooker.RecipeDetailsActivity;
import com.norvetor.pressurecooker.RecipesModelClass;
import com.norvetor.pressurecooker.TheRecipeEditorAdmin.EditRecipesActivity;
import com.norvetor.pressurecooker.databinding.RecipesListItemLayoutBinding;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two row lists. modelListBkp is a separate copy of the rows given at construction and is
 * the source for every filter pass. inUseModelList is the list actually displayed, and filtering
 * clears and refills it.
 */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipesViewHolder> implements Filterable {

    /**
     * Receives select and unselect events from the row checkboxes, which appear only when selction
     * is true.
     */
    SelectRecipeCallback recipeCallback;
    /**
     * Asked to persist a new favorite. It answers through SuccessCallback, so the row can keep or
     * revert the button state it set before the call.
     */
    AddFavorites addFavCallback;
    RemoveFavorites removeFavCallback;
    final Context context;
    /**
     * orderBy equal to "chef", or else a non-null queryText, picks which database read a row click
     * uses. Chef wins when both are set, and both values stay fixed for the adapter's life.
     */
    String orderBy, queryText;
    int chef_id;
    SharedPreferences preferences;
    /**
     * Static, so every adapter shares one value and the last constructor call overwrites it. Row
     * clicks reload it from the App counter before comparing, so the constructor value is not what
     * the ad gate tests.
     */
    static int AdCounter;
    /**
     * One interstitial shared by every adapter instance. Row clicks show it, and each successful
     * load replaces it.
     */
    public static InterstitialAd mInterstitialAdRecipeAdapter;
    /**
     * When true, every row shows a checkbox whose changes go to recipeCallback.
     */
    Boolean selction = false;
    Typeface typeface;

    /**
     * Holds its own copy of the construction list's elements, so filtering never shrinks it and a
     * blank query can restore every row.
     */
    ArrayList<RecipesModelClass> modelListBkp = new ArrayList<>();
    /**
     * The constructor replaces this with the caller's list object itself. Clearing and refilling
     * it in publishResults therefore also changes the caller's list.
     */
    ArrayList<RecipesModelClass> inUseModelList = new ArrayList<>();

    /**
     * Written on the UI thread by the runnable posted from performFiltering, then copied into
     * inUseModelList by publishResults.
     */
    ArrayList<RecipesModelClass> filteredModelList = new ArrayList<>();

    /**
     * When true, row clicks skip the connectivity check and every ad step.
     */
    boolean proVersion = false;

    /**
     * Stores the options and callbacks that every bound row receives. The list is both copied
     * (into modelListBkp) and aliased (as inUseModelList).
     */
    public RecipeAdapter(Context context, ArrayList<RecipesModelClass> list, Typeface typeface, String orderBy, String queryText, int chef_id, SharedPreferences preferences, int AdCounter, Boolean selction, boolean proVersion, SelectRecipeCallback recipeCallback, AddFavorites addFavCallback, RemoveFavorites removeFavCallback) {
        this.context = context;
        // The elements are copied before the list is aliased, so the backup keeps all rows when
        // the shared list is later cleared.
        modelListBkp.addAll(list);
        inUseModelList = list;
        this.typeface = typeface;
        this.orderBy = orderBy;
        this.queryText = queryText;
        this.chef_id = chef_id;
        this.preferences = preferences;
        // Assigns the static counter through the instance, so constructing a second adapter
        // changes the value seen by the first.
        this.AdCounter = AdCounter;
        this.selction = selction;
        this.recipeCallback = recipeCallback;
        this.addFavCallback = addFavCallback;
        this.removeFavCallback = removeFavCallback;
        this.proVersion = proVersion;
    }

    /**
     * Replaces the shared interstitial for all adapters. Every successful load in the row click
     * handler passes its new ad here.
     */
    public static void setInterAdRecipeAdapter(InterstitialAd interAdRecipeAdapter) {
        mInterstitialAdRecipeAdapter = interAdRecipeAdapter;
    }

    @Override
    public RecipesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        RecipesListItemLayoutBinding binding = RecipesListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Passes the adapter's typeface and pro flag into each holder, which uses them for the
        // title style and the ad decision.
        return new RecipesViewHolder(binding, typeface, proVersion);
    }

    @Override
    public void onBindViewHolder(final RecipesViewHolder holder, final int position) {

        // Hands all adapter settings to the holder on each bind, because the holder wires its
        // listeners per bind rather than once.
        holder.bind(inUseModelList.get(position), position, context, orderBy, queryText, chef_id, preferences, selction, recipeCallback);
    }

    public ArrayList<RecipesModelClass> getListData() {
        // Returns the displayed list itself, not a copy. Changes made to it appear only after the
        // adapter is notified.
        return inUseModelList;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a query that matches nothing the RecyclerView shows
        // no rows.
        return inUseModelList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, but all of them share filteredModelList and the two row
        // lists.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercases and trims the query, so " Pea " and "pea" match the same titles. A
                // null constraint would throw here.
                final String filterString = constraint.toString().toLowerCase().trim();
                // These results stay empty. The matches reach publishResults through
                // filteredModelList instead.
                FilterResults results = new FilterResults();

                // Filter runs performFiltering on a worker thread, so the list work is posted to
                // the UI thread. The context must be an AppCompatActivity for the cast to succeed.
                if (filterString.isEmpty()) {
                    ((AppCompatActivity) context).runOnUiThread(filteredModelList::clear);
                } else {
                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass starts again from the full backup, so both narrowing and
                            // widening a query work. For the query "soup", a title "Pea Soup" is
                            // kept because both sides are lowercased.
                            filteredModelList.clear();
                            for (int i = 0; i < modelListBkp.size(); i++) {
                                try {
                                    // A title whose lowercasing throws, such as a null one, lands
                                    // in the catch below. That row is skipped and the loop goes
                                    // on.
                                    if (modelListBkp.get(i).getTitle().toLowerCase().contains(filterString)) {
                                        filteredModelList.add(modelListBkp.get(i));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    });

                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after performFiltering returns. The runnable posted there
                // was queued ahead of this call, so filteredModelList already holds the matches.
                // The clear also empties the caller's list, since it is the same object.
                inUseModelList.clear();
                // A blank query puts the whole backup list back on screen, and any other query
                // shows the titles it matched, none if it matched no title.
                if (charSequence.toString().trim().isEmpty()) {
                    inUseModelList.addAll(modelListBkp);
                } else {
                    inUseModelList.addAll(filteredModelList);
                }
                // A full refresh, since a query can change any number of rows at any positions.
                notifyDataSetChanged();
            }
        };
    }

    // CLASS AND METHODS THAT FILL EVERY ROW OF THE RECYCLER VIEW
    public class RecipesViewHolder extends RecyclerView.ViewHolder {

        static SharedPreferences preferences;
        /**
         * Static and shared by every holder. It is cleared on each favorite click and before each
         * database read.
         */
        static List<String> recipesCodes = new ArrayList<String>();
        RecipesListItemLayoutBinding mBinding;
        boolean proVersion = false;
        Typeface typeface;

        public RecipesViewHolder(@NonNull RecipesListItemLayoutBinding mBinding, Typeface typeface, boolean proVersion) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            this.typeface = typeface;
            // Non-recyclable holders are not put back in RecyclerView's pool. A holder that
            // scrolls off is therefore not reused for another recipe, and the listeners and
            // visibility set in bind do not carry over to it.
            setIsRecyclable(false);
            this.proVersion = proVersion;
        }
        public static int currentPosition;
        static int allNods;

        /**
         * Builds this row's favorite entry, then wires admin editing, selection, favorite toggling
         * and the details click. Finally it fills the image, title, rating and favorite button.
         * Every listener closes over data, so each acts on the recipe bound here.
         */
        public void bind(RecipesModelClass data, int position, Context context, String orderBy, String queryText, int chef_id, SharedPreferences preferences, Boolean selction, SelectRecipeCallback callback) {

            // FAVORITE ENTRY FOR THIS RECIPE
            FavoriteRecipe favoriteRecipe = new FavoriteRecipe();
            // The key, image string and title make up the entry that favoritesExists checks
            // against FavoriteFragment.favRecipes, and that the add and remove callbacks receive.
            favoriteRecipe.setKey(String.valueOf(data.getKey()));
            favoriteRecipe.setImageUrl(data.getImage());
            favoriteRecipe.setName(data.getTitle());

            try{
            // isAdmin is a nullable Boolean, so it is checked for null before unboxing. Only an
            // explicit true shows the edit button, and any other value leaves it as the layout
            // defines it.
            if (BaseActivity.isAdmin != null) {
                if (BaseActivity.isAdmin) {
                    mBinding.editButton.setVisibility(View.VISIBLE);
                    mBinding.editButton.setOnClickListener(view -> {
                       // Opens the editor with the recipe key as the "recipe" extra, using the row
                       // view's context.
                       mBinding.getRoot().getContext().startActivity(new Intent(mBinding.getRoot().getContext(), EditRecipesActivity.class).putExtra("recipe", data.getKey()));
                    });
                }
            }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Only a true selction shows the checkbox container. False leaves it as the layout
            // defines it.
            if(selction == true){
                mBinding.checkContainer.setVisibility(View.VISIBLE);
                mBinding.selectRecipeItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Reads the checkbox's own state rather than isChecked, with the same
                        // result. Checked calls selectRecipe and unchecked calls unselectRecipe,
                        // so the callback must handle being told about the same recipe repeatedly.
                        if (mBinding.selectRecipeItem.isChecked()) {

                            callback.selectRecipe(data);
                        }else if (!mBinding.selectRecipeItem.isChecked()){

                            callback.unselectRecipe(data);
                        }
                    }
                });
            }
            // TOGGLE THE RECIPE IN FAVORITES AND UPDATE THE BUTTON BACKGROUND

            mBinding.favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    recipesCodes.clear();
                    // The three branches below (chef list, search results, plain list) perform the
                    // same toggle. A recipe not yet a favorite is added, and one already in
                    // favRecipes is removed.
                    if (orderBy != null && orderBy.equals("chef")) {
                            // An empty favorites list cannot contain the recipe, so this goes
                            // straight to adding.
                            if (FavoriteFragment.favRecipes.isEmpty()) {
                                // The button shows the pressed state before the add finishes. The
                                // callback keeps it on success and reverts it to unpressed on
                                // failure.
                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                addFavCallback.add(favoriteRecipe, new SuccessCallback() {
                                    @Override
                                    public void success(boolean success, String message) {
                                        if (success) {
                                            // The existence check keeps favRecipes free of
                                            // duplicates if the same recipe was added again before
                                            // this callback ran.
                                            if (!FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                                FavoriteFragment.favRecipes.add(favoriteRecipe);
                                            }

                                            Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.addfavorite) , Snackbar.LENGTH_LONG).show();
                                            mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                        } else {
                                            mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                        }
                                    }
                                });
                            } else {
                                // Already a favorite: the button turns unpressed at once and
                                // returns to pressed if the removal reports failure.
                                if (FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);

                                    removeFavCallback.remove(favoriteRecipe, new SuccessCallback() {
                                        @Override
                                        public void success(boolean success, String message) {
                                            if (success) {
                                                // The shared favorites list is changed only after
                                                // the callback reports success, so a failed removal
                                                // leaves it as it was.
                                                FavoriteFragment.removeFavorites(favoriteRecipe);
                                                Snackbar.make(mBinding.favorite, mBinding.getRoot().getContext().getString(R.string.removefavorite), Snackbar.LENGTH_LONG).show();

                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);

                                            } else {
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);

                                            }
                                        }
                                    });

                                } else {

                                    // Not a favorite yet: the same optimistic add as in the
                                    // empty-list case.
                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);

                                    addFavCallback.add(favoriteRecipe, new SuccessCallback() {
                                        @Override
                                        public void success(boolean success, String message) {
                                            if (success) {

                                                if (!FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                                    FavoriteFragment.favRecipes.add(favoriteRecipe);
                                                }

                                                Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.addfavorite) , Snackbar.LENGTH_LONG).show();
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                            } else {
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // Search-result rows: same toggle as the chef branch, with the same
                            // revert on failure.
                            if (queryText != null) {
                                if (FavoriteFragment.favRecipes.isEmpty()) {
                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                    addFavCallback.add(favoriteRecipe, new SuccessCallback() {
                                        @Override
                                        public void success(boolean success, String message) {
                                            if (success) {
                                                if (!FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                                    FavoriteFragment.favRecipes.add(favoriteRecipe);
                                                }

                                                Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.addfavorite) , Snackbar.LENGTH_LONG).show();
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                            } else {
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                            }
                                        }
                                    });
                                } else {
                                    if (FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                        mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);

                                        removeFavCallback.remove(favoriteRecipe, new SuccessCallback() {
                                            @Override
                                            public void success(boolean success, String message) {
                                                if (success) {
                                                    FavoriteFragment.removeFavorites(favoriteRecipe);
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                                    Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.removefavorite), Snackbar.LENGTH_LONG).show();
                                                } else {
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                                }
                                            }
                                        });

                                    } else {

                                        mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);

                                        addFavCallback.add(favoriteRecipe, new SuccessCallback() {
                                            @Override
                                            public void success(boolean success, String message) {
                                                if (success) {
                                                    if (!FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                                        FavoriteFragment.favRecipes.add(favoriteRecipe);
                                                    }
                                                    Snackbar.make(mBinding.favorite, mBinding.getRoot().getContext().getString(R.string.addfavorite), Snackbar.LENGTH_LONG).show();
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                                } else {
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Plain list rows, where orderBy is not "chef" and there is no
                                // query: the same toggle again.
                                if (FavoriteFragment.favRecipes.isEmpty()) {
                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                    addFavCallback.add(favoriteRecipe, new SuccessCallback() {
                                        @Override
                                        public void success(boolean success, String message) {
                                            if (success) {
                                                if (!FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                                    FavoriteFragment.favRecipes.add(favoriteRecipe);
                                                }
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                                Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.addfavorite), Snackbar.LENGTH_LONG).show();

                                            } else {
                                                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                            }
                                        }
                                    });
                                } else {
                                    if (FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                        mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);

                                        removeFavCallback.remove(favoriteRecipe, new SuccessCallback() {
                                            @Override
                                            public void success(boolean success, String message) {
                                                if (success) {
                                                    Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.removefavorite), Snackbar.LENGTH_LONG).show();
                                                    FavoriteFragment.removeFavorites(favoriteRecipe);
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);

                                                } else {
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);

                                                }
                                            }
                                        });

                                    } else {

                                        mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);

                                        addFavCallback.add(favoriteRecipe, new SuccessCallback() {
                                            @Override
                                            public void success(boolean success, String message) {
                                                if (success) {
                                                    if (!FavoriteFragment.favoritesExists(favoriteRecipe)) {
                                                        FavoriteFragment.favRecipes.add(favoriteRecipe);
                                                    }
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                                                    Snackbar.make(mBinding.favorite,mBinding.getRoot().getContext().getString(R.string.addfavorite), Snackbar.LENGTH_LONG).show();
                                                } else {
                                                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                                                }
                                            }
                                        });

                                    }
                                }
                            }
                        }
                }
            });

            // OPEN THE RECIPE DETAILS, SHOWING AN INTERSTITIAL AD EVERY FEW CLICKS IN THE FREE VERSION
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the free version goes through the connectivity check and ad gate. The
                    // pro version jumps to the else branch and opens the recipe directly.
                    if (!proVersion) {
                        // The row is disabled only while the synchronous part of this handler runs
                        // and is re-enabled at its end. The ad display and database read finish
                        // later on their own.
                        view.setEnabled(false);
                        ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        // TEST FOR INTERNET CONNECTION
                        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                            // A null shared ad means no load has completed yet, which is handled
                            // by the final else below.
                            if (mInterstitialAdRecipeAdapter != null) {
                                // The click counter lives on the App object, so it carries across
                                // screens and adapters rather than resetting with this list.
                                AdCounter = ((App) (view.getContext().getApplicationContext())).getCounter();
                                // The R.string.counter resource must hold an integer and acts as
                                // the limit. Say it parses to 3: clicks at counts 1 and 2 open the
                                // recipe and raise the count to 2 and then 3. The click at 3 shows
                                // the ad and resets the count to 1.
                                if (AdCounter == Integer.parseInt(view.getContext().getString(R.string.counter))) {
                                    // Shows the ad over the row's activity. In this branch the
                                    // recipe opens only in onAdDismissedFullScreenContent, after
                                    // the user closes the ad.
                                    mInterstitialAdRecipeAdapter.show((AppCompatActivity) view.getContext());
                                    mInterstitialAdRecipeAdapter.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Starts loading the next ad once this one is
                                            // dismissed, so a later click at the limit has an ad
                                            // ready.
                                            InterstitialAd.load(view.getContext(), view.getContext().getString(R.string.admob_inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                                    setInterAdRecipeAdapter(interstitialAd);
                                                }
                                            });

                                            // Same routing used throughout this handler. The chef
                                            // list reads by chef_id and key, search rows by query
                                            // and key, and other rows by the model.
                                            if (orderBy != null && orderBy.equals("chef")) {
                                                firebaseRetriveChefs(chef_id, String.valueOf(data.getKey()));
                                            } else {
                                                if (queryText != null) {
                                                    firebaseRetriveSearch(queryText, String.valueOf(data.getKey()));
                                                } else {
                                                    firebaseRetrive(data);
                                                }
                                            }
                                        }
                                    });
                                    ((App) (view.getContext().getApplicationContext())).setCounter(1);
                                } else if (AdCounter < Integer.parseInt(view.getContext().getString(R.string.counter))) {
                                    // Below the limit, the shared ad is replaced by a fresh load,
                                    // the count is raised by one and the recipe opens at once. A
                                    // count above the limit matches neither branch, and that click
                                    // opens nothing.
                                    InterstitialAd.load(view.getContext(), view.getContext().getString(R.string.admob_inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            setInterAdRecipeAdapter(interstitialAd);
                                        }
                                    });
                                    ((App) (view.getContext().getApplicationContext())).setCounter(((App) (view.getContext().getApplicationContext())).getCounter() + 1);
                                    if (orderBy != null && orderBy.equals("chef")) {
                                        firebaseRetriveChefs(chef_id, String.valueOf(data.getKey()));
                                    } else {
                                        if (queryText != null) {
                                            firebaseRetriveSearch(queryText, String.valueOf(data.getKey()));
                                        } else {
                                            firebaseRetrive(data);
                                        }
                                    }
                                }
                            } else {
                                // No ad loaded yet: start a load for a later click and open the
                                // recipe now, leaving the counter unchanged.
                                InterstitialAd.load(view.getContext(), view.getContext().getString(R.string.admob_inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        setInterAdRecipeAdapter(interstitialAd);
                                    }
                                });
                                if (orderBy != null && orderBy.equals("chef")) {
                                    firebaseRetriveChefs(chef_id, String.valueOf(data.getKey()));
                                } else {
                                    if (queryText != null) {
                                        firebaseRetriveSearch(queryText, String.valueOf(data.getKey()));
                                    } else {
                                        firebaseRetrive(data);
                                    }
                                }
                            }
                        } else {
                            // Offline free users get only this toast. The recipe does not open and
                            // the counter is unchanged.
                            Toast.makeText(view.getContext(), "" + view.getContext().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                        }
                        // Runs straight after the synchronous steps, before any ad dismissal or
                        // database reply arrives.
                        view.setEnabled(true);
                    }else {
                        // Pro version: there is no connectivity check, so a failed or refused read
                        // is reported only through the read's onCancelled toast.
                        if (orderBy != null && orderBy.equals("chef")) {
                            firebaseRetriveChefs(chef_id, String.valueOf(data.getKey()));
                        } else {
                            if (queryText != null) {
                                firebaseRetriveSearch(queryText, String.valueOf(data.getKey()));
                            } else {
                                firebaseRetrive(data);
                            }
                        }
                    }
                }
            });
            // The image field may hold several comma-separated URLs, and setImage loads the first.
            // A null image skips loading, leaving the ImageView as inflated.
            if (data.getImage() != null) {
                // SET IMAGE
                String[] images = data.getImage().split(",");
                setImage(context, images);
            }
            setTitle(data.getTitle());
            setRate(data.getRate(), data.getnumRate());

            // Sets the favorite button from current membership in favRecipes each time the row
            // binds, so a favorite added elsewhere shows pressed here.
            if (!FavoriteFragment.favRecipes.isEmpty()) {
                if (FavoriteFragment.favoritesExists(favoriteRecipe)) {
                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item_pressed);
                } else {
                    mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
                }
            } else {
                mBinding.favorite.setBackgroundResource(R.drawable.favorite_item);
            }
        }

        // METHOD THAT SETS RECIPE'S IMAGE
        public void setImage(Context context, String[] image) {
            // Glide loads the first URL asynchronously into the row's image view.
            Glide.with(context).load(image[0]).into(mBinding.image);
        }

        // METHOD THAT SETS RECIPE'S TITLE
        public void setTitle(String title) {

            mBinding.titleText.setText(title);

            // Applies the typeface given to the adapter on every bind.
            mBinding.titleText.setTypeface(typeface);
        }

        // METHOD THAT SETS RECIPE'S RATING STAR
        public void setRate(float rate, float numRate) {
            // rate is divided by numRate to give the average shown, so rate 9 with numRate 2 shows
            // 4.5 stars. A rate of 0 or less hides the bar.
            if (rate > 0f) {
                mBinding.rating.setRating(rate / numRate);
                mBinding.rating.invalidate();
                mBinding.rating.setVisibility(View.VISIBLE);
            } else {
                mBinding.rating.setRating(0);
                mBinding.rating.invalidate();
                // GONE removes the bar from layout, so unrated rows reserve no space for it.
                mBinding.rating.setVisibility(View.GONE);
            }

        }

        /**
         * Reads the node Recipes/<key> once and opens RecipeDetailsActivity with its fields as
         * string extras. Child "i" becomes image_url, "t" title, "ing" ingredients, "dir"
         * direction, "v" video_url, "r" rating and "nr" num_rating.
         */
        public void firebaseRetrive(RecipesModelClass data) {
            // RETRIEVE APPROPRIATE RECIPE AND PASS IT TO NEXT ACTIVITY
            recipesCodes.clear();

            // addListenerForSingleValueEvent delivers one snapshot and then detaches, so later
            // edits to the node do not reopen the details screen.
            FirebaseDatabase.getInstance().getReference().child("Recipes").child(String.valueOf(data.getKey())).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // String.valueOf turns a missing child into the text "null". The details
                    // screen then receives that text rather than a null extra.
                    String image_url = String.valueOf(dataSnapshot.child("i").getValue());
                    String title = String.valueOf(dataSnapshot.child("t").getValue());
                    String ingredients = String.valueOf(dataSnapshot.child("ing").getValue());
                    String directions = String.valueOf(dataSnapshot.child("dir").getValue());
                    String video_url = String.valueOf(dataSnapshot.child("v").getValue());
                    String rating = String.valueOf(dataSnapshot.child("r").getValue());
                    String num_rating = String.valueOf(dataSnapshot.child("nr").getValue());
                    String cuisineType = String.valueOf(dataSnapshot.child("cuisineType").getValue());
                    String catP = String.valueOf(dataSnapshot.child("c").getValue());
                    Intent intent = new Intent(mBinding.getRoot().getContext(), RecipeDetailsActivity.class);
                    intent.putExtra("image_url", image_url);
                    intent.putExtra("title", title);
                    intent.putExtra("ingredients", ingredients);
                    intent.putExtra("direction", directions);
                    intent.putExtra("video_url", video_url);
                    intent.putExtra("rating", rating);
                    intent.putExtra("num_rating", num_rating);
                    intent.putExtra("p", String.valueOf(data.getKey()));
                    // cp is always "-1" from this adapter, while catP carries the node's "c" value
                    // and p carries the recipe key.
                    intent.putExtra("cp", "-1");
                    intent.putExtra("catP", catP);

                    intent.putExtra("cuisineType",cuisineType);

                    mBinding.getRoot().getContext().startActivity(intent);
                }

                // A cancelled or refused read opens no details screen and shows its message.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(mBinding.getRoot().getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Same single read and same extras as firebaseRetrive. The caller has already converted
         * the key to a string.
         */
        public void firebaseRetriveChefs(int chef_id, String data) {
            recipesCodes.clear();
            FirebaseDatabase.getInstance().getReference().child("Recipes").child(data).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    String image_url = String.valueOf(dataSnapshot.child("i").getValue());
                    String title = String.valueOf(dataSnapshot.child("t").getValue());
                    String ingredients = String.valueOf(dataSnapshot.child("ing").getValue());
                    String directions = String.valueOf(dataSnapshot.child("dir").getValue());
                    String video_url = String.valueOf(dataSnapshot.child("v").getValue());
                    String rating = String.valueOf(dataSnapshot.child("r").getValue());
                    String num_rating = String.valueOf(dataSnapshot.child("nr").getValue());
                    String cuisineType = String.valueOf(dataSnapshot.child("cuisineType").getValue());
                    String catP = String.valueOf(dataSnapshot.child("c").getValue());
                    Intent intent = new Intent(mBinding.getRoot().getContext(), RecipeDetailsActivity.class);
                    intent.putExtra("image_url", image_url);
                    intent.putExtra("title", title);
                    intent.putExtra("ingredients", ingredients);
                    intent.putExtra("direction", directions);
                    intent.putExtra("video_url", video_url);
                    intent.putExtra("rating", rating);
                    intent.putExtra("num_rating", num_rating);
                    intent.putExtra("p", String.valueOf(data));
                    intent.putExtra("cuisineType",cuisineType);
                    intent.putExtra("cp", "-1");
                    intent.putExtra("catP", catP);

                    mBinding.getRoot().getContext().startActivity(intent);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(mBinding.getRoot().getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * The search-row version of the same read, producing the same extras. The key again
         * arrives as a string.
         */
        public void firebaseRetriveSearch(String query, String data) {
            recipesCodes.clear();

            FirebaseDatabase.getInstance().getReference().child("Recipes").child(data).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    String image_url = String.valueOf(dataSnapshot.child("i").getValue());
                    String title = String.valueOf(dataSnapshot.child("t").getValue());
                    String ingredients = String.valueOf(dataSnapshot.child("ing").getValue());
                    String directions = String.valueOf(dataSnapshot.child("dir").getValue());
                    String video_url = String.valueOf(dataSnapshot.child("v").getValue());
                    String rating = String.valueOf(dataSnapshot.child("r").getValue());
                    String num_rating = String.valueOf(dataSnapshot.child("nr").getValue());
                    String cuisineType = String.valueOf(dataSnapshot.child("cuisineType").getValue());
                    String catP = String.valueOf(dataSnapshot.child("c").getValue());
                    Intent intent = new Intent(mBinding.getRoot().getContext(), RecipeDetailsActivity.class);
                    intent.putExtra("image_url", image_url);
                    intent.putExtra("title", title);
                    intent.putExtra("ingredients", ingredients);
                    intent.putExtra("direction", directions);
                    intent.putExtra("video_url", video_url);
                    intent.putExtra("rating", rating);
                    intent.putExtra("num_rating", num_rating);
                    intent.putExtra("p", String.valueOf(data));
                    intent.putExtra("cp", "-1");
                    intent.putExtra("cuisineType",cuisineType);
                    intent.putExtra("catP", catP);
                    mBinding.getRoot().getContext().startActivity(intent);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(mBinding.getRoot().getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Reports whether a favorite add or remove worked. The row handlers read only the flag, to
     * keep or revert the button state and update favRecipes.
     */
    public interface SuccessCallback {
        void success(boolean success, String message);
    }

    /**
     * Implemented by the adapter's owner. It must eventually call the callback, or the button
     * stays in its optimistic state and favRecipes is not updated.
     */
    public interface AddFavorites {
        void add(FavoriteRecipe recipe, SuccessCallback callback);
    }

    /**
     * Counterpart of AddFavorites. On success the row also removes the entry from
     * FavoriteFragment.favRecipes and shows the removal snackbar.
     */
    public interface RemoveFavorites {
        void remove(FavoriteRecipe recipe, SuccessCallback callback);
    }

}
