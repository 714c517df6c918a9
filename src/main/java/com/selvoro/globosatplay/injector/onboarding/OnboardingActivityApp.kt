/*
 * Gives onboarding a new navigator, holding this activity weakly, each time the property is read.
 */
package com.selvoro.globosatplay.injector.onboarding

import com.selvoro.globosatplay.core.contracts.OnboardingNavigator
import com.selvoro.globosatplay.onboarding.view.OnboardingActivity

import java.lang.ref.WeakReference

class OnboardingActivityApp : OnboardingActivity() {

    override val onboardingNavigator: OnboardingNavigator get() =
        OnboardingNavigatorImpl(WeakReference(this))
}
