/*
 * Implements the GloboAuth facade: each operation except setActivity obtains a worker from the
 * matching factory and adapts that worker's callback onto the caller's callback. Successful login,
 * sign-up, synchronize and associate-provider runs push the resulting User to the shared
 * observable, and a completed logout pushes a logout notice, so observable listeners see changes
 * from any entry point. Synchronize and associateProvider work in two stages: the worker yields an
 * optional GloboIdUser, which a fresh UserRetriever turns into the User that is reported.
 * activateDevice can call login and then itself again, repeating until activation reports true or
 * a step fails or is cancelled.
 */
package com.selvoro.playground.globoauth

import android.app.Activity

import com.selvoro.playground.globoauth.GloboAuth.AssociateProviderCallback
import com.selvoro.playground.globoauth.GloboAuth.HasPermissionCallback
import com.selvoro.playground.globoauth.GloboAuth.LoginCallback
import com.selvoro.playground.globoauth.GloboAuth.LoginStatusCallback
import com.selvoro.playground.globoauth.GloboAuth.LogoutCallback
import com.selvoro.playground.globoauth.GloboAuth.SignUpCallback
import com.selvoro.playground.globoauth.GloboAuth.SynchronizeCallback
import com.selvoro.playground.globoauth.GloboAuth.UserCallback
import com.selvoro.playground.globoauth.activatedevice.DeviceActivator
import com.selvoro.playground.globoauth.activatedevice.DeviceActivatorCallback
import com.selvoro.playground.globoauth.associateprovider.ProviderAssociator
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getuser.UserRetriever
import com.selvoro.playground.globoauth.getuser.UserRetrieverCallback
import com.selvoro.playground.globoauth.globoid.GloboIdLogoutCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment
import com.selvoro.playground.globoauth.haspermission.Authorizer
import com.selvoro.playground.globoauth.haspermission.MediaIds
import com.selvoro.playground.globoauth.islogged.AuthenticationStatus
import com.selvoro.playground.globoauth.islogged.LoggedStatusCallback
import com.selvoro.playground.globoauth.login.Login
import com.selvoro.playground.globoauth.logout.Logout
import com.selvoro.playground.globoauth.observable.GloboAuthObservable
import com.selvoro.playground.globoauth.signup.SignUp
import com.selvoro.playground.globoauth.synchronizer.Synchronizer

/**
 * The constructor is internal, so instances are built inside this module. Factories are held
 * instead of workers, and make() is called on every operation.
 */
