/*
 * Shows the second static onboarding page from its layout binding. The binding is created in
 * onCreateView and cleared in onDestroy, so it is usable only between those calls.
 */
package com.selvoro.globosatplay.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.selvoro.globosatplay.onboarding.databinding.FragmentOnboardingSecondPageBinding

class OnboardingSecondPageFragment : Fragment() {
    private var _binding: FragmentOnboardingSecondPageBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, before the view is created or
     * after destruction.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOnboardingSecondPageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
