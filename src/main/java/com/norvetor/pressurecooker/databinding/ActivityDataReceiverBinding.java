/*
 * Binds the activity_data_receiver layout, keeping its RelativeLayout root, one ImageButton and
 * four TextViews as final fields. inflate builds the view tree and passes its root to bind. bind
 * checks the five ids one after another and throws a NullPointerException naming the first one it
 * cannot find. An instance therefore exists only when all five views were found.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

public final class ActivityDataReceiverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ImageButtonReturn;

  @NonNull
  public final TextView txtConvertedUnit;

  @NonNull
  public final TextView txtConvertedValue;

  @NonNull
  public final TextView txtUnitToConvert;

  @NonNull
  public final TextView txtValueToConvert;

  private ActivityDataReceiverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ImageButtonReturn, @NonNull TextView txtConvertedUnit,
      @NonNull TextView txtConvertedValue, @NonNull TextView txtUnitToConvert,
      @NonNull TextView txtValueToConvert) {
    this.rootView = rootView;
    this.ImageButtonReturn = ImageButtonReturn;
    this.txtConvertedUnit = txtConvertedUnit;
    this.txtConvertedValue = txtConvertedValue;
    this.txtUnitToConvert = txtUnitToConvert;
    this.txtValueToConvert = txtValueToConvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout itself, which bind later
    // casts; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_data_receiver, parent, false);
    // Attaching before bind leaves the lookups unchanged, since bind searches from root and not
    // from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataReceiverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ImageButtonReturn;
      // findChildViewById is generic, so its result is cast at this assignment; a view with this
      // id that is not an ImageButton throws ClassCastException here instead of counting as
      // missing.
      ImageButton ImageButtonReturn = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonReturn == null) {
        break missingId;
      }

      id = R.id.txtConvertedUnit;
      TextView txtConvertedUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertedUnit == null) {
        break missingId;
      }

      id = R.id.txtConvertedValue;
      TextView txtConvertedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertedValue == null) {
        break missingId;
      }

      id = R.id.txtUnitToConvert;
      TextView txtUnitToConvert = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitToConvert == null) {
        break missingId;
      }

      id = R.id.txtValueToConvert;
      TextView txtValueToConvert = ViewBindings.findChildViewById(rootView, id);
      if (txtValueToConvert == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what keeps the @NonNull
      // fields true; a root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityDataReceiverBinding((RelativeLayout) rootView, ImageButtonReturn,
          txtConvertedUnit, txtConvertedValue, txtUnitToConvert, txtValueToConvert);
    }
    // Example: if only txtUnitToConvert is absent, id still holds R.id.txtUnitToConvert at the
    // break, so the message ends in id/txtUnitToConvert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
