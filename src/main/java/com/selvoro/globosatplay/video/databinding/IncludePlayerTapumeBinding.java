/*
 * Binds the include_player_tapume layout. Its root ConstraintLayout is exposed through getRoot and
 * again as playerTapume, along with two AppCompatImageView children, playerTapumePlayImage and
 * playerTapumeThumb. ActivityVideoBinding's bind uses this class to wrap the view it finds under
 * consumptionUnauthorizedTapume. Both inflate overloads route into bind, which checks the two
 * children in order and throws a NullPointerException that names the first missing id.
 */
package com.selvoro.globosatplay.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.video.R;

public final class IncludePlayerTapumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the private root, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout playerTapume;

  @NonNull
  public final AppCompatImageView playerTapumePlayImage;

  @NonNull
  public final AppCompatImageView playerTapumeThumb;

  private IncludePlayerTapumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playerTapume, @NonNull AppCompatImageView playerTapumePlayImage,
      @NonNull AppCompatImageView playerTapumeThumb) {
    this.rootView = rootView;
    this.playerTapume = playerTapume;
    this.playerTapumePlayImage = playerTapumePlayImage;
    this.playerTapumeThumb = playerTapumeThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayerTapumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayerTapumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_player_tapume, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayerTapumeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException ahead of any missing-view check.
      ConstraintLayout playerTapume = (ConstraintLayout) rootView;

      // The lookup is limited to this root's subtree, so the same id used in another layout
      // elsewhere in the activity is not picked up here.
      id = R.id.playerTapumePlayImage;
      AppCompatImageView playerTapumePlayImage = rootView.findViewById(id);
      if (playerTapumePlayImage == null) {
        break missingId;
      }

      id = R.id.playerTapumeThumb;
      AppCompatImageView playerTapumeThumb = rootView.findViewById(id);
      if (playerTapumeThumb == null) {
        break missingId;
      }

      return new IncludePlayerTapumeBinding((ConstraintLayout) rootView, playerTapume,
          playerTapumePlayImage, playerTapumeThumb);
    }
    // If both images were missing, only playerTapumePlayImage would be named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
