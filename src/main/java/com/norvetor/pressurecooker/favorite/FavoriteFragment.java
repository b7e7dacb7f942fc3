/*
 * Keeps the signed-in user's favourites in one shared static list and draws it as a two-column
 * grid. In browse mode a tap fetches the recipe from the database and opens its details; in pick
 * mode check boxes fill a caller's selection. The adapter reads the static list directly rather
 * than a copy, so showFavorites builds a new adapter whenever the list may have changed.
 * onCreateView must run before onResume, which reuses the binding it made.
 */
package com.norvetor.pressurecooker.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvetor.pressurecooker.RecipeDetailsActivity;
import com.norvetor.pressurecooker.databinding.ActivityListBinding;
import com.norvetor.pressurecooker.databinding.RecipesListItemLayoutBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * The favourites tab. favRecipes is the signed-in user's favourites, loaded by the splash and the
 * login screen and kept in step by every screen that adds or removes one.
 */
public class FavoriteFragment extends Fragment {

    /**
     * Static, so it outlives any one fragment and is also the list FavoriteActivity's grid shows.
     */
    public static ArrayList<FavoriteRecipe> favRecipes = new ArrayList<>();
    ActivityListBinding mBinding;

    /**
     * Matches by key, through FavoriteRecipe's equals.
     */
    public static boolean favoritesExists(FavoriteRecipe recipe) {
        return favRecipes.contains(recipe);
    }

    public static void removeFavorites(FavoriteRecipe recipe) {
        // Removes the first entry with the same key, so a new FavoriteRecipe holding only the key
        // is enough; nothing changes when none matches.
        favRecipes.remove(recipe);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for onResume, which rebuilds the grid into this same binding.
        mBinding = ActivityListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, since other screens change favRecipes meanwhile.
        showFavorites(mBinding, null);
    }

    /**
     * Lists favRecipes in the given activity_list. With a selection list the rows get check
     * boxes that fill it; without one a tap opens the recipe.
     */
    static void showFavorites(ActivityListBinding binding, ArrayList<FavoriteRecipe> selected) {
        // The ad slot and progress bar of the shared activity_list layout are not used here, since
        // the data is already in memory.
        binding.adView.setVisibility(View.GONE);
        binding.listProgressBar.setVisibility(View.GONE);
        // The empty-state text shows only when there are no favourites; the grid then has zero
        // rows.
        binding.noData.setVisibility(favRecipes.isEmpty() ? View.VISIBLE : View.GONE);
        // A new layout manager and adapter on each call; the adapter's selection list is fixed
        // when it is built.
        binding.list.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));
        binding.list.setAdapter(new FavoritesAdapter(selected));
    }

    /**
     * Reads the recipe from "Recipes" and opens RecipeDetailsActivity with the extras it reads,
     * as RecipeAdapter does.
     */
    static void openRecipe(Context context, String key) {
        // Reads the recipe once rather than keeping a listener, so later edits do not reopen the
        // screen.
        FirebaseDatabase.getInstance().getReference("Recipes").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Intent intent = new Intent(context, RecipeDetailsActivity.class);
                // String.valueOf turns a missing child's null into the text "null".
                intent.putExtra("image_url", String.valueOf(dataSnapshot.child("i").getValue()));
                intent.putExtra("title", String.valueOf(dataSnapshot.child("t").getValue()));
                intent.putExtra("ingredients", String.valueOf(dataSnapshot.child("ing").getValue()));
                intent.putExtra("direction", String.valueOf(dataSnapshot.child("dir").getValue()));
                intent.putExtra("video_url", String.valueOf(dataSnapshot.child("v").getValue()));
                intent.putExtra("rating", String.valueOf(dataSnapshot.child("r").getValue()));
                intent.putExtra("num_rating", String.valueOf(dataSnapshot.child("nr").getValue()));
                intent.putExtra("p", key);
                intent.putExtra("cp", "-1");
                intent.putExtra("catP", String.valueOf(dataSnapshot.child("c").getValue()));
                intent.putExtra("cuisineType", String.valueOf(dataSnapshot.child("cuisineType").getValue()));
                context.startActivity(intent);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Holds no data of its own: each row and the item count are read from favRecipes at the moment
     * of the call.
     */
    static class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.Holder> {

        /**
         * Null means browse mode; otherwise the caller's list, changed in place as boxes are
         * ticked.
         */
        final ArrayList<FavoriteRecipe> selected;

        FavoritesAdapter(ArrayList<FavoriteRecipe> selected) {
            this.selected = selected;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RecipesListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            FavoriteRecipe recipe = favRecipes.get(position);
            RecipesListItemLayoutBinding b = holder.binding;
            b.titleText.setText(recipe.getName());
            // Only the first of the comma-separated image addresses is shown.
            if (recipe.getImageUrl() != null) {
                Glide.with(b.image).load(recipe.getImageUrl().split(",")[0]).into(b.image);
            }
            // The rating and favourite toggle of the shared row layout are hidden in this grid.
            b.rating.setVisibility(View.GONE);
            b.favorite.setVisibility(View.GONE);
            if (selected == null) {
                b.getRoot().setOnClickListener(v -> openRecipe(v.getContext(), recipe.getKey()));
            } else {
                b.checkContainer.setVisibility(View.VISIBLE);
                // Rows are recycled, so the old row's listener is removed first; otherwise
                // setChecked below would fire it and add or remove the previous recipe.
                b.selectRecipeItem.setOnCheckedChangeListener(null);
                // contains compares by key, so a recipe picked before a rebuild is shown ticked
                // again.
                b.selectRecipeItem.setChecked(selected.contains(recipe));
                b.selectRecipeItem.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        selected.add(recipe);
                    } else {
                        selected.remove(recipe);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return favRecipes.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RecipesListItemLayoutBinding binding;

            Holder(RecipesListItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
