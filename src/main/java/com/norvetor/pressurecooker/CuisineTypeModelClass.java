/*
 * Adds nothing to its parent; the separate type only lets cuisine lists be typed apart from
 * category lists.
 */
package com.norvetor.pressurecooker;

/**
 * A row of "Cuisines" as HomeFragment parses it: image "i" and title "t", as a category row holds them.
 */
public class CuisineTypeModelClass extends CategoriesModelClass {

    public CuisineTypeModelClass(String i, String t) {
        super(i, t);
    }
}
