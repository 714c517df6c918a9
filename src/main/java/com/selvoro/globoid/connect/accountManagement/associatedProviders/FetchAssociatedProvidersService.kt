/*
 * Has the same shape as the other account-management fetches: a public interface with one
 * suspending execute, and an internal AuthenticatedServiceTemplate subclass. The subclass sends a
 * GET to the associated-providers endpoint, reports its own operation, success and error events,
 * and deserializes the response into AssociatedProvidersResponse.
 */
package com.selvoro.globoid.connect.accountManagement.associatedProviders

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.associatedProviders.response.AssociatedProvidersResponse
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import okhttp3.Request
import okhttp3.Response

interface FetchAssociatedProvidersService {
    suspend fun execute(): AssociatedProvidersResponse
}

/**
 * Built with an AccountService, which is handed to the template. The settings fall back to the
 * shared instance.
 */
internal class FetchAssociatedProvidersServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchAssociatedProvidersService, AuthenticatedServiceTemplate<AssociatedProvidersResponse>(accountService) {

    /**
     * Initialised once per instance, so this object does not see a change of environment made
     * after construction.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildGet(
        AccountManagementConfiguration(connectSetting.environment).associatedProvidersEndpoint()
    )
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS_ERROR

    /**
     * Each response gets a new Deserializer that maps its body onto AssociatedProvidersResponse.
     */
    override fun handleResponse(response: Response): AssociatedProvidersResponse =
        Deserializer().fromResponse(response, AssociatedProvidersResponse::class.java)

    /**
     * Only forwards to the template's execute, so the public interface exposes nothing beyond it.
     */
    override suspend fun execute(): AssociatedProvidersResponse = super.execute()
}
