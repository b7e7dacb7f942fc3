/*
 * Holds typed references to the views of the list screen layout: a selector text, a filter
 * floating button, the RecyclerView, a full-list progress bar, an empty-state image and a
 * load-more progress bar. bind checks that all six exist under the root, in the order listed, and
 * fails on the first one missing. Both inflate overloads end in bind, so every field of a returned
 * binding holds a found view. Visibility is never changed here.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for R.layout.fragment_home, the list screen shared by the Home and Recent tabs. The
 * selector, the filter button, the empty-state image and both progress bars start hidden.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView even though its id names a button; the binding attaches no click handling to
   * it.
   */
  @NonNull
  public final TextView categoriesSelectorButton;

  @NonNull
  public final FloatingActionButton filterFab;

  /**
   * The recycler itself; the binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Kept as a field apart from progressBarLoadMore, so each progress bar can be shown or hidden on
   * its own.
   */
  @NonNull
  public final ProgressBar listProgressBar;

  /**
   * The empty-state image, typed as ImageView.
   */
  @NonNull
  public final ImageView noData;

  @NonNull
  public final ProgressBar progressBarLoadMore;

  /**
   * Private, so only bind builds instances, and only after every view has been found.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoriesSelectorButton, @NonNull FloatingActionButton filterFab,
      @NonNull RecyclerView list, @NonNull ProgressBar listProgressBar, @NonNull ImageView noData,
      @NonNull ProgressBar progressBarLoadMore) {
    this.rootView = rootView;
    this.categoriesSelectorButton = categoriesSelectorButton;
    this.filterFab = filterFab;
    this.list = list;
    this.listProgressBar = listProgressBar;
    this.noData = noData;
    this.progressBarLoadMore = progressBarLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from attaching the root; when asked, it is added to the
    // parent below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, and the first missing view ends the block.
      id = R.id.categories_selector_button;
      TextView categoriesSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSelectorButton == null) {
        break missingId;
      }

      id = R.id.filterFab;
      // The result is cast to FloatingActionButton at this assignment, so a view of another type
      // with this id throws ClassCastException.
      FloatingActionButton filterFab = ViewBindings.findChildViewById(rootView, id);
      if (filterFab == null) {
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

      id = R.id.noData;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBarLoadMore;
      ProgressBar progressBarLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, categoriesSelectorButton, filterFab,
          list, listProgressBar, noData, progressBarLoadMore);
    }
    // Reached only by a break; id is the first id whose view was not found, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
