package com.selvoro.globoid.connect.accountManagement.family.owner

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.request.InviteResend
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
 * [InviteResendService] service implementation.
 *
 * Params:
 * @property[connectSetting] [GloboIdConnectSettings].
 * @property[accountService] [AccountService] authenticate api calls with access token.
 */
internal class InviteResendServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : InviteResendService, AuthenticatedServiceTemplate<Unit>(accountService) {
    /**
     * Taken from the environment when the instance is created and reused for every resend.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).inviteResendEndpoint()

    /**
     * Left null at construction because the body depends on inviteId and email, known only in
     * execute.
     */
    override var request: Request? = null

    /**
     * Resend events are distinct from cancel events, although both act on an invite.
     */
    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE_ERROR

    /**
     * Handle resend invite response.
     *
     * @param[response] [Response] from resend invite response.
     */
    override fun handleResponse(response: Response) {
    }


    /**
     * Execute request data with inviteId and email to start invite resend.
     *
     * @param[inviteId] [inviteId] to be resent.
     * @param[email] [email] from email to send resend invite.
     */
    override suspend fun execute(inviteId: String, email: String) {
        // Replaces the previous request; the POST body pairs inviteId with email in InviteResend,
        // and both values come from this call.
        request =
            com.selvoro.globoid.connect.core.networking.Request.buildPost(
                endpoint,
                Serializer().toRequest(InviteResend(inviteId, email))
            )
        // Must follow the assignment; the Unit result means nothing from the response is kept.
        super.execute()
    }
}
