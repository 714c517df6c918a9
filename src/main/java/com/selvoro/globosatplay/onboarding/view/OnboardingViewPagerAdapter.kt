/*
 * Serves a fixed, pre-built list of page fragments to the pager.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 */
package com.selvoro.globosatplay.onboarding.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnboardingViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val onboardingPages: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // The position must be below getCount, or the list lookup throws.
        return onboardingPages[position]
    }

    override fun getCount(): Int {
        return onboardingPages.size
    }
}
