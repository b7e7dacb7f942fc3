/*
 * Shows the favourites grid in pick mode and, on done, hands the picked recipes back to the caller
 * as a JSON string before closing.
 */
package com.norvetor.pressurecooker.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.databinding.ActivityListBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The planner's favourites picker. The done button returns the checked favourites under "recipes"
 * as the same JSON array that RecipesListActivity's done button returns.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Filled and emptied by the grid's check boxes through showFavorites; its order is the order
     * the boxes were ticked, which the returned array keeps.
     */
    ArrayList<FavoriteRecipe> selectedRecipes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityListBinding mBinding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Passing a list switches the rows to check boxes instead of opening the recipe on a tap.
        FavoriteFragment.showFavorites(mBinding, selectedRecipes);
        mBinding.doneSelect.setVisibility(View.VISIBLE);
        mBinding.doneSelect.setOnClickListener(v -> {
            // With nothing picked the screen stays open and returns no result.
            if (selectedRecipes.isEmpty()) {
                Toast.makeText(this, "Please select recipe to add", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (FavoriteRecipe recipe : selectedRecipes) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Key", recipe.getKey());
                    jsonObject.put("t", recipe.getName());
                    jsonObject.put("i", recipe.getImageUrl());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("recipes", jsonArray.toString()));
            finish();
        });
    }
}
