/*
 * Builds the onboarding view-model factory from a weakly held fragment. It attaches
 * AuthManager.instance to the fragment's activity and gets the onboarding manager from the
 * fragment's context.
 */
package com.selvoro.globosatplay.onboarding

import android.app.Activity

import androidx.fragment.app.Fragment

import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.onboarding.manager.OnboardingManager

import java.lang.ref.WeakReference

class OnboardingInjection(private val fragmentRef: WeakReference<Fragment>) {

    fun buildOnboardingController(): OnboardingControllerFactory {
        // Throws if the fragment has already been collected.
        val fragment = fragmentRef.get() ?: throw NullPointerException("Fragment is null")
        val authManager = AuthManager.instance
        authManager.setActivity(fragment.activity as Activity)
        val onboardingPreferences = OnboardingManager.getInstance(fragment.requireContext())
        return OnboardingControllerFactory(authManager, onboardingPreferences)
    }
}
