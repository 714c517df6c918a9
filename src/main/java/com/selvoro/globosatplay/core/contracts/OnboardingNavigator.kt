/*
 * Declares one action, moving from onboarding to the main screen.
 */
package com.selvoro.globosatplay.core.contracts

interface OnboardingNavigator {
    fun navigateToMain()
}
