/*
 * Passes the session id straight to DeleteSessionService. Nothing is returned, and any exception
 * reaches the caller unchanged.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList

import com.selvoro.globoid.connect.accountManagement.sessions.DeleteSessionService

internal class SessionListInteractor(
    private val deleteSessionService: DeleteSessionService
) : SessionListContracts.Interactor {

    override suspend fun deleteSession(sessionId: String) {
        deleteSessionService.execute(sessionId)
    }
}
