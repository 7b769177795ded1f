/*
 * Wraps the fragment_options layout, whose one required child is a RecyclerView, exposing it as
 * recyclerViewOptions beside the ConstraintLayout root. inflate loads the layout and passes the
 * root to bind, which either returns a binding holding both views or throws a NullPointerException
 * naming the missing id.
 */
package com.galdario.radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdario.radios.R;

public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOptions;

  private FragmentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewOptions) {
    this.rootView = rootView;
    this.recyclerViewOptions = recyclerViewOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is a separate addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recycler_view_options;
      RecyclerView recyclerViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOptions == null) {
        break missingId;
      }

      // With a single lookup the block has one exit, so the exception below can only ever name
      // recycler_view_options.
      return new FragmentOptionsBinding((ConstraintLayout) rootView, recyclerViewOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
