/*
 * Runs the favourites feature end to end under Robolectric. Each test signs in through
 * FirebaseAuth, or deliberately does not. It then starts the app from SplashActivity and opens
 * screens through Screens. It checks the hearts drawn on list rows, the Favourites tab and picker,
 * and the values stored under Users/user-anna/favorites. FavoriteFragment.favRecipes is a static
 * list that every test in the process shares, so it is reset around each test, and the restart
 * test resets it by hand to stand for a new process. Rows are found by scrolling a RecyclerView
 * one position at a time and matching its titleText view.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvetor.pressurecooker.favorite.FavoriteActivity;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites added and removed from list rows and from the details menu, the Favourites tab,
 * their reload when the app starts again, and the planner's favourites picker. The sample data
 * gives Anna one favourite, Mushroom Risotto.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavoritesTest {

    /**
     * Runs both before and after each test because favRecipes is static. Without it, a favourite
     * left by one test would show as marked, or be listed, in the next.
     */
    @Before
    @After
    public void forgetFavourites() {
        FavoriteFragment.favRecipes = new ArrayList<>();
    }

    @Test
    public void favouriteAddedOnARowIsListedOpensRemovesAndIsReloadedAtTheNextStart() {
        signIn("anna@example.com", "anna-cooks-1");
        // start runs the splash so Anna's stored favourites are loaded before any list is opened.
        // Only then are the recipes copied and the soups list shown.
        start();
        Screens.copyRecipesToRealm();
        RecipesListActivity list = soups();
        assertTrue(marked(row(list, "Mushroom Risotto")));
        assertFalse(marked(row(list, "Chicken Curry")));

        // Anna begins with one favourite at index 0, so tapping this heart is expected to write
        // Chicken Curry at favorites/1 and redraw the heart as pressed. The wait lets the write
        // finish before it is read back.
        row(list, "Chicken Curry").findViewById(R.id.favorite).performClick();
        Screens.idle(500);
        assertEquals("Chicken Curry", Screens.read("Users/user-anna/favorites/1/name"));
        assertTrue(marked(row(list, "Chicken Curry")));

        RecyclerView tab = favouritesTab(Screens.open(MainActivity.class));
        assertEquals(Arrays.asList("Mushroom Risotto", "Chicken Curry"), titles(tab));
        // Opening MainActivity may have queued started screens. Dropping them makes the screen
        // followed next the one this row tap starts.
        drainStartedScreens();
        row(tab, "Chicken Curry").performClick();
        Screens.idle(500);
        Activity details = Screens.follow();
        assertEquals(RecipeDetailsActivity.class, details.getClass());
        assertTrue(Screens.texts(details).contains("200 ml coconut milk"));

        // The saved menu item toggles. The first click deletes the node at favorites/1 and shows
        // the snackbar; the second click writes the recipe back at the same index.
        shadowOf(details).clickMenuItem(R.id.saved);
        Screens.idle(500);
        assertNull(Screens.read("Users/user-anna/favorites/1"));
        assertEquals("Removed from favourites", ((TextView) details.findViewById(
                com.google.android.material.R.id.snackbar_text)).getText().toString());

        shadowOf(details).clickMenuItem(R.id.saved);
        Screens.idle(500);
        assertEquals("Chicken Curry", Screens.read("Users/user-anna/favorites/1/name"));

        // A new process starts with no favourites in memory; the splash reads them again.
        FavoriteFragment.favRecipes = new ArrayList<>();
        // start reads the favourites into the emptied list again. Both hearts must show as marked
        // from that reload alone, while Beef Ragu, never favourited, must not.
        start();
        list = soups();
        assertTrue(marked(row(list, "Chicken Curry")));
        assertTrue(marked(row(list, "Mushroom Risotto")));
        assertFalse(marked(row(list, "Beef Ragu")));
    }

    /**
     * A second start in the same process must not append the favourites it loads a second time, so
     * Mushroom Risotto must appear exactly once.
     */
    @Test
    public void startingAgainInTheSameProcessListsEachFavouriteOnce() {
        signIn("anna@example.com", "anna-cooks-1");
        start();
        start();

        assertEquals(Arrays.asList("Mushroom Risotto"), titles(favouritesTab(Screens.open(MainActivity.class))));
    }

    @Test
    public void withoutSignInTheHeartsOpenTheLoginScreenAndSaveNothing() {
        // No signIn call, so no user is signed in. The row heart and the details menu must both
        // start LoginActivity, and favRecipes must stay empty, which leaves the tab showing its
        // noData view.
        Screens.copyRecipesToRealm();
        RecipesListActivity list = soups();
        row(list, "Chicken Curry").findViewById(R.id.favorite).performClick();
        Screens.idle(500);
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());

        row(list, "Chicken Curry").performClick();
        Screens.idle(500);
        Activity details = Screens.follow();
        shadowOf(details).clickMenuItem(R.id.saved);
        Screens.idle(500);
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        assertTrue(FavoriteFragment.favRecipes.isEmpty());
        MainActivity main = Screens.open(MainActivity.class);
        favouritesTab(main);
        assertEquals(View.VISIBLE, favouritesFragment(main).getView().findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void pickerReturnsTheTickedFavouritesForThePlanner() {
        signIn("anna@example.com", "anna-cooks-1");
        start();
        Screens.copyRecipesToRealm();
        row(soups(), "Beef Ragu").findViewById(R.id.favorite).performClick();
        Screens.idle(500);

        // The picker lists the sample favourite first and the newly added Beef Ragu second.
        FavoriteActivity picker = Screens.open(FavoriteActivity.class);
        RecyclerView rows = picker.findViewById(R.id.list);
        assertEquals(Arrays.asList("Mushroom Risotto", "Beef Ragu"), titles(rows));
        // Pressing done with nothing ticked shows a toast and keeps the picker open rather than
        // returning an empty result.
        picker.findViewById(R.id.done_select).performClick();
        assertEquals("Please select recipe to add", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Ticking toggles. Mushroom Risotto is ticked, Beef Ragu is ticked, then Mushroom Risotto
        // is unticked, so only Beef Ragu is returned.
        row(rows, "Mushroom Risotto").findViewById(R.id.select_recipe_item).performClick();
        row(rows, "Beef Ragu").findViewById(R.id.select_recipe_item).performClick();
        row(rows, "Mushroom Risotto").findViewById(R.id.select_recipe_item).performClick();
        picker.findViewById(R.id.done_select).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The planner reads the result with Gson as recipes.
        List<RecipesModelClass> picked = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("recipes"),
                new TypeToken<List<RecipesModelClass>>() {}.getType());
        assertEquals(1, picked.size());
        // Key 4 and the image read from Recipes/4/i show the result carries the recipe's database
        // record, not just its title.
        assertEquals(4, picked.get(0).getKey());
        assertEquals("Beef Ragu", picked.get(0).getTitle());
        assertEquals(Screens.read("Recipes/4/i"), picked.get(0).getImage());
    }

    static void signIn(String email, String password) {
        // The sign-in call only starts a task. The short wait afterwards is what lets it finish
        // before the test goes on.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        Screens.idle(200);
    }

    /** Starts the app from its launcher screen and lets it reach the welcome screen. */
    private static void start() {
        Screens.open(SplashActivity.class);
        // The long wait lets the splash finish its work and start the screens that follow it.
        // Those screens are then dropped, so later follow calls see only what the test itself
        // starts.
        Screens.idle(5000);
        drainStartedScreens();
    }

    private static void drainStartedScreens() {
        // The loop ends only when nextIntent returns null, so each call must take one started
        // intent off the queue. All the work is in the condition.
        while (Screens.nextIntent() != null) {
            // each started screen is dropped
        }
    }



    private static RecipesListActivity soups() {
        // Category 1 is sent as the string extra p together with its title, the same pair of
        // extras a Home tab tap sends.
        return Screens.open(RecipesListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecipesListActivity.class).putExtra("p", "1").putExtra("title", "Soups & Stews"));
    }

    private static Fragment favouritesFragment(MainActivity main) {
        // Searches the fragment manager rather than the pager, and fails the test if the
        // Favourites fragment was never created.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavoriteFragment) return fragment;
        }
        throw new AssertionError("no favourites tab");
    }

    private static RecyclerView favouritesTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        Screens.idle(500);
        return favouritesFragment(main).getView().findViewById(R.id.list);
    }

    static View row(Activity screen, String title) {
        return row((RecyclerView) screen.findViewById(R.id.list), title);
    }

    /** The row of the grid showing this title. */
    static View row(RecyclerView grid, String title) {
        // Only rows near the screen have view holders, so each position is scrolled to and laid
        // out before its holder is read. The class's h2000dp qualifier makes the screen tall
        // enough to hold many rows.
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            Screens.idle(100);
            View row = grid.findViewHolderForAdapterPosition(position).itemView;
            if (((TextView) row.findViewById(R.id.titleText)).getText().toString().equals(title)) return row;
        }
        // Failing with the title, rather than returning null, names the missing row in the test
        // report.
        throw new AssertionError("no row " + title);
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Scrolls position by position like row, so every title is collected even when the list is
        // longer than the screen.
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            Screens.idle(100);
            titles.add(((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }

    /** Whether the row's heart shows the pressed (favourite) picture. */
    private static boolean marked(View row) {
        BitmapDrawable heart = (BitmapDrawable) row.findViewById(R.id.favorite).getBackground();
        BitmapDrawable pressed = (BitmapDrawable) row.getContext().getDrawable(R.drawable.favorite_item_pressed);
        // Both drawables are cast to BitmapDrawable, so the heart must be set from a bitmap
        // resource. sameAs compares size, config and pixels, so a different drawable instance with
        // the same picture still counts as marked.
        return heart.getBitmap().sameAs(pressed.getBitmap());
    }
}
