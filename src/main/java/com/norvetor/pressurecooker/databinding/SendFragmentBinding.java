/*
 * Binds the send form layout: a LinearLayout root with twelve children, among them four EditText
 * inputs, a spinner, a progress bar, a send button, a CardView and a CircleImageView. inflate
 * loads R.layout.send_fragment and calls bind. bind looks up each child by ID in a fixed order,
 * stops at the first absent one and reports it by resource name. Otherwise it passes all twelve
 * into the private constructor, and the resulting references stay fixed for the binding's life.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SendFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachName;

  @NonNull
  public final ImageView attachedImage;

  /**
   * The field name decription matches the R.id.decription entry used in bind, so renaming one
   * requires renaming the other.
   */
  @NonNull
  public final EditText decription;

  @NonNull
  public final EditText ingredients;

  @NonNull
  public final CardView item;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. A plain ImageView under
   * this ID would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final EditText video;

  /**
   * Only bind calls this, and only after every lookup is non-null, which is what the NonNull
   * annotations on the parameters promise.
   */
  private SendFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView attachName,
      @NonNull ImageView attachedImage, @NonNull EditText decription, @NonNull EditText ingredients,
      @NonNull CardView item, @NonNull CircleImageView profileImage,
      @NonNull ProgressBar progressCircular, @NonNull Button sendButton, @NonNull Spinner spinner,
      @NonNull EditText title, @NonNull TextView userName, @NonNull EditText video) {
    this.rootView = rootView;
    this.attachName = attachName;
    this.attachedImage = attachedImage;
    this.decription = decription;
    this.ingredients = ingredients;
    this.item = item;
    this.profileImage = profileImage;
    this.progressCircular = progressCircular;
    this.sendButton = sendButton;
    this.spinner = spinner;
    this.title = title;
    this.userName = userName;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-supplied layout parameters. Callers adding it to
    // a container later must handle sizing themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the addView call below
    // does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.send_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the missing view. Lookups past
    // that point are never attempted.
    missingId: {
      id = R.id.attach_name;
      TextView attachName = ViewBindings.findChildViewById(rootView, id);
      if (attachName == null) {
        break missingId;
      }

      id = R.id.attached_image;
      ImageView attachedImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.decription;
      EditText decription = ViewBindings.findChildViewById(rootView, id);
      if (decription == null) {
        break missingId;
      }

      id = R.id.ingredients;
      EditText ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.item;
      CardView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // Like every lookup here, the result is cast to the declared type on assignment, so a type
      // mismatch surfaces as ClassCastException rather than a null.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video;
      EditText video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; otherwise
      // ClassCastException is thrown after all the children were found.
      return new SendFragmentBinding((LinearLayout) rootView, attachName, attachedImage, decription,
          ingredients, item, profileImage, progressCircular, sendButton, spinner, title, userName,
          video);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/spinner if
    // that lookup failed, and it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
