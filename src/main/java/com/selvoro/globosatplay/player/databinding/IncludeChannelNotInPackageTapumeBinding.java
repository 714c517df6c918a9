/*
 * Wraps an inflated include_channel_not_in_package_tapume layout. bind looks up the two buttons
 * under a ConstraintLayout root and returns a binding that holds all three views, or throws naming
 * the first button id it cannot find.
 */
package com.selvoro.globosatplay.player.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.player.R;

/**
 * Typed references to the views of include_channel_not_in_package_tapume. channelNotInPackageTapume
 * and the private root are the same view.
 */
public final class IncludeChannelNotInPackageTapumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout channelNotInPackageTapume;

  @NonNull
  public final Button channelNotInPackageTapumeButton1;

  @NonNull
  public final Button channelNotInPackageTapumeButton2;

  private IncludeChannelNotInPackageTapumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelNotInPackageTapume,
      @NonNull Button channelNotInPackageTapumeButton1,
      @NonNull Button channelNotInPackageTapumeButton2) {
    this.rootView = rootView;
    this.channelNotInPackageTapume = channelNotInPackageTapume;
    this.channelNotInPackageTapumeButton1 = channelNotInPackageTapumeButton1;
    this.channelNotInPackageTapumeButton2 = channelNotInPackageTapumeButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChannelNotInPackageTapumeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails and the labelled block is left, the
    // message below names that id.
    int id;
    missingId: {
      // The root itself serves as channelNotInPackageTapume, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException before any lookup.
      ConstraintLayout channelNotInPackageTapume = (ConstraintLayout) rootView;

      id = R.id.channelNotInPackageTapumeButton1;
      Button channelNotInPackageTapumeButton1 = rootView.findViewById(id);
      if (channelNotInPackageTapumeButton1 == null) {
        // Button1 is checked first, so when both buttons are absent the error names button1.
        break missingId;
      }

      id = R.id.channelNotInPackageTapumeButton2;
      Button channelNotInPackageTapumeButton2 = rootView.findViewById(id);
      if (channelNotInPackageTapumeButton2 == null) {
        break missingId;
      }

      return new IncludeChannelNotInPackageTapumeBinding((ConstraintLayout) rootView,
          channelNotInPackageTapume, channelNotInPackageTapumeButton1,
          channelNotInPackageTapumeButton2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
