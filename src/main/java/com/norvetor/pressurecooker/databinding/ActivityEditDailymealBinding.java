/*
 * Binds the activity_edit_dailymeal layout, whose ScrollView root holds 30 required child views: 9
 * ImageViews, 12 TextViews, 3 LinearLayouts and 6 Buttons. inflate builds the tree from the layout
 * and passes its root to bind. bind looks each view up by id in a fixed order, records the id
 * before each lookup and breaks out on the first null, which leads to a NullPointerException
 * naming that id. Only a full set of views reaches the private constructor, so every public field
 * of a returned instance is non-null and final.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

/**
 * Holds references only and never adds or removes views, so anything attached to the tree after
 * bind runs, such as children later added to one of the LinearLayout containers, is not reachable
 * through these fields.
 */
public final class ActivityEditDailymealBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are declared, passed to the constructor and looked up in bind in one shared order,
   * sorted by their layout id names.
   */
  @NonNull
  public final ImageView addBreakfastItemImage;

  @NonNull
  public final ImageView addDinnerItemImage;

  @NonNull
  public final ImageView addDinneritemFromRecipesImage;

  @NonNull
  public final TextView addFromFav;

  @NonNull
  public final TextView addFromFavDinner;

  @NonNull
  public final TextView addFromFavLunch;

  @NonNull
  public final TextView addFromRecipes;

  @NonNull
  public final TextView addFromRecipesDinner;

  @NonNull
  public final TextView addFromRecipesLunch;

  @NonNull
  public final ImageView addItemFromFavDinnerImage;

  @NonNull
  public final ImageView addItemFromFavImage;

  @NonNull
  public final ImageView addItemFromFavLunchImage;

  @NonNull
  public final ImageView addItemFromRecipesImage;

  @NonNull
  public final ImageView addLunchItemFromRecipesImage;

  @NonNull
  public final ImageView addLunchItemImage;

  @NonNull
  public final TextView addNewField;

  @NonNull
  public final TextView addNewFieldDinner;

  @NonNull
  public final TextView addNewFieldLunch;

  /**
   * The three LinearLayout fields are the only ViewGroups among the bound children, so they are
   * the ones other views can be added into.
   */
  @NonNull
  public final LinearLayout breakfastItemsContainer;

  @NonNull
  public final TextView breakfastText;

  @NonNull
  public final Button clearAllBreakfast;

  @NonNull
  public final Button clearAllDinner;

  @NonNull
  public final Button clearAllLunch;

  @NonNull
  public final LinearLayout dinnerItemsContainer;

  @NonNull
  public final TextView dinnerText;

  @NonNull
  public final LinearLayout lunchItemsContainer;

  @NonNull
  public final TextView lunchText;

  @NonNull
  public final Button saveBreakfast;

  @NonNull
  public final Button saveDinner;

  @NonNull
  public final Button saveLunch;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or ImageView
   * arguments would still compile and bind a field to the wrong view; keep the call in bind in
   * this same order.
   */
  private ActivityEditDailymealBinding(@NonNull ScrollView rootView,
      @NonNull ImageView addBreakfastItemImage, @NonNull ImageView addDinnerItemImage,
      @NonNull ImageView addDinneritemFromRecipesImage, @NonNull TextView addFromFav,
      @NonNull TextView addFromFavDinner, @NonNull TextView addFromFavLunch,
      @NonNull TextView addFromRecipes, @NonNull TextView addFromRecipesDinner,
      @NonNull TextView addFromRecipesLunch, @NonNull ImageView addItemFromFavDinnerImage,
      @NonNull ImageView addItemFromFavImage, @NonNull ImageView addItemFromFavLunchImage,
      @NonNull ImageView addItemFromRecipesImage,
      @NonNull ImageView addLunchItemFromRecipesImage, @NonNull ImageView addLunchItemImage,
      @NonNull TextView addNewField, @NonNull TextView addNewFieldDinner,
      @NonNull TextView addNewFieldLunch, @NonNull LinearLayout breakfastItemsContainer,
      @NonNull TextView breakfastText, @NonNull Button clearAllBreakfast,
      @NonNull Button clearAllDinner, @NonNull Button clearAllLunch,
      @NonNull LinearLayout dinnerItemsContainer, @NonNull TextView dinnerText,
      @NonNull LinearLayout lunchItemsContainer, @NonNull TextView lunchText,
      @NonNull Button saveBreakfast, @NonNull Button saveDinner, @NonNull Button saveLunch) {
    // No null checks here: bind calls this constructor only after every lookup returned a view.
    this.rootView = rootView;
    this.addBreakfastItemImage = addBreakfastItemImage;
    this.addDinnerItemImage = addDinnerItemImage;
    this.addDinneritemFromRecipesImage = addDinneritemFromRecipesImage;
    this.addFromFav = addFromFav;
    this.addFromFavDinner = addFromFavDinner;
    this.addFromFavLunch = addFromFavLunch;
    this.addFromRecipes = addFromRecipes;
    this.addFromRecipesDinner = addFromRecipesDinner;
    this.addFromRecipesLunch = addFromRecipesLunch;
    this.addItemFromFavDinnerImage = addItemFromFavDinnerImage;
    this.addItemFromFavImage = addItemFromFavImage;
    this.addItemFromFavLunchImage = addItemFromFavLunchImage;
    this.addItemFromRecipesImage = addItemFromRecipesImage;
    this.addLunchItemFromRecipesImage = addLunchItemFromRecipesImage;
    this.addLunchItemImage = addLunchItemImage;
    this.addNewField = addNewField;
    this.addNewFieldDinner = addNewFieldDinner;
    this.addNewFieldLunch = addNewFieldLunch;
    this.breakfastItemsContainer = breakfastItemsContainer;
    this.breakfastText = breakfastText;
    this.clearAllBreakfast = clearAllBreakfast;
    this.clearAllDinner = clearAllDinner;
    this.clearAllLunch = clearAllLunch;
    this.dinnerItemsContainer = dinnerItemsContainer;
    this.dinnerText = dinnerText;
    this.lunchItemsContainer = lunchItemsContainer;
    this.lunchText = lunchText;
    this.saveBreakfast = saveBreakfast;
    this.saveDinner = saveDinner;
    this.saveLunch = saveLunch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Declared as ScrollView rather than View, so callers can use ScrollView methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityEditDailymealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDailymealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself rather than the parent, which
    // bind needs for its cast; a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_edit_dailymeal, parent, false);
    if (attachToParent) {
      // Attaching before bind does not change the lookups, because bind searches from the inflated
      // root, not from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one returned by inflate, so an
   * already inflated tree can be bound directly as long as its root is a ScrollView.
   */
  @NonNull
  public static ActivityEditDailymealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any failed check jumps past the constructor call to the error lines below; id must be set
    // before each lookup, or the message would name the wrong view.
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id of another type throws ClassCastException here instead of
      // counting as missing.
      id = R.id.add_breakfast_item_image;
      ImageView addBreakfastItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addBreakfastItemImage == null) {
        break missingId;
      }

      id = R.id.add_dinner_item_image;
      ImageView addDinnerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addDinnerItemImage == null) {
        break missingId;
      }

      id = R.id.add_dinneritem_from_recipes_image;
      ImageView addDinneritemFromRecipesImage = ViewBindings.findChildViewById(rootView, id);
      if (addDinneritemFromRecipesImage == null) {
        break missingId;
      }

      id = R.id.add_from_fav;
      TextView addFromFav = ViewBindings.findChildViewById(rootView, id);
      if (addFromFav == null) {
        break missingId;
      }

      id = R.id.add_from_fav_dinner;
      TextView addFromFavDinner = ViewBindings.findChildViewById(rootView, id);
      if (addFromFavDinner == null) {
        break missingId;
      }

      id = R.id.add_from_fav_lunch;
      TextView addFromFavLunch = ViewBindings.findChildViewById(rootView, id);
      if (addFromFavLunch == null) {
        break missingId;
      }

      id = R.id.add_from_recipes;
      TextView addFromRecipes = ViewBindings.findChildViewById(rootView, id);
      if (addFromRecipes == null) {
        break missingId;
      }

      id = R.id.add_from_recipes_dinner;
      TextView addFromRecipesDinner = ViewBindings.findChildViewById(rootView, id);
      if (addFromRecipesDinner == null) {
        break missingId;
      }

      id = R.id.add_from_recipes_lunch;
      TextView addFromRecipesLunch = ViewBindings.findChildViewById(rootView, id);
      if (addFromRecipesLunch == null) {
        break missingId;
      }

      id = R.id.add_item_from_fav_dinner_image;
      ImageView addItemFromFavDinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (addItemFromFavDinnerImage == null) {
        break missingId;
      }

      id = R.id.add_item_from_fav_image;
      ImageView addItemFromFavImage = ViewBindings.findChildViewById(rootView, id);
      if (addItemFromFavImage == null) {
        break missingId;
      }

      id = R.id.add_item_from_fav_lunch_image;
      ImageView addItemFromFavLunchImage = ViewBindings.findChildViewById(rootView, id);
      if (addItemFromFavLunchImage == null) {
        break missingId;
      }

      id = R.id.add_item_from_recipes_image;
      ImageView addItemFromRecipesImage = ViewBindings.findChildViewById(rootView, id);
      if (addItemFromRecipesImage == null) {
        break missingId;
      }

      id = R.id.add_lunch_item_from_recipes_image;
      ImageView addLunchItemFromRecipesImage = ViewBindings.findChildViewById(rootView, id);
      if (addLunchItemFromRecipesImage == null) {
        break missingId;
      }

      id = R.id.add_lunch_item_image;
      ImageView addLunchItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addLunchItemImage == null) {
        break missingId;
      }

      id = R.id.add_new_field;
      TextView addNewField = ViewBindings.findChildViewById(rootView, id);
      if (addNewField == null) {
        break missingId;
      }

      id = R.id.add_new_field_dinner;
      TextView addNewFieldDinner = ViewBindings.findChildViewById(rootView, id);
      if (addNewFieldDinner == null) {
        break missingId;
      }

      id = R.id.add_new_field_lunch;
      TextView addNewFieldLunch = ViewBindings.findChildViewById(rootView, id);
      if (addNewFieldLunch == null) {
        break missingId;
      }

      // Checks run in the order written, so when several ids are absent only the earliest is
      // reported: with both add_from_fav and save_lunch missing, the message names add_from_fav.
      id = R.id.breakfast_items_container;
      LinearLayout breakfastItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainer == null) {
        break missingId;
      }

      id = R.id.breakfast_text;
      TextView breakfastText = ViewBindings.findChildViewById(rootView, id);
      if (breakfastText == null) {
        break missingId;
      }

      id = R.id.clear_all_breakfast;
      Button clearAllBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBreakfast == null) {
        break missingId;
      }

      id = R.id.clear_all_dinner;
      Button clearAllDinner = ViewBindings.findChildViewById(rootView, id);
      if (clearAllDinner == null) {
        break missingId;
      }

      id = R.id.clear_all_lunch;
      Button clearAllLunch = ViewBindings.findChildViewById(rootView, id);
      if (clearAllLunch == null) {
        break missingId;
      }

      id = R.id.dinner_items_container;
      LinearLayout dinnerItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainer == null) {
        break missingId;
      }

      id = R.id.dinner_text;
      TextView dinnerText = ViewBindings.findChildViewById(rootView, id);
      if (dinnerText == null) {
        break missingId;
      }

      id = R.id.lunch_items_container;
      LinearLayout lunchItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainer == null) {
        break missingId;
      }

      id = R.id.lunch_text;
      TextView lunchText = ViewBindings.findChildViewById(rootView, id);
      if (lunchText == null) {
        break missingId;
      }

      id = R.id.save_breakfast;
      Button saveBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (saveBreakfast == null) {
        break missingId;
      }

      id = R.id.save_dinner;
      Button saveDinner = ViewBindings.findChildViewById(rootView, id);
      if (saveDinner == null) {
        break missingId;
      }

      // Last lookup: passing this check means all 30 views were found.
      id = R.id.save_lunch;
      Button saveLunch = ViewBindings.findChildViewById(rootView, id);
      if (saveLunch == null) {
        break missingId;
      }

      // The root is cast to ScrollView only now, after every child was found, so a wrong root type
      // shows up as ClassCastException only when no child is missing.
      return new ActivityEditDailymealBinding((ScrollView) rootView, addBreakfastItemImage,
          addDinnerItemImage, addDinneritemFromRecipesImage, addFromFav, addFromFavDinner,
          addFromFavLunch, addFromRecipes, addFromRecipesDinner, addFromRecipesLunch,
          addItemFromFavDinnerImage, addItemFromFavImage, addItemFromFavLunchImage,
          addItemFromRecipesImage, addLunchItemFromRecipesImage, addLunchItemImage, addNewField,
          addNewFieldDinner, addNewFieldLunch, breakfastItemsContainer, breakfastText,
          clearAllBreakfast, clearAllDinner, clearAllLunch, dinnerItemsContainer, dinnerText,
          lunchItemsContainer, lunchText, saveBreakfast, saveDinner, saveLunch);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into
    // the package:id/name form, such as com.norvetor.pressurecooker:id/save_lunch.
    String missingId = rootView.getResources().getResourceName(id);
    // Every break in bind ends here, so a missing view never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
