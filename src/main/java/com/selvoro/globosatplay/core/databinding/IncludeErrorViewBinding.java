/*
 * Binds the include_error_view layout: a LinearLayout root holding a button and two text views for
 * an error message. inflate creates the views detached and hands them to bind. bind looks up each
 * child by ID and either returns a holder with all four views or throws, naming the first view it
 * could not find.
 */
package com.selvoro.globosatplay.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.core.R;

public final class IncludeErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  private IncludeErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button errorButton,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorDescription,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup record its ID and jump past the constructor to the
    // shared error path. The checks run in the order button, description, title, so only the first
    // absent view is reported.
    missingId: {
      Button errorButton = rootView.findViewById(R.id.errorButton);
      if (errorButton == null) {
        id = R.id.errorButton;
        break missingId;
      }

      // errorContainer is the root itself, so it needs no lookup and no null check; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout errorContainer = (LinearLayout) rootView;

      TextView errorDescription = rootView.findViewById(R.id.errorDescription);
      if (errorDescription == null) {
        id = R.id.errorDescription;
        break missingId;
      }

      TextView errorTitle = rootView.findViewById(R.id.errorTitle);
      if (errorTitle == null) {
        id = R.id.errorTitle;
        break missingId;
      }

      return new IncludeErrorViewBinding((LinearLayout) rootView, errorButton, errorContainer,
          errorDescription, errorTitle);
    }
    // Reached only through a break. getResourceName turns the stored int ID into its full resource
    // name for the message, so a missing title reports the name of R.id.errorTitle rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
