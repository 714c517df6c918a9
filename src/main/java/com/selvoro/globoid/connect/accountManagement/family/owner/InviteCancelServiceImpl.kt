/*
 * Cancels a pending family invite with an authenticated POST to the invite-cancel endpoint. Each
 * execute call serializes an InviteCancel built from the given id into the request field, then
 * hands off to the inherited AuthenticatedServiceTemplate execute, which was given the account
 * service and the three event types below. The response body is ignored, so callers get Unit.
 */
package com.selvoro.globoid.connect.accountManagement.family.owner

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.request.InviteCancel
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Serializer
import okhttp3.Request
import okhttp3.Response

/**
 * [InviteCancelService] service implementation.
 *
 * Params:
 * @property[connectSetting] [GloboIdConnectSettings].
 * @property[accountService] [AccountService] authenticate api calls with access token.
 */
internal class InviteCancelServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : InviteCancelService, AuthenticatedServiceTemplate<Unit>(accountService) {
    /**
     * Computed once when the instance is built, from the settings' environment at that moment.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).inviteCancelEndpoint()

    /**
     * Null until execute runs; each call overwrites it, so an instance holds only the latest
     * call's request.
     */
    override var request: Request? = null

    /**
     * These three event types label this call as the owner cancelling an invite.
     */
    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE_ERROR

    /**
     * Handle cancel invite response.
     *
     * @param[response] [Response] from cancel invite response.
     */
    override fun handleResponse(response: Response) {
    }

    /**
     * Execute request data with inviteId to start invite cancel.
     *
     * @param[inviteId] [inviteId] to be cancelled.
     */
    override suspend fun execute(inviteId: String) {
        // Assigned before super.execute so the inherited run sees this call's body rather than
        // null.
        request = com.selvoro.globoid.connect.core.networking.Request.buildPost(
            endpoint,
            Serializer().toRequest(InviteCancel(inviteId))
        )
        // The Unit result of handleResponse is all this returns.
        super.execute()
    }
}
