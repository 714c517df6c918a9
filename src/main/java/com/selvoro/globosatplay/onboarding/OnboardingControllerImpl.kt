/*
 * View model that turns login and skip clicks into OnboardingResult values on a LiveData. Login
 * goes through AuthManager's callback, which posts Cancel or Failure. A successful login and a
 * skip both mark onboarding as shown before posting Success.
 */
package com.selvoro.globosatplay.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.onboarding.manager.OnboardingManager
import com.selvoro.globosatplay.onboarding.model.OnboardingResult
import com.selvoro.playground.globoauth.exception.GloboAuthException

class OnboardingControllerImpl(private val authManager: AuthManager,
                               private val onboardingManager: OnboardingManager)
    : ViewModel(), OnboardingController {

    /**
     * Only this class writes results; observers get the read-only onboardingResult view.
     */
    private val mutableOnboardingResult: MutableLiveData<OnboardingResult> = MutableLiveData()

    override val onboardingResult: LiveData<OnboardingResult>
        get() = mutableOnboardingResult

    override fun onClickLoginButton() {
        authManager.login(object : AuthManager.LoginCallback {
            override fun onCancel() {
                // postValue can be called from any thread and delivers on the main thread, so
                // callback threading does not matter here.
                mutableOnboardingResult.postValue(OnboardingResult.Cancel)
            }

            override fun onError(globoAuthException: GloboAuthException) {
                mutableOnboardingResult.postValue(OnboardingResult.Failure(globoAuthException))
            }

            override fun onSuccess() {
                onboardingFlowCompleted()
            }
        })
    }

    override fun onClickSkipButton() {
        onboardingFlowCompleted()
    }

    private fun onboardingFlowCompleted() {
        // The flag is set before Success is posted, on both the login and skip paths.
        onboardingManager.setHasShownOnboarding(true)
        mutableOnboardingResult.postValue(OnboardingResult.Success)
    }
}
