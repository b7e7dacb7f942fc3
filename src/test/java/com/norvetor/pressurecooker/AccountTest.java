/*
 * Robolectric tests that drive the real screens: they sign in through the login form or the
 * drawer, reopen lists to check the Edit button on a row, and run the recipe editor field by
 * field, then read the values back from the database and from the lists built from Realm. The tall
 * screen in @Config keeps every row of a list laid out, so rows can be found by title. Helpers at
 * the end fill fields, press buttons and then let time pass with Screens.idle.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.norvetor.pressurecooker.TheRecipeEditorAdmin.EditRecipesActivity;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in on LoginActivity and the admin flag that shows Edit on recipe rows; then the
 * admin recipe editor, which writes each field to "Recipes/<key>" and copies title, image,
 * categories and cuisine into the Realm copy the lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountTest {

    /**
     * Static state survives between tests in one run, so the admin flag and the favourites list
     * are reset after each one.
     */
    @After
    public void forgetTheUser() {
        BaseActivity.isAdmin = null;
        FavoriteFragment.favRecipes = new ArrayList<>();
    }

    @Test
    public void adminSignsInFromTheDrawerAndEditsARecipeFromItsRow() {
        // Lists read recipes from the Realm copy, so it is filled before any list opens.
        Screens.copyRecipesToRealm();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle(500);
        ((NavigationView) main.get().findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_login, 0);
        // The drawer item only starts LoginActivity; follow gives back the screen just started,
        // whose class is checked next.
        Activity login = Screens.follow();
        assertEquals(LoginActivity.class, login.getClass());
        // Marks the login screen as not the first of its task, as it is when opened over the main
        // screen.
        shadowOf(login).setIsTaskRoot(false);

        signIn(login, "ben@example.com", "not-his-password");
        assertEquals("Authentication failed", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The right password closes the login screen.
        signIn(login, "ben@example.com", "ben-admin-1");
        assertTrue(login.isFinishing());
        // Paused and resumed, as happens when the login screen above it closes, before a list is
        // opened.
        main.pause().resume();
        Screens.idle(300);
        RecipesListActivity list = soups();
        View row = FavoritesTest.row(list, "Beef Ragu");
        assertEquals(View.VISIBLE, row.findViewById(R.id.edit_button).getVisibility());

        // Edit opens the editor on that recipe, with its title field filled in.
        row.findViewById(R.id.edit_button).performClick();
        Activity editor = Screens.follow();
        assertEquals(EditRecipesActivity.class, editor.getClass());
        assertEquals("Beef Ragu", text(editor, R.id.tittle_edit_field));
    }

    @Test
    public void usersWhoAreNotAdminsAndSignedOutUsersSeeNoEdit() {
        Screens.copyRecipesToRealm();
        FavoritesTest.signIn("anna@example.com", "anna-cooks-1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle(300);
        assertEquals(View.GONE, FavoritesTest.row(soups(), "Beef Ragu").findViewById(R.id.edit_button).getVisibility());

        // The flag is forced on with no one signed in, and Edit still stays hidden: the flag alone
        // does not show it without a signed-in user.
        BaseActivity.isAdmin = true;
        FirebaseAuth.getInstance().signOut();
        main.pause().resume();
        Screens.idle(300);
        assertEquals(View.GONE, FavoritesTest.row(soups(), "Beef Ragu").findViewById(R.id.edit_button).getVisibility());
    }

    @Test
    public void signingInLoadsThatUsersFavouritesInPlaceOfTheLastUsers() {
        Activity login = Screens.open(LoginActivity.class);
        signIn(login, "anna@example.com", "anna-cooks-1");
        assertEquals(Collections.singletonList("Mushroom Risotto"), names(FavoriteFragment.favRecipes));

        login = Screens.open(LoginActivity.class);
        signIn(login, "ben@example.com", "ben-admin-1");
        // A second sign-in replaces the list instead of adding to it: the second account has no
        // favourites, so nothing from the first remains.
        assertTrue(FavoriteFragment.favRecipes.isEmpty());
    }

    @Test
    public void editorWritesEachFieldToFirebaseAndTitleImageCategoryAndCuisineToRealm() {
        Screens.copyRecipesToRealm();
        // The editor takes the recipe as an int extra, unlike the string keys the list screens
        // use.
        Activity editor = Screens.open(EditRecipesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditRecipesActivity.class).putExtra("recipe", 4));
        // Categories and cuisines are shown as comma-separated lists, as stored.
        assertEquals("1,3", text(editor, R.id.categories_edit_field));
        assertEquals("Italian,Mexican", text(editor, R.id.cousine_type_text_field));

        // Each field is saved by its own button, pressed once per value.
        save(editor, R.id.tittle_edit_field, "Slow Beef Ragu", R.id.save_tittle_button);
        save(editor, R.id.image_edit_field, "https://example.invalid/ragu-2.jpg", R.id.save_image_button);
        save(editor, R.id.categories_edit_field, "3,4", R.id.save_category_button);
        save(editor, R.id.cousine_type_text_field, "Indian", R.id.save_button);
        save(editor, R.id.ingredients_edit_field, "700 g beef chuck", R.id.save_ingredients_button);
        save(editor, R.id.instructions_edit_field, "1. Cook it.", R.id.save_instructions_button);
        save(editor, R.id.video_edit_field, "https://example.invalid/ragu.mp4", R.id.save_video_button);
        save(editor, R.id.chef_text_field, "2", R.id.save_chef_button);

        // Each value lands under its own child of Recipes/4: t, i, c, cuisineType, ing, dir, v and
        // cn.
        assertEquals(Arrays.asList("Slow Beef Ragu", "https://example.invalid/ragu-2.jpg", "3,4", "Indian",
                        "700 g beef chuck", "1. Cook it.", "https://example.invalid/ragu.mp4", "2"),
                Arrays.asList(Screens.read("Recipes/4/t"), Screens.read("Recipes/4/i"),
                        Screens.read("Recipes/4/c"), Screens.read("Recipes/4/cuisineType"),
                        Screens.read("Recipes/4/ing"), Screens.read("Recipes/4/dir"),
                        Screens.read("Recipes/4/v"), Screens.read("Recipes/4/cn")));
        // With its categories now 3,4 the recipe joins the list opened with p "4", under its new
        // title and image, which come from the Realm copy.
        List<RecipesModelClass> desserts = listed(new Intent().putExtra("p", "4").putExtra("title", "Desserts"));
        assertEquals(Arrays.asList("Rice Pudding", "Slow Beef Ragu"), titles(desserts));
        assertEquals("https://example.invalid/ragu-2.jpg", desserts.get(1).getImage());
        // Setting the cuisine to Indian puts the recipe in the cuisine list opened at position
        // "1".
        assertEquals(Arrays.asList("Rice Pudding", "Slow Beef Ragu", "Chicken Curry"),
                titles(listed(new Intent().putExtra("cuisinePosition", "1").putExtra("title", "Indian"))));
    }

    @Test
    public void editorRefusesAnEmptyFieldAndWritesNothing() {
        Activity editor = Screens.open(EditRecipesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditRecipesActivity.class).putExtra("recipe", 4));
        // Clearing and then saving leaves an error on the field and the stored title untouched.
        editor.findViewById(R.id.clear_tittle_button).performClick();
        editor.findViewById(R.id.save_tittle_button).performClick();
        Screens.idle(300);

        assertEquals("This field cannot be empty", ((EditText) editor.findViewById(R.id.tittle_edit_field)).getError().toString());
        assertEquals("Beef Ragu", Screens.read("Recipes/4/t"));
    }

    /**
     * Fills the form and presses login, then waits half a second for the sign-in result.
     */
    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        Screens.idle(500);
    }

    /**
     * Types a value, presses its save button and waits for the write.
     */
    private static void save(Activity editor, int field, String value, int button) {
        ((EditText) editor.findViewById(field)).setText(value);
        editor.findViewById(button).performClick();
        Screens.idle(200);
    }

    private static String text(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }

    /**
     * Opens the list for category "1", which holds the recipe these tests edit.
     */
    private static RecipesListActivity soups() {
        return Screens.open(RecipesListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecipesListActivity.class).putExtra("p", "1").putExtra("title", "Soups & Stews"));
    }

    /** The recipes a list screen opened with these extras binds, in its order. */
    private static List<RecipesModelClass> listed(Intent extras) {
        RecipesListActivity list = Screens.open(RecipesListActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), RecipesListActivity.class));
        // Reads the adapter's data rather than the rows, so the whole list counts, in adapter
        // order.
        return ((RecipeAdapter) ((RecyclerView) list.findViewById(R.id.list)).getAdapter()).getListData();
    }

    private static List<String> titles(List<RecipesModelClass> recipes) {
        List<String> titles = new ArrayList<>();
        for (RecipesModelClass recipe : recipes) titles.add(recipe.getTitle());
        return titles;
    }

    private static List<String> names(List<FavoriteRecipe> favourites) {
        List<String> names = new ArrayList<>();
        for (FavoriteRecipe favourite : favourites) names.add(favourite.getName());
        return names;
    }
}
