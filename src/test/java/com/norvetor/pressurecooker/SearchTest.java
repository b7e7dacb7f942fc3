/*
 * Robolectric tests of the main screen's search dialog. Each test opens MainActivity and idles
 * four seconds so the recipes are copied into Realm, opens the dialog through the action_search
 * menu item, fills its fields and clicks, then follows the started RecipesListActivity and
 * compares the titles its RecipeAdapter holds. MainActivity.ingredientsFilterList is static and
 * outlives a test, so it is cleared after each one. The expected titles depend on the recipe data
 * the database is loaded with.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvetor.pressurecooker.adapters.RecipeAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's search dialog, by name and by ingredients, opening the recipe list. The
 * main screen's Recent tab copies the recipes into Realm on its first run.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void clearSearchTerms() {
        // Static list: without this, terms added in one test would still filter the next.
        MainActivity.ingredientsFilterList.clear();
    }

    @Test
    public void searchByNameListsTheMatchingRecipes() {
        Dialog dialog = openSearch(openMain());
        // The spaces around the term are expected to be trimmed, since the list screen's queryText
        // extra is checked as plain "curry".
        type(dialog, R.id.search_edittext, " curry ");
        dialog.findViewById(R.id.search_button).performClick();

        assertTrue(!dialog.isShowing());
        RecipesListActivity list = (RecipesListActivity) Screens.follow();
        assertEquals("curry", list.getIntent().getStringExtra("queryText"));
        assertEquals(Collections.singleton("Chicken Curry"), titles(list));
        assertEquals("Search results", list.getSupportActionBar().getTitle());

        ((RecyclerView) list.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(300);
        Intent details = Screens.nextIntent();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("p"));
        assertEquals("Chicken Curry", details.getStringExtra("title"));
    }

    @Test
    public void searchByIngredientsListsRecipesHoldingEveryTerm() {
        Dialog dialog = openSearch(openMain());
        // Choosing the ingredients radio button is expected to swap the single search field for
        // the ingredient filter container.
        dialog.findViewById(R.id.radiobutton_ingredients).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ing_filter_container).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.simple_search_parent).getVisibility());
        add(dialog, "onion");
        add(dialog, "tomatoes");
        // Each added term is expected to become one child row of ingredients_linearlayout.
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.ingredients_linearlayout)).getChildCount());
        dialog.findViewById(R.id.search_ingredients_button).performClick();

        RecipesListActivity list = (RecipesListActivity) Screens.follow();
        // For ingredient searches the queryText extra carries the MainActivity.BY_INGREDIENTS
        // marker, not a term.
        assertEquals(MainActivity.BY_INGREDIENTS, list.getIntent().getStringExtra("queryText"));
        assertEquals(new HashSet<>(Arrays.asList("Chicken Curry", "Black Bean Chili", "Beef Ragu")), titles(list));
    }

    @Test
    public void blankSearchesStartNothingAndANewDialogStartsWithNoTerms() {
        MainActivity main = openMain();
        Dialog dialog = openSearch(main);
        // Whitespace-only input in both modes is expected to be rejected: no screen starts and the
        // dialog stays open.
        type(dialog, R.id.search_edittext, "  ");
        dialog.findViewById(R.id.search_button).performClick();
        dialog.findViewById(R.id.radiobutton_ingredients).performClick();
        add(dialog, " ");
        dialog.findViewById(R.id.search_ingredients_button).performClick();
        assertNull(Screens.nextIntent());
        assertTrue(dialog.isShowing());
        // Left in the dialog on close; the second dialog must not carry it over.
        add(dialog, "onion");
        dialog.findViewById(R.id.close_button).performClick();

        dialog = openSearch(main);
        dialog.findViewById(R.id.radiobutton_ingredients).performClick();
        add(dialog, "rice");
        dialog.findViewById(R.id.search_ingredients_button).performClick();
        // Only the new term is in the static list, proving the "onion" from the closed dialog was
        // dropped.
        assertEquals(Collections.singletonList("rice"), MainActivity.ingredientsFilterList);
        assertEquals(new HashSet<>(Arrays.asList("Mushroom Risotto", "Rice Pudding")),
                titles((RecipesListActivity) Screens.follow()));
    }

    /** The main screen, once its Recent tab has copied the recipes into Realm (3 s after it starts). */
    private static MainActivity openMain() {
        MainActivity main = Screens.open(MainActivity.class);
        // 4000 ms covers the 3 s delay of the Recent tab's copy with a second to spare.
        Screens.idle(4000);
        return main;
    }

    private static Dialog openSearch(MainActivity main) {
        // Robolectric fires the options item as a tap on the action bar would; the dialog it shows
        // is then the latest one Robolectric tracked.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Screens.idle(200);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private static void add(Dialog dialog, String ingredient) {
        type(dialog, R.id.ingredient_edittext, ingredient);
        dialog.findViewById(R.id.add_button).performClick();
    }

    private static Set<String> titles(RecipesListActivity list) {
        Set<String> titles = new HashSet<>();
        RecyclerView grid = list.findViewById(R.id.list);
        // Titles come from the adapter's data, not laid-out views, so items off screen count too;
        // the Set ignores order and duplicates.
        for (RecipesModelClass recipe : ((RecipeAdapter) grid.getAdapter()).getListData()) titles.add(recipe.getTitle());
        return titles;
    }
}
