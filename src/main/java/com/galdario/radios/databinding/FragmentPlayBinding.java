/*
 * Holds typed references to the twelve child views of the fragment_play layout: a shapeable logo
 * image, a media button image, five images numbered rrss 1 to 5, a card, a loading progress bar
 * and three text views for radio name, description and song. inflate loads the layout and hands
 * its root to bind, which resolves the children by id one at a time in that order. Only when all
 * twelve are found does bind call the private constructor, so a binding never holds a null view;
 * the first missing id becomes a NullPointerException instead.
 */
package com.galdario.radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdario.radios.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewMediaButton;

  @NonNull
  public final ImageView imageViewRrss1;

  @NonNull
  public final ImageView imageViewRrss2;

  @NonNull
  public final ImageView imageViewRrss3;

  @NonNull
  public final ImageView imageViewRrss4;

  @NonNull
  public final ImageView imageViewRrss5;

  @NonNull
  public final CardView layoutMedia;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textViewRadioDescription;

  @NonNull
  public final TextView textViewRadioName;

  @NonNull
  public final TextView textViewSong;

  /**
   * Parameters follow field order and are stored unchecked; their non-null state relies on bind
   * having tested every lookup first.
   */
  private FragmentPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewLogo, @NonNull ImageView imageViewMediaButton,
      @NonNull ImageView imageViewRrss1, @NonNull ImageView imageViewRrss2,
      @NonNull ImageView imageViewRrss3, @NonNull ImageView imageViewRrss4,
      @NonNull ImageView imageViewRrss5, @NonNull CardView layoutMedia,
      @NonNull ProgressBar progressBarLoading, @NonNull TextView textViewRadioDescription,
      @NonNull TextView textViewRadioName, @NonNull TextView textViewSong) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.imageViewMediaButton = imageViewMediaButton;
    this.imageViewRrss1 = imageViewRrss1;
    this.imageViewRrss2 = imageViewRrss2;
    this.imageViewRrss3 = imageViewRrss3;
    this.imageViewRrss4 = imageViewRrss4;
    this.imageViewRrss5 = imageViewRrss5;
    this.layoutMedia = layoutMedia;
    this.progressBarLoading = progressBarLoading;
    this.textViewRadioDescription = textViewRadioDescription;
    this.textViewRadioName = textViewRadioName;
    this.textViewSong = textViewSong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and attachToParent false: the root keeps no container layout
    // params and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below; a non-null parent still lets the inflater
    // build matching layout params, while attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several views
      // are missing.
      id = R.id.image_view_logo;
      ShapeableImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.image_view_media_button;
      ImageView imageViewMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMediaButton == null) {
        break missingId;
      }

      id = R.id.image_view_rrss_1;
      ImageView imageViewRrss1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRrss1 == null) {
        break missingId;
      }

      id = R.id.image_view_rrss_2;
      ImageView imageViewRrss2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRrss2 == null) {
        break missingId;
      }

      id = R.id.image_view_rrss_3;
      ImageView imageViewRrss3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRrss3 == null) {
        break missingId;
      }

      id = R.id.image_view_rrss_4;
      ImageView imageViewRrss4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRrss4 == null) {
        break missingId;
      }

      id = R.id.image_view_rrss_5;
      // Example: a layout holding only four rrss images passes the first four rrss checks and
      // exits here, so the message names image_view_rrss_5 even if text_view_song is absent too.
      ImageView imageViewRrss5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRrss5 == null) {
        break missingId;
      }

      id = R.id.layout_media;
      CardView layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_view_radio_description;
      TextView textViewRadioDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewRadioDescription == null) {
        break missingId;
      }

      id = R.id.text_view_radio_name;
      TextView textViewRadioName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRadioName == null) {
        break missingId;
      }

      id = R.id.text_view_song;
      TextView textViewSong = ViewBindings.findChildViewById(rootView, id);
      if (textViewSong == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // gives ClassCastException rather than the missing-view error.
      return new FragmentPlayBinding((ConstraintLayout) rootView, imageViewLogo,
          imageViewMediaButton, imageViewRrss1, imageViewRrss2, imageViewRrss3, imageViewRrss4,
          imageViewRrss5, layoutMedia, progressBarLoading, textViewRadioDescription,
          textViewRadioName, textViewSong);
    }
    // For example: "Missing required view with ID: com.galdario.radios:id/layout_media".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
