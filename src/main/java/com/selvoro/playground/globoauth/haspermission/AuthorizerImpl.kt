/*
 * Checks access in two stages through GloboId: first the media's serviceId, then its
 * paidServiceId, but only when the first answer is false. The first-stage callback either finishes
 * the check or starts the second stage. To start it, that callback reads the ids stored in a
 * shared field, so hasPermissionTo must set the field before any result arrives. The two stage
 * callbacks differ only in how they treat failures and a false result.
 */
package com.selvoro.playground.globoauth.haspermission

import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdHasPermissionCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.AuthorizeMessage

internal class AuthorizerImpl(
    private val globoId: GloboId
) : Authorizer {

    /**
     * Set on every hasPermissionTo call, then read later by the first-stage callback to get
     * paidServiceId.
     */
    private lateinit var mediaIds: MediaIds

    override fun hasPermissionTo(mediaIds: MediaIds, callback: Authorizer.Callback) {
        this.mediaIds = mediaIds
        globoId.hasPermissionTo(mediaIds.serviceId, getMediaCallback(callback))
    }

    private fun getMediaCallback(callback: Authorizer.Callback): GloboIdHasPermissionCallback {
        return object : GloboIdHasPermissionCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun onResult(hasPermission: Boolean) {
                when (hasPermission) {
                    true -> callback.permitted()
                    // A false answer for the free service is not final. For example, serviceId
                    // false then paidServiceId true ends in permitted, and both false ends in
                    // notPermitted.
                    false -> globoId.hasPermissionTo(
                        mediaIds.paidServiceId,
                        getPaidCallback(callback)
                    )
                }
            }

            override fun onUnauthorized(authorizeMessage: AuthorizeMessage) {
                // An unauthorized outcome becomes a failure carrying the message's name.
                callback.onFailure(GloboAuthException(authorizeMessage.name))
            }

            override fun onNotLogged() {
                callback.notLogged()
            }

        }
    }

    private fun getPaidCallback(callback: Authorizer.Callback): GloboIdHasPermissionCallback {
        return object : GloboIdHasPermissionCallback {
            override fun onNotLogged() {
                callback.notLogged()
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                // Only in this stage is a failure caused by NotAuthenticatedException reported as
                // not logged instead of as a failure.
                if (globoAuthException.cause is NotAuthenticatedException) callback.notLogged()
                else callback.onFailure(globoAuthException)
            }

            override fun onResult(hasPermission: Boolean) {
                when (hasPermission) {
                    true -> callback.permitted()
                    false -> callback.notPermitted()
                }
            }

            override fun onUnauthorized(authorizeMessage: AuthorizeMessage) {
                callback.onFailure(GloboAuthException(authorizeMessage.name))
            }
        }
    }
}
