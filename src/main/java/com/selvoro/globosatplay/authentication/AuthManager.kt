/*
 * Defines the app's sign-in layer. It provides one shared implementation, an init step that must
 * run before the other calls, and login, logout, sync and provider association, each reporting
 * through a callback. It also exposes read-only session state: user, isLogged, providers, otts and
 * an observer for user changes. providers and otts return null by default for implementations that
 * do not track them.
 */
package com.selvoro.globosatplay.authentication

import android.app.Activity
import android.content.Context
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.Provider
import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment
import com.selvoro.playground.globoauth.observable.GloboAuthObservable

interface AuthManager {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same AuthManagerImpl,
         * created on first access.
         */
        val instance: AuthManager by lazy {
            AuthManagerImpl()
        }
    }

    fun init(
        context: Context,
        authConfig: AuthConfig,
        horizonClient: HorizonClient,
        provisioningEnvironment: ProvisioningEnvironment = ProvisioningEnvironment.GSATMULTI)

    fun login(callback: LoginCallback? = null)

    fun logout(callback: ((GloboAuthException) -> Unit)? = null)

    fun sync(callback: SynchronizeCallback)

    fun activateDevice()

    /**
     * A null serviceId asks for association without naming a service; shouldProvision is then
     * irrelevant in the shown implementation.
     */
    fun associateProvider(serviceId: Int? = null, callback: AssociateCallback, shouldProvision: Boolean)

    fun setActivity(activity: Activity)

    val user: User?
    val isLogged: Boolean
    val providers: List<Provider>?
        get() = null
    val otts: List<String>?
        get() = null

    val userObserver: GloboAuthObservable

    /**
     * Clears locally held session state; it does not itself contact the auth service.
     */
    fun onLogout()

    interface SynchronizeCallback{
        fun onSuccess()
        fun onError(globoAuthException: GloboAuthException)
    }

    interface LoginCallback{
        fun onSuccess()
        fun onCancel()
        fun onError(globoAuthException: GloboAuthException)
    }

    interface AssociateCallback {
        fun onSuccess()
        fun onError(globoAuthException: GloboAuthException)
    }
}
