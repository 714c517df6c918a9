/*
 * Declares the session services: listing session groups, ending every session, and ending one
 * session by id, plus a provider for the last.
 */
package com.selvoro.globoid.connect.accountManagement.sessions

import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.sessions.response.SessionGroup

interface FetchSessionsService {
    suspend fun execute(): List<SessionGroup>
}

interface DeleteAllSessionsService {
    suspend fun execute()
}

internal interface DeleteSessionService {
    suspend fun execute(sessionId: String)
}

/**
 * Each provide call builds a new DeleteSessionServiceImpl with default settings and the account
 * service the provider yields at that moment.
 */
internal class DeleteSessionServiceProvider(private val accountServiceProvider: AccountServiceProvider) {
    fun provide(): DeleteSessionService = DeleteSessionServiceImpl(accountService = accountServiceProvider.provide())
}
