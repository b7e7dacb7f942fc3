/*
 * Every user-scoped method first calls initId for the signed-in user's id and builds its path from
 * the root reference. Each call is one-shot and answers its callback once, through a single-value
 * listener or a task completion. retriveRecipeList goes the other way: it writes a snapshot the
 * caller already read into Realm, row by row, in one transaction.
 */
package com.norvetor.pressurecooker.Utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvetor.pressurecooker.Interfaces.PurchaseCallback;
import com.norvetor.pressurecooker.Model.PurchaseObject;
import com.norvetor.pressurecooker.RecipesModelClass;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The app's reads and writes of the signed-in user's data in Firebase (favourites under
 * "Users/<uid>/favorites/<recipeKey>", the purchase record), device locks, and the copy of the
 * "Recipes" node into the local Realm store.
 */
public class FirebaseMethods {

    private static final String USERS = "Users";
    private static final String FAVORITES = "favorites";

    private final DatabaseReference myRef;
    /**
     * Overwritten by every initId call, so it holds the id from the last call rather than a fixed
     * user.
     */
    private String userID;

    public FirebaseMethods(Context context) {
        myRef = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Returns the signed-in user's id, or null when nobody is signed in.
     */
    public String initId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        userID = user != null ? user.getUid() : null;
        return userID;
    }

    public void getAllFavoriteRecipes(final GetRecipesCallback callback) {
        // Callers need a signed-in user, because the path is built from initId's result. The
        // listener reads once and detaches, so later changes to favourites are not pushed.
        myRef.child(USERS).child(initId()).child(FAVORITES).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FavoriteRecipe> recipes = new ArrayList<>();
                for (DataSnapshot recipe : dataSnapshot.getChildren()) {
                    // Each child maps to FavoriteRecipe through Firebase's bean mapping; an empty
                    // favourites node gives an empty list, not an error.
                    recipes.add(recipe.getValue(FavoriteRecipe.class));
                }
                callback.onRecipesRetrieved(recipes);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                callback.onError(databaseError.getMessage());
            }
        });
    }

    public void addRecipeToFavorites(FavoriteRecipe recipe, final AddFavRecipeCallback callback) {
        // The child name is the recipe's key, so adding the same recipe again overwrites its entry
        // instead of adding a second one.
        myRef.child(USERS).child(initId()).child(FAVORITES).child(recipe.getKey()).setValue(recipe)
                .addOnCompleteListener(task -> callback.success(task.isSuccessful()));
    }

    public void removeFavoriteRecipe(String key, final RemoveFavRecipeCallback callback) {
        // The callback learns only whether the delete task succeeded, not why it failed.
        myRef.child(USERS).child(initId()).child(FAVORITES).child(key).removeValue()
                .addOnCompleteListener(task -> callback.success(task.isSuccessful()));
    }

    /**
     * Records the device under "BlockedDevices/<uuid>" with the given status.
     */
    public void blockDevice(String uuid, String status, final RecipeAdapter.SuccessCallback callback) {
        // The message argument is always an empty string here, so the caller learns only success
        // or failure.
        myRef.child("BlockedDevices").child(uuid).setValue(status)
                .addOnCompleteListener(task -> callback.success(task.isSuccessful(), ""));
    }

    /**
     * Writes the purchase record under "Users/<uid>/purchase"; the callback gets whether the
     * write succeeded.
     */
    public void updateUserPurchase(PurchaseObject purchaseObject, final PurchaseCallback callback) {
        // The second argument is always false here, whatever the outcome of the write.
        myRef.child(USERS).child(initId()).child("purchase").setValue(purchaseObject)
                .addOnCompleteListener(task -> callback.savedPurchase(task.isSuccessful(), false));
    }

    /**
     * Stores every child of a "Recipes" snapshot in Realm, keyed by the recipe's Firebase key as
     * an int, replacing a row with the same key. Realm's change listeners then show them.
     */
    public void retriveRecipeList(DataSnapshot dataSnapshot) {
        // executeTransaction runs synchronously on the calling thread and rolls back if the block
        // throws, so one bad child leaves no recipe from this snapshot stored.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                for (DataSnapshot recipe : dataSnapshot.getChildren()) {
                    RecipesModelClass rmc = new RecipesModelClass();
                    // Keys must be decimal integers. A key such as "12" becomes 12, while any
                    // non-numeric key throws NumberFormatException and aborts the whole
                    // transaction.
                    rmc.setKey(Integer.parseInt(recipe.getKey()));
                    rmc.setTitle(text(recipe, "t"));
                    rmc.setImage(text(recipe, "i"));
                    rmc.setIngredients(text(recipe, "ing"));
                    rmc.setDirections(text(recipe, "dir"));
                    rmc.setVideo(text(recipe, "v"));
                    // For example, a stored "4.5" or 4.5 both become 4.5f, and a missing r becomes
                    // 0.
                    rmc.setRate(number(recipe, "r").floatValue());
                    rmc.setnumRate(number(recipe, "nr").floatValue());
                    rmc.setCategory(text(recipe, "c"));
                    rmc.setChefId(number(recipe, "cn").intValue());
                    rmc.setCuisineType(text(recipe, "cuisineType"));
                    // insertOrUpdate copies the unmanaged object into Realm without returning a
                    // managed copy.
                    realm.insertOrUpdate(rmc);
                }
            }
        });
    }

    private static String text(DataSnapshot recipe, String child) {
        Object value = recipe.child(child).getValue();
        // A missing child gives null rather than an empty string, and numbers or booleans become
        // their text form; for example, 7 becomes "7".
        return value == null ? null : String.valueOf(value);
    }

    // A missing value counts as 0; numbers may be stored as numbers or as text.
    private static Double number(DataSnapshot recipe, String child) {
        Object value = recipe.child(child).getValue();
        return value == null ? 0d : Double.parseDouble(String.valueOf(value));
    }

    public interface GetRecipesCallback {
        void onRecipesRetrieved(ArrayList<FavoriteRecipe> recipes);

        void onError(String errorMessage);
    }

    public interface AddFavRecipeCallback {
        void success(boolean success);
    }

    public interface RemoveFavRecipeCallback {
        void success(boolean success);
    }
}
