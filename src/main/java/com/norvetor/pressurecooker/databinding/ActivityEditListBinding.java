/*
 * Binds the activity_edit_list layout and keeps only its CoordinatorLayout root. No child views
 * are looked up, so bind succeeds for any CoordinatorLayout whatever it contains.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetor.pressurecooker.R;

public final class ActivityEditListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityEditListBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditListBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only error path in bind, reporting
    // a null argument with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityEditListBinding((CoordinatorLayout) rootView);
  }
}
