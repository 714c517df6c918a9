/*
 * Holds typed references to the onboarding activity layout's root ConstraintLayout, its TabLayout
 * and its ViewPager. Callers either inflate the layout, which forwards to bind, or call bind on an
 * already inflated view. bind looks up both children by ID and throws if either is absent, so a
 * constructed binding never holds a null view.
 */
package com.selvoro.globosatplay.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selvoro.globosatplay.onboarding.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout onboardingPageIndicatorTabLayout;

  @NonNull
  public final ViewPager onboardingViewPager;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout onboardingPageIndicatorTabLayout, @NonNull ViewPager onboardingViewPager) {
    this.rootView = rootView;
    this.onboardingPageIndicatorTabLayout = onboardingPageIndicatorTabLayout;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still applies the parent's layout params,
    // but bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.onboardingPageIndicatorTabLayout;
      TabLayout onboardingPageIndicatorTabLayout = rootView.findViewById(id);
      if (onboardingPageIndicatorTabLayout == null) {
        break missingId;
      }

      id = R.id.onboardingViewPager;
      ViewPager onboardingViewPager = rootView.findViewById(id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView,
          onboardingPageIndicatorTabLayout, onboardingViewPager);
    }
    // Converts the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
