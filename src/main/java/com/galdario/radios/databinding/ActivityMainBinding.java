/*
 * Gives typed access to the views of the activity_main layout: inflate reads the layout and hands
 * its root to bind, which finds the ad view, bottom navigation view and toolbar by id. Only when
 * all three are found does bind call the private constructor, so an instance always holds non-null
 * views; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.galdario.radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdario.radios.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomNavigationView = bottomNavigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so a given parent only supplies layout params;
    // attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new ActivityMainBinding((ConstraintLayout) rootView, adView, bottomNavigationView,
          toolbar);
    }
    // Ids are checked in field order and the earliest missing one is reported, e.g.
    // "com.galdario.radios:id/toolbar" when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
