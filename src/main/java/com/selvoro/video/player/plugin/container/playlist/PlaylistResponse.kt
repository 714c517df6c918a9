/*
 * Holds one video's playlist metadata, produced when PlaylistFetcher runs the JSON adapter on the
 * API body. As a data class it compares by value and supports copy; type, providerId, serviceId
 * and cuePoints may be null, and every other field must be present.
 */
package com.selvoro.video.player.plugin.container.playlist

import com.selvoro.video.player.plugin.container.AdInfo
import com.selvoro.video.player.plugin.container.Cuepoint

data class PlaylistResponse(
    val type: String?,
    val providerId: String?,
    val geofencing: Boolean,
    val title: String,
    val kind: String,
    val program: String,
    val channel: String,
    val category: String,
    val createdAt: String,
    val exhibitedAt: String,
    val programId: Int,
    val channelId: Int,
    val duration: Int,
    val subscriberOnly: Boolean,
    val archived: Boolean,
    val adult: Boolean,
    val serviceId: Int?,
    val adInfo: AdInfo,
    val languages: Map<String, List<String>>,
    val cuePoints: List<Cuepoint>?
)
