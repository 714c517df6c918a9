/*
 * Gson fills this from an item's media object, and callers must null-check every field.
 */
package br.com.alsavel.android.vsp.data.api.tracks.editorial

import com.google.gson.annotations.SerializedName

/**
 * Only season has a default, so there is no no-arg constructor. Gson then builds the object
 * without running the constructor, leaving any missing key null.
 */
data class MediaModel(
    @SerializedName("globovideos_id")
            val id: Int?,

    @SerializedName("name")
            val name: String?,

    @SerializedName("slug")
            val slug: String?,

    @SerializedName("content_rating")
            val contentRating: String?,

    @SerializedName("description")
            val description: String?,

    @SerializedName("duration")
            val durationInMilli: Int?,

    @SerializedName("episode_number")
            val episodeNumber: Int?,

    @SerializedName("kind")
            val kind: String?,

    @SerializedName("season")
            val seasonNumber: Int? = null,

    @SerializedName("subscriber_only")
            val subscriberOnly: Boolean?
)
