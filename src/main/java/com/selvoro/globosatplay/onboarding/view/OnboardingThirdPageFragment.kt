/*
 * Final onboarding page, offering login or skip. Button clicks go to a controller view model built
 * through OnboardingInjection. The fragment observes the controller's onboardingResult with the
 * view lifecycle: it navigates to main on success, starts login again on failure and ignores
 * cancel.
 */
package com.selvoro.globosatplay.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.selvoro.globosatplay.core.contracts.OnboardingNavigator
import com.selvoro.globosatplay.onboarding.OnboardingControllerImpl
import com.selvoro.globosatplay.onboarding.OnboardingInjection
import com.selvoro.globosatplay.onboarding.databinding.FragmentOnboardingThirdPageBinding
import com.selvoro.globosatplay.onboarding.model.OnboardingResult

import java.lang.ref.WeakReference

class OnboardingThirdPageFragment(private val navigator: OnboardingNavigator) : Fragment() {

    private var _binding: FragmentOnboardingThirdPageBinding? = null
    private val binding get() = _binding!!

    /**
     * viewModels scopes the controller to this fragment, so the factory from OnboardingInjection
     * is used only when no controller is stored yet.
     */
    private val onboardingController: OnboardingControllerImpl by viewModels {
        OnboardingInjection(WeakReference(this)).buildOnboardingController()
    }

    /**
     * A failure repeats the same controller call the login button makes, so a failed login is
     * retried.
     */
    private val onboardingResultObserver: Observer<OnboardingResult> = Observer { onboardingResult ->
        when (onboardingResult) {
            is OnboardingResult.Success -> onSuccessLogin()
            is OnboardingResult.Failure -> onboardingController.onClickLoginButton()
            is OnboardingResult.Cancel -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOnboardingThirdPageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginButton.setOnClickListener {
            onboardingController.onClickLoginButton()
        }
        binding.skipLoginButton.setOnClickListener {
            onboardingController.onClickSkipButton()
        }

        setupObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupObservers() {
        // Using viewLifecycleOwner stops delivery when the view is destroyed and prevents stacked
        // observers when the view is recreated.
        onboardingController.onboardingResult.observe(viewLifecycleOwner, onboardingResultObserver)
    }

    private fun onSuccessLogin() {
        navigator.navigateToMain()
    }
}
