package com.selvoro.video.player.plugin.container.cdn

import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.json.JsonAdapter
import com.selvoro.video.player.util.parseQueryParams
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class CdnRepository(
    private val httpClient: HttpClient,
    private val dispatcherProvider: DispatcherProvider,
    private val jsonAdapter: JsonAdapter<CdnResponse>
) : CdnApi {

    /**
     * The JSONObject constructor throws JSONException on malformed text, so that case never
     * becomes ParseException.
     */
    private fun parseResponse(resources: String) =
        jsonAdapter.fromJson(JSONObject(resources))

    /**
     * The request runs on the io dispatcher rather than in the caller's context.
     */
    private suspend fun requestResources(url: String, queryString: String) =
        withContext(dispatcherProvider.io()) {
            httpClient.get(url, queryParams = parseQueryParams(queryString))
        }

    /** Fetches the Cdn resources described by the url builder from the Cdn API. */
    override suspend fun fetchResources(
        urlBuilder: CdnUrlBuilder,
        queryString: String
    ) = requestResources(urlBuilder.buildUrl(), queryString)
        .also { if (!it.isSuccess) throw ConnectionException() }
        .let { parseResponse(it.body) }
        ?: throw ParseException()

    /**
     * fetchResources checks success before parsing, so an unsuccessful body is never parsed. A
     * null adapter result raises ParseException.
     */
    class ConnectionException : Exception("Couldn't connect and retrieve data from the Cdn API for the provided arguments")
    class ParseException : Exception("Couldn't parse the retrieved data from the Cdn API for the provided arguments")
}
