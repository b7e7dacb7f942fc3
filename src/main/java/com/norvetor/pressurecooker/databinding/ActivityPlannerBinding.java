/*
 * Looks up and holds typed references to the views of the weekly planner layout: one reset button,
 * seven per-day edit buttons and twenty-one meal containers, one for each meal of each day. bind
 * checks every required id under the given root and fails on the first one it cannot find, naming
 * it in the error. Both inflate overloads create the layout and then call bind. As a result, any
 * binding these methods return has every field set to a found view, none null.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

/**
 * Binding for R.layout.activity_planner: the reset button, one edit button per day and the
 * breakfast, lunch and dinner containers of each of the seven days, under a ScrollView root.
 */
public final class ActivityPlannerBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, and it is not one of the looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * One reset control for the whole week, separate from the seven per-day edit buttons.
   */
  @NonNull
  public final Button allResetButton;

  /**
   * Each group of seven is declared in the alphabetical order of the day names: Friday, Monday,
   * Saturday, Sunday, Thursday, Tuesday, Wednesday. The dinner, edit-button and lunch groups below
   * use the same day order.
   */
  @NonNull
  public final LinearLayout breakfastItemsContainerFriday;

  @NonNull
  public final LinearLayout breakfastItemsContainerMonday;

  @NonNull
  public final LinearLayout breakfastItemsContainerSaturday;

  @NonNull
  public final LinearLayout breakfastItemsContainerSunday;

  @NonNull
  public final LinearLayout breakfastItemsContainerThursday;

  @NonNull
  public final LinearLayout breakfastItemsContainerTuesday;

  @NonNull
  public final LinearLayout breakfastItemsContainerWednesday;

  /**
   * Dinner containers for the same seven days as breakfast, in the same order.
   */
  @NonNull
  public final LinearLayout dinnerItemsContainerFriday;

  @NonNull
  public final LinearLayout dinnerItemsContainerMonday;

  @NonNull
  public final LinearLayout dinnerItemsContainerSaturday;

  @NonNull
  public final LinearLayout dinnerItemsContainerSunday;

  @NonNull
  public final LinearLayout dinnerItemsContainerThursday;

  @NonNull
  public final LinearLayout dinnerItemsContainerTuesday;

  @NonNull
  public final LinearLayout dinnerItemsContainerWednesday;

  /**
   * One edit button per day; nothing here sets a click handler on them.
   */
  @NonNull
  public final Button editDayButtonFriday;

  @NonNull
  public final Button editDayButtonMonday;

  @NonNull
  public final Button editDayButtonSaturday;

  @NonNull
  public final Button editDayButtonSunday;

  @NonNull
  public final Button editDayButtonThursday;

  @NonNull
  public final Button editDayButtonTuesday;

  @NonNull
  public final Button editDayButtonWednesday;

  /**
   * Lunch containers, the last group in the alphabetical field order.
   */
  @NonNull
  public final LinearLayout lunchItemsContainerFriday;

  @NonNull
  public final LinearLayout lunchItemsContainerMonday;

  @NonNull
  public final LinearLayout lunchItemsContainerSaturday;

  @NonNull
  public final LinearLayout lunchItemsContainerSunday;

  @NonNull
  public final LinearLayout lunchItemsContainerThursday;

  @NonNull
  public final LinearLayout lunchItemsContainerTuesday;

  @NonNull
  public final LinearLayout lunchItemsContainerWednesday;

  /**
   * Private, so instances come only from bind, which passes a view it has found for every
   * argument.
   */
  private ActivityPlannerBinding(@NonNull ScrollView rootView, @NonNull Button allResetButton,
      @NonNull LinearLayout breakfastItemsContainerFriday,
      @NonNull LinearLayout breakfastItemsContainerMonday,
      @NonNull LinearLayout breakfastItemsContainerSaturday,
      @NonNull LinearLayout breakfastItemsContainerSunday,
      @NonNull LinearLayout breakfastItemsContainerThursday,
      @NonNull LinearLayout breakfastItemsContainerTuesday,
      @NonNull LinearLayout breakfastItemsContainerWednesday,
      @NonNull LinearLayout dinnerItemsContainerFriday,
      @NonNull LinearLayout dinnerItemsContainerMonday,
      @NonNull LinearLayout dinnerItemsContainerSaturday,
      @NonNull LinearLayout dinnerItemsContainerSunday,
      @NonNull LinearLayout dinnerItemsContainerThursday,
      @NonNull LinearLayout dinnerItemsContainerTuesday,
      @NonNull LinearLayout dinnerItemsContainerWednesday, @NonNull Button editDayButtonFriday,
      @NonNull Button editDayButtonMonday, @NonNull Button editDayButtonSaturday,
      @NonNull Button editDayButtonSunday, @NonNull Button editDayButtonThursday,
      @NonNull Button editDayButtonTuesday, @NonNull Button editDayButtonWednesday,
      @NonNull LinearLayout lunchItemsContainerFriday,
      @NonNull LinearLayout lunchItemsContainerMonday,
      @NonNull LinearLayout lunchItemsContainerSaturday,
      @NonNull LinearLayout lunchItemsContainerSunday,
      @NonNull LinearLayout lunchItemsContainerThursday,
      @NonNull LinearLayout lunchItemsContainerTuesday,
      @NonNull LinearLayout lunchItemsContainerWednesday) {
    // Only assigns fields; no view is touched or checked here.
    this.rootView = rootView;
    this.allResetButton = allResetButton;
    this.breakfastItemsContainerFriday = breakfastItemsContainerFriday;
    this.breakfastItemsContainerMonday = breakfastItemsContainerMonday;
    this.breakfastItemsContainerSaturday = breakfastItemsContainerSaturday;
    this.breakfastItemsContainerSunday = breakfastItemsContainerSunday;
    this.breakfastItemsContainerThursday = breakfastItemsContainerThursday;
    this.breakfastItemsContainerTuesday = breakfastItemsContainerTuesday;
    this.breakfastItemsContainerWednesday = breakfastItemsContainerWednesday;
    this.dinnerItemsContainerFriday = dinnerItemsContainerFriday;
    this.dinnerItemsContainerMonday = dinnerItemsContainerMonday;
    this.dinnerItemsContainerSaturday = dinnerItemsContainerSaturday;
    this.dinnerItemsContainerSunday = dinnerItemsContainerSunday;
    this.dinnerItemsContainerThursday = dinnerItemsContainerThursday;
    this.dinnerItemsContainerTuesday = dinnerItemsContainerTuesday;
    this.dinnerItemsContainerWednesday = dinnerItemsContainerWednesday;
    this.editDayButtonFriday = editDayButtonFriday;
    this.editDayButtonMonday = editDayButtonMonday;
    this.editDayButtonSaturday = editDayButtonSaturday;
    this.editDayButtonSunday = editDayButtonSunday;
    this.editDayButtonThursday = editDayButtonThursday;
    this.editDayButtonTuesday = editDayButtonTuesday;
    this.editDayButtonWednesday = editDayButtonWednesday;
    this.lunchItemsContainerFriday = lunchItemsContainerFriday;
    this.lunchItemsContainerMonday = lunchItemsContainerMonday;
    this.lunchItemsContainerSaturday = lunchItemsContainerSaturday;
    this.lunchItemsContainerSunday = lunchItemsContainerSunday;
    this.lunchItemsContainerThursday = lunchItemsContainerThursday;
    this.lunchItemsContainerTuesday = lunchItemsContainerTuesday;
    this.lunchItemsContainerWednesday = lunchItemsContainerWednesday;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same object that bind received, cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static ActivityPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation can use the parent's layout params without
    // attaching; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_planner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so its lookups find the same views either way.
    return bind(root);
  }

  @NonNull
  public static ActivityPlannerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // construction.
    missingId: {
      // Lookups run in the alphabetical order of the field names, not in layout order, so when
      // several views are missing the error names the first one in that order.
      id = R.id.all_reset_button;
      // findChildViewById searches the root's descendants, not the root itself; a view of another
      // type with this id throws ClassCastException at this assignment.
      Button allResetButton = ViewBindings.findChildViewById(rootView, id);
      if (allResetButton == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_friday;
      LinearLayout breakfastItemsContainerFriday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerFriday == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_monday;
      LinearLayout breakfastItemsContainerMonday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerMonday == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_saturday;
      LinearLayout breakfastItemsContainerSaturday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerSaturday == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_sunday;
      LinearLayout breakfastItemsContainerSunday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerSunday == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_thursday;
      LinearLayout breakfastItemsContainerThursday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerThursday == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_tuesday;
      LinearLayout breakfastItemsContainerTuesday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerTuesday == null) {
        break missingId;
      }

      id = R.id.breakfast_items_container_wednesday;
      LinearLayout breakfastItemsContainerWednesday = ViewBindings.findChildViewById(rootView, id);
      if (breakfastItemsContainerWednesday == null) {
        break missingId;
      }

      // The dinner lookups start here and follow the same pattern as breakfast.
      id = R.id.dinner_items_container_friday;
      LinearLayout dinnerItemsContainerFriday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerFriday == null) {
        break missingId;
      }

      id = R.id.dinner_items_container_monday;
      LinearLayout dinnerItemsContainerMonday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerMonday == null) {
        break missingId;
      }

      id = R.id.dinner_items_container_saturday;
      LinearLayout dinnerItemsContainerSaturday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerSaturday == null) {
        break missingId;
      }

      id = R.id.dinner_items_container_sunday;
      LinearLayout dinnerItemsContainerSunday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerSunday == null) {
        break missingId;
      }

      id = R.id.dinner_items_container_thursday;
      LinearLayout dinnerItemsContainerThursday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerThursday == null) {
        break missingId;
      }

      id = R.id.dinner_items_container_tuesday;
      LinearLayout dinnerItemsContainerTuesday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerTuesday == null) {
        break missingId;
      }

      id = R.id.dinner_items_container_wednesday;
      LinearLayout dinnerItemsContainerWednesday = ViewBindings.findChildViewById(rootView, id);
      if (dinnerItemsContainerWednesday == null) {
        break missingId;
      }

      // The edit-button lookups; each result is typed as Button.
      id = R.id.edit_day_button_friday;
      Button editDayButtonFriday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonFriday == null) {
        break missingId;
      }

      id = R.id.edit_day_button_monday;
      Button editDayButtonMonday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonMonday == null) {
        break missingId;
      }

      id = R.id.edit_day_button_saturday;
      Button editDayButtonSaturday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonSaturday == null) {
        break missingId;
      }

      id = R.id.edit_day_button_sunday;
      Button editDayButtonSunday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonSunday == null) {
        break missingId;
      }

      id = R.id.edit_day_button_thursday;
      Button editDayButtonThursday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonThursday == null) {
        break missingId;
      }

      id = R.id.edit_day_button_tuesday;
      Button editDayButtonTuesday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonTuesday == null) {
        break missingId;
      }

      id = R.id.edit_day_button_wednesday;
      Button editDayButtonWednesday = ViewBindings.findChildViewById(rootView, id);
      if (editDayButtonWednesday == null) {
        break missingId;
      }

      // The lunch lookups, the last group checked before construction.
      id = R.id.lunch_items_container_friday;
      LinearLayout lunchItemsContainerFriday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerFriday == null) {
        break missingId;
      }

      id = R.id.lunch_items_container_monday;
      LinearLayout lunchItemsContainerMonday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerMonday == null) {
        break missingId;
      }

      id = R.id.lunch_items_container_saturday;
      LinearLayout lunchItemsContainerSaturday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerSaturday == null) {
        break missingId;
      }

      id = R.id.lunch_items_container_sunday;
      LinearLayout lunchItemsContainerSunday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerSunday == null) {
        break missingId;
      }

      id = R.id.lunch_items_container_thursday;
      LinearLayout lunchItemsContainerThursday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerThursday == null) {
        break missingId;
      }

      id = R.id.lunch_items_container_tuesday;
      LinearLayout lunchItemsContainerTuesday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerTuesday == null) {
        break missingId;
      }

      // If this last lookup succeeds, every required view exists and the binding is built.
      id = R.id.lunch_items_container_wednesday;
      LinearLayout lunchItemsContainerWednesday = ViewBindings.findChildViewById(rootView, id);
      if (lunchItemsContainerWednesday == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new ActivityPlannerBinding((ScrollView) rootView, allResetButton,
          breakfastItemsContainerFriday, breakfastItemsContainerMonday,
          breakfastItemsContainerSaturday, breakfastItemsContainerSunday,
          breakfastItemsContainerThursday, breakfastItemsContainerTuesday,
          breakfastItemsContainerWednesday, dinnerItemsContainerFriday, dinnerItemsContainerMonday,
          dinnerItemsContainerSaturday, dinnerItemsContainerSunday, dinnerItemsContainerThursday,
          dinnerItemsContainerTuesday, dinnerItemsContainerWednesday, editDayButtonFriday,
          editDayButtonMonday, editDayButtonSaturday, editDayButtonSunday, editDayButtonThursday,
          editDayButtonTuesday, editDayButtonWednesday, lunchItemsContainerFriday,
          lunchItemsContainerMonday, lunchItemsContainerSaturday, lunchItemsContainerSunday,
          lunchItemsContainerThursday, lunchItemsContainerTuesday, lunchItemsContainerWednesday);
    }
    // Reached only through a break; id still holds the missing view's id, and getResourceName
    // turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name, for example the all_reset_button entry when the reset button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
