/*
 * Episode search hit with duration in milliseconds, an optional season, a thumbnail and its parent
 * program.
 */
package br.com.alsavel.android.vsp.domain.search

class Episode(
    val id: Int,
    val durationInMilli: Int,
    val season: Int?,
    val title: String,
    val number: Int,
    val thumbURL: String,
    val programId: Int,
    val programTitle: String
)
