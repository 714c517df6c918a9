/*
 * Decides whether onboarding should appear by combining a stored boolean in private shared
 * preferences with the app's first-install time. setHasShownOnboarding writes that same boolean,
 * and both sides look up the file and key names from string resources.
 */
package com.selvoro.globosatplay.onboarding.manager

import android.content.Context
import android.text.format.DateUtils

import com.selvoro.globosatplay.onboarding.R

class OnboardingManagerImpl(private val context: Context) : OnboardingManager {

    override val shouldShowOnboarding: Boolean
        get() {
            // A missing key reads as false, so a fresh install counts as not yet shown.
            val hasShownOnboarding = context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.shared_preferences_show_onboarding_key), false)

            // True only if the first install fell on today's date in local time; an install from
            // yesterday gives false even when the flag was never set.
            val hasFirstInstalled = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .firstInstallTime.run { DateUtils.isToday(this) }

            return !hasShownOnboarding && hasFirstInstalled
        }

    override fun setHasShownOnboarding(hasShown: Boolean) {
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
            .edit()
            .putBoolean(context.getString(R.string.shared_preferences_show_onboarding_key), hasShown)
            .apply()
    }
}
