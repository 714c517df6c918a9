/*
 * An editorial track as read from JSON. Every field is nullable and defaults to null, and
 * channelId is read as an Int while id stays a String.
 */
package br.com.alsavel.android.vsp.data.api.tracks.editorial

import com.google.gson.annotations.SerializedName

data class TrackModel(
    @SerializedName("channel_id")
            val channelId: Int? = null,
    @SerializedName("id")
            val id: String? = null,
    @SerializedName("image_type")
            val imageType: String? = null,
    @SerializedName("name")
            val name: String? = null,
    @SerializedName("slug")
            val slug: String? = null
)
