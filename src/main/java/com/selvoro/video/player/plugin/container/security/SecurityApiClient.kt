/*
 * Fetches a video's security hash or token from the security service and turns failures into typed
 * playback errors. A plain GET is used, or a form POST that carries coordinates. In both cases the
 * query string becomes request headers, and the call runs on the IO dispatcher. The body is parsed
 * as a SecurityResponse. If it has neither hash nor token, the same body is parsed again as an
 * error payload, mapped to a PlaybackError and thrown.
 */
package com.selvoro.video.player.plugin.container.security

import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.json.AuthErrorJsonAdapter
import com.selvoro.video.player.json.AuthTokenJsonAdapter
import com.selvoro.video.player.plugin.container.error.PlaybackError
import com.selvoro.video.player.util.parseQueryParams
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SecurityApiClient(
    private val httpClient: HttpClient,
    private val dispatcherProvider: DispatcherProvider,
    private val securityJsonAdapter: AuthTokenJsonAdapter,
    private val securityErrorJsonAdapter: AuthErrorJsonAdapter
) : SecurityAPI {
    private fun parseSecurityResponse(response: String): SecurityResponse {
        // JSONObject throws on a body that is not a JSON object, before the adapter runs.
        return securityJsonAdapter.fromJson(JSONObject(response))
    }

    // Maps the HTTP status and the service's error code to a playback error.
    private fun parseError(parsedError: SecurityErrorResponse): PlaybackError {
        // A case matches only when both the status and the code fit, so a 403 with code "TER"
        // falls through to VideoNotFoundError.
        return when {
            parsedError.httpStatusCode == 400 && parsedError.code == "TER" -> {
                // A null message becomes an empty string.
                PlaybackError.TimestampError(parsedError.message.orEmpty())
            }
            parsedError.httpStatusCode == 403 && parsedError.code == "GB" -> {
                PlaybackError.GeoblockError
            }
            parsedError.httpStatusCode == 403 && parsedError.code == "AUT" -> {
                PlaybackError.AuthenticationError(parsedError.authResponse)
            }
            parsedError.httpStatusCode == 403 && parsedError.code == "DEV" -> {
                PlaybackError.DeviceUnauthorizedError
            }
            parsedError.httpStatusCode == 403 && parsedError.code == "LCK" -> {
                PlaybackError.SimultaneousAccessError
            }
            parsedError.httpStatusCode == 415 && parsedError.code == "DNS" -> {
                PlaybackError.GeofencingError
            }
            else -> {
                PlaybackError.VideoNotFoundError
            }
        }
    }

    private fun parseErrorResponse(errorPayload: String): SecurityErrorResponse {
        // An error body that is not JSON throws a JSON exception here instead of a PlaybackError.
        return securityErrorJsonAdapter.fromJson(JSONObject(errorPayload))
    }

    override suspend fun fetchSecurityWithLocation(
        securityUrlBuilder: SecurityUrlBuilder,
        query: String,
        latitude: Double,
        longitude: Double
    ): SecurityResponse {
        // Coordinates are sent as form fields using Double's default text, e.g. 41.5 becomes
        // "41.5".
        val requestData = mapOf("lat" to latitude.toString(), "long" to longitude.toString())
        val response = fetchRawPost(securityUrlBuilder.build(), requestData, query)
        val security = parseSecurityResponse(response)
        // The raw body is passed along so it can be parsed again as an error when hash and token
        // are both missing.
        throwIfError(security, response)
        return security
    }

    override suspend fun fetchSecurity(
        securityUrlBuilder: SecurityUrlBuilder,
        query: String
    ): SecurityResponse {
        // Unlike the location path, this sends no form data.
        val response = fetchRawGet(securityUrlBuilder.build(), query)
        val security = parseSecurityResponse(response)
        throwIfError(security, response)
        return security
    }

    // A response without hash and token is parsed again as an error payload.
    private fun throwIfError(security: SecurityResponse, response: String) {
        if (security.hash == null && security.token == null) {
            throw parseError(parseErrorResponse(response))
        }
    }

    private suspend fun fetchRawGet(
        url: String,
        query: String
    ): String {
        // The query string is split into request headers, not appended to the URL.
        return withContext(dispatcherProvider.io()) {
            httpClient.get(url, headers = parseQueryParams(query)).body
        }
    }

    private suspend fun fetchRawPost(
        url: String,
        data: Map<String, String>,
        query: String
    ): String {
        return withContext(dispatcherProvider.io()) {
            httpClient.postForm(url, data, headers = parseQueryParams(query)).body
        }
    }
}
