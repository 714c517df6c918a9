/*
 * Gson maps one program record from the metadata JSON onto this data class. Every property is
 * nullable, so a key that is missing from the JSON leaves that property null.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations give the JSON keys Gson reads, which differ from the Kotlin
 * names: for example, id comes from globovideos_id and isLinear from linear.
 */
data class ProgramModel(
    @SerializedName("globovideos_id") val id: String? = null,

    @SerializedName("content_rating") val contentRating: String? = null,

    @SerializedName("content_rating_criteria") val contentRatingCriteria: List<String>? = null,

    @SerializedName("title") val title: String? = null,

    @SerializedName("description") val description: String? = null,

    @SerializedName("channel_id") val channelId: String? = null,

    @SerializedName("slug") val slug: String? = null,

    @SerializedName("seasons") val seasons: List<Int>? = null,

    @SerializedName("linear") val isLinear: Boolean? = null,

    @SerializedName("logo_url") val logoURL: String? = null,

    @SerializedName("card_url") val cardURL: String? = null,

    @SerializedName("thumb_url") val thumbURL: String? = null,

    @SerializedName("alternative_card_url") val cardAlternativeURL: String? = null,

    @SerializedName("featured_card_url") val cardFeaturedURL: String? = null
)
