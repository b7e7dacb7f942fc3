/*
 * Holds typed references to the views of the activity_recipe_details layout, so callers can reach
 * them without their own id lookups. Either inflate overload builds the layout and hands its root
 * to bind, which resolves each view by id and passes them all to the private constructor. Callers
 * that already hold an inflated root can call bind directly. All references are final and set
 * once, so a binding stays tied to the one view tree it was built from. A required view that
 * cannot be found stops binding with a NullPointerException naming its id, while guideline2,
 * guideline3 and relativeLayout may come back null.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvetor.pressurecooker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRecipeDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the view it receives to
   * CoordinatorLayout, so binding a root of any other type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final CircleImageView chefImage;

  @NonNull
  public final TextView chefName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView cuisineText;

  @NonNull
  public final Button fabcomments;

  @NonNull
  public final FloatingActionButton fabshare;

  /**
   * May be null because bind looks it up without the missing-view check, so every use needs a null
   * guard.
   */
  @Nullable
  public final Guideline guideline2;

  /**
   * Nullable for the same reason as guideline2: bind never rejects its absence.
   */
  @Nullable
  public final Guideline guideline3;

  @NonNull
  public final TextView notesBtnTxt;

  @NonNull
  public final LinearLayout notesButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ViewPager pager2;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView ratingCounter;

  /**
   * Looked up without a check in bind, so it may be null and must be guarded before use.
   */
  @Nullable
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TabLayout tab2;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView translatorar;

  @NonNull
  public final TextView translatorde;

  @NonNull
  public final TextView translatores;

  @NonNull
  public final TextView translatorfr;

  @NonNull
  public final TextView translatorhi;

  @NonNull
  public final TextView translatorit;

  @NonNull
  public final TextView translatornl;

  @NonNull
  public final TextView translatorpl;

  @NonNull
  public final TextView translatorpt;

  @NonNull
  public final TextView translatortr;

  @NonNull
  public final TextView translatorzh;

  @NonNull
  public final Button unitsConverterButton;

  private ActivityRecipeDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBar, @NonNull TextView categoryText,
      @NonNull CircleImageView chefImage, @NonNull TextView chefName,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView cuisineText,
      @NonNull Button fabcomments, @NonNull FloatingActionButton fabshare,
      @Nullable Guideline guideline2, @Nullable Guideline guideline3, @NonNull TextView notesBtnTxt,
      @NonNull LinearLayout notesButton, @NonNull ViewPager pager, @NonNull ViewPager pager2,
      @NonNull RatingBar rating, @NonNull TextView ratingCounter,
      @Nullable RelativeLayout relativeLayout, @NonNull TabLayout tab2,
      @NonNull TabLayout tabDots, @NonNull Toolbar toolbar, @NonNull TextView translatorar,
      @NonNull TextView translatorde, @NonNull TextView translatores,
      @NonNull TextView translatorfr, @NonNull TextView translatorhi,
      @NonNull TextView translatorit, @NonNull TextView translatornl,
      @NonNull TextView translatorpl, @NonNull TextView translatorpt,
      @NonNull TextView translatortr, @NonNull TextView translatorzh,
      @NonNull Button unitsConverterButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.categoryText = categoryText;
    this.chefImage = chefImage;
    this.chefName = chefName;
    this.collapsingToolbar = collapsingToolbar;
    this.cuisineText = cuisineText;
    this.fabcomments = fabcomments;
    this.fabshare = fabshare;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.notesBtnTxt = notesBtnTxt;
    this.notesButton = notesButton;
    this.pager = pager;
    this.pager2 = pager2;
    this.rating = rating;
    this.ratingCounter = ratingCounter;
    this.relativeLayout = relativeLayout;
    this.tab2 = tab2;
    this.tabDots = tabDots;
    this.toolbar = toolbar;
    this.translatorar = translatorar;
    this.translatorde = translatorde;
    this.translatores = translatores;
    this.translatorfr = translatorfr;
    this.translatorhi = translatorhi;
    this.translatorit = translatorit;
    this.translatornl = translatornl;
    this.translatorpl = translatorpl;
    this.translatorpt = translatorpt;
    this.translatortr = translatortr;
    this.translatorzh = translatorzh;
    this.unitsConverterButton = unitsConverterButton;
  }

  /**
   * Returns the same root on every call: the view passed to bind, or the one inflate created.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the inflated root gets no layout
   * params from a parent and is attached nowhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree and returns the bound result; parent may be null only when attachToParent
   * is false, because the attach step calls parent.addView.
   */
  @NonNull
  public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view yet, and makes inflate return the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_recipe_details, parent, false);
    // Attaching happens before bind, so if bind throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, not parent, so the CoordinatorLayout cast applies to
    // the layout's top element.
    return bind(root);
  }

  /**
   * Resolves each view under rootView by its id and returns a binding holding them; rootView must
   * be a CoordinatorLayout and must contain every required id, or a ClassCastException or
   * NullPointerException is thrown.
   */
  @NonNull
  public static ActivityRecipeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with break;
    // reaching the return inside it means every required view was found.
    missingId: {
      // id is set before each required lookup so that after a break it still holds the id of the
      // view that failed; for example, if adView and appBar exist but category_text does not, id
      // equals R.id.category_text when the message is built.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.chef_image;
      CircleImageView chefImage = ViewBindings.findChildViewById(rootView, id);
      if (chefImage == null) {
        break missingId;
      }

      id = R.id.chef_name;
      TextView chefName = ViewBindings.findChildViewById(rootView, id);
      if (chefName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cuisine_text;
      TextView cuisineText = ViewBindings.findChildViewById(rootView, id);
      if (cuisineText == null) {
        break missingId;
      }

      id = R.id.fabcomments;
      Button fabcomments = ViewBindings.findChildViewById(rootView, id);
      if (fabcomments == null) {
        break missingId;
      }

      id = R.id.fabshare;
      FloatingActionButton fabshare = ViewBindings.findChildViewById(rootView, id);
      if (fabshare == null) {
        break missingId;
      }

      // Optional views: present only in some layout variants
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);

      // Neither guideline lookup assigns id or breaks, so a missing guideline leaves id on the
      // previous required view (R.id.fabshare) and binding continues with a null field.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);

      id = R.id.notes_btn_txt;
      TextView notesBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (notesBtnTxt == null) {
        break missingId;
      }

      id = R.id.notes_button;
      LinearLayout notesButton = ViewBindings.findChildViewById(rootView, id);
      if (notesButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingCounter;
      TextView ratingCounter = ViewBindings.findChildViewById(rootView, id);
      if (ratingCounter == null) {
        break missingId;
      }

      // Same tolerant lookup as the guidelines: a missing relativeLayout gives a null field
      // instead of an exception, and id keeps R.id.ratingCounter.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);

      id = R.id.tab2;
      TabLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest is reported; with both translatorar and translatorzh missing, the
      // message names translatorar.
      id = R.id.translatorar;
      TextView translatorar = ViewBindings.findChildViewById(rootView, id);
      if (translatorar == null) {
        break missingId;
      }

      id = R.id.translatorde;
      TextView translatorde = ViewBindings.findChildViewById(rootView, id);
      if (translatorde == null) {
        break missingId;
      }

      id = R.id.translatores;
      TextView translatores = ViewBindings.findChildViewById(rootView, id);
      if (translatores == null) {
        break missingId;
      }

      id = R.id.translatorfr;
      TextView translatorfr = ViewBindings.findChildViewById(rootView, id);
      if (translatorfr == null) {
        break missingId;
      }

      id = R.id.translatorhi;
      TextView translatorhi = ViewBindings.findChildViewById(rootView, id);
      if (translatorhi == null) {
        break missingId;
      }

      id = R.id.translatorit;
      TextView translatorit = ViewBindings.findChildViewById(rootView, id);
      if (translatorit == null) {
        break missingId;
      }

      id = R.id.translatornl;
      TextView translatornl = ViewBindings.findChildViewById(rootView, id);
      if (translatornl == null) {
        break missingId;
      }

      id = R.id.translatorpl;
      TextView translatorpl = ViewBindings.findChildViewById(rootView, id);
      if (translatorpl == null) {
        break missingId;
      }

      id = R.id.translatorpt;
      TextView translatorpt = ViewBindings.findChildViewById(rootView, id);
      if (translatorpt == null) {
        break missingId;
      }

      id = R.id.translatortr;
      TextView translatortr = ViewBindings.findChildViewById(rootView, id);
      if (translatortr == null) {
        break missingId;
      }

      id = R.id.translatorzh;
      TextView translatorzh = ViewBindings.findChildViewById(rootView, id);
      if (translatorzh == null) {
        break missingId;
      }

      id = R.id.units_converter_button;
      Button unitsConverterButton = ViewBindings.findChildViewById(rootView, id);
      if (unitsConverterButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type (TextViews, two ViewPagers, two TabLayouts), so a swapped pair would still compile
      // but bind the wrong view.
      return new ActivityRecipeDetailsBinding((CoordinatorLayout) rootView, adView, appBar,
          categoryText, chefImage, chefName, collapsingToolbar, cuisineText, fabcomments, fabshare,
          guideline2, guideline3, notesBtnTxt, notesButton, pager, pager2, rating, ratingCounter,
          relativeLayout, tab2, tabDots, toolbar, translatorar, translatorde, translatores,
          translatorfr, translatorhi, translatorit, translatornl, translatorpl, translatorpt,
          translatortr, translatorzh, unitsConverterButton);
    }
    // getResourceName turns the int ID into a readable package:type/entry name, e.g.
    // com.norvetor.pressurecooker:id/adView.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix is joined to the resolved name, and throwing here means bind never returns
    // null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
