/*
 * Binds the see-all-titles fragment layout to typed references: a toolbar, a RecyclerView, two
 * progress bars, an empty-list view and an included error view. inflate creates the tree from the
 * layout resource and hands it to bind. bind looks each view up by id in a fixed order and stops
 * at the first one absent. The included error view is wrapped in its own IncludeErrorViewBinding
 * as soon as it is found. A missing view ends in a NullPointerException carrying that view's
 * resource name; otherwise the root is cast to ConstraintLayout and the binding is built.
 */
package com.selvoro.globosatplay.seeallitems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.core.databinding.IncludeErrorViewBinding;
import com.selvoro.globosatplay.seeallitems.R;

public final class FragmentSeeAllTitlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding for the included layout, not as a raw View.
   */
  @NonNull
  public final IncludeErrorViewBinding errorView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View myListIsEmpty;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ProgressBar progressbarPagination;

  @NonNull
  public final RecyclerView titleListRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSeeAllTitlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeErrorViewBinding errorView, @NonNull View myListIsEmpty,
      @NonNull ProgressBar progressbar, @NonNull ProgressBar progressbarPagination,
      @NonNull RecyclerView titleListRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.myListIsEmpty = myListIsEmpty;
    this.progressbar = progressbar;
    this.progressbarPagination = progressbarPagination;
    this.titleListRecyclerView = titleListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeeAllTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeeAllTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind always receives the detached root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_see_all_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeAllTitlesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing. For example, if errorView and myListIsEmpty are found but progressbar is not, id is
    // R.id.progressbar when the exception is built.
    missingId: {
      id = R.id.errorView;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      // The error view is wrapped as soon as it is found, before any of the later lookups run.
      IncludeErrorViewBinding binding_errorView = IncludeErrorViewBinding.bind(errorView);

      id = R.id.myListIsEmpty;
      View myListIsEmpty = rootView.findViewById(id);
      if (myListIsEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbarPagination;
      ProgressBar progressbarPagination = rootView.findViewById(id);
      if (progressbarPagination == null) {
        break missingId;
      }

      id = R.id.titleListRecyclerView;
      RecyclerView titleListRecyclerView = rootView.findViewById(id);
      if (titleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSeeAllTitlesBinding((ConstraintLayout) rootView, binding_errorView,
          myListIsEmpty, progressbar, progressbarPagination, titleListRecyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
