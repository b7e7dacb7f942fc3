/*
 * Supplies shared comparators for recipe lists. The id and title orders read static direction
 * flags at each comparison, and the toggle methods flip those flags, so every list sorted
 * afterwards with that comparator follows the new direction.
 */
package com.norvetor.pressurecooker.Utils;

import com.norvetor.pressurecooker.RecipesModelClass;

import java.util.Comparator;

/**
 * Orders for the recipe lists. The id order starts newest (highest Key) first, so the Recent tab's
 * first row is the newest local recipe. The sort menus toggle the id or alphabetical order before
 * sorting by it, so the alphabetical order starts reversed and its first use is A to Z.
 */
public class RecipesSortUtils {

    /**
     * The value -1 reverses Integer.compare: keys 3 and 5 give -1 × -1 = 1, so 5 sorts first.
     */
    private static int idOrder = -1;
    private static int alphOrder = -1;

    /**
     * Reads idOrder at comparison time, so a toggle changes the next sort and leaves an already
     * sorted list as it is.
     */
    public static final Comparator<RecipesModelClass> BY_ID = (a, b) -> idOrder * Integer.compare(a.getKey(), b.getKey());

    public static final Comparator<RecipesModelClass> BY_ALPHABETICALLY = (a, b) -> alphOrder * a.getTitle().compareToIgnoreCase(b.getTitle());

    // By the average shown in the stars, rate divided by the number of ratings; unrated last.
    public static final Comparator<RecipesModelClass> BY_RATING_DESCENDING = (a, b) -> Float.compare(average(b), average(a));

    private static float average(RecipesModelClass recipe) {
        // The zero guard keeps a recipe with no ratings from dividing by a zero count.
        return recipe.getnumRate() > 0 ? recipe.getRate() / recipe.getnumRate() : 0;
    }

    public static void toggleSortingOrderId() {
        // Two toggles restore the starting direction.
        idOrder = -idOrder;
    }

    public static void toggleSortingOrderAlph() {
        alphOrder = -alphOrder;
    }
}
