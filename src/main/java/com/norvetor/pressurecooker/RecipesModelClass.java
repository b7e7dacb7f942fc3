/*
 * Realm model for one recipe, filled field by field in FirebaseMethods.retriveRecipeList.
 * Ingredients, directions, video and cuisine type have setters but no getters here.
 */
package com.norvetor.pressurecooker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A recipe as kept in Realm, with the field names of a "Recipes" child in Firebase. "r" is the
 * sum of all ratings and "nr" their count; "c" holds comma-separated category ids and "cn" the
 * chef's id. RecipesListActivity writes the same names to JSON and EditDailyMeal reads them back
 * with Gson.
 */
public class RecipesModelClass extends RealmObject {

    /**
     * Realm primary key: insertOrUpdate replaces the row with the same Key, so a recipe stored
     * twice stays one row.
     */
    @PrimaryKey
    private int Key;
    private String t;
    private String i;
    private String ing;
    private String dir;
    private String v;
    /**
     * The average rating is r / nr; for example, r 14 and nr 4 give 3.5. When both are 0 (no
     * ratings yet), the float division gives NaN.
     */
    private float r;
    private float nr;
    /**
     * Can hold several ids. For example, "2,5" means categories 2 and 5, which CategoryUtils maps
     * to the titles at indices 1 and 4.
     */
    private String c;
    private int cn;
    private String cuisineType;

    public int getKey() {
        return Key;
    }

    public String getTitle() {
        return t;
    }

    public String getImage() {
        return i;
    }

    public float getRate() {
        return r;
    }

    public void setRate(float r) {
        this.r = r;
    }

    public float getnumRate() {
        return nr;
    }

    public void setnumRate(float nr) {
        this.nr = nr;
    }

    public void setCuisineType(String cuisineType) {
        this.cuisineType = cuisineType;
    }

    public void setKey(int Key) {
        this.Key = Key;
    }

    public void setTitle(String t) {
        this.t = t;
    }

    public void setImage(String i) {
        this.i = i;
    }

    public void setIngredients(String ing) {
        this.ing = ing;
    }

    public void setDirections(String dir) {
        this.dir = dir;
    }

    public void setVideo(String v) {
        this.v = v;
    }

    public String getCategory() {
        return c;
    }

    public void setCategory(String c) {
        this.c = c;
    }

    public int getChefId() {
        return cn;
    }

    public void setChefId(int cn) {
        this.cn = cn;
    }
}
