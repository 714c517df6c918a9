/*
 * Gson model for channel metadata. Every property is nullable with a null default, so callers must
 * handle missing keys.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

/**
 * Logos are parsed into a nested LogoModel. The globovideos_id and master_globovideos_id keys fill
 * two separate string ids, and relevance is a nullable Int.
 */
data class ChannelModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("logos") val logos: LogoModel? = null,
    @SerializedName("geofenceable") val geofenceable: Boolean? = null,
    @SerializedName("globovideos_id") val globovideosID: String? = null,
    @SerializedName("is_featured") val isFeatured: Boolean? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("master_globovideos_id") val masterIDGloboVideos: String? = null,
    @SerializedName("live_thumb_url") val liveThumbURL: String? = null,
    @SerializedName("relevance") val relevance: Int? = null
)
