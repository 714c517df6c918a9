/*
 * Holds asset metadata deserialized by Gson. Every property is nullable and defaults to null, so a
 * key missing from the JSON leaves its property null. The id and channelID properties read the
 * globovideos_id keys as strings.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

data class AssetModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("content_rating") val contentRating: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("globovideos_id") val id: String? = null,
    @SerializedName("channel_globovideos_id") val channelID: String? = null,
    @SerializedName("card_url") val cardURL: String? = null
)
