package com.selvoro.globosatplay.titleentity

import java.io.Serializable

/**
 * Subclasses share these fields. Only id is required and lists default to empty.
 */
abstract class Title(
    val id: String,
    val originProgramId: String? = null,
    val headline: String? = null,
    val posterUrl: String? = null,
    val contentRating: String? = null,
    val contentRatingCriteria: String? = null,
    val type: TitleType? = null,
    val releaseYear: Int? = null,
    val originalHeadline: String? = null,
    val genres: List<Genre> = listOf(),
    val countries: List<String> = listOf(),
    val directors: List<Person> = listOf(),
    val cast: List<Person> = listOf(),
    val description: String? = null,
    val favorited: Boolean = false,
    val cover: String? = null,
    val defaultVideoId: String? = null,
    val epgActive: Boolean? = null,
    val titleSlug: String? = null,
    val channelSlug: String? = null,
    val continueWatching: ContinueWatching? = null
) : Serializable
