/*
 * Extends CoreNavigator with two destinations: the privacy policy web view and the onboarding
 * screen.
 */
package com.selvoro.globosatplay

import android.content.Context
import android.content.Intent

import com.selvoro.globosatplay.core.navigator.CoreNavigator
import com.selvoro.globosatplay.injector.onboarding.OnboardingActivityApp

class Navigator(private val context: Context) : CoreNavigator(context) {

    companion object {
        private const val URL_PRIVACY_POLICY = "https://privacy-policy.example/privacy-policy/"
    }

    fun navigatePrivacyPolicy() {
        // Does nothing if contextRef no longer yields a context.
        CoreNavigator(contextRef.get() ?: return).navigateWebView(URL_PRIVACY_POLICY)
    }

    fun navigateToOnboarding() {
        val intent = Intent(context, OnboardingActivityApp::class.java).apply {
            // CLEAR_TASK with NEW_TASK discards the current task's activities and leaves
            // onboarding as the only one.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
