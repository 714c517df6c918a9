/*
 * Binds the views of the activity_video layout to typed final fields, all found by id under one
 * root ConstraintLayout. Both inflate overloads inflate that layout and hand its root to bind, so
 * every instance passes the same checks however it is created. bind looks up eight children in a
 * fixed order. It wraps three included sub-layouts in their own bindings
 * (IncludeChannelNotInPackageTapumeBinding, IncludePlayerTapumeBinding and
 * IncludeVodTapumeBinding). It stops at the first missing id and throws a NullPointerException
 * that names that id.
 */
package com.selvoro.globosatplay.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.player.databinding.IncludeChannelNotInPackageTapumeBinding;
import com.selvoro.globosatplay.playground.cast.CustomViewCast;
import com.selvoro.globosatplay.video.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewCast activityVideoCustomViewCast;

  @NonNull
  public final View binge;

  /**
   * Holds the binding of the view found under this id, so that layout's children are reached
   * through the nested binding rather than looked up here.
   */
  @NonNull
  public final IncludeChannelNotInPackageTapumeBinding channelNotInPackageViewTapume;

  @NonNull
  public final IncludePlayerTapumeBinding consumptionUnauthorizedTapume;

  /**
   * bind only checks that this ViewStub is present; it does not inflate it, so the views it would
   * produce are not part of this binding.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final FrameLayout globocastContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final IncludeVodTapumeBinding vodTapume;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewCast activityVideoCustomViewCast, @NonNull View binge,
      @NonNull IncludeChannelNotInPackageTapumeBinding channelNotInPackageViewTapume,
      @NonNull IncludePlayerTapumeBinding consumptionUnauthorizedTapume,
      @NonNull ViewStub errorStub, @NonNull FrameLayout globocastContainer,
      @NonNull FrameLayout playerContainer, @NonNull IncludeVodTapumeBinding vodTapume) {
    this.rootView = rootView;
    this.activityVideoCustomViewCast = activityVideoCustomViewCast;
    this.binge = binge;
    this.channelNotInPackageViewTapume = channelNotInPackageViewTapume;
    this.consumptionUnauthorizedTapume = consumptionUnauthorizedTapume;
    this.errorStub = errorStub;
    this.globocastContainer = globocastContainer;
    this.playerContainer = playerContainer;
    this.vodTapume = vodTapume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, so the
    // caller supplies layout params or uses the view as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the returned view the layout
    // root rather than the parent, which is what bind expects; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip the constructor and fall to the error path
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.activityVideoCustomViewCast;
      CustomViewCast activityVideoCustomViewCast = rootView.findViewById(id);
      if (activityVideoCustomViewCast == null) {
        break missingId;
      }

      id = R.id.binge;
      View binge = rootView.findViewById(id);
      if (binge == null) {
        break missingId;
      }

      id = R.id.channelNotInPackageViewTapume;
      View channelNotInPackageViewTapume = rootView.findViewById(id);
      IncludeChannelNotInPackageTapumeBinding channelNotInPackageViewTapumeBinding = null;
      if (channelNotInPackageViewTapume != null) {
        // The nested bind throws on its own missing children and names them, not
        // channelNotInPackageViewTapume.
        channelNotInPackageViewTapumeBinding = IncludeChannelNotInPackageTapumeBinding.bind(channelNotInPackageViewTapume);
      } else {
        break missingId;
      }

      id = R.id.consumptionUnauthorizedTapume;
      View consumptionUnauthorizedTapume = rootView.findViewById(id);
      IncludePlayerTapumeBinding consumptionUnauthorizedTapumeBinding = null;
      if (consumptionUnauthorizedTapume != null) {
        consumptionUnauthorizedTapumeBinding = IncludePlayerTapumeBinding.bind(consumptionUnauthorizedTapume);
      } else {
        break missingId;
      }

      id = R.id.errorStub;
      ViewStub errorStub = rootView.findViewById(id);
      if (errorStub == null) {
        break missingId;
      }

      // In resources this id is spelled globocast_container, unlike the camelCase field it fills.
      id = R.id.globocast_container;
      FrameLayout globocastContainer = rootView.findViewById(id);
      if (globocastContainer == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.vodTapume;
      View vodTapume = rootView.findViewById(id);
      IncludeVodTapumeBinding vodTapumeBinding = null;
      if (vodTapume != null) {
        vodTapumeBinding = IncludeVodTapumeBinding.bind(vodTapume);
      } else {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root that is not a ConstraintLayout
      // then fails with a ClassCastException rather than a missing-view message.
      return new ActivityVideoBinding((ConstraintLayout) rootView, activityVideoCustomViewCast,
          binge, channelNotInPackageViewTapumeBinding, consumptionUnauthorizedTapumeBinding,
          errorStub, globocastContainer, playerContainer, vodTapumeBinding);
    }
    // getResourceName returns the full package:type/entry name, so if binge were missing the
    // message would end in id/binge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
