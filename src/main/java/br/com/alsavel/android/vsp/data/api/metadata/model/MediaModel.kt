/*
 * Holds the metadata of one media item as read from JSON by Gson, with each property bound to its
 * JSON key through @SerializedName so that Kotlin names can differ from the wire names, for
 * example card_url fills cardURL and season fills season.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null and callers must null-check each one. Turning scheduled_unpublication_in into a
 * Date depends on the date format of the Gson instance that parses it.
 */
data class MediaModel(
    @SerializedName("globovideos_id") val id: String? = null,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("content_rating") val contentRating: String? = null,
    @SerializedName("content_rating_criteria") val contentRatingCriteria: List<String>? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("duration") val durationInMilli: Int? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("program_id") val programId: String? = null,
    @SerializedName("subscriber_only") val subscriberOnly: Boolean? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("cue_points") val cuePoints: List<CuePointModel>? = null,
    @SerializedName("genres") val genres: List<GenreModel>? = null,
    @SerializedName("cast") val cast: List<CastModel>? = null,
    @SerializedName("directors") val directors: List<DirectorModel>? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("season") val season: Int? = null,
    @SerializedName("episode") val episode: Int? = null,
    @SerializedName("card_url") val cardURL: String? = null,
    @SerializedName("thumb_url") val thumbURL: String? = null,
    @SerializedName("gif_url") val gifURL: String? = null,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("original_title") val originalTitle: String? = null,
    @SerializedName("scheduled_unpublication_in") val scheduleUnpublicationIn: Date? = null,
    @SerializedName("countries") val countries: List<String>? = null
)
