/*
 * Runs a login through the repository and, on success, passes the account on to follow-up use
 * cases and analytics. execute hands this object to repository.login as its callback, so the
 * outcome comes back through onLoginSuccess or onLoginFailure. Each of those first forwards to the
 * callback stored by with. If with was never called, the result is silently dropped, because
 * callback stays null. Each with call overwrites the single stored callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.login

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.dimension.login.SendLoginDimension
import br.com.alsavel.android.vsp.domain.analytics.event.login.FirstLoginRepository
import br.com.alsavel.android.vsp.domain.analytics.event.login.LoginEvent
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendFirstLoginCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginEvent
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginStatusCustomEvent
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.notification.remote.association.associateuser.AssociateUserNotification
import br.com.alsavel.android.vsp.domain.userpreferences.fetch.FetchUserPreferences
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUX

class Login(private val repository: LoginRepository,
                       private val fetchUX: FetchUX,
                       private val associateUserNotification: AssociateUserNotification,
                       private val fetchUserPreferences: FetchUserPreferences,
                       private val loginEvent: SendLoginEvent,
                       private val sendLoginDimension: SendLoginDimension,
                       private val firstLoginRepository: FirstLoginRepository,
                       private val sendFirstLoginCustomEvent: SendFirstLoginCustomEvent,
                       private val sendLoginStatusCustomEvent: SendLoginStatusCustomEvent) : UseCase<Unit>(),
        LoginCallback {

    /**
     * Set only by with and read with a safe call, so a null value skips notification without
     * failing.
     */
    private var callback: LoginCallback? = null

    /**
     * Login implements LoginCallback, so the repository reports back into the overrides below
     * rather than returning a value.
     */
    override fun execute() = repository.login(this)

    fun with(callback: LoginCallback): Login {
        this.callback = callback
        return this
    }

    override fun onLoginSuccess(account: Account) {
        // The caller is told first, so its handler runs before the UX fetch, preferences fetch and
        // notification association are started.
        callback?.onLoginSuccess(account)
        fetchUX.with(account.accessToken).execute()
        fetchUserPreferences.with(account.accessToken).execute()
        associateUserNotification.with(account).execute()
        // The flag is read once and cleared before the custom event is sent, so only the first
        // successful login reports true. The captured value is also passed to the login event
        // below.
        val isFirstLogin = firstLoginRepository.isFirstLogin()
        if(isFirstLogin) {
            firstLoginRepository.setFirstLogin(false)
            sendFirstLoginCustomEvent.with(account).execute()
        }
        loginEvent.with(LoginEvent.LOGIN, isFirstLogin).execute()
        sendLoginDimension.with(account).execute()
        // True marks the logged-in status; Logout sends false through the same use case.
        sendLoginStatusCustomEvent.with(true).execute()
    }

    /**
     * Failure only notifies the caller; no fetches or analytics run on this path.
     */
    override fun onLoginFailure() {
        callback?.onLoginFailure()
    }

}
