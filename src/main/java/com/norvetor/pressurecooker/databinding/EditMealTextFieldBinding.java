/*
 * Wraps one dish row layout. bind checks that the row's root has a remove button and an editable
 * text field among its descendants, and inflate builds the row and then binds it. Because inflate
 * always creates a new view, calling it once per dish gives each row its own field and button.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

/**
 * Binds one editable dish row of the day editor: the text field and its remove button.
 */
public final class EditMealTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's remove control; the binding sets no click handler on it.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * The editable text of one dish.
   */
  @NonNull
  public final EditText editItem;

  private EditMealTextFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull EditText editItem) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editItem = editItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMealTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMealTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params
    // until the addView below.
    View root = inflater.inflate(R.layout.edit_meal_text_field, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMealTextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The remove button is checked first, so when both views are missing the error names
      // close_button.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_item;
      EditText editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EditMealTextFieldBinding((LinearLayout) rootView, closeButton, editItem);
    }
    // When the labelled block was left by a break, id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
