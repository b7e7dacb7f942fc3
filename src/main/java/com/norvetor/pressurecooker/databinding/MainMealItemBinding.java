/*
 * Wraps the inflated main_meal_item layout and holds its three child views, found once by id, so
 * callers reach them as fields. inflate builds the layout and hands it to bind, which looks up
 * each child in turn and fails with the resource name of the first one it cannot find; the root
 * must be a LinearLayout.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

/**
 * Binds one planner row: the dish name, its marker image and the button that opens the
 * planned recipe (hidden until the planner shows it).
 */
public final class MainMealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editItem;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button openRecipeDetails;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private MainMealItemBinding(@NonNull LinearLayout rootView, @NonNull TextView editItem,
      @NonNull ImageView imageView3, @NonNull Button openRecipeDetails) {
    this.rootView = rootView;
    this.editItem = editItem;
    this.imageView3 = imageView3;
    this.openRecipeDetails = openRecipeDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is never attached and takes no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the new row itself; adding it with addView
    // afterwards keeps bind working on that row, not on the parent, which inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.main_meal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMealItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.edit_item;
      TextView editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.open_recipe_details;
      Button openRecipeDetails = ViewBindings.findChildViewById(rootView, id);
      if (openRecipeDetails == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainMealItemBinding((LinearLayout) rootView, editItem, imageView3,
          openRecipeDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
