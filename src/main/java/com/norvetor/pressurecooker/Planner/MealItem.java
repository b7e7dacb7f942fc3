/*
 * Realm model with only plain string fields, so it can sit inside a Meal's RealmList and be read
 * back without further lookups.
 */
package com.norvetor.pressurecooker.Planner;

import io.realm.RealmObject;

/**
 * One planned dish. ID is the recipe's Key as text, or "none" for a typed dish; imageUrl is
 * "none" for a typed dish.
 */
public class MealItem extends RealmObject {

    /**
     * Stored as text, not int, so one field can hold both a recipe key and the "none" marker.
     */
    private String ID;
    private String dishName;
    private String imageUrl;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
