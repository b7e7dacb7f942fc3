/*
 * Exercises the recipe list screen under Robolectric. Tests seed recipes in the database, copy
 * them into Realm, open RecipesListActivity with the extras a caller would pass, and compare the
 * titles held by the grid's RecipeAdapter. The filters tested are category, cuisine, chef, query
 * text, and the static ingredient list in MainActivity, which is cleared after every test.
 * Selection mode is reached both through the day planner's request for a result and by launching
 * the list directly, and the picks come back as a JSON array under "recipes". Sorting is driven by
 * menu clicks and checked against both the bound data and the visible rows.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norvetor.pressurecooker.Planner.EditDailyMeal;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The recipe list by category, cuisine, chef, title and ingredients, its sort menu, and the
 * selection mode the day planner starts for a result. Recipes reach Realm as the app copies them,
 * through FirebaseMethods.retriveRecipeList with the "Recipes" snapshot.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipesListTest {

    @After
    public void clearSearchTerms() {
        // One test fills this static list, and left filled it would filter every later launch by
        // those ingredients.
        MainActivity.ingredientsFilterList.clear();
    }

    @Test
    public void recipesPickedFromTheListArePlannedForTheDay() throws Exception {
        Screens.copyRecipesToRealm();
        EditDailyMeal day = Screens.open(EditDailyMeal.class,
                new Intent(RuntimeEnvironment.getApplication(), EditDailyMeal.class).putExtra("day of the meal", "Monday"));
        day.findViewById(R.id.add_from_recipes).performClick();
        // The planner's add button starts the list for a result, and opening that exact intent
        // gives the list the extras the planner set.
        ShadowActivity.IntentForResult pick = shadowOf(day).getNextStartedActivityForResult();
        RecipesListActivity list = Screens.open(RecipesListActivity.class, pick.intent);

        check(list, "Rice Pudding");
        check(list, "Chicken Curry");
        list.findViewById(R.id.done_select).performClick();

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        // Done finishes with RESULT_OK and a JSON array holding the two checked recipes.
        assertEquals(2, new JSONArray(result.getStringExtra("recipes")).length());
        // Handing the result back to the planner, as the system would, makes it add both titles to
        // Monday.
        shadowOf(day).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Screens.idle(500);
        String planned = Screens.texts(day);
        assertTrue(planned, planned.contains("Rice Pudding") && planned.contains("Chicken Curry"));
    }

    @Test
    public void selectionReturnsOnlyTheRowsStillCheckedAndNeedsOne() throws Exception {
        Screens.copyRecipesToRealm();
        RecipesListActivity list = Screens.open(RecipesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecipesListActivity.class).putExtra("selection", true));

        // With nothing checked, Done only shows a toast and the screen stays open.
        list.findViewById(R.id.done_select).performClick();
        assertEquals("Please select recipe to add", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        ((EditText) list.findViewById(R.id.search_box)).setText("pavlova");
        list.findViewById(R.id.search_button).performClick();
        filtered(list, 0);
        assertEquals(Collections.emptyList(), titles(list));
        // Pressing search again with the same text brings back all five rows, so a second press
        // clears the filter.
        list.findViewById(R.id.search_button).performClick();
        filtered(list, 5);
        ((EditText) list.findViewById(R.id.search_box)).setText("RISOTTO ");
        list.findViewById(R.id.search_button).performClick();
        filtered(list, 1);
        assertEquals(Collections.singletonList("Mushroom Risotto"), titles(list));
        // The risotto stays checked across the reset, while Beef Ragu is checked and then
        // unchecked, so only Key 2, with categories "1,2", is returned.
        check(list, "Mushroom Risotto");
        list.findViewById(R.id.search_button).performClick();
        filtered(list, 5);
        assertEquals(5, titles(list).size());
        check(list, "Beef Ragu");
        check(list, "Beef Ragu");
        list.findViewById(R.id.done_select).performClick();

        JSONArray picked = new JSONArray(shadowOf(list).getResultIntent().getStringExtra("recipes"));
        assertEquals(1, picked.length());
        assertEquals(2, picked.getJSONObject(0).getInt("Key"));
        assertEquals("1,2", picked.getJSONObject(0).getString("c"));
    }

    @Test
    public void categoryListHoldsRecipesWithThatIdAloneFirstInnerOrLast() {
        // These keys test whole-id matching in the comma list: "4" alone, first in "4,2" and
        // inside "2,4,1" match, while "14" and "41,24" only contain the digit and are excluded.
        addRecipe("6", "Plain Flan", "4");
        addRecipe("7", "Lemon Cake", "2,4,1");
        addRecipe("8", "Apple Crumble", "4,2");
        addRecipe("9", "Lentil Soup", "14");
        addRecipe("10", "Bean Stew", "41,24");
        Screens.copyRecipesToRealm();

        RecipesListActivity list = openList(new Intent().putExtra("p", "4").putExtra("title", "Desserts"));

        // Rice Pudding comes from the seeded recipes and is the only other recipe in category 4.
        assertEquals(Arrays.asList("Apple Crumble", "Lemon Cake", "Plain Flan", "Rice Pudding"), titles(list));
        assertEquals("Desserts", list.getSupportActionBar().getTitle());
    }

    /** The filters live in static fields: each launch's extras must replace the previous launch's. */
    @Test
    public void eachLaunchListsByItsOwnFilter() {
        Screens.copyRecipesToRealm();

        RecipesListActivity list = openList(new Intent().putExtra("orderBy", "chef").putExtra("chef_id", 2)
                .putExtra("chef_name", "Ravi Sharma"));
        assertEquals(Arrays.asList("Rice Pudding", "Chicken Curry"), titles(list));
        assertEquals("Ravi Sharma", list.getSupportActionBar().getTitle());

        list = openList(new Intent().putExtra("cuisinePosition", "3").putExtra("title", "Mexican"));
        assertEquals(Arrays.asList("Beef Ragu", "Black Bean Chili"), titles(list));

        // A query sets the title to "Search results" and matches regardless of case.
        list = openList(new Intent().putExtra("queryText", "RICE"));
        assertEquals(Collections.singletonList("Rice Pudding"), titles(list));
        assertEquals("Search results", list.getSupportActionBar().getTitle());

        MainActivity.ingredientsFilterList.addAll(Arrays.asList("onion", "chopped tomatoes"));
        // The BY_INGREDIENTS marker makes the list filter by MainActivity's ingredient list; the
        // result is compared as a set because its order is not checked here.
        list = openList(new Intent().putExtra("queryText", MainActivity.BY_INGREDIENTS));
        assertEquals(new HashSet<>(Arrays.asList("Black Bean Chili", "Beef Ragu")), new HashSet<>(titles(list)));
    }

    @Test
    public void sortMenuOrdersTheShownList() {
        Screens.copyRecipesToRealm();
        RecipesListActivity list = openList(new Intent().putExtra("p", "1").putExtra("title", "Soups & Stews"));

        // Rating sort gives the same order when chosen twice, while the alphabetical and latest
        // sorts flip direction on each repeat, so either starting direction is accepted for those
        // two.
        sort(list, R.id.action_sort_by_rating);
        List<String> byRating = Arrays.asList("Beef Ragu", "Chicken Curry", "Mushroom Risotto", "Black Bean Chili");
        assertEquals(byRating, titles(list));
        // The visible rows must match the reordered data, which shows the adapter was told of the
        // change.
        assertRowsShow(list);
        sort(list, R.id.action_sort_by_rating);
        assertEquals(byRating, titles(list));

        List<String> aToZ = Arrays.asList("Beef Ragu", "Black Bean Chili", "Chicken Curry", "Mushroom Risotto");
        sort(list, R.id.action_sort_by_alphabetical);
        List<String> first = titles(list);
        sort(list, R.id.action_sort_by_alphabetical);
        assertEquals(reversed(first), titles(list));
        assertTrue(first.equals(aToZ) || first.equals(reversed(aToZ)));
        assertRowsShow(list);

        List<String> newest = Arrays.asList("Beef Ragu", "Black Bean Chili", "Mushroom Risotto", "Chicken Curry");
        sort(list, R.id.action_sort_by_latest);
        first = titles(list);
        sort(list, R.id.action_sort_by_latest);
        assertEquals(reversed(first), titles(list));
        assertTrue(first.equals(newest) || first.equals(reversed(newest)));
        assertRowsShow(list);
    }


    private static void addRecipe(String key, String title, String categories) {
        // Only the title "t" and categories "c" are written, which is all the category filter
        // reads.
        DatabaseReference recipe = FirebaseDatabase.getInstance().getReference("Recipes").child(key);
        recipe.child("t").setValue(title);
        recipe.child("c").setValue(categories);
    }

    private static RecipesListActivity openList(Intent extras) {
        // setClass keeps the caller's extras and points the intent at the list screen.
        return Screens.open(RecipesListActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), RecipesListActivity.class));
    }

    private static void sort(RecipesListActivity list, int item) {
        shadowOf(list).clickMenuItem(item);
        Screens.idle(300);
    }

    /** The titles the grid binds, in its order. */
    private static List<String> titles(RecipesListActivity list) {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = list.findViewById(R.id.list);
        // Reads the adapter's data rather than the views, so rows that are not laid out are still
        // counted.
        for (RecipesModelClass recipe : ((RecipeAdapter) grid.getAdapter()).getListData()) titles.add(recipe.getTitle());
        return titles;
    }

    /** The rows on screen show the titles the grid binds at their positions. */
    private static void assertRowsShow(RecipesListActivity list) {
        RecyclerView grid = list.findViewById(R.id.list);
        assertTrue(grid.getChildCount() > 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Each visible row's text must equal the data at its adapter position.
            assertEquals(titles(list).get(grid.getChildAdapterPosition(row)),
                    ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        }
    }

    private static View row(RecipesListActivity list, int position) {
        RecyclerView grid = list.findViewById(R.id.list);
        // Scrolling and idling first lets the row be bound, since only bound rows have a view
        // holder.
        grid.scrollToPosition(position);
        Screens.idle(200);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the checkbox of the row showing this title. */
    private static void check(RecipesListActivity list, String title) {
        // A title that is not listed gives index -1, and the row lookup then fails.
        row(list, titles(list).indexOf(title)).findViewById(R.id.select_recipe_item).performClick();
    }

    /** The title filter runs on its own thread: waits (a bounded while) until the grid has this many rows. */
    private static void filtered(RecipesListActivity list, int rows) {
        // Gives up after 100 waits of 100 ms, 10 seconds in all, without failing; the caller's
        // next assertion reports a wrong count.
        for (int i = 0; i < 100 && titles(list).size() != rows; i++) Screens.idle(100);
    }

    private static List<String> reversed(List<String> list) {
        // Reverses a copy so the caller's list keeps its order for later comparisons.
        List<String> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
