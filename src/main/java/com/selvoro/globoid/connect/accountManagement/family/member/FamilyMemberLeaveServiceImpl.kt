package com.selvoro.globoid.connect.accountManagement.family.member

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.request.MemberLeave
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
 * [FamilyMemberLeaveService] service implementation.
 *
 * Params:
 * @property[connectSetting] [GloboIdConnectSettings].
 * @property[accountService] [AccountService] authenticate api calls with access token.
 */
internal class FamilyMemberLeaveServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FamilyMemberLeaveService, AuthenticatedServiceTemplate<Unit>(accountService) {
    /**
     * Resolved once at construction from the environment in connectSetting, so a later change of
     * environment does not reach an existing instance.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).memberLeaveEndpoint()

    /**
     * Stays null until execute runs, because the POST body depends on the ownerId given to that
     * call.
     */
    override var request: Request? = null

    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY_ERROR

    /**
     * Handle leave family response.
     *
     * @param[response] [Response] from leave family response.
     */
    override fun handleResponse(response: Response) {
    }

    /**
     * Execute request with ownerId data to start family member leave.
     *
     * Start family leave of member registered to the specific owner.
     *
     * @param[ownerId] [ownerId] of member registered to the specific owner.
     */
    override suspend fun execute(ownerId: String) {
        // Each call replaces the request held by this instance, so the body always carries the
        // latest ownerId wrapped in MemberLeave.
        request = com.selvoro.globoid.connect.core.networking.Request.buildPost(
            endpoint,
            Serializer().toRequest(MemberLeave(ownerId))
        )
        // Runs only after request is assigned above; the result is Unit and handleResponse reads
        // nothing from the body.
        super.execute()
    }
}
