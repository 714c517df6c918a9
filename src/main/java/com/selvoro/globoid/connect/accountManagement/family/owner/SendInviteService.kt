/*
 * Invites an email address to the owner's family through an authenticated POST and turns server
 * refusals into typed exceptions. execute builds a request with a SendInvite body, stores it in
 * the request field and runs the template; a successful response body is ignored. When a failure
 * reaches resumeWithException, an HTTP 403 becomes ForbiddenSendInviteException. For any other
 * HTTP error, a code and message read from the body become SendInviteErrorException. Every other
 * error, or an unreadable body, is passed on unchanged.
 */
package com.selvoro.globoid.connect.accountManagement.family.owner

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.exception.ForbiddenSendInviteException
import com.selvoro.globoid.connect.accountManagement.family.exception.SendInviteError
import com.selvoro.globoid.connect.accountManagement.family.exception.SendInviteErrorException
import com.selvoro.globoid.connect.accountManagement.family.request.SendInvite
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Serializer
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response

internal interface SendInviteService {
    suspend fun execute(email: String)
}

/** Invites an address to the owner's family. */
internal class SendInviteServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : SendInviteService, AuthenticatedServiceTemplate<Unit>(accountService) {

    /**
     * Null until execute assigns the POST for the given address; each call replaces it.
     */
    override var request: Request? = null
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE_ERROR

    override fun handleResponse(response: Response) {
    }

    /**
     * Posts SendInvite(email) to the invite endpoint of the configured environment; nothing is
     * returned on success.
     */
    override suspend fun execute(email: String) {
        request = com.selvoro.globoid.connect.core.networking.Request.buildPost(
            AccountManagementConfiguration(connectSetting.environment).sendInviteEndpoint(),
            Serializer().toRequest(SendInvite(email))
        )
        super.execute()
    }

    /** 403 means the address may not be invited; another refusal may carry a code and message. */
    override fun resumeWithException(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        // Starts as the original error, so failures that are not HttpResponseException reach the
        // continuation unchanged.
        var parsedException = error
        if (error is HttpResponseException) {
            // Status 403 yields ForbiddenSendInviteException without reading the body.
            parsedException = if (error.response.code == FORBIDDEN) {
                ForbiddenSendInviteException()
            } else {
                try {
                    // A null or unparsable body, or one missing code or message, keeps the
                    // original HttpResponseException. For example, a 400 whose body has both
                    // fields becomes SendInviteErrorException carrying them.
                    Gson().fromJson(error.response.body?.string(), SendInviteError::class.java)
                        ?.takeIf { it.code != null && it.message != null }
                        ?.let { SendInviteErrorException(it) } ?: error
                } catch (e: Exception) {
                    // Any exception raised while reading or parsing the body falls back to the
                    // original error.
                    error
                }
            }
        }
        // The parent receives the replaced error, or the original when no case applied.
        super.resumeWithException(cancellableContinuation, parsedException)
    }

    companion object {
        private const val FORBIDDEN = 403
    }
}
