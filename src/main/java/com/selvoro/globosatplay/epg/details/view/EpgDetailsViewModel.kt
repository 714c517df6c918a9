/*
 * Holds the values the details dialog fills in. A null progress skips the progress setter, and a
 * null nowButtonText hides the primary button.
 */
package com.selvoro.globosatplay.epg.details.view

data class EpgDetailsViewModel(
    val channelName: String,
    val startTimeInMilli: Long,
    val endTimeInMilli: Long,
    val tag: String,
    val title: String,
    val progress: Int?,
    val subtitle: String,
    val description: String,
    val alternativeTimes: List<String>?,
    val contentRating: String,
    val contentRatingCriteria: List<String>,
    val isLive: Boolean,
    val nowButtonText: String?
)
