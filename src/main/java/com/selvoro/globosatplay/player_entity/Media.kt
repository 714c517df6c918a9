/*
 * Holds the data for one playable media item: its ids, the access level needed to play it, geo
 * restriction flags, channel, thumbnail, coordinates, content rating, and watch progress as
 * position and duration.
 */
package com.selvoro.globosatplay.player_entity

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating

/**
 * Only position is a var, so it can change after construction; as a constructor property it still
 * counts in equals, hashCode and copy.
 */
data class Media(
    val id: Int,
    val mediaServiceId: Int,
    val promotionalMediaId: Int? = null,
    val playbackAvailability: PlaybackAvailability?,
    val geoblocked: Boolean,
    val geofenced: Boolean,
    val channelId: Int? = null,
    val channel: String? = null,
    val channelSlug: String? = null,
    val thumb: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val contentRating: ContentRating,
    val contentRatingCriteria: List<String>,
    val programDescription: String = "",
    var position: Double? = null,
    val duration: Double? = null,
    val fullyWatchedThreshold: Int? = null,
    val mediaTitleType: MediaTitleType? = MediaTitleType.UNKNOWN
)
