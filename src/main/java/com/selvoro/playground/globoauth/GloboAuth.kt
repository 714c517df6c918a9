package com.selvoro.playground.globoauth

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.selvoro.globoid.connect.attributes.model.GloboIDAttributesSettings
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.model.GloboIdProductSettings
import com.selvoro.globoid.connect.mobile.GloboIDConnect
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment
import com.selvoro.playground.globoauth.haspermission.MediaIds
import com.selvoro.playground.globoauth.observable.GloboAuthObservable

/**
 * Both companion properties are lateinit, so reading instance or services before initialize throws
 * UninitializedPropertyAccessException.
 */
interface GloboAuth {
    /**
     * This default forwards to GloboAuthInjection for every implementation that does not override
     * it.
     */
    fun setActivity(activity: Activity) {
        GloboAuthInjection.setActivity(activity)
    }

    /**
     * Current instance of GloboAuth and its services. Requires call of the method initialize.
     */
    companion object {

        /**
         * Access all GloboAuth methods.
         */
        lateinit var instance: GloboAuth

        /**
         * Services endpoint.
         */
        lateinit var services: Services

        /**
         * GloboAuth SDK initializer.
         */
        fun initialize(
            appContext: Context,
            appId: String,
            clientId: String,
            environment: GloboAuthEnvironment = GloboAuthEnvironment.PROD,
            redirectUri: String,
            services: Services,
            horizonClient: HorizonClient
        ) {
            // services is set first because the default serviceId of associateProvider reads
            // services.providerServiceId when the call is made.
            this.services = services
            // The when is exhaustive over the enum, so a new GloboAuthEnvironment value will not
            // compile until it is mapped here.
            val globoIdEnvironment = when (environment) {
                GloboAuthEnvironment.DEV -> GloboIDEnvironment.DEV
                GloboAuthEnvironment.QA -> GloboIDEnvironment.QA
                GloboAuthEnvironment.PROD -> GloboIDEnvironment.PROD
            }
            val settings = GloboIdConnectSettings(
                appId = appId,
                product = GloboIdProductSettings(productLabel = "globoIDConnect"),
                serviceID = services.freeServiceId.toInt(),
                clientID = clientId,
                redirectUri = Uri.parse(redirectUri),
                environment = globoIdEnvironment
            )
            // The attributes settings reuse the same environment and clientId as the connect
            // settings, so both stay aligned.
            val settingsAttributes = GloboIDAttributesSettings(
                environment = globoIdEnvironment,
                clientID = clientId
            )

            // GloboIDConnect is set up before make() runs, and instance is assigned last; on a
            // first call, if any step throws, instance stays unassigned.
            GloboIDConnect.initialize(horizonClient, settings)
            GloboIDConnect.initializeAttributes(appContext, settingsAttributes)
            instance = GloboAuthInjection.make(appContext, services, environment)
        }
    }

    /**
     * GloboAuth / Horizon login callback
     */
    interface LoginCallback {
        fun onSuccess(user: User)
        fun onFailure(globoAuthException: GloboAuthException)
        fun onCancel()
    }

    /**
     * GloboAuth signup callback
     */
    interface SignUpCallback {
        fun onSuccess()
        fun onFailure(globoAuthException: GloboAuthException)
    }

    /**
     * GloboAuth / Horizon logout callback
     */
    interface LogoutCallback {
        fun onLoggedOut()
        fun onFailure(globoAuthException: GloboAuthException)
    }

    /**
     * GloboAuth / Horizon synchronize callback
     */
    interface SynchronizeCallback {
        fun onSynchronize()
        fun onFailure(globoAuthException: GloboAuthException)
        /**
         * A missing user is reported through notLoggedUser, not through onFailure, so callers must
         * handle it as a separate outcome.
         */
        fun notLoggedUser()
    }

    /**
     * GloboAuth / Horizon getUser callback
     */
    interface UserCallback {
        fun onCompleted(user: User)
        fun onFailure(globoAuthException: GloboAuthException)
        fun notLoggedUser()
    }

    /**
     * GloboAuth / Horizon isLogged callback
     */
    interface LoginStatusCallback {
        fun loginStatus(isLogged: Boolean)
        fun onFailure(globoAuthException: GloboAuthException)
    }

    /**
     * GloboAuth / Horizon hasPermission callback
     */
    interface HasPermissionCallback {
        fun permitted()
        fun notPermitted()
        /**
         * notLogged is a separate outcome from notPermitted, so a missing login is not treated as
         * denied access.
         */
        fun notLogged()
        fun onFailure(globoAuthException: GloboAuthException)
    }

    /**
     * GloboAuth / Horizon associate provider callback
     */
    interface AssociateProviderCallback {
        fun onSuccess()
        fun onFailure(globoAuthException: GloboAuthException)
        fun notLoggedUser()
    }

    /**
     * Activates current logged Globo user on the current device.
     */
    fun activateDevice()

    /**
     * Associates provider to the current logged Globo user.
     * @param serviceId service id to associate to (defaults to Services.providerServiceId).
     * @param environment provisioning environment selection (defaults to
     * ProvisioningEnvironment.GSATMULTI).
     * @param callback callback when the process succeeds or fails.
     */
    fun associateProvider(
        serviceId: Int = services.providerServiceId.toInt(),
        environment: ProvisioningEnvironment = ProvisioningEnvironment.GSATMULTI,
        callback: AssociateProviderCallback? = null
    )

    /**
     * Access observable for login / logout events.
     */
    val observable: GloboAuthObservable

    /**
     * Retrieves currently logged user information.
     * @param callback callback for when the process success or fails.
     */
    fun getUser(callback: UserCallback)

    /**
     * Checks if current logged Globo user has permission to specified [MediaIds].
     * @param mediaIds media id.
     * @param callback callback for when the process completes.
     */
    fun hasPermission(mediaIds: MediaIds, callback: HasPermissionCallback)

    /**
     * Checks if any user is logged.
     * @param callback callback with login status.
     */
    fun isLogged(callback: LoginStatusCallback)

    /**
     * Globo Horizon login. Should be called to initiate login process.
     * @param callback callback for when the process succeeds or fails.
     */
    fun login(callback: LoginCallback? = null)

    /**
     * Logout for current logged user. Should be called to initiate logout process.
     * @param callback callback for when the process succeeds or fails.
     */
    fun logout(callback: LogoutCallback)

    /**
     * Globo Horizon signup. Should be called to initiate signup process.
     * @param callback callback for when the process succeeds or fails.
     */
    fun signUp(callback: SignUpCallback? = null)

    /**
     * Synchronize current logged user with GloboID to get updated data.
     * @param callback callback for when the process succeeds or fails.
     */
    fun synchronize(callback: SynchronizeCallback? = null)
}