class GloboAuthImpl internal constructor(
    override val observable: GloboAuthObservable,
    private val loginFactory: Login.Factory,
    private val logoutFactory: Logout.Factory,
    internal val userRetrieverFactory: UserRetriever.Factory,
    private val signUpFactory: SignUp.Factory,
    private val synchronizerFactory: Synchronizer.Factory,
    private val authorizerFactory: Authorizer.Factory,
    private val providerAssociatorFactory: ProviderAssociator.Factory,
    private val deviceActivatorFactory: DeviceActivator.Factory,
    private val authenticationStatusFactory: AuthenticationStatus.Factory
) : com.selvoro.playground.globoauth.GloboAuth {

    /**
     * Adds nothing to the GloboAuth default; it only forwards to it.
     */
    override fun setActivity(activity: Activity) {
        super.setActivity(activity)
    }

    /**
     * The callback is nullable, but a successful login still updates the observable when it is
     * null. The caller's onSuccess runs before listeners are notified. Cancel and failure leave
     * the observable untouched.
     */
    override fun login(callback: LoginCallback?) {
        loginFactory.make().execute(object : Login.Callback {
            override fun onCompleted(user: User) {
                callback?.onSuccess(user)
                observable.notifyUpdate(user)
            }

            override fun onCancel() {
                callback?.onCancel()
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback?.onFailure(globoAuthException)
            }
        })
    }

    /**
     * The observable hears of the logout only after the caller's onLoggedOut has returned; a
     * failure notifies nobody else.
     */
    override fun logout(callback: LogoutCallback) {
        logoutFactory.make().execute(object : GloboIdLogoutCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun onLoggedOut() {
                callback.onLoggedOut()
                observable.notifyLogout()
            }
        })
    }

    /**
     * Read-only: the result goes to the caller alone and the observable is never notified.
     * onNotLogged is reported as notLoggedUser.
     */
    override fun getUser(callback: UserCallback) {
        userRetrieverFactory.make().retrieve(object : UserRetrieverCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun onCompleted(user: User) {
                callback.onCompleted(user)
            }

            override fun onNotLogged() {
                callback.notLoggedUser()
            }
        })
    }

    /**
     * Unlike login, listeners are notified before the caller, and the caller's onSuccess receives
     * no User.
     */
    override fun signUp(callback: SignUpCallback?) {
        signUpFactory.make().execute(object : SignUp.Callback {
            override fun onCompleted(user: User) {
                observable.notifyUpdate(user)
                callback?.onSuccess()
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback?.onFailure(globoAuthException)
            }
        })
    }

    override fun synchronize(callback: SynchronizeCallback?) {
        synchronizerFactory.make().sync(object : Synchronizer.Callback {
            // serviceType is ignored here. The GloboIdUser, possibly null, is passed as the second
            // argument to a new retriever, which builds the User that is then broadcast.
            override fun onResult(serviceType: ServiceType, globoIdUser: GloboIdUser?) {
                userRetrieverFactory.make().retrieve(object : UserRetrieverCallback {
                    override fun onFailure(globoAuthException: GloboAuthException) {
                        callback?.onFailure(globoAuthException)
                    }

                    override fun onCompleted(user: User) {
                        observable.notifyUpdate(user)
                        callback?.onSynchronize()
                    }

                    override fun onNotLogged() {
                        callback?.notLoggedUser()
                    }

                }, globoIdUser)
            }

            // Failures and the not-logged case from the sync stage skip the retrieval stage and go
            // straight to the caller.
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback?.onFailure(globoAuthException)
            }

            override fun notLoggedUser() {
                callback?.notLoggedUser()
            }
        })
    }

    /**
     * A plain pass-through of all four outcomes; permission checks never notify the observable.
     */
    override fun hasPermission(mediaIds: MediaIds, callback: HasPermissionCallback) {
        authorizerFactory.make().hasPermissionTo(mediaIds, object : Authorizer.Callback {
            override fun permitted() {
                callback.permitted()
            }

            override fun notPermitted() {
                callback.notPermitted()
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun notLogged() {
                callback.notLogged()
            }
        })
    }

    override fun associateProvider(
        serviceId: Int,
        environment: ProvisioningEnvironment,
        callback: AssociateProviderCallback?
    ) {
        // Reuses Synchronizer.Callback, so the flow mirrors synchronize: associate first, then
        // retrieve the User from the returned GloboIdUser.
        providerAssociatorFactory.make().associate(
            serviceId,
            environment,
            object : Synchronizer.Callback {
                override fun onResult(serviceType: ServiceType, globoIdUser: GloboIdUser?) {
                    userRetrieverFactory.make().retrieve(object : UserRetrieverCallback {
                        override fun onFailure(globoAuthException: GloboAuthException) {
                            callback?.onFailure(globoAuthException)
                        }

                        override fun onCompleted(user: User) {
                            // The caller's onSuccess runs before the observable update here, which
                            // is the reverse of signUp.
                            callback?.onSuccess()
                            observable.notifyUpdate(user)
                        }

                        override fun onNotLogged() {
                            callback?.notLoggedUser()
                        }

                    }, globoIdUser)
                }

                override fun onFailure(globoAuthException: GloboAuthException) {
                    callback?.onFailure(globoAuthException)
                }

                override fun notLoggedUser() {
                    callback?.notLoggedUser()
                }
            })
    }

    override fun activateDevice() {
        deviceActivatorFactory.make().activateDevice(object : DeviceActivatorCallback {
            override fun onActivation(isActivated: Boolean) {
                // A true result ends the flow with nothing reported. For false, login runs and
                // each successful login triggers another activation attempt with no retry limit:
                // if the first attempt gives false, login succeeds and the second gives true, then
                // activation has run twice and login once. Login also updates the observable along
                // the way.
                if (!isActivated) {
                    // Not activated yet: log in first, then try the activation again
                    login(object : LoginCallback {
                        override fun onSuccess(user: User) {
                            activateDevice()
                        }

                        // A cancelled or failed login ends the activation flow silently, because
                        // activateDevice takes no callback to report to.
                        override fun onCancel() { }

                        override fun onFailure(globoAuthException: GloboAuthException) { }
                    })
                }
            }

            // Activation failures are dropped for the same reason: there is no caller callback to
            // notify.
            override fun onFailure(globoAuthException: GloboAuthException) { }
        })
    }

    override fun isLogged(callback: LoginStatusCallback) {
        authenticationStatusFactory.make().isLogged(object: LoggedStatusCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            // Forwards the boolean unchanged, renaming loggedStatus to the caller's loginStatus;
            // the observable is not touched.
            override fun loggedStatus(isLogged: Boolean) {
                callback.loginStatus(isLogged)
            }

        })
    }
}
