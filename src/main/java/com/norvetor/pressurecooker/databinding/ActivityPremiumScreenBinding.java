/*
 * Binds the views of the premium screen layout to typed fields, so callers can reach each view
 * without looking it up again. inflate builds the tree from R.layout.activity_premium_screen, can
 * add it to a parent, and hands the root to bind. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first required view it cannot find. Six views are
 * optional and are stored as null when absent; every other view must exist. Each field is final
 * and set once in the private constructor, so a built instance never changes which views it points
 * to.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norvetor.pressurecooker.R;

/**
 * Holds one final reference per view, plus a private root exposed through getRoot. The constructor
 * is private, so instances come only from bind, directly or through inflate.
 */
public final class ActivityPremiumScreenBinding implements ViewBinding {
    @NonNull
    public final CardView amount;
    /**
     * May be null because bind looks this view up without requiring it, so callers must null-check
     * it before use.
     */
    @Nullable
    public final ImageView animatedBackground;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView arc;
    /**
     * Not looked up by id: bind passes the root view itself here, so this is the same object
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout childrenRoot;
    @NonNull
    public final ImageButton closeButton;
    /**
     * Optional like animatedBackground; bind stores null when the tree has no view with this id.
     */
    @Nullable
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final TextView continueToTrialButton;
    @NonNull
    public final TextView continueWithAdsButton;
    @NonNull
    public final ImageView cooker;
    /**
     * Optional; bind stores whatever the lookup returns, including null.
     */
    @Nullable
    public final TextView durationText;
    @NonNull
    public final TextView freeTriesOverTitle;
    @NonNull
    public final Guideline guideline10;
    @NonNull
    public final Guideline guideline11;
    @NonNull
    public final Guideline guideline13;
    @NonNull
    public final Guideline guideline9;
    /**
     * Optional; null when the tree has no view with this id.
     */
    @Nullable
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView instructionsForRenewal;
    @NonNull
    public final TextView policyButton;
    @NonNull
    public final TextView premiumPopupTitle;
    @NonNull
    public final TextView sadYouGoing;
    /**
     * Optional, like slash below; both are looked up together without a null check.
     */
    @Nullable
    public final TextView skuText;
    @Nullable
    public final TextView slash;
    @NonNull
    public final TextView subscribeNow;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView unSubButton;
    @NonNull
    public final CardView unsubscribeUi;
    @NonNull
    public final TextView youProDude;
    /**
     * The top of the tree passed to bind, which casts it to ConstraintLayout; a root of any other
     * type makes that cast throw ClassCastException before a binding exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Takes the root first, then one argument per public field in field order. bind passes the
     * views by position, so any change to this order must be matched in the call inside bind.
     */
    private ActivityPremiumScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CardView amount, @Nullable ImageView animatedBackground, @NonNull LottieAnimationView animationView, @NonNull ImageView arc, @NonNull ConstraintLayout childrenRoot, @NonNull ImageButton closeButton, @Nullable ConstraintLayout constraintLayout3, @NonNull TextView continueToTrialButton, @NonNull TextView continueWithAdsButton, @NonNull ImageView cooker, @Nullable TextView durationText, @NonNull TextView freeTriesOverTitle, @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline13, @NonNull Guideline guideline9, @Nullable ImageView imageView, @NonNull ImageView imageView6, @NonNull TextView instructionsForRenewal, @NonNull TextView policyButton, @NonNull TextView premiumPopupTitle, @NonNull TextView sadYouGoing, @Nullable TextView skuText, @Nullable TextView slash, @NonNull TextView subscribeNow, @NonNull TextView textView7, @NonNull TextView unSubButton, @NonNull CardView unsubscribeUi, @NonNull TextView youProDude) {
        this.rootView = rootView;
        this.amount = amount;
        this.animatedBackground = animatedBackground;
        this.animationView = animationView;
        this.arc = arc;
        this.childrenRoot = childrenRoot;
        this.closeButton = closeButton;
        this.constraintLayout3 = constraintLayout3;
        this.continueToTrialButton = continueToTrialButton;
        this.continueWithAdsButton = continueWithAdsButton;
        this.cooker = cooker;
        this.durationText = durationText;
        this.freeTriesOverTitle = freeTriesOverTitle;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline13 = guideline13;
        this.guideline9 = guideline9;
        this.imageView = imageView;
        this.imageView6 = imageView6;
        this.instructionsForRenewal = instructionsForRenewal;
        this.policyButton = policyButton;
        this.premiumPopupTitle = premiumPopupTitle;
        this.sadYouGoing = sadYouGoing;
        this.skuText = skuText;
        this.slash = slash;
        this.subscribeNow = subscribeNow;
        this.textView7 = textView7;
        this.unSubButton = unSubButton;
        this.unsubscribeUi = unsubscribeUi;
        this.youProDude = youProDude;
    }

    /**
     * Returns the same object that is stored as childrenRoot, because bind passes rootView for
     * both.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build the root's layout
        // parameters from parent but still return the layout's own root, so bind searches the
        // right tree. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_premium_screen, parent, false);
        // When attaching, the inflated root is added to parent after inflation, so this path needs
        // a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree that holds these ids, not only one built by inflate. It
     * returns a binding only when every required view is found; the first missing required view
     * ends the search.
     */
    @NonNull
    public static ActivityPremiumScreenBinding bind(@NonNull View rootView) {
        // id tracks the last required view looked up, for the error message
        int id = R.id.amount;
        // amount is checked first. If it is missing, control skips every nested block and reaches
        // the outer throw with id still set to R.id.amount.
        CardView amount = (CardView) ViewBindings.findChildViewById(rootView, R.id.amount);
        if (amount != null) {
            // Looked up before id moves on and never null-checked, so a missing view here neither
            // stops binding nor shows up in an error message.
            ImageView animatedBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.animated_background);
            // Each required lookup first records its id, so on failure id names exactly that view.
            // For example, if animation_view is absent, id is R.id.animation_view when the check
            // below fails.
            id = R.id.animation_view;
            // Only the first missing required view is reported. If both animation_view and arc
            // were absent, the chain stops here and arc is never looked up.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation_view);
            if (animationView != null) {
                id = R.id.arc;
                ImageView arc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arc);
                if (arc != null) {
                    // The root serves as childrenRoot, so it needs no lookup and no null check;
                    // this cast also requires the root to be a ConstraintLayout.
                    ConstraintLayout childrenRoot = (ConstraintLayout) rootView;
                    id = R.id.close_button;
                    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_button);
                    if (closeButton != null) {
                        // Optional lookup, handled like animatedBackground: id is not updated and
                        // null is accepted.
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);
                        id = R.id.continue_to_trial_button;
                        TextView continueToTrialButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.continue_to_trial_button);
                        if (continueToTrialButton != null) {
                            id = R.id.continue_with_ads_button;
                            TextView continueWithAdsButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.continue_with_ads_button);
                            if (continueWithAdsButton != null) {
                                id = R.id.cooker;
                                ImageView cooker = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cooker);
                                if (cooker != null) {
                                    // Optional, so id is left at R.id.cooker until the next
                                    // required lookup sets it.
                                    TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration_text);
                                    id = R.id.free_tries_over_title;
                                    // If this view is missing, id is R.id.free_tries_over_title
                                    // when the check fails, and control falls through every
                                    // closing block to the inner throw.
                                    TextView freeTriesOverTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.free_tries_over_title);
                                    if (freeTriesOverTitle != null) {
                                        id = R.id.guideline10;
                                        Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline10);
                                        if (guideline10 != null) {
                                            id = R.id.guideline11;
                                            Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline11);
                                            if (guideline11 != null) {
                                                id = R.id.guideline13;
                                                Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline13);
                                                if (guideline13 != null) {
                                                    id = R.id.guideline9;
                                                    Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline9);
                                                    if (guideline9 != null) {
                                                        // Optional; id still holds R.id.guideline9 here and
                                                        // is moved on only for imageView6.
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                                                        id = R.id.imageView6;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6);
                                                        if (imageView6 != null) {
                                                            id = R.id.instructions_for_renewal;
                                                            TextView instructionsForRenewal = (TextView) ViewBindings.findChildViewById(rootView, R.id.instructions_for_renewal);
                                                            if (instructionsForRenewal != null) {
                                                                id = R.id.policy_button;
                                                                TextView policyButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.policy_button);
                                                                if (policyButton != null) {
                                                                    id = R.id.premium_popup_title;
                                                                    TextView premiumPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.premium_popup_title);
                                                                    if (premiumPopupTitle != null) {
                                                                        id = R.id.sad_you_going;
                                                                        TextView sadYouGoing = (TextView) ViewBindings.findChildViewById(rootView, R.id.sad_you_going);
                                                                        if (sadYouGoing != null) {
                                                                            // skuText and slash are both optional, so id stays
                                                                            // at R.id.sad_you_going until subscribe_now is
                                                                            // assigned next.
                                                                            TextView skuText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sku_text);
                                                                            TextView slash = (TextView) ViewBindings.findChildViewById(rootView, R.id.slash);
                                                                            id = R.id.subscribe_now;
                                                                            TextView subscribeNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.subscribe_now);
                                                                            if (subscribeNow != null) {
                                                                                id = R.id.textView7;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView7);
                                                                                if (textView7 != null) {
                                                                                    id = R.id.un_sub_button;
                                                                                    TextView unSubButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.un_sub_button);
                                                                                    if (unSubButton != null) {
                                                                                        id = R.id.unsubscribe_ui;
                                                                                        CardView unsubscribeUi = (CardView) ViewBindings.findChildViewById(rootView, R.id.unsubscribe_ui);
                                                                                        if (unsubscribeUi != null) {
                                                                                            id = R.id.you_pro_dude;
                                                                                            TextView youProDude = (TextView) ViewBindings.findChildViewById(rootView, R.id.you_pro_dude);
                                                                                            if (youProDude != null) {
                                                                                                // Reached only when every required lookup succeeded.
                                                                                                // rootView is cast again for the private root field
                                                                                                // and is also passed as childrenRoot, so the same
                                                                                                // object fills both.
                                                                                                return new ActivityPremiumScreenBinding((ConstraintLayout) rootView, amount, animatedBackground, animationView, arc, childrenRoot, closeButton, constraintLayout3, continueToTrialButton, continueWithAdsButton, cooker, durationText, freeTriesOverTitle, guideline10, guideline11, guideline13, guideline9, imageView, imageView6, instructionsForRenewal, policyButton, premiumPopupTitle, sadYouGoing, skuText, slash, subscribeNow, textView7, unSubButton, unsubscribeUi, youProDude);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached when amount was found but a later required view was not. id holds
            // that view's resource, so the message names it, for example
            // "com.norvetor.pressurecooker:id/cooker".
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when amount itself is missing, so the message always names R.id.amount,
        // resolved through the root's resources to a full name ending in id/amount.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
