/*
 * Binds the item_option layout, whose root is a MaterialCardView, to an icon image, a second
 * MaterialCardView named layoutIcon and a text view. inflate reads the layout and passes the root
 * to bind, which finds the three children by id in field order and builds the binding only if all
 * exist, otherwise throwing a NullPointerException with the first missing id's resource name.
 */
package com.galdario.radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdario.radios.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final MaterialCardView layoutIcon;

  @NonNull
  public final TextView textViewText;

  private ItemOptionBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageViewIcon,
      @NonNull MaterialCardView layoutIcon, @NonNull TextView textViewText) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutIcon = layoutIcon;
    this.textViewText = textViewText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent still supplies layout params, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      MaterialCardView layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.text_view_text;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView, this cast throws even though all three children
      // were found.
      return new ItemOptionBinding((MaterialCardView) rootView, imageViewIcon, layoutIcon,
          textViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
