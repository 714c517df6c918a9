package com.selvoro.globoid.connect.accountManagement.family.member

import android.net.Uri
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyLeaveMemberValidation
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
 * [ValidateLeaveFamilyService] service implementation.
 *
 * Params:
 * @property[connectSetting] [GloboIdConnectSettings].
 * @property[accountService] [AccountService] authenticate api calls with access token.
 */
internal class ValidateLeaveFamilyServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : ValidateLeaveFamilyService, AuthenticatedServiceTemplate<FamilyLeaveMemberValidation>(accountService) {
    /**
     * Fixed at construction from connectSetting.environment, and declared before request because
     * that initializer reads it.
     */
    val endpoint: Uri =
        AccountManagementConfiguration(connectSetting.environment).leaveValidateEndpoint()

    /**
     * A parameterless GET created once, so repeated validations on the same instance reuse this
     * request.
     */
    override var request: Request? =
        com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)

    /**
     * Operation, success and error types are specific to leave validation, which keeps them apart
     * from the leave call itself.
     */
    override val operationEvent: OperationEventType =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION

    override val successEvent: SuccessEventType =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION

    override val errorEvent: ErrorEventType =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION_ERROR

    /**
     * Handle family leave validation response.
     *
     * @param[response] [Response] from family leave validation request.
     * @return [FamilyLeaveMemberValidation] data from family leave request.
     */
    override fun handleResponse(response: Response): FamilyLeaveMemberValidation {
        // Turns the body into FamilyLeaveMemberValidation; nothing else from the response is kept.
        return Deserializer().fromResponse(response, FamilyLeaveMemberValidation::class.java)
    }


    /**
     * Execute request to validate family leave.
     *
     * Call family leave endpoint to validate family leaving information.
     *
     * @return response data [FamilyLeaveMemberValidation].
     */
    override suspend fun execute(): FamilyLeaveMemberValidation {
        // Only delegates; the override exists to expose FamilyLeaveMemberValidation as the result
        // type.
        return super.execute()
    }
}
