/*
 * Holds the display text for a title's details; every field is nullable and defaults to null.
 */
package com.selvoro.globosatplay.details.view

data class DetailsViewModel(
    val originalTitle: String? = null,
    val genre: String? = null,
    val releaseYear: Int? = null,
    val country: String? = null,
    val directors: String? = null,
    val cast: String? = null,
    val contentRating: String? = null,
    val contentRatingCriteria: String? = null,
    val description: String? = null
)
