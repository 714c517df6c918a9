package com.selvoro.globoid.connect.accountManagement.family.member

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyMemberInfo
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import okhttp3.Request
import okhttp3.Response

/**
 * [FetchFamilyMemberInfoService] service implementation.
 *
 * Params:
 * @property[connectSetting] [GloboIdConnectSettings].
 * @property[accountService] [AccountService] authenticate api calls with access token.
 */
internal class FetchFamilyMemberInfoServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchFamilyMemberInfoService, AuthenticatedServiceTemplate<FamilyMemberInfo>(accountService) {
    /**
     * Must stay above request: Kotlin runs property initializers in declaration order, and the
     * request initializer reads this value.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).familyMemberInfoEndpoint()

    /**
     * Built once at construction with no parameters, so every execute on this instance sends the
     * same GET to the member info endpoint.
     */
    override var request: Request? =
        com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)

    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO_ERROR

    /**
     * Handle family member request response.
     *
     * @param[response] [Response] from family member request.
     * @return [FamilyMemberInfo] data from family member request.
     */
    override fun handleResponse(response: Response): FamilyMemberInfo {
        // Maps the response body onto FamilyMemberInfo; this is the value execute hands back to
        // the caller.
        return Deserializer().fromResponse(response, FamilyMemberInfo::class.java)
    }

    /**
     * Execute request to fetch family member information.
     *
     * Call family member data endpoint to fetch a family member information.
     *
     * @return response data [FamilyMemberInfo].
     */
    override suspend fun execute(): FamilyMemberInfo {
        // Delegates to the template unchanged; the override only pins the result type to
        // FamilyMemberInfo.
        return super.execute()
    }
}
