/*
 * Contract for reading and recording the onboarding flag; getInstance builds a new
 * OnboardingManagerImpl on every call, with no caching.
 */
package com.selvoro.globosatplay.onboarding.manager

import android.content.Context

interface OnboardingManager {
    val shouldShowOnboarding: Boolean
    fun setHasShownOnboarding(hasShown: Boolean)

    companion object {
        fun getInstance(context: Context): OnboardingManagerImpl {
            return OnboardingManagerImpl(context)
        }
    }
}
