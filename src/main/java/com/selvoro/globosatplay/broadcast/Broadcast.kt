/*
 * Read-only data class with a broadcast's geo flags, channel, optional media and promotional id,
 * slots, rating and categories.
 */
package com.selvoro.globosatplay.broadcast

data class Broadcast(
    val geofenced: Boolean,
    val geoblocked: Boolean,
    val channel: Channel,
    val promotionalMediaId: Int?,
    val media: Media?,
    val slots: List<Slot>,
    val contentRating: String?,
    val contentRatingCriteria: List<String>,
    val categories: List<BroadcastCategory>
)
