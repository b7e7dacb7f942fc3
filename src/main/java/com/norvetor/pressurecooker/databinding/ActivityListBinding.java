/*
 * Binds the activity_list layout. inflate builds the tree and hands its root to bind, which finds
 * seven views by id and stops at the first missing one with a NullPointerException naming it.
 * Otherwise bind builds the binding through the private constructor. The root must be a
 * FrameLayout, and it also fills the main field.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;
import com.google.android.gms.ads.AdView;

/**
 * Fields are public final and set once. Each is non-null, because bind constructs an instance only
 * after every lookup succeeds.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView doneSelect;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar listProgressBar;

  /**
   * This is the same object as rootView, not a separate child, because bind assigns it from the
   * root with a cast instead of a lookup.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final Button searchButton;

  private ActivityListBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull TextView doneSelect, @NonNull RecyclerView list,
      @NonNull ProgressBar listProgressBar, @NonNull FrameLayout main, @NonNull ImageView noData,
      @NonNull EditText searchBox, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.doneSelect = doneSelect;
    this.list = list;
    this.listProgressBar = listProgressBar;
    this.main = main;
    this.noData = noData;
    this.searchBox = searchBox;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately from inflation so the returned view is the layout root rather
    // than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.done_select;
      TextView doneSelect = ViewBindings.findChildViewById(rootView, id);
      if (doneSelect == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listProgressBar;
      ProgressBar listProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listProgressBar == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.listProgressBar from the previous step. A
      // root that is not a FrameLayout throws ClassCastException at this cast, before the
      // remaining lookups run.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.noData;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.search_box;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as main, so getRoot() and main return the
      // same FrameLayout.
      return new ActivityListBinding((FrameLayout) rootView, adView, doneSelect, list,
          listProgressBar, main, noData, searchBox, searchButton);
    }
    // Runs only after a break, when id names the first view that was not found. getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
