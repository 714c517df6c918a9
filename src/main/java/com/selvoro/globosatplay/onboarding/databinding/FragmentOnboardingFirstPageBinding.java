/*
 * Gives typed access to the views of the first onboarding page layout, rooted in a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which resolves eleven child
 * views by ID in a fixed order. Only lineCircleImageView, lineImageView and smartphoneImageView
 * are checked: if any is missing bind throws, while the other eight fields keep whatever
 * findViewById returned, possibly null.
 */
package com.selvoro.globosatplay.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.onboarding.R;

public final class FragmentOnboardingFirstPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable fields such as this one are null whenever the inflated layout has no view with the
   * matching ID, so callers must check before use.
   */
  @Nullable
  public final ImageView boxImageView;

  @Nullable
  public final TextView greetingsTextView;

  /**
   * Guideline fields are stored as found; code reading them must handle a null reference when the
   * layout lacks them.
   */
  @Nullable
  public final Guideline horizontalFiftyPercentGuideline;

  @Nullable
  public final Guideline horizontalFortyPercentGuideline;

  /**
   * Required view: a layout without it makes bind throw rather than return a binding, so this
   * field is never null once constructed.
   */
  @NonNull
  public final ImageView lineCircleImageView;

  @NonNull
  public final ImageView lineImageView;

  @Nullable
  public final ImageView logoImageView;

  @NonNull
  public final ImageView smartphoneImageView;

  @Nullable
  public final Guideline verticalEighteenPercentGuideline;

  @Nullable
  public final Guideline verticalFiftyPercentGuideline;

  @Nullable
  public final Guideline verticalSeventyPercentGuideline;

  private FragmentOnboardingFirstPageBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView boxImageView, @Nullable TextView greetingsTextView,
      @Nullable Guideline horizontalFiftyPercentGuideline,
      @Nullable Guideline horizontalFortyPercentGuideline, @NonNull ImageView lineCircleImageView,
      @NonNull ImageView lineImageView, @Nullable ImageView logoImageView,
      @NonNull ImageView smartphoneImageView, @Nullable Guideline verticalEighteenPercentGuideline,
      @Nullable Guideline verticalFiftyPercentGuideline,
      @Nullable Guideline verticalSeventyPercentGuideline) {
    this.rootView = rootView;
    this.boxImageView = boxImageView;
    this.greetingsTextView = greetingsTextView;
    this.horizontalFiftyPercentGuideline = horizontalFiftyPercentGuideline;
    this.horizontalFortyPercentGuideline = horizontalFortyPercentGuideline;
    this.lineCircleImageView = lineCircleImageView;
    this.lineImageView = lineImageView;
    this.logoImageView = logoImageView;
    this.smartphoneImageView = smartphoneImageView;
    this.verticalEighteenPercentGuideline = verticalEighteenPercentGuideline;
    this.verticalFiftyPercentGuideline = verticalFiftyPercentGuideline;
    this.verticalSeventyPercentGuideline = verticalSeventyPercentGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation so bind always receives the page root; true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFirstPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so on a break it still holds the ID of the required view
    // that was missing.
    missingId: {
      id = R.id.boxImageView;
      // No null check: a missing optional view leaves this local null and the binding is still
      // built.
      ImageView boxImageView = rootView.findViewById(id);

      id = R.id.greetingsTextView;
      TextView greetingsTextView = rootView.findViewById(id);

      id = R.id.horizontalFiftyPercentGuideline;
      Guideline horizontalFiftyPercentGuideline = rootView.findViewById(id);

      id = R.id.horizontalFortyPercentGuideline;
      Guideline horizontalFortyPercentGuideline = rootView.findViewById(id);

      id = R.id.lineCircleImageView;
      ImageView lineCircleImageView = rootView.findViewById(id);
      // Checks run in declaration order, so if lineCircleImageView and lineImageView are both
      // missing the exception names lineCircleImageView.
      if (lineCircleImageView == null) {
        break missingId;
      }

      id = R.id.lineImageView;
      ImageView lineImageView = rootView.findViewById(id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);

      id = R.id.smartphoneImageView;
      ImageView smartphoneImageView = rootView.findViewById(id);
      if (smartphoneImageView == null) {
        break missingId;
      }

      id = R.id.verticalEighteenPercentGuideline;
      Guideline verticalEighteenPercentGuideline = rootView.findViewById(id);

      id = R.id.verticalFiftyPercentGuideline;
      Guideline verticalFiftyPercentGuideline = rootView.findViewById(id);

      id = R.id.verticalSeventyPercentGuideline;
      Guideline verticalSeventyPercentGuideline = rootView.findViewById(id);

      // Reached only after all three required lookups succeeded; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnboardingFirstPageBinding((ConstraintLayout) rootView, boxImageView,
          greetingsTextView, horizontalFiftyPercentGuideline, horizontalFortyPercentGuideline,
          lineCircleImageView, lineImageView, logoImageView, smartphoneImageView,
          verticalEighteenPercentGuideline, verticalFiftyPercentGuideline,
          verticalSeventyPercentGuideline);
    }
    // getResourceName turns the stored numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
