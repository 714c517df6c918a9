/*
 * Binds include_vod_metadata_tablet, a LinearLayout root with a ContentRatingLayout, a headline
 * TextView and a description TextView. It has the same shape as IncludeVodMetadataBinding, but
 * every id carries a Tablet suffix. Both inflate overloads inflate the layout and hand its root to
 * bind. bind checks the three children in order, reuses the root as vodMetadataContainerTablet,
 * and throws a NullPointerException that names the first id it cannot find.
 */
package com.selvoro.globosatplay.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.playground.contentrating.ContentRatingLayout;
import com.selvoro.globosatplay.video.R;

public final class IncludeVodMetadataTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentRatingLayout contentRatingViewTablet;

  @NonNull
  public final TextView descriptionTextViewTablet;

  @NonNull
  public final TextView headlineTextViewTablet;

  /**
   * The root view under a second name, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout vodMetadataContainerTablet;

  private IncludeVodMetadataTabletBinding(@NonNull LinearLayout rootView,
      @NonNull ContentRatingLayout contentRatingViewTablet,
      @NonNull TextView descriptionTextViewTablet, @NonNull TextView headlineTextViewTablet,
      @NonNull LinearLayout vodMetadataContainerTablet) {
    this.rootView = rootView;
    this.contentRatingViewTablet = contentRatingViewTablet;
    this.descriptionTextViewTablet = descriptionTextViewTablet;
    this.headlineTextViewTablet = headlineTextViewTablet;
    this.vodMetadataContainerTablet = vodMetadataContainerTablet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVodMetadataTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVodMetadataTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_vod_metadata_tablet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVodMetadataTabletBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Because the ids carry the Tablet suffix, a view inflated from include_vod_metadata would
      // fail here: contentRatingViewTablet is not found and the exception names it.
      id = R.id.contentRatingViewTablet;
      ContentRatingLayout contentRatingViewTablet = rootView.findViewById(id);
      if (contentRatingViewTablet == null) {
        break missingId;
      }

      id = R.id.descriptionTextViewTablet;
      TextView descriptionTextViewTablet = rootView.findViewById(id);
      if (descriptionTextViewTablet == null) {
        break missingId;
      }

      // headlineTextViewTablet is checked last, so it is reported only when the first two lookups
      // have already succeeded.
      id = R.id.headlineTextViewTablet;
      TextView headlineTextViewTablet = rootView.findViewById(id);
      if (headlineTextViewTablet == null) {
        break missingId;
      }

      // The root is cast after the lookups; a non-LinearLayout root with all children present
      // fails here with a ClassCastException.
      LinearLayout vodMetadataContainerTablet = (LinearLayout) rootView;

      return new IncludeVodMetadataTabletBinding((LinearLayout) rootView, contentRatingViewTablet,
          descriptionTextViewTablet, headlineTextViewTablet, vodMetadataContainerTablet);
    }
    // The message gives the full resource name, e.g. a name ending in id/descriptionTextViewTablet
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
