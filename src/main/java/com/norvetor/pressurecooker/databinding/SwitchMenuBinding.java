/*
 * Binds a layout whose ConstraintLayout root holds one SwitchButton from the kyleduo switchbutton
 * library. inflate loads R.layout.switch_menu and calls bind. bind looks up that single child by
 * ID and either builds the binding or throws naming the missing ID.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class SwitchMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name notificationToogle follows the R.id.notification_toogle entry it is bound from.
   */
  @NonNull
  public final SwitchButton notificationToogle;

  private SwitchMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton notificationToogle) {
    this.rootView = rootView;
    this.notificationToogle = notificationToogle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchMenuBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break means notification_toogle was absent, so the message always
    // names that ID.
    missingId: {
      id = R.id.notification_toogle;
      SwitchButton notificationToogle = ViewBindings.findChildViewById(rootView, id);
      if (notificationToogle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new SwitchMenuBinding((ConstraintLayout) rootView, notificationToogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
