/*
 * Hosts the three-page onboarding pager, with subclasses supplying the navigator that is handed to
 * the last page. onCreate inflates the binding, builds the page fragments and attaches the
 * adapter. It then links the tab indicator to the pager and disables the indicator tabs, so
 * tapping the dots does not switch pages.
 */
package com.selvoro.globosatplay.onboarding.view

import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment

import com.selvoro.globosatplay.core.contracts.OnboardingNavigator
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.onboarding.databinding.ActivityOnboardingBinding

abstract class OnboardingActivity : AppCompatActivity() {

    abstract val onboardingNavigator: OnboardingNavigator

    private var _binding: ActivityOnboardingBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pages: List<Fragment> = listOf(
            OnboardingFirstPageFragment(),
            OnboardingSecondPageFragment(),
            OnboardingThirdPageFragment(onboardingNavigator)
        )

        binding.onboardingViewPager.adapter = OnboardingViewPagerAdapter(supportFragmentManager, pages)
        // The tabs are created from the adapter's count, so this must follow the adapter
        // assignment.
        binding.onboardingPageIndicatorTabLayout.setupWithViewPager(binding.onboardingViewPager)

        disablePageIndicatorClick()
    }

    private fun disablePageIndicatorClick() {
        runOnUI {
            // Expects the TabLayout's first child to be the strip that holds one view per tab;
            // disabling each tab view blocks its clicks.
            val tabStrip: ViewGroup = binding.onboardingPageIndicatorTabLayout.getChildAt(0) as ViewGroup
            tabStrip.children.forEach { child ->
                child.isEnabled = false
            }
        }
    }
}
