/*
 * Three authenticated services work on the account's sessions. Fetching and ending all sessions
 * share the sessions endpoint, with GET and DELETE requests built once at construction. Ending one
 * session builds a DELETE for that session's endpoint inside execute, so its request changes with
 * each call. Each hands its request to AuthenticatedServiceTemplate. The fetch parses a JSON array
 * into a list, and the deletions read no body.
 */
package com.selvoro.globoid.connect.accountManagement.sessions

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.sessions.response.SessionGroup
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import okhttp3.Request
import okhttp3.Response

/** The account's sessions, grouped by device. */
internal class FetchSessionsServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchSessionsService, AuthenticatedServiceTemplate<List<SessionGroup>>(accountService) {

    /**
     * Built once from the environment in connectSetting; every execute on this instance reuses the
     * same GET.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildGet(
        AccountManagementConfiguration(connectSetting.environment).sessionsEndpoint()
    )
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_SESSIONS
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_SESSIONS
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_SESSIONS_ERROR

    /**
     * Parses the body as an array of SessionGroup and copies it into a List, so an empty array
     * gives an empty list.
     */
    override fun handleResponse(response: Response): List<SessionGroup> =
        Deserializer().fromResponse(response, Array<SessionGroup>::class.java).toList()

    /**
     * Only delegates to the template and returns the list that handleResponse yields.
     */
    override suspend fun execute(): List<SessionGroup> = super.execute()
}

/** Ends every session of the account but the current one. */
internal class DeleteAllSessionsServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : DeleteAllSessionsService, AuthenticatedServiceTemplate<Unit>(accountService) {

    /**
     * A DELETE on the same sessions endpoint that the fetch reads with GET, built once per
     * instance.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildDelete(
        AccountManagementConfiguration(connectSetting.environment).sessionsEndpoint()
    )
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_END_ALL_SESSIONS
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_END_ALL_SESSIONS
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_END_ALL_SESSIONS_ERROR

    override fun handleResponse(response: Response) {
        // A successful response carries nothing to process
    }

    /**
     * Only delegates; the result is Unit because handleResponse returns nothing.
     */
    override suspend fun execute() = super.execute()
}

/** Ends one session of the account. */
internal class DeleteSessionServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : DeleteSessionService, AuthenticatedServiceTemplate<Unit>(accountService) {

    /**
     * Null until execute builds the DELETE for a given session id; each call replaces it.
     */
    override var request: Request? = null
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_END_SESSION
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_END_SESSION
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_END_SESSION_ERROR

    /**
     * Builds the DELETE for this session's own endpoint and stores it, so the template runs only
     * once the field holds this call's request.
     */
    override suspend fun execute(sessionId: String) {
        request = com.selvoro.globoid.connect.core.networking.Request.buildDelete(
            AccountManagementConfiguration(connectSetting.environment).sessionEndpoint(sessionId)
        )
        super.execute()
    }

    override fun handleResponse(response: Response) {
        // A successful response carries nothing to process
    }
}
