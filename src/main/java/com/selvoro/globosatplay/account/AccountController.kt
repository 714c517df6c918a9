/*
 * Holds the account screen's display state in a LiveData and keeps it in step with the signed-in
 * user of AuthManager. On construction it subscribes as an auth observer and sets the first state.
 * After that, onLogout and onUpdate replace the state through AccountPresenter, and onCleared
 * drops the subscription. The click handlers forward to AuthManager and ScreenSender. Their
 * callbacks ignore every outcome, so the shown state changes only through the observer methods.
 */
package com.selvoro.globosatplay.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvoro.globosatplay.account.viewModel.AccountViewModel
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.observable.GloboAuthObserver

internal class AccountController(
    private val auth: AuthManager,
    private val screenSender: ScreenSender
) : ViewModel(), GloboAuthObserver {

    private val presenter = AccountPresenter()
    private var observable = MutableLiveData<AccountViewModel>()

    init {
        // This subscription is undone in onCleared, which ends it when the ViewModel is discarded.
        auth.userObserver.subscribe(this)

        // A value is set before anyone observes, so an observer receives the current account state
        // as soon as it starts observing.
        auth.user?.let {
            observable.value = presenter.format(it)
        } ?: run {
            observable.value = presenter.unlogged()
        }
    }

    override fun onCleared() {
        super.onCleared()

        auth.userObserver.unsubscribe(this)
    }

    override fun onLogout() {
        observable.value = presenter.unlogged()
    }

    override fun onUpdate(user: User) {
        user?.let {
            observable.value = presenter.format(it)
        } ?: run {
            observable.value = presenter.unlogged()
        }
    }

    /**
     * Hands out the mutable LiveData itself, and AccountInjection registers the fragment on it.
     */
    fun getObserver(): MutableLiveData<AccountViewModel> = observable

    fun onViewResumed() {
        screenSender.sendAccountScreen()
    }

    fun onClickLogin() {
        screenSender.sendLoginScreen()
        auth.login(object : AuthManager.LoginCallback {
            override fun onError(globoAuthException: GloboAuthException) {
                // Nothing to do
            }

            override fun onSuccess() {
                // Nothing to do
            }

            override fun onCancel() {
                // Nothing to do
            }
        })
    }

    fun onClickLogout() {
        auth.logout()
    }

    fun onClickAssociate(serviceId: Int? = null, shouldProvision: Boolean = false) {
        auth.associateProvider(serviceId, object : AuthManager.AssociateCallback {
            override fun onSuccess() {
                // Nothing to do
            }

            override fun onError(globoAuthException: GloboAuthException) {
                // Nothing to do
            }
        }, shouldProvision)
    }

    fun onClickActivateDevice() {
        auth.activateDevice()
    }
}
