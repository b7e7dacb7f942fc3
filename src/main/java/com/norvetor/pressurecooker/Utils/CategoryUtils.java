/*
 * A process-wide static list shared by the code that fills it and the code that looks titles up.
 * It stays empty until the categories have been read.
 */
package com.norvetor.pressurecooker.Utils;

import java.util.ArrayList;

/**
 * Category titles in key order of "Categories", filled by HomeFragment.populateCategoryUtillsList.
 * Category number n (1-based, as a recipe's "c" holds it) is the title at index n - 1.
 */
public class CategoryUtils {

    public static ArrayList<String> categories = new ArrayList<>();

    public static ArrayList<String> getCategories() {
        return categories;
    }
}
