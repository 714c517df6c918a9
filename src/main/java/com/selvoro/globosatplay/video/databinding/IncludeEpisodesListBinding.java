/*
 * Binds the include_episodes_list layout. Its root LinearLayout is exposed as episodes, along with
 * the RecyclerView relatedEpisodesList and the AppCompatSpinner spinnerSeasons found beneath it.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up the two
 * children in order and throws a NullPointerException that names the first id it does not find.
 */
package com.selvoro.globosatplay.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.video.R;

public final class IncludeEpisodesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout episodes;

  @NonNull
  public final RecyclerView relatedEpisodesList;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  private IncludeEpisodesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout episodes, @NonNull RecyclerView relatedEpisodesList,
      @NonNull AppCompatSpinner spinnerSeasons) {
    this.rootView = rootView;
    this.episodes = episodes;
    this.relatedEpisodesList = relatedEpisodesList;
    this.spinnerSeasons = spinnerSeasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEpisodesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEpisodesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_episodes_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEpisodesListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as episodes, so it needs no lookup; this cast throws a
      // ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout episodes = (LinearLayout) rootView;

      id = R.id.relatedEpisodesList;
      // findViewById searches the root and all its descendants, so the list may sit at any depth
      // below the root.
      RecyclerView relatedEpisodesList = rootView.findViewById(id);
      if (relatedEpisodesList == null) {
        break missingId;
      }

      id = R.id.spinnerSeasons;
      AppCompatSpinner spinnerSeasons = rootView.findViewById(id);
      if (spinnerSeasons == null) {
        break missingId;
      }

      return new IncludeEpisodesListBinding((LinearLayout) rootView, episodes, relatedEpisodesList,
          spinnerSeasons);
    }
    // On this path id holds whichever of the two lookups failed; getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
