/*
 * Fetches the user's entitlements with an authenticated GET and maps the JSON array in the body to
 * a list of Entitlement. At construction the endpoint is computed from the settings' environment,
 * the request is built from it, and the operation, success and error event types are supplied to
 * the AuthenticatedServiceTemplate base, which receives the account service. handleResponse
 * overrides the base class hook that turns a Response into the result.
 */
package com.selvoro.globoid.connect.entitlements.service

import android.net.Uri

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.entitlements.networking.EntitlementsConfiguration
import com.selvoro.globoid.connect.entitlements.response.Entitlement

import okhttp3.Request
import okhttp3.Response

/**
 * connectSetting defaults to the shared settings instance, so callers can pass only the account
 * service by name.
 */
class GetUserEntitlementsServiceImpl internal constructor(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService
) : AuthenticatedServiceTemplate<List<Entitlement>>(accountService), GetUserEntitlementsService {

    /**
     * Fixed when the service is created, so a later environment change in connectSetting does not
     * move this service's endpoint.
     */
    val endpoint: Uri = EntitlementsConfiguration(connectSetting.environment).entitlementsEndpoint()
    /**
     * Fully qualified to tell the project's Request helper apart from okhttp3.Request, the type of
     * this property.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)
    override val operationEvent: OperationEventType = OperationEventType.GET_USER_ENTITLEMENTS
    override val successEvent: SuccessEventType = SuccessEventType.GET_USER_ENTITLEMENTS
    override val errorEvent: ErrorEventType = ErrorEventType.GET_USER_ENTITLEMENTS_ERROR

    /**
     * Deserializes into an array because Array<Entitlement> keeps its element type at runtime,
     * unlike an erased List, then copies it into a List in the JSON order.
     */
    override fun handleResponse(response: Response): List<Entitlement> {
        return Deserializer().fromResponse(
            response = response,
            type = Array<Entitlement>::class.java
        ).toList()
    }
}
