/*
 * Parses a video info response into a PlaylistResponse, using only the first element of the videos
 * array. fromJson gathers ad settings, language representations and cuepoints through private
 * helpers, then reads the remaining scalar fields. The get* calls make title, kind, program,
 * channel, category, created_at, exhibited_at, program_id and channel_id required, so if any of
 * them is missing the parse throws JSONException.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.extensions.getJSONObjects
import com.selvoro.video.player.extensions.optionalInt
import com.selvoro.video.player.extensions.optionalString
import com.selvoro.video.player.plugin.container.AdInfo
import com.selvoro.video.player.plugin.container.Cuepoint
import com.selvoro.video.player.plugin.container.playlist.PlaylistResponse
import org.json.JSONException
import org.json.JSONObject

internal class VideoInfoJsonAdapter : JsonAdapter<PlaylistResponse> {

    private fun parseAdConfig(target: JSONObject): AdInfo {
        return target.run {
            // All four ad fields go through optionalString, so an AdInfo is returned rather than
            // null even when the video has no ad keys.
            AdInfo(optionalString("ad_account_id"),
                   optionalString("ad_cms_id"),
                   optionalString("ad_unit"),
                   optionalString("ad_custom_data"))
         }
    }

    private fun parseLanguages(target: JSONObject): Map<String, List<String>> {
        // Each languages entry gives its language as the key and the value of every representation
        // as the list. For example, language "en" with representations a and b maps to "en" to [a,
        // b]. A repeated language keeps its last entry because toMap overwrites earlier ones.
        return target.getJSONObjects("languages")
                .map { language ->
                    val key = language.getString("language")
                    val value = language.getJSONObjects("representations")
                            .map { it.getString("value") }

                    key to value
                }
                .toMap()
    }

    private fun parseCuepoints(target: JSONObject): List<Cuepoint>? {
        // A cuepoint needs a non-null, non-empty type and a non-null time; title and description
        // may be null.
        fun JSONObject.isValidCuepoint() = !isNull("type") && getString("type").isNotEmpty() && !isNull("time")

        // Returns null both when the key is missing and when no entry passes the filter, never an
        // empty list.
        return if (target.has("cuepoints")) {
            target.getJSONArray("cuepoints")
                    .let { jsonArray ->
                        (0 until jsonArray.length())
                                .map { jsonArray.getJSONObject(it) }
                                .filter { it.isValidCuepoint() }
                                .map {
                                    // A time that is present but not numeric passes the filter,
                                    // and optInt then turns it into 0.
                                    Cuepoint(it.optString("type"),
                                             if (!it.isNull("title")) it.getString("title") else null,
                                             if (!it.isNull("description")) it.getString("description") else null,
                                             it.optInt("time"))
                                }
                    }
                    .takeIf { it.isNotEmpty() }
        } else null
    }

    @Throws(JSONException::class)
    override fun fromJson(target: JSONObject): PlaylistResponse? {
        // An empty videos array makes getJSONObject(0) throw.
        val video = target.getJSONArray("videos").getJSONObject(0)

        val adInfo = parseAdConfig(video)
        val languages = parseLanguages(video)
        val cuepoints = parseCuepoints(video)
        val type = video.optionalString("type")
        val providerId = video.optionalString("provider_id")
        // Missing boolean flags here and below default to false through optBoolean.
        val hasGeofencing = video.optBoolean("geofencing")
        val title = video.getString("title")
        val kind = video.getString("kind")
        val programName = video.getString("program")
        val channelName = video.getString("channel")
        val category = video.getString("category")
        val createdAt = video.getString("created_at")
        val exhibitedAt = video.getString("exhibited_at")
        val programId = video.getInt("program_id")
        val channelId = video.getInt("channel_id")
        // A missing duration becomes 0, while serviceId below stays nullable.
        val duration = video.optionalInt("duration") ?: 0
        val subscriberOnly = video.optBoolean("subscriber_only")
        val archived = video.optBoolean("archived")
        val adult = video.optBoolean("adult")
        val serviceId = video.optionalInt("service_id")

        return PlaylistResponse(type = type,
                                providerId = providerId,
                                geofencing = hasGeofencing,
                                title = title,
                                kind = kind,
                                program = programName,
                                channel = channelName,
                                category = category,
                                createdAt = createdAt,
                                exhibitedAt = exhibitedAt,
                                programId = programId,
                                channelId = channelId,
                                duration = duration,
                                subscriberOnly = subscriberOnly,
                                archived = archived,
                                adult = adult,
                                serviceId = serviceId,
                                adInfo = adInfo,
                                languages = languages,
                                cuePoints = cuepoints)
    }

}
