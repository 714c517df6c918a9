/*
 * Adds a kid profile with an authenticated POST to the kids endpoint. execute() serializes the
 * given CreateKid into the body and stores the built request in the mutable request property. It
 * then hands control to the inherited template execute(), which this class ties to the CREATE_KID
 * operation, success and error event types. The endpoint is resolved once, at construction, from
 * the settings environment.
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
import com.selvoro.globoid.connect.kids.request.CreateKid

import okhttp3.Request
import okhttp3.Response

internal class CreateKidServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), CreateKidService {

    val endpoint: Uri = KidsConfiguration(connectSetting.environment).kidsEndpoint()

    override var request: Request? = null

    override val operationEvent: OperationEventType
        get() = OperationEventType.CREATE_KID

    override val successEvent: SuccessEventType
        get() = SuccessEventType.CREATE_KID

    override val errorEvent: ErrorEventType
        get() = ErrorEventType.CREATE_KID_ERROR

    override fun handleResponse(response: Response) {
    }

    override suspend fun execute(createKid: CreateKid) {
        // Assigned before super.execute() so the template works with this call's payload; a later
        // call on the same instance replaces it.
        request = com.selvoro.globoid.connect.core.networking.Request.buildPost(endpoint, Serializer().toRequest(createKid))
        super.execute()
    }
}
