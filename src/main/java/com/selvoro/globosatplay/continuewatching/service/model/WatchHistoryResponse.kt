/*
 * Wraps the JSON "data" array of history entries, which is null when the key is absent.
 */
package com.selvoro.globosatplay.continuewatching.service.model

import com.google.gson.annotations.SerializedName

data class WatchHistoryResponse (
    @SerializedName("data")
    val data : List<WatchHistoryDataResponse>?,
)
