/*
 * Chooses the sign-out implementation from the authentication mode held in the state manager, and
 * treats a missing mode as OIDC.
 */
package com.selvoro.globoid.connect.operation.signout

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticationMode

internal class SignoutServiceProvider(
    private val accountService: AccountService,
    private val stateManager: StateManager
) {

    fun provide(): SignOutService {
        return stateManager.get(AuthenticationMode::class.java, AuthenticationMode.OIDC).let { authMode ->
            when (authMode) {
                // Only GLBID gets GlbIdSignOutServiceImpl. OIDC and every other mode fall through
                // to SignOutServiceImpl.
                AuthenticationMode.GLBID -> {
                    GlbIdSignOutServiceImpl(accountService = accountService, stateManager = stateManager)
                }
                else -> SignOutServiceImpl(accountService = accountService, stateManager = stateManager)
            }
        }
    }
}
