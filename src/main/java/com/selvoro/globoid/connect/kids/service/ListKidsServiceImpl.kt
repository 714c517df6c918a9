/*
 * Fetches kids with an authenticated GET and turns the JSON reply into a List of Kid. The GET
 * request is built once, at construction, and reused by every execute() call; handleResponse
 * produces the result.
 */
package com.selvoro.globoid.connect.kids.service

import android.net.Uri

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.kids.networking.KidsConfiguration
import com.selvoro.globoid.connect.kids.response.Kid

import okhttp3.Request
import okhttp3.Response

internal class ListKidsServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService
) : AuthenticatedServiceTemplate<List<Kid>>(accountService), ListKidsService {

    val endpoint: Uri = KidsConfiguration(connectSetting.environment).kidsEndpoint()

    /**
     * Relies on endpoint being declared above, since property initializers run in order; moving
     * this line up would read endpoint before it is set.
     */
    override var request: Request? = com.selvoro.globoid.connect.core.networking.Request.buildGet(endpoint)

    override val operationEvent: OperationEventType
        get() = OperationEventType.LIST_KIDS

    override val successEvent: SuccessEventType
        get() = SuccessEventType.LIST_KIDS

    override val errorEvent: ErrorEventType
        get() = ErrorEventType.LIST_KIDS_ERROR

    override suspend fun execute(): List<Kid> = super.execute()

    override fun handleResponse(response: Response): List<Kid> {
        // Reads an Array because its class keeps the Kid element type at runtime, which a List
        // class would not; an empty JSON array gives an empty list.
        return Deserializer().fromResponse<Array<Kid>>(response, Array<Kid>::class.java).toList()
    }
}
