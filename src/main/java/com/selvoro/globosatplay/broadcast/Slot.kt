/*
 * Describes one scheduled program airing with its text, times, alternative airing dates and
 * content rating.
 */
package com.selvoro.globosatplay.broadcast

import java.io.Serializable
import java.util.Date

/**
 * durationInMinutes is stored on its own, so nothing here ties it to startTime and endTime;
 * titleId and exhibitionClassifications may be null.
 */
data class Slot(
    val titleId: String?,
    val programName: String,
    val programDescription: String,
    val programMetadata: String,
    val startTime: Date,
    val endTime: Date,
    val durationInMinutes: Int,
    val alternativeTimeList: List<Date>,
    val isLiveBroadcast: Boolean,
    val exhibitionClassifications: List<String>?,
    val contentRating: String,
    val contentRatingCriteria: List<String>
): Serializable
