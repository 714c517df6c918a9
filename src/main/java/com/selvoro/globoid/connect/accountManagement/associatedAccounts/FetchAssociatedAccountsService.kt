/*
 * Pairs a public interface with an internal implementation for fetching associated external
 * accounts. The implementation supplies AuthenticatedServiceTemplate with a GET on the
 * associated-accounts endpoint, three analytics event types, and a handler that deserializes the
 * response.
 */
package com.selvoro.globoid.connect.accountManagement.associatedAccounts

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.associatedAccounts.response.AssociatedAccountsResponse
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import okhttp3.Request
import okhttp3.Response

interface FetchAssociatedAccountsService {
    suspend fun execute(): AssociatedAccountsResponse
}

/**
 * The settings default to the shared GloboIdSettingsInstance value, so only the account service
 * has to be passed. The environment is read once, when request is initialised.
 */
internal class FetchAssociatedAccountsServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchAssociatedAccountsService, AuthenticatedServiceTemplate<AssociatedAccountsResponse>(accountService) {

    /**
     * The project's own Request builder is named in full to keep it apart from the property's
     * imported okhttp3.Request type.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildGet(
        AccountManagementConfiguration(connectSetting.environment).associatedAccountsEndpoint()
    )
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS_ERROR

    /**
     * A new Deserializer maps each response body onto AssociatedAccountsResponse.
     */
    override fun handleResponse(response: Response): AssociatedAccountsResponse =
        Deserializer().fromResponse(response, AssociatedAccountsResponse::class.java)

    /**
     * Only forwards, so callers see just the interface while the template runs the request.
     */
    override suspend fun execute(): AssociatedAccountsResponse = super.execute()
}
