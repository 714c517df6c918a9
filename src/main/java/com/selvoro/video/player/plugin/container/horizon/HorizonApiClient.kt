/*
 * Sends Horizon events as GET requests: postEvent builds a URL from the path and URL-encoded
 * params, logs it, and passes the parsed query string separately as query parameters.
 */
package com.selvoro.video.player.plugin.container.horizon

import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.logging.PlayerLogger
import java.net.URLEncoder

class HorizonApiClient(
    private val httpClient: HttpClient,
    private val baseUrl: String
) : HorizonApi {

    /**
     * Keys and values are UTF-8 URL-encoded and a null value becomes empty; an empty params map
     * makes reduce throw.
     */
    private fun buildUrl(
        params: Map<String, Any?>,
        path: String
    ) = params.map { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value?.toString().orEmpty(), "UTF-8")}" }
        .reduce { acc, s -> "$acc&$s" }
        .let {
            "$baseUrl$path?$it"
        }.also {
            PlayerLogger.debug("Horizon url", it)
        }

    /**
     * A null query gives an empty map. Pairs separated by '&' are split at their first '=', so
     * "a=b" becomes {a=b}.
     */
    private fun parseQuery(query: String?) =
        query
            ?.split("&")
            .let {
                // Pieces without '=' are dropped, and for duplicate keys associate keeps the last
                // value.
                it.orEmpty().filter { p -> '=' in p }.associate { p -> p.substringBefore("=") to p.substringAfter("=") }
            }

    override suspend fun postEvent(
        query: String?,
        params: Map<String, Any?>,
        path: String
    ) {
        val url = buildUrl(params, path)
        httpClient.get(url, queryParams = parseQuery(query))
    }
}
