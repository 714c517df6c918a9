/*
 * Builds the Cdn resources request URL from fixed video and player fields, adding quality and
 * coordinates only when they apply.
 */
package com.selvoro.video.player.plugin.container.cdn

import com.selvoro.video.player.PlayerOption

data class CdnUrlBuilder(
    private val baseUrl: String,
    private val videoId: Int?,
    private val videoType: String?,
    private val videoSessionId: String?,
    private val quality: String?,
    private val playerType: String,
    private val latitude: Double?,
    private val longitude: Double?,
    private val isAndroidTvDevice: Boolean
) {
    /**
     * Both coordinates must be known and the device must not be Android TV; otherwise nothing is
     * appended.
     */
    private fun coordinatesParam(): String =
        if (latitude != null && longitude != null && !isAndroidTvDevice) {
            "&lat=$latitude&long=$longitude"
        } else {
            ""
        }

    /**
     * Null quality, or a null fromValue result, adds nothing; otherwise the option's value is
     * sent, not the raw string.
     */
    private fun qualityParam() =
        quality
            ?.let { PlayerOption.QualityOption.fromValue(it) }
            ?.let { "&quality=${it.value}" }
            .orEmpty()

    /**
     * Null fields print as the text null, e.g. video_id=null.
     */
    fun buildUrl() =
        "$baseUrl/resources?video_id=$videoId&video_type=$videoType&player_type=$playerType&vsid=$videoSessionId${qualityParam()}&content_protection=widevine${coordinatesParam()}"
}
