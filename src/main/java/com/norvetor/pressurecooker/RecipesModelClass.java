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

    @PrimaryKey
    private int Key;
    private String t;
    private String i;
    private String ing;
    private String dir;
    private String v;
    private float r;
    private float nr;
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

    public void realmSet$Key(int Key) {
        this.Key = Key;
    }

    public void realmSet$t(String t) {
        this.t = t;
    }

    public void realmSet$i(String i) {
        this.i = i;
    }

    public void realmSet$ing(String ing) {
        this.ing = ing;
    }

    public void realmSet$dir(String dir) {
        this.dir = dir;
    }

    public void realmSet$v(String v) {
        this.v = v;
    }

    public float realmGet$r() {
        return r;
    }

    public void realmSet$r(float r) {
        this.r = r;
    }

    public void realmSet$nr(float nr) {
        this.nr = nr;
    }

    public String realmGet$c() {
        return c;
    }

    public void realmSet$c(String c) {
        this.c = c;
    }

    public int realmGet$cn() {
        return cn;
    }

    public void realmSet$cn(int cn) {
        this.cn = cn;
    }

    public void realmSet$cuisineType(String cuisineType) {
        this.cuisineType = cuisineType;
    }
}
