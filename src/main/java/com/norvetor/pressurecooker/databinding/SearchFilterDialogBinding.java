/*
 * Holds the search filter dialog's root ConstraintLayout together with fifteen child views. Among
 * them are two EditText inputs, a radio group, two radio buttons, three buttons, a close image
 * button and several containers. The inflate overloads load R.layout.search_filter_dialog and pass
 * the root to bind. bind resolves each child by ID in a fixed order and throws on the first one it
 * cannot find. Instances come only from these static methods, and every reference is final and set
 * once.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

public final class SearchFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout ingFilterContainer;

  @NonNull
  public final EditText ingredientEdittext;

  @NonNull
  public final LinearLayout ingredientsLinearlayout;

  @NonNull
  public final RadioButton radiobuttonIngredients;

  @NonNull
  public final RadioButton radiobuttonName;

  /**
   * radiogroup is looked up on its own, separately from radiobuttonIngredients and
   * radiobuttonName, and bind does not check that the two buttons sit inside it.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final ScrollView scrollParent;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView searchByTextview;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final Button searchIngredientsButton;

  @NonNull
  public final ConstraintLayout simpleSearchParent;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, and called only from bind once all fifteen lookups have returned non-null views.
   */
  private SearchFilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout ingFilterContainer,
      @NonNull EditText ingredientEdittext, @NonNull LinearLayout ingredientsLinearlayout,
      @NonNull RadioButton radiobuttonIngredients, @NonNull RadioButton radiobuttonName,
      @NonNull RadioGroup radiogroup, @NonNull ScrollView scrollParent,
      @NonNull Button searchButton, @NonNull TextView searchByTextview,
      @NonNull EditText searchEdittext, @NonNull Button searchIngredientsButton,
      @NonNull ConstraintLayout simpleSearchParent, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.ingFilterContainer = ingFilterContainer;
    this.ingredientEdittext = ingredientEdittext;
    this.ingredientsLinearlayout = ingredientsLinearlayout;
    this.radiobuttonIngredients = radiobuttonIngredients;
    this.radiobuttonName = radiobuttonName;
    this.radiogroup = radiogroup;
    this.scrollParent = scrollParent;
    this.searchButton = searchButton;
    this.searchByTextview = searchByTextview;
    this.searchEdittext = searchEdittext;
    this.searchIngredientsButton = searchIngredientsButton;
    this.simpleSearchParent = simpleSearchParent;
    this.titleTextview = titleTextview;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The root therefore gets no layout parameters from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The caller's attachToParent flag is
    // applied only by the addView call below.
    View root = inflater.inflate(R.layout.search_filter_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call. The String local named missingId
    // further down does not clash with it, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.add_button;
      // findChildViewById returns null rather than throwing when no view with this ID is found
      // beneath rootView, and the break relies on that.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ing_filter_container;
      ConstraintLayout ingFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (ingFilterContainer == null) {
        break missingId;
      }

      id = R.id.ingredient_edittext;
      EditText ingredientEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ingredientEdittext == null) {
        break missingId;
      }

      id = R.id.ingredients_linearlayout;
      LinearLayout ingredientsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsLinearlayout == null) {
        break missingId;
      }

      id = R.id.radiobutton_ingredients;
      RadioButton radiobuttonIngredients = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonIngredients == null) {
        break missingId;
      }

      id = R.id.radiobutton_name;
      RadioButton radiobuttonName = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonName == null) {
        break missingId;
      }

      // If the view under an ID has the wrong class, the assignment fails with ClassCastException
      // rather than the missing-view message below.
      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.scroll_parent;
      ScrollView scrollParent = ViewBindings.findChildViewById(rootView, id);
      if (scrollParent == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_by_textview;
      TextView searchByTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchByTextview == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_ingredients_button;
      Button searchIngredientsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchIngredientsButton == null) {
        break missingId;
      }

      id = R.id.simple_search_parent;
      ConstraintLayout simpleSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (simpleSearchParent == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found. The root cast throws ClassCastException
      // if the dialog root is not a ConstraintLayout.
      return new SearchFilterDialogBinding((ConstraintLayout) rootView, addButton, closeButton,
          ingFilterContainer, ingredientEdittext, ingredientsLinearlayout, radiobuttonIngredients,
          radiobuttonName, radiogroup, scrollParent, searchButton, searchByTextview,
          searchEdittext, searchIngredientsButton, simpleSearchParent, titleTextview);
    }
    // id still holds the last ID tried, which is the one that came back null. For example, if
    // close_button is absent, the message names that entry and add_button is known to have been
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so callers that catch that type will also catch this
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
