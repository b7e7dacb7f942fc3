/*
 * Holds typed references to the views of the activity_settings layout, whose root is a ScrollView.
 * The inflate overloads build that layout and pass its root to bind, which looks up each child
 * view by id and hands them, in a fixed order, to the private constructor. Every view field here
 * is required: bind checks each lookup, so any absent id stops binding with a NullPointerException
 * that names it. References are final, so a binding stays tied to the single view tree it was made
 * from.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; bind casts its argument to ScrollView, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button contactUsButton;

  @NonNull
  public final Button facebookPageButton;

  @NonNull
  public final TextView facebookPageLabel;

  @NonNull
  public final LinearLayout firstSeperator;

  @NonNull
  public final LinearLayout fourthSeparetor;

  @NonNull
  public final Button moreappsButton;

  @NonNull
  public final TextView notificationLabel;

  /**
   * A SwitchButton from the imported com.kyleduo.switchbutton library rather than a platform
   * widget, so its state and listener API come from that library.
   */
  @NonNull
  public final SwitchButton notificationToogle;

  @NonNull
  public final Button policyButton;

  @NonNull
  public final TextView privacypolicyLabel;

  @NonNull
  public final Button rateUsButton;

  @NonNull
  public final Button removeAdsButton;

  @NonNull
  public final Button resetAdsButton;

  @NonNull
  public final LinearLayout secondSeperator;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button submitrecipeButton;

  @NonNull
  public final TextView supportUsLabel;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout thirdSeparetor;

  @NonNull
  public final Button websiteButton;

  @NonNull
  public final Button youtubeButton;

  /**
   * Private, so instances come only from bind after every argument has passed its null check; each
   * reference is stored once.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull Button contactUsButton,
      @NonNull Button facebookPageButton, @NonNull TextView facebookPageLabel,
      @NonNull LinearLayout firstSeperator, @NonNull LinearLayout fourthSeparetor,
      @NonNull Button moreappsButton, @NonNull TextView notificationLabel,
      @NonNull SwitchButton notificationToogle, @NonNull Button policyButton,
      @NonNull TextView privacypolicyLabel, @NonNull Button rateUsButton,
      @NonNull Button removeAdsButton, @NonNull Button resetAdsButton,
      @NonNull LinearLayout secondSeperator, @NonNull Button shareButton,
      @NonNull Button submitrecipeButton, @NonNull TextView supportUsLabel,
      @NonNull Button termsButton, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull LinearLayout thirdSeparetor, @NonNull Button websiteButton,
      @NonNull Button youtubeButton) {
    this.rootView = rootView;
    this.contactUsButton = contactUsButton;
    this.facebookPageButton = facebookPageButton;
    this.facebookPageLabel = facebookPageLabel;
    this.firstSeperator = firstSeperator;
    this.fourthSeparetor = fourthSeparetor;
    this.moreappsButton = moreappsButton;
    this.notificationLabel = notificationLabel;
    this.notificationToogle = notificationToogle;
    this.policyButton = policyButton;
    this.privacypolicyLabel = privacypolicyLabel;
    this.rateUsButton = rateUsButton;
    this.removeAdsButton = removeAdsButton;
    this.resetAdsButton = resetAdsButton;
    this.secondSeperator = secondSeperator;
    this.shareButton = shareButton;
    this.submitrecipeButton = submitrecipeButton;
    this.supportUsLabel = supportUsLabel;
    this.termsButton = termsButton;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.thirdSeparetor = thirdSeparetor;
    this.websiteButton = websiteButton;
    this.youtubeButton = youtubeButton;
  }

  /**
   * Returns the ScrollView given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the inflated root takes no
   * parent layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself, which
    // bind then casts to ScrollView; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // The view is added before bind runs, so a failed bind leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id under rootView and returns a binding holding all of them;
   * throws NullPointerException for the first missing id and ClassCastException if rootView is not
   * a ScrollView.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any failed check skips the constructor call and falls through to the message
    // code after the block, where id names the view that failed.
    missingId: {
      // Each lookup stores its id first so the error path can report it. Lookups run in this order
      // and stop at the first miss, so with both contact_us_button and youtube_button absent, only
      // contact_us_button is reported.
      id = R.id.contact_us_button;
      Button contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.facebook_page_button;
      Button facebookPageButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookPageButton == null) {
        break missingId;
      }

      id = R.id.facebook_page_label;
      TextView facebookPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (facebookPageLabel == null) {
        break missingId;
      }

      id = R.id.first_seperator;
      LinearLayout firstSeperator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeperator == null) {
        break missingId;
      }

      id = R.id.fourth_separetor;
      LinearLayout fourthSeparetor = ViewBindings.findChildViewById(rootView, id);
      if (fourthSeparetor == null) {
        break missingId;
      }

      id = R.id.moreapps_button;
      Button moreappsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreappsButton == null) {
        break missingId;
      }

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.notification_toogle;
      SwitchButton notificationToogle = ViewBindings.findChildViewById(rootView, id);
      if (notificationToogle == null) {
        break missingId;
      }

      id = R.id.policy_button;
      Button policyButton = ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      id = R.id.privacypolicy_label;
      TextView privacypolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicyLabel == null) {
        break missingId;
      }

      id = R.id.rate_us_button;
      Button rateUsButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsButton == null) {
        break missingId;
      }

      id = R.id.remove_ads_button;
      Button removeAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsButton == null) {
        break missingId;
      }

      id = R.id.reset_ads_button;
      Button resetAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetAdsButton == null) {
        break missingId;
      }

      id = R.id.second_seperator;
      LinearLayout secondSeperator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeperator == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.submitrecipe_button;
      Button submitrecipeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitrecipeButton == null) {
        break missingId;
      }

      id = R.id.support_us_label;
      TextView supportUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportUsLabel == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.third_separetor;
      LinearLayout thirdSeparetor = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparetor == null) {
        break missingId;
      }

      id = R.id.website_button;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      Button youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type (Buttons,
      // TextViews, LinearLayouts), so a swapped pair compiles but binds the wrong views.
      return new ActivitySettingsBinding((ScrollView) rootView, contactUsButton, facebookPageButton,
          facebookPageLabel, firstSeperator, fourthSeparetor, moreappsButton, notificationLabel,
          notificationToogle, policyButton, privacypolicyLabel, rateUsButton, removeAdsButton,
          resetAdsButton, secondSeperator, shareButton, submitrecipeButton, supportUsLabel,
          termsButton, textView7, textView8, thirdSeparetor, websiteButton, youtubeButton);
    }
    // For example, a missing website_button yields "Missing required view with ID:
    // com.norvetor.pressurecooker:id/website_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
