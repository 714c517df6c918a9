/*
 * Describes one playable video with its catalog, playback and rating metadata; only id is required
 * and every other field has a default.
 */
package com.selvoro.globosatplay.videoentity

import com.selvoro.globosatplay.titleentity.TitleType
import java.util.Date

/**
 * As a data class, equality and copy cover every field; watchedProgress is the only var, starting
 * at 0 so progress can change in place, while exhibitedAt defaults to the creation time and
 * availableFor to ANONYMOUS.
 */
data class Video(val id: String,
            val serviceId: Int? = null,
            val titleHeadline: String? = null,
            val thumb: String? = null,
            val duration: Int? = null,
            val fullyWatchedThreshold: Int? = null,
            val exhibitedAt: Date? = Date(),
            val headLine: String? = null,
            val formattedDuration: String? = null,
            val kind: Kind? = null,
            val availableFor: AvailableFor? = AvailableFor.ANONYMOUS,
            val liveThumbnail: String? = null,
            val originProgramId: String? = null,
            val titleId: String? = null,
            var watchedProgress: Int? = 0,
            val description: String? = null,
            val contentRating: String? = null,
            val contentRatingCriteria: List<String>? = listOf(),
            val epgActive: Boolean? = null,
            val format: TitleFormat? = null,
            val formattedRemainingTime: String? = "",
            val titleType: TitleType? = TitleType.UNKNOWN,
            val titleSlug: String? = null,
            val channelSlug: String? = null,
            val channelId: String? = null)
