/*
 * Binds the loading_snackbar layout, a LinearLayout root with a progress bar and a text label.
 * inflate builds it detached and passes it to bind. bind resolves both children by ID and returns
 * a holder, or throws naming the first view that was not found.
 */
package com.selvoro.globosatplay.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.core.R;

public final class LoadingSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingStripeRoot;

  @NonNull
  public final ProgressBar stripeProgressBar;

  @NonNull
  public final TextView stripeText;

  private LoadingSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingStripeRoot, @NonNull ProgressBar stripeProgressBar,
      @NonNull TextView stripeText) {
    this.rootView = rootView;
    this.loadingStripeRoot = loadingStripeRoot;
    this.stripeProgressBar = stripeProgressBar;
    this.stripeText = stripeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this block, skipping the constructor and
    // landing on the single throw below. stripeProgressBar is checked before stripeText, so if
    // both are absent only the progress bar is named.
    missingId: {
      // loadingStripeRoot is the root view itself, so it is cast rather than looked up and cannot
      // be missing.
      LinearLayout loadingStripeRoot = (LinearLayout) rootView;

      ProgressBar stripeProgressBar = rootView.findViewById(R.id.stripeProgressBar);
      if (stripeProgressBar == null) {
        id = R.id.stripeProgressBar;
        break missingId;
      }

      TextView stripeText = rootView.findViewById(R.id.stripeText);
      if (stripeText == null) {
        id = R.id.stripeText;
        break missingId;
      }

      return new LoadingSnackbarBinding((LinearLayout) rootView, loadingStripeRoot,
          stripeProgressBar, stripeText);
    }
    // Converts the stored numeric ID to its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
