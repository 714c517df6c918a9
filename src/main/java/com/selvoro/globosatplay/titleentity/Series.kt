/*
 * Title subtype for series that fixes type to TitleType.SERIE and forwards every other argument to
 * Title unchanged. Callers therefore cannot choose the type, and TitleViewModelMapperImpl turns it
 * into TypeViewModel.SERIE.
 */
package com.selvoro.globosatplay.titleentity

/**
 * The four list parameters accept null but pass through orEmpty first, so Title never receives a
 * null list. For example, directors = null arrives as emptyList(). Apart from id, each scalar
 * parameter defaults to null, except favorited, which defaults to false.
 */
class Series(
    id: String,
    originProgramId: String? = null,
    headline: String? = null,
    posterUrl: String? = null,
    contentRating: String? = null,
    contentRatingCriteria: String? = null,
    releaseYear: Int? = null,
    originalHeadline: String? = null,
    genres: List<Genre>? = emptyList(),
    countries: List<String>? = emptyList(),
    directors: List<Person>? = emptyList(),
    cast: List<Person>? = emptyList(),
    description: String? = null,
    favorited: Boolean = false,
    cover: String? = null,
    defaultVideoId: String? = null,
    epgActive: Boolean? = null,
    titleSlug: String? = null,
    channelSlug: String? = null,
    continueWatching: ContinueWatching? = null
) : Title(
    id = id,
    originProgramId = originProgramId,
    headline = headline,
    posterUrl = posterUrl,
    contentRating = contentRating,
    contentRatingCriteria = contentRatingCriteria,
    type = TitleType.SERIE,
    releaseYear = releaseYear,
    originalHeadline = originalHeadline,
    genres = genres.orEmpty(),
    countries = countries.orEmpty(),
    directors = directors.orEmpty(),
    cast = cast.orEmpty(),
    description = description,
    favorited = favorited,
    cover = cover,
    defaultVideoId = defaultVideoId,
    epgActive = epgActive,
    titleSlug = titleSlug,
    channelSlug = channelSlug,
    continueWatching = continueWatching
)
