/*
 * Shows a weekly meal planner in which each of seven days has three containers (breakfast, lunch,
 * dinner), filled with rows built from DayPlan records in the local Realm database. On every
 * resume the containers are emptied. Then days with no stored DayPlan get placeholder rows, and
 * setupData adds one row per stored MealItem, or a placeholder for a missing or empty meal.
 * Per-day edit buttons open EditDailyMeal with the day name, and the reset button deletes every
 * DayPlan inside a Realm transaction and redraws placeholders. Rows with a real item id get a
 * button that reads the recipe from Firebase Realtime Database and opens RecipeDetailsActivity
 * with its fields as extras.
 */
package com.norvetor.pressurecooker.Planner;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.R;
import com.norvetor.pressurecooker.RecipeDetailsActivity;
import com.norvetor.pressurecooker.databinding.ActivityPlannerBinding;
import com.norvetor.pressurecooker.databinding.MainMealItemBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

/**
 * The activity keeps no in-memory list of what it drew. The Realm records are the only source, and
 * the whole screen is rebuilt from them on each onResume rather than patched row by row, so any
 * change saved elsewhere shows up after returning here.
 */
public class PlannerActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy, and shared by every query and the reset
     * transaction in this class. Realm instances are bound to the thread that opened them, so all
     * of this class's Realm access stays on the main thread.
     */
    private Realm realm;
    /**
     * View binding for the planner layout: 21 meal containers (three per day), the reset button
     * and seven per-day edit buttons. Every method here dereferences it, so it must be assigned
     * before setListeners or any lifecycle callback that draws rows.
     */
    ActivityPlannerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root is the view actually shown;
        // the containers filled later are children of this root.
        mBinding = ActivityPlannerBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        // Opened here rather than in onResume so it is open before the first onResume runs its
        // queries, and it lives until onDestroy closes it.
        realm = Realm.getDefaultInstance();
        // requireNonNull throws NullPointerException if the theme supplies no action bar; the
        // unchecked call on the next line relies on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.meal_planner));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Listeners are attached once per creation; they survive later resumes because
        // resetAllViews removes only the rows inside the containers, never the buttons.
        setListeners();
    }

    @Override
    protected void onResume() {
        // Order matters. Containers are cleared first, otherwise each return from EditDailyMeal
        // would append a second copy of every row. Then days without a plan get placeholders, then
        // stored plans add their rows.
        resetAllViews();
        checkEmptyData();
        // A day that has a DayPlan got nothing from checkEmptyData, so its containers end up
        // holding only what setupData adds for it.
        setupData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Matches the getDefaultInstance call in onCreate; Realm counts open instances per thread
        // and each one needs its own close. After this, RealmResults obtained from it can no
        // longer be read.
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()) {
            // The home id is the Up arrow enabled in onCreate; routing it to onBackPressed
            // finishes this screen the same way the Back key does instead of launching a parent
            // activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Any other menu item is left to the superclass, which returns false for items it
                // does not handle.
                return super.onOptionsItemSelected(item);
        }
    }

    public void setListeners() {
        try {
            // Clears the whole week at once: every DayPlan record is removed and the screen is
            // redrawn as seven empty days.
            mBinding.allResetButton.setOnClickListener(v -> {
                try {
                    // executeTransaction commits when execute returns normally and cancels the
                    // transaction if it throws. The exception then reaches the catch below and is
                    // only printed, so the records stay as they were.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmResults<DayPlan> results = realm.where(DayPlan.class).findAll();
                            results.deleteAllFromRealm();
                            // Because execute runs on this thread inside the open write
                            // transaction, the queries in checkEmptyData already see the deletion.
                            // They find no plan for any day, so all seven days get three
                            // placeholders each, 21 rows in total.
                            resetAllViews();
                            checkEmptyData();
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each listener is attached in its own try, so a failure on one button is printed and
            // the buttons after it still get their listeners.
            try {
                mBinding.editDayButtonMonday.setOnClickListener(v -> {
                    // The day is passed as a capitalised English name, the same spelling
                    // checkEmptyData queries for with an exact match.
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Monday"));
                    // Called right after startActivity so the goup and godown animations replace
                    // the default transition for this switch only.
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                mBinding.editDayButtonTuesday.setOnClickListener(v -> {
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Tuesday"));
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                mBinding.editDayButtonWednesday.setOnClickListener(v -> {
                    // Same pattern as Monday with the Wednesday button; only the day string
                    // differs between these seven blocks.
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Wednesday"));
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                mBinding.editDayButtonThursday.setOnClickListener(v -> {
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Thursday"));
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                mBinding.editDayButtonFriday.setOnClickListener(v -> {
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Friday"));
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                mBinding.editDayButtonSaturday.setOnClickListener(v -> {
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Saturday"));
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                mBinding.editDayButtonSunday.setOnClickListener(v -> {
                    // Last of the seven day buttons; the reset button above is the only other
                    // listener set here.
                    startActivity(new Intent(PlannerActivity.this, EditDailyMeal.class).putExtra(EditDailyMeal.DAY_OF_MEAL, "Sunday"));
                    overridePendingTransition(R.anim.goup, R.anim.godown);
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one recipe by its database key and opens RecipeDetailsActivity with its fields. It is
     * triggered by the details button on a planner row, which passes the MealItem id stored for
     * that row.
     */
    public void getRecipeAndNavigate(String key) {
        Log.e("====>", "Key is ====================>" + key);
        // Reads Recipes/<key> once; a single-value listener detaches after its first callback, so
        // later server changes do not reopen the details screen. For key "abc" the path read is
        // Recipes/abc.
        FirebaseDatabase.getInstance().getReference().child("Recipes").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // When no record exists under the key, nothing happens: no screen opens and no
                // message is shown.
                if (snapshot.exists()) {
                    // String.valueOf on a missing child's null value yields the text "null", so an
                    // absent field arrives in the extras as that string rather than as a missing
                    // extra.
                    String imageUrl = String.valueOf(snapshot.child("i").getValue());
                    String title = String.valueOf(snapshot.child("t").getValue());
                    String ingredients = String.valueOf(snapshot.child("ing").getValue());
                    String direction = String.valueOf(snapshot.child("dir").getValue());
                    String videoUrl = String.valueOf(snapshot.child("v").getValue());
                    String rating = String.valueOf(snapshot.child("r").getValue());
                    String numRating = String.valueOf(snapshot.child("nr").getValue());
                    String catP = String.valueOf(snapshot.child("c").getValue());
                    String cuisineType = String.valueOf(snapshot.child("cuisineType").getValue());
                    // The Intent is built from the root view's context, which belongs to this
                    // activity, so the new screen starts on top of the planner's task.
                    Intent intent = new Intent(mBinding.getRoot().getContext(), RecipeDetailsActivity.class);
                    intent.putExtra("image_url" , imageUrl);
                    intent.putExtra("title" , title);
                    intent.putExtra("ingredients" , ingredients);
                    intent.putExtra("direction", direction);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("rating", rating);
                    intent.putExtra("num_rating", numRating);
                    intent.putExtra("cuisineType", cuisineType);
                    // "cp" is always "-1" from this screen, "catP" carries the record's "c" field
                    // and "p" carries the lookup key itself.
                    intent.putExtra("cp", "-1");
                    intent.putExtra("catP", catP);
                    intent.putExtra("p", key);
                    mBinding.getRoot().getContext().startActivity(intent);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read, for example one refused by database rules, only shows the
                // error text in a short toast; no navigation follows.
                Toast.makeText(PlannerActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds one row to the container chosen by day and type. Example: ("Monday", "lunch", "Soup",
     * "abc") shows "Soup" in lunchItemsContainerMonday with a details button that looks up "abc".
     * ("tuesday", "dinner", "", "none") shows the noitemsadded text in dinnerItemsContainerTuesday
     * with imageView3 hidden and no details button made visible.
     */
    private void insertNewItem(String day, String type, String itemString, String id) {
        // A fresh binding is inflated on each call because a view can belong to only one parent;
        // reusing one row view across containers would throw IllegalStateException.
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        // The id "none", in any letter case, marks a row with no recipe behind it; such rows keep
        // the details button at its inflated visibility and get no click listener. A null id would
        // throw NullPointerException here.
        if(!id.equalsIgnoreCase("none")) {
            mealItemBinding.openRecipeDetails.setVisibility(View.VISIBLE);
            mealItemBinding.openRecipeDetails.setOnClickListener(v -> {
                // The lambda captures this row's id, so each row opens its own recipe regardless
                // of how many rows share a container.
                getRecipeAndNavigate(id);
            });
        }
        // Days are matched case-insensitively, so "Monday" from the edit buttons and "monday" both
        // land here. If day or type matches none of the branches, the inflated row is dropped and
        // nothing is added.
        if(day.equalsIgnoreCase("monday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                // An empty dish name turns the row into a placeholder. INVISIBLE hides imageView3
                // but keeps its space, so placeholder rows line up with real ones.
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerMonday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerMonday.addView(mealItemBinding.getRoot());
                }

            }
            // The meal checks are separate ifs rather than else-ifs, but a single type string can
            // match only one of them, so each call adds at most one row.
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerMonday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerMonday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerMonday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerMonday.addView(mealItemBinding.getRoot());
                }

            }
        }
        // Tuesday mirrors the Monday block, swapping in Tuesday's three containers; the same holds
        // for each later day.
        if(day.equalsIgnoreCase("tuesday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerTuesday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerTuesday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerTuesday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerTuesday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerTuesday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerTuesday.addView(mealItemBinding.getRoot());
                }

            }
        }
        if(day.equalsIgnoreCase("wednesday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerWednesday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerWednesday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerWednesday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerWednesday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerWednesday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerWednesday.addView(mealItemBinding.getRoot());
                }

            }
        }
        if(day.equalsIgnoreCase("thursday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerThursday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerThursday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerThursday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerThursday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerThursday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerThursday.addView(mealItemBinding.getRoot());
                }

            }
        }
        if(day.equalsIgnoreCase("friday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerFriday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerFriday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerFriday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerFriday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerFriday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerFriday.addView(mealItemBinding.getRoot());
                }

            }
        }
        if(day.equalsIgnoreCase("saturday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerSaturday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerSaturday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerSaturday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerSaturday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerSaturday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerSaturday.addView(mealItemBinding.getRoot());
                }

            }
        }
        // Sunday is the last day branch; a day string outside these seven matches none of them.
        if(day.equalsIgnoreCase("sunday")) {
            if(type.equalsIgnoreCase("breakfast")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.breakfastItemsContainerSunday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.breakfastItemsContainerSunday.addView(mealItemBinding.getRoot());
                }
            }
            if(type.equalsIgnoreCase("lunch")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.lunchItemsContainerSunday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.lunchItemsContainerSunday.addView(mealItemBinding.getRoot());
                }

            }
            if(type.equalsIgnoreCase("dinner")) {
                if(!itemString.isEmpty()) {
                    mealItemBinding.editItem.setText(itemString);
                    mBinding.dinnerItemsContainerSunday.addView(mealItemBinding.getRoot());
                } else {
                    mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
                    mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
                    mBinding.dinnerItemsContainerSunday.addView(mealItemBinding.getRoot());
                }

            }
        }
    }

    /**
     * Draws every stored DayPlan. For each day, each meal gets one row per MealItem in list order,
     * or a single placeholder when the meal is null or has no items. Example: Monday with two
     * breakfast items, a null lunch and an empty dinner list yields two breakfast rows and one
     * placeholder each for lunch and dinner, four rows in all.
     */
    private void setupData() {
        // An empty result skips the loop, leaving only the placeholders checkEmptyData already
        // added.
        RealmResults<DayPlan> items = realm.where(DayPlan.class).findAll();
        if (items != null) {
            // Records are not sorted, but each one goes to its own day's containers, so the order
            // between days does not matter. Two records with the same day would both add rows to
            // that day.
            for (DayPlan dayPlan : items) {
                if(dayPlan.getBreakFast() != null) {
                    if(dayPlan.getBreakFast().getItems().size() > 0) {
                        for(MealItem item: dayPlan.getBreakFast().getItems()) {
                            // Dish name and id are passed as stored; an item whose id is "none"
                            // shows as a plain row without a details button.
                            insertNewItem(dayPlan.getDay(), "breakfast", item.getDishName(), item.getID());
                        }
                    } else {
                        insertNewItem(dayPlan.getDay(), "breakfast", "", "none");
                    }
                } else {
                    insertNewItem(dayPlan.getDay(), "breakfast", "", "none");
                }
                // Lunch follows the same three cases as breakfast: items present, empty list, or
                // no lunch object at all.
                if(dayPlan.getLunch() != null) {
                    if(dayPlan.getLunch().getItems().size() > 0) {
                        for(MealItem item: dayPlan.getLunch().getItems()) {
                            insertNewItem(dayPlan.getDay(), "lunch", item.getDishName(), item.getID());
                        }
                    } else {
                        insertNewItem(dayPlan.getDay(), "lunch", "", "none");
                    }
                } else {
                    insertNewItem(dayPlan.getDay(), "lunch", "", "none");
                }
                // Dinner follows the same rule, so every stored day ends with at least one row in
                // each of its three containers.
                if(dayPlan.getDinner() != null) {
                    if(dayPlan.getDinner().getItems().size() > 0) {
                        for(MealItem item: dayPlan.getDinner().getItems()) {
                            insertNewItem(dayPlan.getDay(), "dinner", item.getDishName(), item.getID());
                        }
                    } else {
                        insertNewItem(dayPlan.getDay(), "dinner", "", "none");
                    }
                } else {
                    insertNewItem(dayPlan.getDay(), "dinner", "", "none");
                }

            }
        }
    }

    // Shows placeholder rows for every day that has no saved plan yet.
    private void checkEmptyData() {
        // equalTo matches case-sensitively by default, so a plan counts only if its day is stored
        // as "Monday" exactly. Otherwise this day gets placeholders and setupData still adds its
        // rows after them.
        DayPlan mon = realm.where(DayPlan.class).equalTo("day", "Monday").findFirst();
        if(mon == null) {
            // Only the presence of a record is checked here; its meals are drawn later by
            // setupData, which handles null or empty meals itself.
            insertAllEmptyDataMonday();
        }
        DayPlan tue = realm.where(DayPlan.class).equalTo("day", "Tuesday").findFirst();
        if(tue == null) {
            insertAllEmptyDataTuesday();
        }

        DayPlan wed = realm.where(DayPlan.class).equalTo("day", "Wednesday").findFirst();
        if(wed == null) {
            insertAllEmptyDataWednesday();
        }
        DayPlan thu = realm.where(DayPlan.class).equalTo("day", "Thursday").findFirst();
        if(thu == null) {
            insertAllEmptyDataThursday();
        }
        DayPlan fri = realm.where(DayPlan.class).equalTo("day", "Friday").findFirst();
        if(fri == null) {
            insertAllEmptyDataFriday();
        }
        DayPlan sat = realm.where(DayPlan.class).equalTo("day", "Saturday").findFirst();
        if(sat == null) {
            insertAllEmptyDataSaturday();
        }
        DayPlan sun = realm.where(DayPlan.class).equalTo("day", "Sunday").findFirst();
        // Each of the seven days is checked separately, so a week with plans for only Monday and
        // Friday gets placeholders on the other five days, fifteen rows.
        if(sun == null) {
            insertAllEmptyDataSunday();
        }

    }

    /**
     * Puts one placeholder in each of Monday's three containers. Three separate bindings are
     * inflated because one row view cannot be added to two parents. The rows match what
     * insertNewItem draws for an empty name with id "none": no listener and imageView3 hidden.
     */
    private void insertAllEmptyDataMonday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerMonday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerMonday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerMonday.addView(mealItemBinding2.getRoot());

    }

    /**
     * Tuesday counterpart of insertAllEmptyDataMonday; it is called only from checkEmptyData when
     * no Tuesday plan is stored.
     */
    private void insertAllEmptyDataTuesday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerTuesday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerTuesday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerTuesday.addView(mealItemBinding2.getRoot());
    }

    /**
     * Fills Wednesday's breakfast, lunch and dinner containers with one placeholder each, using
     * three bindings for the single-parent rule.
     */
    private void insertAllEmptyDataWednesday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerWednesday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerWednesday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerWednesday.addView(mealItemBinding2.getRoot());
    }

    /**
     * Thursday counterpart; like the others it appends without clearing, so resetAllViews must
     * have run first in the same pass.
     */
    private void insertAllEmptyDataThursday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerThursday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerThursday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerThursday.addView(mealItemBinding2.getRoot());
    }

    /**
     * Friday counterpart, adding exactly three rows, one per meal container.
     */
    private void insertAllEmptyDataFriday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerFriday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerFriday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerFriday.addView(mealItemBinding2.getRoot());
    }

    /**
     * Saturday counterpart; the rows carry no recipe id, so they never get a details button or
     * click listener.
     */
    private void insertAllEmptyDataSaturday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerSaturday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerSaturday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerSaturday.addView(mealItemBinding2.getRoot());
    }

    /**
     * Sunday counterpart, the last day checked by checkEmptyData.
     */
    private void insertAllEmptyDataSunday() {
        MainMealItemBinding mealItemBinding = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding.imageView3.setVisibility(View.INVISIBLE);
        mBinding.breakfastItemsContainerSunday.addView(mealItemBinding.getRoot());
        MainMealItemBinding mealItemBinding1 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding1.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding1.imageView3.setVisibility(View.INVISIBLE);
        mBinding.lunchItemsContainerSunday.addView(mealItemBinding1.getRoot());
        MainMealItemBinding mealItemBinding2 = MainMealItemBinding.inflate(getLayoutInflater());
        mealItemBinding2.editItem.setText(getString(R.string.noitemsadded));
        mealItemBinding2.imageView3.setVisibility(View.INVISIBLE);
        mBinding.dinnerItemsContainerSunday.addView(mealItemBinding2.getRoot());
    }

    /**
     * Removes the rows from all 21 containers (seven days times three meals) and leaves the
     * buttons elsewhere in the layout untouched. It must run before each drawing pass, because the
     * insert methods only append. The order of the calls has no effect.
     */
    private void resetAllViews() {
        mBinding.breakfastItemsContainerSunday.removeAllViews();
        mBinding.lunchItemsContainerSunday.removeAllViews();
        mBinding.dinnerItemsContainerSunday.removeAllViews();
        mBinding.breakfastItemsContainerSaturday.removeAllViews();
        mBinding.lunchItemsContainerSaturday.removeAllViews();
        mBinding.dinnerItemsContainerSaturday.removeAllViews();
        mBinding.breakfastItemsContainerFriday.removeAllViews();
        mBinding.lunchItemsContainerFriday.removeAllViews();
        mBinding.dinnerItemsContainerFriday.removeAllViews();
        mBinding.breakfastItemsContainerThursday.removeAllViews();
        mBinding.lunchItemsContainerThursday.removeAllViews();
        mBinding.dinnerItemsContainerThursday.removeAllViews();
        mBinding.breakfastItemsContainerWednesday.removeAllViews();
        mBinding.lunchItemsContainerWednesday.removeAllViews();
        mBinding.dinnerItemsContainerWednesday.removeAllViews();
        mBinding.breakfastItemsContainerTuesday.removeAllViews();
        mBinding.lunchItemsContainerTuesday.removeAllViews();
        mBinding.dinnerItemsContainerTuesday.removeAllViews();
        mBinding.breakfastItemsContainerMonday.removeAllViews();
        mBinding.lunchItemsContainerMonday.removeAllViews();
        mBinding.dinnerItemsContainerMonday.removeAllViews();

    }


}
