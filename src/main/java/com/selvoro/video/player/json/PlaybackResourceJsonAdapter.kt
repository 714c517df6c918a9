/*
 * Reads a playback resource response into a CdnResponse. Most fields sit under resource, the
 * stream fields come from the first entry of resource.sources, and thumbs_preview_base_url is read
 * from the top level. Values are passed to CdnResponse by position, so the argument order must
 * match the constructor.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.extensions.optionalInt
import com.selvoro.video.player.extensions.optionalString
import com.selvoro.video.player.plugin.container.cdn.CdnResponse
import org.json.JSONException
import org.json.JSONObject

internal class PlaybackResourceJsonAdapter : JsonAdapter<CdnResponse> {
    @Throws(JSONException::class)
    override fun fromJson(target: JSONObject): CdnResponse {
        val resource = target.getJSONObject("resource")
        // Only index 0 of sources is used, and an empty array makes getJSONObject throw.
        val source = resource.getJSONArray("sources").getJSONObject(0)

        val id = resource.getString("_id")
        val thumbsPreviewBaseUrl = target.optionalString("thumbs_preview_base_url")
        // optBoolean yields false when the flag is absent.
        val protected = resource.optBoolean("drm_protection_enabled")
        val signal = resource.optionalString("signal")
        val authParameterTemplate =
            source.optJSONObject("auth_param_templates")?.getString("query_string")
        val url = source.getString("url")
        val cdn = source.getString("cdn")
        val transmissionId = resource.optionalInt("transmission_id")
        val affiliate = resource.optJSONObject("affiliate")?.optionalString("code")
        val pop = source.optionalString("pop")
        // server and type each look up content_protection on their own and are null when it is
        // missing.
        val server = resource.optJSONObject("content_protection")?.optionalString("server")
        val type = resource.optJSONObject("content_protection")?.optionalString("type")

        return CdnResponse(id,
                           thumbsPreviewBaseUrl,
                           protected,
                           signal,
                           authParameterTemplate,
                           url,
                           cdn,
                           transmissionId,
                           affiliate,
                           pop,
                           server,
                           type)
    }
}
