package com.selvoro.video.player.plugin.container.horizon

import com.selvoro.video.player.network.HttpClient2
import com.selvoro.video.player.logging.PlayerLogger

class HorizonClient2(
    private val httpClient: HttpClient2,
    private val baseUrl: String
) : HorizonApi {

    /**
     * Joins params as key=value pairs separated by '&'. reduce throws on an empty map, so at least
     * one param is required.
     */
    private fun buildUrl(
        params: Map<String, Any>,
        path: String
    ) = params.map { "${it.key}=${it.value}" }
        .reduce { acc, s -> "$acc&$s" }
        .let {
            "$baseUrl$path?$it"
        }.also {
            PlayerLogger.debug("Horizon url", it)
        }

    /**
     * A null query gives an empty map. zipWithNext pairs neighbouring pieces, so "a=b" becomes
     * {a=b}.
     */
    private fun parseQuery(query: String?) =
        query
            ?.split("=")
            .let {
                it.orEmpty().zipWithNext().toMap()
            }

    override suspend fun postEvent(
        query: String?,
        params: Map<String, Any>,
        path: String
    ) {
        val url = buildUrl(params, path)
        httpClient.get(url, queryParams = parseQuery(query))
    }
}
