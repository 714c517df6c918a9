/*
 * Fills in AuthenticatedServiceTemplate for the account-info fetch. It supplies the request, three
 * analytics event types and handleResponse, which deserializes the response into AccountInfo. Its
 * execute only forwards to the template's.
 */
package com.selvoro.globoid.connect.accountManagement.accountInfo

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.accountInfo.response.AccountInfo
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import okhttp3.Request
import okhttp3.Response

/** Fetches the account's family status and whether it may associate providers. */
internal class FetchAccountInfoServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : FetchAccountInfoService, AuthenticatedServiceTemplate<AccountInfo>(accountService) {

    /**
     * The request is built once, at construction, from the settings' environment. The fully
     * qualified name keeps the project's Request builder apart from the okhttp3.Request imported
     * above.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildGet(
        AccountManagementConfiguration(connectSetting.environment).accountInfoEndpoint()
    )
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO_ERROR

    /**
     * Each response gets a new Deserializer, and its body is mapped onto AccountInfo's fields.
     */
    override fun handleResponse(response: Response): AccountInfo =
        Deserializer().fromResponse(response, AccountInfo::class.java)

    /**
     * Adds no behaviour of its own: the interface's execute is served by the template's.
     */
    override suspend fun execute(): AccountInfo = super.execute()
}
