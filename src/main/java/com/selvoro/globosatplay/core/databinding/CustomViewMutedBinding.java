/*
 * Holds the custom_view_muted layout, whose root is a ConstraintLayout and which exposes no child
 * views. Inflating leads to bind, which only checks and casts the root.
 */
package com.selvoro.globosatplay.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.core.R;

public final class CustomViewMutedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomViewMutedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMutedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewMutedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to the parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_view_muted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewMutedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // No child lookups are made, so bind fails only on a null root or on a root that is not a
    // ConstraintLayout, which raises ClassCastException.
    return new CustomViewMutedBinding((ConstraintLayout) rootView);
  }
}
