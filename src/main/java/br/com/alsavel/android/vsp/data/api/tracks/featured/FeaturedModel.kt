/*
 * A featured item as read from JSON. Every field is a nullable String defaulting to null,
 * including channel_id, which TrackModel reads as an Int.
 */
package br.com.alsavel.android.vsp.data.api.tracks.featured

import com.google.gson.annotations.SerializedName

data class FeaturedModel(
    @SerializedName("name")
            val name: String? = null,
    @SerializedName("description")
            val description: String? = null,
    @SerializedName("image_url")
            val imageURL: String? = null,
    @SerializedName("channel_id")
            val channelId: String? = null,
    @SerializedName("id")
            val id: String? = null,
    @SerializedName("kind")
            val kind: String? = null
)
