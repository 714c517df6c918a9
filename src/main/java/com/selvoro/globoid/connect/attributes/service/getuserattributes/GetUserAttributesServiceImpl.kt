/*
 * Fetches a user's attributes over HTTP and hands them to a callback as a list, or as a failure
 * wrapped in GetUserAttributesException. The endpoint is derived from the configured environment
 * and the glbID, then built into a request for the HTTP client. The JSON reply is flattened into
 * key/value attributes, and 400 and 403 responses get token-specific causes.
 */
package com.selvoro.globoid.connect.attributes.service.getuserattributes

import com.selvoro.globoid.connect.attributes.exception.GetUserAttributesException
import com.selvoro.globoid.connect.attributes.exception.InvalidBackstageTokenException
import com.selvoro.globoid.connect.attributes.exception.InvalidSessionTokenException
import com.selvoro.globoid.connect.attributes.model.GloboIDAttributesSettings
import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute
import com.selvoro.globoid.connect.attributes.networking.AttributesConfiguration
import com.selvoro.globoid.connect.attributes.networking.GetUserAttributeRequest
import com.selvoro.globoid.connect.attributes.networking.GetUserAttributeRequestParameters
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetUserAttributesServiceImpl(
    private val httpClient: HttpClient,
    private val settings: GloboIDAttributesSettings
) : GetUserAttributesService {

    override fun execute(
        parameters: GetUserAttributesParameters,
        callback: (Result<List<GloboIDUserAttribute>>) -> Unit
    ) {
        // The glbID is used twice: to derive the endpoint and again as a request parameter.
        val getUserAttributeEndpoint = AttributesConfiguration(settings.environment).attributeEndpoint(parameters.glbID)
        val getUserAttributeRequestParameters = GetUserAttributeRequestParameters(getUserAttributeEndpoint, parameters.glbID)
        val getUserAttributeRequest = GetUserAttributeRequest.build(getUserAttributeRequestParameters)

        httpClient.request(getUserAttributeRequest) { result ->

            result.onSuccess {
                val body = it.body?.string()
                // An anonymous TypeToken subclass keeps the nested generic type at runtime, so
                // Gson builds nested maps rather than untyped objects.
                val typeToken = object : TypeToken<Map<String, Map<String, String>>>() {}.type
                val responseParsed = Gson().fromJson<Map<String, Map<String, String>>>(body, typeToken)
                // Each top-level entry becomes one attribute, e.g. {"nickname": {"value": "abc"}}
                // gives key nickname and value abc; an inner map without a "value" entry yields an
                // empty value, and other inner keys are dropped.
                val attributes = responseParsed.map {
                    GloboIDUserAttribute(
                        key = it.key,
                        value = it.value["value"] ?: ""
                    )
                }
                return@request callback(Result.success(attributes))
            }

            result.onFailure {
                if (it is HttpResponseException) {
                    // Returning from the request lambda here stops execution from reaching the
                    // generic wrap below, which would otherwise invoke the callback a second time.
                    return@request when (it.response.code) {
                        // A 400 is treated as a bad session token and a 403 as a bad backstage
                        // token, each nested inside the outer exception.
                        400 -> callback(Result.failure(GetUserAttributesException(InvalidSessionTokenException(it))))
                        403 -> callback(Result.failure(GetUserAttributesException(InvalidBackstageTokenException(it))))
                        else -> callback(Result.failure(GetUserAttributesException(it)))
                    }
                }

                return@request callback(Result.failure(GetUserAttributesException(it)))
            }
        }
    }
}
