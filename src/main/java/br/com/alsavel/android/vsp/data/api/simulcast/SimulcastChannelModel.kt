/*
 * Holds one channel's display fields and flags as Gson fills them from JSON. Each property is
 * matched to the snake_case key named in its @SerializedName annotation.
 */
package br.com.alsavel.android.vsp.data.api.simulcast

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null. The id property is read from a differently named key, not from one called id.
 */
data class SimulcastChannelModel(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("default_logo")
    var defaultLogo: String? = null,
    @SerializedName("white_logo")
    var whiteLogo: String? = null,
    @SerializedName("live_thumb_url")
    var liveThumb: String? = null,
    @SerializedName("geofencing")
    var isGeofencing: Boolean? = null,
    @SerializedName("globovideos_id")
    var id: Int? = null,
    @SerializedName("is_featured")
    var isFeatured: Boolean? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("slug")
    var slug: String? = null
)
