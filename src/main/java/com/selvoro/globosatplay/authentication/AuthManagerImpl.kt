/*
 * Wraps the GloboAuth singleton and mirrors its session into local fields. init must run first: it
 * builds the UserUpdate, starts GloboAuth in the production environment and subscribes to its
 * observable. Session changes reach this class by two paths, observer events and the callbacks of
 * login, logout, sync and associateProvider. On both paths, user, providers and ottServiceIds are
 * set or cleared together and then passed to userUpdate. Every failure path reports to the caller
 * first and then records the exception in Crashlytics.
 */
package com.selvoro.globosatplay.authentication

import android.app.Activity
import android.content.Context
import com.selvoro.globosatplay.authentication.userupdate.UserUpdate
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.playground.globoauth.GloboAuth
import com.selvoro.playground.globoauth.GloboAuthEnvironment
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.Provider
import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment
import com.selvoro.playground.globoauth.observable.GloboAuthObservable
import com.selvoro.playground.globoauth.observable.GloboAuthObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AuthManagerImpl : AuthManager {

    /**
     * Assigned only in init; any callback that fires before init would fail on this lateinit
     * field.
     */
    private lateinit var userUpdate: UserUpdate
    /**
     * Read only by associateProvider when both serviceId and shouldProvision are given.
     */
    private var provisioningEnvironment = ProvisioningEnvironment.GSATMULTI

    override var user: User? = null
        private set
    override var providers: List<Provider>? = null
        private set
    private var ottServiceIds: List<String>? = null

    override val otts: List<String>?
        get() = ottServiceIds

    override val userObserver: GloboAuthObservable
        get() = GloboAuth.instance.observable

    /**
     * Logged-in state is derived, not stored, so clearing user in onLogout is enough to report
     * logged out.
     */
    override val isLogged: Boolean
        get() = user != null

    override fun init(
        context: Context,
        authConfig: AuthConfig,
        horizonClient: HorizonClient,
        provisioningEnvironment: ProvisioningEnvironment
    ) {
        userUpdate = UserUpdate.Builder().setContext(context).build()
        this.provisioningEnvironment = provisioningEnvironment
        // The environment is fixed to PROD here; only the provisioning environment is configurable
        // through init.
        GloboAuth.initialize(
            context,
            authConfig.appId,
            authConfig.clientId,
            GloboAuthEnvironment.PROD,
            authConfig.redirectUri,
            authConfig.service,
            horizonClient
        )

        // Keeps the local fields in step with session changes that GloboAuth reports outside this
        // class's own calls.
        GloboAuth.instance.observable.subscribe(object : GloboAuthObserver {
            override fun onLogout() {
                this@AuthManagerImpl.onLogout()
                userUpdate.onUpdate(null)
            }

            // Each update replaces user, providers and ottServiceIds together.
            override fun onUpdate(user: User) {
                this@AuthManagerImpl.user = user
                this@AuthManagerImpl.providers = user?.providers
                this@AuthManagerImpl.ottServiceIds = user?.ottIDs
                userUpdate.onUpdate(user)
            }
        })
    }

    override fun sync(callback: AuthManager.SynchronizeCallback) {
        GloboAuth.instance.synchronize(object : GloboAuth.SynchronizeCallback {
            // A signed-out user is a valid sync result: state is cleared and the caller still gets
            // onSuccess, not onError.
            override fun notLoggedUser() {
                onLogout()
                userUpdate.onUpdate(null)
                callback.onSuccess()
            }

            // The caller is told first, so a Crashlytics failure cannot keep the error from
            // reaching it.
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onError(globoAuthException)
                sendErrorToCrashlytics(globoAuthException)
            }

            override fun onSynchronize() {
                callback.onSuccess()
            }
        })
    }

    override fun setActivity(activity: Activity) {
        GloboAuth.instance.setActivity(activity)
    }

    override fun login(callback: AuthManager.LoginCallback?) {
        GloboAuth.instance.login(object : GloboAuth.LoginCallback {
            override fun onCancel() {
                callback?.onCancel()
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback?.onError(globoAuthException)
                sendErrorToCrashlytics(globoAuthException)
            }

            // Fields are set before the callbacks run, so isLogged is already true when
            // callback.onSuccess runs.
            override fun onSuccess(user: User) {
                this@AuthManagerImpl.user = user
                this@AuthManagerImpl.providers = user.providers
                this@AuthManagerImpl.ottServiceIds = user.ottIDs
                userUpdate.onUpdate(user)
                callback?.onSuccess()
            }
        })
    }

    /**
     * The callback only fires on failure; a successful logout is visible through userUpdate and
     * isLogged instead.
     */
    override fun logout(callback: ((GloboAuthException) -> Unit)?) {
        GloboAuth.instance.logout(object : GloboAuth.LogoutCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback?.invoke(globoAuthException)
                sendErrorToCrashlytics(globoAuthException)
            }

            override fun onLoggedOut() {
                onLogout()
                userUpdate.onUpdate(null)
            }
        })
    }

    override fun activateDevice() {
        GloboAuth.instance.activateDevice()
    }

    /**
     * Chooses one of three GloboAuth overloads. With a serviceId and shouldProvision, it also
     * passes the stored provisioning environment. With only a serviceId, it passes the id alone.
     * With no serviceId, it passes just the callback.
     */
    override fun associateProvider(serviceId: Int?, callback: AuthManager.AssociateCallback, shouldProvision: Boolean) {
        val associateProviderCallback = object : GloboAuth.AssociateProviderCallback {
            // Clears the session, but the caller's AssociateCallback gets neither onSuccess nor
            // onError on this path.
            override fun notLoggedUser() {
                onLogout()
                userUpdate.onUpdate(null)
            }

            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onError(globoAuthException)
                sendErrorToCrashlytics(globoAuthException)
            }
        }
        val operator = GloboAuth.instance
        if (serviceId != null) {
            if (shouldProvision) {
                operator.associateProvider(
                    serviceId,
                    provisioningEnvironment,
                    associateProviderCallback
                )
            } else {
                operator.associateProvider(
                    serviceId,
                    callback = associateProviderCallback
                )
            }
        } else {
            operator.associateProvider(
                callback = associateProviderCallback
            )
        }
    }

    /**
     * Only resets fields and does not notify userUpdate; every caller in this class follows it
     * with userUpdate.onUpdate(null).
     */
    override fun onLogout() {
        user = null
        ottServiceIds = null
        providers = null
    }

    fun sendErrorToCrashlytics(globoAuthException: GloboAuthException) {
        FirebaseCrashlytics.getInstance().recordException(globoAuthException)
    }

}
