/*
 * Outcome of the login step: success, failure carrying its exception, or cancel.
 */
package com.selvoro.globosatplay.onboarding.model

sealed class OnboardingResult {
    object Success : OnboardingResult()
    data class Failure(val onboardingException: Exception) : OnboardingResult()
    object Cancel : OnboardingResult()
}
