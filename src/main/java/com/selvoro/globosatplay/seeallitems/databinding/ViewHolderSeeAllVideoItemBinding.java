/*
 * Binds a see-all video item layout whose root view is itself a Thumb, so bind makes no child
 * lookup. bind checks only that the root is non-null, casts it to Thumb, and stores that same
 * object as both the root and thumbLayout.
 */
package com.selvoro.globosatplay.seeallitems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.seeallitems.R;
import com.selvoro.playkit.thumb.Thumb;

public final class ViewHolderSeeAllVideoItemBinding implements ViewBinding {
  @NonNull
  private final Thumb rootView;

  /**
   * This is the same object as rootView; it is public, while the root is reached only through
   * getRoot.
   */
  @NonNull
  public final Thumb thumbLayout;

  private ViewHolderSeeAllVideoItemBinding(@NonNull Thumb rootView, @NonNull Thumb thumbLayout) {
    this.rootView = rootView;
    this.thumbLayout = thumbLayout;
  }

  @Override
  @NonNull
  public Thumb getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSeeAllVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSeeAllVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_see_all_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSeeAllVideoItemBinding bind(@NonNull View rootView) {
    // With no findViewById step, this explicit check is the only thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a Thumb.
    Thumb thumbLayout = (Thumb) rootView;

    return new ViewHolderSeeAllVideoItemBinding((Thumb) rootView, thumbLayout);
  }
}
