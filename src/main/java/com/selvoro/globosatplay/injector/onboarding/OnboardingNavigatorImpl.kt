/*
 * Leaves onboarding for the main screen. The flags start MainActivity in a new task after clearing
 * the current one, so pressing back cannot return to onboarding. Nothing happens if the activity
 * has been collected.
 */
package com.selvoro.globosatplay.injector.onboarding

import android.app.Activity
import android.content.Intent

import com.selvoro.globosatplay.core.contracts.OnboardingNavigator
import com.selvoro.globosatplay.main.MainActivity

import java.lang.ref.WeakReference

class OnboardingNavigatorImpl(private val activityRef: WeakReference<Activity>) : OnboardingNavigator {

    override fun navigateToMain() {
        activityRef.get()?.let {
            val intent = Intent(it, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
        }
    }
}
