/*
 * Fetches a video's playlist over HTTP and maps the JSON body to a PlaylistResponse. fetchPlaylist
 * builds the URL, runs httpClient.get on the IO dispatcher, then checks and parses the result back
 * on the caller's context. A failed response and an unparseable body each end in their own nested
 * exception.
 */
package com.selvoro.video.player.plugin.container.playlist

import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.json.JsonAdapter
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class PlaylistFetcher(
    private val httpClient: HttpClient,
    private val dispatcherProvider: DispatcherProvider,
    private val jsonAdapter: JsonAdapter<PlaylistResponse>
) : PlaylistApi {

    class PlaylistParseException :
        Exception("Couldn't parse the retrieved data from the Playlist API for the provided arguments")

    class PlaylistConnectionException :
        Exception("Couldn't connect and retrieve data from the Playlist API for the provided arguments")

    private fun buildPlaylistUrl(baseUrl: String, videoId: Int): String {
        /**
         * baseUrl is joined exactly as given, so "api" with videoId 7 gives
         * "api/videos/7/playlist", and a base ending in a slash yields a double slash.
         */
        return "$baseUrl/videos/$videoId/playlist"
    }

    private fun parseResponse(body: String): PlaylistResponse? {
        return jsonAdapter.fromJson(JSONObject(body))
    }

    override suspend fun fetchPlaylist(baseUrl: String, videoId: Int): PlaylistResponse {
        val url = buildPlaylistUrl(baseUrl, videoId)
        val response = withContext(dispatcherProvider.io()) {
            httpClient.get(url)
        }

        if (!response.isSuccess) {
            throw PlaylistConnectionException()
        }

        // A null from the adapter becomes PlaylistParseException, but a body that is not valid
        // JSON makes the JSONObject constructor throw JSONException instead.
        return parseResponse(response.body) ?: throw PlaylistParseException()
    }
}
