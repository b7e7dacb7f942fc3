package com.norvetor.pressurecooker;

/**
 * A row of "Cuisines" as HomeFragment parses it: image "i" and title "t".
 */
public class CuisineTypeModelClass {

    private String i;
    public String t;

    public CuisineTypeModelClass(String i, String t) {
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
