/*
 * Binds include_vod_tapume: a ConstraintLayout root, also exposed as VodTapumeContainer, holding a
 * thumbnail image, a Button and two TextViews for the title and description. ActivityVideoBinding
 * wraps the view it finds under its vodTapume id with this class. Both inflate overloads pass the
 * inflated root to bind. bind checks playerTapumeThumb, vodTapumeButton, vodTapumeDescription and
 * vodTapumeTitle in that order and throws a NullPointerException that names the first missing id.
 */
package com.selvoro.globosatplay.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.video.R;

public final class IncludeVodTapumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised name is used as it stands; this field holds the root view itself, not a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout VodTapumeContainer;

  /**
   * R.id.playerTapumeThumb is the same id IncludePlayerTapumeBinding looks up; since each lookup
   * is limited to its own root, the two bindings do not collide when each is bound to its own
   * included view.
   */
  @NonNull
  public final AppCompatImageView playerTapumeThumb;

  @NonNull
  public final Button vodTapumeButton;

  @NonNull
  public final TextView vodTapumeDescription;

  @NonNull
  public final TextView vodTapumeTitle;

  private IncludeVodTapumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout VodTapumeContainer, @NonNull AppCompatImageView playerTapumeThumb,
      @NonNull Button vodTapumeButton, @NonNull TextView vodTapumeDescription,
      @NonNull TextView vodTapumeTitle) {
    this.rootView = rootView;
    this.VodTapumeContainer = VodTapumeContainer;
    this.playerTapumeThumb = playerTapumeThumb;
    this.vodTapumeButton = vodTapumeButton;
    this.vodTapumeDescription = vodTapumeDescription;
    this.vodTapumeTitle = vodTapumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVodTapumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVodTapumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_vod_tapume, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVodTapumeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException first.
      ConstraintLayout VodTapumeContainer = (ConstraintLayout) rootView;

      id = R.id.playerTapumeThumb;
      AppCompatImageView playerTapumeThumb = rootView.findViewById(id);
      if (playerTapumeThumb == null) {
        break missingId;
      }

      id = R.id.vodTapumeButton;
      // The view found by this id must be a Button or a subclass of it; otherwise the assignment
      // fails with a ClassCastException rather than the missing-view message.
      Button vodTapumeButton = rootView.findViewById(id);
      if (vodTapumeButton == null) {
        break missingId;
      }

      id = R.id.vodTapumeDescription;
      TextView vodTapumeDescription = rootView.findViewById(id);
      if (vodTapumeDescription == null) {
        break missingId;
      }

      id = R.id.vodTapumeTitle;
      TextView vodTapumeTitle = rootView.findViewById(id);
      if (vodTapumeTitle == null) {
        break missingId;
      }

      return new IncludeVodTapumeBinding((ConstraintLayout) rootView, VodTapumeContainer,
          playerTapumeThumb, vodTapumeButton, vodTapumeDescription, vodTapumeTitle);
    }
    // If, say, vodTapumeButton were absent, id would still hold its value here, and the message
    // would end in id/vodTapumeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
