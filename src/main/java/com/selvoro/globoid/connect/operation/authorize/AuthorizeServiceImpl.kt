/*
 * Builds a GET to the devices server's authorize endpoint, with the service id as its last path
 * segment, and then lets AuthenticatedServiceTemplate run it under the stored account and report
 * the AUTHORIZE events. Any response the template hands to handleResponse counts as authorized. A
 * 403 failure becomes AuthorizeServiceErrorException carrying UNAUTHORIZED.
 */
package com.selvoro.globoid.connect.operation.authorize

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response

/**
 * Asks the devices server whether the signed-in user may use the service: a success answer means
 * authorized, 403 means not authorized (reported through AuthorizeServiceErrorException).
 */
internal class AuthorizeServiceImpl(
    accountService: AccountService
) : AuthenticatedServiceTemplate<AuthorizeStatus>(accountService), AuthorizeService {

    /**
     * Assigned by execute before the template runs, and holds the last request built.
     */
    override var request: Request? = null

    override val operationEvent: OperationEventType
        get() = OperationEventType.AUTHORIZE

    override val successEvent: SuccessEventType
        get() = SuccessEventType.AUTHORIZE

    override val errorEvent: ErrorEventType
        get() = ErrorEventType.AUTHORIZE_ERROR

    override suspend fun execute(serviceID: Int): AuthorizeStatus {
        // For example, service id 42 appends the path segment "42" to the authorize endpoint of
        // the configured environment.
        val endpoint = DevicesConfiguration(GloboIdSettingsInstance.globoIdSettings.environment)
            .authorizeEndpoint().buildUpon().appendPath(serviceID.toString()).build()
        request = com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)
        return super.execute()
    }

    /**
     * The response body is not read; reaching this point is the whole answer.
     */
    override fun handleResponse(response: Response): AuthorizeStatus = AuthorizeStatus.AUTHORIZED

    override fun resumeWithException(cancellableContinuation: CancellableContinuation<AuthorizeStatus>, error: Throwable) {
        // Only an HTTP 403 counts as a refusal. Network errors and every other status code reach
        // the caller unchanged.
        val refused = error is HttpResponseException && error.response.code == FORBIDDEN
        super.resumeWithException(
            cancellableContinuation,
            if (refused) AuthorizeServiceErrorException(AuthorizeStatus.UNAUTHORIZED) else error
        )
    }

    companion object {
        private const val FORBIDDEN = 403
    }
}
