/*
 * Holds one watch history entry read by Gson. Every field has a default, so Kotlin generates a
 * no-arg constructor and absent keys stay 0 or false.
 */
package com.selvoro.globosatplay.continuewatching.service.model

import com.google.gson.annotations.SerializedName

data class WatchHistoryDataResponse (
    @SerializedName("resource_id")
    val resourceId: Long = 0 ,

    @SerializedName("milliseconds_watched")
    val millisecondsWatched: Int = 0,

    @SerializedName("fully_watched")
    val fullWatched: Boolean = false,
)
