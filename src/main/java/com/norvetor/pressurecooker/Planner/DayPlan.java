/*
 * Realm model for one weekday's plan, holding up to three Meal objects. Changes to a managed
 * instance must happen inside a Realm transaction.
 */
package com.norvetor.pressurecooker.Planner;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One day of the week's plan, keyed by the day name that PlannerActivity passes ("Monday" ...).
 * A meal is null until something is saved for it or after it is cleared.
 */
public class DayPlan extends RealmObject {

    /**
     * The primary key makes each weekday a single row; because there is no setter, the key can be
     * given only when the object is created in Realm.
     */
    @PrimaryKey
    private String day;
    private Meal breakFast;
    private Meal lunch;
    private Meal dinner;

    public String getDay() {
        return day;
    }

    public Meal getBreakFast() {
        return breakFast;
    }

    public void setBreakFast(Meal breakFast) {
        this.breakFast = breakFast;
    }

    public Meal getLunch() {
        return lunch;
    }

    public void setLunch(Meal lunch) {
        this.lunch = lunch;
    }

    public Meal getDinner() {
        return dinner;
    }

    public void setDinner(Meal dinner) {
        this.dinner = dinner;
    }
}
