/*
 * Binds a layout with a ConstraintLayout root and seven children: two image views, two buttons, a
 * RelativeLayout and two AppCompatTextViews. The inflate overloads load R.layout.sku_view and
 * delegate to bind. bind resolves each child by ID in a fixed order and either returns a complete
 * binding or throws naming the first missing ID. No partial binding is ever returned.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

public final class SkuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animatedBackground;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final Button cancelBuy;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Declared as AppCompatTextView, so the view under this ID must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtProductDescription;

  @NonNull
  public final AppCompatTextView txtProductName;

  /**
   * Private, and reachable only through bind after all seven lookups succeeded.
   */
  private SkuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animatedBackground, @NonNull Button buyButton, @NonNull Button cancelBuy,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2,
      @NonNull AppCompatTextView txtProductDescription,
      @NonNull AppCompatTextView txtProductName) {
    this.rootView = rootView;
    this.animatedBackground = animatedBackground;
    this.buyButton = buyButton;
    this.cancelBuy = cancelBuy;
    this.imageView = imageView;
    this.relativeLayout2 = relativeLayout2;
    this.txtProductDescription = txtProductDescription;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, addView below
    // does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.sku_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. If relative_layout2 is absent, for example, the
    // break leaves id at that value and the lookups after it never run.
    missingId: {
      id = R.id.animated_background;
      ImageView animatedBackground = ViewBindings.findChildViewById(rootView, id);
      if (animatedBackground == null) {
        break missingId;
      }

      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cancel_buy;
      Button cancelBuy = ViewBindings.findChildViewById(rootView, id);
      if (cancelBuy == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.txt_product_description;
      AppCompatTextView txtProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDescription == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      AppCompatTextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new SkuViewBinding((ConstraintLayout) rootView, animatedBackground, buyButton,
          cancelBuy, imageView, relativeLayout2, txtProductDescription, txtProductName);
    }
    // Converts the remembered numeric ID to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
