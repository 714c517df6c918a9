/*
 * Binds the second onboarding page layout, a ConstraintLayout tree, to typed fields. inflate
 * creates the tree and passes its root to bind, which looks up fifteen children by ID. Ten of
 * them, the image views, the text view and the three vertical guidelines, must exist or bind
 * throws; the five horizontal guidelines are stored without checks and may be null.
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

public final class FragmentOnboardingSecondPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its ID name with a field of the first-page binding, but here it is required and bind
   * fails without it.
   */
  @NonNull
  public final ImageView boxImageView;

  @NonNull
  public final ImageView gradientBoxImageView;

  /**
   * Horizontal guidelines are the only nullable fields in this binding; each is null when the
   * inflated layout has no view with that ID.
   */
  @Nullable
  public final Guideline horizontalFiftyPercentGuideline;

  @Nullable
  public final Guideline horizontalSeventyPercentGuideline;

  @Nullable
  public final Guideline horizontalSeventyTwoPercentGuideline;

  @Nullable
  public final Guideline horizontalTwentyFivePercentGuideline;

  @Nullable
  public final Guideline horizontalTwentyTwoPercentGuideline;

  @NonNull
  public final ImageView lineImageView;

  @NonNull
  public final TextView secondPageTextView;

  /**
   * The three image views sportvImageView, sportv2ImageView and sportv3ImageView are all required;
   * bind checks them in the order sportv2, sportv3, sportv.
   */
  @NonNull
  public final ImageView sportv2ImageView;

  @NonNull
  public final ImageView sportv3ImageView;

  @NonNull
  public final ImageView sportvImageView;

  /**
   * Unlike the horizontal ones, the vertical guidelines are required, so these three fields are
   * non-null in any constructed binding.
   */
  @NonNull
  public final Guideline verticalEighteenPercentGuideline;

  @NonNull
  public final Guideline verticalEightyPercentGuideline;

  @NonNull
  public final Guideline verticalThirtyFivePercentGuideline;

  private FragmentOnboardingSecondPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boxImageView, @NonNull ImageView gradientBoxImageView,
      @Nullable Guideline horizontalFiftyPercentGuideline,
      @Nullable Guideline horizontalSeventyPercentGuideline,
      @Nullable Guideline horizontalSeventyTwoPercentGuideline,
      @Nullable Guideline horizontalTwentyFivePercentGuideline,
      @Nullable Guideline horizontalTwentyTwoPercentGuideline, @NonNull ImageView lineImageView,
      @NonNull TextView secondPageTextView, @NonNull ImageView sportv2ImageView,
      @NonNull ImageView sportv3ImageView, @NonNull ImageView sportvImageView,
      @NonNull Guideline verticalEighteenPercentGuideline,
      @NonNull Guideline verticalEightyPercentGuideline,
      @NonNull Guideline verticalThirtyFivePercentGuideline) {
    this.rootView = rootView;
    this.boxImageView = boxImageView;
    this.gradientBoxImageView = gradientBoxImageView;
    this.horizontalFiftyPercentGuideline = horizontalFiftyPercentGuideline;
    this.horizontalSeventyPercentGuideline = horizontalSeventyPercentGuideline;
    this.horizontalSeventyTwoPercentGuideline = horizontalSeventyTwoPercentGuideline;
    this.horizontalTwentyFivePercentGuideline = horizontalTwentyFivePercentGuideline;
    this.horizontalTwentyTwoPercentGuideline = horizontalTwentyTwoPercentGuideline;
    this.lineImageView = lineImageView;
    this.secondPageTextView = secondPageTextView;
    this.sportv2ImageView = sportv2ImageView;
    this.sportv3ImageView = sportv3ImageView;
    this.sportvImageView = sportvImageView;
    this.verticalEighteenPercentGuideline = verticalEighteenPercentGuideline;
    this.verticalEightyPercentGuideline = verticalEightyPercentGuideline;
    this.verticalThirtyFivePercentGuideline = verticalThirtyFivePercentGuideline;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added later when asked, so bind is handed the page root
    // rather than the parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_second_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup breaks out of this block on null, leaving id set to the missing view's
    // ID for the message built after it.
    missingId: {
      id = R.id.boxImageView;
      ImageView boxImageView = rootView.findViewById(id);
      // First failing check wins: with both boxImageView and lineImageView absent, the exception
      // reports only boxImageView.
      if (boxImageView == null) {
        break missingId;
      }

      id = R.id.gradientBoxImageView;
      ImageView gradientBoxImageView = rootView.findViewById(id);
      if (gradientBoxImageView == null) {
        break missingId;
      }

      // Optional guidelines get no check, so a layout without them still binds and these fields
      // hold null.
      id = R.id.horizontalFiftyPercentGuideline;
      Guideline horizontalFiftyPercentGuideline = rootView.findViewById(id);

      id = R.id.horizontalSeventyPercentGuideline;
      Guideline horizontalSeventyPercentGuideline = rootView.findViewById(id);

      id = R.id.horizontalSeventyTwoPercentGuideline;
      Guideline horizontalSeventyTwoPercentGuideline = rootView.findViewById(id);

      id = R.id.horizontalTwentyFivePercentGuideline;
      Guideline horizontalTwentyFivePercentGuideline = rootView.findViewById(id);

      id = R.id.horizontalTwentyTwoPercentGuideline;
      Guideline horizontalTwentyTwoPercentGuideline = rootView.findViewById(id);

      id = R.id.lineImageView;
      ImageView lineImageView = rootView.findViewById(id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.secondPageTextView;
      TextView secondPageTextView = rootView.findViewById(id);
      if (secondPageTextView == null) {
        break missingId;
      }

      id = R.id.sportv2ImageView;
      ImageView sportv2ImageView = rootView.findViewById(id);
      if (sportv2ImageView == null) {
        break missingId;
      }

      id = R.id.sportv3ImageView;
      ImageView sportv3ImageView = rootView.findViewById(id);
      if (sportv3ImageView == null) {
        break missingId;
      }

      id = R.id.sportvImageView;
      ImageView sportvImageView = rootView.findViewById(id);
      if (sportvImageView == null) {
        break missingId;
      }

      id = R.id.verticalEighteenPercentGuideline;
      Guideline verticalEighteenPercentGuideline = rootView.findViewById(id);
      // Vertical guidelines are checked like the image views, so missing any one of them aborts
      // binding.
      if (verticalEighteenPercentGuideline == null) {
        break missingId;
      }

      id = R.id.verticalEightyPercentGuideline;
      Guideline verticalEightyPercentGuideline = rootView.findViewById(id);
      if (verticalEightyPercentGuideline == null) {
        break missingId;
      }

      id = R.id.verticalThirtyFivePercentGuideline;
      Guideline verticalThirtyFivePercentGuideline = rootView.findViewById(id);
      if (verticalThirtyFivePercentGuideline == null) {
        break missingId;
      }

      // Constructed only when all ten required lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException at the cast.
      return new FragmentOnboardingSecondPageBinding((ConstraintLayout) rootView, boxImageView,
          gradientBoxImageView, horizontalFiftyPercentGuideline,
          horizontalSeventyPercentGuideline, horizontalSeventyTwoPercentGuideline,
          horizontalTwentyFivePercentGuideline, horizontalTwentyTwoPercentGuideline, lineImageView,
          secondPageTextView, sportv2ImageView, sportv3ImageView, sportvImageView,
          verticalEighteenPercentGuideline, verticalEightyPercentGuideline,
          verticalThirtyFivePercentGuideline);
    }
    // Converts the numeric ID left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, so a caller that wants to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
