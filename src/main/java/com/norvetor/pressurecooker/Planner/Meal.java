/*
 * Realm model for one meal's ordered list of MealItem objects. The list is initialised so that
 * items can be added to an unmanaged Meal before it is copied into Realm.
 */
package com.norvetor.pressurecooker.Planner;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The items of one meal of a DayPlan, in the order they were added.
 */
public class Meal extends RealmObject {

    private RealmList<MealItem> items = new RealmList<>();
    private String tittle;

    public RealmList<MealItem> getItems() {
        return items;
    }

    public void setItems(RealmList<MealItem> items) {
        this.items = items;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void addItemToList(MealItem mealItem) {
        items.add(mealItem);
    }
}
