/*
 * Sends a change password request as a PUT to the account management update password endpoint,
 * running it through AuthenticatedServiceTemplate with this operation's analytics event types.
 * execute builds the request from a serialized ChangePassword, stores it in the request property
 * and then hands control to the template. handleResponse ignores a successful response. Failures
 * pass through resumeWithException, which turns HTTP 409 and 412 responses into password-specific
 * exceptions before the caller resumes.
 */
package com.selvoro.globoid.connect.accountManagement.changePassword

import android.net.Uri

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.changePassword.error.PasswordAlreadyUsedException
import com.selvoro.globoid.connect.accountManagement.changePassword.error.PasswordValidationException
import com.selvoro.globoid.connect.accountManagement.changePassword.request.ChangePassword
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Serializer

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Request
import okhttp3.Response

/**
 * Service used to perform a change password action
 */
internal class ChangePasswordServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), ChangePasswordService {

    /**
     * Read once at construction from the configured environment, so a later environment change
     * does not affect this instance.
     */
    val endpoint: Uri = AccountManagementConfiguration(connectSetting.environment).updatePasswordEndpoint()
    /**
     * Null until execute runs, and each call overwrites it, so an instance holds only its latest
     * request.
     */
    override var request: Request? = null
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_ERROR

    override suspend fun execute(changePassword: ChangePassword) {
        val putRequest = com.selvoro.globoid.connect.core.networking.Request.buildPut(
            endpoint,
            Serializer().toRequest(changePassword)
        )
        // Assigned before super.execute() so the template's flow sees this call's request.
        request = putRequest
        super.execute()
    }

    override fun handleResponse(response: Response) {
        // A successful response carries nothing to process
    }

    /**
     * Swaps in the mapped error before the suspended caller resumes, so callers of execute see the
     * mapped exception.
     */
    override fun resumeWithException(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        super.resumeWithException(cancellableContinuation, handleChangePasswordServiceException(error))
    }

    /**
     * Only an HttpResponseException is inspected. A 409 response becomes
     * PasswordAlreadyUsedException and a 412 becomes PasswordValidationException. Any other status
     * code or error type is returned unchanged.
     */
    private fun handleChangePasswordServiceException(error: Throwable): Throwable {
        var parsedException = error
        if (error is HttpResponseException) {
            val code = error.response.code
            when (code) {
                CHANGE_PASSWORD_ERROR_CODE_CONFLICT -> parsedException = PasswordAlreadyUsedException()
                CHANGE_PASSWORD_ERROR_CODE_PRECONDITION_FAILED -> parsedException = PasswordValidationException()
            }
        }
        return parsedException
    }

    companion object {
        private const val CHANGE_PASSWORD_ERROR_CODE_CONFLICT = 409
        private const val CHANGE_PASSWORD_ERROR_CODE_PRECONDITION_FAILED = 412
    }
}
