/*
 * Holds one progress record keyed by "video_id", with milliseconds watched and a fully watched
 * flag that default to zero and false.
 */
package com.selvoro.globosatplay.continuewatching.service.model

import com.google.gson.annotations.SerializedName

data class WatchHistoryResponseModel(
    @SerializedName("video_id")
    val id: Long = 0,
    @SerializedName("milliseconds_watched")
    val watchedProgress: Int = 0,
    @SerializedName("fully_watched")
    val fullWatched: Boolean = false
)
