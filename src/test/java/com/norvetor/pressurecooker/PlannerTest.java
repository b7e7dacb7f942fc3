/*
 * Drives the meal planner through PlannerActivity and its day editor. Tests open the editor from a
 * day's edit button and add dishes by typing rows or through the recipe and favourites pickers.
 * They then check both the rows in the containers and the DayPlan objects stored in Realm. The
 * pickers are started for a result: pick opens the requested picker itself, ticks the matching row
 * and hands its result back with callOnActivityResult. Favourites go straight into the static
 * FavoriteFragment.favRecipes list, which is cleared after each test.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.norvetor.pressurecooker.Planner.DayPlan;
import com.norvetor.pressurecooker.Planner.Meal;
import com.norvetor.pressurecooker.Planner.MealItem;
import com.norvetor.pressurecooker.Planner.PlannerActivity;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The meal planner, opened from the main screen's drawer: a day's typed dishes, dishes picked from
 * the recipe list and from the favourites, the week view, opening a planned recipe; then the rules the
 * day editor rests on (no repeated names on save, clear one meal, remove one row) and the week reset.
 */
@RunWith(RobolectricTestRunner.class)
public class PlannerTest {

    @After
    public void forgetFavourites() {
        FavoriteFragment.favRecipes.clear();
    }

    @Test
    public void plannerFromTheDrawerShowsTypedAndPickedDishesAndOpensOne() {
        // Key 2 is what the planned dish later sends as p when its details are opened.
        favourite("2", "Mushroom Risotto");
        Activity main = Screens.open(MainActivity.class);
        // On a first run the Recent tab copies the recipes into Realm, where the recipe-list picker reads them.
        Screens.idle(3500);
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_planner, 0);
        // The drawer item only starts PlannerActivity. Building it from that intent with a
        // controller lets the test pause and resume it around the day editor.
        ActivityController<PlannerActivity> planner = Robolectric.buildActivity(PlannerActivity.class, Screens.nextIntent()).setup();
        // An empty meal shows a single row reading No items added.
        assertEquals("No items added", rows(planner.get(), R.id.breakfast_items_container_monday).get(0));

        planner.get().findViewById(R.id.edit_day_button_monday).performClick();
        // Pausing stands for leaving the planner for the editor. The later resume is where the
        // planner must show the new dishes.
        planner.pause();
        Activity day = Screens.follow();
        typeRows(day, R.id.add_new_field, R.id.breakfast_items_container, "Porridge");
        day.findViewById(R.id.save_breakfast).performClick();
        pick(day, R.id.add_from_recipes_lunch, "Black Bean Chili");
        pick(day, R.id.add_from_fav_dinner, "Mushroom Risotto");
        day.finish();
        planner.resume();
        Screens.idle(500);

