/*
 * Lets the user edit one day's breakfast, lunch and dinner dish lists stored in Realm, showing one
 * editable text row per dish. The day string from the launching intent is the key for every
 * DayPlan lookup, and the activity's single Realm instance lives from onCreate to onDestroy.
 * onResume empties the three row containers and refills them from the stored plan, so the rows
 * match the database each time the activity resumes. Typed rows are written when a meal's save
 * button is pressed, skipping names already stored or already pending in that save. Recipes chosen
 * in the favorites or recipe-list screens return through onActivityResult as JSON and are appended
 * directly. Row close buttons and the clear buttons delete from the stored plan as well as from
 * the screen.
 */
package com.norvetor.pressurecooker.Planner;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.R;
import com.norvetor.pressurecooker.RecipesListActivity;
import com.norvetor.pressurecooker.RecipesModelClass;
import com.norvetor.pressurecooker.databinding.ActivityEditDailymealBinding;
import com.norvetor.pressurecooker.databinding.EditMealTextFieldBinding;
import com.norvetor.pressurecooker.favorite.FavoriteActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lifecycle order matters here: onCreate opens Realm and wires the buttons, onResume builds rows
 * from storage, and user actions then change storage and rows together until onDestroy closes
 * Realm.
 */
public class EditDailyMeal extends AppCompatActivity {

    /**
     * Intent extra key under which the launcher puts the day string, which onCreate reads into
     * day. It is static and package-visible, so other classes in this package can use the same key
     * when starting this screen.
     */
    static String DAY_OF_MEAL = "day of the meal";
    /**
     * Request code for breakfast picks. It must differ from LUNCH_CODE and DINNER_CODE, because
     * onActivityResult chooses the meal to extend only by comparing requestCode with these three
     * fields.
     */
    private int BREAK_FAST_CODE = 990;
    private int LUNCH_CODE = 991;
    private int DINNER_CODE = 992;
    /**
     * Opened in onCreate and closed in onDestroy. All listeners, synchronous transactions and
     * setupData share this one instance on the main thread, so nothing may use it after onDestroy.
     */
    private Realm realm;
    /**
     * Primary key of the DayPlan being edited. Every query filters the "day" field by this value,
     * and new plans are created with it. It stays null if the intent carries no such extra.
     */
    private String day;
    /**
     * View binding holding the three row containers and all fifteen buttons. It is assigned in
     * onCreate before setClickListeners reads it.
     */
    ActivityEditDailymealBinding mBinding;

