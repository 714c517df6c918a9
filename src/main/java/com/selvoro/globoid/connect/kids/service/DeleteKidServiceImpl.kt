/*
 * Removes a kid with an authenticated DELETE to the kids endpoint, the same URL the create, list
 * and update services use, so the HTTP verb sets the operation. execute() serializes the DeleteKid
 * into the body, stores the request, then delegates to the inherited template tied to the
 * DELETE_KID event types. handleResponse ignores the reply, as the result type is Unit.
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
import com.selvoro.globoid.connect.core.serialization.Serializer
import com.selvoro.globoid.connect.kids.networking.KidsConfiguration
import com.selvoro.globoid.connect.kids.request.DeleteKid

import okhttp3.Request
import okhttp3.Response

internal class DeleteKidServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), DeleteKidService {

    val endpoint: Uri = KidsConfiguration(connectSetting.environment).kidsEndpoint()

    override var request: Request? = null

    override val operationEvent: OperationEventType
        get() = OperationEventType.DELETE_KID

    override val successEvent: SuccessEventType
        get() = SuccessEventType.DELETE_KID

    override val errorEvent: ErrorEventType
        get() = ErrorEventType.DELETE_KID_ERROR

    override fun handleResponse(response: Response) {
    }

    override suspend fun execute(deleteKid: DeleteKid) {
        // The payload goes in the named body argument of buildDelete. The request is set before
        // super.execute() so the template sends this call's payload, and a later call replaces it.
        request = com.selvoro.globoid.connect.core.networking.Request.buildDelete(endpoint, body = Serializer().toRequest(deleteKid))
        super.execute()
    }
}
