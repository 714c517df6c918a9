package com.selvoro.globoid.connect.accountManagement.family.owner

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyOwnerInfo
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
 * [FetchFamilyOwnerInfoService] service implementation.
 *
 * Params:
 * @property[connectSetting] [GloboIdConnectSettings].
 * @property[accountService] [AccountService] authenticate api calls with access token.
 */
internal class FetchFamilyOwnerInfoServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchFamilyOwnerInfoService, AuthenticatedServiceTemplate<FamilyOwnerInfo>(accountService) {
    /**
     * Computed once per instance from the environment; kept above request, whose initializer
     * depends on it.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).familyOwnerInfoEndpoint()

    /**
     * Owner info needs no input, so the GET is prepared at construction and reused by every
     * execute.
     */
    override var request: Request? =
        com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)

    /**
     * These three event types identify the owner info fetch, separate from the member info fetch.
     */
    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO_ERROR

    /**
     * Handle family owner response.
     *
     * @param[response] [Response] from family owner request.
     * @return [FamilyOwnerInfo] data from family owner request.
     */
    override fun handleResponse(response: Response): FamilyOwnerInfo {
        // Deserializes the body as FamilyOwnerInfo, the value returned from execute.
        return Deserializer().fromResponse(response, FamilyOwnerInfo::class.java)
    }


    /**
     * Execute request to fetch family owner information.
     *
     * Call family owner data endpoint to fetch family information for the owner member.
     *
     * @return response data [FamilyOwnerInfo].
     */
    override suspend fun execute(): FamilyOwnerInfo {
        // Passes straight through to the template, typed as FamilyOwnerInfo.
        return super.execute()
    }
}
