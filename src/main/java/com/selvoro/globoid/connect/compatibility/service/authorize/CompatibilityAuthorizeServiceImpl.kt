/*
 * Checks whether the stored compatibility user may use a service by calling the authorize endpoint
 * with that user's glbID. The flow is asynchronous and chained: the endpoint URI is built first,
 * then the store is asked for the user, and the GET goes through the HTTP client only if that
 * lookup succeeds. Answers and errors from every stage end up in the one callback. A 401 is
 * treated as a normal negative answer rather than an error.
 */
package com.selvoro.globoid.connect.compatibility.service.authorize

import android.content.Context
import android.net.Uri
import com.selvoro.globoid.connect.compatibility.networking.CompatibilityDefinition
import com.selvoro.globoid.connect.compatibility.store.CompatibilityStore
import com.selvoro.globoid.connect.compatibility.store.CompatibilityStoreImpl
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.Request
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import okhttp3.Headers

internal class CompatibilityAuthorizeServiceImpl(
    private val setting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    private val compatibilityStore: CompatibilityStore = CompatibilityStoreImpl(),
    internal val httpClient: HttpClient = HttpClientProvider.provideDeviceValidationHttpClient()
) : CompatibilityAuthorizeService {

    override fun execute(
        context: Context,
        serviceID: Int,
        callback: (Result<CompatibilityAuthorizeResponse>) -> Unit
    ) {
        // Joins the configured environment's host with the path from a fresh
        // CompatibilityDefinition; for serviceID 42 the path part is
        // /api/v1/compatibility/authorize/42.
        val uri = Uri.parse(DevicesConfiguration(setting.environment).host().append(CompatibilityDefinition().authorize(serviceID)).toString())
        compatibilityStore.getUser(context) { userResult ->
            userResult.fold(
                onSuccess = { user ->
                    val request = Request.buildGet(uri, headers = Headers.headersOf("Authorization", "GLBID ${user.glbID}"))

                    httpClient.request(request) { responseResult ->
                        responseResult.fold(
                            onSuccess = {
                                callback(Result.success(CompatibilityAuthorizeResponse.AUTHORIZED))
                            },
                            onFailure = { error ->
                                if (error is HttpResponseException) {
                                    // A 401 means the user is known but not authorized for the service
                                    if (error.response.code == 401) {
                                        callback(Result.success(CompatibilityAuthorizeResponse.UNAUTHORIZED))
                                    } else {
                                        // Other HTTP statuses, such as 500, become failures
                                        // wrapped in GloboIDConnectException. Any response the
                                        // client reports as a success yields AUTHORIZED without
                                        // reading the body.
                                        callback(Result.failure(GloboIDConnectException(error)))
                                    }
                                } else {
                                    // Failures that carry no HTTP response are wrapped the same
                                    // way, whereas a failed user lookup below is passed on
                                    // unwrapped.
                                    callback(Result.failure(GloboIDConnectException(error)))
                                }
                            }
                        )
                    }
                },
                onFailure = { error ->
                    callback(Result.failure(error))
                }
            )
        }
    }
}
