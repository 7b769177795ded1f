/*
 * Binds the fragment_main_sponsor layout to four typed views: a link button, a close image, a logo
 * image and a description text. Either inflate overload reads the layout and passes its root to
 * bind, which looks up each child by id in field order and constructs the binding only when all
 * four are present; otherwise it throws a NullPointerException carrying the resource name of the
 * first absent one.
 */
package com.galdario.radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdario.radios.R;

public final class FragmentMainSponsorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSponsorLink;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewDescription;

  private FragmentMainSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSponsorLink, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonSponsorLink = buttonSponsorLink;
    this.imageViewClose = imageViewClose;
    this.imageViewLogo = imageViewLogo;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_main_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSponsorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_sponsor_link;
      Button buttonSponsorLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonSponsorLink == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The constructor is private, so this is the only way an instance is made, with all four
      // views set; the cast throws if the root is not a ConstraintLayout.
      return new FragmentMainSponsorBinding((ConstraintLayout) rootView, buttonSponsorLink,
          imageViewClose, imageViewLogo, textViewDescription);
    }
    // Example: with both the logo and the description missing, the block exits at the logo check,
    // so id holds image_view_logo and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
