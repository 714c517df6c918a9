/*
 * Adapts the GloboIDManager user lookup to the CompatibilityStore callback. It requires an
 * Activity context, asks the manager for the logged user, and turns each outcome into a Result. A
 * present user is copied field by field into a GloboIdCompatibilityUser. A null user becomes
 * NotAuthenticatedException, and a manager failure is wrapped in GloboIDConnectException.
 */
package com.selvoro.globoid.connect.compatibility.store

import android.app.Activity
import android.content.Context
import com.selvoro.globoid.connect.compatibility.model.GloboIdCompatibilityUser
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.globoidsdk.GloboIDManager
import com.selvoro.globoidsdk.model.GloboUser

class CompatibilityStoreImpl : CompatibilityStore {

    override fun getUser(
        context: Context,
        callback: (Result<GloboIdCompatibilityUser>) -> Unit
    ) {
        // A non-Activity context fails at once through the callback instead of throwing, and the
        // manager is not called at all.
        val activity = context as? Activity
        if (activity == null) {
            callback(Result.failure(GloboIDConnectException(IllegalArgumentException("An Activity context is required"))))
            return
        }
        GloboIDManager.getInstance().getLoggedGloboUser(
            activity,
            object : GloboIDManager.UserCallback {
                override fun onCompleted(globoUser: GloboUser?) {
                    if (globoUser != null) {
                        val loggedUser = GloboIdCompatibilityUser(
                            globoUser.globoID(),
                            globoUser.name,
                            globoUser.email,
                            globoUser.gender,
                            globoUser.birthdate,
                            globoUser.photoURL,
                            globoUser.glbId
                        )
                        callback(Result.success(loggedUser))
                    } else {
                        // A null user with no reported failure is treated as not signed in.
                        callback(Result.failure(NotAuthenticatedException()))
                    }
                }

                override fun onFailure(exception: Exception) {
                    // Manager errors reach the caller wrapped in GloboIDConnectException, the same
                    // type used for the missing-Activity case.
                    callback(Result.failure(GloboIDConnectException(exception)))
                }
            })
    }
}
