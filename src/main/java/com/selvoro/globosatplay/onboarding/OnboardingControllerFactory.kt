/*
 * ViewModelProvider factory that builds the onboarding view model from the auth and onboarding
 * managers it is given.
 */
package com.selvoro.globosatplay.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.onboarding.manager.OnboardingManager

class OnboardingControllerFactory(private val authManager: AuthManager,
                                  private val onboardingManager: OnboardingManager)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; the new instance is cast to the requested T.
        return OnboardingControllerImpl(authManager, onboardingManager) as T
    }
}
