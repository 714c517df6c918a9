/*
 * Adapts the GloboIDConnect SDK to the app's GloboId interface. Each operation takes the Activity
 * last given to setActivity, starts the matching SDK call, and turns its result into calls on the
 * given callback, wrapping errors in GloboAuthException. Sign-in, sign-up and syncUser store the
 * glbId from the returned tokens in GlbIdHolder. getUser and provision read that stored value and
 * pair it with fetched user info through UserMapper. Most callbacks are posted with runOnUiThread,
 * so they run on the Activity's main thread. setActivity must run before any other method, and an
 * operation whose Activity has been collected does nothing and never calls back.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

import android.app.Activity
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateParameters
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult
import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningParameters
import com.selvoro.globoid.connect.mobile.GloboIDConnect
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.globoid.connect.operation.authorize.AuthorizeStatus
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdActivatorCallback
import com.selvoro.playground.globoauth.globoid.GloboIdAssociateCallback
import com.selvoro.playground.globoauth.globoid.GloboIdGetUserCallback
import com.selvoro.playground.globoauth.globoid.GloboIdHasPermissionCallback
import com.selvoro.playground.globoauth.globoid.GloboIdLoginCallback
import com.selvoro.playground.globoauth.globoid.GloboIdLogoutCallback
import com.selvoro.playground.globoauth.globoid.GloboIdSignUpCallback
import java.lang.ref.WeakReference

class GloboIdImpl : GloboId {

    /**
     * Built once when the object is created and shared by every signIn and signUp request. It
     * carries the "login" scope plus the fixed additional parameters.
     */
    private val authenticateParameters = createAuthenticateParameters()
    /**
     * Weak so that holding this object does not keep an Activity alive. Because it is lateinit,
     * reading it before setActivity throws UninitializedPropertyAccessException, so setActivity is
     * a precondition of every other method.
     */
    private lateinit var activityRef: WeakReference<Activity>

    /**
     * Replaces the previous reference. Requests already started keep the Activity that their
     * lambdas captured, strongly, until their callbacks finish.
     */
    override fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    /**
     * Opens the SDK sign-in flow. On success the glbId from the tokens is stored before user info
     * is fetched, so the holder stays set even when that fetch then fails. The user passed to
     * onCompleted combines the fetched info with that glbId.
     */
    override fun openLoginScreenFor(
        serviceId: String,
        callbackGloboId: GloboIdLoginCallback
    ) {
        // If the Activity has been garbage-collected, the whole call is skipped and the callback
        // is never invoked; the same holds for every operation below.
        activityRef.get()?.let { activity ->
            GloboIDConnect.signIn(
                context = activity,
                parameters = authenticateParameters,
                authenticateResult = object : AuthenticateResult() {
                    override fun onAuthenticate(globoIdConnectTokens: GloboIdConnectTokens) {
                        val glbid = globoIdConnectTokens.glbId
                        if (glbid != null) {
                            GlbIdHolder.glbid = glbid
                            // userInfo is a second request, made only after authentication
                            // succeeds. Its result arrives in a lambda that hops back to the UI
                            // thread before calling back.
                            GloboIDConnect.userInfo(activity) { result ->
                                activity.runOnUiThread {
                                    // A failed user-info request is reported as a failed login,
                                    // even though authentication itself succeeded.
                                    result.exceptionOrNull()?.let { error ->
                                        callbackGloboId.onFailure(GloboAuthException(error.message, error))
                                    } ?: run {
                                        val globoIdUser = result.getOrThrow()
                                        val user = UserMapper.from(globoIdUser, glbid)
                                        callbackGloboId.onCompleted(user)
                                    }
                                }
                            }
                        } else {
                            // Tokens without a glbId count as a failed login, and no user-info
                            // request is made.
                            callbackGloboId.onFailure(GloboAuthException("GlbID is null"))
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        activity.runOnUiThread {
                            callbackGloboId.onFailure(GloboAuthException(error.message, error))
                        }
                    }

                    override fun onCancel() {
                        activity.runOnUiThread {
                            callbackGloboId.onCancel()
                        }
                    }
                }
            )
        }
    }

    override fun openSignUpScreen(
        serviceId: String,
        callbackGloboId: GloboIdSignUpCallback
    ) {
        // Same flow as sign-in, but through the SDK's signUp. Here the whole onAuthenticate body
        // is first posted to the UI thread, and the glbId is checked only after user info returns.
        // A missing glbId therefore still costs one userInfo request before the failure.
        activityRef.get()?.let { activity ->
            GloboIDConnect.signUp(
                context = activity,
                parameters = authenticateParameters,
                authenticateResult = object : AuthenticateResult() {
                    override fun onAuthenticate(globoIdConnectTokens: GloboIdConnectTokens) {
                        activity.runOnUiThread {
                            // As in signIn, the new account's glbId is held for the user built
                            // below; without one the sign-up fails with "GlbID is null".
                            globoIdConnectTokens.glbId?.let { GlbIdHolder.glbid = it }
                            GloboIDConnect.userInfo(activity) { result ->
                                activity.runOnUiThread {
                                    result.exceptionOrNull()?.let { error ->
                                        callbackGloboId.onFailure(GloboAuthException(error.message, error))
                                    } ?: run {
                                        val globoIdUser = result.getOrThrow()
                                        // Uses the token's own glbId rather than the holder, so a
                                        // value left from an earlier login is never paired with
                                        // this account.
                                        globoIdConnectTokens.glbId?.let {
                                            val user = UserMapper.from(globoIdUser, it)
                                            callbackGloboId.onCompleted(user)
                                        } ?: run {
                                            callbackGloboId.onFailure(GloboAuthException("GlbID is null"))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        activity.runOnUiThread {
                            callbackGloboId.onFailure(GloboAuthException(error.message, error))
                        }
                    }

                    override fun onCancel() {
                        activity.runOnUiThread {
                            callbackGloboId.onCancel()
                        }
                    }
                }
            )
        }
    }

    /**
     * Signs out through the SDK and reports onLoggedOut or onFailure on the UI thread.
     */
    override fun logout(callback: GloboIdLogoutCallback) {
        activityRef.get()?.let { activity ->
            GloboIDConnect.signOut(activity) { result ->
                activity.runOnUiThread {
                    result.exceptionOrNull()?.let { error ->
                        callback.onFailure(GloboAuthException(error.message, error))
                    } ?: run {
                        // Only unwraps the success value, which is not used; failures were already
                        // routed to onFailure above.
                        result.getOrThrow()
                        callback.onLoggedOut()
                    }
                }
            }
        }
    }

    /**
     * Asks the SDK whether the signed-in user is authorized for the service. serviceId must be
     * decimal integer text; otherwise toInt throws NumberFormatException before any request is
     * made.
     */
    override fun hasPermissionTo(
        serviceId: String,
        callbackGloboId: GloboIdHasPermissionCallback
    ) {
        activityRef.get()?.let { activity ->
            GloboIDConnect.authorize(activity, serviceId.toInt()) { result ->
                activity.runOnUiThread {
                    // A Result is either a success or a failure, so exactly one of this block and
                    // the exceptionOrNull block below fires.
                    if (result.isSuccess) {
                        // Only AUTHORIZED maps to true; every other AuthorizeStatus value gives
                        // onResult(false) rather than a failure.
                        when (result.getOrThrow()) {
                            AuthorizeStatus.AUTHORIZED -> {
                                callbackGloboId.onResult(true)
                            }
                            else -> {
                                callbackGloboId.onResult(false)
                            }
                        }
                    }
                    // NotAuthenticatedException is reported through onNotLogged, and every other
                    // error becomes onFailure.
                    result.exceptionOrNull()?.let { error ->
                        if (error is NotAuthenticatedException) {
                            callbackGloboId.onNotLogged()
                        } else {
                            callbackGloboId.onFailure(GloboAuthException(error.message, error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches user info for the current session and pairs it with the glbId stored in GlbIdHolder.
     * If no glbId is stored there, the fetched info is discarded and onFailure reports "GlbID is
     * null".
     */
    override fun getUser(callback: GloboIdGetUserCallback) {
        activityRef.get()?.let { activity ->
            GloboIDConnect.userInfo(activity) { result ->
                activity.runOnUiThread {
                    // As in hasPermissionTo, NotAuthenticatedException goes to onNotLogged and
                    // other errors go to onFailure.
                    result.exceptionOrNull()?.let { error ->
                        if (error is NotAuthenticatedException) {
                            callback.onNotLogged()
                        } else {
                            callback.onFailure(GloboAuthException(error.message, error))
                        }
                    } ?: run {
                        val globoIdUser = result.getOrThrow()
                        GlbIdHolder.glbid?.let {
                            val user = UserMapper.from(globoIdUser, it)
                            callback.onCompleted(user)
                        } ?: run {
                            callback.onFailure(GloboAuthException("GlbID is null"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the SDK's device-activation flow. Its three outcomes map one to one onto the
     * callback, each posted to the UI thread.
     */
    override fun activateDevice(
        serviceId: String,
        callback: GloboIdActivatorCallback
    ) {
        activityRef.get()?.let { activity ->
            GloboIDConnect.activateDevice(context = activity, result = object : ExternalUserAgentSessionResult {
                override fun onSuccess() {
                    activity.runOnUiThread {
                        callback.onSuccess()
                    }
                }

                override fun onCancel() {
                    activity.runOnUiThread {
                        callback.onCancel()
                    }
                }

                override fun onFailure(
                    error: Throwable
                ) {
                    activity.runOnUiThread {
                        callback.onFailure(GloboAuthException(error.message, error))
                    }
                }
            })
        }
    }

    /**
     * Runs the SDK provisioning flow for a numeric service id. On success it fetches user info and
     * pairs it with the glbId already in GlbIdHolder, so onSuccess is reached only if an earlier
     * sign-in, sign-up or sync stored one.
     */
    override fun provision(
        serviceId: Int,
        environment: ProvisioningEnvironment,
        callbackGloboId: GloboIdAssociateCallback
    ) {
        // Parameters are built before the activity check, using a newly built
        // additional-parameters map and the environment converted by
        // ProvisioningEnvironmentMapper.
        val parameters = ProvisioningParameters(
            serviceID = serviceId,
            additionalParameters = createAdditionalParameters(),
            environment = ProvisioningEnvironmentMapper.map(environment)
        )
        activityRef.get()?.let { activity ->
            GloboIDConnect.provision(
                context = activity,
                parameters = parameters,
                result = object : ExternalUserAgentSessionResult {
                    override fun onSuccess() {
                        // super calls the default bodies declared by
                        // ExternalUserAgentSessionResult before this object adds its own handling.
                        super.onSuccess()
                        // Provisioning itself returns no user, so a separate userInfo request
                        // supplies the user data; a failure of that request is reported as a
                        // provisioning failure.
                        GloboIDConnect.userInfo(activity) { result ->
                            activity.runOnUiThread {
                                result.exceptionOrNull()?.let { error ->
                                    callbackGloboId.onFailure(GloboAuthException(error.message, error))
                                } ?: run {
                                    val globoIdUser = result.getOrThrow()
                                    GlbIdHolder.glbid?.let {
                                        val user = UserMapper.from(globoIdUser, it)
                                        callbackGloboId.onSuccess(user)
                                    } ?: run {
                                        callbackGloboId.onFailure(GloboAuthException("GlbID is null"))
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        super.onFailure(error)
                        activity.runOnUiThread {
                            callbackGloboId.onFailure(GloboAuthException(error.message, error))
                        }
                    }

                    override fun onCancel() {
                        super.onCancel()
                        activity.runOnUiThread {
                            callbackGloboId.onCancel()
                        }
                    }
                }
            )
        }
    }

    /**
     * Restores the session via performAction and reports the user. A returned glbId is stored in
     * GlbIdHolder. The user comes from GloboIDConnect.storedUser when that is non-null, otherwise
     * from a userInfo request. No glbId means onFailure with "GlbID is null".
     */
    override fun syncUser(callback: GloboIdGetUserCallback) {
        // Each sync has its own flags so that it handles its first results.
        var handledPerformAction = false
        var handledGetUser = false
        activityRef.get()?.let { activity ->
            GloboIDConnect.performAction(context = activity) { result ->
                if (handledPerformAction) {
                    return@performAction
                } else {
                    handledPerformAction = true
                }
                // Errors are posted to the UI thread, with NotAuthenticatedException mapped to
                // onNotLogged as in getUser.
                result.exceptionOrNull()?.let { error ->
                    activity.runOnUiThread {
                        if (error is NotAuthenticatedException) {
                            callback.onNotLogged()
                        } else {
                            callback.onFailure(GloboAuthException(error.message, error))
                        }
                    }
                } ?: run {
                    val glbId = result.getOrThrow().glbId
                    glbId?.let {
                        GlbIdHolder.glbid = it
                        // When the SDK has a stored user, it is used directly and no userInfo
                        // request is made.
                        val globoIDConnectUser = GloboIDConnect.storedUser(activity)
                        if (globoIDConnectUser != null) {
                            val user = UserMapper.from(globoIDConnectUser, it)
                            callback.onCompleted(user)
                        } else {
                            GloboIDConnect.userInfo(activity) { userResult ->
                                if (handledGetUser) return@userInfo else handledGetUser = true
                                activity.runOnUiThread {
                                    userResult.exceptionOrNull()?.let { userError ->
                                        if (userError is NotAuthenticatedException) {
                                            callback.onNotLogged()
                                        } else {
                                            callback.onFailure(GloboAuthException(userError.message, userError))
                                        }
                                    } ?: run {
                                        val globoIdUser = userResult.getOrThrow()
                                        // Here "it" is the glbId returned by performAction, not a
                                        // new read of the holder.
                                        val user = UserMapper.from(globoIdUser, it)
                                        callback.onCompleted(user)
                                    }
                                }
                            }
                        }
                    } ?: run {
                        callback.onFailure(GloboAuthException("GlbID is null"))
                    }
                }
            }
        }
    }

    /**
     * Returns a newly built map of 12 entries in which every value equals its key. The same
     * content goes into both the authenticate and the provisioning parameters.
     */
    private fun createAdditionalParameters(): Map<String, String> {
        return mapOf(
            "f__ga" to "f__ga",
            "f_area" to "f_area",
            "f_cpnt" to "f_cpnt",
            "f_email" to "f_email",
            "f_glbproduct" to "f_glbproduct",
            "f_label" to "f_label",
            "f_origemId" to "f_origemId",
            "f_tparea" to "f_tparea",
            "f_tpcpnt" to "f_tpcpnt",
            "f_tpidtit" to "f_tpidtit",
            "f_tplabel" to "f_tplabel",
            "f_tppagorig" to "f_tppagorig"
        )
    }

    /**
     * Requests only the "login" scope. It is called once, from the property initializer, so
     * changes here affect every later sign-in and sign-up made by the instance.
     */
    private fun createAuthenticateParameters(): AuthenticateParameters {
        return AuthenticateParameters(
            scopes = arrayOf("login"),
            additionalParameters = createAdditionalParameters()
        )
    }
}
