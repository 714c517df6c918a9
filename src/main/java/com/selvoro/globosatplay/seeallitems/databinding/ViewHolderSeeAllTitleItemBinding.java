/*
 * Binds a see-all title list item: a LinearLayout root holding a TextView for the name and an
 * ImageView for the thumbnail. inflate builds the tree from the layout and passes it to bind. bind
 * finds both views by id, name first, and fails with a NullPointerException that names the first
 * one missing.
 */
package com.selvoro.globosatplay.seeallitems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.seeallitems.R;

public final class ViewHolderSeeAllTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView titleThumb;

  /**
   * The constructor is private, so instances come only from bind, after both lookups have returned
   * non-null views.
   */
  private ViewHolderSeeAllTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleName, @NonNull ImageView titleThumb) {
    this.rootView = rootView;
    this.titleName = titleName;
    this.titleThumb = titleThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSeeAllTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSeeAllTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand only when asked; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_see_all_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSeeAllTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the right view. For example, if titleName is
    // found but titleThumb is not, the message names titleThumb.
    missingId: {
      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.titleThumb;
      ImageView titleThumb = rootView.findViewById(id);
      if (titleThumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewHolderSeeAllTitleItemBinding((LinearLayout) rootView, titleName, titleThumb);
    }
    // The numeric id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
