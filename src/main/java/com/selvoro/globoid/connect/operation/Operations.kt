/*
 * Declares callback-based authorize, user-info and sign-out operations, each delivering a Result,
 * plus a synchronous read of the stored user.
 */
package com.selvoro.globoid.connect.operation

import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.operation.authorize.AuthorizeStatus

interface Operations {
    fun authorize(serviceID: Int, authorizeCallback: (authorizeResult: Result<AuthorizeStatus>) -> Unit)

    /**
     * Takes tokens obtained earlier, and the callback receives the fetched user or a failure.
     */
    fun userInfo(tokens: GloboIdConnectTokens, userInfoCallback: (authorizeResult: Result<GloboIDUser>) -> Unit)

    fun storedUser(): GloboIDUser?

    fun signOut(signOutCallback: (signOutResult: Result<Unit>) -> Unit)
}
