/*
 * Binds the see-all-items activity layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind, which finds the one required FrameLayout by id
 * and pairs it with the root LinearLayout. If that view is missing, binding stops with a
 * NullPointerException that carries the view's resource name.
 */
package com.selvoro.globosatplay.seeallitems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.seeallitems.R;

public final class ActivitySeeAllItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout seeAllTitlesContainer;

  private ActivitySeeAllItemsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout seeAllTitlesContainer) {
    this.rootView = rootView;
    this.seeAllTitlesContainer = seeAllTitlesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then attached by hand, so bind always sees the same root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_see_all_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAllItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the missing view's
    // id, which the message below uses.
    missingId: {
      id = R.id.seeAllTitlesContainer;
      FrameLayout seeAllTitlesContainer = rootView.findViewById(id);
      if (seeAllTitlesContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivitySeeAllItemsBinding((LinearLayout) rootView, seeAllTitlesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
