/*
 * Contract between the onboarding screen and its logic: two click handlers and an observable
 * result.
 */
package com.selvoro.globosatplay.onboarding

import androidx.lifecycle.LiveData

import com.selvoro.globosatplay.onboarding.model.OnboardingResult

interface OnboardingController {
    fun onClickLoginButton()
    fun onClickSkipButton()
    val onboardingResult: LiveData<OnboardingResult>
}
