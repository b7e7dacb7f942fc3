/*
 * Wraps one recipe list row, whose root is a CardView, and holds direct references to its seven
 * child views so callers need not look them up again. Either inflate overload loads
 * R.layout.recipes_list_item_layout and hands the root to bind. bind finds each child by ID in a
 * fixed order and builds the instance through the private constructor. A binding can only be
 * obtained through these static methods, and none of its references changes after construction.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

public final class RecipesListItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView rather than plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout checkContainer;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final CheckBox selectRecipeItem;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private RecipesListItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout checkContainer, @NonNull TextView editButton,
      @NonNull TextView favorite, @NonNull ImageView image, @NonNull RatingBar rating,
      @NonNull CheckBox selectRecipeItem, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkContainer = checkContainer;
    this.editButton = editButton;
    this.favorite = favorite;
    this.image = image;
    this.rating = rating;
    this.selectRecipeItem = selectRecipeItem;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Here parent only supplies layout
    // parameters for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.recipes_list_item_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block straight to the error report. id is
    // assigned before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.check_container;
      ConstraintLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.select_recipe_item;
      CheckBox selectRecipeItem = ViewBindings.findChildViewById(rootView, id);
      if (selectRecipeItem == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast throws ClassCastException if the
      // root passed in is not a CardView.
      return new RecipesListItemLayoutBinding((CardView) rootView, checkContainer, editButton,
          favorite, image, rating, selectRecipeItem, titleText);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