    /**
     * Builds the view, opens Realm, reads the day and wires the buttons. Rows are not filled here,
     * because onResume runs after onCreate and does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityEditDailymealBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must come before setClickListeners and before onResume, since both reach into realm.
        realm = Realm.getDefaultInstance();
        // getStringExtra gives null for a missing key instead of throwing. Any exception here is
        // only printed, and day then stays null.
        try {
            Intent intent = getIntent();
            day = intent.getStringExtra(DAY_OF_MEAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Objects.requireNonNull throws if the theme provides no action bar, so the next line can
        // call getSupportActionBar again without checking.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.dayplaneditor));
        // Shows the up arrow. Its click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setClickListeners();
    }

    /**
     * Registers five actions per meal: favorites picker, recipe-list picker, add empty row, save
     * and clear. The handlers read the containers and day when clicked, not when registered, so
     * rows added or removed later are seen.
     */
    public void setClickListeners() {
        // The request code, not the screen launched, tells onActivityResult which meal to extend.
        // The favorites and recipe-list pickers for one meal therefore share a code.
        mBinding.addFromFavLunch.setOnClickListener((v) -> {
            Intent intent = new Intent(EditDailyMeal.this, FavoriteActivity.class);
            startActivityForResult(intent, LUNCH_CODE);
        });
        mBinding.addFromFav.setOnClickListener((v) -> {
            Intent intent = new Intent(EditDailyMeal.this, FavoriteActivity.class);
            startActivityForResult(intent, BREAK_FAST_CODE);
        });

        mBinding.addFromFavDinner.setOnClickListener((v) -> {
            Intent intent = new Intent(EditDailyMeal.this, FavoriteActivity.class);
            startActivityForResult(intent, DINNER_CODE);
        });

        // Recipe-list pickers add the boolean extra "selection" set to true. Favorites pickers are
        // launched without extras.
        mBinding.addFromRecipesDinner.setOnClickListener((v) -> {
            Intent intent = new Intent(EditDailyMeal.this, RecipesListActivity.class);
            intent.putExtra("selection", true);

            startActivityForResult(intent, DINNER_CODE);
        });

        mBinding.addFromRecipes.setOnClickListener((v) -> {
            Intent intent = new Intent(EditDailyMeal.this, RecipesListActivity.class);
            intent.putExtra("selection", true);

            startActivityForResult(intent, BREAK_FAST_CODE);
        });
        mBinding.addFromRecipesLunch.setOnClickListener((v) -> {
            Intent intent = new Intent(EditDailyMeal.this, RecipesListActivity.class);
            intent.putExtra("selection", true);

            startActivityForResult(intent, LUNCH_CODE);

        });
        // A row added here exists only on screen until that meal's save button is pressed. The
        // mealType string tells the row's close button which stored meal to delete from.
        mBinding.addNewField.setOnClickListener((v) -> insertNewItem(mBinding.breakfastItemsContainer, "breakfast", ""));
        mBinding.addNewFieldLunch.setOnClickListener((v) -> insertNewItem(mBinding.lunchItemsContainer, "lunch", ""));
        mBinding.addNewFieldDinner.setOnClickListener((v) -> insertNewItem(mBinding.dinnerItemsContainer, "dinner", ""));
        // Saves breakfast in two phases. First, one transaction per non-empty row creates a
        // MealItem for each new name and collects it in the unmanaged list mealItems. Then a
        // single transaction links the collected items to the day's breakfast. Nothing happens
        // when the container has no rows.
        mBinding.saveBreakfast.setOnClickListener((v) -> {
            if (mBinding.breakfastItemsContainer.getChildCount() > 0) {
                // Guard against the same item appearing twice in the day planner
                RealmList<MealItem> mealItems = new RealmList<>();
                for (int i = 0; i < mBinding.breakfastItemsContainer.getChildCount(); i++) {
                    // Each child is an inflated edit_meal_text_field row, and edit_item is its
                    // text box.
                    EditText editText = mBinding.breakfastItemsContainer.getChildAt(i).findViewById(R.id.edit_item);
                    // Blank rows are skipped before any transaction is opened, so an empty field
                    // never becomes an item.
                    if (!editText.getText().toString().isEmpty()) {
                        // Creating a Realm object is allowed only inside a transaction, which is
                        // why items are made here, row by row. Each created MealItem is managed
                        // but belongs to no meal until phase two links it.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The plan is read again for each row. The four branches differ
                                // only in whether stored names are checked. Only a plan with a
                                // non-empty breakfast has stored names to compare; the other three
                                // cases compare pending names only.
                                DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                                if (dayPlan != null) {
                                    if (dayPlan.getBreakFast() != null) {
                                        if (dayPlan.getBreakFast().getItems().size() > 0) {
                                            // Rows that setupData filled from the stored plan
                                            // carry names already saved, so this check keeps a
                                            // second save from appending them again.
                                            // alreadyStored becomes true when the text
                                            // matches a stored breakfast item, ignoring case, and
                                            // the field is then skipped.
                                            boolean alreadyStored = false;
                                            for (MealItem mealItem : dayPlan.getBreakFast().getItems()) {
                                                if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                    alreadyStored = true;
                                                    break;
                                                }
                                            }
                                            if (!alreadyStored) {
                                                // Second check, against names collected earlier in
                                                // this same save, ignoring case. Example: stored
                                                // breakfast holds "Eggs" and rows read "eggs",
                                                // "Toast", "toast". "eggs" is skipped as stored,
                                                // "Toast" is created, and "toast" matches the
                                                // pending "Toast", so one item is appended.
                                                boolean alreadyExist = false;
                                                for (MealItem mealItem : mealItems) {
                                                    if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                        alreadyExist = true;
                                                    }
                                                }
                                                if (!alreadyExist) {
                                                    MealItem mealItem = realm.createObject(MealItem.class);
                                                    // Typed items get the literal "none" as ID and image
                                                    // URL. Items from onActivityResult instead carry the
                                                    // recipe key and image.
                                                    mealItem.setID("none");
                                                    mealItem.setDishName(editText.getText().toString());
                                                    mealItem.setImageUrl("none");
                                                    mealItems.add(mealItem);
                                                }
                                            }
                                        } else {


                                            // The breakfast meal exists but holds no items, so
                                            // there is nothing stored to match. Only names pending
                                            // in this save are compared.
                                            boolean alreadyExist = false;
                                            for (MealItem mealItem : mealItems) {
                                                if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                    alreadyExist = true;
                                                }
                                            }
                                            if (!alreadyExist) {
                                                MealItem mealItem = realm.createObject(MealItem.class);
                                                mealItem.setID("none");
                                                mealItem.setDishName(editText.getText().toString());
                                                mealItem.setImageUrl("none");
                                                mealItems.add(mealItem);
                                            }
                                        }
                                    } else {
                                        // The plan has no breakfast meal yet, so the same
                                        // pending-only check applies.
                                        boolean alreadyExist = false;
                                        for (MealItem mealItem : mealItems) {
                                            if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                alreadyExist = true;
                                            }
                                        }
                                        if (!alreadyExist) {
                                            MealItem mealItem = realm.createObject(MealItem.class);
                                            mealItem.setID("none");
                                            mealItem.setDishName(editText.getText().toString());
                                            mealItem.setImageUrl("none");
                                            mealItems.add(mealItem);
                                        }
                                    }
                                } else {
                                    // No plan exists for this day yet. The same pending-only check
                                    // applies, and phase two creates the plan itself.
                                    boolean alreadyExist = false;
                                    for (MealItem mealItem : mealItems) {
                                        if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                            alreadyExist = true;
                                        }
                                    }
                                    if (!alreadyExist) {
                                        MealItem mealItem = realm.createObject(MealItem.class);
                                        mealItem.setID("none");
                                        mealItem.setDishName(editText.getText().toString());
                                        mealItem.setImageUrl("none");
                                        mealItems.add(mealItem);
                                    }
                                }
                            }
                        });
                    }
                }


                // Phase two runs only if at least one new name passed the checks. Otherwise the
                // stored plan is not touched.
                if (mealItems.size() > 0) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                            if (dayPlan != null) {
                                // An existing breakfast gets the new items appended after its
                                // current ones through addItemToList. Otherwise a new Meal takes
                                // the whole collected list and an empty title.
                                if (dayPlan.getBreakFast() != null) {
                                    for (MealItem mealItem : mealItems) {
                                        dayPlan.getBreakFast().addItemToList(mealItem);
                                    }
                                } else {
                                    Meal meal = realm.createObject(Meal.class);
                                    meal.setItems(mealItems);
                                    meal.setTittle("");
                                    dayPlan.setBreakFast(meal);
                                }
                            } else {
                                Meal meal = realm.createObject(Meal.class);
                                meal.setItems(mealItems);
                                meal.setTittle("");

                                // createObject with day as its second argument makes a DayPlan
                                // whose primary key is day, so later equalTo("day", day) queries
                                // find it. Only breakfast is set on this new plan.
                                DayPlan dayPlan1 = realm.createObject(DayPlan.class, day);
                                dayPlan1.setBreakFast(meal);

                                realm.insertOrUpdate(dayPlan1);
                            }
                        }
                    });
                }

                // The toast reports whether phase one produced any new item. If every row was
                // blank or already stored, the nothing-to-save message is shown.
                if (mealItems.size() > 0) {
                    Toast.makeText(this, getString(R.string.savedsuccessfully), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.nothingtosave), Toast.LENGTH_SHORT).show();
                }
            }


        });

        // Clear breakfast acts only when rows are shown; with an empty container, the stored
        // breakfast is kept even if it has items. The async transaction unlinks the breakfast meal
        // from the plan on a background thread. The rows are removed at once, without waiting for
        // it.
        mBinding.clearAllBreakfast.setOnClickListener((v) -> {
            if (mBinding.breakfastItemsContainer.getChildCount() > 0) {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                        if (dayPlan != null) {
                            dayPlan.setBreakFast(null);
                        }
                    }
                });
                mBinding.breakfastItemsContainer.removeAllViews();
            }
        });


        // Saves lunch with the same two phases and duplicate checks as the breakfast save, reading
        // the lunch container and the plan's lunch meal.
        mBinding.saveLunch.setOnClickListener((v) -> {
            if (mBinding.lunchItemsContainer.getChildCount() > 0) {
                // Guard against the same item appearing twice in the day planner
                RealmList<MealItem> mealItems = new RealmList<>();
                for (int i = 0; i < mBinding.lunchItemsContainer.getChildCount(); i++) {
                    EditText editText = mBinding.lunchItemsContainer.getChildAt(i).findViewById(R.id.edit_item);
                    if (!editText.getText().toString().isEmpty()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                                if (dayPlan != null) {
                                    if (dayPlan.getLunch() != null) {
                                        if (dayPlan.getLunch().getItems().size() > 0) {
                                            // Compares the row text with stored lunch names,
                                            // ignoring case; a match skips the row, as for
                                            // breakfast.
                                            boolean alreadyStored = false;
                                            for (MealItem mealItem : dayPlan.getLunch().getItems()) {
                                                if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                    alreadyStored = true;
                                                    break;
                                                }
                                            }
                                            if (!alreadyStored) {
                                                boolean alreadyExist = false;
                                                for (MealItem mealItem : mealItems) {
                                                    if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                        alreadyExist = true;
                                                    }
                                                }
                                                if (!alreadyExist) {
                                                    MealItem mealItem = realm.createObject(MealItem.class);
                                                    mealItem.setID("none");
                                                    mealItem.setDishName(editText.getText().toString());
                                                    mealItem.setImageUrl("none");
                                                    mealItems.add(mealItem);
                                                }
                                            }
                                        } else {


                                            // The lunch meal exists but is empty, so only names
                                            // pending in this save are compared.
                                            boolean alreadyExist = false;
                                            for (MealItem mealItem : mealItems) {
                                                if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                    alreadyExist = true;
                                                }
                                            }
                                            if (!alreadyExist) {
                                                MealItem mealItem = realm.createObject(MealItem.class);
                                                mealItem.setID("none");
                                                mealItem.setDishName(editText.getText().toString());
                                                mealItem.setImageUrl("none");
                                                mealItems.add(mealItem);
                                            }
                                        }
                                    } else {
                                        // The plan has no lunch meal yet, so only pending names
                                        // are compared.
                                        boolean alreadyExist = false;
                                        for (MealItem mealItem : mealItems) {
                                            if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                alreadyExist = true;
                                            }
                                        }
                                        if (!alreadyExist) {
                                            MealItem mealItem = realm.createObject(MealItem.class);
                                            mealItem.setID("none");
                                            mealItem.setDishName(editText.getText().toString());
                                            mealItem.setImageUrl("none");
                                            mealItems.add(mealItem);
                                        }
                                    }
                                } else {
                                    // No plan exists for this day yet. Pending names are compared
                                    // here, and phase two creates the plan.
                                    boolean alreadyExist = false;
                                    for (MealItem mealItem : mealItems) {
                                        if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                            alreadyExist = true;
                                        }
                                    }
                                    if (!alreadyExist) {
                                        MealItem mealItem = realm.createObject(MealItem.class);
                                        mealItem.setID("none");
                                        mealItem.setDishName(editText.getText().toString());
                                        mealItem.setImageUrl("none");
                                        mealItems.add(mealItem);
                                    }
                                }
                            }
                        });
                    }
                }


                // Links the new lunch items only if phase one created any. They are appended to an
                // existing lunch, or placed in a new Meal with an empty title.
                if (mealItems.size() > 0) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                            if (dayPlan != null) {
                                if (dayPlan.getLunch() != null) {
                                    for (MealItem mealItem : mealItems) {
                                        dayPlan.getLunch().addItemToList(mealItem);
                                    }
                                } else {
                                    Meal meal = realm.createObject(Meal.class);
                                    meal.setItems(mealItems);
                                    meal.setTittle("");
                                    dayPlan.setLunch(meal);
                                }
                            } else {
                                Meal meal = realm.createObject(Meal.class);
                                meal.setItems(mealItems);
                                meal.setTittle("");
                                // A new plan for this day is created with day as its primary key
                                // and gets only lunch set.
                                DayPlan dayPlan1 = realm.createObject(DayPlan.class, day);
                                dayPlan1.setLunch(meal);
                                realm.insertOrUpdate(dayPlan1);
                            }
                        }
                    });
                }

                // The success toast depends only on whether this save created new lunch items.
                if (mealItems.size() > 0) {
                    Toast.makeText(this, getString(R.string.savedsuccessfully), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.nothingtosave), Toast.LENGTH_SHORT).show();
                }
            }


        });

        // Clear lunch needs visible rows. It unlinks the stored lunch asynchronously and empties
        // the lunch container immediately.
        mBinding.clearAllLunch.setOnClickListener((v) -> {
            if (mBinding.lunchItemsContainer.getChildCount() > 0) {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                        if (dayPlan != null) {
                            dayPlan.setLunch(null);
                        }
                    }
                });
                mBinding.lunchItemsContainer.removeAllViews();
            }
        });


        // Saves dinner with the same two phases and duplicate checks as the other meals, reading
        // the dinner container and the plan's dinner meal.
        mBinding.saveDinner.setOnClickListener((v) -> {
            if (mBinding.dinnerItemsContainer.getChildCount() > 0) {
                // Guard against the same item appearing twice in the day planner
                RealmList<MealItem> mealItems = new RealmList<>();
                for (int i = 0; i < mBinding.dinnerItemsContainer.getChildCount(); i++) {
                    EditText editText = mBinding.dinnerItemsContainer.getChildAt(i).findViewById(R.id.edit_item);
                    if (!editText.getText().toString().isEmpty()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                                if (dayPlan != null) {
                                    if (dayPlan.getDinner() != null) {
                                        if (dayPlan.getDinner().getItems().size() > 0) {
                                            // Checks the row text against stored dinner names,
                                            // ignoring case; a stored match skips the row.
                                            boolean alreadyStored = false;
                                            for (MealItem mealItem : dayPlan.getDinner().getItems()) {
                                                if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                    alreadyStored = true;
                                                    break;
                                                }
                                            }
                                            if (!alreadyStored) {
                                                boolean alreadyExist = false;
                                                for (MealItem mealItem : mealItems) {
                                                    if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                        alreadyExist = true;
                                                    }
                                                }
                                                if (!alreadyExist) {
                                                    MealItem mealItem = realm.createObject(MealItem.class);
                                                    mealItem.setID("none");
                                                    mealItem.setDishName(editText.getText().toString());
                                                    mealItem.setImageUrl("none");
                                                    mealItems.add(mealItem);
                                                }
                                            }
                                        } else {


                                            // The dinner meal exists but has no items, so only
                                            // names pending in this save are checked.
                                            boolean alreadyExist = false;
                                            for (MealItem mealItem : mealItems) {
                                                if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                    alreadyExist = true;
                                                }
                                            }
                                            if (!alreadyExist) {
                                                MealItem mealItem = realm.createObject(MealItem.class);
                                                mealItem.setID("none");
                                                mealItem.setDishName(editText.getText().toString());
                                                mealItem.setImageUrl("none");
                                                mealItems.add(mealItem);
                                            }
                                        }
                                    } else {
                                        // The plan has no dinner meal yet, so only pending names
                                        // are checked.
                                        boolean alreadyExist = false;
                                        for (MealItem mealItem : mealItems) {
                                            if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                                alreadyExist = true;
                                            }
                                        }
                                        if (!alreadyExist) {
                                            MealItem mealItem = realm.createObject(MealItem.class);
                                            mealItem.setID("none");
                                            mealItem.setDishName(editText.getText().toString());
                                            mealItem.setImageUrl("none");
                                            mealItems.add(mealItem);
                                        }
                                    }
                                } else {
                                    // No plan exists for this day yet. Pending names are checked
                                    // here, and phase two creates the plan with dinner set.
                                    boolean alreadyExist = false;
                                    for (MealItem mealItem : mealItems) {
                                        if (mealItem.getDishName().equalsIgnoreCase(editText.getText().toString())) {
                                            alreadyExist = true;
                                        }
                                    }
                                    if (!alreadyExist) {
                                        MealItem mealItem = realm.createObject(MealItem.class);
                                        mealItem.setID("none");
                                        mealItem.setDishName(editText.getText().toString());
                                        mealItem.setImageUrl("none");
                                        mealItems.add(mealItem);
                                    }
                                }
                            }
                        });
                    }
                }


                // Phase two for dinner runs only if new items exist, appending them or wrapping
                // them in a new Meal.
                if (mealItems.size() > 0) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                            if (dayPlan != null) {
                                if (dayPlan.getDinner() != null) {
                                    for (MealItem mealItem : mealItems) {
                                        dayPlan.getDinner().addItemToList(mealItem);
                                    }
                                } else {
                                    Meal meal = realm.createObject(Meal.class);
                                    meal.setItems(mealItems);
                                    meal.setTittle("");
                                    dayPlan.setDinner(meal);
                                }
                            } else {
                                Meal meal = realm.createObject(Meal.class);
                                meal.setItems(mealItems);
                                meal.setTittle("");
                                // The new DayPlan is keyed by day and gets only dinner set.
                                DayPlan dayPlan1 = realm.createObject(DayPlan.class, day);
                                dayPlan1.setDinner(meal);
                                realm.insertOrUpdate(dayPlan1);
                            }
                        }
                    });
                }

                // Reports whether any new dinner item was created in phase one.
                if (mealItems.size() > 0) {
                    Toast.makeText(this, getString(R.string.savedsuccessfully), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.nothingtosave), Toast.LENGTH_SHORT).show();
                }
            }


        });

        // Clear dinner requires visible rows. It unlinks the stored dinner asynchronously and
        // removes the dinner rows at once.
        mBinding.clearAllDinner.setOnClickListener((v) -> {
            if (mBinding.dinnerItemsContainer.getChildCount() > 0) {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                        if (dayPlan != null) {
                            dayPlan.setDinner(null);
                        }
                    }
                });
                mBinding.dinnerItemsContainer.removeAllViews();
            }
        });
    }


    /**
     * create a new edittext field in the given linear layout
     */
    private void insertNewItem(LinearLayout container, String mealType, String value) {
        // Inflates one row and fills it with value: empty for rows added by button, a stored dish
        // name when called from setupData. The row is then appended to container, and its close
        // button deletes a matching stored item before removing the row.
        EditMealTextFieldBinding mealTextFieldBinding = EditMealTextFieldBinding.inflate(getLayoutInflater());
        mealTextFieldBinding.editItem.setText(value);
        // The close handler reads the row's text when clicked. A row edited after loading
        // therefore deletes the stored item matching its new text, not the name it was loaded
        // with.
        mealTextFieldBinding.closeButton.setOnClickListener((v) -> {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // dayPlan is null when nothing has been saved for this day.
                    DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                    // Each log is wrapped separately, so a null plan or null meal only prints a
                    // stack trace. The remaining logs and the removal below still run.
                    try {
                        Log.w("Dayplan", dayPlan.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.w("Breakfast", dayPlan.getBreakFast().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.w("lunch", dayPlan.getLunch().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.w("Dinner", dayPlan.getDinner().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no stored plan there is nothing to remove, so only the row is dropped
                    // after the transaction.
                    if (dayPlan != null) {
                        // mealType comes from the insertNewItem call sites as "breakfast", "lunch"
                        // or "dinner", so at most one of the three branches matches.
                        if (mealType.equalsIgnoreCase("breakfast")) {
                            // Only a breakfast with at least one item is searched. A missing or
                            // empty breakfast leaves storage unchanged.
                            if (dayPlan.getBreakFast() != null && dayPlan.getBreakFast().getItems().size() > 0) {
                                RealmList<MealItem> mealItems = new RealmList<>();
                                // The loop walks an unmanaged copy of the stored list and removes
                                // by index from the stored list. It stops at the first match,
                                // so only one item with this name is removed.
                                mealItems.addAll(dayPlan.getBreakFast().getItems());
                                for (int i = 0; i < mealItems.size(); i++) {
                                    if (mealItems.get(i).getDishName().equalsIgnoreCase(mealTextFieldBinding.editItem.getText().toString())) {
                                        // Example: stored breakfast is ["Eggs", "eggs", "Toast"]
                                        // and the row reads "EGGS". Index 0 matches first and is
                                        // removed from the stored list, leaving ["eggs", "Toast"].
                                        dayPlan.getBreakFast().getItems().remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // Same single-match removal for lunch: it walks a copy and removes the
                        // first stored item whose name equals the row text, ignoring case.
                        if (mealType.equalsIgnoreCase("lunch")) {
                            if (dayPlan.getLunch() != null && dayPlan.getLunch().getItems().size() > 0) {
                                RealmList<MealItem> mealItems = new RealmList<>();
                                mealItems.addAll(dayPlan.getLunch().getItems());
                                for (int i = 0; i < mealItems.size(); i++) {
                                    if (mealItems.get(i).getDishName().equalsIgnoreCase(mealTextFieldBinding.editItem.getText().toString())) {
                                        dayPlan.getLunch().getItems().remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // Same single-match removal for dinner. If no stored name matches, the
                        // list is left unchanged.
                        if (mealType.equalsIgnoreCase("dinner")) {
                            if (dayPlan.getDinner() != null && dayPlan.getDinner().getItems().size() > 0) {
                                RealmList<MealItem> mealItems = new RealmList<>();
                                mealItems.addAll(dayPlan.getDinner().getItems());
                                for (int i = 0; i < mealItems.size(); i++) {
                                    if (mealItems.get(i).getDishName().equalsIgnoreCase(mealTextFieldBinding.editItem.getText().toString())) {
                                        dayPlan.getDinner().getItems().remove(i);
                                        break;
                                    }
                                }
                            }
                        }

                    }

                }
            });
            // Runs after the synchronous transaction has committed. The row is removed whether or
            // not a stored item matched, so a row that was never saved simply disappears.
            container.removeView(mealTextFieldBinding.getRoot());
        });
        // Rows are appended at the end, so the order of setupData's loops becomes the on-screen
        // order.
        container.addView(mealTextFieldBinding.getRoot());
    }

    /**
     * add items to edittext container
     */
    private void setupData() {
        // Reads the plan synchronously and adds one row per stored item, in list order, for each
        // meal; a missing plan or meal leaves that container empty. It only appends, so callers
        // must clear the containers first, as onResume does through resetAllViews.
        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
        if (dayPlan != null) {
            if (dayPlan.getBreakFast() != null) {
                // The size check skips meals that exist but hold no items, so no blank row is
                // added for them.
                if (dayPlan.getBreakFast().getItems().size() > 0) {
                    for (MealItem mealItem : dayPlan.getBreakFast().getItems()) {
                        insertNewItem(mBinding.breakfastItemsContainer, "breakfast", mealItem.getDishName());
                    }
                }
            }
            // Lunch rows are loaded the same way, each tagged "lunch" so their close buttons
            // search the lunch list.
            if (dayPlan.getLunch() != null) {
                if (dayPlan.getLunch().getItems().size() > 0) {
                    for (MealItem mealItem : dayPlan.getLunch().getItems()) {
                        insertNewItem(mBinding.lunchItemsContainer, "lunch", mealItem.getDishName());
                    }
                }
            }
            // Dinner rows are loaded the same way and tagged "dinner".
            if (dayPlan.getDinner() != null) {
                if (dayPlan.getDinner().getItems().size() > 0) {
                    for (MealItem mealItem : dayPlan.getDinner().getItems()) {
                        insertNewItem(mBinding.dinnerItemsContainer, "dinner", mealItem.getDishName());
                    }
                }
            }
        }
    }

    /**
     * Handles the up arrow enabled in onCreate by acting like the back button; returning true
     * marks the event as consumed. Other menu items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds recipes picked in FavoriteActivity or RecipesListActivity to the meal chosen by
     * requestCode. Results other than RESULT_OK are ignored. The picker returns its selection as a
     * JSON array string under the extra "recipes".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BREAK_FAST_CODE) {
            if (resultCode == RESULT_OK) {
                String recipes = data.getStringExtra("recipes");
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // RecipesModelClass objects rather than maps.
                ArrayList<RecipesModelClass> recipesModelClasses = new Gson().fromJson(recipes, new TypeToken<ArrayList<RecipesModelClass>>() {
                }.getType());
                RealmList<MealItem> mealItems = new RealmList<>();
                // One transaction per recipe creates a managed MealItem holding the key as a
                // string ID, the title and the image, collected in the unmanaged mealItems. Unlike
                // the save buttons, no name is checked against stored or pending items, so picking
                // the same recipe twice stores it twice.
                for (RecipesModelClass recipesModelClass : recipesModelClasses) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            MealItem mealItem = realm.createObject(MealItem.class);
                            Log.w("", "" + recipesModelClass.getKey());
                            mealItem.setID(String.valueOf(recipesModelClass.getKey()));
                            mealItem.setDishName(recipesModelClass.getTitle());
                            mealItem.setImageUrl(recipesModelClass.getImage());
                            mealItems.add(mealItem);
                        }
                    });
                }
                // Links the items in one transaction: appended to an existing breakfast, or placed
                // in a new Meal with an empty title, creating the plan under day when none exists.
                // An empty JSON array still runs this transaction, so a plan without breakfast
                // gets an empty breakfast meal.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                        if (dayPlan != null) {
                            if (dayPlan.getBreakFast() != null) {
                                for (int i = 0; i < mealItems.size(); i++) {
                                    dayPlan.getBreakFast().addItemToList(mealItems.get(i));
                                }
                            } else {
                                Meal meal = realm.createObject(Meal.class);
                                for (int i = 0; i < mealItems.size(); i++) {
                                    meal.addItemToList(mealItems.get(i));
                                }
                                meal.setTittle("");
                                dayPlan.setBreakFast(meal);
                            }
                        } else {
                            Meal meal = realm.createObject(Meal.class);
                            for (int i = 0; i < mealItems.size(); i++) {
                                meal.addItemToList(mealItems.get(i));
                            }
                            meal.setTittle("");

                            DayPlan dayPlan1 = realm.createObject(DayPlan.class, day);
                            dayPlan1.setBreakFast(meal);

                            realm.insertOrUpdate(dayPlan1);
                        }
                        // Calling onResume clears and rebuilds all three containers, so the picked
                        // recipes appear as rows. The activity's own onResume after this callback
                        // repeats the rebuild; because it resets first, rows are not duplicated.
                        onResume();
                    }
                });
            }
        } else if (requestCode == LUNCH_CODE) {
            // Lunch results follow the same path: parse the JSON, create one MealItem per recipe,
            // then append them to lunch or create it.
            if (resultCode == RESULT_OK) {
                String recipes = data.getStringExtra("recipes");
                ArrayList<RecipesModelClass> recipesModelClasses = new Gson().fromJson(recipes, new TypeToken<ArrayList<RecipesModelClass>>() {
                }.getType());
                RealmList<MealItem> mealItems = new RealmList<>();
                for (RecipesModelClass recipesModelClass : recipesModelClasses) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            MealItem mealItem = realm.createObject(MealItem.class);
                            Log.w("", "" + recipesModelClass.getKey());
                            mealItem.setID(String.valueOf(recipesModelClass.getKey()));
                            mealItem.setDishName(recipesModelClass.getTitle());
                            mealItem.setImageUrl(recipesModelClass.getImage());
                            mealItems.add(mealItem);
                        }
                    });
                }
                // Appends to the existing lunch, or builds a new Meal and, if needed, a new plan
                // keyed by day with only lunch set.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                        if (dayPlan != null) {
                            if (dayPlan.getLunch() != null) {
                                for (int i = 0; i < mealItems.size(); i++) {
                                    dayPlan.getLunch().addItemToList(mealItems.get(i));
                                }
                            } else {
                                Meal meal = realm.createObject(Meal.class);
                                for (int i = 0; i < mealItems.size(); i++) {
                                    meal.addItemToList(mealItems.get(i));
                                }
                                meal.setTittle("");
                                dayPlan.setLunch(meal);
                            }
                        } else {
                            Meal meal = realm.createObject(Meal.class);
                            for (int i = 0; i < mealItems.size(); i++) {
                                meal.addItemToList(mealItems.get(i));
                            }
                            meal.setTittle("");
                            DayPlan dayPlan1 = realm.createObject(DayPlan.class, day);
                            dayPlan1.setLunch(meal);
                            realm.insertOrUpdate(dayPlan1);
                        }
                        // Rebuilds the rows so the new lunch items show at once.
                        onResume();
                    }
                });
            }
        }
        // The dinner check is a separate if rather than else-if. Since the three request codes
        // differ, only one branch runs for any result.
        if (requestCode == DINNER_CODE) {
            if (resultCode == RESULT_OK) {
                String recipes = data.getStringExtra("recipes");
                ArrayList<RecipesModelClass> recipesModelClasses = new Gson().fromJson(recipes, new TypeToken<ArrayList<RecipesModelClass>>() {
                }.getType());
                RealmList<MealItem> mealItems = new RealmList<>();
                for (RecipesModelClass recipesModelClass : recipesModelClasses) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            MealItem mealItem = realm.createObject(MealItem.class);
                            Log.w("", "" + recipesModelClass.getKey());
                            mealItem.setID(String.valueOf(recipesModelClass.getKey()));
                            mealItem.setDishName(recipesModelClass.getTitle());
                            mealItem.setImageUrl(recipesModelClass.getImage());
                            mealItems.add(mealItem);
                        }
                    });
                }
                // Appends the parsed items to dinner, or creates the dinner Meal and, when
                // missing, the plan keyed by day.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DayPlan dayPlan = realm.where(DayPlan.class).equalTo("day", day).findFirst();
                        if (dayPlan != null) {
                            if (dayPlan.getDinner() != null) {
                                for (int i = 0; i < mealItems.size(); i++) {
                                    dayPlan.getDinner().addItemToList(mealItems.get(i));
                                }
                            } else {
                                Meal meal = realm.createObject(Meal.class);
                                for (int i = 0; i < mealItems.size(); i++) {
                                    meal.addItemToList(mealItems.get(i));
                                }
                                meal.setTittle("");
                                dayPlan.setDinner(meal);
                            }
                        } else {
                            Meal meal = realm.createObject(Meal.class);
                            for (int i = 0; i < mealItems.size(); i++) {
                                meal.addItemToList(mealItems.get(i));
                            }
                            meal.setTittle("");
                            DayPlan dayPlan1 = realm.createObject(DayPlan.class, day);
                            dayPlan1.setDinner(meal);
                            realm.insertOrUpdate(dayPlan1);
                        }
                        // Rebuilds every container from the updated plan, showing the new dinner
                        // rows.
                        onResume();
                    }
                });
            }
        }
    }


    /**
     * reset all containers
     */
    private void resetAllViews() {
        // Removes every row from the three containers without touching stored data. onResume
        // relies on this before setupData refills them.
        mBinding.breakfastItemsContainer.removeAllViews();
        mBinding.lunchItemsContainer.removeAllViews();
        mBinding.dinnerItemsContainer.removeAllViews();
    }

    /**
     * Clearing before refilling keeps rows from doubling each time the activity resumes, for
     * example after returning from a picker. Typed rows that were never saved are lost here,
     * because only stored items are rebuilt.
     */
    @Override
    protected void onResume() {
        resetAllViews();
        setupData();
        super.onResume();
    }

    /**
     * Closes the Realm instance opened in onCreate. After this, realm and any objects read through
     * it must not be used.
     */
    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
