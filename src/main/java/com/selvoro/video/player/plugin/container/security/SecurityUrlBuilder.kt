/*
 * Assembles the security endpoint URL for one video. Quality and resource_id appear only when
 * usable; every other parameter is always written in a fixed order.
 */
package com.selvoro.video.player.plugin.container.security

import com.selvoro.video.player.PlayerOption

data class SecurityUrlBuilder(
    val baseUrl: String,
    val videoId: Int?,
    val playerType: String?,
    val quality: String?,
    val selectedCDN: String?,
    val resourceId: String?,
    val timezone: String,
    val udid: String?,
    val version: String?,
    val ts: Long
) {
    // Only a quality value that maps to a known option is sent.
    private fun buildQualityParam(): String {
        // The value sent is the matched option's own value, not the raw input string.
        val qualityOption = quality?.let { PlayerOption.QualityOption.fromValue(it) }
        return if (qualityOption != null) "&quality=${qualityOption.value}" else ""
    }

    private fun buildResourceParam(): String {
        // Both null and empty resource ids omit the parameter.
        return if (resourceId.isNullOrEmpty()) "" else "&resource_id=$resourceId"
    }

    fun build(): String {
        // With videoId 7 and no usable quality or resource, the URL reads
        // base/videos/7/hash?player=...&tz=...&cdn=...&ts=seconds.
        return "$baseUrl/videos/$videoId/hash?player=$playerType&version=$version&udid=$udid&" +
            "tz=$timezone${buildQualityParam()}&cdn=$selectedCDN&ts=$ts${buildResourceParam()}"
    }
}
