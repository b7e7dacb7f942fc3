/*
 * Holds one category's image reference and title as read from the database; CuisineTypeModelClass
 * reuses it for cuisines.
 */
package com.norvetor.pressurecooker;

/**
 * A row of "Categories" as HomeFragment parses it: image "i" and title "t".
 */
public class CategoriesModelClass {

    private String i;
    public String t;

    public CategoriesModelClass(String i, String t) {
        this.i = i;
        this.t = t;
    }

    public String getImage() {
        return i;
    }

    public String getTitle() {
        return t;
    }
}
