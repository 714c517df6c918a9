/*
 * Binds the third onboarding page layout to typed fields for its root ConstraintLayout, a
 * LinearLayout container, two image views and two buttons. inflate creates the tree and forwards
 * its root to bind. bind requires all five children, so every field of a constructed binding is
 * non-null and a missing one makes bind throw.
 */
package com.selvoro.globosatplay.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvoro.globosatplay.onboarding.R;

public final class FragmentOnboardingThirdPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout despite its name, so only LinearLayout methods are available on it.
   */
  @NonNull
  public final LinearLayout boxImageView;

  @NonNull
  public final ImageView alsaVelPlayLogoImageView;

  @NonNull
  public final ImageView lineImageView;

  /**
   * Both buttons are required; bind checks loginButton before skipLoginButton.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button skipLoginButton;

  private FragmentOnboardingThirdPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxImageView, @NonNull ImageView alsaVelPlayLogoImageView,
      @NonNull ImageView lineImageView, @NonNull Button loginButton,
      @NonNull Button skipLoginButton) {
    this.rootView = rootView;
    this.boxImageView = boxImageView;
    this.alsaVelPlayLogoImageView = alsaVelPlayLogoImageView;
    this.lineImageView = lineImageView;
    this.loginButton = loginButton;
    this.skipLoginButton = skipLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingThirdPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingThirdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards lets bind receive the page root; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_third_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingThirdPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so that a break leaves it naming the first missing child,
    // checked in field order.
    missingId: {
      id = R.id.boxImageView;
      LinearLayout boxImageView = rootView.findViewById(id);
      if (boxImageView == null) {
        break missingId;
      }

      id = R.id.alsaVelPlayLogoImageView;
      ImageView alsaVelPlayLogoImageView = rootView.findViewById(id);
      if (alsaVelPlayLogoImageView == null) {
        break missingId;
      }

      id = R.id.lineImageView;
      ImageView lineImageView = rootView.findViewById(id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.skipLoginButton;
      Button skipLoginButton = rootView.findViewById(id);
      if (skipLoginButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentOnboardingThirdPageBinding((ConstraintLayout) rootView, boxImageView,
          alsaVelPlayLogoImageView, lineImageView, loginButton, skipLoginButton);
    }
    // Builds the exception message from the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
