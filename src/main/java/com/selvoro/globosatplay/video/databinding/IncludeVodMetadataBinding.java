/*
 * Binds include_vod_metadata: a LinearLayout root, exposed again as vodMetadataContainer, holding
 * a ContentRatingLayout and two TextViews for the headline and the description. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up contentRatingView,
 * descriptionTextView and headlineTextView in that order and throws a NullPointerException that
 * names the first one absent. IncludeVodMetadataTabletBinding has the same shape but uses its own
 * ids.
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

public final class IncludeVodMetadataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentRatingLayout contentRatingView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView headlineTextView;

  /**
   * The root view itself under a second name, not a child lookup.
   */
  @NonNull
  public final LinearLayout vodMetadataContainer;

  private IncludeVodMetadataBinding(@NonNull LinearLayout rootView,
      @NonNull ContentRatingLayout contentRatingView, @NonNull TextView descriptionTextView,
      @NonNull TextView headlineTextView, @NonNull LinearLayout vodMetadataContainer) {
    this.rootView = rootView;
    this.contentRatingView = contentRatingView;
    this.descriptionTextView = descriptionTextView;
    this.headlineTextView = headlineTextView;
    this.vodMetadataContainer = vodMetadataContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVodMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVodMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_vod_metadata, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVodMetadataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in this fixed order, so if both description and headline were missing, the
      // message would name descriptionTextView.
      id = R.id.contentRatingView;
      ContentRatingLayout contentRatingView = rootView.findViewById(id);
      if (contentRatingView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = rootView.findViewById(id);
      if (headlineTextView == null) {
        break missingId;
      }

      // Here the root is cast after the three lookups, so a missing child is reported before a
      // wrong root type shows up as a ClassCastException.
      LinearLayout vodMetadataContainer = (LinearLayout) rootView;

      return new IncludeVodMetadataBinding((LinearLayout) rootView, contentRatingView,
          descriptionTextView, headlineTextView, vodMetadataContainer);
    }
    // id still holds the id that failed; getResourceName expands it to package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
