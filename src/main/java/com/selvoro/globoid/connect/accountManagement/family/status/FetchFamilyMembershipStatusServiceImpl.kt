/*
 * Fetches the user's family membership status with an authenticated GET and parses the body into
 * FamilyMembershipStatus. Unlike the POST services, its endpoint and request are built once, when
 * the object is constructed, from the environment in connectSetting. execute therefore only
 * delegates to the template.
 */
package com.selvoro.globoid.connect.accountManagement.family.status

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyMembershipStatus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import okhttp3.Request
import okhttp3.Response

internal class FetchFamilyMembershipStatusServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchFamilyMembershipStatusService, AuthenticatedServiceTemplate<FamilyMembershipStatus>(accountService) {

    /**
     * Computed once at construction. A later change of environment in the settings does not reach
     * an existing instance.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).familyMembershipStatusEndpoint()

    /**
     * Declared after endpoint because property initializers run in order, and endpoint must
     * already hold its value here.
     */
    override var request: Request? =
        com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)

    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_FETCH_MEMBERSHIP_STATUS

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_FETCH_MEMBERSHIP_STATUS

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_FETCH_MEMBERSHIP_STATUS_ERROR

    /**
     * Maps the response body onto FamilyMembershipStatus; status may come out null.
     */
    override fun handleResponse(response: Response): FamilyMembershipStatus {
        return Deserializer().fromResponse(response, FamilyMembershipStatus::class.java)
    }

    /**
     * Only delegates to the template; its result has the type that handleResponse produces.
     */
    override suspend fun execute(): FamilyMembershipStatus {
        return super.execute()
    }
}
