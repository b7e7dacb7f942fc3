/*
 * Binds the views of the profile layout to typed fields. inflate builds R.layout.activity_profile
 * and passes its root to bind, which looks up each child by id and returns an instance only if all
 * nine are present. A missing view stops binding with a NullPointerException that names the first
 * absent view in lookup order. The root itself is exposed both as activityProfile and through
 * getRoot.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is required and final, and the private constructor means instances come only from
 * bind.
 */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * The same object as the root: bind sets it from rootView rather than finding it by id.
     */
    @NonNull
    public final LinearLayout activityProfile;
    @NonNull
    public final AdView adView;
    @NonNull
    public final LinearLayout imageFields;
    /**
     * A CardView that happens to be named parent; it is unrelated to the parent ViewGroup argument
     * of inflate.
     */
    @NonNull
    public final CardView parent;
    @NonNull
    public final Button passwordButton;
    @NonNull
    public final TextView profileEmail;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView profileName;
    @NonNull
    public final ProgressBar refreshingProgress;
    @NonNull
    public final FloatingActionButton uploadImage;
    /**
     * Root of the bound tree. bind casts rootView to LinearLayout, which throws ClassCastException
     * for a root of any other type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments follow field order after the root, and bind supplies them by position, so both
     * must change together.
     */
    private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityProfile, @NonNull AdView adView, @NonNull LinearLayout imageFields, @NonNull CardView parent, @NonNull Button passwordButton, @NonNull TextView profileEmail, @NonNull CircleImageView profileImage, @NonNull TextView profileName, @NonNull ProgressBar refreshingProgress, @NonNull FloatingActionButton uploadImage) {
        this.rootView = rootView;
        this.activityProfile = activityProfile;
        this.adView = adView;
        this.imageFields = imageFields;
        this.parent = parent;
        this.passwordButton = passwordButton;
        this.profileEmail = profileEmail;
        this.profileImage = profileImage;
        this.profileName = profileName;
        this.refreshingProgress = refreshingProgress;
        this.uploadImage = uploadImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same instance held in activityProfile.
        return this.rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, so bind finds
        // children under it; any attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the premium screen binding, this one has no optional views, so id is moved forward
     * before every lookup.
     */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails here with
        // ClassCastException instead of the missing-view message.
        LinearLayout activityProfile = (LinearLayout) rootView;
        int id = R.id.adView;
        // Lookups run in a fixed order and stop at the first null. If profile_email and
        // upload_image are both absent, id is R.id.profile_email when the chain breaks, so only
        // that view is reported.
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView != null) {
            id = R.id.image_fields;
            LinearLayout imageFields = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.image_fields);
            if (imageFields != null) {
                id = R.id.parent;
                CardView parent = (CardView) ViewBindings.findChildViewById(rootView, R.id.parent);
                if (parent != null) {
                    id = R.id.password_button;
                    Button passwordButton = (Button) ViewBindings.findChildViewById(rootView, R.id.password_button);
                    if (passwordButton != null) {
                        id = R.id.profile_email;
                        TextView profileEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.profile_email);
                        if (profileEmail != null) {
                            id = R.id.profile_image;
                            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.profile_image);
                            if (profileImage != null) {
                                id = R.id.profile_name;
                                TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.profile_name);
                                if (profileName != null) {
                                    id = R.id.refreshing_progress;
                                    ProgressBar refreshingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.refreshing_progress);
                                    if (refreshingProgress != null) {
                                        id = R.id.upload_image;
                                        FloatingActionButton uploadImage = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.upload_image);
                                        if (uploadImage != null) {
                                            // rootView is cast again for the private root and is
                                            // also passed as activityProfile, so both refer to one
                                            // object.
                                            return new ActivityProfileBinding((LinearLayout) rootView, activityProfile, adView, imageFields, parent, passwordButton, profileEmail, profileImage, profileName, refreshingProgress, uploadImage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing view, for example
        // "com.norvetor.pressurecooker:id/profile_name".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
