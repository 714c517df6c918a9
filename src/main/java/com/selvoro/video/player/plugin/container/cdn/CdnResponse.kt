/*
 * Holds one Cdn resources reply as read by the JSON adapter; only resourceId, encrypted, url and
 * selectedCDN are non-null.
 */
package com.selvoro.video.player.plugin.container.cdn

data class CdnResponse(
    val resourceId: String,
    val thumbUrl: String?,
    val encrypted: Boolean,
    val signal: String?,
    val queryStringTemplate: String?,
    val url: String,
    val selectedCDN: String,
    val transmissionId: Int?,
    val affiliate: String?,
    val pop: String?,
    val serverDRM: String?,
    val typeDRM: String?
)
