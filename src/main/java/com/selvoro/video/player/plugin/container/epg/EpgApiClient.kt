/*
 * Fetches one transmission's EPG schedule over HTTP: fetchProgram builds a query URL from the id
 * and time range, sends a GET through the injected client and converts the body with the injected
 * adapter, throwing a nested exception when the response is unsuccessful or the adapter returns
 * null.
 */
package com.selvoro.video.player.plugin.container.epg

import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.json.JsonAdapter
import org.json.JSONObject

internal class EpgApiClient(
    private val jsonAdapter: JsonAdapter<EpgSchedule>,
    private val httpClient: HttpClient,
    endpoint: String = System.getProperty("epg.api.url") ?: "https://epg-api.example"
) : EpgApi {
    private val programsUrl: String = "$endpoint/v2/programs/"

    override suspend fun fetchProgram(transmissionId: Int, range: LongRange): EpgSchedule {
        val url = buildUrl(transmissionId, range)
        val response = httpClient.get(url)
        if (!response.isSuccess) {
            throw ConnectionFailedException()
        }
        return parseProgram(response.body) ?: throw ParseFailedException()
    }

    private fun buildUrl(transmissionId: Int, range: LongRange): String {
        // Both range ends are inclusive, so 100..200 yields start_time=100&end_time=200 after the
        // trailing slash of programsUrl.
        return "$programsUrl?transmission_id=$transmissionId&start_time=${range.first}&end_time=${range.last}"
    }

    private fun parseProgram(json: String): EpgSchedule? {
        // Malformed text makes the JSONObject constructor throw JSONException, which propagates
        // instead of becoming ParseFailedException.
        return jsonAdapter.fromJson(JSONObject(json))
    }

    class ParseFailedException :
        Exception("Couldn't parse the retrieved data from the EPG API for the provided arguments")

    class ConnectionFailedException :
        Exception("Couldn't connect and retrieve data from the EPG API for the provided arguments")
}