        assertEquals(List.of("Porridge"), rows(planner.get(), R.id.breakfast_items_container_monday));
        assertEquals(List.of("Black Bean Chili"), rows(planner.get(), R.id.lunch_items_container_monday));
        assertEquals(List.of("No items added"), rows(planner.get(), R.id.breakfast_items_container_tuesday));
        ViewGroup dinner = planner.get().findViewById(R.id.dinner_items_container_monday);
        // The typed Porridge row hides its open-details button; the picked favourite's row has one
        // that opens its recipe.
        assertEquals(View.GONE, planner.get().findViewById(R.id.breakfast_items_container_monday).findViewById(R.id.open_recipe_details).getVisibility());
        dinner.getChildAt(0).findViewById(R.id.open_recipe_details).performClick();
        Screens.idle(500);
        Intent details = Screens.nextIntent();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The favourite's title and key 2 are sent to RecipeDetailsActivity.
        assertEquals("Mushroom Risotto", details.getStringExtra("title"));
        assertEquals("2", details.getStringExtra("p"));
    }

    @Test
    public void savingTypedDishesSkipsNamesAlreadyPlannedIgnoringCase() {
        Activity day = editDay(R.id.edit_day_button_tuesday);
        // The second eggs is dropped as a case-insensitive repeat of Eggs, and the blank row is
        // skipped, so only Eggs and Toast are saved.
        typeRows(day, R.id.add_new_field, R.id.breakfast_items_container, "Eggs", "eggs", "", "Toast");
        day.findViewById(R.id.save_breakfast).performClick();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        day = editDay(R.id.edit_day_button_tuesday);
        assertEquals(List.of("Eggs", "Toast"), rows(day, R.id.breakfast_items_container));
        typeRows(day, R.id.add_new_field, R.id.breakfast_items_container, "TOAST");
        day.findViewById(R.id.save_breakfast).performClick();
        // TOAST matches the saved Toast ignoring case, so nothing new remains and the save reports
        // Nothing to save.
        assertEquals("Nothing to save", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Eggs", "Toast"), names(plan("Tuesday").getBreakFast()));
    }

    @Test
    public void clearAllEmptiesOnlyItsOwnMeal() {
        Activity day = editDay(R.id.edit_day_button_wednesday);
        typeRows(day, R.id.add_new_field, R.id.breakfast_items_container, "Eggs");
        typeRows(day, R.id.add_new_field_lunch, R.id.lunch_items_container, "Soup");
        typeRows(day, R.id.add_new_field_dinner, R.id.dinner_items_container, "Stew");
        day.findViewById(R.id.save_breakfast).performClick();
        day.findViewById(R.id.save_lunch).performClick();
        day.findViewById(R.id.save_dinner).performClick();

        // Clearing dinner empties its container and sets the stored dinner to null. Breakfast and
        // lunch keep their dishes.
        day.findViewById(R.id.clear_all_dinner).performClick();
        Screens.idle(500);
        assertEquals(0, ((ViewGroup) day.findViewById(R.id.dinner_items_container)).getChildCount());
        assertNull(plan("Wednesday").getDinner());
        assertEquals(List.of("Soup"), names(plan("Wednesday").getLunch()));
        Activity planner = Screens.open(PlannerActivity.class);
        assertEquals(List.of("Eggs"), rows(planner, R.id.breakfast_items_container_wednesday));
        assertEquals(List.of("No items added"), rows(planner, R.id.dinner_items_container_wednesday));

        // Clearing the remaining meals sets each of them to null in the stored plan as well.
        day.findViewById(R.id.clear_all_breakfast).performClick();
        day.findViewById(R.id.clear_all_lunch).performClick();
        Screens.idle(500);
        assertNull(plan("Wednesday").getBreakFast());
        assertNull(plan("Wednesday").getLunch());
    }

    @Test
    public void removingARowRemovesOnlyThatOneDish() {
        favourite("2", "Mushroom Risotto");
        Activity day = editDay(R.id.edit_day_button_thursday);
        // The pickers add a dish again when it is picked again.
        pick(day, R.id.add_from_fav_lunch, "Mushroom Risotto");
        // The same favourite is picked twice, giving two identical rows.
        pick(day, R.id.add_from_fav_lunch, "Mushroom Risotto");
        typeRows(day, R.id.add_new_field_lunch, R.id.lunch_items_container, "Salad");
        day.findViewById(R.id.save_lunch).performClick();
        pick(day, R.id.add_from_fav_dinner, "Mushroom Risotto");
        pick(day, R.id.add_from_fav_dinner, "Mushroom Risotto");

        ((ViewGroup) day.findViewById(R.id.lunch_items_container)).getChildAt(0).findViewById(R.id.close_button).performClick();
        ((ViewGroup) day.findViewById(R.id.dinner_items_container)).getChildAt(0).findViewById(R.id.close_button).performClick();
        // Removing the first row of each meal drops one of the two Mushroom Risotto rows and keeps
        // the other. Dinner was never saved with its button, yet Realm holds one Mushroom Risotto,
        // so picked dishes and removals both reach the stored meal.
        assertEquals(List.of("Mushroom Risotto", "Salad"), rows(day, R.id.lunch_items_container));
        assertEquals(List.of("Mushroom Risotto", "Salad"), names(plan("Thursday").getLunch()));
        assertEquals(List.of("Mushroom Risotto"), names(plan("Thursday").getDinner()));
    }

    @Test
    public void resetAllEmptiesTheWholeWeek() {
        Activity day = editDay(R.id.edit_day_button_friday);
        typeRows(day, R.id.add_new_field, R.id.breakfast_items_container, "Eggs");
        day.findViewById(R.id.save_breakfast).performClick();
        Activity planner = Screens.open(PlannerActivity.class);
        assertEquals(List.of("Eggs"), rows(planner, R.id.breakfast_items_container_friday));

        planner.findViewById(R.id.all_reset_button).performClick();
        // Reset deletes every DayPlan from Realm, not just Friday's.
        assertEquals(0, Realm.getDefaultInstance().where(DayPlan.class).findAll().size());
        // Seven days times three meals gives 21 placeholder rows. Splitting with limit -1 keeps
        // trailing empty parts, so the number of parts minus 1 equals the number of occurrences.
        assertEquals(21, Screens.texts(planner).split("No items added", -1).length - 1);
        assertEquals(List.of("No items added"), rows(planner, R.id.breakfast_items_container_friday));
    }

    /** Opens the day editor through the planner's edit button for that day. */
    private static Activity editDay(int button) {
        // The planner is opened afresh each time, so the editor is started from a planner showing
        // the current stored plan.
        Screens.open(PlannerActivity.class).findViewById(button).performClick();
        return Screens.follow();
    }

    /** Adds a row per text with the meal's add button and types the text into it. */
    private static void typeRows(Activity day, int addButton, int container, String... texts) {
        for (String text : texts) {
            day.findViewById(addButton).performClick();
            // The add button appends a row, so the new row is the container's last child and
            // receives the text.
            ViewGroup rows = day.findViewById(container);
            ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.edit_item)).setText(text);
        }
    }

    private static DayPlan plan(String day) {
        // Returns the first stored plan whose day matches the given name exactly, or null when
        // there is none.
        return Realm.getDefaultInstance().where(DayPlan.class).equalTo("day", day).findFirst();
    }

    private static List<String> names(Meal meal) {
        List<String> names = new ArrayList<>();
        for (MealItem item : meal.getItems()) names.add(item.getDishName());
        return names;
    }

    private static void favourite(String key, String name) {
        FavoriteRecipe recipe = new FavoriteRecipe();
        recipe.setKey(key);
        recipe.setName(name);
        FavoriteFragment.favRecipes.add(recipe);
    }

    /** Taps a picker button of the day editor, checks the named recipe in the picker and returns its result. */
    private static void pick(Activity day, int button, String title) {
        day.findViewById(button).performClick();
        // Takes the next activity the editor started for a result, which must be the picker opened
        // by this button.
        ShadowActivity.IntentForResult request = shadowOf(day).getNextStartedActivityForResult();
        Activity picker = openFor(request.intent);
        RecyclerView list = picker.findViewById(R.id.list);
        // Only laid-out children are searched, so the title must be on screen. Every row with that
        // title is ticked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.titleText)).getText().toString().equals(title)) {
                row.findViewById(R.id.select_recipe_item).performClick();
            }
        }
        picker.findViewById(R.id.done_select).performClick();
        // Hands the picker's result code and intent to the editor under the original request code,
        // as returning from the picker would.
        shadowOf(day).callOnActivityResult(request.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle(500);
    }

    @SuppressWarnings("unchecked")
    private static Activity openFor(Intent intent) {
        try {
            // Resolves the picker class from the intent's component so the same helper opens
            // either picker.
            return Screens.open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of a container's rows. */
    private static List<String> rows(Activity screen, int container) {
        List<String> texts = new ArrayList<>();
        ViewGroup group = screen.findViewById(container);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each row is read through its edit_item view, including the placeholder row of an
            // empty meal.
            texts.add(((TextView) group.getChildAt(i).findViewById(R.id.edit_item)).getText().toString());
        }
        return texts;
    }
}
